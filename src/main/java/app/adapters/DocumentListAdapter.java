/*
 * Binds a list of documents, each paired with its pages, to row views showing the name, page
 * count, last-modified date and a thumbnail. Each bind attaches two listeners that carry the row's
 * index: a row tap opens the document and a menu-button tap deletes it. The list and the host
 * callback are public fields set by the owner; the delete listener reads the host and edits the
 * list.
 */
package app.adapters;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MultiCallback;
import app.document.db.Document;
import app.document.db.Page;

import com.solmerel.signature.R;

import view.pager.ResultHelpers;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class DocumentListAdapter extends RecyclerView.Adapter {
    /**
     * Each pair holds a document's pages first and the document second; rows follow list order.
     */
    public ArrayList<kotlin.Pair<List<Page>, Document>> items;
    public MultiCallback host;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DocumentViewHolder holder = (DocumentViewHolder) viewHolder;
        holder.title.setText(" " + this.items.get(position).getSecond().documentName);
        StringBuilder sb = new StringBuilder();
        sb.append("Total Pages : ");
        List<Page> list = this.items.get(position).getFirst();

        sb.append(list.size());
        holder.subtitle.setText(sb.toString());
        Format simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy");
        // The placeholder is set first so a recycled view never keeps an old thumbnail, and it
        // stays when the page image can't be shown.
        holder.thumbnail.setImageResource(R.drawable.ph_icon);
        // Both the date and the thumbnail come from the first page; with no pages, get(0) throws
        // and the row keeps only the page count and placeholder.
        try {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("\nLast Modified : ");
            List<Page> list2 = this.items.get(position).getFirst();
            File firstPageFile = new File(list2.get(0).originalImageUri);
            // The original image's file time is used, not a stored document date; the Long is
            // formatted as milliseconds since the epoch.
            sb2.append(simpleDateFormat.format(firstPageFile.lastModified()));
            holder.subtitle.append(sb2.toString());


            List<Page> list3 = this.items.get(position).getFirst();

            Uri thumbnailUri = Uri.fromFile(new File(list3.get(0).filteredImageUri));
            holder.thumbnail.setImageURI(thumbnailUri);
        } catch (Exception ignored) {
        }

        OpenBatchClickListener openClickListener = new OpenBatchClickListener(this, position);
        holder.itemView.setOnClickListener(openClickListener);

        DeleteDocumentClickListener deleteClickListener = new DeleteDocumentClickListener(this, position);
        holder.menuButton.setOnClickListener(deleteClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = ResultHelpers.inflateView(viewGroup, R.layout.item_group_doc, viewGroup, false);
        DocumentViewHolder viewHolder = new DocumentViewHolder(view);
        viewHolder.title = view.findViewById(R.id.title);
        viewHolder.subtitle = view.findViewById(R.id.content);
        viewHolder.thumbnail = view.findViewById(R.id.thumbnail);
        viewHolder.menuButton = view.findViewById(R.id.menu_button);
        return viewHolder;
    }

    public final class DocumentViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;
        public ImageView menuButton;
        public ImageView thumbnail;

        public DocumentViewHolder(View view) {
            super(view);
        }
    }
}
