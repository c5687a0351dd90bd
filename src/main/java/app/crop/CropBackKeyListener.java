/*
 * Acts as a dialog key listener that cancels and closes a CropImageActivity: releasing the back
 * key sets the cancelled result and finishes the activity.
 */
package app.crop;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.canhub.cropper.CropImageActivity;

public final class CropBackKeyListener implements DialogInterface.OnKeyListener {
  public final CropImageActivity activity;

  public CropBackKeyListener(CropImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
    CropImageActivity activity = this.activity;
    String cropConstant = CropImageActivity.BUNDLE_KEY_TMP_URI;
    // This acts only when back is released.
    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
      activity.setResultCancel();
      activity.finish();
    }
    // Returning true for every key marks each one as handled, so the dialog never processes back
    // or any other key itself.
    return true;
  }
}
