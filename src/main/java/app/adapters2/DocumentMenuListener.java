/*
 * Handles clicks in the popup menu shown for one page of a document slider. It looks the page up
 * in the owning adapter's item list by the stored position, then dispatches on the clicked item's
 * id. Depending on the item, it deletes the page's image files and starts a follow-up coroutine,
 * opens a rotate-and-crop or scan screen for the page and finishes the current activity, or shares
 * the page's filtered image through a chooser or a FileSharer. The share-via-email branch builds
 * its intent through the private share helper.
 */
package app.adapters2;

import app.document.db.Page;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.RotateAndCropActivity;

import kotlinx.coroutines.CoroutineDispatcher;

import app.adapters.FileSharer;

import java.io.File;

/**
 * Each instance is bound to one page position and one anchor view. The position is read only when
 * an item is clicked, so it must still index the adapter's items list at that moment.
 */
public final class DocumentMenuListener implements PopupMenu.OnMenuItemClickListener {
    
    public final PageSliderAdapter owner;
    public final int position;
    public final View view;
    
    public DocumentMenuListener(PageSliderAdapter owner, int position, View view) {
        super();
        this.owner = owner;
        this.position = position;
        this.view = view;
    }
    
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        PageSliderAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        View anchor = this.view;
        Intrinsics.checkNotNullParameter(anchor, "$view");
        // The page is looked up before the switch, so an out-of-range position throws even for ids
        // that would fall to the default branch.
        Page page = adapter.items.get(this.position);
        int itemId = item.getItemId();
        boolean returnValue = false;
        Activity activity = adapter.activity;
        switch(itemId) {
            case 2131361915: {
                // Delete the page's files
                Intrinsics.checkNotNullExpressionValue(anchor.getContext(), "getContext(...)");
                String originalPath = page.originalImageUri;
                Intrinsics.checkNotNullParameter(originalPath, "filePath");
                File originalFile = new File(originalPath);
                // Each of the three files is deleted only if it exists. A missing file is skipped
                // and the delete result is not checked, so a failed delete goes unnoticed.
                if(originalFile.exists()) {
                    originalFile.delete();
                }
                Intrinsics.checkNotNullExpressionValue(anchor.getContext(), "getContext(...)");
                String croppedPath = page.croppedImageUri;
                Intrinsics.checkNotNullParameter(croppedPath, "filePath");
                File croppedFile = new File(croppedPath);
                if(croppedFile.exists()) {
                    croppedFile.delete();
                }
                Intrinsics.checkNotNullExpressionValue(anchor.getContext(), "getContext(...)");
                String imagePath = page.filteredImageUri;
                Intrinsics.checkNotNullParameter(imagePath, "filePath");
                File imageFile = new File(imagePath);
                if(imageFile.exists()) {
                    imageFile.delete();
                }
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // After the files are removed, a coroutine that receives the anchor and the
                // deleted page is launched on the main dispatcher with the default start mode, so
                // it runs after this method has already returned true.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowActionsMenuCoroutine(anchor, page, null));
                returnValue = true;
                break;
            }
            case 2131361918: {
                Context context = anchor.getContext();
                // The rotate-and-crop screen gets the page's document and page ids plus
                // edit_document=true, so it opens this existing page rather than a new one.
                Intent intent = new Intent(context, RotateAndCropActivity.class);
                intent.putExtra("key_document_id", page.documentId);
                intent.putExtra("key_page_id", page.pageId);
                intent.putExtra("edit_document", true);
                anchor.getContext().startActivity(intent);
                // The hosting activity is finished right after starting the editor, so coming back
                // to this slider means recreating it.
                activity.finish();
                returnValue = true;
                break;
            }
            case 2131361919: {
                Context context = anchor.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                String imagePath = page.filteredImageUri;
                Intrinsics.checkNotNullParameter(imagePath, "imagePath");
                // This branch shares the filtered image, not the original or cropped one; share
                // turns its path into a content Uri.
                Intent intent = share(context, imagePath);
                context.startActivity(Intent.createChooser(intent, "Share Image via Email"));
                returnValue = true;
                break;
            }
            case 2131361935: {
                // Sends the same pair of ids as the edit branch, plus a batch extra and
                // edit_document=true, to the scan screen. The screen is started from the adapter's
                // activity, which is then finished.
                Intent intent = new Intent(activity, DocumentScanActivity.class);
                intent.putExtra("key_document_id", page.documentId);
                intent.putExtra("key_page_id", page.pageId);
                intent.putExtra("batch", "batch");
                intent.putExtra("edit_document", true);
                activity.startActivity(intent);
                activity.finish();
                returnValue = true;
                break;
            }
            case 2131361941: {
                Context context = anchor.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                String imagePath = page.filteredImageUri;
                // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
                // outside the provider's configured paths, so the filtered image must live in one
                // of them.
                Uri uri = FileProvider.getUriForFile(context, "com.solmerel.signature.provider", new File(imagePath));
                Intrinsics.checkNotNull(uri);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Grants read access on the content Uri to whichever app receives the SEND intent,
                // so that app can open the image.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, "Share File"));
                returnValue = true;
                break;
            }
            case 2131361942: {
                Context context = anchor.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                FileSharer fileSharer = new FileSharer(context);
                String imagePath = page.filteredImageUri;
                // FileSharer receives the raw File rather than a content Uri.
                fileSharer.share(new File(imagePath));
                returnValue = true;
                break;
            }
            default:
                // Returning false leaves an unknown item unconsumed, so other handlers may still
                // process it.
                returnValue = false;
                break;
        }
        return returnValue;
    }
    
    private static final Intent share(Context context, String s) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        Uri uri = FileProvider.getUriForFile(context, "com.solmerel.signature.provider", new File(s));
        Intrinsics.checkNotNull(uri);
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.SUBJECT", "Image Shared via Email");
        intent.putExtra("android.intent.extra.TEXT", "Check out this image!");
        return intent;
    }
}
