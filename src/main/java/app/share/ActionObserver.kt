/*
 * Lets one observer class serve four uses, picked by `kind`; the receiver it needs arrives as
 * `target` and is cast inside the matching branch. Kind 0, and any value other than 1 or 2, reads
 * the emission as a `WorkInfo`. Once the work has succeeded and reports an output path, that file
 * is shared as an image through a chooser. Kinds 1 and 2 read the emission as a map from placement
 * name to `AdState`, and hand a ready native ad to a medium or small banner. A `kind` paired with
 * the wrong kind of `target` fails with a `ClassCastException` on the first change.
 */
package app.share

import ads.AdState
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import app.click.CallbackDispatcher
import app.selection.BillingManager
import app.signature.async.PdfToImageClickListener
import androidx.work.WorkInfo
import kotlin.jvm.internal.Ref
import com.solmerel.signature.R
import com.solmerel.signature.Activities.Dashboard_Activity
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import com.i2hammad.admanagekit.admob.NativeBannerMedium
import com.i2hammad.admanagekit.admob.NativeBannerSmall
import com.google.android.gms.ads.nativead.NativeAdView
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import java.io.File

class ActionObserver(
    val kind: Int,
    val target: Any?
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The nullable cast lets null emissions through; null and every state other than
                // SUCCEEDED fall through silently, so only the final successful update starts a
                // share.
                val info = value as WorkInfo?
                val clickListener = target as PDFViewActivity.ShareClickListener
                if (info != null && info.state == WorkInfo.State.SUCCEEDED) {
                    // A result without the "OUTPUT_PATH" key yields null and nothing is shared.
                    val path = info.outputData.getString("OUTPUT_PATH")
                    if (path != null) {
                        val activity = clickListener.activity
                        val file = File(path)
                        val shareIntent = Intent()
                        shareIntent.action = Intent.ACTION_SEND
                        // The authority is the package name plus ".provider"; it must match a
                        // declared provider whose paths cover this file, or `getUriForFile` throws
                        // `IllegalArgumentException`.
                        val uri =
                            FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        shareIntent.type = "image/*"
                        // Lets the receiving app read the content URI; plain assignment replaces
                        // any flags set earlier.
                        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_image)))
                    }
                }
            }
            1 -> {
                // Language screen: show the preloaded native ad in the medium banner,
                // or only hide the shimmer when the user is premium.
                val map = value as Map<*, *>
                // The generic type argument cannot be checked at runtime; only the `Ref.ObjectRef`
                // cast itself is verified.
                @Suppress("UNCHECKED_CAST")
                val holder = target as Ref.ObjectRef<NativeBannerMedium?>
                // Every entry is visited, but only a Ready entry under "LANGUAGE_AD" is acted on.
                for ((placeName, adState) in map) {
                    if (adState is AdState.Ready && placeName == "LANGUAGE_AD") {
                        // The banner reference may not be set yet; in that case this entry is
                        // skipped.
                        val adView = holder.element ?: continue
                        val nativeAd = adState.nativeAd
                        val vm = adView.b
                        val shimmer = vm.shimmer
                        // Premium users get only the shimmer hidden; the ready ad is never
                        // inflated or shown.
                        if (BillingManager.getInstance().isPremium) {
                            shimmer.visibility = View.GONE
                            continue
                        }
                        // With a null parent, layout params declared on the layout's root are not
                        // applied.
                        val adContainerView =
                            LayoutInflater.from(adView.context).inflate(R.layout.ad_unified_medium, null) as NativeAdView
                        val frame = vm.container
                        // The asset views are registered on the `NativeAdView` before it receives
                        // the ad, so the ad view knows its headline, body, call-to-action, icon
                        // and advertiser views.
                        adContainerView.headlineView = adContainerView.findViewById(R.id.ad_headline)
                        adContainerView.bodyView = adContainerView.findViewById(R.id.ad_body)
                        adContainerView.callToActionView = adContainerView.findViewById(R.id.ad_call_to_action)
                        adContainerView.iconView = adContainerView.findViewById(R.id.ad_app_icon)
                        adContainerView.advertiserView = adContainerView.findViewById(R.id.ad_advertiser)
                        // Clearing first means a repeated Ready emission replaces the previous ad
                        // view instead of stacking a second one.
                        frame.removeAllViews()
                        frame.addView(adContainerView)
                        frame.visibility = View.VISIBLE
                        nativeAd.setOnPaidEventListener(CallbackDispatcher(13, adView))
                        NativeBannerMedium.b(nativeAd, adContainerView)
                        shimmer.visibility = View.GONE
                    }
                }
            }
            2 -> {
                // Dashboard: show the preloaded native ad in the small banner.
                val map = value as Map<*, *>
                val sdCardDocs = Dashboard_Activity.sdCardDocs
                // Each Ready "DASHBOARD_AD" entry in an emission is passed to this banner; all
                // other entries are ignored.
                val adView = target as NativeBannerSmall
                for ((placeName, adState) in map) {
                    if (adState is AdState.Ready && placeName == "DASHBOARD_AD") {
                        val nativeAd = adState.nativeAd
                        adView.a(nativeAd)
                    }
                }
            }
            else -> {
                // Same share flow as kind 0, except that the activity comes from
                // `pdfSignatureView` of a `PdfToImageClickListener`.
                val info = value as WorkInfo?
                val clickListener = target as PdfToImageClickListener
                if (info != null && info.state == WorkInfo.State.SUCCEEDED) {
                    val path = info.outputData.getString("OUTPUT_PATH")
                    if (path != null) {
                        val activity = clickListener.pdfSignatureView
                        val file = File(path)
                        val shareIntent = Intent()
                        shareIntent.action = Intent.ACTION_SEND
                        val uri =
                            FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        shareIntent.type = "image/*"
                        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_image)))
                    }
                }
            }
        }
    }
}
