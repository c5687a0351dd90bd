package scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.solmerel.signature.NewUI.PolygonViewScreen;
import com.solmerel.signature.Utils.MyApplication;
import com.solmerel.signature.queenscanner.activities.SimpleDocumentScannerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * The picture being cropped on the simple scanner screen, and where scanned and drawn images go:
 * outputFolder for crops (lastPath is the last one written), signaturePath for a drawn signature
 * that is then laid over an image.
 */
public final class DocumentScanner {
    public static String outputFolder = MyApplication.getExternalFilesPath() + File.separator + "Scanner";
    public static String signaturePath = MyApplication.getSignaturesPath() + File.separator + "signature.png";
    public static String lastPath;

    public final Context context;
    public final SimpleDocumentScannerActivity activity;
    /** The picture shown for cropping, and the one it was scaled from. */
    public Bitmap bitmap;
    public Bitmap originalBitmap;

    public DocumentScanner(Context context, SimpleDocumentScannerActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Crops the picture to the four corners (keys 0 top-left, 1 top-right, 2 bottom-left,
     * 3 bottom-right, in the coordinates of the shown image) and saves it as a JPEG in the
     * screen's folder, else in outputFolder.
     */
    public final class CropTask extends AsyncTask<Void, Void, String> {
        private final Map<Integer, PointF> points;
        private final Bitmap source;
        private final ImageView imageView;

        public CropTask(Map<Integer, PointF> points, Bitmap source, ImageView imageView) {
            this.points = points;
            this.source = source;
            this.imageView = imageView;
        }

        @Override
        protected String doInBackground(Void... voids) {
            if (source == null || points == null || points.size() != 4) {
                return null;
            }
            float scaleX = 1f;
            float scaleY = 1f;
            if (imageView != null && imageView.getDrawable() != null && imageView.getDrawable().getIntrinsicWidth() > 0) {
                scaleX = source.getWidth() / (float) imageView.getDrawable().getIntrinsicWidth();
                scaleY = source.getHeight() / (float) imageView.getDrawable().getIntrinsicHeight();
            }
            Bitmap cropped = PolygonViewScreen.warpPerspective(source,
                    points.get(0).x * scaleX, points.get(0).y * scaleY, points.get(1).x * scaleX, points.get(1).y * scaleY,
                    points.get(2).x * scaleX, points.get(2).y * scaleY, points.get(3).x * scaleX, points.get(3).y * scaleY);
            String folder = activity != null && !TextUtils.isEmpty(activity.folderPath) ? activity.folderPath : outputFolder;
            File dir = new File(folder);
            dir.mkdirs();
            File file = new File(dir, "scan_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            lastPath = file.getAbsolutePath();
            return lastPath;
        }
    }
}
