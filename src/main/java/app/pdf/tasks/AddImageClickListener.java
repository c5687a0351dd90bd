/*
 * Handles a tap on the image adapter's add-image row: it finishes the adapter's activity with
 * RESULT_OK and an "addNewImage" extra set to true.
 */
package app.pdf.tasks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class AddImageClickListener implements View.OnClickListener {

    public final ImageListAdapter adapter;

    public AddImageClickListener(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ImageListAdapter imageListAdapter = adapter;
        Intent intent = new Intent();
        intent.putExtra("addNewImage", true);
        // The result is set before finish() so that it is delivered to the activity that launched
        // this one.
        imageListAdapter.activity.setResult(Activity.RESULT_OK, intent);
        imageListAdapter.activity.finish();
    }
}
