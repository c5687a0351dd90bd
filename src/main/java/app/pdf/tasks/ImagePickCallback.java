/*
 * Serves the image import of TakePicturesActivity. onExplainReason shows the permission library's
 * rationale dialog using strings from resources, and onResult receives the picked image URIs.
 * Picked URIs are copied into a new list and handed to the activity's ImportUrisTask after
 * openGalleryOnStart is cleared. An empty pick closes the activity with a "closeActivity" result
 * only while openGalleryOnStart is still set.
 */
package app.pdf.tasks;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solmerel.signature.NewUI.TakePicturesActivity;

import java.util.ArrayList;
import java.util.List;

public final class ImagePickCallback implements ExplainReasonCallback {

    public final TakePicturesActivity activity;

    public ImagePickCallback(TakePicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExplainReason(ExplainScope taskHolder, List list) {
        Context context = this.activity;
        String string = context.getString(2131951801);
        String string2 = context.getString(2131952500);
        String string3 = context.getString(2131951831);
        // The three strings become the dialog's message, its positive button label and its
        // negative button label.
        taskHolder.showRequestReasonDialog(list, string, string2, string3);
    }

    public void onResult(Object imageUrls) {
        List<Uri> uris = (List<Uri>) imageUrls;
        TakePicturesActivity activity = this.activity;
        if (!uris.isEmpty()) {
            activity.openGalleryOnStart = false;
            ArrayList<Uri> arrayList = new ArrayList<>();

            for (Uri uri : uris) {
                arrayList.add(uri);
            }
            activity.new ImportUrisTask(arrayList).execute();
        } else if (activity.openGalleryOnStart) {
            Intent intent = new Intent();
            intent.putExtra("closeActivity", true);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
