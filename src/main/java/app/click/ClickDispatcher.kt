/*
 * Routes many unrelated click actions through one View.OnClickListener. The integer kind picks a
 * branch in onClick, and that branch casts target and payload to the types it expects before
 * acting on them. Branches cancel running page tasks and reset their progress views, toggle page
 * selections and report counts to the owning activity, open viewer, signature and share screens,
 * and build name-prompt dialogs whose buttons get their own listener objects. One branch stores
 * and applies a chosen app language. The dispatcher keeps no state of its own; changes go to the
 * cast objects, to shared preferences or to AppState. Any kind without its own branch falls
 * through to the text-stamp branch.
 */
package app.click

import android.app.Dialog
import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.LocaleList
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.LocaleListCompat
import androidx.preference.PreferenceManager

import com.solmerel.signature.R
import com.solmerel.signature.Activities.ScanSign.ScanSignActivity
import com.solmerel.signature.Activities.WaterMark.ImageWatermarkActivity
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1
import com.solmerel.signature.ImranEditor.views.EditorView
import com.solmerel.signature.Languages.LanguagesActivity
import com.solmerel.signature.NewUI.ImageOcrActivity
import com.solmerel.signature.NewUI.MergePdfActivity
import com.solmerel.signature.New_UI.ManualSign.ManualActivity
import com.solmerel.signature.PDFTOOL.CropOrganizePDFActivity
import com.solmerel.signature.PDFTOOL.OrganizePDFActivity
import com.solmerel.signature.SlideMainActivity1
import com.solmerel.signature.StampMaker.stamp.StampSaveViewActivity
import com.solmerel.signature.Utils.MyApplication
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import com.solmerel.signature.documenteditor.pdfeditor.activity.PageRefreshTask
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.karumi.dexter.Dexter

import ads.AdManager
import ads.FullScreenAdManager
import app.dialogs.DialogButtonListener
import app.dialogs.DocumentPagerAdapter
import app.dialogs.PdfMergeAdapter
import app.filebrowser.FileAdapter
import model.Language
import app.manual.listeners.SaveNameClickListener
import app.pages.CropRepeaterAdapter
import app.pages.PdfPagesAdapter
import app.pdf.pages.PdfPageAdapter
import app.pdf.tasks.ScannerPermissionListener
import app.selection.PageSelectionListener
import app.share.SignatureSheetFragment
import app.signature.async.HideKeyboardDismissListener
import app.signature.async.SignNameClickListener
import state.AppState
import app.sticker.StickerText
import app.stamp.StampPickerSheet
import app.stamp.TextStampSheet
import app.storage.StorageUtils
import app.watermark.WatermarkType
import ui.editor.HideKeyboardClickListener
import ui.editor.SaveTextClickListener

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * Shared click listener; [kind] selects the action, [target] and [payload] carry the objects it works on.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * The text argument is dropped; editorView and textView become target and payload of kind 8,
     * so a click opens the file-name prompt for that editor.
     */
    constructor(editorView: EditorView, text: String?, textView: TextView) : this(8, editorView, textView)

    /**
     * Every branch uses as-casts, so a kind paired with the wrong target or payload type fails
     * with ClassCastException at the first cast. Only kind 7 uses the clicked view v.
     */
    override fun onClick(v: View) {
        when (kind) {
            15 -> {
                // After `target as ...` Kotlin smart-casts target, so the rest of the branch calls
                // task and activity members on it directly; the cast expression's value itself is
                // discarded.
                target as CropOrganizePDFActivity.CropPagesTask
                val outerView = payload as CropOrganizePDFActivity
                // The task is cancelled first, then the views go back to the start state.
                // The bar and the label are reset to zero so the next run
                // starts at 0%.
                target.cancel(true)
                outerView.mProgressView.visibility = View.GONE
                outerView.imgDone!!.visibility = View.GONE
                outerView.btnOpenPdfFile.visibility = View.GONE
                outerView.layoutResult!!.visibility = View.GONE
                outerView.progressBar!!.visibility = View.VISIBLE
                outerView.tvProgressPercent!!.visibility = View.VISIBLE
                outerView.layoutProgress!!.visibility = View.VISIBLE
                outerView.progressBar!!.progress = 0
                outerView.tvProgressPercent!!.setText("0%")
                outerView.tvProgressStatus!!.setText("")
            }
            17 -> {
                target as OrganizePDFActivity.OrganizePagesTask
                // Kind 17 follows the same cancel-then-reset order as kind 15, but uses
                // OrganizePDFActivity's own views: ivDone, txtResult, tvPercent and
                // tvCurrentAction.
                val outerView = payload as OrganizePDFActivity
                target.cancel(true)
                outerView.mProgressView.visibility = View.GONE
                outerView.ivDone!!.visibility = View.GONE
                outerView.btnOpenPdfFile.visibility = View.GONE
                outerView.txtResult!!.visibility = View.GONE
                outerView.progressBar!!.visibility = View.VISIBLE
                outerView.tvPercent!!.visibility = View.VISIBLE
                outerView.progressBar!!.visibility = View.VISIBLE
                outerView.progressBar!!.progress = 0
                outerView.tvPercent!!.setText("0%")
                outerView.tvCurrentAction.setText("")
            }
            3 -> {
                // Kind 3 shows a short toast, passes the refresh task to the interstitial call,
                // and only then cancels the dialog given as payload.
                target as PDFViewActivity
                // The PageRefreshTask is handed to the ad manager as
                // the callback for after the interstitial.
                Toast.makeText(target, 2131953018, Toast.LENGTH_SHORT).show()
                AdManager.getInstance().showInterstitialAd(target, PageRefreshTask(target))
                (payload as Dialog).cancel()
            }
            6 -> {
                target as FileAdapter
                val holder2 = payload as FileAdapter.FileViewHolder
                // adapterPosition is -1 while the holder is not bound to a position. The size
                // check also rejects a stale position; for example, position 5 with 5 items is
                // logged instead of indexed.
                val position = holder2.adapterPosition
                if (position != -1 && position < target.items.size) {
                    val item = target.items[position]
                    target.listener.onFileOptions(position, item)
                } else {
                    Log.w(
                        "FileAdapter",
                        "Invalid adapter position for ivMore click: $position"
                    )
                }
            }
            4 -> {
                target as PDFViewActivity
                // The result returns to PDFViewActivity under SIGNATURE_REQUEST, and
                // EXTRA_FROM_PDF=true marks the launch as coming from the viewer. The bottom sheet
                // is dismissed after the launch.
                target.startActivityForResult(
                    Intent(
                        target,
                        ManualActivity::class.java
                    ).putExtra(
                        AppState.EXTRA_FROM_PDF,
                        true
                    ), PDFViewActivity.SIGNATURE_REQUEST
                )
                (payload as BottomSheetDialog).dismiss()
            }
            7 -> {
                target as Snackbar
                val outerView = payload as View.OnClickListener
                // The wrapped action runs before the snackbar is dismissed, so the action still
                // sees the snackbar on screen.
                outerView.onClick(v)
                (target as Snackbar).dismiss()
            }
            11 -> {
                target as Dialog
                val outerView = payload as ImageOcrActivity
                // The dialog is dismissed before either permission path begins.
                target.dismiss()
                // When granted, Dexter still runs so
                // ScannerPermissionListener receives the result. Otherwise the system request's
                // result goes to the activity's onRequestPermissionsResult under its own request
                // code.
                if (ContextCompat.checkSelfPermission(outerView, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    Dexter.withContext(outerView)
                        .withPermissions("android.permission.CAMERA")
                        .withListener(ScannerPermissionListener(outerView))
                        .check()
                } else {
                    ActivityCompat.requestPermissions(outerView, outerView.permissions, outerView.PERMISSION_REQUEST_CODE)
                }
            }
            12 -> {
                target as PdfPageAdapter.PageSelectViewHolder
                val activity = payload as PageSelectionListener
                val checkBox = target.checkBox
                // The new state is computed from the current one, so each click flips it. An
                // unchecked box reports true, and a second click on it reports false.
                val changeTo = !checkBox.isChecked
                checkBox.isChecked = changeTo
                activity.onPageSelectionChanged(changeTo, target.adapterPosition)
            }
            10 -> {
                target as LanguagesActivity
                val languagesList = payload as List<Language>

                // A file named packageName + "_preferences" is the one PreferenceManager's default
                // shared preferences use, so these keys are also visible through the default
                // preferences.
                val sharedPrefs =
                    target.getSharedPreferences(
                        target.packageName + "_preferences",
                        Context.MODE_PRIVATE
                    )
                val edit = sharedPrefs.edit()
                // selectedLanguagePos must be a valid index into languagesList, or get throws
                // IndexOutOfBoundsException. The same code is then written under
                // language_preference, language and language_Name, together with the position and
                // the display name.
                AppState.selectedLanguage = languagesList[target.selectedLanguagePos].code
                edit.putString("language_preference", AppState.selectedLanguage).apply()
                edit.putString("language", AppState.selectedLanguage).apply()
                edit.putInt("language_preference_pos", target.selectedLanguagePos).apply()
                edit.putString("selected_language", languagesList[target.selectedLanguagePos].name)
                    .apply()
                target.getSharedPreferences(
                    target.packageName + "_preferences",
                    Context.MODE_PRIVATE
                ).edit()
                    .putString("language_Name", AppState.selectedLanguage).apply()


                // The main screen opens only when this chooser was not reached from settings. In
                // both cases the activity finishes at the end of the branch.
                if (!target.fromSettingPreference) {
                    target.startActivity(
                        Intent(
                            target,
                            SlideMainActivity1::class.java
                        )
                    )
                }

                val application = MyApplication.getInstance()
                val localeString = AppState.selectedLanguage
                // The language split for the chosen tag is requested as a deferred install, so its
                // resources may arrive later rather than right away.
                SplitCompat.install(application)
                val splitInstallManager = SplitInstallManagerFactory.create(application)
                val locales = ArrayList<Locale>()
                locales.add(Locale.forLanguageTag(localeString))
                splitInstallManager.deferredLanguageInstall(locales)
                val resources = application.resources
                val configuration = resources.configuration
                // Reads back the code written above. apply updates the in-memory preferences at
                // once, so the new code is returned; "en" is used only when the key is missing.
                val savedLanguage = application.getSharedPreferences(
                    application.packageName + "_preferences",
                    Context.MODE_PRIVATE
                ).getString("language_preference", "en")
                Log.e(application.tag, "getLocale: $savedLanguage")
                // Locale(String) takes its whole argument as the language field, unlike
                // forLanguageTag in the other calls. For a plain code such as "fr" both give the
                // same locale.
                val locale = Locale(savedLanguage)
                // The configuration is only rewritten when the locale differs, so picking the
                // current language again skips updateConfiguration.
                if (!configuration.locale.equals(locale)) {
                    configuration.setLocale(locale)
                    resources.updateConfiguration(configuration, null)
                }
                // AppCompat records the app-wide locale list and can recreate started activities
                // so they load the new resources.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(localeString))
                val sdkInt = Build.VERSION.SDK_INT
                // TIRAMISU is above N, so this holds only from API 33, where the platform
                // LocaleManager also receives the locale.
                if (sdkInt >= Build.VERSION_CODES.N && sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    val localeManager = target.getSystemService(LocaleManager::class.java)
                    localeManager.setApplicationLocales(LocaleList(Locale.forLanguageTag(localeString)))
                }

                target.finish()
            }
            0 -> {
                payload as PdfWatermarkActivity1
                val outerView = target as FullScreenAdManager
                // The flag on the ad manager is set before the picker launches. The MIME type
                // passed to the launcher comes from a string resource.
                outerView.activityStarted = true
                payload.imagePickerLauncher.launch(payload.getString(R.string.pick_document_mime))
            }
            19 -> {
                payload as StampSaveViewActivity
                val imagePath = target as String?
                if (imagePath != null) {
                    val fileout: File =
                        File(imagePath)
                    // The authority must match a provider declared for packageName + ".provider".
                    // getUriForFile throws IllegalArgumentException when the file lies outside
                    // that provider's configured paths.
                    val shareUri = FileProvider.getUriForFile(
                        payload,
                        payload.packageName + ".provider",
                        fileout
                    )
                    val shareIntent = Intent("android.intent.action.SEND")
                    shareIntent.type = "image/*"
                    shareIntent.putExtra("android.intent.extra.STREAM", shareUri)
                    payload.startActivity(Intent.createChooser(shareIntent, "Share image via"))
                }
            }
            13 -> {
                target as ManualActivity
                val dialog = payload as Dialog
                // The clear is recorded in signState first. Then the canvas background is set to
                // color 0, the fully transparent ARGB value. The dialog is cancelled last.
                target.rasmContext.signState.record(manualsign.ManualSignState.ClearCanvasAction())
                target.rasmContext.setBackgroundColor(0)
                dialog.cancel()
            }
            16 -> {
                target as CropRepeaterAdapter.ViewHolder
                val cropAdapter = payload as CropRepeaterAdapter
                // selectedPositions holds only true entries, because a selected position is
                // deleted rather than set to false. Its size therefore equals the selection count;
                // for example, {1, 4} with 4 clicked becomes {1} and reports 1.
                val position = target.bindingAdapterPosition
                val list = cropAdapter.selectedPositions
                if (list.get(position, false)) {
                    list.delete(position)
                } else {
                    list.put(position, true)
                }
                // Rebinding only the clicked row lets that row show its new selection state
                // without refreshing the whole list.
                cropAdapter.notifyItemChanged(position)
                val activity = cropAdapter.mActivity as CropOrganizePDFActivity
                val size = list.size()
                activity.updateSelectedCount(size)
            }
            18 -> {
                target as PdfPagesAdapter.ViewHolder
                val pdfPagesAdapter = payload as PdfPagesAdapter
                // Kind 18 applies the same toggle as kind 16 to PdfPagesAdapter, and reports the
                // count through updateSelectionCount on OrganizePDFActivity.
                val position = target.bindingAdapterPosition
                val list = pdfPagesAdapter.selectedPositions
                if (list.get(position, false)) {
                    list.delete(position)
                } else {
                    list.put(position, true)
                }
                pdfPagesAdapter.notifyItemChanged(position)
                val activity = pdfPagesAdapter.mActivity as OrganizePDFActivity
                val size = list.size()
                activity.updateSelectionCount(size)
            }
            21 -> {
                target as ScanSignActivity
                // The bitmap is exported before finish, so the save task gets the drawing while
                // the view still holds it. The task is started before the activity finishes, and
                // the sheet is dismissed last.
                val bitmap = target.rasmContext.exportBitmap()
                target.SaveSignatureTask(bitmap, target).execute(*emptyArray<String>())
                target.finish()
                (payload as BottomSheetDialog).dismiss()
            }
            5 -> {
                target as SignatureSheetFragment.SignatureAdapter
                val sheet = payload as SignatureSheetFragment
                // The listener is notified before the sheet is dismissed.
                target.listener.onSignatureClick()
                sheet.dismiss()
            }
            14 -> {
                target as ManualActivity
                // the clicked text view arrives wrapped in a captured-variable holder
                val clickedTextView = (payload as Ref.ObjectRef<*>).element as TextView?
                val dialog = Dialog(target)
                // The no-title feature must be requested before setContentView or the dialog
                // throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // dialog_prompt is the same layout used by kinds 20 and 8; each branch looks up
                // the entry field, the two buttons and the prompt label by id.
                dialog.setContentView(R.layout.dialog_prompt)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // With both touch-outside and back cancellation off, the prompt closes only
                // through its own buttons.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)


                val card_user_entry = dialog.findViewById<View>(R.id.et_prompt_entry) as EditText
                val no = dialog.findViewById<View>(R.id.tv_prompt_negative) as TextView
                val yes = dialog.findViewById<View>(R.id.tv_prompt_positive) as TextView
                val prompt = dialog.findViewById<View>(R.id.tv_prompt) as TextView
                val prompttext = target.getString(R.string.name_requied)
                // The pattern gives month-day-year with a 12-hour hh and no AM/PM marker. The
                // formatter and prompttext are handed to SaveNameClickListener.
                val format = SimpleDateFormat("MM-dd-yyyy hh:mm:ss")
                format.format(Date())
                // The entry starts empty on each opening. The label reads the save string and not
                // prompttext.
                card_user_entry.setText("")
                prompt.setText(target.getString(R.string.save))
                val inputManager = target.getSystemService("input_method") as InputMethodManager
                // These flags open the keyboard together with the prompt.
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                yes.setOnClickListener(
                        SaveNameClickListener(
                            card_user_entry,
                            prompttext,
                            format,
                            inputManager,
                            clickedTextView,
                            dialog,
                            target
                        )
                    )
                    // The negative button gets its own listener, built from the dialog and the
                    // value 8.
                    no.setOnClickListener(DialogButtonListener(dialog, 8))
                    dialog.show()
                }
            20 -> {
                target as ScanSignActivity
                // This prompt uses an explicit theme resource and nullable view lookups. The !!
                // calls throw if the layout lacks an id.
                val dialog = Dialog(target, 2132017635)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_prompt)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                val text: EditText? = dialog.findViewById(R.id.et_prompt_entry)
                val no: TextView? = dialog.findViewById(R.id.tv_prompt_negative)
                val yes: TextView? = dialog.findViewById(R.id.tv_prompt_positive)
                val view: TextView? = dialog.findViewById(R.id.tv_prompt)
                view!!.setText(R.string.save)

                val inputManager = target.getSystemService("input_method") as InputMethodManager?
                inputManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                // The save listener gets the activity, the input manager, the entry field, the
                // dialog and the payload TextView.
                yes!!.setOnClickListener(
                        SignNameClickListener(
                            target, inputManager, text, payload as TextView, dialog
                        )
                    )
                    // The negative button's listener receives the same input manager, entry field
                    // and dialog as the save listener.
                    no!!.setOnClickListener(HideKeyboardDismissListener(inputManager, text, dialog))
                    dialog.show()
                }
            2 -> {
                val mAdapter = target as MergePdfActivity
                // layoutPosition indexes selectedUris, so the adapter rows must stay in the same
                // order as that list.
                val position = (payload as PdfMergeAdapter.PdfItemViewHolder).layoutPosition
                // isNewPdf is cleared before the viewer starts, and the document URI travels as
                // the external_document_request_uri extra.
                AppState.isNewPdf = false
                val intent = Intent(mAdapter, PDFViewActivity::class.java)
                intent.putExtra(
                    "external_document_request_uri"
                ,
                    mAdapter.selectedUris[position]
                )
                mAdapter.startActivity(
                    intent
                )
            }
            8 -> {
                target as EditorView
                val textView = payload as TextView

                val dpi: Dialog = Dialog(
                    target.getContext(),
                    2132017635
                )
                dpi.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dpi.setContentView(R.layout.dialog_prompt)
                dpi.window!!.setBackgroundDrawable(ColorDrawable(0))
                dpi.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dpi.setCanceledOnTouchOutside(false)
                dpi.setCancelable(false)
                val tvName =
                    dpi.findViewById<EditText>(R.id.et_prompt_entry)
                val mTextCancel =
                    dpi.findViewById<TextView>(R.id.tv_prompt_negative)
                val mTextOk =
                    dpi.findViewById<TextView>(R.id.tv_prompt_positive)
                val tvTextPrompt =
                    dpi.findViewById<TextView>(R.id.tv_prompt)
                tvTextPrompt!!.setText(R.string.save)
                // The field is prefilled with the current sticker's text. If there is no current
                // sticker, or it is not a StickerText, the cast throws, the exception is
                // swallowed, and the field stays empty.
                try {
                    tvName!!.setText((target.stickerView.getCurrentSticker() as StickerText).text)
                } catch (e: Exception) {
                }
                val imm = target.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager?
                imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                val saveText = SaveTextClickListener(
                    imm,
                    tvName,
                    textView,
                    dpi
                )
                // fileName is read from textView after saveText has run, so it picks up whatever
                // text that listener left in the view.
                mTextOk!!.setOnClickListener { view ->
                    saveText.onClick(view)
                    target.fileName = textView.text.toString()
                }
                mTextCancel!!.setOnClickListener(
                    HideKeyboardClickListener(
                        imm, tvName,
                        dpi
                    )
                )
                dpi.show()
                // fileName is also set when the prompt opens. Until OK is pressed, it equals
                // textView's current text.
                target.fileName = textView.text.toString()
            }
            22 -> {
                // The whole action is handled by ImageWatermarkActivity.onDialogClick, which gets
                // the dialog and the activity.
                ImageWatermarkActivity.onDialogClick(target as Dialog, payload as ImageWatermarkActivity)
            }
            23 -> {
                target as StampPickerSheet.StampAdapter
                val sheet = payload as StampPickerSheet
                // The stamp listener is called with true before the sheet is dismissed.
                target.listener.onSignChoice(true)
                sheet.dismiss()
            }
            9 -> {
                target as EditorView
                val format = payload as BottomSheetDialog
                val prompttext = target.fileName
                // The selected sticker's border is switched off before saveImage runs, so the save
                // happens with the border hidden.
                if (target.stickerSelection.selected != null) {
                    target.stickerSelection.selected!!.setShowBorder(false)
                }
                val context = target.getContext().getApplicationContext()
                // The image file is created from the editor's current fileName, which kind 8 sets.
                val fout = StorageUtils.createImageFile(prompttext)
                val saved = target.stickerView.saveImage(fout, Bitmap.CompressFormat.JPEG)
                // The listener gets the path only when the JPEG save returns true and a listener
                // is set. The sheet is dismissed in every case.
                if (saved && target.imageSaveListener != null) {
                    target.imageSaveListener!!.returnSignedImage(fout.absolutePath)
                    Log.e("TAG", "saveJpeg: " + fout.absolutePath)
                }
                format.dismiss()
            }
            1 -> {
                target as DocumentPagerAdapter
                val dialog = (payload as File).absolutePath
                BitmapFactory.decodeFile(dialog)

                // The viewer starts with no extras; the file path reaches it only through
                // AppState.documentPath, which is set first.
                AppState.documentPath = dialog
                target.activity.startActivity(
                    Intent(target.activity, PDFViewActivity::class.java)
                )
            }
            else -> {
                // This branch runs for any kind not matched above. The !! throws if the payload
                // view has no tvTextName child.
                target as TextStampSheet
                target.onWatermarkTypeChangeListener.onWatermarkChanged(
                    WatermarkType.Image,
                    (payload as View).findViewById<TextView>(R.id.tvTextName)!!.text.toString()
                )
            }
        }
    }
}
