/*
 * Acts as a listener for three unrelated callbacks: a fragment animation being cancelled, a camera
 * capture session being opened into a future, and a native ad finishing loading. The four fields
 * are untyped, and each callback casts them to its own types, so the constructor's arguments must
 * match whichever callback will fire, or that callback throws ClassCastException. Only
 * onNativeAdLoaded reads kind, which picks one of three ad layouts. In the two banner branches the
 * ad view is placed into a container frame; in the large branch an ad view that is already laid
 * out is filled field by field. Every branch hides the shimmer placeholder once the ad is shown
 * and then registers a paid-event listener.
 */
package ads;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.i2hammad.admanagekit.admob.NativeBannerMedium;
import com.i2hammad.admanagekit.admob.NativeBannerSmall;
import com.i2hammad.admanagekit.admob.NativeLarge;

import java.util.List;

import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

import androidx.camera.core.impl.DeferrableSurface;

import app.callbacks.PdfPresenter;

import androidx.fragment.app.SpecialEffectsController;

import androidx.camera.camera2.internal.CaptureSession;

import androidx.camera.camera2.internal.SynchronizedCaptureSessionOpener;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import app.util.AppHelpers;

public final class CallbackDispatcher implements NativeAd.OnNativeAdLoadedListener,
        androidx.core.os.CancellationSignal.OnCancelListener, androidx.concurrent.futures.CallbackToFutureAdapter.Resolver {


   /**
    * Read only by onNativeAdLoaded: 0 selects the medium banner branch, 1 the small banner branch,
    * and any other value the large layout branch.
    */
   public final int kind;

    /**
     * Each of these four holds a different type depending on the callback. In onCancel they are
     * the animating view, the effects controller, the cancellation signal and the operation; in
     * attachCompleter they are the session, the surface list, the opener and the session config;
     * in the ad branches they are mapped as noted there.
     */
    public final Object owner;
    public final Object container;
    public final Object info;
    public final Object operation;

    /**
     * Stores the arguments without any checks, so a wrongly typed argument fails only later, at
     * the cast inside the callback that runs.
     */
    public CallbackDispatcher(int kind, Object owner,Object container, Object info, Object operation){
        this.kind = kind;
        this.owner = owner;
        this.container = container;
        this.info = info;
        this.operation = operation;
    }

    @Override
    public void onCancel(){

        SpecialEffectsController fragmentOperations = (SpecialEffectsController) this.container;
        androidx.core.os.CancellationSignal animationInfo =
                (androidx.core.os.CancellationSignal) this.info;
        SpecialEffectsController.Operation operation1 = (SpecialEffectsController.Operation) this.operation;
        View animatingView = (View) this.owner;
        // Stops the animation first, then tells the container that the transition holding this
        // view has ended, then marks this operation's effect as complete for the same signal that
        // was cancelled.
        animatingView.clearAnimation();
        fragmentOperations.getContainer().endViewTransition(animatingView);
        operation1.completeSpecialEffect(animationInfo);
        // Level 2 is Log.VERBOSE, so the message string is built only when verbose logging is
        // enabled for the FragmentManager tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animation from operation "
                    + operation1 + " has been cancelled.");
        }
    }

    @Override
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) throws DeferrableSurface.SurfaceClosedException, CameraAccessExceptionCompat {

        CaptureSession captureSession = (CaptureSession) this.owner;
        List list = (List) this.container;
        SynchronizedCaptureSessionOpener holder = (SynchronizedCaptureSessionOpener) this.info;
        SessionConfigurationCompat captureRequest = (SessionConfigurationCompat) this.operation;
        // Holding the session lock makes storing the surfaces, checking the completer and storing
        // it one step with respect to other code that takes the same lock.
        synchronized (captureSession.mSessionLock) {
            captureSession.setConfiguredSurfaces(list);
            // The condition requires that the completer field is still null; the message says it
            // may be set only once per session.
            AppHelpers.checkState("The openCaptureSessionCompleter can only set once!", captureSession.mOpenCaptureSessionCompleter == null);
            captureSession.mOpenCaptureSessionCompleter = completer;

            // The session is created from the given configuration while the lock is still held.
            // The returned string becomes the future's descriptive tag.
            holder.mImpl.createCaptureSession(captureRequest);
            return "openCaptureSession[session=" + captureSession + "]";
        }
    }

    @Override
    public void   onNativeAdLoaded(NativeAd nativeAd) {

        switch (kind) {

            case 0:
                int callback = NativeBannerMedium.m;

                FrameLayout frameLayout = (FrameLayout) owner;
                NativeAdView create_signatureViewView = (NativeAdView) container;
                NativeBannerMedium nativeBannerMedium = (NativeBannerMedium) info;

                View shimmer = (ShimmerFrameLayout) operation;
                // Clearing the frame first leaves it holding only this ad view, and also detaches
                // the view if it was already a child, because adding a view that already has a
                // parent throws IllegalStateException.
                frameLayout.removeAllViews();
                frameLayout.addView(create_signatureViewView);
                frameLayout.setVisibility(View.VISIBLE);
                NativeBannerMedium.b(nativeAd, create_signatureViewView);
                // The placeholder is hidden only after the ad view has been added and bound, so
                // the slot never appears empty.
                shimmer.setVisibility(View.GONE);

                nativeAd.setOnPaidEventListener(new PdfPresenter(15, nativeBannerMedium));

                break;

            // Same steps as case 0 with the small banner types, and 16 instead of 15 for the
            // paid-event listener.
            case 1:
                int callback2 = NativeBannerSmall.m;

                FrameLayout frameLayout2 = (FrameLayout) owner;
                NativeAdView create_signatureViewView2 = (NativeAdView) container;
                NativeBannerSmall nativeBannerSmall = (NativeBannerSmall) info;

                View shimmer2 = (ShimmerFrameLayout) operation;
                frameLayout2.removeAllViews();
                frameLayout2.addView(create_signatureViewView2);
                frameLayout2.setVisibility(View.VISIBLE);
                NativeBannerSmall.c(nativeAd, create_signatureViewView2);
                shimmer2.setVisibility(View.GONE);

                nativeAd.setOnPaidEventListener(new PdfPresenter(16, nativeBannerSmall));
                break;

            // Here owner is the NativeLarge, container the ad view, info the content LinearLayout
            // and operation the shimmer. The assets are copied into the ad view's own registered
            // child views instead of being handed to a helper.
            default:
                int callback3 = NativeLarge.c;
                NativeLarge nativeLarge = (NativeLarge) owner;
                NativeAdView nativeAdView = (NativeAdView) this.container;
                View nativeAdContent = (LinearLayout) this.info;
                View shimmer3 = (ShimmerFrameLayout) this.operation;

                // Each asset view may be null when the layout does not register it; null views are
                // skipped, so a layout without a headline, body or button slot does not cause a
                // NullPointerException.
                TextView headlineView = (TextView) nativeAdView.getHeadlineView();
                if (headlineView != null) {
                    headlineView.setText(nativeAd.getHeadline());
                }
                TextView bodyView = (TextView) nativeAdView.getBodyView();
                if (bodyView != null) {
                    bodyView.setText(nativeAd.getBody());
                }
                TextView callToActionView = (TextView) nativeAdView.getCallToActionView();
                if (callToActionView != null) {
                    callToActionView.setText(nativeAd.getCallToAction());
                }
                NativeAd.Image icon = nativeAd.getIcon();
                if (icon == null) {
                    View iconView = nativeAdView.getIconView();
                    if (iconView != null) {
                        // INVISIBLE keeps the icon's space so the layout does not shift.
                        iconView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ImageView iconView2 = (ImageView) nativeAdView.getIconView();
                    if (iconView2 != null) {
                        iconView2.setImageDrawable(icon.getDrawable());
                    }
                    // Sets VISIBLE again, which undoes the INVISIBLE state that the no-icon branch
                    // applies to the same view.
                    View iconView3 = nativeAdView.getIconView();
                    if (iconView3 != null) {
                        iconView3.setVisibility(View.VISIBLE);
                    }
                }
                // Uses the same pattern as the icon: with no advertiser the slot is kept in the
                // layout but made INVISIBLE, and otherwise its text is set and it is made visible.
                if (nativeAd.getAdvertiser() == null) {
                    View advertiserView = nativeAdView.getAdvertiserView();
                    if (advertiserView != null) {
                        advertiserView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    TextView advertiserView2 = (TextView) nativeAdView.getAdvertiserView();
                    if (advertiserView2 != null) {
                        advertiserView2.setText(nativeAd.getAdvertiser());
                    }
                    View advertiserView3 = nativeAdView.getAdvertiserView();
                    if (advertiserView3 != null) {
                        advertiserView3.setVisibility(View.VISIBLE);
                    }
                }
                // The ad is attached to the view after all asset views are filled. Only then are
                // the content and the ad view shown and the shimmer hidden.
                nativeAdView.setNativeAd(nativeAd);
                nativeAdContent.setVisibility(View.VISIBLE);
                nativeAdView.setVisibility(View.VISIBLE);
                shimmer3.setVisibility(View.GONE);

                // The listener here is app.click.CallbackDispatcher, a class other than this one,
                // created with code 15 and the NativeLarge.
                nativeAd.setOnPaidEventListener(new app.click.CallbackDispatcher(15, nativeLarge));
                return;

        }

    }

}
