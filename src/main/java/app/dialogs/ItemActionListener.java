/*
 * Handles three row clicks chosen by kind, and casts host to a different type in each. Kind 0
 * opens the document at position in PDFViewActivity. Kind 1 applies the chosen date format to the
 * PDF viewer and closes the date dialog. Any other kind asks a StampView's selection listener to
 * delete the stamp at position. position indexes the host's own list, so it must still be in range
 * when the click fires.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.solmerel.signature.StampMaker.stamp.StampView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.ActivityHelper;
import app.files.ModelFile;
import app.share.DateListAdapter;
import state.AppState;

public final class ItemActionListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final int position;

    public ItemActionListener(Object host, int position, int kind) {
        this.kind = kind;
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DocumentsAdapter adapter = (DocumentsAdapter) host;
                Context context = adapter.activity;
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(((ModelFile) adapter.items.get(position)).path));
                // Editing mode is cleared before the viewer starts, so the new activity sees
                // AppState.editing as false.
                AppState.editing = false;
                Intent intent = new Intent(context, PDFViewActivity.class);
                intent.putExtra("external_document_request_uri", uri);
                context.startActivity(intent);
                return;
            case 1:
                DateListAdapter dateAdapter = (DateListAdapter) host;
                // If the entry at position is not a SimpleDateFormat, this cast throws
                // ClassCastException before any state has changed.
                SimpleDateFormat format = (SimpleDateFormat) dateAdapter.dates.get(position);
                Date date = dateAdapter.date;
                // The adapter's listener must be the PDFViewActivity itself. Its edit helper is
                // hidden but marked enabled, and then the view's edit state is switched.
                PDFViewActivity pdfViewActivity = (PDFViewActivity) dateAdapter.listener;
                ActivityHelper.lastDate = date;
                pdfViewActivity.pdfView.editHelper.setVisibility(View.GONE);
                pdfViewActivity.pdfView.editHelper.editEnabled = true;
                pdfViewActivity.pdfView.setEditState(2131361988);
                // The format and date are stored in static ActivityHelper fields, so they persist
                // after the dialog is dismissed on the next line.
                ActivityHelper.dateFormat = (SimpleDateFormat) dateAdapter.dates.get(position);
                ActivityHelper.lastDate = dateAdapter.date;
                dateAdapter.dialog.dismiss();
                return;
            default:
                StampView stampView = (StampView) host;
                stampView.selectionListener.onStampAction(position, StampView.StampAction.DELETE);

        }
    }
}
