/*
 * Binds each GradientSwatch to a card whose swatch view is painted by a new ShapeDrawableWrapper
 * using that swatch as its shader factory. A tap clears the previous selection, stores the tapped
 * position in the static selectedPosition, reports the swatch to the listener, marks it selected
 * and rebinds every row, so the black highlight moves to the tapped card.
 */
package app.gradient;

import android.content.res.Resources;

import com.solmerel.signature.R;
import android.graphics.Color;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import view.pager.ResultHelpers;

public final class SwatchAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every adapter instance; -1 means nothing selected, and the click handler checks it
     * against the current list size before use.
     */
    public static int selectedPosition = -1;
    public OnSwatchSelectedListener listener;
    public final ArrayList<GradientSwatch> swatches;
    /**
     * The same shape object is set on every row's drawable; null keeps the wrapper's default
     * rectangle.
     */
    public final OvalShape shape;

    public SwatchAdapter(ArrayList<GradientSwatch> swatches, OvalShape ovalShape) {
        this.swatches = swatches;
        this.shape = ovalShape;
    }

    @Override
    public int getItemCount() {
        return this.swatches.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SwatchViewHolder swatchViewHolder = (SwatchViewHolder) viewHolder;
        ArrayList<GradientSwatch> arrayList = this.swatches;
        String str = arrayList.get(i).name;
        // A fresh wrapper per bind; the swatch itself is the factory, so its gradient follows the
        // swatch view's size.
        ShapeDrawableWrapper wrapper = new ShapeDrawableWrapper(arrayList.get(i));
        if (shape != null) wrapper.shapeDrawable.setShape(shape);
        swatchViewHolder.title.setText(str);
        // Since the field is typed OvalShape, this holds for any non-null shape; the view becomes
        // a fixed 50 dp square, e.g. density 2.0 gives 100 px.
        if (shape instanceof OvalShape) {
            int dp = (int) (50 * Resources.getSystem().getDisplayMetrics().density);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp, dp);
            swatchViewHolder.swatchView.setLayoutParams(params);
        }
        swatchViewHolder.swatchView.setBackground(wrapper);
        // The tag records the bound position on the view.
        swatchViewHolder.swatchView.setTag(i);
        // Both branches are needed because recycled views keep the old background; without the
        // transparent case a reused card could stay black.
        if (arrayList.get(i).selected)
            swatchViewHolder.container.setBackgroundColor(Color.BLACK);
        else swatchViewHolder.container.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SwatchViewHolder(ResultHelpers.inflateView(viewGroup, R.layout.swatch_card_view, viewGroup, false));
    }

    public interface OnSwatchSelectedListener {
        void onSwatchSelected(GradientSwatch gradientSwatch);
    }

    public final class SwatchViewHolder extends RecyclerView.ViewHolder {
        public final View swatchView;
        public final TextView title;
        public final LinearLayout container;

        public SwatchViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.card_title);
            this.swatchView = view.findViewById(R.id.swatch_view);
            container = view.findViewById(R.id.container);
            this.swatchView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // A holder that is no longer bound to a position ignores the tap.
                    if (SwatchViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int i = SwatchAdapter.selectedPosition;
                    // The size check keeps an index left over from another, longer list from
                    // throwing.
                    if (i != -1 && i < SwatchViewHolder.this.outerAdapter().swatches.size()) {
                        SwatchViewHolder.this.outerAdapter().swatches.get(SwatchAdapter.selectedPosition).selected = false;
                    }
                    int adapterPosition = SwatchViewHolder.this.getAdapterPosition();
                    SwatchAdapter.selectedPosition = adapterPosition;
                    SwatchAdapter outerAdapter = SwatchViewHolder.this.outerAdapter();
                    if (outerAdapter.listener != null) {
                        // The listener runs before the new swatch's selected flag is set, with the
                        // old one already cleared.
                        outerAdapter.listener.onSwatchSelected(outerAdapter.swatches.get(adapterPosition));
                    }
                    SwatchAdapter.this.swatches.get(SwatchAdapter.selectedPosition).selected = true;
                    // Rebinding every row redraws both the old and new highlight.
                    SwatchAdapter.this.notifyDataSetChanged();
                }
            });
        }

        final SwatchAdapter outerAdapter() {
            return SwatchAdapter.this;
        }
    }
}
