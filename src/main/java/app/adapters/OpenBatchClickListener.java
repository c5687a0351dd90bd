/*
 * Opens a document from the list: a row tap starts BatchDocActivity with the row's document id and
 * openGalleryOnStart set to true. Any failure is swallowed and the tap does nothing, for example
 * an index beyond the list.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.document.db.Document;

import com.solmerel.signature.DocumentScanner.BatchDocActivity;

public final class OpenBatchClickListener implements View.OnClickListener {
    public final DocumentListAdapter adapter;
    public final int position;

    public OpenBatchClickListener(DocumentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View it) {
        try {
            Intent intent = new Intent(it.getContext(), BatchDocActivity.class);
            intent.putExtra("key_document_id",
                    ((Document) adapter.items.get(position).getSecond()).documentId);
            intent.putExtra("openGalleryOnStart", true);
            it.getContext().startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
