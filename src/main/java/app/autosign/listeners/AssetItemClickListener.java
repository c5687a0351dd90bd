/*
 * Turns a tap on an asset grid cell into a new sticker on the activity's sticker view. The tapped
 * item is opened as an asset path, decoded to a bitmap and wrapped as a drawable sticker. If the
 * activity holds a gradient swatch, a gradient sized to the current sticker is applied to it.
 * Otherwise the activity's default colour tints the stickers. The sheet passed in is dismissed
 * only after all of this finishes without an IO error.
 */
package app.autosign.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import app.gradient.GradientSwatch;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.StickerHelper;

import com.solmerel.signature.ImranEditor.sticker.StickerView;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.io.InputStream;

/**
 * Item click listener for the asset GridView.
 * Adds the tapped asset as a sticker and tints it with the current gradient or colour.
 */
public final class AssetItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The activity supplies the asset manager, sticker view, gradient swatch and default colour,
     * and dialog is the sheet that holds the grid.
     */
    public final AutoSignActivity activity;
    public final BottomSheetDialog dialog;

    public AssetItemClickListener(AutoSignActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The adapter's item must be a String asset path, because any other item type fails
            // this cast with a ClassCastException.
            InputStream bitmap = activity.hostActivity.getAssets().open((String) parent.getItemAtPosition(position));
            Bitmap bmp = BitmapFactory.decodeStream(bitmap);
            bitmap.close();
            activity.stickerView.addSticker(new DrawableSticker(activity, new BitmapDrawable(activity.getResources(), bmp)));
            
            // A stored gradient swatch takes priority over the solid colour, and the colour branch
            // runs only when no swatch is set.
            if (activity.gradientSwatch != null) {
                StickerView stickerView = activity.stickerView;
                Sticker sticker = stickerView.getCurrentSticker();
                GradientSwatch swatch = activity.gradientSwatch;
                Sticker cs1 = activity.stickerView.getCurrentSticker();
                // Gradient size is the sticker's width times its matrix scale, truncated to int:
                // scale 1.5 with width 101 gives 151.5, stored as 151.
                int width = (int) (cs1.getScale(cs1.matrix) * cs1.getWidth());
                Sticker cs2 = activity.stickerView.getCurrentSticker();
                LinearGradient gradient = swatch.createGradient(width, (int) (cs2.getScale(cs2.matrix) * cs2.getHeight2()));
                StickerHelper.applyGradient(stickerView, sticker, gradient);
            } else {
                int color = activity.defaultColor;
                // A default colour of black skips the tint call entirely.
                if (color != Color.BLACK) {
                    StickerHelper.tintStickers(activity.stickerView, color);
                }
            }
            this.dialog.dismiss();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
