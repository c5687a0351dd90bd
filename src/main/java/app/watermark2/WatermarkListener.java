/*
 * Connects the watermark activity's file pickers and toolbar. As a result callback, the default
 * kind takes a picked Uri as the base: PDFs go to loadImageFromPath, and other types are loaded as
 * a bitmap with the editing panels shown. Kind 1 loads a stamp image instead. Every branch that
 * reads binding or viewModel throws if it is still unset. As a menu listener, the done item starts
 * one of two IO coroutines chosen by isDocumentLoaded.
 */
package app.watermark2;

import app.watermark.WatermarkType;
import app.ui.binding.SecondaryLayoutViews;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity;
import com.solmerel.signature.R;

public final class WatermarkListener implements Toolbar.OnMenuItemClickListener, androidx.activity.result.ActivityResultCallback {
    public final int kind;
    public final WatermarkActivity activity;

    public WatermarkListener(WatermarkActivity watermarkActivity, int kind) {
        this.kind = kind;
        this.activity = watermarkActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        // Any Throwable, including the checked IOException that MediaStore.Images.Media.getBitmap
        // may throw, is rethrown unchanged through rethrowUnchecked.
        try {
            WatermarkActivity activity = this.activity;
            int currentKind = this.kind;
            Uri fileUri = (Uri) obj;
            // Every kind other than 1 takes the default branch. It is written first, but that does
            // not affect matching.
            switch (currentKind) {
                default: {
                    int defaultPosition = WatermarkActivity.DEFAULT_POSITION;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    // A null result leaves all activity state untouched.
                    if (fileUri != null) {
                        String mimeType = WatermarkActivity.getMimeType(activity, fileUri);
                        // imageUri and logoBitmap are set before the MIME check, so they change
                        // even when the MIME type is null and nothing else happens.
                        activity.imageUri = fileUri;
                        activity.logoBitmap = WatermarkActivity.copyBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.gallery_signature));
                        if (mimeType != null) {
                            // Case-sensitive substring match: "application/pdf" takes the PDF
                            // route, while "image/jpeg" or an upper-case "PDF" falls to the bitmap
                            // route.
                            if (kotlin.text.StringsKt.contains(mimeType, "pdf", false)) {
                                // Clearing isDocumentLoaded makes a later done click launch
                                // WatermarkInitViewsTwo.
                                activity.isDocumentLoaded = false;
                                activity.loadImageFromPath();
                            } else {
                                activity.isDocumentLoaded = true;
                                SecondaryLayoutViews mainBinding = activity.binding;
                                // Each binding read throws UninitializedPropertyAccessException
                                // naming "binding" if it is still null, before any panel is
                                // changed.
                                if (mainBinding == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                mainBinding.rightPanel.setVisibility(View.GONE);
                                SecondaryLayoutViews mainBinding3 = activity.binding;
                                if (mainBinding3 == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                mainBinding3.leftPanel.setVisibility(View.VISIBLE);
                                SecondaryLayoutViews mainBinding4 = activity.binding;
                                if (mainBinding4 == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                mainBinding4.scrollContainer.setVisibility(View.VISIBLE);
                                activity.menuItemVisible = true;
                                ContentResolver contentResolver = activity.getContentResolver();
                                // Reads imageUri back from the activity; it holds fileUri,
                                // assigned a few lines above.
                                Uri it = activity.imageUri;
                                if (it != null) {
                                    // The full image is decoded synchronously here, before
                                    // listeners are wired and the first preview is drawn.
                                    activity.baseBitmap = MediaStore.Images.Media.getBitmap(contentResolver, it);
                                    activity.setupClickListeners();
                                    WatermarkActivity.updatePreview(activity);
                                    activity.updateMenuVisibility();
                                    WatermarkViewModel viewModel2 = activity.viewModel;
                                    // After a new image is shown, the tool type is reset to Text
                                    // through the view model's state.
                                    if (viewModel2 != null) {
                                        viewModel2.getToolTypeState().setValue(WatermarkType.Text);
                                    } else {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uri");
                                    throw null;
                                }
                            }
                        }
                    }
                    return;
                }
                case 1: {
                    int defaultPosition = WatermarkActivity.DEFAULT_POSITION;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    if (fileUri != null) {
                        // Kind 1 asks the resolver directly and gives special handling only to an
                        // exact "image/png".
                        String mimeType2 = activity.getContentResolver().getType(fileUri);
                        Bitmap loaded = null;
                        if (mimeType2 != null && mimeType2.equals("image/png")) {
                            Bitmap b = WatermarkActivity.loadBitmapWithRotation(activity, fileUri);
                            // If loading the PNG returns null, stampBitmap becomes null.
                            if (b != null) {
                                // Flatten the PNG onto a white background.
                                Bitmap createBitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
                                Canvas canvas = new Canvas(createBitmap);
                                canvas.drawColor(-1);
                                // Drawn at 0,0 onto a bitmap of identical size, so the PNG fills
                                // the canvas with no scaling.
                                canvas.drawBitmap(b, 0.0f, 0.0f, null);
                                loaded = createBitmap;
                            }
                        } else {
                            loaded = WatermarkActivity.loadBitmapWithRotation(activity, fileUri);
                        }
                        activity.stampBitmap = loaded;
                        SecondaryLayoutViews mainBinding5 = activity.binding;
                        if (mainBinding5 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The crop view shows the original Uri, not the flattened bitmap kept in
                        // stampBitmap.
                        mainBinding5.cropImage.setImageURI(fileUri);
                        SecondaryLayoutViews mainBinding7 = activity.binding;
                        if (mainBinding7 != null) {
                            mainBinding7.widthLabel.setText(activity.getString(R.string.pdf_thumbnail_is_uploaded));
                            // The preview is redrawn only after stampBitmap and the label are both
                            // set.
                            WatermarkActivity.updatePreview(activity);
                            return;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int defaultPosition = WatermarkActivity.DEFAULT_POSITION;
        WatermarkActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        if (menuItem.getItemId() == R.id.doneButton) {
            // Each click builds a new scope on Dispatchers.IO. Non-PDF images run
            // WatermarkInitViewsOne and PDFs run WatermarkInitViewsTwo.
            if (activity.isDocumentLoaded) {
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WatermarkInitViewsOne(activity, null));
            } else {
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WatermarkInitViewsTwo(activity, null));
            }
        }
        return true;
    }

    // Lets checked exceptions from the callback propagate without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves as is. The
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
