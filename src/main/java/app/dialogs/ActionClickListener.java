/*
 * Serves as one click handler for many unrelated screens: onClick switches on kind, casts payload
 * to the screen, adapter, view holder or sheet that branch serves, then starts an activity, opens
 * a bottom sheet whose rows get their own listeners, moves a pager or list selection, or closes a
 * screen or sheet. Both fields are final, so an instance always runs the same branch against the
 * same target. Most branches read what they need from payload at click time, while a few also read
 * or set static state: the activity tracker, the ads config and the reset flag.
 */
package app.dialogs;

import app.conversion.ClickDispatcher;
import app.conversion.UiUpdateTask;
import app.signature.async.EmailShareClickListener;
import app.signature.async.MessengerShareClickListener;
import app.signature.async.PdfLoadClickListener;
import app.signature.async.PdfProcessClickListener;
import app.signature.async.PdfToImageClickListener;
import app.signature.async.WhatsAppShareClickListener;

/**
 * One click listener shared by many screens. The kind picks the branch and also fixes the runtime
 * type that payload must have. A payload of any other type fails with a ClassCastException. Any
 * kind not listed below, including values above 24, falls to the default branch, which expects a
 * SignatureEditSheet (the stamp export sheet).
 */
public final class ActionClickListener implements android.view.View.OnClickListener {

    /**
     * Set once in the constructor and read on every click, so a given instance always takes the
     * same branch.
     */
    public final int kind;
    /**
     * Typed as Object because the needed type differs per kind; the cast at the top of each branch
     * is the only check.
     */
    public final java.lang.Object payload;

    public ActionClickListener(int kind, java.lang.Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0: {
                // Only the adapter's context is used here, to show the toast.
                app.dialogs.FileListAdapter2 thisAdapter = (app.dialogs.FileListAdapter2) this.payload;

                // Shows fixed text for the short duration.
                android.widget.Toast.makeText(thisAdapter.context, "Test Toast ", android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                com.solmerel.signature.doc2pdf.SignDoc2PdfActivity thisActivity = (com.solmerel.signature.doc2pdf.SignDoc2PdfActivity) this.payload;
                thisActivity.openFilePicker();
                return;
            }
            case 2: {
                app.adapters.GroupDocAdapter thisAdapter2 = (app.adapters.GroupDocAdapter) this.payload;

                // The next page number comes from the stored page count for this folder. When the
                // DAO returns null, page number 1 is used. For example, a count of 4 is sent as 5.
                final android.content.Context context = thisAdapter2.activity;
                final app.document.db.DocumentDao doc = app.document.db.DocumentDatabase.getDatabase(context).getDocumentDao();
                // The same int id is used for the page-count lookup and sent as key_document_id,
                // so both refer to the same document.
                final int intValue2 = (int) thisAdapter2.folderId;

                Integer pageCount = doc.getPageCount(intValue2);
                // If the result is null, use 1
                int newPageNumber = pageCount != null ? pageCount.intValue() + 1 : 1;

                // The scan screen receives three extras: the computed page number, the document id
                // and a fixed "batch" string.
                final android.content.Intent scanIntent = new android.content.Intent(context, com.solmerel.signature.DocumentScanner.DocumentScanActivity.class);
                scanIntent.putExtra("key_page_number", newPageNumber);
                scanIntent.putExtra("key_document_id", intValue2);
                scanIntent.putExtra("batch", "batch");

                context.startActivity(scanIntent);
                return;
            }
            case 3: {
                ((com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity.CloseCallback) this.payload).activity.finish();
                return;
            }
            case 4: {
                app.pdf.annotation.DialogType dialogType = app.pdf.annotation.DialogType.COLOR_PICKER_DIALOG;
                ((app.pdf.annotation.CommentsToolbarController) this.payload).pageEditor.onShow(dialogType);
                return;
            }
            case 5: {
                app.filebrowser.DocumentFragment thisFragment = (app.filebrowser.DocumentFragment) this.payload;

                android.content.Context context2 = thisFragment.getContext();

                // The fragment's context is used only to build the intent; the fragment itself
                // starts the activity.
                android.content.Intent intent2 = new android.content.Intent(context2, com.solmerel.signature.DocumentScanner.BatchDocActivity.class);
                thisFragment.startActivity(intent2);
                return;
            }
            case 6: {
                app.sheets.RecentFilesFragment thisFragment2 = (app.sheets.RecentFilesFragment) this.payload;

                androidx.fragment.app.FragmentActivity context3 = thisFragment2.getActivity();

                // The fragment's activity is used as the intent's package context, and the
                // fragment starts the screen.
                android.content.Intent intent3 = new android.content.Intent(context3, com.solmerel.signature.Activities.DocumentsPerView_Activity.class);
                thisFragment2.startActivity(intent3);
                return;
            }
            case 7: {
                app.sheets.FileBrowserFragment thisFragment3 = (app.sheets.FileBrowserFragment) this.payload;
                androidx.fragment.app.FragmentActivity activity = thisFragment3.getActivity();

                // Builds a four-row bottom sheet on the fragment's activity, with an explicit
                // theme and layout resource.
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog((android.content.Context) activity, 2132017635);
                dialog.setContentView(2131558558);

                android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) dialog.findViewById(2131363326);
                android.widget.LinearLayout linearLayout2 = (android.widget.LinearLayout) dialog.findViewById(2131363345);
                android.widget.LinearLayout linearLayout3 = (android.widget.LinearLayout) dialog.findViewById(2131363356);
                android.widget.LinearLayout linearLayout4 = (android.widget.LinearLayout) dialog.findViewById(2131363367);

                // Rows one and three share SignOptionClickListener with kinds 1 and 2, and rows
                // two and four share AddOptionClickListener with kinds 2 and 3. Each listener gets
                // the fragment and the sheet it was opened from.
                linearLayout.setOnClickListener(new app.sheets.SignOptionClickListener(thisFragment3, dialog, 1));
                linearLayout2.setOnClickListener(new app.sheets.AddOptionClickListener(thisFragment3, dialog, 2));
                linearLayout3.setOnClickListener(new app.sheets.SignOptionClickListener(thisFragment3, dialog, 2));
                linearLayout4.setOnClickListener(new app.sheets.AddOptionClickListener(thisFragment3, dialog, 3));

                dialog.show();
                return;
            }
            case 8: {
                app.gallery.GalleryActivity thisActivity = (app.gallery.GalleryActivity) this.payload;
                // Hands the click to the gallery's normal back handling.
                thisActivity.onBackPressed();
                return;
            }
            case 9: {
                com.solmerel.signature.NewUI.MergePdfActivity mergeActivity = (com.solmerel.signature.NewUI.MergePdfActivity) this.payload;
                // openFilePicker can throw ActivityNotFoundException when no app on the device
                // handles the picker intent. In that case a long Snackbar is shown on the host
                // activity's content view instead.
                try {
                    mergeActivity.openFilePicker();
                } catch (android.content.ActivityNotFoundException unused) {
                    app.HostActivity mainInvoke = mergeActivity.activity;
                    // A null host activity fails here with NullPointerException, before
                    // findViewById is reached.
                    java.util.Objects.requireNonNull(mainInvoke);
                    com.google.android.material.snackbar.Snackbar.make(mainInvoke.findViewById(android.R.id.content), 2131952250, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
                }
                return;
            }
            case 10: {
                com.solmerel.signature.NewUI.SelectPDFFile thisInvokeSuspend = (com.solmerel.signature.NewUI.SelectPDFFile) this.payload;

                // The application-wide tracker flag is raised before any launcher runs, so it is
                // set whichever of the four paths below is taken.
                com.solmerel.signature.Utils.MyApplication.sharedInstance.activityTracker.activityStarted = true;

                // Selected types 11, 12 and 13 open the Office-to-PDF flow with "doc", "ppt" and
                // "xls". For example, type 12 calls startSignDoc2Pdf("ppt"). Every other type
                // launches the document picker with a string resource as its input.
                switch (thisInvokeSuspend.getSelectedType()) {
                    case 11: {
                        thisInvokeSuspend.startSignDoc2Pdf("doc");
                        break;
                    }
                    case 12: {
                        thisInvokeSuspend.startSignDoc2Pdf("ppt");
                        break;
                    }
                    case 13: {
                        thisInvokeSuspend.startSignDoc2Pdf("xls");
                        break;
                    }
                    default: {
                        androidx.activity.result.ActivityResultLauncher<java.lang.String> pickDocumentLauncher = thisInvokeSuspend.getPickDocumentLauncher();
                        java.lang.String string = thisInvokeSuspend.getString(2131952568);
                        pickDocumentLauncher.launch(string);
                        break;
                    }
                }
                return;
            }
            case 11: {
                // The work is done by a static helper on the selector view, which receives the
                // view itself.
                app.split.ui.PageRangeSelectorView.onAddRangeClicked((app.split.ui.PageRangeSelectorView) this.payload);
                return;
            }
            case 12: {
                com.solmerel.signature.NewUI.Split.PageRangeView other3 = ((com.solmerel.signature.NewUI.Split.PageRangeView) this.payload);
                // The new range row is given the view's own total page count.
                other3.addRangeView(other3.totalPages);
                return;
            }
            case 13: {
                com.solmerel.signature.SlideMainActivity1 slideActivity1 = (com.solmerel.signature.SlideMainActivity1) this.payload;
                // Advances one slide. For example, with 3 layouts and the pager on index 1, next
                // is 2 < 3, so the pager moves. On index 2, next is 3, which is not < 3, so the
                // flow leaves the slides.
                int current = slideActivity1.viewPager.getCurrentItem() + 1;
                if (current < slideActivity1.layouts.length) {
                    slideActivity1.viewPager.setCurrentItem(current);
                    return;
                }
                // When opened with isFromHome set to true, the slides just close. Otherwise
                // is_first_time is stored and the dashboard is opened before finishing.
                if (slideActivity1.getIntent().getBooleanExtra("isFromHome", false)) {
                    slideActivity1.finish();
                    return;
                } else {
                    com.solmerel.signature.SlideMainActivity1 ctx2 = slideActivity1;

                    // The preference file name comes from PreferenceUtils, so this write lands in
                    // the same file that helper names for this context.
                    android.content.SharedPreferences f = ctx2.getSharedPreferences(prefs.PreferenceUtils.getPreferencesName(ctx2), android.content.Context.MODE_PRIVATE);
                    android.content.SharedPreferences.Editor sharedPrefsEditor = f.edit();
                    sharedPrefsEditor.putBoolean("is_first_time", true);
                    // apply() commits to memory at once and writes to disk in the background, so
                    // the dashboard can start without waiting for the write.
                    sharedPrefsEditor.apply();

                    android.content.Intent nextIntent = new android.content.Intent(slideActivity1, com.solmerel.signature.Activities.Dashboard_Activity.class);
                    slideActivity1.startActivity(nextIntent);
                    slideActivity1.finish();
                    return;
                }
            }
            case 14: {
                com.solmerel.signature.PDFTOOL.CompressPDFActivity thisActivity2 = (com.solmerel.signature.PDFTOOL.CompressPDFActivity) this.payload;
                android.net.Uri pdfUri = thisActivity2.pdfUri;
                // Nothing happens until a PDF URI has been chosen.
                if (pdfUri != null) {
                    int currentPage = thisActivity2.currentPage;
                    // Launches LoadDocumentRoutine in the activity's lifecycle scope with the
                    // current page read at click time; lifecycleScope cancels the coroutine when
                    // the activity is destroyed. The activity is passed twice, in two separate
                    // constructor arguments.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(thisActivity2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new app.pages.LoadDocumentRoutine(thisActivity2, thisActivity2, pdfUri, currentPage, null));
                }
                return;
            }
            case 15: {
                android.app.Activity thisActivity3 = (com.solmerel.signature.Activities.Activity_Creation) this.payload;
                thisActivity3.finish();
                // Passing 0 for both animations after finish() closes the screen with no
                // transition.
                thisActivity3.overridePendingTransition(0, 0);
                return;
            }
            case 16: {
                // With no ads config loaded, or with splash_main_inter false, the next screen
                // opens at once. Only when the flag is true is a UiUpdateTask of kind 2 handed to
                // the interstitial call, and openNextScreen is not called here.
                com.solmerel.signature.Utils.AdsConfig adsConfig = adsconfig.AdsConfigHolder.AdsConfig2;
                com.solmerel.signature.Activities.Main_Activity main_ActivityInvoke = (com.solmerel.signature.Activities.Main_Activity) this.payload;
                if (adsConfig != null) {
                    if (adsConfig.splash_main_inter) {
                        ads.AdManager.Companion.getInstance().showInterstitial(main_ActivityInvoke, new UiUpdateTask(main_ActivityInvoke, 2));
                        return;
                    } else {
                        main_ActivityInvoke.openNextScreen();
                        return;
                    }
                } else {
                    main_ActivityInvoke.openNextScreen();
                }
                return;
            }
            case 17: {
                com.solmerel.signature.Activities.ViewPdf_Activity thisActivity4 = (com.solmerel.signature.Activities.ViewPdf_Activity) this.payload;
                java.io.File file = thisActivity4.currentFile;
                // The sheet is only shown when the activity has a current file.
                if (file != null) {
                    com.google.android.material.bottomsheet.BottomSheetDialog dialog2 = new com.google.android.material.bottomsheet.BottomSheetDialog((android.content.Context) thisActivity4, 2132017635);

                    dialog2.setContentView(2131558710);

                    android.widget.LinearLayout linearLayout5 = (android.widget.LinearLayout) dialog2.findViewById(2131363300);
                    android.widget.LinearLayout linearLayout6 = (android.widget.LinearLayout) dialog2.findViewById(2131363302);
                    // Hides the second row, so it takes no space. The three other
                    // rows are used without null checks.
                    linearLayout6.setVisibility(android.view.View.GONE);
                    android.widget.LinearLayout linearLayout7 = (android.widget.LinearLayout) dialog2.findViewById(2131364075);
                    android.widget.LinearLayout linearLayout8 = (android.widget.LinearLayout) dialog2.findViewById(2131362517);

                    // The file captured here is passed to all three listeners, so they act on the
                    // file that was current when the sheet opened, even if currentFile changes
                    // later.
                    linearLayout5.setOnClickListener(new app.ui.listeners.RenameFileClickListener(thisActivity4, file, dialog2));
                    linearLayout7.setOnClickListener(new app.dialogs.FileActionClickListener2(3, thisActivity4, thisActivity4, file, dialog2));
                    linearLayout8.setOnClickListener(new app.dialogs.DialogClickListener(8, thisActivity4, file, dialog2));

                    dialog2.show();
                }
                return;
            }
            case 18: {
                app.ui.adapters.PaintAdapter.PaintViewHolder thisViewHolder = (app.ui.adapters.PaintAdapter.PaintViewHolder) this.payload;
                app.ui.adapters.PaintAdapter thisAdapter3 = thisViewHolder.adapter;

                // The old selected item is fetched before selectedPosition is overwritten; its row
                // is then rebound so it can drop its selected look.
                app.parcel.ColorItem colorItem = (app.parcel.ColorItem) thisAdapter3.colors.get(thisAdapter3.selectedPosition);
                colorItem.getClass();

                // Order matters: the old position is refreshed first, then selectedPosition moves
                // to this holder, the listener is told the new index, and finally the new row is
                // refreshed.
                thisAdapter3.notifyItemChanged(thisAdapter3.selectedPosition);
                thisAdapter3.selectedPosition = thisViewHolder.getAdapterPosition();

                app.parcel.ColorItem colorItem2 = (app.parcel.ColorItem) thisAdapter3.colors.get(thisViewHolder.getAdapterPosition());
                colorItem2.getClass();

                thisAdapter3.listener.onIndexChanged(thisViewHolder.getAdapterPosition());
                thisAdapter3.notifyItemChanged(thisAdapter3.selectedPosition);
                return;
            }
            case 19: {
                com.solmerel.signature.Password.PasscodeListener thisListener = (com.solmerel.signature.Password.PasscodeListener) this.payload;

                // The static reset flag is set before the reset screen is started, so it is
                // already TRUE when that screen runs.
                app.common.ActivityHelper.resetRequested = java.lang.Boolean.TRUE;

                android.content.Context context4 = thisListener.activity;
                context4.startActivity(new android.content.Intent(context4, com.solmerel.signature.Password.Reset_Pin_Activity.class));
                return;
            }
            case 20: {
                com.solmerel.signature.StampMaker.stamp.StampSaveViewActivity thisActivity5 = (com.solmerel.signature.StampMaker.stamp.StampSaveViewActivity) this.payload;
                // Going through the dispatcher lets any registered back callbacks run before the
                // activity's default back behaviour.
                thisActivity5.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 21: {
                com.solmerel.signature.Activities.ScanSign.PdfSignatureView thisView = (com.solmerel.signature.Activities.ScanSign.PdfSignatureView) this.payload;
                android.net.Uri contentUri = thisView.documentUri;
                // Unlike the sheets in kinds 7 and 17, this one uses the default bottom sheet
                // theme.
                com.google.android.material.bottomsheet.BottomSheetDialog dialog3 = new com.google.android.material.bottomsheet.BottomSheetDialog((android.content.Context) thisView);
                dialog3.setContentView(2131558569);

                // Each row is null-checked, so a layout without one of these ids simply leaves
                // that action out. The share, convert and load listeners all get the same document
                // URI, which was read when the sheet was built.
                android.widget.LinearLayout linearLayout10 = (android.widget.LinearLayout) dialog3.findViewById(2131363363);
                if (linearLayout10 != null) {
                    linearLayout10.setOnClickListener(new ClickDispatcher(18, thisView));
                }
                android.widget.LinearLayout linearLayout11 = (android.widget.LinearLayout) dialog3.findViewById(2131364072);
                if (linearLayout11 != null) {
                    linearLayout11.setOnClickListener(new PdfProcessClickListener(thisView));
                }
                android.widget.LinearLayout linearLayout12 = (android.widget.LinearLayout) dialog3.findViewById(2131363372);
                if (linearLayout12 != null) {
                    linearLayout12.setOnClickListener(new WhatsAppShareClickListener(thisView, contentUri));
                }
                android.widget.LinearLayout linearLayout13 = (android.widget.LinearLayout) dialog3.findViewById(2131363346);
                if (linearLayout13 != null) {
                    linearLayout13.setOnClickListener(new MessengerShareClickListener(thisView, contentUri));
                }
                android.widget.LinearLayout linearLayout14 = (android.widget.LinearLayout) dialog3.findViewById(2131363340);
                if (linearLayout14 != null) {
                    linearLayout14.setOnClickListener(new EmailShareClickListener(thisView, contentUri));
                }
                android.widget.LinearLayout linearLayout15 = (android.widget.LinearLayout) dialog3.findViewById(2131364074);
                if (linearLayout15 != null) {
                    linearLayout15.setOnClickListener(new PdfToImageClickListener(thisView, contentUri));
                }
                android.widget.LinearLayout linearLayout16 = (android.widget.LinearLayout) dialog3.findViewById(2131363364);
                if (linearLayout16 != null) {
                    linearLayout16.setOnClickListener(new PdfLoadClickListener(thisView, contentUri));
                }

                dialog3.show();
                return;
            }
            // Kinds 22, 23 and 24 behave the same: each casts payload to a bottom sheet fragment
            // and dismisses it.
            case 22: {
                com.google.android.material.bottomsheet.BottomSheetDialogFragment thisFragment4 = (com.google.android.material.bottomsheet.BottomSheetDialogFragment) this.payload;
                thisFragment4.dismiss();
                return;
            }
            case 23: {
                com.google.android.material.bottomsheet.BottomSheetDialogFragment thisFragment5 = (com.google.android.material.bottomsheet.BottomSheetDialogFragment) this.payload;
                thisFragment5.dismiss();
                return;
            }
            case 24: {
                com.google.android.material.bottomsheet.BottomSheetDialogFragment thisFragment6 = (com.google.android.material.bottomsheet.BottomSheetDialogFragment) this.payload;
                thisFragment6.dismiss();
                return;
            }
            default: {
                app.signature2.SignatureEditSheet thisFragment7 = (app.signature2.SignatureEditSheet) this.payload;

                // LiveData.setValue runs synchronously on the main thread, where click callbacks
                // run, so result is already null when the sheet dismisses.
                thisFragment7.getViewModel().result.setValue(null);
                thisFragment7.dismiss();
                return;
            }
        }

    }
}
