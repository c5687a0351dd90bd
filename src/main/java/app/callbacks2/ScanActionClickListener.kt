/*
 * Dispatches clicks on the document-scan screen by an integer action code fixed when the listener
 * is built. Each code toggles a camera setting, changes panel visibility, opens a picker, or
 * builds the settings dialog. Everything runs inside activity.apply, so binding(), the launchers,
 * iconIndex and captureLocked all belong to the DocumentScanActivity and persist between clicks.
 * The settings dialog (code 10) wires its switches to new instances of this class with codes 7–9
 * and to ScanSheetClickListener2, so switch changes come back here and are saved through
 * PrefsHelper. Any code outside 0–11 finishes the activity with RESULT_OK.
 */
package app.callbacks2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.common.PrefsHelper
import app.dialogs.DialogButtonListener
import prefs.PreferenceUtils
import com.solmerel.signature.DocumentScanner.DocumentScanActivity
import com.solmerel.signature.R
import com.google.android.material.switchmaterial.SwitchMaterial
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Hdr
import java.util.Locale

/**
 * One instance serves one view: action picks the branch in onClick, so the same class backs many
 * unrelated buttons and switches.
 */
class ScanActionClickListener(
    private val activity: DocumentScanActivity, private val action: Int
) : View.OnClickListener {
    /**
     * Unqualified names such as binding(), iconIndex, pageLauncher and finish() resolve on the
     * activity; view itself is only used, and cast, by codes 7, 8 and 9.
     */
    override fun onClick(view: View) {
        activity.apply {
            when (action) {

                // Toggles the options panel; any visibility other than GONE, including INVISIBLE,
                // counts as shown and is hidden.
                0 -> {
                    if (binding().optionsLayout.visibility == View.GONE) {
                        binding().optionsLayout.visibility = View.VISIBLE
                    } else {
                        binding().optionsLayout.visibility = View.GONE
                    }
                }

                1 -> {
                    // Step to the next flash mode and show its icon
                    iconIndex++
                    iconIndex %= flashSequence.size
                    // After the wrap (with size 3, index 2 becomes 3 and then 0), the same index
                    // picks the icon, so flashIcons needs at least flashSequence.size entries.
                    binding().flashIcon.setImageResource(flashIcons[iconIndex])

                    // flashSequence holds mode codes: 0 maps to OFF, 1 to ON, and any other value
                    // to AUTO.
                    when (flashSequence[iconIndex]) {
                        0 -> binding().cameraView.flash = Flash.OFF
                        1 -> binding().cameraView.flash = Flash.ON
                        else -> binding().cameraView.flash = Flash.AUTO

                    }
                }

                2 -> {
                    // A locked capture or any ID-card or passport type goes to idPageLauncher; all
                    // other cases use pageLauncher, and both pickers offer images only.
                    if (captureLocked || DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.ID_CARD_ONE_SIDED || DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.ID_CARD_TWO_SIDED || DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.PASSPORT) {
                        idPageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    } else {
                        pageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))

                    }
                }

                3 -> {
                    // When HDR is on it is switched off and the briefcaseon icon is set; otherwise
                    // HDR is switched on with the briefcase icon.
                    if (binding().cameraView.hdr == Hdr.ON) {
                        binding().hdrIcon.setImageResource(R.drawable.briefcaseon)
                        binding().cameraView.hdr = Hdr.OFF
                    } else {
                        binding().hdrIcon.setImageResource(R.drawable.briefcase)
                        binding().cameraView.hdr = Hdr.ON

                    }
                }

                4 -> {

                    // Swaps the capture UI for the result UI, then shows a crop frame matching the
                    // document type; only the two-sided ID card also shows cropButton.
                    binding().captureLayout.visibility = View.GONE
                    binding().resultLayout.visibility = View.VISIBLE

                    when (DocumentScanActivity.currentDocumentType) {
                        DocumentScanActivity.DocumentType.ID_CARD_ONE_SIDED -> {
                            binding().cropIcon.setImageResource(R.drawable.setting_fram)
                            binding().cropIcon.visibility = View.VISIBLE
                            binding().cropButton.visibility = View.GONE
                        }
                        DocumentScanActivity.DocumentType.ID_CARD_TWO_SIDED -> {
                            binding().cropIcon.visibility = View.VISIBLE
                            binding().cropIcon.setImageResource(R.drawable.setting_fram)
                            binding().cropButton.visibility = View.VISIBLE
                        }
                        DocumentScanActivity.DocumentType.PASSPORT -> {
                            binding().cropIcon.setImageResource(R.drawable.setting_fram1)
                            binding().cropIcon.visibility = View.VISIBLE
                            binding().cropButton.visibility = View.GONE
                        }

                        else -> {
                        }
                    }
                    // Other document types leave the crop icon and button untouched; the indicator
                    // highlights tab 3 in every case.
                    DocumentScanActivity.highlightTab(binding().indicator, 3)
                }

                5 -> {

                // currentDocumentType is static and shared with ScanSheetClickListener2 codes 5
                // and 6, which set the other types, so the last type clicked wins.
                DocumentScanActivity.currentDocumentType = DocumentScanActivity.DocumentType.ID_CARD_TWO_SIDED
                binding().documentIcon.setImageResource(R.drawable.setting_fram2)
                // All three type buttons are cleared first, so only the chosen one keeps the
                // duplicate2 highlight.
                binding().idCardOneSidedButton.background = ColorDrawable(Color.TRANSPARENT)
                binding().idCardTwoSidedButton.background = ColorDrawable(Color.TRANSPARENT)
                binding().passportButton.background = ColorDrawable(Color.TRANSPARENT)

                binding().idCardTwoSidedButton.setBackgroundResource(R.drawable.duplicate2)
                binding().idCardTwoSidedButton.setPadding(6, 6, 6, 6) // Add padding
            }

                6 -> {

                    // Shows the top panel and its text and hides the bottom pair;
                    // ScanSheetClickListener2 code 4 does the reverse.
                    binding().topPanel.visibility = View.VISIBLE
                    binding().topPanelText.visibility = View.VISIBLE

                    binding().bottomPanel.visibility = View.GONE
                    binding().bottomPanelText.visibility = View.GONE
                }

                7 -> {
                    // Codes 7–9 are attached only to SwitchMaterial views in the settings dialog,
                    // and the cast fails on any other view. Each applies the checked state to the
                    // camera and saves it under the key the dialog reads back when it opens.
                    binding().cameraView.pictureMetering = (view as SwitchMaterial).isChecked
                    PrefsHelper.putBoolean(this, "key_picture_metering", view.isChecked)
                }


                8 -> {
                    // Same pattern as code 7, stored under use_device_orientation.
                    binding().cameraView.useDeviceOrientation = (view as SwitchMaterial).isChecked
                    PrefsHelper.putBoolean(this, "use_device_orientation", view.isChecked)
                }

                9 -> {
                    // Same pattern again, stored under key_snapshot_metering.
                    binding().cameraView.pictureSnapshotMetering =
                        (view as SwitchMaterial).isChecked
                    PrefsHelper.putBoolean(this, "key_snapshot_metering", view.isChecked)

                }


                10 -> {
                    // A new dialog is built on every click, so switch states and labels are
                    // reloaded from preferences and the camera each time.
                    val dialog = Dialog(this)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.setting)
                    val window = dialog.window
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Full width with height sized to content; the transparent window background
                    // leaves the look to the panel's mainmenubg drawable.
                    window?.setLayout(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    val panel = dialog.findViewById<View>(R.id.panel)
                    panel.setBackgroundResource(R.drawable.mainmenubg)

                    dialog.findViewById<ImageView>(R.id.close)
                        .setOnClickListener(DialogButtonListener(dialog, 1))

                    // The sound switch is handled by ScanSheetClickListener2 code 7; the metering,
                    // orientation and snapshot switches loop back to this class as codes 7, 8 and
                    // 9.
                    val playSound = dialog.findViewById<View>(R.id.playSound) as SwitchMaterial
                    playSound.setOnClickListener(ScanSheetClickListener2(this, 7))


                    val englishSwitchMetering =
                        dialog.findViewById<View>(R.id.metering) as SwitchMaterial
                    englishSwitchMetering.setOnClickListener(
                        ScanActionClickListener(
                            this, 7
                        )
                    )

                    val useDeviceOrientation =
                        dialog.findViewById<View>(R.id.useDeviceOrientation) as SwitchMaterial
                    useDeviceOrientation.setOnClickListener(
                        ScanActionClickListener(
                            this, 8
                        )
                    )

                    // Each option row is passed to ScanOptionClickListener together with its value
                    // label (whiteBalance2, cameraFacing2) and its own code.
                    val whiteBalance = dialog.findViewById<View>(R.id.whiteBalance) as RelativeLayout
                    val whiteBalance2 = dialog.findViewById<View>(R.id.whiteBalance_) as TextView
                    whiteBalance.setOnClickListener(
                        ScanOptionClickListener(
                            this, whiteBalance2, 0

                        )
                    )

                    val snapshot = dialog.findViewById<View>(R.id.snapshot) as SwitchMaterial
                    snapshot.setOnClickListener(
                        ScanActionClickListener(
                            this, 9
                        )
                    )

                    val cameraFacing = dialog.findViewById<View>(R.id.cameraFacing) as RelativeLayout
                    val cameraFacing2 = dialog.findViewById<View>(R.id.cameraFacing_) as TextView
                    cameraFacing.setOnClickListener(
                        ScanOptionClickListener(
                            this, cameraFacing2, 1
                        )
                    )


                    // The current filter is read but not used
                    binding().cameraView.filter

                    var playSoundBool = false
                    // A missing key reads as false, so its switch
                    // starts unchecked.
                    val prefs = this.getSharedPreferences(PreferenceUtils.getPreferencesName(this), Context.MODE_PRIVATE)
                    if (prefs != null) {
                        playSoundBool = prefs.getBoolean("key_play_audio", false)
                    }

                    // The same preferences file is opened again for each switch; every value is
                    // read before any switch is set.
                    var englishBoolMetering = false
                    val prefsMetering =
                        this.getSharedPreferences(PreferenceUtils.getPreferencesName(this), Context.MODE_PRIVATE)
                    if (prefsMetering != null) {
                        englishBoolMetering = prefsMetering.getBoolean("key_picture_metering", false)
                    }

                    var useDeviceOrientationBool = false
                    val prefsOrientation =
                        this.getSharedPreferences(PreferenceUtils.getPreferencesName(this), Context.MODE_PRIVATE)
                    if (prefsOrientation != null) {
                        useDeviceOrientationBool =
                            prefsOrientation.getBoolean("use_device_orientation", false)
                    }

                    var snapshotBool = false
                    val prefsSnapShot =
                        this.getSharedPreferences(PreferenceUtils.getPreferencesName(this), Context.MODE_PRIVATE)
                    if (prefsSnapShot != null) {
                        snapshotBool = prefsSnapShot.getBoolean("key_snapshot_metering", false)
                    }


                    // An unset white balance falls back to AUTO before display.
                    var white = PrefsHelper.getString(this, "key_white_balance")

                    if (white == null) {
                        white = "AUTO"
                    }

                    // Facing comes from the live camera rather than from preferences; its enum
                    // name is lower-cased, so BACK shows as back.
                    var facing: String? = binding().cameraView.facing.name
                    facing = facing!!.lowercase(Locale.getDefault())

                    cameraFacing2.text = facing


                    // Lower-casing makes the unset default show as auto.
                    white = white.lowercase(Locale.getDefault())

                    whiteBalance2.text = white

                    // The switches are set after their listeners are attached; setting isChecked
                    // in code does not fire OnClickListener, so no preference is written back
                    // here.
                    playSound.isChecked = playSoundBool
                    englishSwitchMetering.isChecked = englishBoolMetering
                    useDeviceOrientation.isChecked = useDeviceOrientationBool
                    snapshot.isChecked = snapshotBool
                    dialog.show()

                }

                11 -> {
                    // Opens a document picker that accepts PDFs and any image type.
                    documentLauncher.launch(arrayOf("application/pdf", "image/*"))
                }

                else -> {
                    // Any code outside 0–11 closes the screen, reporting RESULT_OK with no result
                    // data.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }
}
