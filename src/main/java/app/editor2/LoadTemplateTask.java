/*
 * Loads a bundled template into the stamp editor when called with a preview's file name and
 * position. It maps the name to a JSON file under the app's assets and reads the whole file as
 * UTF-8 text. The activity turns that text into a list of stamps, which replaces the StampView's
 * current stamps. The view is then redrawn and the bottom sheet dismissed. A failure while
 * opening, reading or parsing the file propagates out of invoke before the current stamps are
 * cleared.
 */
package app.editor2;

import android.content.res.AssetManager;

import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LoadTemplateTask implements Function2 {
    public final StampMakerActivity activity;
    public final BottomSheetDialog bottomSheet;

    public LoadTemplateTask(StampMakerActivity stampMakerActivity, BottomSheetDialog bottomSheetDialog) {
        this.activity = stampMakerActivity;
        this.bottomSheet = bottomSheetDialog;
    }

    @Override
    public final Object invoke(Object nameValue, Object positionValue) {
        try {
            StampMakerActivity stampMakerActivity = this.activity;
            BottomSheetDialog bottomSheetDialog = this.bottomSheet;
            // The name is cast to String and the position is forced through an Integer cast, so a
            // wrong type, or a null position, throws here.
            String name = (String) nameValue;
            ((Integer) positionValue).getClass();
            int initialValue = StampMakerActivity.initialValue;
            Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
            Intrinsics.checkNotNullParameter(name, "name");
            // The template's JSON file shares the base name of its preview
            AssetManager assets = stampMakerActivity.getAssets();
            StringBuilder sb = new StringBuilder("templates/jsonfiles/");
            // Only the text before the first dot is kept, so a preview named badge.png loads
            // templates/jsonfiles/badge.json, and round.seal.png loads
            // templates/jsonfiles/round.json.
            String jsonName = StringsKt.split(name, new String[]{"."}, false, 0).get(0);
            sb.append(jsonName + ".json");
            // AssetManager.open throws IOException when no such asset exists, and sneakyThrow
            // rethrows it unchanged.
            InputStream inputStreamOpen = assets.open(sb.toString());
            Intrinsics.checkNotNullExpressionValue(inputStreamOpen, "open(...)");
            Charset charset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpen, charset);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String json;
            try {
                StringWriter stringWriter = new StringWriter();
                char[] buffer = new char[8192];
                // Reads 8192 chars at a time until read returns -1, appending each chunk, so a
                // file of any length is collected whole.
                for (int read = bufferedReader.read(buffer); read >= 0; read = bufferedReader.read(buffer)) {
                    stringWriter.write(buffer, 0, read);
                }
                json = stringWriter.toString();
                Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
            } catch (Throwable th) {
                // On a read error the reader is closed, and with it the asset stream. The original
                // error is rethrown, and any failure while closing is added to it as suppressed.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, th);
                }
            }
            // On the success path the reader is closed once the text has been fully read.
            CloseableKt.closeFinally(bufferedReader, null);
            ArrayList stamps = stampMakerActivity.deserializeStampList(stampMakerActivity, json);
            StampView stampView = stampMakerActivity.stampView;
            if (stampView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                throw null;
            }
            // Clearing before adding makes the template replace the current stamps rather than add
            // to them.
            stampView.getStampsToDraw().clear();
            StampView stampView2 = stampMakerActivity.stampView;
            if (stampView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                throw null;
            }
            stampView2.getStampsToDraw().addAll(stamps);
            StampView stampView3 = stampMakerActivity.stampView;
            if (stampView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                throw null;
            }
            // Redraws with the new list, then closes the sheet.
            stampView3.invalidate();
            bottomSheetDialog.dismiss();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable leaves as is, whether
        // checked or not. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
