/*
 * Supplies grid cells that each show one image from an asset folder, in the order of the file-name
 * list. getView reuses a recycled cell's ViewHolder from its tag and builds the card and image
 * view only when none is given. Scale type and height are applied at that build, while the image
 * and tint are set on every bind.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;

import sticker.FontFileLocatorWindows;

public final class ImageGridAdapter extends BaseAdapter {
    public final FragmentActivity context;
    public final boolean centerCrop;
    public final ArrayList<String> fileNames;
    public final String folder;
    /**
     * Card height in dp. The value 100 leaves the inflated height untouched, and any other value
     * replaces it.
     */
    public int itemHeight = 100;
    /**
     * ARGB colour filter, where -1 means none. Because opaque white 0xFFFFFFFF is also -1 as an
     * int, that colour can't be used as a tint.
     */
    public int tint = -1;

    public static final class ViewHolder {
        public CardView cardView;
        public ImageView imageView;
    }

    public ImageGridAdapter(FragmentActivity activity, ArrayList<String> values, String str, boolean crop) {
        this.context = activity;
        this.centerCrop = crop;
        this.fileNames = values;
        this.folder = str;
    }

    @Override
    public final int getCount() {
        return this.fileNames.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.folder + "/" + this.fileNames.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        FragmentActivity activity = this.context;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(2131558738, viewGroup, false);
            holder = new ViewHolder();
            holder.cardView = (CardView) convertView.findViewById(2131363088);
            holder.imageView = (ImageView) convertView.findViewById(2131362913);
            // When the flag is set the image uses FIT_CENTER; otherwise the inflated scale type
            // stays.
            if (this.centerCrop) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // Converts dp to pixels with the screen density: an itemHeight of 120 at density 2.0
            // gives 240 px, with any fraction truncated.
            if (this.itemHeight != 100) {
                holder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (((float) this.itemHeight) * activity.getResources().getDisplayMetrics().density)));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is loaded on every bind, because a recycled cell still shows its previous
        // item.
        FontFileLocatorWindows.loadImage(activity, holder.imageView, "assets://" + this.folder + "/" + this.fileNames.get(position));
        int color = this.tint;
        // SRC_ATOP paints the colour only over the image's opaque pixels.
        if (color != -1) {
            holder.imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        return convertView;
    }
}
