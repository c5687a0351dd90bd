/*
 * Switches the ViewPager to the clicked tab's position. The pager belongs to the Icons_Activity
 * reached through the adapter's scroll-menu holder and its callback target.
 */
package app.tabs;

import app.callbacks.MultiCallback;

import android.view.View;

import com.solmerel.signature.WorkProject.Icons_Activity;

public final class TabClickListener implements View.OnClickListener
{
    public final TabAdapter tabAdapter;
    public final int position;
    
    /**
     * The tabItem argument is not stored; only the adapter and the position are kept.
     */
    public TabClickListener( final TabAdapter tabAdapter, final TabItem tabItem, final int position ) {
        super();
        this.tabAdapter= tabAdapter;
        this.position= position;
    }
    
    @Override
    public void onClick( final View view ) {
        ( (Icons_Activity)( (MultiCallback)this.tabAdapter.scrollMenuHolder.menuView.callback ).target ).viewPager.setCurrentItem( this.position );
    }
}
