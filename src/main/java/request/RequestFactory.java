package request;

import android.content.Intent;

/**
 * The Intent that asks the system picker for a picture.
 */
public final class RequestFactory {
    private RequestFactory() {
    }

    public static Intent create() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return intent;
    }
}
