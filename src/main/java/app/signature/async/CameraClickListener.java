/*
 * One click listener shared by three camera-screen buttons, where the action int given at
 * construction picks the handler. Action 0 closes the screen, 1 launches the activity's image
 * picker, and any other value steps the flash mode. The flash handler keeps its position in the
 * activity's currentPage field and reads both iconIds and iconOrder at that index, so the two
 * arrays must line up.
 */
package app.signature.async;

import android.view.View;

import com.otaliastudios.cameraview.controls.Flash;
import com.solmerel.signature.Activities.ScanSign.CameraActivity;

public final class CameraClickListener implements View.OnClickListener {

    public final int action;

    public final CameraActivity activity;

    public CameraClickListener(CameraActivity cameraActivity, int i) {
        this.action = i;
        this.activity = cameraActivity;
    }

    private final void onCloseClick(View view) {
        CameraActivity cameraActivity = this.activity;
        int i = CameraActivity.DEFAULT_CODE;
        cameraActivity.finish();
    }

    private final void onGalleryClick(View view) {
        CameraActivity cameraActivity = this.activity;
        int i = CameraActivity.DEFAULT_CODE;
        String request = "image/*";
        cameraActivity.getPickImageLauncher().launch(request);
    }

    private final void onFlashClick(View view) {
        CameraActivity cameraActivity = this.activity;
        int i = CameraActivity.DEFAULT_CODE;
        // Cycle to the next flash mode
        int nextIndex = (cameraActivity.currentPage + 1) % cameraActivity.iconOrder.length;
        // The modulo wraps the index: with three modes, index 2 becomes (2 + 1) % 3 = 0.
        cameraActivity.currentPage = nextIndex;
        // iconIds is read at the same index, so it needs at least as many entries as iconOrder.
        cameraActivity.getBinding().flashButton.setImageResource(cameraActivity.iconIds[cameraActivity.currentPage]);
        int flashSetting = cameraActivity.iconOrder[cameraActivity.currentPage];
        // Mode code 0 sets flash off, 1 sets it on, and every other code falls through to auto.
        if (flashSetting == 0) {
            cameraActivity.getBinding().cameraView.setFlash(Flash.OFF);
        } else if (flashSetting != 1) {
            cameraActivity.getBinding().cameraView.setFlash(Flash.AUTO);
        } else {
            cameraActivity.getBinding().cameraView.setFlash(Flash.ON);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any action other than 0 or 1 is treated as the flash button.
        switch (action) {
            case 0:
                onCloseClick(view);
                return;
            case 1:
                onGalleryClick(view);
                return;
            default:
                onFlashClick(view);
                return;
        }
    }
}
