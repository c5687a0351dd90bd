/*
 * Screen for drawing a signature on a DrawSignView and saving it. The options menu opens
 * single-choice dialogs for pen color and pen width, and their listeners update the view and the
 * index fields used to preselect each dialog. Reset clears the view's canvas, and done saves to
 * DocumentScanner.signaturePath and finishes with RESULT_OK. penColors stays null until initData
 * has run, so a color can only be applied after that.
 */
package signature.paint;

import android.graphics.PorterDuff;
import android.view.Menu;
import android.view.MenuItem;

import app.base.BaseActivity;
import scanner.DocumentScanner;

import com.solmerel.signature.R;
import com.solmerel.signature.queenscanner.sign.view.DrawSignView;

import java.io.IOException;

public final class SignDrawActivity extends BaseActivity {
    public DrawSignView signView;
    public int widthIndex = 0;
    public int colorIndex = 0;
    /**
     * Labels shown in the color dialog; each index lines up with the same index in penColors.
     */
    public final String[] colorNames = new String[]{"Black", "Red", "Blue", "Green", "Purple", "Yellow"};
    public int[] penColors;
    /**
     * Width labels are parsed to integers when chosen, so each label must stay a plain number.
     */
    public final String[] widthNames = new String[]{"6", "10", "20", "30", "40", "45", "50", "60", "70", "80"};

    @Override
    public final int getLayoutId() {
        return 2131558509;
    }

    @Override
    public final void initData() {
        // Filled in colorNames order: the fixed values are opaque ARGB ints, and the fifth value
        // comes from a color resource.
        this.penColors = new int[]{-16777216, -65536, -16776961, -16711936, getResources().getColor(2131100531), -256};
    }

    @Override
    public final void initViews() {
        setTitle("Sign");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.signView = (DrawSignView) findViewById(R.id.sign_view);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689491, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        androidx.appcompat.app.AlertDialog.Builder builder;
        androidx.appcompat.app.AlertDialog dialog;
        switch (item.getItemId()) {
            case R.id.color /*2131364103*/:
                builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(2131951850);
                int selectedColor = this.colorIndex;
                String[] colors = this.colorNames;
                PenColorListener penColorListener = new PenColorListener(this);
                builder.setSingleChoiceItems(colors, selectedColor, penColorListener);
                dialog = builder.create();
                dialog.show();
                break;
            case R.id.done /*2131364104*/:
                // Nothing is saved while the view has no cached bitmap; the item then falls
                // through to the superclass.
                if (this.signView.getCachebBitmap() != null) {
                    try {
                        this.signView.save(DocumentScanner.signaturePath);
                        setResult(RESULT_OK);
                        finish();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                } else {
                    return super.onOptionsItemSelected(item);
                }
            case R.id.pen_width /*2131364105*/:
                builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(2131951856);
                int selectedWidth = this.widthIndex;
                String[] widths = this.widthNames;
                PenWidthListener penWidthListener = new PenWidthListener(this);
                builder.setSingleChoiceItems(widths, selectedWidth, penWidthListener);
                dialog = builder.create();
                dialog.show();
                break;
            case R.id.reset /*2131364102*/:
                DrawSignView drawSignView = this.signView;
                // Reset does nothing while the view's canvas is still null.
                if (drawSignView.canvas != null) {
                    drawSignView.hasSignature = false;
                    drawSignView.paint.setColor(drawSignView.penColor);
                    // CLEAR mode erases every pixel whatever the given color, leaving the bitmap
                    // transparent.
                    drawSignView.canvas.drawColor(drawSignView.backgroundColor, PorterDuff.Mode.CLEAR);
                    drawSignView.paint.setColor(drawSignView.penColor);
                    drawSignView.invalidate();
                    break;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
