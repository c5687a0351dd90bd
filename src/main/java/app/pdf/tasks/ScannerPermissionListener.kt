/*
 * Serves as the Dexter multi-permission callback for ImageOcrActivity and opens Scanner_Activity.
 * The scanner's result returns to the activity under SCANNER_REQUEST_CODE.
 */
package app.pdf.tasks

import android.content.Intent
import com.solmerel.signature.Activities.Scanner_Activity
import com.solmerel.signature.NewUI.ImageOcrActivity
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class ScannerPermissionListener(
    private val activity: ImageOcrActivity
) : MultiplePermissionsListener {

    /**
     * The report is not inspected, so the scanner opens whether or not the permissions were
     * granted.
     */
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        activity.startActivityForResult(
            Intent(activity, Scanner_Activity::class.java),
            activity.SCANNER_REQUEST_CODE
        )
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        // Moves straight on to the system prompt without showing any rationale.
        token.continuePermissionRequest()
    }
}
