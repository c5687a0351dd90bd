/*
 * Maps a tool id to a PDFViewActivity edit mode and prepares the page view for it. Every branch of
 * selectTool sets editMode and then enters markup or insert mode on the activity. Most then set
 * the annotation overlay's shape type or placementEnabled, the pdf view's edit state, and the
 * highlighted tool in toolPanel or toolGroupBar. Several branches hand off to UI instead: a date
 * sheet, a shape or stamp grid, a signature sheet fragment or an image chooser. Most branches also
 * set the static AnnotationToolbar.firstRun flag, and an id matching no case changes nothing.
 */
package com.solmerel.signature.documenteditor.pdfeditor.activity;

import app.common.ActivityHelper;
import app.dialogs.DialogClickListener;
import app.dialogs.DialogDismissListener;
import app.pdf.annotation.AnnotationToolbar;
import app.pdf.annotation.PositionInfo;
import app.share.DateListAdapter;
import app.share.ImageListAdapter;
import app.share.SheetDismissListener;
import app.share.SignatureSheetFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import pdf.annotation.PdfAnnotationManager;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solmerel.signature.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class ToolSelector {
    /**
     * The activity every branch reads and changes; DateDialogDismissListener reaches it through
     * this field.
     */
    public final PDFViewActivity activity;

    public ToolSelector(PDFViewActivity activity) {
        this.activity = activity;
    }

    /**
     * info is read only by the note_tool branch, which dereferences it, so callers selecting that
     * tool must pass a non-null PositionInfo; every other branch ignores it.
     */
    public final void selectTool(int selectedTool, PositionInfo info) {
        PDFViewActivity.EditMode mode;

        switch (selectedTool) {
            // Among the markup branches, only this one makes the markup toolbar's container
            // visible.
            case R.id.freehand_tool:
                activity.editMode = PDFViewActivity.EditMode.FreeDraw;
                activity.enterMarkupMode();
                activity.pdfView.setEditState(R.id.freehand_tool);
                activity.markupToolbar.container.setVisibility(View.VISIBLE);
                AnnotationToolbar.firstRun = true;
                break;
            // Unlike sign_tool, this opens no sheet: it arms overlay placement with
            // setSignatureMode(false) and highlights attachment_tool, not this tool, in
            // toolGroupBar.
            case R.id.signatuare_tool:
                activity.editMode = PDFViewActivity.EditMode.AddSign;
                activity.enterInsertMode();
                AnnotationToolbar.firstRun = true;
                activity.pdfView.annotationOverlay.setSignatureMode(false);
                activity.pdfView.annotationOverlay.placementEnabled = true;
                activity.pdfView.setEditState(R.id.signatuare_tool);
                activity.toolPanel.selectTool(R.id.signatuare_tool);
                activity.toolGroupBar.selectTool(R.id.attachment_tool);
                break;
            // toolPanel gets a literal id here. The fragment's onCancel is invoked with a
            // NoOpDialogInterface before show, so anything it calls on that interface has no
            // effect.
            case R.id.sign_tool:
                mode = PDFViewActivity.EditMode.AddSign;
                activity.editMode = mode;
                activity.enterInsertMode();
                AnnotationToolbar.firstRun = true;
                activity.toolPanel.selectTool(2131361997);
                activity.toolGroupBar.selectTool(R.id.attachment_tool);
                BottomSheetDialogFragment signatureSheet = new SignatureSheetFragment();
                signatureSheet.onCancel(new NoOpDialogInterface());
                signatureSheet.show(activity.getSupportFragmentManager(), "signature");
                break;
            // Shares shape type 6 with attachment_tool; the two differ in editMode and in what
            // each does afterwards.
            case R.id.pencil_tools:
                activity.editMode = PDFViewActivity.EditMode.AddText;
                activity.enterInsertMode();
                AnnotationToolbar.firstRun = true;
                activity.pdfView.annotationOverlay.setShapeType(6);
                activity.pdfView.annotationOverlay.placementEnabled = true;
                activity.pdfView.setEditState(R.id.pencil_tools);
                activity.toolGroupBar.selectTool(R.id.pencil_tools);
                break;
            // Stops any running scroll animation and redraws before changing edit state;
            // highlight_tool and the literal-id case further down use the same three steps.
            case R.id.underline_tool:
                activity.editMode = PDFViewActivity.EditMode.UnderLine;
                activity.enterMarkupMode();
                AnnotationToolbar.firstRun = true;
                activity.pdfView.scrollAnimator.stop();
                activity.pdfView.redraw();
                activity.pdfView.setEditState(R.id.underline_tool);
                break;
            // Line, box, tick and cross follow one pattern: insert mode, shape types 5, 4, 2 and 3
            // respectively, placement enabled, and draw_tool highlighted in toolGroupBar.
            case R.id.line_tool:
                activity.editMode = PDFViewActivity.EditMode.AddLine;
                activity.enterInsertMode();
                AnnotationToolbar.firstRun = true;
                activity.pdfView.annotationOverlay.setShapeType(5);
                activity.pdfView.annotationOverlay.placementEnabled = true;
                activity.pdfView.setEditState(R.id.line_tool);
                activity.toolGroupBar.selectTool(R.id.draw_tool);
                break;
            case R.id.highlight_tool:
                activity.editMode = PDFViewActivity.EditMode.Hightlight;
                activity.enterMarkupMode();
                AnnotationToolbar.firstRun = true;
                activity.pdfView.scrollAnimator.stop();
                activity.pdfView.redraw();
                activity.pdfView.setEditState(R.id.highlight_tool);
                break;
            case R.id.box_tool:
                activity.editMode = PDFViewActivity.EditMode.AddSquare;
                activity.enterInsertMode();
                AnnotationToolbar.firstRun = true;
                activity.pdfView.annotationOverlay.setShapeType(4);
                activity.pdfView.annotationOverlay.placementEnabled = true;
                activity.pdfView.setEditState(R.id.box_tool);
                activity.toolGroupBar.selectTool(R.id.draw_tool);
                break;
            case R.id.tick_tool:
                activity.editMode = PDFViewActivity.EditMode.AddCheckbox;
                activity.enterInsertMode();
                int i = PDFViewActivity.currentPage;
                AnnotationToolbar.firstRun = true;
                activity.pdfView.annotationOverlay.setShapeType(2);
                activity.pdfView.annotationOverlay.placementEnabled = true;
                activity.pdfView.setEditState(R.id.tick_tool);
                activity.toolGroupBar.selectTool(R.id.draw_tool);
                break;
            case R.id.cross_tool:
                activity.editMode = PDFViewActivity.EditMode.AddCross;
                activity.enterInsertMode();
                int j0 = PDFViewActivity.currentPage;
                activity.pdfView.annotationOverlay.setShapeType(3);
                activity.pdfView.annotationOverlay.placementEnabled = true;
                activity.pdfView.setEditState(R.id.cross_tool);
                activity.toolGroupBar.selectTool(R.id.draw_tool);
                break;
            // Builds the date sheet. tvDate shows the current date through
            // ActivityHelper.dateFormat, and the list shows ActivityHelper.getDates(). The
            // adapter's date starts at the current moment, and closing the sheet runs
            // DateDialogDismissListener.
            case R.id.date_tool:
                activity.editMode = PDFViewActivity.EditMode.AddDate;
                activity.enterInsertMode();
                AnnotationToolbar.firstRun = true;
                final BottomSheetDialog dateSheet = new BottomSheetDialog(activity);
                dateSheet.setContentView(R.layout.date_change_sheet);
                // findViewById returns null when date_change_sheet lacks an id, and the calls
                // below would then throw; the list view is looked up by a literal id.
                RecyclerView rvList = (RecyclerView) dateSheet.findViewById(2131362495);
                ImageView close = (ImageView) dateSheet.findViewById(R.id.tv_calender);
                final TextView tvDate = (TextView) dateSheet.findViewById(R.id.tv_date);
                tvDate.setText(ActivityHelper.dateFormat.format(Calendar.getInstance().getTime()));
                rvList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                ArrayList<Date> getlist = ActivityHelper.getDates();
                final DateListAdapter dateListAdapter = new DateListAdapter();
                new ArrayList<>();
                dateListAdapter.dates = getlist;
                dateListAdapter.dialog = dateSheet;
                dateListAdapter.listener = activity;
                dateListAdapter.date = Calendar.getInstance().getTime();
                close.setOnClickListener(new DialogClickListener(2, this, tvDate, dateListAdapter));
                rvList.setAdapter(dateListAdapter);
                // The dismiss listener is attached before show, so it runs however the sheet is
                // closed, including by back press or an outside tap.
                dateSheet.setOnDismissListener(new DateDialogDismissListener(this));
                dateSheet.show();
                // The date branch highlights pencil_tools in toolGroupBar, as the pencil branch
                // does.
                activity.toolGroupBar.selectTool(R.id.pencil_tools);
                break;
            // Placement is disabled here and in both comment branches, while the shape-placing
            // branches enable it; toolPanel gets a literal id.
            case R.id.eraser_tool:
                mode = PDFViewActivity.EditMode.Eraser;
                activity.editMode = mode;
                activity.enterMarkupMode();
                activity.pdfView.setEditState(R.id.eraser_tool);
                activity.toolPanel.selectTool(2131362676);
                activity.pdfView.annotationOverlay.placementEnabled = false;
                AnnotationToolbar.firstRun = true;
                break;
            // Literal-id case with the same AddLine mode as line_tool, but entered through markup
            // mode with the stop-and-redraw steps, and the literal id reused as the edit state.
            case 2131363058:
                activity.editMode = PDFViewActivity.EditMode.AddLine;
                activity.enterMarkupMode();
                activity.pdfView.scrollAnimator.stop();
                activity.pdfView.redraw();
                activity.pdfView.setEditState(2131363058);
                AnnotationToolbar.firstRun = true;
                break;
            // Opens a three-column grid of 36 shape drawables, so 12 full rows; ImageListAdapter
            // gets false here and true in the stamp branch.
            case R.id.shape_tool:
                activity.editMode = PDFViewActivity.EditMode.AddShape;
                activity.enterInsertMode();
                activity.toolGroupBar.selectTool(R.id.attachment_tool);
                AnnotationToolbar.firstRun = true;
                BottomSheetDialog shapeSheet = new BottomSheetDialog(activity, R.style.BottomSheetDialogStyle);
                shapeSheet.setContentView(R.layout.emoji_sheet);
                // rvList was declared in the date case. Switch cases share one scope, so it is
                // reassigned here, and moving that declaration into a braced block would stop this
                // compiling.
                rvList = (RecyclerView) shapeSheet.findViewById(2131362495);
                ((ImageView) shapeSheet.findViewById(R.id.close_emoji_sheet)).setOnClickListener(new SheetDismissListener(shapeSheet, 1));
                TextView textView4 = (TextView) shapeSheet.findViewById(R.id.txt_header_title);
                rvList.setLayoutManager(new GridLayoutManager(activity, 3));
                Boolean loaded = ActivityHelper.isLoaded;
                activity.getAssets();
                ArrayList<Integer> shapes = new ArrayList<>();
                // Shape drawables are named icon_1 .. icon_36
                for (int index = 1; index <= 36; index++) {
                    // getIdentifier resolves the name at run time and returns 0 when no drawable
                    // has it, so a missing icon adds a 0 entry instead of failing here.
                    shapes.add(Integer.valueOf(activity.getResources()
                            .getIdentifier(com.google.firebase.crashlytics.internal.send.SharedHelpers.prefixed(index, "icon_"),
                                    "drawable", activity.getPackageName())));
                }
                rvList.setAdapter(new ImageListAdapter(false, activity, shapes, shapeSheet));
                textView4.setText(activity.getString(R.string.shapes));
                shapeSheet.show();
                break;
            // Same sheet layout as shapes, filled from ActivityHelper.getStamps() and titled
            // R.string.stamps; its close icon gets DialogDismissListener rather than
            // SheetDismissListener.
            case R.id.stamp_tool:
                activity.editMode = PDFViewActivity.EditMode.AddStamp;
                activity.enterInsertMode();
                activity.toolGroupBar.selectTool(R.id.attachment_tool);
                AnnotationToolbar.firstRun = true;
                // shapeSheet and rvList come from earlier cases through the shared switch scope
                // and are reassigned, not redeclared.
                shapeSheet = new BottomSheetDialog(activity, R.style.BottomSheetDialogStyle);
                shapeSheet.setContentView(R.layout.emoji_sheet);
                rvList = (RecyclerView) shapeSheet.findViewById(2131362495);
                TextView textView6 = (TextView) shapeSheet.findViewById(R.id.txt_header_title);
                rvList.setLayoutManager(new GridLayoutManager(activity, 3));
                ArrayList<Integer> stamps = ActivityHelper.getStamps();
                rvList.setAdapter(new ImageListAdapter(true, activity, stamps, shapeSheet));
                textView6.setText(activity.getString(R.string.stamps));
                ((ImageView) shapeSheet.findViewById(R.id.close_emoji_sheet)).setOnClickListener(new DialogDismissListener(shapeSheet, 3));
                shapeSheet.show();
                break;
            // Sets shape type 6 and highlights attachment_tool before entering insert mode, then
            // opens a chooser for any image via GET_CONTENT. The result returns to the activity's
            // onActivityResult under request code 2309547.
            case R.id.attachment_tool:

                activity.editMode = PDFViewActivity.EditMode.AddPhoto;
                activity.pdfView.annotationOverlay.setShapeType(6);
                activity.toolGroupBar.selectTool(R.id.attachment_tool);
                activity.enterInsertMode();
                AnnotationToolbar.firstRun = true;

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.select_picture)), 2309547);
                break;
            // Literal-id comment case: no edit state (-1) and placement off, with nothing created
            // on the page, unlike note_tool.
            case 2131361985:
                activity.editMode = PDFViewActivity.EditMode.AddComment;
                activity.enterMarkupMode();
                AnnotationToolbar.firstRun = true;
                activity.pdfView.setEditState(-1);
                activity.pdfView.annotationOverlay.placementEnabled = false;
                break;
            // Adds a comment at once. First, two markup toolbar items given by literal ids are
            // unchecked. Then info.width and info.height go to pointMapper.mapToPage, and the page
            // index comes from info.height minus the current Y offset at the current zoom.
            case R.id.note_tool:
                activity.editMode = PDFViewActivity.EditMode.AddComment;
                activity.enterMarkupMode();
                AnnotationToolbar.firstRun = true;
                activity.pdfView.setEditState(-1);
                activity.markupToolbar.setItemChecked(2131363971, false);
                activity.markupToolbar.setItemChecked(2131364539, false);
                Point point = activity.pdfView.pointMapper.mapToPage(info.width, info.height);
                // For example, info.height 900 with getCurrentYOffset() at -300 looks up offset
                // 1200.
                int pageIndex = activity.pdfView.pdfFile.getPageAtOffset(info.height - activity.pdfView.getCurrentYOffset(), activity.pdfView.getZoom());
                // No break follows because this is the last case.
                new PdfAnnotationManager(point, pageIndex, activity.pdfView)
                        .addAnnotation(info.label, "");
        }
    }
}
