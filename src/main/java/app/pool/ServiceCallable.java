/*
 * Makes one call on the bound billing service and turns every outcome into a Bundle: the service's
 * reply, or an error bundle when no service is bound or the call throws. The service reference is
 * read under the client's lock, and the package name comes from the client's context.
 */
package app.pool;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zze;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {
    public final ItemSpacingDecoration client;
    public final int apiVersion;
    public final String sku;
    public final String type;
    public final Bundle extras;

    public ServiceCallable(ItemSpacingDecoration client, int apiVersion, String sku, String type, Anchor anchor, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public final Object call() {
        ItemSpacingDecoration client = this.client;
        int apiVersion = this.apiVersion;
        String sku = this.sku;
        String type = this.type;
        Bundle extras = this.extras;
        Bundle bundle;

        try {
            zzan service;
            // The lock guards only the read of the reference; the remote call runs outside it.
            synchronized (client.lock) {
                service = client.service;
            }

            // With no bound service, the result is an error bundle built from b_2.l with code 119.
            if (service == null) {
                bundle = zze.zzn(com.android.billingclient.api.b_2.l, 119);
            } else {
                bundle = service.zzg(apiVersion, client.context.getPackageName(), sku, type, null, extras);
            }
        } catch (DeadObjectException e) {
            bundle = zze.zzo(com.android.billingclient.api.b_2.l, 5, ErrorMessages.describe(e));
        } catch (Exception e2) {
            bundle = zze.zzo(com.android.billingclient.api.b_2.j, 5, ErrorMessages.describe(e2));
        }

        return bundle;
    }
}
