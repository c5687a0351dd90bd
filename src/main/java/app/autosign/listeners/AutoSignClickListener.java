/*
 * Dispatches clicks on the auto-sign screen by the action code fixed at construction. Codes 0 and
 * 2 apply centre alignment to the sticker view and redraw it, and code 1 asks the activity for its
 * exit dialog. Codes 3 and 4 build the font sheet and the colour sheet and wire their controls to
 * other listeners in this package. Every other code shows a logo grid sheet filled from the assets
 * folder. Each sheet is created anew on every click, and the listeners wired to it receive that
 * sheet instance so they can dismiss it themselves.
 */
package app.autosign.listeners;

import android.text.Layout;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.StickerStyleApplier;
import app.ui.ImageGridAdapter;

import com.solmerel.signature.ColorPicker.ColorView;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Unified click listener for AutoSignActivity UI interactions.
 * Types: 0=centre alignment, 1=exit dialog, 2=centre alignment, 3=text style sheet, 4=colour sheet, other=logo sheet
 */
public final class AutoSignClickListener implements View.OnClickListener {
    /**
     * The action code selects the branch in onClick and never changes, so one instance serves one
     * button.
     */
    public final AutoSignActivity activity;
    public final int action;

    public AutoSignClickListener(AutoSignActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                StickerStyleApplier.applyAlignment(activity.stickerView, Layout.Alignment.ALIGN_CENTER);
                // The redraw is requested here so that the alignment change appears right away.
                activity.stickerView.invalidate();
                break;
            case 1:
                activity.showExitDialog();
                break;
            case 2:
                StickerStyleApplier.applyAlignment(activity.stickerView, Layout.Alignment.ALIGN_CENTER);
                activity.stickerView.invalidate();
                break;
            case 3:
                // The font sheet uses the bottom-sheet theme, and its child views exist only after
                // setContentView, so every lookup below must come after that call.
                BottomSheetDialog sheetFont = new BottomSheetDialog(activity.hostActivity, R.style.BottomSheetDialog);
                sheetFont.setContentView(R.layout.bottom_sheet_font);

                // The close button gets a dismiss listener bound to this particular sheet
                // instance.
                sheetFont.findViewById(R.id.sheet_close).setOnClickListener(new app.dialogs.DialogDismissListener(sheetFont, 5));

                ImageView alignmentLeft = sheetFont.findViewById(R.id.sheet_alignment_left);
                ImageView alignmentCenter = sheetFont.findViewById(R.id.sheet_alignment_center);
                ImageView alignmentRight = sheetFont.findViewById(R.id.sheet_alignment_right);
                
                ImageView bold = sheetFont.findViewById(R.id.sheet_bold);
                ImageView italic = sheetFont.findViewById(R.id.sheet_italic);
                ImageView underline = sheetFont.findViewById(R.id.sheet_underline);
                ImageView strikethrough = sheetFont.findViewById(R.id.sheet_strike_through);

                // Left and right alignment go through ToolbarClickListener codes 1 and 2, while
                // centre reuses this class with code 0.
                alignmentLeft.setOnClickListener(new ToolbarClickListener(activity, 1));
                alignmentCenter.setOnClickListener(new AutoSignClickListener(activity, 0));
                alignmentRight.setOnClickListener(new ToolbarClickListener(activity, 2));
                
                // All four toggles start unselected each time the sheet opens, whatever the
                // current sticker's style is, and the toggle listeners flip from this state.
                bold.setSelected(false);
                italic.setSelected(false);
                underline.setSelected(false);
                strikethrough.setSelected(false);

                // Bold, underline and strike-through use StickerToggleListener codes 0, 1 and 2,
                // and italic uses StickerStyleToggleListener code 0.
                bold.setOnClickListener(new StickerToggleListener(activity, bold, 0));
                italic.setOnClickListener(new StickerStyleToggleListener(activity, italic, 0));
                underline.setOnClickListener(new StickerToggleListener(activity, underline, 1));
                strikethrough.setOnClickListener(new StickerToggleListener(activity, strikethrough, 2));

                // Each of these views opens another dialog and then dismisses this sheet:
                // SaveSignatureListener shows the opacity dialog, ClearSignatureListener the
                // rotation dialog, ResetSignatureListener the spacing dialog, and
                // SheetActionListener code 0 the style dialog.
                ImageView signature = sheetFont.findViewById(R.id.sheet_save_signature);
                ImageView opacity = sheetFont.findViewById(R.id.sheet_clear_signature);
                ImageView shadow = sheetFont.findViewById(R.id.sheet_reset_signature);
                ImageView stroke = sheetFont.findViewById(R.id.sheet_font);
                ImageView style = sheetFont.findViewById(R.id.sheet_size);

                signature.setOnClickListener(new SaveSignatureListener(activity, sheetFont));
                opacity.setOnClickListener(new ClearSignatureListener(activity, sheetFont));
                shadow.setOnClickListener(new ResetSignatureListener(activity, sheetFont));
                stroke.setOnClickListener(new SheetActionListener(activity, sheetFont, 0));
                style.setOnClickListener(new SheetOptionListener(activity, sheetFont, 1));
                sheetFont.findViewById(R.id.sheet_move).setOnClickListener(new SheetOptionListener(activity, sheetFont, 0));

                sheetFont.show();
                break;
            case 4:
                // The colour sheet's spinner entries come from the line_style array. Its selection
                // listener switches between the solid ColorView and the gradient RecyclerView.
                BottomSheetDialog sheetColor = new BottomSheetDialog(activity.hostActivity, R.style.BottomSheetDialog);
                sheetColor.setContentView(R.layout.fragment_signature_color_picker);

                sheetColor.findViewById(R.id.sheet_close).setOnClickListener(new app.dialogs.DialogDismissListener(sheetColor, 6));

                ColorView colorPicker = sheetColor.findViewById(R.id.color_picker);
                Spinner spinner = sheetColor.findViewById(R.id.color_type);
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity, R.array.line_style, R.layout.spinner_item);
                spinner.setAdapter(adapter);

                RecyclerView recyclerView = sheetColor.findViewById(R.id.horizontales_recycler_view);
                // A Spinner reports its initial selection to its listener after layout, so the
                // picker gets configured before any user tap.
                spinner.setOnItemSelectedListener(new ColorModeSelectedListener(activity, colorPicker, recyclerView));

                sheetColor.show();
                break;
            default:
                // This is the activity's own list, not a copy, so the addAll below adds to it
                // directly, once, when its entries are not already there.
                ArrayList<String> images = activity.imagePaths;
                BottomSheetDialog sheetImage = new BottomSheetDialog(activity.hostActivity, R.style.BottomSheetDialog);
                sheetImage.setContentView(R.layout.fragment_signature_save);
                sheetImage.findViewById(R.id.sheet_close).setOnClickListener(new app.dialogs.DialogDismissListener(sheetImage, 8));

                try {
                    // Entries are added only when the first listed name has no dot, so it is taken
                    // as a folder rather than a file. An IO failure leaves the list unchanged.
                    String[] files = activity.getAssets().list("logos");
                    if (files.length > 0 && !files[0].contains(".") && !images.containsAll(Arrays.asList(files))) {
                        images.addAll(Arrays.asList(files));
                    }
                } catch (IOException io) {
                }

                GridView gridview = sheetImage.findViewById(R.id.signature_grid);
                // Index 1 of the shared list picks the folder whose files fill the grid: with
                // entries a, b and c the path becomes logos/b.
                final String path = "logos/" + images.get(1);
                ArrayList<String> ar = new ArrayList<>();
                try {
                    // A listing failure is printed, and the grid then shows whatever was
                    // collected, possibly nothing.
                    ar.addAll(Arrays.asList(activity.hostActivity.getAssets().list(path)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImageGridAdapter imageAdapter = new ImageGridAdapter(activity.hostActivity, ar, path, true);
                gridview.setNumColumns(3);
                gridview.setAdapter(imageAdapter);
                // AssetItemClickListener opens each tapped item as an asset path and dismisses
                // this sheet when it is done.
                gridview.setOnItemClickListener(new AssetItemClickListener(activity, sheetImage));
                sheetImage.show();
                break;
        }
    }
}
