package com.solmerel.signature.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solmerel.signature.R;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import shapes.CircleStamp;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Stamp maker: a stamp saved as PNG with its JSON opens again as the same stamp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StampMakerTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedStampReloadsFromItsJson() {
        StampMakerActivity maker = Robolectric.buildActivity(StampMakerActivity.class).setup().get();
        idle();
        maker.findViewById(R.id.addCircleButton).performClick();
        idle();
        CircleStamp made = (CircleStamp) maker.stampView.getStampsToDraw().get(0);
        float radius = made.radius, x = made.getPosition().x, y = made.getPosition().y;
        int stroke = made.strokeColor;
        shadowOf(maker).clickMenuItem(R.id.action_export);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_sign_save_layout).performClick();
        idle();
        File png = new File(maker.getExternalFilesDir("Stamps"), "Stamp1.png");
        assertTrue(png.length() > 0);
        assertTrue(new File(maker.getFilesDir(), "Stamp1.json").exists());

        // The Stamps tab opens a stamp with the file's name less its extension.
        StampMakerActivity reopened = Robolectric.buildActivity(StampMakerActivity.class,
                new Intent().putExtra("filepath", "Stamp1")).setup().get();
        idle();
        assertEquals(1, reopened.stampView.getStampsToDraw().size());
        CircleStamp loaded = (CircleStamp) reopened.stampView.getStampsToDraw().get(0);
        assertEquals(stroke, loaded.strokeColor);
        assertEquals(radius, loaded.radius, radius * 0.02f);
        assertEquals(x, loaded.getPosition().x, 2f);
        assertEquals(y, loaded.getPosition().y, 2f);
    }
}
