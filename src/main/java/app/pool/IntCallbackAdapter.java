/*
 * Forwards each int passed to zza, boxed as an Integer, to the wrapped zzr's zzb, so an int
 * callback feeds an object callback.
 */
package app.pool;

import com.google.android.gms.internal.play_billing.zzaw;
import com.google.android.gms.internal.play_billing.zzr;

public final class IntCallbackAdapter extends zzaw {
    public final zzr delegate;

    public IntCallbackAdapter(zzr delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zza(int value) {
        Integer boxed = value;

        delegate.zzb(boxed);
    }
}
