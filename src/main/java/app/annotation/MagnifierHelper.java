/*
 * Captures the PDF view into an off-screen bitmap and draws an enlarged circular lens of part of
 * that capture, with a caller-supplied path on top, onto another canvas. scheduleCapture posts a
 * runnable that starts a MagnifierCaptureTask; the task has the view drawn on the handler's
 * thread, waits for it, then swaps the new bitmaps in under bitmapLock. drawMagnifier reads those
 * bitmaps under the same lock and draws nothing until a capture exists. isCapturing, also guarded
 * by bitmapLock, lets only one task capture at a time.
 */
package app.annotation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import app.pdf2.ImageUtils;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * Draws a magnified, circular view of the PDF view's content.
 */
public final class MagnifierHelper {
    public final PDFView pdfView;
    public final Paint paint;
    public final Path circlePath;
    /**
     * Latest full-size capture of the PDF view; the capture task replaces it together with
     * magnifyBufferBitmap under bitmapLock.
     */
    public Bitmap magnifyBitmap = null;
    /**
     * Scratch bitmap of the same size, overwritten on each drawMagnifier call with the capture
     * plus the caller's path.
     */
    public Bitmap magnifyBufferBitmap = null;
    public Runnable captureRunnable = null;
    /**
     * Bound to the looper of the thread that builds this helper; the capture runnables and the
     * pdfView.draw call run there.
     */
    public final Handler handler;
    public final Object bitmapLock = new Object();
    public boolean isCapturing = false;
    public final ArrayList<Canvas> canvases;

    public MagnifierHelper(PDFView pdfView) {
        this.circlePath = new Path();
        this.pdfView = pdfView;
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setColor(-3355444);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(5.0f);
        this.handler = new Handler();
        this.canvases = new ArrayList();
    }

    /**
     * Masks the bitmap to the circle inscribed in its width: an opaque circle is drawn on a
     * transparent canvas, then SRC_IN keeps source pixels only inside it. A 200x200 input gives a
     * circle of radius 100 centred at (100, 100), with transparent corners.
     */
    public static Bitmap circularCrop(Bitmap bitmap) {
        ExecutorService executorService = ImageUtils.singleThreadExecutor;
        final Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawCircle(((float) bitmap.getWidth()) / 2.0f, ((float) bitmap.getHeight()) / 2.0f, ((float) bitmap.getWidth()) / 2.0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return result;
    }

    public void recycleBitmaps() {
        synchronized (this.bitmapLock) {
            Bitmap bitmap = this.magnifyBitmap;
            if (bitmap != null) {
                bitmap.recycle();
                this.magnifyBitmap = null;
            }
            Bitmap bitmap2 = this.magnifyBufferBitmap;
            if (bitmap2 != null) {
                bitmap2.recycle();
                this.magnifyBufferBitmap = null;
            }
        }
    }

    public void drawMagnifier(Canvas canvas, RectF rectF, Path path, Paint paint) {
        Log.e("TAG", "showMagnify: lines");
        Paint paint2 = new Paint();
        paint2.setColor(-16711936);
        paint2.setStyle(Paint.Style.FILL);

        // Source square: the diagonal of the given rect, centred on it.
        final float diagonalSquared = (rectF.width() * rectF.width()) + (rectF.height() * rectF.height());
        // The source square's side is the rect's diagonal, centred on the rect: a 60x80 rect gives
        // a 100 px square starting 20 px left of and 10 px above it.
        int size = (int) Math.sqrt(diagonalSquared);
        // Lens radius is a quarter of the view's smaller side, e.g. 270 for a 1080x1920 view, so
        // the lens is 540 px across.
        int radius = Math.min(this.pdfView.getWidth() / 4, this.pdfView.getHeight() / 4);

        int rectLeft = (int) rectF.left;
        int heightGap = (int) (size - rectF.height());
        int sourceLeft = rectLeft - (((int) (size - rectF.width())) / 2);
        int sourceTop = ((int) rectF.top) - (heightGap / 2);

        final Rect rect = new Rect(sourceLeft, sourceTop, sourceLeft + size, sourceTop + size);
        int rectLeft2 = (int) rectF.left;
        int lensLeft = (((int) rectF.width()) / 2) + rectLeft2 - radius;
        int rectTop = (int) rectF.top;

        // The lens goes above the rect, or below it when there is no room above.
        int lensTop = ((rectTop - ((radius * 2)) - 50));
        // E.g. a rect top of 300 with radius 270 gives 300 - 540 - 50 = -290, so the lens goes 50
        // px below the rect instead.
        if (lensTop < 0) {
            lensTop = ((int) rectF.bottom) + 50;
        }
        final Rect rect2 = new Rect(lensLeft, lensTop, lensLeft + (radius * 2), lensTop + (radius * 2));

        synchronized (this.bitmapLock) {
            Bitmap bitmap = this.magnifyBitmap;
            // Nothing is drawn until a capture task has stored a bitmap; the task sets
            // magnifyBufferBitmap in the same locked step, so it is present here too.
            if (bitmap != null && !bitmap.isRecycled()) {
                final Bitmap bitmap2 = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(bitmap2);

                final Rect rect3 = new Rect(0, 0, size, size);
                Canvas bufferCanvas = new Canvas(this.magnifyBufferBitmap);
                bufferCanvas.drawBitmap(this.magnifyBitmap, 0.0f, 0.0f, null);
                // The capture is copied into the buffer and the caller's path drawn over it, so
                // the lens also shows the stroke in progress.
                bufferCanvas.drawPath(path, paint);
                canvas2.drawBitmap(this.magnifyBufferBitmap, rect, rect3, paint2);
                Bitmap circular = circularCrop(bitmap2);
                // Drawing the size-square crop into the 2*radius lens rect scales it; with size
                // 100 and radius 270 the region appears 5.4 times larger.
                canvas.drawBitmap(circular, rect3, rect2, paint2);
                bitmap2.recycle();
                circular.recycle();
                this.circlePath.reset();
                this.circlePath.addCircle(rect2.left + radius, rect2.top + radius, (float) radius, Path.Direction.CW);
                canvas.drawPath(this.circlePath, this.paint);
            }
        }
    }

    public void scheduleCapture() {
        PDFView pDFView = this.pdfView;
        // Capture bitmaps are created at the view's size, so nothing is scheduled before the view
        // has a width and height.
        if (pDFView.getWidth() > 0 && pDFView.getHeight() > 0) {
            Runnable runnable = this.captureRunnable;
            Handler handler = this.handler;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            this.captureRunnable = new Runnable() {
                @Override
                public final void run() {
                    final MagnifierHelper magnifierHelper = MagnifierHelper.this;
                    magnifierHelper.new MagnifierCaptureTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            };
            // The same runnable fires at 10 ms, 1 s and 2 s, each time starting a new task, so the
            // capture is refreshed; a task that finds isCapturing set skips its capture.
            handler.postDelayed(this.captureRunnable, 10L);
            handler.postDelayed(this.captureRunnable, 1000L);
            handler.postDelayed(this.captureRunnable, 2000L);
        }
    }

    public final class MagnifierCaptureTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set only when this task claimed isCapturing, even if that capture then failed; it
         * decides whether onPostExecute redraws the view.
         */
        public boolean hasCaptured = false;

        @Override
        public Void doInBackground(Void... voidArr) {
            final MagnifierHelper magnifierHelper = MagnifierHelper.this;
            boolean claimed = false;
            synchronized (magnifierHelper.bitmapLock) {
                if (!magnifierHelper.isCapturing) {
                    magnifierHelper.isCapturing = true;
                    claimed = true;
                }
            }
            if (claimed) {
                try {
                    Bitmap bitmap = Bitmap.createBitmap(magnifierHelper.pdfView.getWidth(), magnifierHelper.pdfView.getHeight(), Bitmap.Config.ARGB_8888);
                    Bitmap bitmap2 = Bitmap.createBitmap(magnifierHelper.pdfView.getWidth(), magnifierHelper.pdfView.getHeight(), Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(bitmap);
                    magnifierHelper.canvases.clear();
                    magnifierHelper.canvases.add(canvas);
                    final CountDownLatch drawn = new CountDownLatch(1);
                    // This background thread blocks on the latch while the view is drawn on the
                    // handler's thread; countDown sits in finally so the wait ends even if draw
                    // throws.
                    magnifierHelper.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                magnifierHelper.pdfView.draw(canvas);
                            } finally {
                                drawn.countDown();
                            }
                        }
                    });
                    drawn.await();
                    synchronized (magnifierHelper.bitmapLock) {
                        // Old bitmaps are freed and the new pair installed in one locked step, so
                        // drawMagnifier never sees a mix of old and new.
                        magnifierHelper.recycleBitmaps();
                        magnifierHelper.magnifyBitmap = bitmap;
                        magnifierHelper.magnifyBufferBitmap = bitmap2;
                    }
                } catch (Exception e) {
                    Log.e("Mag Error :", "bbb");
                }

                // Cleared outside the try, so a failed capture still lets the next task capture.
                synchronized (magnifierHelper.bitmapLock) {
                    magnifierHelper.isCapturing = false;
                }
                this.hasCaptured = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            if (this.hasCaptured) {
                MagnifierHelper.this.pdfView.invalidate();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }
}
