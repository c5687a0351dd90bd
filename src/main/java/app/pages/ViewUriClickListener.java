package app.pages;

import android.content.Intent;
import android.view.View;

import com.solmerel.signature.Activities.ViewUriActivity;

// Opens the tapped image in ViewUriActivity.
public final class ViewUriClickListener implements View.OnClickListener {
    public final PdfImagesAdapter adapter;
    public final PdfImagesAdapter.ImageViewHolder holder;

    public ViewUriClickListener(PdfImagesAdapter adapter, PdfImagesAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        PdfImagesAdapter pdfImagesAdapter = adapter;
        Intent intent = new Intent(pdfImagesAdapter.activity, ViewUriActivity.class);
        // The uri index comes from holder.getAdapterPosition() at click time, not from the position at bind time.
        // The extra "image_path" carries a Uri.
        intent.putExtra("image_path", pdfImagesAdapter.uris.get(holder.getAdapterPosition()));
        pdfImagesAdapter.activity.startActivity(intent);
    }
}
