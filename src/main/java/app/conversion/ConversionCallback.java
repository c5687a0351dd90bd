/*
 * Handles a successful Volley JSON response for a Pdf2DocActivity by setting the activity's
 * openReaderWhenResumed flag, forcing onResume when the activity is already resumed, and logging
 * the response under the activity's log tag.
 */
package app.conversion;

import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.android.volley.Response;

import com.solmerel.signature.doc2pdf.Pdf2DocActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConversionCallback implements Response.Listener<JSONObject> {
    public final Pdf2DocActivity activity;

    public ConversionCallback(Pdf2DocActivity pdf2DocActivity) {
        this.activity = pdf2DocActivity;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(JSONObject obj) {
        JSONObject response = obj;
        int dummyIndex = Pdf2DocActivity.DUMMY_INDEX;
        Pdf2DocActivity owner = this.activity;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The flag is set before onResume is called so that call sees it. If the lifecycle is at
        // least RESUMED, the system will not deliver another onResume, so it is invoked directly
        // here.
        owner.openReaderWhenResumed = true;
        if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            owner.onResume();
        }
        try {
            if (false) {
                throw (JSONException) null;
            }
            // The whole JSON object is concatenated into the debug log message.
            Log.d(owner.logTag, "startConverting: " + response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
