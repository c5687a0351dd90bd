/*
 * Tells the polygon screen which page the pager now shows and how many pages there are. The count
 * is read from the shared list each time a page is selected. The scroll callbacks are left empty.
 */
package app.pdf.tasks;

import androidx.viewpager.widget.ViewPager;

import com.solmerel.signature.NewUI.PolygonViewScreen;

import java.util.ArrayList;

/* Passes page changes to the screen together with the page count */
public final class PolygonPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PolygonViewScreen activity;
    public final ArrayList items;

    public PolygonPageChangeListener(PolygonViewScreen polygonViewScreen, ArrayList arrayList) {
        this.activity = polygonViewScreen;
        this.items = arrayList;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        // Read at each call, so items added or removed later give the current count; for example,
        // selecting the third of five pages calls selectPage(2, 5).
        int size = this.items.size();
        this.activity.selectPage(i, size);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
    }
}
