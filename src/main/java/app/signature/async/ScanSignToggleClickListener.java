/*
 * One listener for three tool buttons of the signature screen, chosen by the action int. Each
 * instance holds three images, and after its own work every branch shows the first image and hides
 * the second and third. Action 0 toggles the threshold mode. Action 1 turns the current brush into
 * an eraser and toggles the tools panel from the pen icon's state. Any other value shows the
 * drawing view and sets pen mode from the text button's state.
 */
package app.signature.async;

import android.view.View;
import android.widget.ImageView;

import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;

public final class ScanSignToggleClickListener implements View.OnClickListener {
    public final int action;

    public final ImageView firstImage;

    public final ScanSignActivity activity;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public ScanSignToggleClickListener(ScanSignActivity scanSignActivity, ImageView imageView, ImageView imageView2, ImageView imageView3, int i) {
        this.action = i;
        this.activity = scanSignActivity;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
    }

    private final void onThresholdClick(View view) {
        ScanSignActivity scanSignActivity = this.activity;
        // Flip the stored flag and apply the new value
        scanSignActivity.setThresholdMode(scanSignActivity.thresholdEnabled ^= true);
        this.firstImage.setVisibility(View.VISIBLE);
        this.secondImage.setVisibility(View.GONE);
        this.thirdImage.setVisibility(View.GONE);
        this.activity.markerPanel.setVisibility(View.GONE);
    }

    private final void onToolsClick(View view) {
        ScanSignActivity scanSignActivity = this.activity;
        // The eraser flag is set on every tools click, whether the panel opens or closes.
        scanSignActivity.signatureView.rasmContext.currentBrush.eraser = true;
        // The panel shows when the pen icon is not selected, so its visibility is the opposite of
        // that state.
        scanSignActivity.setToolsVisible(!scanSignActivity.penIcon.isSelected());
        this.activity.clearHighlight();
        this.firstImage.setVisibility(View.VISIBLE);
        this.secondImage.setVisibility(View.GONE);
        this.thirdImage.setVisibility(View.GONE);
    }

    private final void onPenClick(View view) {
        ScanSignActivity scanSignActivity = this.activity;
        scanSignActivity.signatureView.setVisibility(View.VISIBLE);
        // Pen mode is on exactly when the text button is not selected.
        this.activity.setPenMode(!scanSignActivity.textButton.isSelected());
        this.firstImage.setVisibility(View.VISIBLE);
        this.secondImage.setVisibility(View.GONE);
        // The pen branch also hides the bottom panel and the marker panel.
        this.activity.bottomPanel.setVisibility(View.GONE);
        this.thirdImage.setVisibility(View.GONE);
        this.activity.markerPanel.setVisibility(View.GONE);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                onThresholdClick(view);
                return;
            case 1:
                onToolsClick(view);
                return;
            default:
                onPenClick(view);
                return;
        }
    }
}
