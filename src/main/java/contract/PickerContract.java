/*
 * Builds a chooser over ACTION_GET_CONTENT that offers only openable PDF documents, and turns the
 * picker's result into the chosen document's Uri, or null.
 */
package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

/** Picks one PDF; the input is the title of the picker. */
public final class PickerContract extends ActivityResultContract<String, Uri> {
    @Override
    public Intent createIntent(Context context, String title) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        return Intent.createChooser(intent, title);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        // A cancelled pick, or a result without an intent, gives null, so callers must handle a
        // null Uri.
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
