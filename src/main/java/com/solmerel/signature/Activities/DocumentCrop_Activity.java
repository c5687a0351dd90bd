/*
 * Lets the user crop and tune a document image held in AppSettings.previewBitmap. onCreate gives
 * the unmodified bitmap to the crop view for corner picking and shows it through BitmapAdjuster at
 * the seek bar's intensity. originalBitmap keeps the unadjusted source, so every intensity change
 * starts from it instead of stacking adjustments. onClick routes by view id and writes results to
 * the static AppSettings.previewBitmap and AppState.croppedBitmap rather than into an intent.
 * Rotation replaces the shared bitmap, so the crop view, originalBitmap and AppSettings are
 * updated together.
 */
package com.solmerel.signature.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.solmerel.signature.R;
import com.solmerel.signature.queenscanner.process.view.ProcessImageActivity;

import me.pqpo.smartcropperlib.view.CropImageView;

import app.common.AppSettings;
import app.common.BitmapAdjuster;
import graphics.MatrixUtils;

import app.common.ActivityHelper;
import state.AppState;

import scanner.DocumentScanner;

public class DocumentCrop_Activity extends Base_Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {


    public CropImageView cropView;
    public SeekBar intensityBar;
    public Bitmap originalBitmap;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.process_activity_crop);
        new ActivityHelper(this);
        AppState.applyTheme(this, R.color.colorPrimaryDark);
        ImageView navigateBack = findViewById(R.id.crop_back);
        intensityBar = findViewById(R.id.seekBar);
        ImageView done = findViewById(R.id.back);
        ImageView process = findViewById(R.id.doneClick);
        ImageView save = findViewById(R.id.correctClick);
        cropView = findViewById(R.id.real_corp_iv);
        ImageView reset = findViewById(R.id.resetClick);
        LinearLayout rotate = findViewById(R.id.rotateClick);
        LinearLayout undo = findViewById(R.id.undoClick);

        // Without a preview bitmap the crop view stays empty and originalBitmap stays null.
        if (AppSettings.previewBitmap != null) {
            cropView.setImageToCrop(AppSettings.previewBitmap);
            originalBitmap = AppSettings.previewBitmap;
            // 20 matches the starting seek bar value set below.
            cropView.setImageBitmap(BitmapAdjuster.adjust(originalBitmap, (float) 20));

        }

        // Progress is set before the listener is attached, so this initial 20 does not trigger
        // onProgressChanged and a second adjustment.
        intensityBar.setProgress(20);
        intensityBar.setOnSeekBarChangeListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resetClick:
                cropView.setFullImgCrop();
                break;
            case R.id.correctClick:
                // Crops only when the crop view reports a usable selection; otherwise the tap does
                // nothing. The activity then finishes with RESULT_OK if a bitmap came back and
                // RESULT_CANCELED if crop returned null.
                if (cropView.canRightCrop()) {
                    AppSettings.previewBitmap = cropView.crop();
                    AppState.croppedBitmap = cropView.crop();
                    if (AppState.croppedBitmap != null) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }
                break;
            case R.id.doneClick:
                // Stores the crop in both static fields, opens ProcessImageActivity with no extras
                // and closes this screen.
                if (cropView.canRightCrop()) {
                    AppSettings.previewBitmap = cropView.crop();
                    AppState.croppedBitmap = AppSettings.previewBitmap;
                    String path = DocumentScanner.lastPath;
                    Intent intent = new Intent(this, ProcessImageActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.rotateClick:
                Bitmap origin = AppSettings.previewBitmap;
                Matrix matrix = MatrixUtils.rotationMatrix(90.0F);
                // The rotated copy is made before the source is recycled, since createBitmap reads
                // from it; if the matrix turns by 90 degrees, a 1000x1500 image becomes 1500x1000.
                Bitmap rotateBitmap = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
                // originalBitmap pointed at this same bitmap, so both references are moved to the
                // rotated copy right after.
                AppSettings.previewBitmap.recycle();
                System.gc();
                AppSettings.previewBitmap = rotateBitmap;
                originalBitmap = rotateBitmap;
                cropView.setImageToCrop(rotateBitmap);
                cropView.setImageBitmap(BitmapAdjuster.adjust(originalBitmap, (float) intensityBar.getProgress()));
                // Earlier crop points were placed on the unrotated image, so the selection is
                // reset to the full image.
                cropView.setFullImgCrop();

                Log.e("DocumentCrop_Activity", "onClick: Rotate");
                break;
            case R.id.undoClick:
                // Replaces the stored bitmap with the current crop but leaves the view and
                // originalBitmap unchanged.
                if (cropView.canRightCrop()) {
                    AppSettings.previewBitmap = cropView.crop();
                }
                break;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each change adjusts originalBitmap from scratch with the new progress; moving from 20 to
        // 35 applies 35 to the source, not 15 on top of 20.
        if (seekBar.getId() == R.id.seekBar) {
            cropView.setImageBitmap(BitmapAdjuster.adjust(originalBitmap, (float) progress));
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
