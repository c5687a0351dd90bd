/*
 * Routes taps on ManualActivity's controls to actions chosen by a code fixed at construction. The
 * actions are a call on the RasmView, a pen color picker, undo, a brush settings sheet, an eraser
 * settings sheet, a confirm dialog, and export of the drawn signature. The two settings sheets and
 * the export sheet are built fresh on every tap, seeded from static AppSettings values, and wired
 * to helper listeners that share view holders or the activity. Branches 1, 3 and 4 first pass a
 * tool label and check to resetToolStyles. A branch that reads an activity field still left null
 * throws UninitializedPropertyAccessException before doing anything else.
 */
package app.manual.listeners;

import app.dialogs.DialogClickListener;
import app.dialogs.DialogDismissListener;
import app.dialogs.DispatchingClickListener;
import app.click.ClickDispatcher;
import app.common.AppSettings;
import app.share.SheetDismissListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solmerel.signature.R;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.raed.rasmview.RasmView;

import state.AppState;

public final class ManualClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. Codes 0 to 6 have their own branches. Any other value shows
     * the confirm dialog, the same as 5.
     */
    public final int action;
    public final ManualActivity activity;

    public ManualClickListener(ManualActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ManualActivity activity = this.activity;
        switch (action) {

            case 0:
            {
                int defaultIndex = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // rasmView must already be set. A null field throws
                // UninitializedPropertyAccessException (labelled _rasmView) instead of returning
                // quietly.
                RasmView rasmView = activity.rasmView;
                if (rasmView != null) {
                    rasmView.a();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("_rasmView");
                    throw null;
                }
            }

            case 1:
            {
                int defaultIndex = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The pen label and check go to resetToolStyles before the picker opens. If
                // checkView is still null, this throws before any style is changed.
                TextView penText = activity.getPenText();
                ImageView checkView = activity.checkView;
                if (checkView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("check");
                    throw null;
                }

                activity.resetToolStyles(penText, checkView);

                String pen_text = activity.getString(R.string.pen_color);
                Intrinsics.checkNotNullExpressionValue(pen_text, "getString(...)");

                // The false flag and the pen_color title set this request apart from
                // ManualDialogClickListener's background request, which passes true with bg_color.
                activity.showColorPicker(pen_text, false);
                return;
            }

            case 2:
            {
                int defaultIndex = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any exception from undo is swallowed and reported nowhere, so the tap just ends.
                try {
                    activity.getRasm_Context().signState.undo();
                } catch (Exception exception) {
                }
                return;
            }

            case 3:
            {
                int defaultIndex = ManualActivity.defaultIndex;
                ManualActivity host = this.activity;
                Intrinsics.checkNotNullParameter(host, "this$0");

                TextView penText = host.getPenText();
                ImageView checkView = host.checkView;
                if (checkView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("check");
                    throw null;
                }
                host.resetToolStyles(penText, checkView);
                host.applyDefaultFont();
                // A new sheet is built on every tap, so nothing from an earlier sheet's views
                // carries over. The controls are seeded again from AppSettings below.
                BottomSheetDialog dialog = new BottomSheetDialog(host, R.style.NoInternetDialogTheme);
                dialog.setContentView(R.layout.brush_dialog);

                ImageView cancel_btn = (ImageView) dialog.findViewById(R.id.cancel_btn);
                // Each view sits in a Ref.ObjectRef so that the five option listeners built below
                // share the same holders. Through them, each listener can restyle the others'
                // labels and checks.
                Ref.ObjectRef penText1 = new Ref.ObjectRef();
                Ref.ObjectRef pencilText = new Ref.ObjectRef();
                Ref.ObjectRef calligraphyText = new Ref.ObjectRef();
                Ref.ObjectRef markerText = new Ref.ObjectRef();
                Ref.ObjectRef brushText = new Ref.ObjectRef();
                Ref.ObjectRef penCheck = new Ref.ObjectRef();
                Ref.ObjectRef pencilCheck = new Ref.ObjectRef();
                Ref.ObjectRef calligraphyCheck = new Ref.ObjectRef();
                Ref.ObjectRef markerCheck = new Ref.ObjectRef();
                Ref.ObjectRef brushCheck = new Ref.ObjectRef();
                penText1.element = dialog.findViewById(R.id.pen_text);
                pencilText.element = dialog.findViewById(R.id.pencil_text);
                calligraphyText.element = dialog.findViewById(R.id.calligraphy_text);
                markerText.element = dialog.findViewById(R.id.marker_text);
                brushText.element = dialog.findViewById(R.id.brush_text);
                // The check ids map to options only through these lines: check1 pen, check2
                // pencil, check3 calligraphy, check4 marker, check5 brush.
                penCheck.element = dialog.findViewById(R.id.check1);
                pencilCheck.element = dialog.findViewById(R.id.check2);
                calligraphyCheck.element = dialog.findViewById(R.id.check3);
                markerCheck.element = dialog.findViewById(R.id.check4);
                brushCheck.element = dialog.findViewById(R.id.check5);
                // Only the current type's label is bolded and its check shown; the other rows keep
                // whatever the layout gives them. If brushType is none of these five, or is null,
                // every comparison fails and nothing is marked.
                brushes.BrushType brushType = AppSettings.brushType;
                if (brushType == brushes.BrushType.AirBrush) {
                    TextView selectedLabel = (TextView) brushText.element;
                    if (selectedLabel != null) {
                        selectedLabel.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    Object selectedCheck = brushCheck.element;
                    // Unlike the label, the check must exist. checkNotNull throws if the layout
                    // lacks it, and then the sheet is never shown.
                    Intrinsics.checkNotNull(selectedCheck);
                    ((ImageView) selectedCheck).setVisibility(View.VISIBLE);
                } else if (brushType == brushes.BrushType.Calligraphy) {
                    TextView selectedLabel = (TextView) calligraphyText.element;
                    if (selectedLabel != null) {
                        selectedLabel.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    Object selectedCheck = calligraphyCheck.element;
                    Intrinsics.checkNotNull(selectedCheck);
                    ((ImageView) selectedCheck).setVisibility(View.VISIBLE);
                } else if (brushType == brushes.BrushType.Pen) {
                    TextView selectedLabel = (TextView) penText1.element;
                    if (selectedLabel != null) {
                        selectedLabel.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    Object selectedCheck = penCheck.element;
                    Intrinsics.checkNotNull(selectedCheck);
                    ((ImageView) selectedCheck).setVisibility(View.VISIBLE);
                } else if (brushType == brushes.BrushType.Pencil) {
                    TextView selectedLabel = (TextView) pencilText.element;
                    if (selectedLabel != null) {
                        selectedLabel.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    Object selectedCheck = pencilCheck.element;
                    Intrinsics.checkNotNull(selectedCheck);
                    ((ImageView) selectedCheck).setVisibility(View.VISIBLE);
                } else if (brushType == brushes.BrushType.Marker) {
                    TextView selectedLabel = (TextView) markerText.element;
                    if (selectedLabel != null) {
                        selectedLabel.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    Object selectedCheck = markerCheck.element;
                    Intrinsics.checkNotNull(selectedCheck);
                    ((ImageView) selectedCheck).setVisibility(View.VISIBLE);
                }
                // The bar is seeded before its listener is attached, so the first setProgress
                // cannot reach BrushSizeChangeListener. The width bar below follows the same
                // order.
                SeekBar brush_size_bar = dialog.findViewById(R.id.brush_size_bar);
                if (brush_size_bar != null) {
                    brush_size_bar.setProgress(AppSettings.brushSize);
                }
                if (brush_size_bar != null) {
                    brush_size_bar.setOnSeekBarChangeListener(new BrushSizeChangeListener(host));
                }
                SeekBar width_bar = dialog.findViewById(R.id.width_bar);
                if (width_bar != null) {
                    // Starts from AppSettings.maxWidth, the same value that the eraser sheet's
                    // maxWidth_seek starts from.
                    width_bar.setProgress(AppSettings.maxWidth);
                }
                if (width_bar != null) {
                    width_bar.setOnSeekBarChangeListener(new BrushWidthChangeListener(host));
                }
                // This bar gets a listener but no seeded value, so it opens at the progress set in
                // the layout.
                SeekBar opaque_bar = dialog.findViewById(R.id.opaque_bar);
                if (opaque_bar != null) {
                    opaque_bar.setOnSeekBarChangeListener(new OpacityChangeListener(host));
                }
                View brush_btn = (ImageView) dialog.findViewById(R.id.brush_btn);
                if (brush_btn != null) {
                    // Code 0 takes the AirBrush branch. brushText and brushCheck are passed as the
                    // selected pair, the same pair the highlighting above uses for AirBrush.
                    brush_btn.setOnClickListener(new BrushTypeClickListener(brushText, brushCheck, markerText, penCheck, penText1, calligraphyCheck, pencilText, markerCheck, calligraphyText, pencilCheck, host, 0));
                }
                View pen_btn = (ImageView) dialog.findViewById(R.id.pen_btn);
                ImageView marker_btn = (ImageView) dialog.findViewById(R.id.pen_btn);
                if (marker_btn != null) {
                    // The marker pair goes first to PenTypeClickListener with code 0. Each
                    // PenTypeClickListener below gets the holders in a different order with its
                    // own code.
                    marker_btn.setOnClickListener(new PenTypeClickListener(markerText, markerCheck, penText1, penCheck, pencilText, pencilCheck, calligraphyText, calligraphyCheck, brushText, brushCheck, host, 0));
                }
                View pencil_btn = (ImageView) dialog.findViewById(R.id.ok_btn);
                ImageView calligraphy_btn = (ImageView) dialog.findViewById(R.id.ok_btn);
                if (calligraphy_btn != null) {
                    // Code 1 takes the Pen branch of BrushTypeClickListener, with penText1 and
                    // penCheck as the selected pair.
                    calligraphy_btn.setOnClickListener(new BrushTypeClickListener(penText1, penCheck, markerText, calligraphyCheck, pencilText, pencilCheck, calligraphyText, brushCheck, brushText, markerCheck, host, 1));
                }
                View marker_btn1 = (ImageView) dialog.findViewById(R.id.pen_calligraphy);
                if (marker_btn1 != null) {
                    // Code 1, with the pencil pair first.
                    marker_btn1.setOnClickListener(new PenTypeClickListener(pencilText, pencilCheck, markerText, calligraphyCheck, brushText, brushCheck, calligraphyText, markerCheck, penText1, penCheck, host, 1));
                }
                View airbrush_btn = (ImageView) dialog.findViewById(R.id.images);
                if (airbrush_btn != null) {
                    // Code 2, with the calligraphy pair first.
                    airbrush_btn.setOnClickListener(new PenTypeClickListener(calligraphyText, calligraphyCheck, markerText, markerCheck, brushText, brushCheck, penText1, penCheck, pencilText, pencilCheck, host, 2));
                }

                // cancel_btn is used without a guard, so brush_dialog must contain it; otherwise
                // this throws before dialog.show runs.
                Intrinsics.checkNotNull(cancel_btn);
                cancel_btn.setOnClickListener(new SheetDismissListener(dialog, 8));
                dialog.show();
                return;
            }

            case 4:
            {
                int defaultIndex = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Both the eraser label and check3 must be set. Either one missing throws before
                // the brush changes.
                TextView eraserText = activity.eraserText;
                if (eraserText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("erasertext");
                    throw null;
                }
                ImageView checkView3 = activity.checkView3;
                if (checkView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("check3");
                    throw null;
                }

                activity.resetToolStyles(eraserText, checkView3);
                Resources resources = activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                // The hard eraser becomes the current brush here, before the sheet is even shown.
                brushconfig.Brush brushStyle = (new brushes.BrushesRepository(resources)).brushFor(brushes.BrushType.HardEraser);
                activity.getRasm_Context().currentBrush = brushStyle;
                // Read once before the sheet is built. The three seek bars below start from these
                // values.
                int quality = AppSettings.quality;
                int maxWidth = AppSettings.maxWidth;
                int maxHeight = AppSettings.maxHeight;
                BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.NoInternetDialogTheme);
                dialog.setContentView(R.layout.dialog_eraser);
                ImageView cancelBtn = (ImageView) dialog.findViewById(R.id.cancel_btn);
                if (cancelBtn != null) {
                    cancelBtn.setOnClickListener(new SheetDismissListener(dialog, 10));
                }
                SeekBar qualitySeek = (SeekBar) dialog.findViewById(R.id.quality_seek);
                SeekBar maxHeightSeek = (SeekBar) dialog.findViewById(R.id.maxHeight_seek);
                SeekBar maxWidthSeek = (SeekBar) dialog.findViewById(R.id.maxWidth_seek);
                Resources resources1 = activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources1, "getResources(...)");
                brushes.BrushesRepository brushesRepository = new brushes.BrushesRepository(resources1);
                // The quality, width and height listeners all receive this one holder. A change
                // any of them makes to its element is seen by the others.
                Ref.ObjectRef eraserRef = new Ref.ObjectRef();
                eraserRef.element = brushesRepository.brushFor(brushes.BrushType.HardEraser);

                // Each bar is seeded before its listener is attached, so the first setProgress on
                // these three bars fires none of the change listeners.
                if (qualitySeek != null) {
                    qualitySeek.setProgress(quality);
                    qualitySeek.setOnSeekBarChangeListener(new QualityChangeListener(activity, eraserRef));
                }

                if (maxWidthSeek != null) {
                    maxWidthSeek.setProgress(maxWidth);
                    maxWidthSeek.setOnSeekBarChangeListener(new MaxWidthChangeListener(activity, eraserRef));
                }

                if (maxHeightSeek != null) {
                    maxHeightSeek.setProgress(maxHeight);
                    maxHeightSeek.setOnSeekBarChangeListener(new MaxHeightChangeListener(activity, eraserRef));
                }
                View okBtn = (ImageView) dialog.findViewById(R.id.ok_btn);
                if (okBtn != null) {
                    // The ok button and the cancelBtn view below both get the repository that
                    // produced eraserRef's brush, told apart by codes 4 and 5.
                    okBtn.setOnClickListener(new DispatchingClickListener(4, activity, brushesRepository, dialog));
                }
                // The layout has two cancel ids: cancel_btn got a SheetDismissListener above, and
                // cancelBtn gets a DialogClickListener here.
                View cancel_btn = (ImageView) dialog.findViewById(R.id.cancelBtn);
                if (cancel_btn != null) {
                    cancel_btn.setOnClickListener(new DialogClickListener(5, activity, brushesRepository, dialog));
                }
                dialog.show();

                return;
            }

            case 5:
            {
                int defaultIndex = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showConfirmDialog();
                return;
            }

            case 6:
            {
                int defaultIndex = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // When the caller asked for a result, the bitmap is stored in the static
                // AppState.result and the returned Intent carries no data. The caller has to read
                // the image from AppState.
                boolean booleanExtra = activity.getIntent().getBooleanExtra(AppState.EXTRA_FROM_PDF, false);
                if (booleanExtra) {
                    Intent intent = new Intent();
                    // The background is changed before exportBitmap, and only on this path. The
                    // preview in the share sheet below exports without changing it.
                    activity.getRasm_Context().setBackgroundColor(0);
                    AppState.result = activity.getRasm_Context().exportBitmap();
                    // The Intent is empty, and finish follows at once, so on this path the
                    // activity closes without showing the share sheet.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    // fileName must be set. A null name throws
                    // UninitializedPropertyAccessException (labelled inputText) before any sheet
                    // is built.
                    String inputText = activity.fileName;
                    if (inputText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputText");
                        throw null;
                    }
                    BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.NoInternetDialogTheme);
                    dialog.setContentView(R.layout.bottomsheet_2);
                    ImageView imageView = (ImageView) dialog.findViewById(R.id.signImg);
                    if (imageView != null) {
                        // The preview shows the drawing as exported at the moment the sheet opens.
                        imageView.setImageBitmap(activity.getRasm_Context().exportBitmap());
                    }
                    LinearLayout shareSheet = (LinearLayout) dialog.findViewById(R.id.share_sheet);
                    ImageView editBtn = (ImageView) dialog.findViewById(R.id.edit_btn);
                    // edittext is kept in a Ref.ObjectRef so that ClickDispatcher code 14 gets the
                    // holder and reaches the view through it.
                    Ref.ObjectRef edittext = new Ref.ObjectRef();
                    edittext.element = dialog.findViewById(R.id.edittext);
                    LinearLayout saveSheet = (LinearLayout) dialog.findViewById(R.id.save_sheet);
                    if (saveSheet != null) {
                        // save_sheet (code 0) and btn_share (code 1) both get a
                        // SaveSignatureClickListener. Each receives inputText, the name string
                        // read when the sheet opened, not the edittext view.
                        saveSheet.setOnClickListener(new SaveSignatureClickListener(activity, inputText, dialog, 0));
                    }
                    TextView editText = (TextView) edittext.element;
                    if (editText != null) {
                        editText.setText(inputText);
                    }
                    if (editBtn != null) {
                        editBtn.setOnClickListener(new ClickDispatcher(14, activity, edittext));
                    }
                    LinearLayout cancelSheet = (LinearLayout) dialog.findViewById(R.id.btn_cancel);
                    if (cancelSheet != null) {
                        cancelSheet.setOnClickListener(new DialogDismissListener(dialog, 12));
                    }
                    // Two views act like sharing: btn_share goes to SaveSignatureClickListener
                    // code 1, while share_sheet goes to ManualDialogClickListener action 2, which
                    // launches PdfPageController.
                    LinearLayout sendSheet = (LinearLayout) dialog.findViewById(R.id.btn_share);
                    if (shareSheet != null) {
                        shareSheet.setOnClickListener(new ManualDialogClickListener(activity, 2));
                    }
                    if (sendSheet != null) {
                        sendSheet.setOnClickListener(new SaveSignatureClickListener(activity, inputText, dialog, 1));
                    }
                    dialog.show();
                }
                return;
            }

            default: {
                // Same as action 5: any unknown code ends in the confirm dialog.
                int defaultIndex = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showConfirmDialog();
                return;
            }
        }
    }
}
