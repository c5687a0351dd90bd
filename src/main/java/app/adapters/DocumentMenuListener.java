/*
 * Runs the action chosen from a page's popup menu in the grouped-document list, using the owning
 * adapter's activity as the context for every intent and dialog. Crop and edit open app screens
 * with the document id, page id and an edit flag. Delete removes the page's three image files and
 * hands the rest to a coroutine. The other actions expose the filtered image to external apps
 * through a FileProvider or show its details. The listener holds one page record, so each menu
 * shown needs its own instance.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.dialogs.DialogCloseListener;
import app.document.db.Page;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import com.solmerel.signature.R;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.RotateAndCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DocumentMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Supplies the activity context and the page list used to find the deleted page's row.
     */
    public final GroupDocAdapter owner;
    public final Page item;

    public DocumentMenuListener(GroupDocAdapter owner, Page item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        GroupDocAdapter owner = this.owner;
        Page pageRecord = this.item;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");

        int itemId = menuItem.getItemId();
        Context context = owner.activity;
        int pageId = pageRecord.pageId;
        int documentId = pageRecord.documentId;
        // The filtered image is the one shared, opened, edited and described; only delete touches
        // the original and cropped files.
        String imagePath = pageRecord.filteredImageUri;

        switch (itemId) {
            // Opens RotateAndCropActivity for this page, passing the document and page ids with
            // edit_document set to true.
            case R.id.action_crop_image: {
                Intent cropIntent = new Intent(context, RotateAndCropActivity.class);
                cropIntent.putExtra("key_document_id", documentId);
                cropIntent.putExtra("key_page_id", pageId);
                cropIntent.putExtra("edit_document", true);
                context.startActivity(cropIntent);
                break;
            }

            case R.id.action_delete_image: {
                Intrinsics.checkNotNullParameter(context, "context");
                // Each file is deleted only if it exists, so a page missing one of its images
                // still has the others removed; delete results are ignored.
                File originalFile = new File(pageRecord.originalImageUri);
                if (originalFile.exists()) originalFile.delete();
                File croppedFile = new File(pageRecord.croppedImageUri);
                if (croppedFile.exists()) croppedFile.delete();
                File filteredFile = new File(imagePath);
                if (filteredFile.exists()) filteredFile.delete();

                // The row is announced as removed before the coroutine starts; arrayList itself is
                // not changed here, and indexOf gives -1 if the page is no longer in it.
                owner.notifyItemRemoved(owner.arrayList.indexOf(pageRecord));

                kotlinx.coroutines.CoroutineDispatcher dispatcherBase = Dispatchers.getDefault();
                // Remaining work for the page goes to GroupDocMenuCoroutine, launched on the main
                // dispatcher with default start.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GroupDocMenuCoroutine(owner, pageRecord, null));
                break;
            }

            case R.id.action_edit_document: {
                // Opens the scan screen with both ids, a batch extra and edit_document true.
                Intent editIntent = new Intent(context, DocumentScanActivity.class);
                editIntent.putExtra("key_document_id", documentId);
                editIntent.putExtra("key_page_id", pageId);
                editIntent.putExtra("batch", "batch");
                editIntent.putExtra("edit_document", true);
                context.startActivity(editIntent);
                break;
            }


            case R.id.action_edit_image: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(imagePath, "imagePath");
                // Nothing happens when the filtered image file is missing.
                File file = new File(imagePath);
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_EDIT);
                    // The FileProvider authority must match a provider declared by the app, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(context, "com.solmerel.signature.provider", file);
                    intent.setDataAndType(uri, "image/*");
                    // Read and write grants let the chosen editor open the file and save over it.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    context.startActivity(Intent.createChooser(intent, "Edit Image"));
                }
                break;
            }

            case R.id.action_document_detail: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(imagePath, "imagePath");

                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_image_details, null);

                // Find views in the inflated layout
                ImageView imageView = dialogView.findViewById(R.id.previewImage);
                TextView filePathTextView = dialogView.findViewById(R.id.filePath);
                TextView resolutionTextView = dialogView.findViewById(R.id.resolution);
                TextView lastModifiedTextView = dialogView.findViewById(R.id.lastModified);
                TextView fileSizeTextView = dialogView.findViewById(R.id.fileSize);

                File imageFile = new File(imagePath);
                // Get image details
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds the first decode returns no bitmap and only fills
                // outWidth and outHeight; an unreadable file leaves them at -1, giving "-1 x -1".
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
                String resolution = options.outWidth + " x " + options.outHeight;
                long lastModified = imageFile.lastModified();
                String lastModifiedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .format(new Date(lastModified));
                // Integer division rounds down to whole kilobytes: 1536 bytes shows as 1 KB, and
                // anything under 1024 bytes as 0 KB.
                String fileSize = imageFile.length() / 1024 + " KB";

                // Set the values in the views
                imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));  // Display the bitmap
                filePathTextView.setText("File Path: " + imageFile.getAbsolutePath());
                resolutionTextView.setText("Image Resolution: " + resolution);
                lastModifiedTextView.setText("Last Modified: " + lastModifiedDate);
                fileSizeTextView.setText("File Size: " + fileSize);

                // Create and show the dialog
                new android.app.AlertDialog.Builder(context)
                        .setView(dialogView)
                        .setTitle("Image Details")
                        .setPositiveButton("OK", new DialogCloseListener(1))
                        .create()
                        .show();
                break;
            }

            case R.id.action_share: {
                (new FileSharer(context)).share(new File(pageRecord.filteredImageUri));
                break;
            }
            case R.id.action_share_email: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(imagePath, "imagePath");
                // Sends the filtered image through a chooser with a fixed subject and body text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                Uri uri = FileProvider.getUriForFile(context, "com.solmerel.signature.provider", new File(imagePath));
                Intrinsics.checkNotNull(uri);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Image Shared via Email");
                intent.putExtra(Intent.EXTRA_TEXT, "Check out this image!");
                context.startActivity(Intent.createChooser(intent, "Share Image via Email"));
                break;
            }

            case R.id.action_open: {
                Intrinsics.checkNotNullParameter(context, "context");
                Uri imageUri = FileProvider.getUriForFile(context, "com.solmerel.signature.provider", new File(imagePath));
                // Only a read grant is given, so the viewer can show the file but not change it.
                Intent openIntent = new Intent(Intent.ACTION_VIEW);
                openIntent.setDataAndType(imageUri, "image/*");
                openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(openIntent);
                break;
            }

            case R.id.action_share_whatsapp: {
                Intrinsics.checkNotNullParameter(context, "context");
                Uri fileUri = FileProvider.getUriForFile(context, "com.solmerel.signature.provider", new File(imagePath));
                Intrinsics.checkNotNull(fileUri);
                // A plain send chooser with only the stream and a read grant; no target app is
                // set, so the user picks any app that accepts images.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(shareIntent, "Share File"));
                break;
            }
        }

        // Every click is reported as handled, including ids that match no case.
        return true;
    }
}
