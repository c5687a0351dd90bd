/*
 * A RecyclerView adapter that draws each TabItem as a tab. It styles each tab from its public
 * color, size, icon and padding fields, and these have to be set before binding.
 * onCreateViewHolder inflates one of two layouts and caches the child views in a TabViewHolder.
 * onBindViewHolder fills them in and gives each tab a TabClickListener that carries its position.
 */
package app.tabs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.HorizantalScrollViews.CircularTextView;
import com.solmerel.signature.HorizantalScrollViews.HorizontalScrollMenuViewHolder;

import java.util.ArrayList;

public final class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Context context; 
    public int badgeColor;
    public int itemBackgroundColor;
    public ArrayList<TabItem> items;
    public int layoutStyle;
    public HorizontalScrollMenuViewHolder scrollMenuHolder;
    public int textColor;
    public int textSize;
    public int iconHeight;
    public int iconWidth;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    
    @Override
    public int getItemCount() {
        // items has to be assigned before the RecyclerView asks for a count.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder viewHolder, int position ) {
        final TabViewHolder tabViewHolder= (TabViewHolder)viewHolder;
        final TabItem tabItem= this.items.get( position );
        tabViewHolder.itemView.setBackgroundColor( this.itemBackgroundColor );
        // The padding values are passed to setPadding unchanged, so they are pixels.
        tabViewHolder.itemView.setPadding( this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom );
        tabViewHolder.label.setText( tabItem.title );
        tabViewHolder.label.setTextColor( this.textColor );
        // The single-argument TextView.setTextSize takes scaled pixels (sp).
        tabViewHolder.label.setTextSize( (float)this.textSize );
        // Icons are shown only when hasIcon is true, with the width and height taken from the
        // adapter fields in pixels; otherwise GONE removes the icon's layout space.
        if ( tabItem.hasIcon ) {
            tabViewHolder.icon.setImageResource( tabItem.iconResId );
            tabViewHolder.icon.setVisibility( View.VISIBLE );
            final ViewGroup.LayoutParams layoutParams= tabViewHolder.icon.getLayoutParams();
            layoutParams.width= this.iconWidth;
            layoutParams.height= this.iconHeight;
            tabViewHolder.icon.setLayoutParams( layoutParams );
        }
        else {
            tabViewHolder.icon.setVisibility( View.GONE );
        }
        // The badge is styled and set to "0" on every bind, but it is hidden again further down.
        tabViewHolder.badge.setSolidColor( this.badgeColor );
        tabViewHolder.badge.setStrokeColor( this.badgeColor );
        tabViewHolder.badge.setTextColor( Color.parseColor( "#ffffff" ) );
        tabViewHolder.badge.setText( "0" );
        // A selected tab gets the divider drawable; other tabs get fully transparent white (alpha
        // 00), which is needed because rows are reused.
        if ( tabItem.selected ) {
            tabViewHolder.divider.setBackgroundDrawable( this.context.getDrawable( 2131231717 ) );
        }
        else {
            tabViewHolder.divider.setBackgroundColor( Color.parseColor( "#00FFFFFF" ) );
        }
        tabViewHolder.badge.setVisibility( View.GONE );
        // A new listener is made on each bind, so a reused row always carries its current
        // position.
        final TabClickListener listener= new TabClickListener( this, tabItem, position );
        tabViewHolder.container.setOnClickListener( listener );
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( final ViewGroup viewGroup, final int viewType ) {
        // A layoutStyle of 1 picks one layout; any other value picks the other.
        final View inflate= LayoutInflater.from( this.context ).inflate( ( this.layoutStyle == 1 ) ? 2131558843 : 2131558842, viewGroup, false );
        final TabViewHolder tabViewHolder= new TabViewHolder( inflate );
        tabViewHolder.badge= (CircularTextView)inflate.findViewById( 2131363576 );
        tabViewHolder.label= (TextView)inflate.findViewById( 2131364344 );
        tabViewHolder.icon= (ImageView)inflate.findViewById( 2131362941 );
        tabViewHolder.divider= inflate.findViewById( 2131364566 );
        tabViewHolder.container= (RelativeLayout)inflate.findViewById( 2131363089 );
        return (RecyclerView.ViewHolder)tabViewHolder;
    }
    
    /**
     * Caches the inflated child views so that binding skips findViewById.
     */
    public final class TabViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView icon;
        public RelativeLayout container;
        public CircularTextView badge;
        public View divider;
        public TextView label;
        
        public TabViewHolder( final View view ) {
            super(view);
        }
    }
}
