package actions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;

import com.solmerel.signature.Activities.PaintActivity;

import app.editor.EditState;
import saving.ImageSaver;
import state.AppState;

/**
 * Finishes a save of the paint screen (kind 24): once the saver reports, the drawn picture goes
 * back to the screen that opened the paint screen as AppState.croppedImage, with "isCrop" set in
 * the result. It listens to the saver's result as soon as it is made.
 */
public class ActionDispatcher implements Observer<ImageSaver.Result> {
    public final int kind;
    public final PaintActivity activity;
    private boolean done;

    public ActionDispatcher(int kind, PaintActivity activity) {
        this.kind = kind;
        this.activity = activity;
        if (activity.imageSaver != null) {
            activity.imageSaver.resultData.observe(activity, this);
        }
    }

    @Override
    public void onChanged(ImageSaver.Result result) {
        if (done || activity.isFinishing()) {
            return;
        }
        done = true;
        if (activity.binding != null && activity.binding.progressBar != null) {
            activity.binding.progressBar.setVisibility(View.GONE);
        }
        // The picture is handed back even when the gallery copy could not be written.
        Bitmap bitmap = activity.photoEditor != null ? activity.photoEditor.renderBitmap() : null;
        if (bitmap != null) {
            Uri uri = AppState.editingImage != null ? AppState.editingImage.imageUri : null;
            AppState.croppedImage = new EditState(bitmap, bitmap, uri);
            Intent data = new Intent();
            data.putExtra("isCrop", true);
            activity.setResult(Activity.RESULT_OK, data);
        }
        activity.finish();
    }
}
