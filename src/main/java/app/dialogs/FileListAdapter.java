/*
 * Shows files as cards in a RecyclerView. Each card has a name, a size from formatFileSize, and
 * either a rendered PDF page or an icon or decoded image for other types. The file list is
 * reversed in place when the adapter is made, and onBindViewHolder picks the display from
 * substrings of the file name. Taps on a card go through FileMenuClickListener and
 * FileOpenClickListener, which call back into openFile or showFileOptions with the File at the
 * bound position. showFileOptions opens a bottom sheet whose rows pass the same File to
 * BottomSheetActionListener2 and BottomSheetOptionListener; the delete path there removes the File
 * from files and refreshes this adapter.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.Activities.DocumentsPerView_Activity;
import com.solmerel.signature.DocumentView.DocumentReadActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.wrapper.TaggedWrapper;
import view.pager.ResultHelpers;

public final class FileListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of File objects shared with the listeners, which read it by position. Deletion
     * removes entries from it directly.
     */
    public ArrayList files;
    public final Context context;

    public FileListAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        // Collections.reverse reorders the caller's list itself, so the caller sees the reversed
        // order too, and files refers to that same list.
        Collections.reverse(files);
        this.files = files;
    }

    /**
     * Converts bytes to KB at 1000 bytes per KB, then to MB at 1024 KB per MB. For 5000 bytes d is
     * 5.0 and the result is "5.0 KB". For 1234 bytes it is "1.234 KB", unrounded. For 2,500,000
     * bytes d is 2500.0, which is 2.44140625 MB and becomes "2.44 MB". A null file or any
     * exception gives "0 KB".
     */
    public static String formatFileSize(File file) {
        if (file != null) {
            try {
                double d = (double) file.length() / 1000;
                DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                if (d >= 1024) {
                    double file_size = d / 1024;
                    // The MB value goes through a two-decimal DecimalFormat and back through
                    // parseFloat. The format always uses a dot as the decimal separator, so
                    // parseFloat reads it whatever the device locale.
                    return Float.parseFloat(decimalFormat.format(file_size)) + " MB";
                } else {
                    return d + " KB";
                }
            } catch (Exception e) {
                return "0 KB";
            }
        }
        return "0 KB";
    }

    @Override
    public final int getItemCount() {
        return files.size() > 0 ? files.size() : 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder b, int i) {
        FileItemViewHolder fileItemViewHolder = (FileItemViewHolder) b;
        // The branch is chosen by the first substring found in the name, tested in the order pdf,
        // txt, docx, pptx, xlsx. A name such as "pdf_notes.txt" therefore takes the PDF branch,
        // and a name matching none is decoded as an image.
        String docName = ((File) files.get(i)).getName();
        if (docName.contains("pdf")) {
            fileItemViewHolder.nameView.setText(docName);
            PDFView pdfView = fileItemViewHolder.pdfView;
            // Every branch sets the visibility of both pdfView and thumbnailView, because holders
            // are recycled and may still show the views of a previous file type.
            pdfView.setSwipeVertical(false);
            String extracted = formatFileSize(((File) files.get(i)));
            fileItemViewHolder.sizeView.setText(extracted);
            fileItemViewHolder.thumbnailView.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            File pdfFile = (File) this.files.get(i);
            // The PDF reaches PDFView through a TaggedWrapper whose target is the file, and load()
            // on a new Configurator runs on every bind of this row.
            TaggedWrapper source = new TaggedWrapper(12, false);
            source.target = pdfFile;
            pdfView.new Configurator(source).load();
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.ic_browse_pdf);
            fileItemViewHolder.iconView.setImageDrawable(drawable);
        } else if (docName.contains("txt")) {
            fileItemViewHolder.nameView.setText(docName);
            int thumbnailRes = R.drawable.ic_browse_txt;
            Drawable r = context.getDrawable(thumbnailRes);
            fileItemViewHolder.thumbnailView.setImageDrawable(r);
            String extracted = formatFileSize(((File) files.get(i)));
            fileItemViewHolder.sizeView.setText(extracted);
            fileItemViewHolder.pdfView.setVisibility(View.GONE);
            fileItemViewHolder.thumbnailView.setVisibility(View.VISIBLE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_browse_txt);
            fileItemViewHolder.iconView.setImageDrawable(drawable);
        } else if (docName.contains("docx")) {
            fileItemViewHolder.nameView.setText(docName);
            int thumbnailRes = R.drawable.ic_browse_doc;
            Drawable r = context.getDrawable(thumbnailRes);
            fileItemViewHolder.thumbnailView.setImageDrawable(r);
            String extracted = formatFileSize(((File) files.get(i)));
            fileItemViewHolder.sizeView.setText(extracted);
            fileItemViewHolder.pdfView.setVisibility(View.GONE);
            fileItemViewHolder.thumbnailView.setVisibility(View.VISIBLE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_browse_docx);
            fileItemViewHolder.iconView.setImageDrawable(drawable);
        } else if (docName.contains("pptx")) {
            fileItemViewHolder.nameView.setText(docName);
            int thumbnailRes = R.drawable.ic_browse_ppt;
            Drawable r = context.getDrawable(thumbnailRes);
            fileItemViewHolder.thumbnailView.setImageDrawable(r);
            String extracted = formatFileSize(((File) files.get(i)));
            fileItemViewHolder.sizeView.setText(extracted);
            fileItemViewHolder.pdfView.setVisibility(View.GONE);
            fileItemViewHolder.thumbnailView.setVisibility(View.VISIBLE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_browse_pptx);
            fileItemViewHolder.iconView.setImageDrawable(drawable);
        } else if (docName.contains("xlsx")) {
            fileItemViewHolder.nameView.setText(docName);
            int thumbnailRes = R.drawable.ic_browse_xlsx;
            Drawable r = context.getDrawable(thumbnailRes);
            fileItemViewHolder.thumbnailView.setImageDrawable(r);
            String extracted = formatFileSize(((File) files.get(i)));
            fileItemViewHolder.sizeView.setText(extracted);
            fileItemViewHolder.pdfView.setVisibility(View.GONE);
            fileItemViewHolder.thumbnailView.setVisibility(View.VISIBLE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_browse_xlsx);
            fileItemViewHolder.iconView.setImageDrawable(drawable);
        } else {
            fileItemViewHolder.nameView.setText(docName);
            // decodeFile returns null when the file cannot be decoded as an image, and
            // setImageBitmap(null) then leaves the thumbnail empty. The image is decoded from disk
            // on every bind.
            Bitmap bitmap = BitmapFactory.decodeFile(((File) files.get(i)).getPath());
            fileItemViewHolder.thumbnailView.setImageBitmap(bitmap);
            String extracted = formatFileSize(((File) files.get(i)));
            fileItemViewHolder.sizeView.setText(extracted);
            fileItemViewHolder.pdfView.setVisibility(View.GONE);
            fileItemViewHolder.thumbnailView.setVisibility(View.VISIBLE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_browse);
            fileItemViewHolder.iconView.setImageDrawable(drawable);
        }

        // All four listeners capture i at bind time. The menu button, the card and the PDF view
        // open the options sheet, while the open layout opens the file directly.
        fileItemViewHolder.menuButton.setOnClickListener(new FileMenuClickListener(this, i, 0));
        fileItemViewHolder.openLayout.setOnClickListener(new FileOpenClickListener(this, i, 0));
        fileItemViewHolder.cardView.setOnClickListener(new FileMenuClickListener(this, i, 1));
        fileItemViewHolder.pdfView.setOnClickListener(new FileOpenClickListener(this, i, 1));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd YYYY hh:MM a");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout serves every row, so the view type is ignored.
        View inflatedLayout = ResultHelpers.inflateView(viewGroup, R.layout.item_image, viewGroup, false);
        FileItemViewHolder fileItemViewHolder = new FileItemViewHolder(inflatedLayout);
        fileItemViewHolder.nameView = inflatedLayout.findViewById(R.id.txt_login_btn);
        fileItemViewHolder.sizeView = inflatedLayout.findViewById(R.id.desc_title);
        inflatedLayout.findViewById(R.id.share_img);
        inflatedLayout.findViewById(R.id.thumbnail);
        // layout_more becomes the direct-open target wired in onBindViewHolder.
        fileItemViewHolder.openLayout = inflatedLayout.findViewById(R.id.layout_more);
        fileItemViewHolder.thumbnailView = inflatedLayout.findViewById(R.id.thumb);
        fileItemViewHolder.pdfView = inflatedLayout.findViewById(R.id.pdfView);
        fileItemViewHolder.menuButton = inflatedLayout.findViewById(R.id.image_menu);
        fileItemViewHolder.cardView = inflatedLayout.findViewById(R.id.row_root);
        fileItemViewHolder.iconView = inflatedLayout.findViewById(R.id.imageView_icon);
        return fileItemViewHolder;
    }

    /**
     * Routes by name. A ".pdf" extension goes to PDFViewActivity with a FileProvider
     * content URI, "txt" to DocumentReadActivity with path and name, and anything else to
     * DocumentsPerView_Activity with the absolute path.
     */
    public final void openFile(File file) {
        // The PDF test is a case-insensitive extension check, while the txt test is a
        // case-sensitive substring, so "NOTES.TXT" goes to DocumentsPerView_Activity.
        if (!file.getName().toLowerCase().endsWith(".pdf")) {
            if (file.getName().contains("txt")) {
                Intent intent1 = new Intent(context, DocumentReadActivity.class);
                intent1.putExtra("path", file.getAbsolutePath());
                intent1.putExtra("file_name", file.getName());
                context.startActivity(intent1);
            } else {
                context.startActivity(new Intent(context, DocumentsPerView_Activity.class).putExtra("path", file.getAbsolutePath()));
                Log.e("TAG", "extracted: " + file.getAbsolutePath());
            }

        } else {
            // The content URI lets PDFViewActivity read the file through the provider authority
            // named by the package name plus ".provider".
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent intent2 = new Intent(context, PDFViewActivity.class);
            intent2.putExtra("external_document_request_uri", uri);
            context.startActivity(intent2);
        }
    }


    /**
     * Builds the per-file options sheet. Each row gets a listener bound to this file and this
     * sheet, so each action can dismiss the sheet.
     */
    public final void showFileOptions(File file) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_bottom_sheet);
        // The open row is wired but hidden, so it takes no taps while GONE.
        LinearLayout optionOpen = bottomSheetDialog.findViewById(R.id.open);
        optionOpen.setOnClickListener(
                new BottomSheetActionListener2(this, file, bottomSheetDialog, 0)
        );
        optionOpen.setVisibility(View.GONE);

        // The info row uses the (adapter, file, dialog) constructor, which puts
        // BottomSheetOptionListener in mode 0 and opens the file.
        LinearLayout optionInfo = bottomSheetDialog.findViewById(R.id.info);
        optionInfo.setOnClickListener(
                new BottomSheetOptionListener(this, file, bottomSheetDialog)
        );


        // Share uses BottomSheetActionListener2 mode 1, the chooser path.
        LinearLayout optionShare = bottomSheetDialog.findViewById(R.id.share);
        optionShare.setOnClickListener(
                new BottomSheetActionListener2(this, file, bottomSheetDialog, 1)
        );


        // The (adapter, dialog, file) constructor gives mode 1, which swaps this sheet for a
        // delete confirmation sheet.
        LinearLayout optionDelete = bottomSheetDialog.findViewById(R.id.delete);
        optionDelete.setOnClickListener(
                new BottomSheetOptionListener(this, bottomSheetDialog, file)
        );


        bottomSheetDialog.show();
    }


    /**
     * Holder for one card, with its fields filled in onCreateViewHolder. iconView shows the type
     * badge, and thumbnailView or pdfView shows the content.
     */
    public final class FileItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView sizeView;
        public LinearLayout openLayout;
        public ImageView thumbnailView;
        public PDFView pdfView;
        public ImageView menuButton;
        public CardView cardView;
        public ImageView iconView;

        public FileItemViewHolder(View view) {
            super(view);
        }
    }
}
