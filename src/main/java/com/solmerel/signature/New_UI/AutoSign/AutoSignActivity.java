/*
 * Runs the auto-sign editor screen. onCreate inflates the layout, wires the toolbar buttons to
 * shared listener classes that call back into this activity, opens the signature dialog on the
 * EditorView and fills the font list from local storage. Text stickers in the StickerView are
 * styled through bottom-sheet dialogs, whose seek bars and color views change the current
 * StickerText and then redraw the view. Saving either writes the image directly, when launched
 * with EXTRA_FROM_PDF, or opens a save sheet after a storage permission check. openPreview then
 * returns the decoded image through AppState or moves on to DocumentsPerView_Activity. The dialog
 * helpers read hostActivity and stickerView, which onCreate assigns, so they must not run before
 * onCreate.
 */
package com.solmerel.signature.New_UI.AutoSign;

import app.autosign.listeners.AutoSignCallback;
import app.autosign.listeners.AutoSignClickListener;
import app.autosign.listeners.ColorPickerCallback;
import app.autosign.listeners.OpacitySeekListener;
import app.autosign.listeners.PermissionRequestListener;
import app.autosign.listeners.RotationSeekListener;
import app.autosign.listeners.ShadowSeekListener;
import app.autosign.listeners.SizeSeekListener;
import app.autosign.listeners.StickerOperationListener;
import app.autosign.listeners.ToolbarClickListener;

import app.common.ActivityHelper;
import app.common.AppSettings;

import app.dialogs.DialogButtonListener2;
import app.dialogs.DialogDismissListener;

import app.fonts.FontsAdapter;
import app.fonts.FontsLoader;

import app.gradient.GradientSwatch;
import app.gradient.SwatchAdapter;

import app.listeners.IndexListener;
import androidx.core.content.ContextCompat;

import app.share.SheetDismissListener;

import app.sticker.ShadowStyle;
import app.sticker.Sticker;
import app.sticker.StickerText;

import app.ui.listeners.BaseClickHandler;

import app.wrapper.TaggedWrapper;

import ads.AdManager;

import ads.AdShownCallback;

import state.AppState;

import adsconfig.AdsConfigHolder;

import editor.EditorDialogClickListener;
import editor.EditorSaveClickListener;

import fonts.BaseSignActivity;
import fonts.TypefaceCallback;

import colors.ColorChangeListener;

import geometry.GeometryUtils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;
import com.solmerel.signature.Activities.DocumentCrop_Activity;
import com.solmerel.signature.Activities.DocumentsPerView_Activity;
import com.solmerel.signature.ColorPicker.ColorView;
import com.solmerel.signature.FontsFromServer.models.Font;
import com.solmerel.signature.FontsFromServer.models.FontsManager;
import com.solmerel.signature.FontsFromServer.models.Response;
import com.solmerel.signature.ImranEditor.sticker.StickerView;
import com.solmerel.signature.ImranEditor.views.EditorLayoutClickListener;
import com.solmerel.signature.ImranEditor.views.EditorView;
import com.solmerel.signature.Utils.AdsConfig;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.ReviewManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements TypefaceCallback so that FontsAdapter, which is built with this activity as its
 * callback, can report a loaded typeface to onFontLoaded or a failure to onFontFailed.
 */
public class AutoSignActivity extends BaseClickHandler implements BaseSignActivity, TypefaceCallback, AutoSignCallback {
    /**
     * Assigned 0 in the static block below; showOpacityDialog uses it as the opacity bar's
     * starting value when the view has no text sticker.
     */
    public static final int DEFAULT_PROGRESS;
    /**
     * Set to this in onCreate and used as the dialog context by the static helpers; it is null
     * until onCreate runs.
     */
    public AutoSignActivity hostActivity;
    public FontsAdapter fontAdapter;
    /**
     * The color shown as selected in color picker mode 0 when the picker is not editing the
     * background.
     */
    public int defaultColor = Color.BLACK;
    /**
     * Taken from editorView in onCreate, after openSignDialog has already been called; the
     * listeners read it only when the user acts.
     */
    public StickerView stickerView;
    public GradientSwatch gradientSwatch = null;
    public ReviewInfo reviewInfo;
    /**
     * Created in onCreate, where requestReviewFlow starts an asynchronous request that is handled
     * by a completion listener built with this activity.
     */
    public ReviewManager reviewManager;

    public ImageView saveButton;
    public ImageView shareButton;

    public EditorView editorView;

    public ImageView editButton;
    public ImageView undoButton;
    public ImageView redoButton;

    /**
     * Registered in onCreate for connectivity and airplane-mode broadcasts, and reloads the fonts
     * from the server whenever the reported network state is CONNECTED.
     */
    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                try {
                    // Reads the networkInfo extra carried by CONNECTIVITY_ACTION. An airplane-mode
                    // broadcast has no such extra, so the value is null and nothing is loaded. A
                    // failed cast is swallowed by the catch.
                    NetworkInfo networkInfo = (NetworkInfo) intent.getExtras().get("networkInfo");

                    if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        FontsLoader.loadFonts(AutoSignActivity.this);
                    }

                } catch (Exception ignored) {
                }

            }
        }
    };

    /**
     * Raw list shared with the FontsAdapter instances built in onCreate and showFontDialog;
     * loadFonts appends to it and never clears it.
     */
    public final ArrayList fonts = new ArrayList();

    /**
     * The color shown as selected in picker mode 0 when the background is being edited; its
     * starting value 0 is fully transparent in ARGB.
     */
    public int secondaryColor = 0;

    static {
        DEFAULT_PROGRESS = 0;
    }

    /**
     * Static helper that opens the opacity and size sheet for the given activity. The opacity bar
     * starts at the defaultStyle of the last StickerText in the list. For stickers [image, text A
     * with 40, text B with 70], the starting value is 70.
     */
    public static void showOpacityDialog(AutoSignActivity activity) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity.hostActivity, R.style.BottomSheetDialogTheme);

        bottomSheetDialog.setContentView(R.layout.new_opacity_layout);

        ImageView doneClick = (ImageView) bottomSheetDialog.findViewById(R.id.doneBtn);
        SeekBar seekOpacity = (SeekBar) bottomSheetDialog.findViewById(R.id.opacity_seek);
        SeekBar seekSize = (SeekBar) bottomSheetDialog.findViewById(R.id.opacity_seekSize);

        // Size changes are handled by SizeSeekListener, which receives the activity it acts on.
        seekSize.setOnSeekBarChangeListener(new SizeSeekListener(activity));

        int progress = AutoSignActivity.DEFAULT_PROGRESS;
        for (int i = 0; i < activity.stickerView.getStickers().size(); i++) {
            Sticker sticker = (Sticker) activity.stickerView.getStickers().get(i);
            if (sticker instanceof StickerText) {
                StickerText mStickerText = (StickerText) sticker;

                if (mStickerText != null) {
                    progress = mStickerText.defaultStyle;
                }
            }
        }

        // The starting value is set before the listener is attached, so seeding the bar does not
        // reach OpacitySeekListener.
        seekOpacity.setProgress(progress);
        seekOpacity.setOnSeekBarChangeListener(new OpacitySeekListener(activity));

        doneClick.setOnClickListener(new SheetDismissListener(bottomSheetDialog, 7));

        bottomSheetDialog.show();
    }

    /**
     * Static helper for the spacing sheet; its single sp_width bar is handled by
     * ShadowSeekListener, and the done button closes the sheet through DialogDismissListener.
     */
    public static void showSpacingDialog(AutoSignActivity activity) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity.hostActivity, R.style.BottomSheetDialogTheme);

        bottomSheetDialog.setContentView(R.layout.new_spacing_layout);

        ((ImageView) bottomSheetDialog.findViewById(R.id.doneBtn)).setOnClickListener(new DialogDismissListener(bottomSheetDialog, 10));

        ((SeekBar) bottomSheetDialog.findViewById(R.id.sp_width)).setOnSeekBarChangeListener(new ShadowSeekListener(activity));

        bottomSheetDialog.show();
    }

    /**
     * Fills recyclerTools with a horizontal row of swatches chosen by pickerMode: 0 and 1 give the
     * palette, 2 gradients and 3 patterns. Only mode 0 also sets up the ColorView. isBackground
     * chooses between secondaryColor and defaultColor and is passed on to both listeners.
     */
    public static void setupColorPicker(AutoSignActivity activity, boolean isBackground, int pickerMode, ColorView colorView, RecyclerView recyclerTools) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        // The manager is built vertical and then switched, so the row ends up horizontal.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerTools.setLayoutManager(layoutManager);

        SwatchAdapter adapter = null;

        switch (pickerMode) {
            case 0:

                // For example, opening the background picker in mode 0 preselects secondaryColor,
                // which is 0 until something changes it.
                if (isBackground) {
                    colorView.setSelectedColor(activity.secondaryColor);
                } else {
                    colorView.setSelectedColor(activity.defaultColor);
                }

                colorView.setColorViewListener(new ColorChangeListener(activity, isBackground));
                // falls through to the same swatches as mode 1
            case 1:
                adapter = new SwatchAdapter(GeometryUtils.getPaletteSwatches(), null);
                break;
            case 2:
                adapter = new SwatchAdapter(GeometryUtils.getGradientSwatches(), null);
                break;
            case 3:
                adapter = new SwatchAdapter(GeometryUtils.getPatternSwatches(), null);
                break;
        }

        // A pickerMode outside 0 to 3 leaves adapter null, so the recycler keeps whatever adapter
        // it had and gets no listener.
        if (adapter != null) {
            adapter.listener = new ColorPickerCallback(activity, isBackground);
            recyclerTools.setAdapter(adapter);
        }

    }

    /**
     * Static helper for the rotation sheet. The sheet opens fully expanded and cannot be dragged,
     * so it cannot be swiped away while the wheel is in use.
     */
    public static void showRotationDialog(AutoSignActivity activity) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity.hostActivity, R.style.BottomSheetDialogTheme);

        BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
        behavior.setDraggable(false);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        bottomSheetDialog.setContentView(R.layout.new_rotation_layout);

        ImageView bottomDoneButton = (ImageView) bottomSheetDialog.findViewById(R.id.doneBtn);
        SeekBar rotationSeek = (SeekBar) bottomSheetDialog.findViewById(R.id.rotationWheel);

        // Rotation changes go to RotationSeekListener, which acts on the given activity.
        rotationSeek.setOnSeekBarChangeListener(new RotationSeekListener(activity));

        bottomDoneButton.setOnClickListener(new DialogDismissListener(bottomSheetDialog, 11));

        bottomSheetDialog.show();
    }

    /**
     * Font failures are ignored, so the stickers keep their current typeface.
     */
    @Override
    public final void onFontFailed(int errorCode) {
    }

    /**
     * Opens the stroke sheet. Its width bar runs from 0 to 20 and starts at the current
     * StickerText's stroke width cut to an int, so 7.8 shows as 7. A non-text sticker or a missing
     * strokePaint starts it at 0.
     */
    public final void showStrokeDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.hostActivity, R.style.BottomSheetDialogTheme);

        bottomSheetDialog.setContentView(R.layout.new_stroke_layout);

        ImageView mDoneBtn = bottomSheetDialog.findViewById(R.id.doneBtn);
        SeekBar seekWidth = bottomSheetDialog.findViewById(R.id.st_width);
        ColorView colorView = bottomSheetDialog.findViewById(R.id.st_color);

        float defaultWidth = 0.0f;
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker != null && stickerView.getCurrentSticker() instanceof StickerText) {
            StickerText mStickerText = (StickerText) stickerView.getCurrentSticker();

            if (mStickerText.strokePaint != null) {
                defaultWidth = mStickerText.strokePaint.getStrokeWidth();
            }
        }

        // setMin exists only from API 26; on older versions the minimum is already 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekWidth.setMin(0);
        }
        seekWidth.setMax(20);
        seekWidth.setProgress((int) defaultWidth);

        // A color pick keeps the current stroke width and changes only the color, which goes in as
        // setStroke's second argument. With no strokePaint the width passed is 0.
        colorView.setColorViewListener(new IndexListener() {
            @Override
            public final void onSelected(int selectedIndex) {
                if (stickerView.getStickerCount() > 0) {

                    if (stickerView.getCurrentSticker() instanceof StickerText) {
                        StickerText currentStickerText = (StickerText) stickerView.getCurrentSticker();

                        float strokeSize = 0.0f;

                        if (((StickerText) stickerView.getCurrentSticker()).strokePaint != null) {
                            strokeSize = ((StickerText) stickerView.getCurrentSticker()).strokePaint.getStrokeWidth();
                        }

                        currentStickerText.setStroke(strokeSize, selectedIndex);
                    }

                    // Runs for any current sticker type whenever the view holds at least one
                    // sticker.
                    stickerView.invalidate();
                }
            }
        });

        // A width change keeps the stroke paint's current color and sets the width to the bar
        // value, for example setStroke(12, color) at progress 12.
        seekWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (stickerView.getStickerCount() > 0) {
                    if (stickerView.getStickerCount() > 0) {
                        if (stickerView.getCurrentSticker() instanceof StickerText) {
                            int selectedColor = ((StickerText) stickerView.getCurrentSticker()).strokePaint.getColor();

                            ((StickerText) stickerView.getCurrentSticker()).setStroke(progress, selectedColor);
                        }
                        stickerView.invalidate();
                    }
                }
            }
        });

        mDoneBtn.setOnClickListener(new SheetDismissListener(bottomSheetDialog, 5));

        bottomSheetDialog.show();
    }

    /**
     * Opens the arc style sheet. A switch turns text-on-path on or off, and two bars from 0 to 360
     * set where the arc starts and how far it sweeps. All three start from the current
     * StickerText's values.
     */
    public final void showStyleDialog() {
        BottomSheetDialog styleDialog = new BottomSheetDialog(this.hostActivity, R.style.BottomSheetDialogTheme);

        styleDialog.setContentView(R.layout.new_path_layout);

        ImageView mDoneBtn = (ImageView) styleDialog.findViewById(R.id.doneBtn);
        Switch textOnPath = (Switch) styleDialog.findViewById(R.id.text_on_path);
        // If the current sticker is missing or not a StickerText, the exception is swallowed and
        // the switch keeps its layout default.
        try {
            textOnPath.setChecked(((StickerText) this.stickerView.getCurrentSticker()).textOnPath);
        } catch (Exception ex) {
        }


        SeekBar startSeek = (SeekBar) styleDialog.findViewById(R.id.start_seek);
        SeekBar sweepSeek = (SeekBar) styleDialog.findViewById(R.id.sweep_seek);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sweepSeek.setMin(0);
        }

        sweepSeek.setMax(360);

        // The sweep bar starts at arcSweep cut to an int; a float such as 90.6 shows as 90.
        if (stickerView.getCurrentSticker() != null && stickerView.getCurrentSticker() instanceof StickerText) {
            StickerText currentStickerText = (StickerText) stickerView.getCurrentSticker();
            sweepSeek.setProgress((int) currentStickerText.arcSweep);
        }

        // Attached after the bar is given its starting value, so seeding does not write arcSweep
        // back. Each later change stores the bar value as the new sweep and redraws.
        sweepSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (stickerView.getCurrentSticker() instanceof StickerText) {
                    StickerText currentStickerText = (StickerText) stickerView.getCurrentSticker();
                    currentStickerText.arcSweep = progress;

                    stickerView.invalidate();
                }
            }
        });

        // Copies the switch's checked state into textOnPath on a current StickerText. The view is
        // redrawn even when no text sticker is selected.
        textOnPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View onClickListener) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                if (textOnPath.isChecked()) {

                    if (currentSticker != null && currentSticker instanceof StickerText) {
                        ((StickerText) stickerView.getCurrentSticker()).textOnPath = true;
                    }
                } else {

                    if (currentSticker != null && currentSticker instanceof StickerText) {
                        ((StickerText) stickerView.getCurrentSticker()).textOnPath = false;
                    }
                }
                stickerView.invalidate();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startSeek.setMin(0);
        }

        startSeek.setMax(360);

        // The arc start is seeded the same way as the sweep: arcStart cut to an int within 0 to
        // 360.
        if (stickerView.getCurrentSticker() != null && stickerView.getCurrentSticker() instanceof StickerText) {
            StickerText currentStickerText = (StickerText) stickerView.getCurrentSticker();
            if (currentStickerText != null) {
                startSeek.setProgress((int) currentStickerText.arcStart);
            }
        }

        // Writes the bar value into arcStart of the current text sticker and redraws it; any other
        // sticker type is left alone.
        startSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (stickerView.getCurrentSticker() != null && stickerView.getCurrentSticker() instanceof StickerText) {
                    StickerText currentStickerText = (StickerText) stickerView.getCurrentSticker();
                    currentStickerText.arcStart = progress;

                    stickerView.invalidate();
                }
            }
        });

        mDoneBtn.setOnClickListener(new SheetDismissListener(styleDialog, 6));

        styleDialog.show();
    }

    /**
     * Opens the font sheet. loadFonts appends the local entries to the shared list again before a
     * new FontsAdapter is built over it. The server list then replaces them when
     * AppState.fontsResponse delivers a result without an error.
     */
    public final void showFontDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(hostActivity, R.style.BottomSheetDialogTheme);

        bottomSheetDialog.setContentView(R.layout.new_fonts_layout);

        ImageView mDoneBtn = bottomSheetDialog.findViewById(R.id.doneBtn);

        mDoneBtn.setOnClickListener(new SheetDismissListener(bottomSheetDialog, 3));

        RecyclerView mRecyclerFont = bottomSheetDialog.findViewById(R.id.fontsRecyclerStick);
        mRecyclerFont.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        loadFonts();

        fontAdapter = new FontsAdapter(fonts, this, this);

        mRecyclerFont.setAdapter(fontAdapter);

        // The observer is tied to this activity's lifecycle. A null response, an error flag or a
        // null font list leaves the local entries shown.
        AppState.fontsResponse.observe(this, result -> {
            FontsManager response = (FontsManager) result;
            if (response != null) {
                if (fontAdapter == null || response.error) {
                    return;
                }
                Response response1 = response.response;
                Log.e("Response is here", "onChanged: " + response1.toString());

                // This local list shadows the fonts field of the activity.
                ArrayList<Font> fonts = response1.fonts;
                if (fonts != null) {
                    // An old list other than the server list is cleared before the adapter is
                    // pointed at the server list, and notifyDataSetChanged redraws every row.
                    if (fontAdapter.fonts != fonts) fontAdapter.fonts.clear();
                    fontAdapter.fonts = fonts;
                    fontAdapter.notifyDataSetChanged();
                }
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Appends Font entries to the shared list. If files/fonts is missing, it adds the same Font
     * object with slug "1" four times. Otherwise it adds one Font per file, with the file name as
     * its slug. listFiles returns null on an I/O error, and then nothing is added.
     */
    public final void loadFonts() {
        final File fontPath = new File(getFilesDir(), "fonts");
        if (!fontPath.exists()) {

            final Font mFont = new Font();
            mFont.setSlug("1");
            fonts.add(mFont);
            fonts.add(mFont);
            fonts.add(mFont);
            fonts.add(mFont);

        } else {
            final File[] names = fontPath.listFiles();
            if (names != null) {
                for (File file : names) {
                    final Font mFont = new Font();
                    mFont.setSlug(file.getName());
                    fonts.add(mFont);
                }
            }
        }
    }


    /**
     * Opens a centred exit dialog that neither the back key nor an outside tap can cancel. The
     * mGallery view finishes the activity, and the mCamera view is handed to DialogButtonListener2
     * together with the dialog.
     */
    public final void showExitDialog() {
        Dialog dialog = new Dialog(AutoSignActivity.this, R.style.BottomSheetDialogTheme);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.select_dialog);

        // A transparent window background lets the layout's own shape show, and the width is
        // stretched to match the screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.show();

        TextView mCancel = (TextView) dialog.findViewById(R.id.mCamera);

        ((TextView) dialog.findViewById(R.id.mGallery)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View onClickListener) {
                finish();
            }
        });

        mCancel.setOnClickListener(new DialogButtonListener2(dialog, 4));
    }

    /**
     * Opens the shadow sheet. One ColorView sets the color, and three bars set the blur radius and
     * the X and Y offsets of the current StickerText's shadow.
     */
    public final void showShadowDialog() {
        BottomSheetDialog marDialog = new BottomSheetDialog(hostActivity, R.style.BottomSheetDialogTheme);

        marDialog.setContentView(R.layout.new_shadow_layout);

        ImageView mDoneBtn = marDialog.findViewById(R.id.doneBtn);

        mDoneBtn.setOnClickListener(new DialogDismissListener(marDialog, 9));

        ColorView shadowColor = marDialog.findViewById(R.id.shadowColor);
        // The color view's listener is built with the code 15 and this activity.
        shadowColor.setColorViewListener(new com.google.firebase.crashlytics.internal.ActionDispatcher(
                15, this));

        SeekBar offsetX = marDialog.findViewById(R.id.offsetX);
        SeekBar offsetY = marDialog.findViewById(R.id.offsetY);
        SeekBar offsetR = marDialog.findViewById(R.id.offsetR);

        offsetR.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This is the same StickerView that onCreate stored in the stickerView field.
                StickerView stickerView = editorView.getStickerView();

                if (stickerView.getStickerCount() > 0) {
                    Sticker currentSticker = stickerView.getCurrentSticker();
                    if (currentSticker instanceof StickerText) {

                        StickerText stickerText = (StickerText) currentSticker;
                        // The ShadowStyle is changed in place and then passed back through
                        // setShadow, so the sticker receives the same object with one field
                        // updated. updateSticker is called before the redraw.
                        ShadowStyle currentStyle = stickerText.shadow;

                        // The bar value becomes the blur radius directly, so a value of 8 gives a
                        // radius of 8.
                        currentStyle.blurRadius = progress;
                        stickerText.setShadow(currentStyle);
                        stickerView.updateSticker(currentSticker);
                        stickerView.invalidate();
                    }

                }
            }
        });

        offsetY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                StickerView stickerView = editorView.getStickerView();
                if (stickerView.getStickerCount() > 0) {
                    Sticker currentSticker = stickerView.getCurrentSticker();
                    if (currentSticker instanceof StickerText) {

                        StickerText stickerText = (StickerText) currentSticker;
                        ShadowStyle currentStyle = stickerText.shadow;

                        // The vertical offset takes the bar value; the stickers are redrawn again
                        // afterwards even when the current sticker is not text.
                        currentStyle.offsetY = progress;
                        stickerText.setShadow(currentStyle);
                        stickerView.updateSticker(currentSticker);
                        stickerView.invalidate();
                    }
                }
                editorView.getStickerView().invalidate();
            }
        });

        offsetX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                StickerView stickerView = editorView.getStickerView();
                if (stickerView.getStickerCount() > 0) {
                    Sticker currentSticker = stickerView.getCurrentSticker();
                    if (currentSticker instanceof StickerText) {

                        StickerText stickerText = (StickerText) currentSticker;

                        ShadowStyle currentStyle = stickerText.shadow;

                        // The horizontal offset follows the same steps as the vertical one.
                        currentStyle.offsetX = progress;
                        stickerText.setShadow(currentStyle);
                        stickerView.updateSticker(currentSticker);
                        stickerView.invalidate();
                    }
                }
                editorView.getStickerView().invalidate();
            }
        });

        marDialog.show();
    }

    public final void openPreview(String selectedImagePath) {
        // When a caller started this screen for a result, the bitmap goes back through the shared
        // AppState.resultBitmap and not in the Intent. The Intent is empty.
        // decodeFile gives null for a path it cannot read.
        if (getIntent().getBooleanExtra(AppState.EXTRA_FROM_PDF, false)) {
            Intent sendIntent = new Intent();

            AppState.resultBitmap = BitmapFactory.decodeFile(selectedImagePath);
            setResult(Activity.RESULT_OK, sendIntent);
            finish();
        } else {
            // Navigation goes straight to DocumentsPerView_Activity when the ads config is absent
            // or type_sign_inter is off. Otherwise it waits until AdManager invokes onAdShown. The
            // image path is passed under the key "path" in each case.
            AdsConfig adsConfig = AdsConfigHolder.AdsConfig2;

            if (adsConfig != null) {
                if (adsConfig.type_sign_inter) {
                    AdManager.getInstance().showInterstitial(this, new AdShownCallback() {
                        public final void onAdShown() {
                            hostActivity.startActivity(new Intent(hostActivity, DocumentsPerView_Activity.class).putExtra("path", selectedImagePath));
                            finish();
                        }
                    });
                } else {
                    hostActivity.startActivity(new Intent(hostActivity, DocumentsPerView_Activity.class).putExtra("path", selectedImagePath));
                    finish();
                }
            } else {
                hostActivity.startActivity(new Intent(hostActivity, DocumentsPerView_Activity.class).putExtra("path", selectedImagePath));
                finish();
            }
        }
    }

    /**
     * Applies a newly loaded typeface to the first StickerText in the list only, keeping its own
     * style flags. For stickers [image, text A, text B], only text A changes. Fill and stroke
     * paints are both updated, and updateLayout is then called before the view is updated.
     */
    @Override
    public final void onFontLoaded(Typeface typeface) {
        if (stickerView.getStickerCount() > 0) {
            for (int i = 0; i < stickerView.getStickers().size(); i++) {
                Sticker sticker = (Sticker) stickerView.getStickers().get(i);
                if (sticker instanceof StickerText) {

                    StickerText mStickerText = (StickerText) sticker;
                    mStickerText.fillPaint.setTypeface(Typeface.create(typeface, mStickerText.getTypefaceStyle()));
                    mStickerText.strokePaint.setTypeface(Typeface.create(typeface, mStickerText.getTypefaceStyle()));
                    mStickerText.updateLayout();

                    stickerView.updateSticker(sticker);
                    stickerView.invalidate();

                    break;
                }
            }
        }
    }



    /**
     * Request code sent with the storage permission request and matched in
     * onRequestPermissionsResult.
     */
    private static final int READ_EXTERNAL_STORAGE_PERMISSION_CONSTANT = 1;
    /**
     * Request code used when opening the app's system settings screen from the permission dialog.
     */
    private static final int REQUEST_PERMISSION_SETTING = 1000;
    /**
     * Becomes true once storage access is confirmed, and always on API 33 and above. Nothing shown
     * resets it.
     */
    public boolean permissionGranted = false;
    /**
     * Holds the path read back from preferences when result 1001 arrives.
     */
    public String savedPath = null;
    public final ArrayList<String> imagePaths = new ArrayList<>();


    /**
     * Two results lead to the crop screen, and both set the shared AppSettings.previewBitmap
     * first. Request 198 carries a content Uri in data. Request 1001 reads a file path stored
     * under "path" in the "BVH" preferences and falls back to the current savedPath.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 198 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            Uri imageUri = data.getData();
            try {
                // An IOException from getBitmap is only printed, so the user sees no toast in that
                // case.
                AppSettings.previewBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

                if (AppSettings.previewBitmap != null) {
                    startActivity(new Intent(this, DocumentCrop_Activity.class));
                } else {
                    Toast.makeText(this, getString(R.string.files_does_not_exists), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            savedPath = getSharedPreferences("BVH", Context.MODE_PRIVATE).getString("path", savedPath);
            File imgFile = new File(savedPath);


            // decodeFile returns null for a path it cannot read, which leads to the toast.
            AppSettings.previewBitmap = BitmapFactory.decodeFile(savedPath);
            if (AppSettings.previewBitmap != null) {
                startActivity(new Intent(this, DocumentCrop_Activity.class));
            } else {
                Toast.makeText(this, getString(R.string.files_does_not_exists), Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Back does not finish the screen directly; it shows the exit dialog, whose own button
     * finishes it.
     */
    @Override
    public final void onBackPressed() {
        showExitDialog();
    }


    /**
     * Builds the screen. stickerView is read from the EditorView only after openSignDialog has
     * run, and all handlers read the fields when clicked, not while they are being wired up.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_auto_sign);


        // An interstitial is preloaded when the ads config is absent or enables type_sign_inter.
        AdsConfig adsConfig = AdsConfigHolder.AdsConfig2;
        if (adsConfig != null) {
            if (adsConfig.type_sign_inter) {
                AdManager.getInstance().loadInterstitial(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            }
        } else {
            AdManager.getInstance().loadInterstitial(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }

        hostActivity = this;

        // CONNECTIVITY_ACTION is delivered to receivers registered at runtime, which is why the
        // receiver is registered here.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        registerReceiver(networkReceiver, filter);

        saveButton = findViewById(R.id.saveButton);
        shareButton = findViewById(R.id.shareButton);

        findViewById(R.id.backBtnId).setOnClickListener(new ToolbarClickListener(this, 3));

        getSupportActionBar().hide();

        // The view with id undoBtn reopens the signature dialog; the undo_EditorLayout button is
        // wired separately below.
        findViewById(R.id.undoBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                editorView.openSignDialog(AutoSignActivity.this);
            }
        });

        findViewById(R.id.translate_btn).setOnClickListener(new AutoSignClickListener(this, 1));

        shareButton.setOnClickListener(new ToolbarClickListener(this, 6));

        this.saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When the screen was opened with EXTRA_FROM_PDF, the image is saved straight away
                // under "File_" plus the formatted date, with no permission flow and no save
                // sheet.
                if (getIntent().getBooleanExtra(AppState.EXTRA_FROM_PDF, false)) {
                    editorView.saveImage("File_" + ActivityHelper.dateFormat.format(new Date()));
                } else {
                    // From API 33, READ_EXTERNAL_STORAGE no longer covers images, so the check is
                    // skipped by treating access as granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionGranted = true;
                    }

                    // Builds the save sheet around a preview. The file name is "AutoSign" plus the
                    // formatted date, and the same name is stored in editor.fileName.
                    if (permissionGranted) {
                        EditorView editor = editorView;
                        String fileName = "AutoSign" + ActivityHelper.dateFormat.format(new Date());

                        BottomSheetDialog saveDialog = new BottomSheetDialog(AutoSignActivity.this, R.style.BottomSheetDialogTheme);
                        saveDialog.setContentView(2131558928);

                        LinearLayout optionLayout = saveDialog.findViewById(2131363970);
                        LinearLayout saveLayout = saveDialog.findViewById(2131363978);
                        ImageView previewImage = saveDialog.findViewById(2131362913);
                        TextView nameText = saveDialog.findViewById(2131362301);
                        ImageView editNameButton = saveDialog.findViewById(2131362967);

                        nameText.setText(fileName);
                        editor.fileName = fileName;
                        editNameButton.setOnClickListener(new EditorSaveClickListener(editor, fileName, nameText));

                        StickerView previewStickerView = editor.stickerView;
                        // The selection is cleared before the sticker view is drawn into a bitmap
                        // of its current size. createBitmap throws if the view reports a width or
                        // height of 0.
                        previewStickerView.selectedSticker = null;
                        Bitmap preview = Bitmap.createBitmap(previewStickerView.getWidth(), previewStickerView.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        previewStickerView.draw(new Canvas(preview));
                        previewImage.setImageBitmap(preview);

                        saveLayout.setOnClickListener(new EditorLayoutClickListener(editor, saveDialog, saveLayout));
                        LinearLayout extraOptionLayout = saveDialog.findViewById(2131363977);
                        optionLayout.setOnClickListener(new EditorDialogClickListener(6, editor, saveDialog));
                        extraOptionLayout.setOnClickListener(new EditorSaveClickListener(9, editor, saveDialog));
                        ((LinearLayout) saveDialog.findViewById(2131362235)).setOnClickListener(new DialogDismissListener(saveDialog, 4));
                        saveDialog.show();

                    } else if (ContextCompat.checkSelfPermission(AutoSignActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = true;
                    } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AutoSignActivity.this);
                        builder.setTitle("We need permission to load images from gallery");
                        builder.setMessage("This app relies on write access to your images. We require access to this permission to load/save images from gallery .We don not save it on our server, Because it is not part of our platform. For further read our privacy policy.");

                        builder.setPositiveButton("OK", new PermissionRequestListener(AutoSignActivity.this));

                        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {

                        // Asks for both storage permissions at once; the answer arrives in
                        // onRequestPermissionsResult.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_PERMISSION_CONSTANT);
                    }


                }

            }
        });

        editorView = (EditorView) findViewById(R.id.editor_view);

        editorView.setSignAdded(this);

        // The sticker layer gets a transparent background so the document shows through it.
        editorView.getStickerView().setBackground(new ColorDrawable(getResources().getColor(R.color.fui_transparent)));

        editorView.openSignDialog(this);

        loadFonts();

        reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(new com.google.firebase.crashlytics.internal.concurrency.CallbackDispatcher(13, this));

        // Built over the same shared fonts list that loadFonts has just filled.
        fontAdapter = new FontsAdapter(fonts, this, this);

        stickerView = editorView.getStickerView();

        // Sticker events such as select, move or delete go to StickerOperationListener, which acts
        // on this activity.
        stickerView.setOnStickerOperationListener(new StickerOperationListener(this));

        editorView.setEditorViewListener(new TaggedWrapper(24, this));

        editButton = findViewById(R.id.stickerEdit_EditorLayout);

        // Each editor button gets an AutoSignClickListener or ToolbarClickListener with an int
        // code, and the listener class decides the action for that code.
        findViewById(R.id.stickerFlip_EditorLayout).setOnClickListener(new AutoSignClickListener(this, 3));

        findViewById(R.id.stickerRemove_EditorLayout).setOnClickListener(new ToolbarClickListener(this, 7));

        undoButton = findViewById(R.id.undo_EditorLayout);
        redoButton = findViewById(R.id.redo_EditorLayout);

        findViewById(R.id.stickerModify_EditorLayout).setOnClickListener(new AutoSignClickListener(this, 4));

        editButton.setOnClickListener(new ToolbarClickListener(this, 8));

        undoButton.setOnClickListener(new AutoSignClickListener(this, 5));

        redoButton.setOnClickListener(new ToolbarClickListener(this, 0));
    }

    /**
     * Storage is counted as granted only when the first two results are both granted, so [GRANTED,
     * DENIED] goes to the denial branch. A denial for which the system would show no rationale for
     * either permission leads to the settings dialog; any other denial shows a toast.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_EXTERNAL_STORAGE_PERMISSION_CONSTANT) {
            //check if all permissions are granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Only the flag changes here; the user has to tap save again.
                permissionGranted = true;
            } else {
                //permission denied to the app.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //user chose the never ask again option.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setTitle("Change Permissions in Settings");
                    builder.setMessage("You selected never ask me again. \n\nClick SETTINGS to Manually Set\nStorage Permission to load or save Images");

                    builder.setCancelable(false);
                    builder.setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                            //navigating user to app settings.

                            Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package URI makes the settings screen open on this app's details
                            // page.
                            settingsIntent.setData(Uri.fromParts("package", getPackageName(), null));

                            startActivityForResult(settingsIntent, REQUEST_PERMISSION_SETTING);
                        }
                    });

                    // Dismiss only closes the dialog, so the permission stays denied.
                    builder.setNegativeButton("Dismiss", new DismissDialogClickListener());

                    androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {

                    Toast.makeText(this, "Permissions Denied to read images", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
