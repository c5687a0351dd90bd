/*
 * Routes each toolbar button, by the type it was built with, to the sticker view or the screen;
 * types with no case do nothing. Sharing renders the sticker view to a PNG in the cache and sends
 * it through the chooser as a content Uri.
 */
package app.autosign.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.view.View;

import androidx.core.content.FileProvider;

import com.solmerel.signature.ImranEditor.sticker.StickerView;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;

import app.sticker.Sticker;
import app.sticker.StickerStyleApplier;

/**
 * Toolbar of the typed-signature screen. Types: 0 puts back the last removed sticker, 1 aligns
 * text left, 2 aligns it right, 3 goes back, 6 shares the signature as a PNG, 7 removes the current
 * sticker, 8 opens the sign dialog to add text.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final AutoSignActivity activity;
    public final int type;

    public ToolbarClickListener(AutoSignActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        StickerView stickerView = activity.stickerView;
        switch (type) {
            case 0:
                stickerView.restoreRemoved();
                break;
            case 1:
                StickerStyleApplier.applyAlignment(stickerView, Layout.Alignment.ALIGN_NORMAL);
                stickerView.invalidate();
                break;
            case 2:
                StickerStyleApplier.applyAlignment(stickerView, Layout.Alignment.ALIGN_OPPOSITE);
                stickerView.invalidate();
                break;
            case 3:
                activity.onBackPressed();
                break;
            case 6:
                share(stickerView);
                break;
            case 7:
                Sticker current = stickerView.getCurrentSticker();
                // Removal happens only when a sticker is selected; with none selected, the tap
                // does nothing.
                if (current != null) {
                    stickerView.remove(current);
                }
                break;
            case 8:
                activity.editorView.openSignDialog(activity);
                break;
            default:
                break;
        }
    }

    private void share(StickerView stickerView) {
        // The file always has the same name in cache/share, so each share overwrites the previous
        // one.
        File dir = new File(activity.getCacheDir(), "share");
        dir.mkdirs();
        File file = new File(dir, "signature.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            stickerView.saveImage(out, Bitmap.CompressFormat.PNG);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The authority must match the file provider the app declares, built as the package name
        // plus ".provider", or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title leaves the chooser's title to the system.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
