/*
 * Runs when the user confirms a discard dialog on the polygon screen. It deletes the files of the
 * unsaved crop entries, then either reopens the capture activity in edit mode or finishes with a
 * close request. Each entry's saved flag decides whether its file survives, and the launching
 * intent's "editMode" extra decides where control goes next.
 */
package app.pdf.tasks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.solmerel.signature.NewUI.PolygonViewScreen;
import com.solmerel.signature.NewUI.TakePicturesActivity;

import app.enhance.CropData;
import app.pdf2.ImageUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class DiscardImagesListener implements DialogInterface.OnClickListener {

    public final PolygonViewScreen screen;

    public DiscardImagesListener(PolygonViewScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PolygonViewScreen polygonViewScreen = screen;
        ExecutorService executorService = ImageUtils.singleThreadExecutor;
        List<CropData> cropDataList = polygonViewScreen.adapter.items;

        if (cropDataList.size() > 0) {
            for (CropData cropData : cropDataList) {
                // Entries already marked saved keep their file; every other entry's file is
                // deleted.
                if (cropData.saved) continue;
                try {
                    cropData.file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // getExtras() returns null when the intent carries no extras, so it is checked before the
        // flag is read.
        if (polygonViewScreen.getIntent().getExtras() != null && polygonViewScreen.getIntent().getExtras().getBoolean("editMode")) {
            Intent takePictureIntent = new Intent(polygonViewScreen, TakePicturesActivity.class);
            takePictureIntent.putExtra("projectUuid", polygonViewScreen.getIntent().getExtras().getString("projectUuid"));
            takePictureIntent.putExtra("editMode", true);
            takePictureIntent.setData(polygonViewScreen.getIntent().getData());
            // Request code 9090 lets the screen tell this launch's result apart from others.
            polygonViewScreen.startActivityForResult(takePictureIntent, 9090);
        } else {
            Intent intent = new Intent();
            intent.putExtra("closeActivity", true);
            polygonViewScreen.setResult(Activity.RESULT_OK, intent);
            polygonViewScreen.finish();
        }
    }
}
