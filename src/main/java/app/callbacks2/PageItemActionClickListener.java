/*
 * Runs one action for a page in the page slider, picked by a fixed mode. Mode 0 loads the filtered
 * image into a bitmap target, mode 1 deletes the page's three image files and starts
 * PageOptionsCoroutine, and any other mode shares the filtered file. The two-argument constructor
 * always uses mode 0.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.view.View;

import app.adapters.FileSharer;
import app.document.db.Page;
import com.solmerel.signature.DocumentScanner.PageSliderActivity;

import java.io.File;

public final class PageItemActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Page page;
    public final PageSliderActivity activity;


    public PageItemActionClickListener(Page pageRecord, PageSliderActivity pageSliderActivity) {
        this.mode = 0;
        this.page = pageRecord;
        this.activity = pageSliderActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Page pageRecord = this.page;
        PageSliderActivity pageSliderActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Load the filtered page image as a bitmap and hand it to the target
                com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(view).asBitmap().load(pageRecord.filteredImageUri).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                // Disk caching is off, so each click rereads the file from storage; the bitmap
                // goes to ImageLoadTarget in its mode 0.
                requestBuilder.into(new ImageLoadTarget(pageSliderActivity, 0));
                break;
            case 1:
                // The image URI fields are used as plain file paths. Each file is removed only if
                // present, so a missing one is skipped without error.
                File file = new File(pageRecord.originalImageUri);
                if (file.exists()) {
                    file.delete();
                }
                File file2 = new File(pageRecord.croppedImageUri);
                if (file2.exists()) {
                    file2.delete();
                }
                File file3 = new File(pageRecord.filteredImageUri);
                if (file3.exists()) {
                    file3.delete();
                }
                // The files are deleted before the coroutine is launched on a new main-dispatcher
                // scope, so the coroutine starts after they are gone.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PageOptionsCoroutine(pageSliderActivity, pageRecord, null));
                break;
            default:
                new FileSharer(pageSliderActivity).share(new File(pageRecord.filteredImageUri));
                break;
        }
    }

    public PageItemActionClickListener(PageSliderActivity pageSliderActivity, Page pageRecord, int i) {
        this.mode = i;
        this.activity = pageSliderActivity;
        this.page = pageRecord;
    }
}
