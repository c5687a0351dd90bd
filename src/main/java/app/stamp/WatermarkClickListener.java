/*
 * Routes clicks from the image watermark controls to the matching editor, chosen by the action
 * code fixed at construction. Two branches open a ProgressSheetFragment configured through the
 * keys title, currentProgress, minProgress and maxProgress and seeded from the activity's current
 * value. The other branches open a position picker, a color picker or the signature dialog, or run
 * a review flow before the text prompt. Each sheet is shown through the activity's fragment
 * manager under its own tag.
 */
package app.stamp;

import android.os.Bundle;
import android.view.View;

import com.solmerel.signature.Activities.WaterMark.ImageWatermarkActivity;

import app.review.ReviewHelper;

public final class WatermarkClickListener implements View.OnClickListener {

    public final int action;

    public final ImageWatermarkActivity activity;

    public WatermarkClickListener(ImageWatermarkActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:{
                ImageWatermarkActivity imageWatermarkActivity = activity;
                int currentAngle = imageWatermarkActivity.getRotationAngle();
                ProgressSheetFragment dialog = new ProgressSheetFragment();
                Bundle args = new Bundle();
                args.putString("title", "ROTATION ANGLE");
                args.putInt("currentProgress", currentAngle);
                // The activity's current angle is passed unchanged, even if it falls outside 1 to
                // 100.
                args.putInt("minProgress", 1);
                args.putInt("maxProgress", 100);
                dialog.setArguments(args);
                // Each new progress sheet replaces the previous one in the activity's dialog, so the
                // activity only holds the latest.
                imageWatermarkActivity.dialog = dialog;
                // The tag RotationAngle lets the fragment manager find this sheet later.
                dialog.show(imageWatermarkActivity.getSupportFragmentManager(), "RotationAngle");
                break;
            }
            case 1:{
                ImageWatermarkActivity imageWatermarkActivity = activity;
                int selectedPosition = imageWatermarkActivity.getPositionIndex();
                SpinnerSheet bottomSheet = new SpinnerSheet();
                Bundle args = new Bundle();
                // The current position index travels under the generic key param1, which
                // SpinnerSheet has to read under that same key.
                args.putInt("param1", selectedPosition);
                bottomSheet.setArguments(args);
                bottomSheet.show(imageWatermarkActivity.getSupportFragmentManager(), "watermarkpos");
                break;
            }
            case 2:{
                ImageWatermarkActivity imageWatermarkActivity = activity;
                // The text prompt is deferred to the review callback, so it appears only after
                // ReviewHelper reports that the review flow finished.
                ReviewHelper.getInstance(imageWatermarkActivity).launchReview(new ReviewHelper.ReviewCallback() {
                    @Override
                    public void onReviewFinished() {
                        imageWatermarkActivity.promptWatermarkText();
                    }
                });
                break;
            }
            case 3:{
                ImageWatermarkActivity imageWatermarkActivity = activity;
                ColorPickerSheet bottomSheet = new ColorPickerSheet();
                Bundle args = new Bundle();
                // The bundle is empty; ColorPickerSheet's onCreate checks for a signature string,
                // which is absent here.
                bottomSheet.setArguments(args);
                bottomSheet.show(imageWatermarkActivity.getSupportFragmentManager(), "colorImgWatermark");
                break;
            }
            case 4:{
                ImageWatermarkActivity imageWatermarkActivity = activity;
                imageWatermarkActivity.showSignatureDialog();
                break;
            }
            default:{
                ImageWatermarkActivity imageWatermarkActivity = activity;
                int currentSize = imageWatermarkActivity.getWatermarkSize();
                ProgressSheetFragment dialog = new ProgressSheetFragment();
                Bundle args = new Bundle();
                args.putString("title", "WATERMARK SIZE");
                args.putInt("currentProgress", currentSize);
                args.putInt("minProgress", 1);
                // Size uses a wider range, 1 to 400, than the rotation sheet, which stops at 100.
                args.putInt("maxProgress", 400);
                dialog.setArguments(args);
                imageWatermarkActivity.dialog = dialog;
                dialog.show(imageWatermarkActivity.getSupportFragmentManager(), "WatermarkSize");
                break;
            }
        }
    }
}
