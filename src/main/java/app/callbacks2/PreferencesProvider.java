/*
 * Lazily supplies a dependency whose kind depends on mode. Mode 0 treats the wrapper as a
 * DocumentScanActivity and returns the value of its app component. Any other mode treats it as
 * MyApplication and returns private SharedPreferences, using the file name PreferenceUtils derives
 * from that context.
 */
package app.callbacks2;

import android.content.Context;
import android.content.ContextWrapper;

import prefs.PreferenceUtils;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.Utils.MyApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PreferencesProvider implements Function0 {
    public final ContextWrapper wrapper;
    public final int mode;

    public PreferencesProvider(ContextWrapper contextWrapper, int i) {
        this.mode = i;
        this.wrapper = contextWrapper;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        ContextWrapper contextWrapper = this.wrapper;
        switch (i) {
            case 0:
                DocumentScanActivity.DocumentType documentType = DocumentScanActivity.currentDocumentType;
                // The caller must pair the mode with the matching context type. Mode 0 with any
                // other wrapper throws ClassCastException here, and so does another mode that is
                // not given a MyApplication.
                DocumentScanActivity documentScanActivity = (DocumentScanActivity) contextWrapper;
                Intrinsics.checkNotNullParameter(documentScanActivity, "this$0");

                return documentScanActivity.getAppComponent().getValue();

            default:
                return ((MyApplication) contextWrapper).getSharedPreferences(PreferenceUtils.getPreferencesName(contextWrapper), Context.MODE_PRIVATE);
        }
    }
}
