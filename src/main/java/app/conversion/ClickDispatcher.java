/*
 * Routes a click to one of twenty-four behaviours chosen by the int kind given at construction,
 * and casts the untyped target to the screen, dialog or sheet that kind expects. If a kind is
 * paired with a target of the wrong type, the mismatch surfaces as a ClassCastException on the
 * first click, not when the listener is built. Most kinds finish an activity, dismiss a dialog or
 * sheet, or start another activity. Kind 7 flips a date picker's input mode, kind 13 picks a
 * launch path from a saved flag, kind 14 steps a ViewPager, and the default kind adds or edits a
 * text stamp.
 */
package app.conversion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.common.AppSettings;
import app.files.ModelFile;
import prefs.PreferenceUtils;
import app.sheets.FileBrowserFragment;
import app.sheets.StampFilesFragment;
import app.split.ui.PageRangeSelectorView;
import app.annotation.ShareUtils;
import app.share.SignatureSheetFragment;
import app.stamp.SignatureSelectionDialog;
import app.stamp.StampPickerSheet;
import app.stamp.TextStampSheet;
import app.signature2.TextSpacingDialog;
import app.signature2.StampTextDialog;
import app.HostActivity;

import com.solmerel.signature.Activities.Activity_Creation;
import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Activities.PdfListActivity;
import com.solmerel.signature.Activities.ScanSign.PdfSignatureView;
import com.solmerel.signature.Activities.ToolsActivity;
import com.solmerel.signature.DocumentScanner.PageSliderActivity;
import com.solmerel.signature.Languages.LanguagesActivity;
import com.solmerel.signature.NewUI.MergePdfActivity;
import com.solmerel.signature.NewUI.SelectPDFFile;
import com.solmerel.signature.NewUI.SelectedPicturesActivity;
import com.solmerel.signature.NewUI.TakePicturesActivity;
import com.solmerel.signature.PDFTOOL.OrganizePDFActivity;
import com.solmerel.signature.PermissionActivity;
import com.solmerel.signature.SlideMainActivity;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampSaveViewActivity;
import com.solmerel.signature.StampMaker.stamp.StampText;
import com.solmerel.signature.StampMaker.stamp.StampView;
import com.solmerel.signature.doc2pdf.Pdf2DocActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; being final, each instance always performs the same action.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch; its runtime type must match the class that branch casts to.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only used by kind 7 as the mode to switch to when the current input mode is not 1.
        int nextMode = 1;
        switch (this.kind) {
            case 0:
                Pdf2DocActivity docConvertActivity = (Pdf2DocActivity) this.target;
                Intrinsics.checkNotNullParameter(docConvertActivity, "this$0");
                // Hands the URI the activity kept in pendingUri back to handlePickedUri. Unlike
                // RetryClickListener kind 0, any exception thrown here is not caught.
                docConvertActivity.handlePickedUri(docConvertActivity.pendingUri);
                return;
            case 1:
                Pdf2DocActivity pdf2DocActivity = (Pdf2DocActivity) this.target;
                int dummyIndex = Pdf2DocActivity.DUMMY_INDEX;
                Intrinsics.checkNotNullParameter(pdf2DocActivity, "this$0");
                // Asks the system document picker for openable PDF files; the chosen file comes
                // back to the activity's onActivityResult tagged with request code 2313.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("application/pdf");
                pdf2DocActivity.startActivityForResult(intent, 2313);
                return;
            case 2:
                PageSliderActivity pageSliderActivity = (PageSliderActivity) this.target;
                int zeroValue = PageSliderActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(pageSliderActivity, "this$0");
                pageSliderActivity.finish();
                return;
            case 3:
                PDFViewActivity pDFViewActivity = (PDFViewActivity) this.target;
                int viewerDefault = PDFViewActivity.DEFAULT_VALUE;
                pDFViewActivity.onActionClick();
                return;
            case 4:
                SignatureSheetFragment signatureSheet = (SignatureSheetFragment) this.target;
                Intrinsics.checkNotNullParameter(signatureSheet, "this$0");
                signatureSheet.dismiss();
                return;
            case 5:
                FileBrowserFragment fileBrowserFragment = (FileBrowserFragment) this.target;
                fileBrowserFragment.getClass();
                // The intent is built from the fragment's own context field, so that field must be
                // set before this click arrives.
                fileBrowserFragment.startActivity(new Intent(fileBrowserFragment.context, PdfListActivity.class));
                return;
            case 6:
                StampFilesFragment stampFilesFragment = (StampFilesFragment) this.target;
                stampFilesFragment.getClass();
                stampFilesFragment.startActivity(new Intent(stampFilesFragment.context, StampMakerActivity.class));
                int brushSize = AppSettings.brushSize;
                return;
            case 7:
                // Enables the confirm button only when the current selection is complete, then
                // flips the toggle button and swaps the mode: 1 becomes 0, and 0 or any other
                // value becomes 1. The toggle's description is refreshed after the toggle so it
                // describes the new state, and startPicker then shows the picker for that mode.
                DatePickerToggle materialDatePicker = (DatePickerToggle) this.target;
                materialDatePicker.confirmButton.setEnabled(materialDatePicker.getSelection().isComplete());
                materialDatePicker.toggleButton.toggle();
                materialDatePicker.inputMode = materialDatePicker.inputMode == 1 ? 0 : nextMode;
                materialDatePicker.updateToggleDescription(materialDatePicker.toggleButton);
                materialDatePicker.startPicker();
                return;
            case 8:
                MergePdfActivity mergePdfActivity = (MergePdfActivity) this.target;
                int flagNone = MergePdfActivity.FLAG_NONE;
                mergePdfActivity.getClass();
                // If no app can handle the file picker intent, the ActivityNotFoundException is
                // caught and a long Snackbar is shown on the host activity's content view instead.
                // requireNonNull makes a missing host fail at once with NullPointerException.
                try {
                    mergePdfActivity.openFilePicker();
                    return;
                } catch (ActivityNotFoundException e) {
                    HostActivity hostActivity = mergePdfActivity.activity;
                    Objects.requireNonNull(hostActivity);
                    Snackbar.make(hostActivity.findViewById(android.R.id.content), 2131952250, Snackbar.LENGTH_LONG).show();
                    return;
                }
            case 9:
                SelectPDFFile selectPDFFile = (SelectPDFFile) this.target;
                int defaultType = 0;
                Intrinsics.checkNotNullParameter(selectPDFFile, "this$0");
                selectPDFFile.finish();
                return;
            case 10:
                SelectedPicturesActivity selectedPicturesActivity = (SelectedPicturesActivity) this.target;
                int picturesDefault = SelectedPicturesActivity.DEFAULT_VALUE;
                selectedPicturesActivity.finish();
                return;
            case 11:
                TakePicturesActivity takePicturesActivity = (TakePicturesActivity) this.target;
                int takeDefault = TakePicturesActivity.defaultValue;
                Intrinsics.checkNotNullParameter(takePicturesActivity, "this$0");
                takePicturesActivity.showDiscardDialog(false);
                return;
            case 12:
                // All handling for this view lives in the static handleClick method.
                PageRangeSelectorView.handleClick((PageRangeSelectorView) this.target);
                return;
            case 13:
                ArrayList<ModelFile> documents = PermissionActivity.documents;
                PermissionActivity permissionActivity = (PermissionActivity) this.target;
                permissionActivity.getClass();
                // Reads is_first_time from the app's private preferences, defaulting to false when
                // the key is absent. On false the user goes to LanguagesActivity and this screen
                // stays open. On true it forwards to nextIntent and finishes. Kind 14 is where the
                // shown code stores true.
                if (!permissionActivity.getSharedPreferences(PreferenceUtils.getPreferencesName(permissionActivity), Context.MODE_PRIVATE).getBoolean("is_first_time", false)) {
                    permissionActivity.openWithPermission(new Intent(permissionActivity, LanguagesActivity.class));
                    return;
                } else {
                    permissionActivity.openWithPermission(permissionActivity.nextIntent);
                    permissionActivity.finish();
                    return;
                }
            case 14:
                SlideMainActivity slideMainActivity = (SlideMainActivity) this.target;
                int startIndex = SlideMainActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(slideMainActivity, "this$0");
                ViewPager viewPager = slideMainActivity.viewPager;
                Intrinsics.checkNotNull(viewPager);
                // The target page is the current item plus one. With three layouts and current
                // item 1, the target is 2, which is below 3, so the pager moves. From item 2 the
                // target 3 is not below 3, so one of the last-page branches runs.
                int currentItem = viewPager.getCurrentItem() + 1;
                int[] layouts = slideMainActivity.layouts;
                // A null layouts array means the late-initialised property was never assigned.
                // throwUninitializedPropertyAccessException throws, so the following throw null is
                // never reached.
                if (layouts == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layouts");
                    throw null;
                } else if (currentItem < layouts.length) {
                    ViewPager pager = slideMainActivity.viewPager;
                    Intrinsics.checkNotNull(pager);
                    pager.setCurrentItem(currentItem);
                    return;
                } else if (slideMainActivity.getIntent().getBooleanExtra("isFromHome", false)) {
                    slideMainActivity.finish();
                    return;
                } else {
                    slideMainActivity.getSharedPreferences(PreferenceUtils.getPreferencesName(slideMainActivity), Context.MODE_PRIVATE).edit().putBoolean("is_first_time", true).apply();
                    slideMainActivity.startActivity(new Intent(slideMainActivity, Dashboard_Activity.class));
                    slideMainActivity.finish();
                    return;
                }
            case 15:
                // Here the target is an AlertDialog rather than an activity, and cancel() closes
                // it through the cancel path, which also fires any cancel listener.
                int organizeDefault = OrganizePDFActivity.DEFAULT_INDEX;
                ((androidx.appcompat.app.AlertDialog) this.target).cancel();
                return;
            case 16:
                Activity_Creation activity_Creation = (Activity_Creation) this.target;
                int defaultTab = Activity_Creation.defaultTab;
                activity_Creation.getClass();
                // Calling overridePendingTransition(0, 0) right after startActivity turns off the
                // transition animation for this switch.
                activity_Creation.startActivity(new Intent(activity_Creation, ToolsActivity.class));
                activity_Creation.overridePendingTransition(0, 0);
                return;
            case 17:
                StampSaveViewActivity stampSaveViewActivity = (StampSaveViewActivity) this.target;
                int stateNone = StampSaveViewActivity.STATE_NONE;
                Intrinsics.checkNotNullParameter(stampSaveViewActivity, "this$0");
                // The result is set before finish so that a caller that started this screen for a
                // result receives RESULT_OK.
                stampSaveViewActivity.setResult(Activity.RESULT_OK);
                stampSaveViewActivity.finish();
                return;
            case 18:
                PdfSignatureView pdfSignatureView = (PdfSignatureView) this.target;
                // documentUri must be non-null, because getPath is called on it before the share.
                Uri uri = pdfSignatureView.documentUri;
                uri.getPath().startsWith(pdfSignatureView.getApplicationContext().getCacheDir().getPath());
                ShareUtils.shareFile(pdfSignatureView, uri);
                return;
            case 19:
                // Cases 19 through 22 each only dismiss their own dialog or sheet target.
                SignatureSelectionDialog signatureSelectionDialog = (SignatureSelectionDialog) this.target;
                Intrinsics.checkNotNullParameter(signatureSelectionDialog, "this$0");
                signatureSelectionDialog.dismiss();
                return;
            case 20:
                StampPickerSheet stampPickerSheet = (StampPickerSheet) this.target;
                Intrinsics.checkNotNullParameter(stampPickerSheet, "this$0");
                stampPickerSheet.dismiss();
                return;
            case 21:
                TextStampSheet textStampSheet = (TextStampSheet) this.target;
                Intrinsics.checkNotNullParameter(textStampSheet, "this$0");
                textStampSheet.dismiss();
                return;
            case 22:
                TextSpacingDialog textSpacingDialog = (TextSpacingDialog) this.target;
                Intrinsics.checkNotNullParameter(textSpacingDialog, "this$0");
                textSpacingDialog.dismiss();
                return;
            default:
                // Adds or edits a text stamp in the StampMakerActivity that opened this dialog,
                // using the text typed into the dialog.
                StampTextDialog stampTextDialog = (StampTextDialog) this.target;
                Intrinsics.checkNotNullParameter(stampTextDialog, "this$0");
                // A missing input field gives null and an empty field gives an empty string. In
                // either case no stamp is touched, and only the dismiss at the end runs.
                Editable text = stampTextDialog.textInput != null ? stampTextDialog.textInput.getText() : null;
                String input = text == null ? null : text.toString();
                if (!(input == null || input.length() == 0)) {
                    StampMakerActivity stampMakerActivity = stampTextDialog.stampMakerActivity;
                    stampMakerActivity.getClass();
                    int stampIndex = stampTextDialog.stampIndex;
                    // A negative stampIndex means a new stamp. It is centred in the StampView, so
                    // a 400 by 200 view places it at 200, 100. It uses the view's default paint
                    // colour and text size and the activity's rounded-text setting.
                    if (stampIndex < 0) {
                        StampView stampView = stampMakerActivity.stampView;
                        if (stampView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stampView");
                            throw null;
                        }
                        StampText stampText = new StampText(input, new PointF(stampView.getWidth() / 2.0f, stampView.getHeight() / 2.0f), stampView.defaultPaint.getColor(), stampView.defaultPaint.getTextSize(), stampMakerActivity.isRoundedText);
                        // The new stamp goes into both the draw list and the undo list and becomes
                        // the selected stamp at the last index. The selection listener must be
                        // set, or checkNotNull throws before the layout and redraw.
                        stampView.stampsToDraw.add(stampText);
                        stampView.stampsToDrawUndo.add(stampText);
                        stampView.selectedStampIndex = stampView.stampsToDraw.size() - 1;
                        StampView.StampSelectionListener stampSelectionListener = stampView.onStampSelectedListener;
                        Intrinsics.checkNotNull(stampSelectionListener);
                        stampSelectionListener.onStampSelected();
                        StampText.updateLayout(stampText);
                        stampView.invalidate();
                    } else {
                        StampView stampView2 = stampMakerActivity.stampView;
                        if (stampView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stampView");
                            throw null;
                        } else if (stampIndex < stampView2.getStampsToDraw().size()) {
                            StampView stampView3 = stampMakerActivity.stampView;
                            if (stampView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                throw null;
                            }
                            Object stampItem = stampView3.stampsToDraw.get(stampIndex);
                            StampText stampText2 = stampItem instanceof StampText ? (StampText) stampItem : null;
                            if (stampText2 != null) {
                                stampText2.setText(input);
                                StampText.updateLayout(stampText2);
                            }
                            stampView3.invalidate();
                        } else {
                            StampView stampView4 = stampMakerActivity.stampView;
                            if (stampView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                throw null;
                            }
                            StampText stampText3 = new StampText(input, new PointF(stampView4.getWidth() / 2.0f, stampView4.getHeight() / 2.0f), stampView4.defaultPaint.getColor(), stampView4.defaultPaint.getTextSize(), stampMakerActivity.isRoundedText);
                            stampView4.stampsToDraw.add(stampText3);
                            stampView4.stampsToDrawUndo.add(stampText3);
                            stampView4.selectedStampIndex = stampView4.stampsToDraw.size() - 1;
                            StampView.StampSelectionListener stampSelectionListener2 = stampView4.onStampSelectedListener;
                            Intrinsics.checkNotNull(stampSelectionListener2);
                            stampSelectionListener2.onStampSelected();
                            StampText.updateLayout(stampText3);
                            stampView4.invalidate();
                        }
                    }
                }
                // Reached for both accepted and empty input, so the dialog closes in every case
                // that does not throw.
                stampTextDialog.dismiss();
                return;
        }
    }
}
