/*
 * Called when the consent form closes; it shows a short toast with the error message only when a
 * FormError is passed, using the fragment context reached through the ConsentInfoClickListener
 * that created it.
 */
package app.settings;

import android.widget.Toast;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/** Shows the consent form error, if any. */
public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentInfoClickListener consentHost;

    public ConsentFormDismissListener(ConsentInfoClickListener consentHost) {
        this.consentHost = consentHost;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        ConsentInfoClickListener listener = consentHost;
        if (formError != null) {
            Toast.makeText(listener.fragment.context, formError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
