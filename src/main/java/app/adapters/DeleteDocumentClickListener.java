/*
 * Handles a tap on a document row's menu button by deleting that document and its pages through
 * the owning fragment's database, then dropping the row from the adapter's list. The adapter's
 * host callback supplies the fragment, and the row index fixed at bind time picks both the
 * document id and the row to remove. Any exception is swallowed, so a failed tap changes nothing
 * on screen. This includes a bad index or a host target that is not a DocumentFragment.
 */
package app.adapters;

import android.view.View;

import app.callbacks.MultiCallback;
import app.document.db.Document;
import app.filebrowser.DocumentFragment;

import com.solmerel.signature.DocumentScanner.database.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteDocumentClickListener implements View.OnClickListener {
    public final DocumentListAdapter adapter;
    /**
     * Adapter index captured in onBindViewHolder; it stays right only until the list changes and
     * the row is bound again.
     */
    public final int position;

    public DeleteDocumentClickListener(DocumentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View it) {
        try {
            DocumentListAdapter adapter = this.adapter;
            int pos = this.position;
            MultiCallback callback = adapter.host;
            int documentId = adapter.items.get(position).getSecond().documentId;

            DocumentFragment fragment = (DocumentFragment) callback.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            try {
                AppDatabase appDatabase = fragment.database;
                if (appDatabase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("database");
                    throw null;
                }
                // The document row is deleted before its pages. A failure in either call
                // leaves the row in the list.
                appDatabase.getDocumentDao().deleteDocument(documentId);
                AppDatabase appDatabase2 = fragment.database;
                if (appDatabase2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("database");
                    throw null;
                }
                appDatabase2.getPageDao().deletePagesForDocument(documentId);
            } catch (Exception ignored) {
                return;
            }

            adapter.items.remove(pos);
            adapter.notifyItemRemoved(pos);
            // Rebinding every row gives each remaining row a listener with its new index; after
            // removing row 1 of 3, the old row 2 is rebound as row 1.
            adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }
}
