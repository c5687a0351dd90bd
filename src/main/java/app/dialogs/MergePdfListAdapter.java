/*
 * Shows the ordered list of PDF URIs chosen for merging. Each row has a numbered name, up and down
 * buttons, a remove button and an icon that opens the document. The click handlers edit
 * MergePdfActivity.selectedUris in place, ask the activity to refresh its thumbnails, then point
 * the activity's listAdapter at that list and rebind every row. Both activity fields must be set
 * before binding or clicking: activity answers content-resolver queries and mergeActivity receives
 * the actions.
 */
package app.dialogs;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.NewUI.MergePdfActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import state.AppState;

import view.pager.ResultHelpers;

import java.util.ArrayList;

public final class MergePdfListAdapter extends RecyclerView.Adapter {
    /**
     * After each edit this is reassigned to the activity's selectedUris list, so both refer to the
     * same list.
     */
    public ArrayList<Uri> uris;
    public MergePdfActivity activity;
    public MergePdfActivity mergeActivity;

    @Override
    public final int getItemCount() {
        return this.uris.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MergeItemHolder mergeItemHolder = (MergeItemHolder) viewHolder;
        // The first row cannot move up. INVISIBLE keeps the button's space so the
        // rows stay aligned.
        if (i == 0) {
            mergeItemHolder.moveUpButton.setVisibility(View.INVISIBLE);
            mergeItemHolder.moveUpButton.setClickable(false);
        } else {
            mergeItemHolder.moveUpButton.setVisibility(View.VISIBLE);
            mergeItemHolder.moveUpButton.setClickable(true);
        }
        // The last row cannot move down. With a single item, both buttons are hidden.
        if (i == this.uris.size() - 1) {
            mergeItemHolder.moveDownButton.setVisibility(View.INVISIBLE);
            mergeItemHolder.moveDownButton.setClickable(false);
        } else {
            mergeItemHolder.moveDownButton.setVisibility(View.VISIBLE);
            mergeItemHolder.moveDownButton.setClickable(true);
        }
        TextView textView = mergeItemHolder.nameView;
        StringBuilder sb = new StringBuilder();
        // Labels are 1-based, so position 2 reads "3 ) " followed by the name.
        sb.append(i + 1);
        sb.append(" ) ");
        Uri uri = this.uris.get(i);
        String str = null;
        // Only content URIs are queried for a display name. Other schemes go straight to the path
        // fallback.
        if (uri.getScheme().equals("content")) {
            Cursor query = this.activity.getContentResolver().query(uri, null, null, null, null);
            if (query != null) {
                // The catch closes the cursor and rethrows, and the normal path closes it after
                // reading the first row.
                try {
                    if (query.moveToFirst()) {
                        str = query.getString(query.getColumnIndex("_display_name"));
                    }
                } catch (Throwable th) {
                    query.close();
                    throw th;
                }
                query.close();
            }
        }
        // Fall back to the last path segment when no display name is available
        if (str == null) {
            str = uri.getPath();
            // For example, the path /docs/a.pdf becomes a.pdf. A path with no slash is used whole.
            int lastIndexOf = str.lastIndexOf(47);
            if (lastIndexOf != -1) {
                str = str.substring(lastIndexOf + 1);
            }
        }
        sb.append(str);
        textView.setText(sb.toString());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MergeItemHolder(ResultHelpers.inflateView(viewGroup, (int) R.layout.merge_item, viewGroup, false));
    }

    public final class MergeItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameView;
        public final ImageView moveUpButton;
        public final ImageView moveDownButton;

        public MergeItemHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.path);
            // The icon opens the document rather than moving it.
            View imageView = (ImageView) view.findViewById(R.id.icon);
            this.moveUpButton = (ImageView) view.findViewById(R.id.moveUp);
            this.moveDownButton = (ImageView) view.findViewById(R.id.moveDown);
            View imageView2 = (ImageView) view.findViewById(R.id.actionRemove);
            this.moveUpButton.setOnClickListener(this);
            this.moveDownButton.setOnClickListener(this);
            imageView2.setOnClickListener(this);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            MergePdfListAdapter mergePdfListAdapter = MergePdfListAdapter.this;
            ArrayList<Uri> arrayList;
            if (id == R.id.actionRemove) {
                MergePdfActivity mergePdfActivity = mergePdfListAdapter.mergeActivity;
                int adapterPosition = getAdapterPosition();
                arrayList = mergePdfActivity.selectedUris;
                // Removing shifts every later row up by one, so notifyDataSetChanged rebinds all
                // rows to renumber them and recompute which arrow buttons show.
                arrayList.remove(adapterPosition);
                mergePdfActivity.refreshThumbnails();
                MergePdfListAdapter mergePdfListAdapter2 = mergePdfActivity.listAdapter;
                mergePdfListAdapter2.uris = arrayList;
                mergePdfListAdapter2.notifyDataSetChanged();
            } else if (id == R.id.icon) {
                MergePdfActivity mergePdfActivity2 = mergePdfListAdapter.mergeActivity;
                int adapterPosition2 = getAdapterPosition();
                // The flag is cleared before the viewer starts, and the URI is passed to it as an
                // extra.
                AppState.isExternalViewer = false;
                Intent intent = new Intent(mergePdfActivity2, PDFViewActivity.class);
                intent.putExtra("external_document_request_uri", mergePdfActivity2.selectedUris.get(adapterPosition2));
                mergePdfActivity2.startActivity(intent);
            } else if (id == R.id.moveDown) {
                MergePdfActivity mergePdfActivity3 = mergePdfListAdapter.mergeActivity;
                int adapterPosition3 = getAdapterPosition();
                arrayList = mergePdfActivity3.selectedUris;
                // Removing at p and inserting at p + 1 swaps the row with the next one: [A,B,C]
                // with p = 0 becomes [B,A,C]. Hiding the button on the last row keeps p + 1 within
                // bounds.
                arrayList.add(adapterPosition3 + 1, arrayList.remove(adapterPosition3));
                mergePdfActivity3.refreshThumbnails();
                MergePdfListAdapter mergePdfListAdapter3 = mergePdfActivity3.listAdapter;
                mergePdfListAdapter3.uris = arrayList;
                mergePdfListAdapter3.notifyDataSetChanged();
            } else if (id == R.id.moveUp) {
                MergePdfActivity mergePdfActivity4 = mergePdfListAdapter.mergeActivity;
                int adapterPosition4 = getAdapterPosition();
                arrayList = mergePdfActivity4.selectedUris;
                // Removing at p and inserting at p - 1 swaps the row with the previous one:
                // [A,B,C] with p = 2 becomes [A,C,B]. Hiding the button on the first row keeps p -
                // 1 at or above 0.
                arrayList.add(adapterPosition4 - 1, arrayList.remove(adapterPosition4));
                mergePdfActivity4.refreshThumbnails();
                MergePdfListAdapter mergePdfListAdapter4 = mergePdfActivity4.listAdapter;
                mergePdfListAdapter4.uris = arrayList;
                mergePdfListAdapter4.notifyDataSetChanged();
            }
        }
    }
}
