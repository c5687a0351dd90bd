package graphics;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.ump.ConsentInformation;

/**
 * The settings screen's handle on the consent state, created on first use and shared.
 */
public final class ConsentManager {
    public static ConsentManager instance;

    public final ConsentInformation consentInformation;

    public ConsentManager(Context context) {
        consentInformation = zza.zza(context).zzb();
    }
}
