/*
 * Four independent checks under Robolectric with native graphics. First, extractSignature keeps
 * dark ink in a chosen colour and clears light paper. Second, BitmapHelper.createWatermark puts
 * red text in the top-right corner of a copy, leaving the bottom-left and the source bitmap white.
 * Third, a touch stroke on RasmView lands in its colour along the path and records one undo entry.
 * Fourth, PasscodeView in set mode reports a new PIN only after a matching confirmation. Each test
 * builds its own bitmaps or views, so there is no shared state or call order between them.
 */
package signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.bitmap.Alignment;
import app.bitmap.BitmapHelper;
import app.bitmap.BitmapSource;
import brushconfig.Brush;
import brushes.BrushType;
import com.raed.rasmview.RasmView;
import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import com.solmerel.signature.PasswordLib.PasscodeView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Rules the signing screens rest on: threshold, watermark placement, drawing, PIN setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SigningRulesTest {

    /** Dark ink on light paper: ink stays opaque in the ink colour, paper becomes transparent. */
    @Test
    public void thresholdKeepsInkAndDropsPaper() {
        // A 40 by 20 light paper image with a dark square from 5 to 15 on both axes.
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(235, 230, 220));
        Paint ink = new Paint();
        ink.setColor(Color.rgb(20, 20, 30));
        new Canvas(photo).drawRect(5, 5, 15, 15, ink);

        // Pixel (10, 10) is inside the ink and must become opaque black; (30, 10) is paper and
        // must become fully transparent.
        Bitmap black = ScanSignActivity.extractSignature(photo, ScanSignActivity.DEFAULT_THRESHOLD, Color.BLACK);
        assertEquals(Color.BLACK, black.getPixel(10, 10));
        assertEquals(0, Color.alpha(black.getPixel(30, 10)));

        // The same photo with blue shows that the output colour comes from the argument, not from
        // the ink.
        Bitmap blue = ScanSignActivity.extractSignature(photo, ScanSignActivity.DEFAULT_THRESHOLD, Color.BLUE);
        assertEquals(Color.BLUE, blue.getPixel(10, 10));
        assertEquals(0, Color.alpha(blue.getPixel(2, 2)));
    }

    /** A text watermark in the top-right corner changes pixels there and nowhere else. */
    @Test
    public void watermarkGoesInTheChosenCorner() {
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        // Red "CONFIDENTIAL" text with TOP_RIGHT alignment; the other arguments are kept as given.
        BitmapSource source = new BitmapSource(picture, 30, Color.RED, Alignment.TOP_RIGHT, "CONFIDENTIAL",
                null, 255, 0, 10, 10);
        Bitmap out = new BitmapHelper(RuntimeEnvironment.getApplication()).createWatermark(source);
        boolean redTopRight = false;
        // Searches the right half of the top 60 rows for a strongly red pixel with little green;
        // the outer condition stops the search once one is found.
        for (int x = 200; x < 400 && !redTopRight; x++) {
            for (int y = 0; y < 60; y++) {
                int p = out.getPixel(x, y);
                if (Color.red(p) > 200 && Color.green(p) < 80) {
                    redTopRight = true;
                    break;
                }
            }
        }
        assertTrue(redTopRight);
        // The bottom-left block (x below 150, y from 150) must stay pure white, so the text is
        // drawn nowhere near it.
        for (int x = 0; x < 150; x++) {
            for (int y = 150; y < 300; y++) {
                assertEquals(Color.WHITE, out.getPixel(x, y));
            }
        }
        // The source picture is still white at (390, 20), so the watermark is drawn on a new
        // bitmap, not into the source.
        assertEquals(Color.WHITE, picture.getPixel(390, 20));
    }

    /** A finger stroke on the drawing view is drawn in the stroke colour where it went. */
    @Test
    public void strokeIsDrawnWhereTheFingerWent() {
        Context context = RuntimeEnvironment.getApplication();
        RasmView view = new RasmView(context);
        // Measure and layout give the view a 200 by 100 size; without them, it has no area to draw
        // the stroke in.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        view.rasmContext.setBrush(new Brush(BrushType.Pen));
        view.rasmContext.setStrokeColor(Color.BLUE);
        long t = SystemClock.uptimeMillis();
        // A horizontal stroke along y = 50 from x = 20 to x = 180, passing through x = 100 on the
        // move event.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 50, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 50, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 180, 50, 0));
        Bitmap drawing = view.rasmContext.exportBitmap();
        // OR-ing in 0xFF000000 forces full alpha, so only the RGB channels are compared with blue;
        // the alpha is checked on its own below.
        assertEquals(Color.BLUE, drawing.getPixel(100, 50) | 0xFF000000);
        assertTrue(Color.alpha(drawing.getPixel(100, 50)) > 200);
        // Pixel (100, 5) lies 45 px above the stroke and must stay transparent.
        assertEquals(0, Color.alpha(drawing.getPixel(100, 5)));
        // One finished down-to-up stroke adds one entry to the undo stack.
        assertEquals(1, view.rasmContext.signState.history.undoStack.size());
    }

    /** A new PIN must be typed twice the same; a different confirmation sets nothing. */
    @Test
    public void newPinNeedsMatchingConfirmation() {
        PasscodeView pad = new PasscodeView(RuntimeEnvironment.getApplication());
        // In set mode, the first four digits are the new PIN and the next four are its
        // confirmation.
        pad.mode = PasscodeView.MODE_SET;
        AtomicReference<String> set = new AtomicReference<>();
        pad.onPasscodeSet = set::set;
        // 1234 followed by 1111 does not match, so the callback must not fire.
        for (int d : new int[]{1, 2, 3, 4, 1, 1, 1, 1}) {
            pad.onDigit(d);
        }
        assertNull(set.get());
        // After the mismatch, the pad accepts a new pair; 1234 twice reports "1234".
        for (int d : new int[]{1, 2, 3, 4, 1, 2, 3, 4}) {
            pad.onDigit(d);
        }
        assertEquals("1234", set.get());
    }
}
