/*
 * Shows a dialog fragment that previews a PDF one page at a time and reports the chosen page to
 * the host activity. onAttach stores the host, which must implement PageSelectedListener, and
 * onCreateDialog reads the document URI from the arguments. It then loads the PDF into the preview
 * with horizontal page-snapped swiping and keeps a one-based page label in step with the viewer.
 * The confirm button passes the one-based page number back and closes the dialog.
 */
package com.solmerel.signature.Activities.ScanSign;

import listeners.CacheKind;
import listeners.ConversionScreen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import app.annotation.FitPolicy;
import app.pdf.scroll.DefaultScrollHandle;

import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

import java.util.Locale;

public class PdfPageSelectDialog extends DialogFragment {

    public Uri pdfUri;
    public PDFView pdfPreview;

    @Override
    public final void onAttach(Context context) {
        // The context is stored before the dialog is built because onCreateDialog needs it for the
        // scroll handle.
        hostContext = context;
        super.onAttach(context);
        try {
            pageSelectedListener = (PageSelectedListener) context;
        } catch (ClassCastException e) {
            // Fails at attach time with a clear message when the host cannot receive the selected
            // page.
            throw new ClassCastException(context.toString()
                    + " must implement OnPageSelectedListener");
        }
    }

    public Button confirmButton;
    public PageSelectedListener pageSelectedListener;
    public Context hostContext;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null)
            pdfUri = getArguments().getParcelable("pdf_uri_key");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Without a URI there is nothing to preview, so the fragment dismisses itself and returns
        // an empty dialog.
        if (pdfUri == null) {
            dismiss();
            return builder.create();
        }

        View view = getActivity().getLayoutInflater().inflate(R.layout.pdf_preview_layout, null);
        confirmButton = view.findViewById(R.id.confirmPageBtn);
        pdfPreview = view.findViewById(R.id.pdfView);
        final TextView pageIndicator = view.findViewById(R.id.pageIndicator);

        PDFView.PdfLoadBuilder builder1 = pdfPreview.fromUri(pdfUri);
        builder1.defaultPage = 0;
        builder1.onLoadCompleteListener = new CacheKind() {
            @Override
            public final void onLoadComplete(int pageCount) {
                // Right after loading, the label shows the first page, for example "Page 1 of 5".
                String pageIndicatorText = String.format(Locale.getDefault(), "Page %d of %d", 1, pageCount);
                pageIndicator.setText(pageIndicatorText);
            }
        };
        builder1.onPageChangeListener = new ConversionScreen() {
            @Override
            public final void onPageChanged(int page, int pageCount) {
                // The viewer reports zero-based pages, so page 2 of 5 is shown as "Page 3 of 5".
                String pageIndicatorText = String.format(Locale.getDefault(), "Page %d of %d", page + 1, pageCount);
                pageIndicator.setText(pageIndicatorText);
            }
        };
        builder1.scrollHandle = new DefaultScrollHandle(hostContext);
        builder1.fitPolicy = FitPolicy.HEIGHT;
        builder1.swipeHorizontal = true;
        builder1.doubleTapEnabled = false;
        builder1.pageSnap = true;
        builder1.load();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the page one-based: currentPage 0 is sent as 1.
                pageSelectedListener.onPageSelected(pdfPreview.currentPage+1);
                dismiss();
            }
        });

        builder.setView(view)
                .setTitle("Select PDF Page")
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
        return builder.create();
    }

    public interface PageSelectedListener {
        void onPageSelected(int position);
    }
}
