/*
 * Reacts to a tap on a list item; the kind chooses among five adapters, and value is an index into
 * that adapter's data. Kind 0 opens an options sheet for an image in the document pager adapter,
 * and kind 1 opens one for a document. Kind 2 switches the scanner to the tool picked from the
 * recent tools list, kind 3 opens the page slider at that page, and any other kind selects a
 * stamp. The sheets built here only wire their rows to other listeners, which carry out rename,
 * delete and the other actions.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import app.click.ClickDispatcher;
import app.callbacks.FeatureCallback;
import app.callbacks2.RecentToolsAdapter;
import app.files.ModelFile;
import app.adapters.GroupDocAdapter;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.PageSliderActivity;
import com.solmerel.signature.DocumentScanner.RecentUsedToots.RecentTool;
import com.solmerel.signature.StampMaker.stamp.StampAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

public final class MenuItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object parent;
    public final int value;

    /**
     * The argument order differs from the field order: the first argument is the position and the
     * second is the kind. For example, MenuItemClickListener(3, 0, adapter) opens the sheet for
     * item 3.
     */
    public MenuItemClickListener(int i, int i2, Object obj) {
        this.kind = i2;
        this.parent = obj;
        this.value = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DocumentPagerAdapter filesAdapter = (DocumentPagerAdapter) this.parent;
                filesAdapter.getClass();
                // The position indexes the adapter's current path list. If that list has changed
                // since binding, this can give a different file or an IndexOutOfBoundsException.
                File file = new File(filesAdapter.imagePaths.get(this.value));
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(filesAdapter.activity, 2132017635);
                bottomSheetDialog.setContentView(2131558710);
                ImageView imageView = (ImageView) bottomSheetDialog.findViewById(2131362976);
                if (imageView != null) {
                    // decodeFile loads the image at full resolution and returns null if it cannot
                    // decode it, which leaves the view empty.
                    imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                }
                View renameLayout = (LinearLayout) bottomSheetDialog.findViewById(2131363300);
                if (renameLayout != null) {
                    // Passing the file before the sheet gives kind 0, the rename dialog. The
                    // delete row below passes the sheet before the file, which gives kind 1.
                    renameLayout.setOnClickListener(new FileOptionsClickListener(filesAdapter, file, bottomSheetDialog));
                }
                View actionLayout = (LinearLayout) bottomSheetDialog.findViewById(2131364075);
                if (actionLayout != null) {
                    actionLayout.setOnClickListener(new FileSheetClickListener(0, filesAdapter, file, bottomSheetDialog));
                }
                View deleteLayout = (LinearLayout) bottomSheetDialog.findViewById(2131362517);
                if (deleteLayout != null) {
                    deleteLayout.setOnClickListener(new FileOptionsClickListener(filesAdapter, bottomSheetDialog, file));
                }
                ((LinearLayout) bottomSheetDialog.findViewById(2131363302)).setVisibility(View.GONE);
                View extraLayout = (LinearLayout) bottomSheetDialog.findViewById(2131363301);
                if (extraLayout != null) {
                    extraLayout.setOnClickListener(new ClickDispatcher(1, filesAdapter, file));
                }
                bottomSheetDialog.show();
                return;
            }
            case 1: {
                DocumentsAdapter docAdapter = (DocumentsAdapter) this.parent;
                ModelFile modelFile = (ModelFile) docAdapter.items.get(this.value);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(docAdapter.activity, 2132017635);
                // None of the four row lookups below is null-checked, so this layout must contain
                // every one of them.
                bottomSheetDialog.setContentView(2131558561);
                ((LinearLayout) bottomSheetDialog.findViewById(2131363348)).setOnClickListener(new DocumentOptionListener(docAdapter, modelFile, bottomSheetDialog, 0));
                ((LinearLayout) bottomSheetDialog.findViewById(2131364575)).setOnClickListener(new DocumentActionListener(docAdapter, modelFile, bottomSheetDialog));
                ((LinearLayout) bottomSheetDialog.findViewById(2131364075)).setOnClickListener(new DocumentOptionListener(docAdapter, modelFile, bottomSheetDialog, 1));
                ((LinearLayout) bottomSheetDialog.findViewById(2131362517)).setOnClickListener(new DocumentActionListener(docAdapter, bottomSheetDialog, modelFile));
                bottomSheetDialog.show();
                return;
            }
            case 2: {
                RecentToolsAdapter toolsAdapter = (RecentToolsAdapter) this.parent;
                Intrinsics.checkNotNullParameter(toolsAdapter, "this$0");
                RecentTool tool = toolsAdapter.tools.get(this.value);
                FeatureCallback callback = toolsAdapter.callback;
                callback.getClass();
                DocumentScanActivity.ScanMode mode = DocumentScanActivity.currentMode;
                // The callback's captured owner and dialog are cast to the scan activity and its
                // bottom sheet. This branch therefore works only with a callback created by that
                // activity.
                DocumentScanActivity activity = (DocumentScanActivity) callback.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BottomSheetDialog sheet = (BottomSheetDialog) callback.dialog;
                Intrinsics.checkNotNullParameter(tool, "d");
                String toolName = tool.getToolName();
                Intrinsics.checkNotNullExpressionValue(toolName, "getToolName(...)");
                // Enum valueOf matches names exactly and throws IllegalArgumentException for any
                // name that is not a ScanMode constant. It does so before the label or tabs
                // change.
                DocumentScanActivity.currentMode = DocumentScanActivity.ScanMode.valueOf(toolName);
                activity.updateModeLabel(tool.getToolName());
                String toolName1 = tool.getToolName();
                Intrinsics.checkNotNullExpressionValue(toolName1, "getToolName(...)");
                // Names map to mode labels and tab indices: BOOK to 0, SINGLE to 1, BATCH to 2,
                // ID_CARD_TWO_SIDED or ID_CARD_ONE_SIDED to 3, TEXT to 4, TRANSLATE to 5, and
                // QRCODE to no tab. For example, "BATCH" selects the "Batch" mode and tab 2.
                if (toolName1.contentEquals("SINGLE")) {
                    activity.selectMode("Single");
                    activity.updateModeLabel("Single");
                    // getTabAt returns null for an index outside the tab count, so a layout with
                    // fewer tabs skips the selection instead of crashing.
                    TabLayout.Tab tab = activity.getBinding().tabLayout.getTabAt(1);
                    if (tab != null) {
                        tab.select();
                    }
                } else {
                    String toolName2 = tool.getToolName();
                    Intrinsics.checkNotNullExpressionValue(toolName2, "getToolName(...)");
                    if (toolName2.contentEquals("BATCH")) {
                        activity.selectMode("Batch");
                        activity.updateModeLabel("Batch");
                        TabLayout.Tab tab = activity.getBinding().tabLayout.getTabAt(2);
                        if (tab != null) {
                            tab.select();
                        }
                    } else {
                        String toolName3 = tool.getToolName();
                        Intrinsics.checkNotNullExpressionValue(toolName3, "getToolName(...)");
                        if (toolName3.contentEquals("TEXT")) {
                            activity.selectMode("To Text");
                            activity.updateModeLabel("To Text");
                            TabLayout.Tab tab = activity.getBinding().tabLayout.getTabAt(4);
                            if (tab != null) {
                                tab.select();
                            }
                        } else {
                            String toolName4 = tool.getToolName();
                            Intrinsics.checkNotNullExpressionValue(toolName4, "getToolName(...)");
                            if (toolName4.contentEquals("TRANSLATE")) {
                                activity.selectMode("Translate");
                                activity.updateModeLabel("Translate");
                                TabLayout.Tab tab = activity.getBinding().tabLayout.getTabAt(5);
                                if (tab != null) {
                                    tab.select();
                                }
                            } else {
                                String toolName5 = tool.getToolName();
                                Intrinsics.checkNotNullExpressionValue(toolName5, "getToolName(...)");
                                if (toolName5.contentEquals("QRCODE")) {
                                    activity.selectMode("Qr Scan");
                                    activity.updateModeLabel("Qr Scan");
                                    // QRCODE changes no tab; the sheet is dismissed here and again
                                    // at the end of the method.
                                    sheet.dismiss();
                                } else {
                                    String toolName6 = tool.getToolName();
                                    Intrinsics.checkNotNullExpressionValue(toolName6, "getToolName(...)");
                                    if (toolName6.contentEquals("BOOK")) {
                                        activity.selectMode("Book");
                                        activity.updateModeLabel("Book");
                                        TabLayout.Tab tab = activity.getBinding().tabLayout.getTabAt(0);
                                        if (tab != null) {
                                            tab.select();
                                        }
                                    } else {
                                        String toolName7 = tool.getToolName();
                                        Intrinsics.checkNotNullExpressionValue(toolName7, "getToolName(...)");
                                        // Both ID card names fall through to the shared ID Card
                                        // branch. Any other name that passed valueOf only
                                        // dismisses the sheet, with currentMode and the label
                                        // already updated.
                                        if (!toolName7.contentEquals("ID_CARD_TWO_SIDED")) {
                                            String toolName8 = tool.getToolName();
                                            Intrinsics.checkNotNullExpressionValue(toolName8, "getToolName(...)");
                                            if (!toolName8.contentEquals("ID_CARD_ONE_SIDED")) {
                                                sheet.dismiss();
                                                return;
                                            }
                                        }
                                        activity.selectMode("ID Card");
                                        activity.updateModeLabel("ID Card");
                                        TabLayout.Tab tab = activity.getBinding().tabLayout.getTabAt(3);
                                        if (tab != null) {
                                            tab.select();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                sheet.dismiss();
                return;
            }
            case 3: {
                GroupDocAdapter pageAdapter = (GroupDocAdapter) this.parent;
                Intrinsics.checkNotNullParameter(pageAdapter, "this$0");
                Context context = pageAdapter.activity;
                Intent intent = new Intent(context, PageSliderActivity.class);
                // The document id is sent as an int extra, so the receiving screen must read it
                // with getIntExtra. The page number is this item's position.
                intent.putExtra("key_document_id", (int) pageAdapter.folderId);
                intent.putExtra("key_page_number", this.value);
                context.startActivity(intent);
                return;
            }
            default: {
                StampAdapter stampAdapter = (StampAdapter) this.parent;
                Intrinsics.checkNotNullParameter(stampAdapter, "this$0");
                Integer position = this.value;
                StampAdapter.StampAction action = StampAdapter.StampAction.SELECT;
                // The selection callback runs before the adapter's own selection changes, so
                // inside it selectedPosition still names the previous item.
                stampAdapter.onItemClick.invoke(position, action);
                int previous = stampAdapter.selectedPosition;
                // Worked example: with item 2 selected, tapping item 5 rebinds rows 2 and 5 and
                // records 5. Tapping item 2 again does nothing here beyond the callback.
                if (previous != this.value) {
                    stampAdapter.notifyItemChanged(previous);
                    stampAdapter.selectedPosition = this.value;
                    stampAdapter.notifyItemChanged(this.value);
                }
                return;
            }
        }
    }
}
