/*
 * Lays a signature image over a photo and saves the result in place. initData reads the photo path
 * and finds the views, and initViews, which needs them, decodes the photo and the signature from
 * DocumentScanner.signaturePath, shows the photo and adds a CropOverlayView holding the signature
 * to the container. When done is chosen, the overlay's bounds in view pixels are mapped to photo
 * pixels, the signature is rescaled and drawn there, and the photo file is rewritten as JPEG.
 */
package app.edit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.base.BaseActivity;
import scanner.DocumentScanner;
import com.solmerel.signature.R;
import signature.paint.CropOverlayView;

public final class ImageEditActivity extends BaseActivity {
  /**
   * Path from the "imagePath" intent extra; the edited image is written back to this same path.
   */
  public String imagePath;

  public RelativeLayout container;

  public ImageView imageView;

  public Bitmap sourceBitmap;

  public Bitmap tempBitmap;

  public CropOverlayView cropOverlay;

  /**
   * Measured size of imageView; both values are read again when done is chosen, because the ones
   * taken in initViews can be zero if the view was not yet laid out.
   */
  public int viewWidth = 0;

  public int viewHeight = 0;

  /**
   * Returns a new bitmap of source's size and config, with source copied in and overlay drawn with
   * its top-left at (x, y) in source pixels, or null if either bitmap is null or recycled; source
   * is left unchanged.
   */
  public static Bitmap drawOverlay(Bitmap source, Bitmap overlay, int x, int y) {
    if (source == null || source.isRecycled() || overlay == null || overlay.isRecycled()) {
      return null;
    }
    Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
    Canvas canvas = new Canvas(result);
    canvas.drawBitmap(source, new Matrix(), null);
    canvas.drawBitmap(overlay, x, y, null);
    return result;
  }

  /**
   * Scales uniformly by the smaller of the two ratios, so the result fits within newWidth by
   * newHeight and keeps its aspect ratio; for a 400x200 source and 100x100 bounds the ratios are
   * 0.25 and 0.5, giving 100x50.
   */
  public static Bitmap scaleBitmap(Bitmap source, int newWidth, int newHeight) {
    int sourceWidth = source.getWidth();
    int sourceHeight = source.getHeight();
    float ratio = (newWidth + 0.0f) / sourceWidth;
    float heightRatio = (newHeight + 0.0f) / sourceHeight;
    if (ratio > heightRatio) {
      ratio = heightRatio;
    }
    Matrix m = new Matrix();
    m.postScale(ratio, ratio);
    return Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, m, true);
  }

  @Override
  public final int getLayoutId() {
    return 2131558433;
  }

  @Override
  public final void initViews() {
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    this.sourceBitmap = BitmapFactory.decodeFile(this.imagePath);
    this.tempBitmap = BitmapFactory.decodeFile(DocumentScanner.signaturePath);
    this.cropOverlay = new CropOverlayView(this);
    this.cropOverlay.setDrawable(new BitmapDrawable(this.tempBitmap));
    this.imageView.setImageBitmap(this.sourceBitmap);
    this.container.addView(this.cropOverlay);
    this.viewHeight = this.imageView.getMeasuredHeight();
    this.viewWidth = this.imageView.getMeasuredWidth();
  }

  @Override
  public final void initData() {
    this.imagePath = getIntent().getStringExtra("imagePath");
    this.container = (RelativeLayout) findViewById(R.id.container);
    this.imageView = (ImageView) findViewById(R.id.im_PaintView);
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(2131689487, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    Bitmap finalbitmap = null;
    if (item.getItemId() == R.id.action_done) {
      Bitmap bitmap = this.tempBitmap;
      int width = this.cropOverlay.getBitmapMatrix_right() - this.cropOverlay.getBitmapMatrix_left();
      int height = this.cropOverlay.getBitmapMatrix_right() - this.cropOverlay.getBitmapMatrix_left();
      // The target height follows the signature's aspect ratio: an overlay 300 wide and a 600x200
      // signature give 200*300/600 = 100, so scaledBitmap is 300x100 in view pixels.
      Bitmap scaledBitmap = scaleBitmap(bitmap, width, (this.tempBitmap.getHeight() * height) / this.tempBitmap.getWidth());
      this.viewWidth = this.imageView.getMeasuredWidth();
      this.viewHeight = this.imageView.getMeasuredHeight();
      // When the width ratio is the larger, it is the factor from view to photo pixels and the
      // image has gaps above and below; a 2000x1000 photo in a 1000x1000 view gives ratios 2 and
      // 1, so the factor is 2.
      if (((this.sourceBitmap.getWidth() * 1.0f) / this.viewWidth) > ((this.sourceBitmap.getHeight() * 1.0f) / this.viewHeight)) {
        Bitmap bitmap2 = this.tempBitmap;
        // The signature is rescaled from tempBitmap, not from scaledBitmap, to the overlay size
        // times the factor; 300x100 becomes 600x200.
        int width2 = (this.sourceBitmap.getWidth() * scaledBitmap.getWidth()) / this.viewWidth;
        int height2 = (this.sourceBitmap.getWidth() * scaledBitmap.getHeight()) / this.viewWidth;
        Bitmap scaledBitmap2 = scaleBitmap(bitmap2, width2, height2);
        Bitmap bitmap3 = this.sourceBitmap;
        int bitmapMatrix_left = this.cropOverlay.getBitmapMatrix_left();
        int width3 = this.sourceBitmap.getWidth();
        // Vertical gap of the letterboxed image inside the view
        float offsetY = (this.viewHeight * 1.0f) - ((this.sourceBitmap.getHeight() * 1.0f) * this.viewWidth) / width3;
        // x is left times the factor, and y is top minus half the vertical gap, times the factor;
        // in the example above offsetY is 1000 - 1000*1000/2000 = 500, so a top of 300 maps to
        // (300 - 250) * 2 = 100.
        finalbitmap = drawOverlay(bitmap3, scaledBitmap2, (this.sourceBitmap.getWidth() * bitmapMatrix_left) / this.viewWidth, (int) ((this.cropOverlay.getBitmapMatrix_top() - offsetY / 2.0f) * 1.0f * this.sourceBitmap.getWidth() / this.viewWidth));
      } else if (((1.0f * this.sourceBitmap.getWidth()) / this.viewWidth) == ((this.sourceBitmap.getHeight() * 1.0f) / this.viewHeight)) {
        Bitmap bitmap2 = this.tempBitmap;
        int width2 = (this.sourceBitmap.getWidth() * scaledBitmap.getWidth()) / this.viewWidth;
        int height2 = (this.sourceBitmap.getWidth() * scaledBitmap.getHeight()) / this.viewWidth;
        Bitmap scaledBitmap2 = scaleBitmap(bitmap2, width2, height2);
        Bitmap bitmap3 = this.sourceBitmap;
        int bitmapMatrix_left = this.cropOverlay.getBitmapMatrix_left();
        int sourceWidth = this.sourceBitmap.getWidth();
        int scaledLeft = bitmapMatrix_left * sourceWidth;
        int bitmapMatrix_top = this.cropOverlay.getBitmapMatrix_top();
        finalbitmap = drawOverlay(bitmap3, scaledBitmap2, scaledLeft / this.viewWidth, (this.sourceBitmap.getWidth() * bitmapMatrix_top) / this.viewWidth);
      } else if (((this.sourceBitmap.getWidth() * 1.0f) / this.viewWidth) < ((this.sourceBitmap.getHeight() * 1.0f) / this.viewHeight)) {
        Bitmap bitmap2 = this.tempBitmap;
        int width2 = (this.sourceBitmap.getHeight() * scaledBitmap.getWidth()) / this.viewHeight;
        int height2 = (this.sourceBitmap.getHeight() * scaledBitmap.getHeight()) / this.viewHeight;
        Bitmap scaledBitmap2 = scaleBitmap(bitmap2, width2, height2);
        Bitmap bitmap3 = this.sourceBitmap;
        int bitmapMatrix_left = this.cropOverlay.getBitmapMatrix_left();
        int height3 = this.sourceBitmap.getHeight();
        // Horizontal gap of the letterboxed image inside the view
        int height4 = bitmapMatrix_left - (int) (((this.viewWidth * 1.0f) - ((this.sourceBitmap.getWidth() * 1.0f) * this.viewHeight) / height3) / 2.0f);
        int width3 = this.sourceBitmap.getHeight();
        int scaledLeft = width3 * height4;
        int bitmapMatrix_top = this.cropOverlay.getBitmapMatrix_top();
        finalbitmap = drawOverlay(bitmap3, scaledBitmap2, scaledLeft / this.viewHeight, (this.sourceBitmap.getHeight() * bitmapMatrix_top) / this.viewHeight);
      }
      try {
        // The edited image is written as JPEG at quality 85 to a temporary file, which then
        // replaces the file at imagePath.
        BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(this.imagePath + ".tmp"));
        bitmap = finalbitmap;
        boolean written;
        try {
          written = bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
        } finally {
          // Closing in finally releases the stream even when compress throws, and flushes the
          // buffered bytes before the rename.
          fos.close();
        }
        // A false return from compress or a failed rename becomes an IOException, so it takes the
        // same failure path as a stream error.
        if (!written || !new File(this.imagePath + ".tmp").renameTo(new File(this.imagePath))) {
          throw new IOException("Could not write " + this.imagePath);
        }
        // On an exception a message is shown, and the activity
        // stays open.
        setResult(Activity.RESULT_OK);
        finish();
      } catch (FileNotFoundException e) {
        reportSaveFailure(e);
      } catch (IOException e) {
        reportSaveFailure(e);
      }
    } else if (item.getItemId() == 16908332) {
      onBackPressed();
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Deletes the temporary file so no partial output remains; the file at imagePath is untouched,
   * since the rename only follows a successful write.
   */
  private void reportSaveFailure(IOException e) {
    e.printStackTrace();
    new File(this.imagePath + ".tmp").delete();
    Toast.makeText(this, "Could not save the image", Toast.LENGTH_LONG).show();
  }
}
