/*
 * Binds a list of file entries to cards in a RecyclerView, one row per entry. Each card shows the
 * entry's icon and name, plus a color bar whose color is parsed from the entry's first path
 * string. The holder registers itself as the click listener on both the row and its card.
 */
package app.pdf.tasks;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import view.pager.ResultHelpers;
import app.model.FileEntry;

import com.solmerel.signature.R;
import com.solmerel.signature.NewUI.MergePdfActivity;

import java.util.ArrayList;

/* Shows the icon, title and color of each entry in a list */
public final class MergePdfAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the activity and read on each bind, so changes show after the adapter is
     * notified.
     */
    public final ArrayList items;
    public final MergePdfActivity activity;

    public MergePdfAdapter(MergePdfActivity mergePdfActivity, ArrayList arrayList) {
        this.activity = mergePdfActivity;
        this.items = arrayList;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast works because onCreateViewHolder only ever returns this holder type.
        MergePdfViewHolder mergePdfViewHolder = (MergePdfViewHolder) viewHolder;
        ImageView imageView = mergePdfViewHolder.thumbnail;
        ArrayList arrayList = this.items;
        imageView.setImageDrawable(((FileEntry) arrayList.get(i)).icon);
        String str = ((FileEntry) arrayList.get(i)).name;
        mergePdfViewHolder.title.setText(str);
        // Color.parseColor accepts forms such as "#RRGGBB" or a named color and throws
        // IllegalArgumentException otherwise; an empty paths array throws
        // ArrayIndexOutOfBoundsException.
        int parseColor = Color.parseColor(((FileEntry) arrayList.get(i)).paths[0]);
        mergePdfViewHolder.colorBar.setBackgroundColor(parseColor);
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without attaching it to the parent, since RecyclerView attaches rows
        // itself.
        return new MergePdfViewHolder(ResultHelpers.inflateView(viewGroup, 2131558755, viewGroup, false));
    }

    /* Holder for an entry's icon, title and color bar */
    public final class MergePdfViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbnail;
        public final TextView title;
        public final LinearLayout colorBar;

        /**
         * The same listener goes on the row and on the card, because the card takes its own
         * touches and would otherwise swallow taps on the row.
         */
        public MergePdfViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.merge_lt_icon);
            this.title = (TextView) view.findViewById(R.id.merge_lt_title);
            CardView cardView = (CardView) view.findViewById(R.id.cv_main);
            view.setOnClickListener(this);
            cardView.setOnClickListener(this);
            this.colorBar = (LinearLayout) view.findViewById(R.id.ll_color);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            MergePdfActivity mergePdfActivity = MergePdfAdapter.this.activity;
            getAdapterPosition();
            mergePdfActivity.getClass();
        }
    }
}
