/*
 * Saves the current stamp canvas as a numbered PNG in the external files directory named by
 * AppSettings.stampsFolder, using the title of the given SignatureEditSheet as the base name.
 * After the image is written it shows the file's path in a toast. It then stores the stamp list as
 * JSON under the same base name. Last, it passes the activity and the new file to an
 * ActivityLaunchListener given to AdManager's showAd. Checked exceptions from the file work leave
 * invoke through sneakyThrow.
 */
package app.editor2;

import android.widget.Toast;

import ads.AdManager;
import app.common.AppSettings;
import app.fenvevia.ActivityLaunchListener;
import app.signature2.SignatureEditSheet;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampView;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;

public final class SavePngTask implements Function0 {
    public final StampMakerActivity activity;
    public final SignatureEditSheet exportRequest;

    public SavePngTask(StampMakerActivity stampMakerActivity, SignatureEditSheet signatureEditSheet) {
        this.activity = stampMakerActivity;
        this.exportRequest = signatureEditSheet;
    }

    @Override
    public final Object invoke() {
        try {
            StampMakerActivity stampMakerActivity = this.activity;
            SignatureEditSheet signatureEditSheet = this.exportRequest;
            int initialValue = StampMakerActivity.initialValue;
            Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
            String baseName = signatureEditSheet.getTitle();
            // getExternalFilesDir returns null when shared storage is unavailable, and
            // checkNotNull then throws a NullPointerException.
            File externalFilesDir = stampMakerActivity.getExternalFilesDir(AppSettings.stampsFolder);
            Intrinsics.checkNotNull(externalFilesDir);
            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdirs();
            }
            File absoluteFile = externalFilesDir.getAbsoluteFile();
            Intrinsics.checkNotNullExpressionValue(absoluteFile, "getAbsoluteFile(...)");
            Intrinsics.checkNotNullParameter(baseName, "baseName");
            // Pick the first free numbered file name
            int index = 1;
            File file = null;
            // With base Seal and Seal1.png and Seal2.png already present, the loop tries 1, 2 and
            // then 3, and stops at Seal3.png. The index ends one past the number used.
            do {
                file = new File(absoluteFile, baseName + index + ".png");
                index++;
            } while (file.exists());
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                StampView stampView = stampMakerActivity.stampView;
                if (stampView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                    throw null;
                }
                // The PNG is written before the toast and the JSON save, so a failed export leads
                // to neither.
                stampView.exportAsPng(fileOutputStream);
                Toast.makeText(stampMakerActivity, stampMakerActivity.getResources().getString(2131952747) + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                StampView stampView2 = stampMakerActivity.stampView;
                if (stampView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                    throw null;
                }
                String stampsJson = stampMakerActivity.serializeStampList(stampView2.getStampsToDraw());
                // Keeps the text before the first dot of the final file name, so Seal3.png yields
                // Seal3.json.
                String fileBaseName = StringsKt.split(file.getName(), new String[]{"."}, false, 0).get(0);
                StampMakerActivity.saveJsonToFile(stampMakerActivity, stampsJson, fileBaseName + ".json");
                // The listener gets kind 3 and the saved file. The output stream is closed only
                // after this call returns.
                AdManager.Companion.getInstance().showAd(stampMakerActivity, new ActivityLaunchListener(stampMakerActivity, file, 3));
            } catch (Throwable th) {
                try {
                    // On any failure the stream is closed, close errors are added as suppressed,
                    // and the original error is rethrown.
                    throw th;
                } finally {
                    CloseableKt.closeFinally(fileOutputStream, th);
                }
            }
            CloseableKt.closeFinally(fileOutputStream, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original Throwable is thrown unchanged, whether
        // checked or not.
        throw (T) thrown;
    }
}
