/*
 * Adapts androidx PagerAdapter to a set of simpler hooks, each of which a subclass may override.
 * notifyDataChanged reaches three audiences in turn: one registered observer, a DataSetObservable,
 * and PagerAdapter's own observers.
 */
package view.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The app's pager adapters in the shape the code has them; the ViewPager reaches them through
 * androidx's PagerAdapter, whose calls are handed on below.
 */
public abstract class PagerAdapterBase extends PagerAdapter {

    public final DataSetObservable dataObservable = new DataSetObservable();
    /**
     * Holds a single observer, and registering another one replaces it. Reads and writes are
     * guarded by this.
     */
    public DataSetObserver dataObserver;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object obj);

    public void onItemSelected(Object item) {
    }

    public abstract void destroyItem(ViewPager pager, int index, Object item);

    public abstract Object instantiateItem(ViewGroup group, int index);

    public int getItemPosition() {
        // -1 is PagerAdapter.POSITION_UNCHANGED, so by default items keep their place when the
        // data changes.
        return -1;
    }

    public void notifyAttached() {
    }

    public void attachToPager(ViewPager pager) {
    }

    public CharSequence getPageTitle(int index) {
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        onItemSelected(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Casts the container, so it must be a ViewPager; the same holds for startUpdate.
        destroyItem((ViewPager) container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return getItemPosition();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        attachToPager((ViewPager) container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        notifyAttached();
    }

    public final void notifyDataChanged() {
        // Notify both the registered pager observer and the system DataSetObservable
        synchronized (this) {
            // The observer is read and called under the same lock registerDataObserver takes, so
            // it cannot be swapped during the call.
            DataSetObserver observer = dataObserver;
            if (observer != null) {
                observer.onChanged();
            }
        }
        dataObservable.notifyChanged();
        notifyDataSetChanged();
    }

    public final void registerDataObserver(DataSetObserver observer) {
        synchronized (this) {
            dataObserver = observer;
        }
    }
}
