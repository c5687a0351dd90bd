/*
 * Handles a second set of clicks on the document-scan screen, again chosen by an integer action
 * fixed at construction. It runs inside activity.apply, so it reads and changes the activity's
 * binding and camera directly. The codes cover back navigation, a tools bottom sheet, torch and
 * grid cycling, panel visibility, document-type selection, the play-sound switch from the settings
 * dialog, and taking a picture. Codes 5 and 6 share the static currentDocumentType with
 * ScanActionClickListener code 5, so the last type clicked wins. Unlisted codes finish the
 * activity without setting a result.
 */
package app.callbacks2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.PrefsHelper
import app.callbacks.FeatureCallback
import com.solmerel.signature.DocumentScanner.DocumentScanActivity
import com.solmerel.signature.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Grid
import java.util.Collections

class ScanSheetClickListener2(
    private val activity: DocumentScanActivity, private val action: Int
) : View.OnClickListener {


    /**
     * view may be null; only code 7 uses it, asserting it is a non-null SwitchMaterial.
     */
    override fun onClick(view: View?) {
        activity.apply {
            when (action) {

                0 -> {
                    // Delegates to the activity's own back handling.
                    onBackPressed()
                }

                1 -> {
                    // A new sheet is built on every click; the !! on tools, recent, professional,
                    // business and more make a layout missing any of them crash here.
                    val bottomSheetDialoges = BottomSheetDialog(activity, R.style.TopRoundDialog)
                    bottomSheetDialoges.setContentView(R.layout.recent_tools_bottom_sheet)
                    val tools = bottomSheetDialoges.findViewById<ImageView>(R.id.tools)!!

                    val recent_tools: ImageView? = bottomSheetDialoges.findViewById(R.id.recent)
                    recent_tools!!.setOnClickListener(ScanSheetClickListener(activity, bottomSheetDialoges, 0))


                    val professional: ImageView? = bottomSheetDialoges.findViewById(R.id.professional)
                    professional!!.setOnClickListener(ScanTabClickListener(activity, bottomSheetDialoges, 0))


                    val business: ImageView = bottomSheetDialoges.findViewById(R.id.business)!!
                    val more: ImageView = bottomSheetDialoges.findViewById(R.id.more)!!


                    val recentList = bottomSheetDialoges.findViewById<RecyclerView>(R.id.recent_list)
                    // The loaded list is reversed in place before it reaches the adapter, so [a,
                    // b, c] displays as c, b, a.
                    val recentTools = RecentToolsStore.loadRecentTools(activity)
                    Log.e("TAG", "showMoreFeatureBottomSheet: " + recentTools.size)

                    Collections.reverse(recentTools)

                    // The callback is built with 4, the activity and this sheet, and is handed to
                    // the adapter together with the reversed list.
                    val callback = FeatureCallback(
                        4,
                        activity,
                        bottomSheetDialoges,

                        )
                    val recentToolsAdapter = RecentToolsAdapter()
                    recentToolsAdapter!!.tools = recentTools
                    recentToolsAdapter.callback = callback
                    // If the layout lacks recent_list, the adapter is built but never attached.
                    if (recentList != null) {
                        recentList.adapter = recentToolsAdapter
                    }



                    // ScanSheetClickListener and ScanTabClickListener also receive the sheet, each
                    // with its own action code.
                    business.setOnClickListener(ScanTabClickListener(activity, bottomSheetDialoges, 1))
                    tools.setOnClickListener(ScanSheetClickListener(activity, bottomSheetDialoges, 1))
                    more.setOnClickListener(ScanTabClickListener(activity, bottomSheetDialoges, 2))


                    bottomSheetDialoges.show()
                }

                2 -> {
                    // Torch is a value of the same flash property that ScanActionClickListener
                    // code 1 cycles, so switching the torch off leaves flash OFF, and switching it
                    // on replaces ON or AUTO.
                    if (binding().cameraView.flash == Flash.TORCH){
                        binding().cameraView.flash = Flash.OFF
                        binding().torchIcon.setImageResource(R.drawable.torch)
                    }
                    else{

                        binding().cameraView.flash = Flash.TORCH
                        binding().torchIcon.setImageResource(R.drawable.torchon)

                    }
                }

                3 -> {

                    // Cycles OFF, 3x3, 4x4, PHI, then back to OFF; any other grid value also drops
                    // to OFF.
                    if (binding().cameraView.grid == Grid.OFF){
                        binding().cameraView.grid = Grid.DRAW_3X3
                        binding().gridIcon.setImageResource(R.drawable.stabilize)

                    }


                    else if (binding().cameraView.grid == Grid.DRAW_3X3){
                        binding().cameraView.grid = Grid.DRAW_4X4
                        binding().gridIcon.setImageResource(R.drawable.grid)
                    }


                    else if (binding().cameraView.grid ==  Grid.DRAW_4X4){
                        binding().cameraView.grid = Grid.DRAW_PHI
                        binding().gridIcon.setImageResource(R.drawable.phi)
                    }


                    else{

                        binding().cameraView.grid = Grid.OFF
                        binding().gridIcon.setImageResource(R.drawable.nogrid)

                    }



                }

                4 -> {

                    // Shows the bottom panel and its text and hides the top pair, the reverse of
                    // ScanActionClickListener code 6.
                    binding().topPanel.visibility = View.GONE
                    binding().topPanelText.visibility = View.GONE

                    binding().bottomPanel.visibility = View.VISIBLE
                    binding().bottomPanelText.visibility = View.VISIBLE
                }

                5 -> {
                    // Selects the one-sided ID card, clearing all three type buttons before
                    // highlighting this one, like the other type codes.
                    DocumentScanActivity.currentDocumentType =
                        DocumentScanActivity.DocumentType.ID_CARD_ONE_SIDED
                    binding().documentIcon.setImageResource(R.drawable.idcard)
                    binding().idCardOneSidedButton.background = ColorDrawable(Color.TRANSPARENT)
                    binding().idCardTwoSidedButton.background = ColorDrawable(Color.TRANSPARENT)
                    binding().passportButton.background = ColorDrawable(Color.TRANSPARENT)
                    binding().idCardOneSidedButton.setBackgroundResource(R.drawable.duplicate2)
                    binding().idCardOneSidedButton.setPadding(6, 6, 6, 6)
                }

                6 -> {
                    // Same pattern for the passport type, with the media icon.
                    DocumentScanActivity.currentDocumentType =
                        DocumentScanActivity.DocumentType.PASSPORT
                    binding().documentIcon.setImageResource(R.drawable.media)
                    binding().idCardOneSidedButton.background = ColorDrawable(Color.TRANSPARENT)
                    binding().idCardTwoSidedButton.background = ColorDrawable(Color.TRANSPARENT)
                    binding().passportButton.background = ColorDrawable(Color.TRANSPARENT)
                    binding().passportButton.setBackgroundResource(R.drawable.duplicate2)
                    binding().passportButton.setPadding(6, 6, 6, 6)
                }

                7 -> {
                    // Expects the play-sound switch from the settings dialog; the value is saved
                    // under key_play_audio, which that dialog reads to preset the switch.
                    binding().cameraView.playSounds = (view as SwitchMaterial?)!!.isChecked
                    PrefsHelper.putBoolean(this, "key_play_audio", view!!.isChecked)
                }

                // If either panel text is showing, both panels and texts are hidden; otherwise
                // only the bottom pair is shown and the top stays hidden.
                8 -> if (binding().bottomPanelText.visibility == View.VISIBLE || binding().topPanelText.visibility == View.VISIBLE) {
                    binding().bottomPanelText.visibility = View.GONE
                    binding().bottomPanel.visibility = View.GONE


                    binding().topPanelText.visibility = View.GONE
                    binding().topPanel.visibility = View.GONE
                } else {
                    binding().bottomPanelText.visibility = View.VISIBLE
                    binding().bottomPanel.visibility = View.VISIBLE

                }

                9 -> {

                    // The processing overlay is shown before the capture request, and this
                    // listener never hides it again.
                    binding().processingView.visibility = View.VISIBLE
                    binding().cameraView.takePicture()
                }

                else -> {
                    // Unlisted codes finish without setting a result, unlike the default branch in
                    // ScanActionClickListener.
                    finish()
                }
            }
        }
    }


}
