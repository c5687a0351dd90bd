/*
 * Reports a failed background task to the user as a short toast on the image OCR screen. Both
 * modes show the same generic error message.
 */
package app.pdf.tasks;

import android.widget.Toast;

import com.solmerel.signature.R;
import com.solmerel.signature.NewUI.ImageOcrActivity;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

/* Shows an error toast when the task fails */
public final class ImageOcrFailureListener implements OnFailureListener {
    /**
     * Any value picks a branch, but mode 0 and every other value produce the same toast.
     */
    public final int mode;
    public final ImageOcrActivity activity;

    public ImageOcrFailureListener(ImageOcrActivity imageOcrActivity, int mode) {
        this.mode = mode;
        this.activity = imageOcrActivity;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        ImageOcrActivity imageOcrActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = ImageOcrActivity.DEFAULT_RESULT_CODE;
                Intrinsics.checkNotNullParameter(imageOcrActivity, "this$0");
                Intrinsics.checkNotNullParameter(exc, "e");
                // The user sees only a generic message, not the
                // exception's details.
                Toast.makeText(imageOcrActivity, imageOcrActivity.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                return;
            // Modes other than 0 fall here and also show only the generic error text.
            default:
                int i2 = ImageOcrActivity.DEFAULT_RESULT_CODE;
                Intrinsics.checkNotNullParameter(imageOcrActivity, "this$0");
                Intrinsics.checkNotNullParameter(exc, "e");
                Toast.makeText(imageOcrActivity, imageOcrActivity.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
