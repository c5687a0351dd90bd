/*
 * Routes clicks on the watermark source options of the image watermark screen, chosen by the
 * action code fixed at construction. One code opens a transparency sheet, two codes launch the
 * system image picker, one opens the stamp picker, and all remaining codes show the activity's
 * watermark-type dialog. The picker's result returns to the activity under its own pick-image
 * request code.
 */
package app.stamp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solmerel.signature.Activities.WaterMark.ImageWatermarkActivity;
import com.solmerel.signature.Utils.MyApplication;

import kotlin.jvm.internal.Intrinsics;

public final class WatermarkOptionClickListener implements View.OnClickListener {

    public final int action;

    public final ImageWatermarkActivity activity;

    public WatermarkOptionClickListener(ImageWatermarkActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:{
                ImageWatermarkActivity imageWatermarkActivity = activity;
                int currentAlpha = imageWatermarkActivity.getAlpha();
                ProgressSheetFragment dialog = new ProgressSheetFragment();
                Bundle args = new Bundle();
                args.putString("title", "TRANSPARENCY ALPHA");
                args.putInt("currentProgress", currentAlpha);
                args.putInt("minProgress", 1);
                // Alpha is offered between 1 and 100 and seeded with the activity's current value;
                // storing the sheet in activity.dialog leaves the activity holding this latest
                // one.
                args.putInt("maxProgress", 100);
                dialog.setArguments(args);
                imageWatermarkActivity.dialog = dialog;
                dialog.show(imageWatermarkActivity.getSupportFragmentManager(), "Alpha");
                break;
            }
            case 1:{
                ImageWatermarkActivity imageWatermarkActivity = activity;
                // The flag is raised before startActivityForResult, so it is already true when the
                // picker activity comes to the foreground.
                MyApplication.sharedInstance.activityTracker.activityStarted = true;
                Intent intentPick = new Intent("android.intent.action.PICK");
                intentPick.setType("image/*");
                imageWatermarkActivity.startActivityForResult(intentPick, imageWatermarkActivity.getPickImageRequestCode());
                break;
            }
            case 2:{
                ImageWatermarkActivity imageWatermarkActivity = activity;
                // Same picker flow and request code as action 1, so the activity cannot tell the
                // two apart by their result.
                MyApplication.sharedInstance.activityTracker.activityStarted = true;
                Intent intentPick = new Intent("android.intent.action.PICK");
                intentPick.setType("image/*");
                imageWatermarkActivity.startActivityForResult(intentPick, imageWatermarkActivity.getPickImageRequestCode());
                break;
            }
            case 3:{
                ImageWatermarkActivity imageWatermarkActivity = activity;
                StampPickerSheet fragment = new StampPickerSheet();
                fragment.show(imageWatermarkActivity.getSupportFragmentManager(), "stamp");
                break;
            }
            default:{
                ImageWatermarkActivity imageWatermarkActivity = activity;
                // The enum constant's name is stored as a plain string under the key type.
                String type = imageWatermarkActivity.getWatermarkType().name();
                String watermarkText = imageWatermarkActivity.getWatermarkText();
                TextStampSheet fragment = new TextStampSheet();
                Bundle args = new Bundle();
                args.putString("type", type);
                args.putString("text", watermarkText);
                fragment.setArguments(args);
                if (imageWatermarkActivity.WaterMarkdialog != null) {
                    imageWatermarkActivity.WaterMarkdialog.show(imageWatermarkActivity.getSupportFragmentManager(), "watermarkType");
                    break;
                } else {
                    // A null WaterMarkdialog is treated as an uninitialized lateinit property:
                    // Intrinsics throws UninitializedPropertyAccessException naming it, so throw
                    // null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("WaterMarkdialog");
                    throw null;
                }
            }
        }
    }
}
