/*
 * Lays out a view that has no size yet at 1080 by 1920 pixels, draws it into an ARGB_8888 bitmap
 * and writes that bitmap as a PNG to the given path.
 */
package com.solmerel.signature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;

/** Renders a view tree to PNG; needs @GraphicsMode(NATIVE) on the test class. */
public final class Screenshots {
    private Screenshots() {}

    public static File save(View root, String path) throws Exception {
        // A view that is already laid out keeps its own size; only a zero width or height triggers
        // the default layout, since createBitmap rejects zero dimensions.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        // Creating the parent folders first lets FileOutputStream open a path inside folders that
        // don't exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
