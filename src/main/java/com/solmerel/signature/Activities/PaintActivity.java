/*
 * Wires the editor screen's cards to onClick and builds a PaintController over the photo editor
 * view, registering this activity as its listener. Brush color changes arrive through
 * onIndexChanged from PaintAdapter, and size changes come from the seekbar listeners. Undo and
 * redo work on the WorkHolder of the graphic manager: target holds the views added so far and
 * value holds a stack of undone views. When the top view is a DrawingView, one shape moves between
 * its drawnShapes and redoShapes instead. Saving passes a timestamped PNG name to ImageSaver's
 * executor and shows a progress bar while it runs.
 */
package com.solmerel.signature.Activities;

import app.pool.PendingTaskRunnable;

import app.ui.binding.BasePhotoEditorBinding;

import editor.DaoHolder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.HostActivity;

import com.solmerel.signature.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.util.ArrayList;
import java.util.Stack;

import app.photo.DrawingView;
import app.photo.PaintController;
import app.photo.PhotoEditorHolder;
import app.photo.PhotoSaveListener;
import app.photo.StickerView2;

import app.parcel.ColorItem;

import app.ui.adapters.PaintAdapter;

import app.ui.listeners.BrushSizeListener;
import app.ui.listeners.EraserSizeListener;

import app.work.WorkHolder;

import saving.ImageSaver;

import actions.ActionDispatcher;

import shapes.ShapeBuilder;

import fonts.IntCallback;

import state.AppState;

import androidx.databinding.DataBindingUtil;

/**
 * Drawing screen over AppState.editingImage.originalBitmap. It offers brush and eraser modes, a color
 * palette, undo/redo and saving the result as a PNG.
 */
public class PaintActivity extends HostActivity implements View.OnClickListener, IntCallback {


    /**
     * Built in onCreate; every handler here dereferences it, so they all rely on onCreate having
     * run first.
     */
    public PaintController photoEditor;
    /**
     * Starting sizes for the brush and the eraser. The current one is shown in titleText and
     * mirrored by its seekbar.
     */
    public int brushSize = 10;
    public int eraserSize = 10;
    /**
     * Holds ColorItem entries indexed by adapter position; the palette built in onCreate replaces
     * it.
     */
    public ArrayList colors;
    /**
     * True in brush mode and false in eraser mode; onIndexChanged uses it to switch erasing back
     * on after a color pick.
     */
    public boolean brushMode = true;
    public ImageSaver imageSaver;
    public String title;
    public BasePhotoEditorBinding binding;

    @Override
    public final void onIndexChanged(int index) {
        // Color.parseColor on "#RRGGBB" gives full alpha, so index 0, "#5d5bfe", becomes
        // 0xFF5D5BFE. An index outside the palette throws.
        int parseColor = Color.parseColor(((ColorItem) colors.get(index)).colorCode);
        DrawingView drawingView = photoEditor.drawingView;
        if (drawingView != null) {
            ShapeBuilder currentShapeBuilder = drawingView.getCurrentShapeBuilder();
            if (currentShapeBuilder != null) {
                currentShapeBuilder.color = parseColor;
            }
        }
        // In eraser mode, picking a color sets the erasing and drawing flags again so the view
        // keeps erasing.
        if (!brushMode) {
            DrawingView drawingView2 = photoEditor.drawingView;
            if (drawingView2 != null) {
                drawingView2.erasing = true;
                drawingView2.drawingEnabled = true;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131362184:
                // Closes when nothing was drawn, otherwise saves the image
                WorkHolder workHolder = photoEditor.viewState;
                if (((ArrayList) workHolder.target).size() == 0 && ((Stack) workHolder.value).size() == 0) {
                    finish();
                    return;
                } else {
                    // The progress bar is shown before the asynchronous save. The callback is
                    // attached before the task is submitted, so it is in place whenever the task
                    // finishes. The name is the current time in milliseconds plus ".png".
                    this.binding.progressBar.setVisibility(View.VISIBLE);
                    ImageSaver saver = this.imageSaver;
                    String fileName = System.currentTimeMillis() + ".png";
                    ActionDispatcher saveCallback = new ActionDispatcher(24, this);
                    saver.saveCallback = saveCallback;
                    PendingTaskRunnable saveTask = new PendingTaskRunnable(saver, this, fileName);
                    saver.executor.submit(saveTask);
                    return;
                }
            // Both of these ids behave like the Back key.
            case 2131363006:
            case 2131363012:
                onBackPressed();
                return;
            case 2131363020:
                // Brush mode shows brushSize and the brush seekbar and hides the eraser seekbar.
                this.brushMode = true;
                this.photoEditor.setBrushDrawingMode(true);
                this.binding.titleText.setText("" + this.brushSize);
                this.binding.brushSeekBar.setVisibility(View.VISIBLE);
                this.binding.opacitySeekBar.setVisibility(View.GONE);
                return;
            case 2131363022:
                // Eraser mode sets the drawing view's flags directly, then shows eraserSize and
                // swaps the seekbars the other way round.
                this.brushMode = false;
                DrawingView drawingView = this.photoEditor.drawingView;
                if (drawingView != null) {
                    drawingView.erasing = true;
                    drawingView.drawingEnabled = true;
                }
                this.binding.titleText.setText("" + this.eraserSize);
                this.binding.brushSeekBar.setVisibility(View.GONE);
                this.binding.opacitySeekBar.setVisibility(View.VISIBLE);
                return;
            case 2131363035:
                // Redo
                PhotoEditorHolder holder = this.photoEditor.graphicManager;
                WorkHolder workHolder2 = holder.callback;
                Stack redoViews = (Stack) workHolder2.value;

                // An empty redo stack leaves everything unchanged.
                if (redoViews.size() > 0) {
                    Object lastRedo = redoViews.get(redoViews.size() - 1);
                    View redoView = (View) lastRedo;
                    // A drawing view stays on the redo stack, and one shape moves back from
                    // redoShapes to drawnShapes at a time.
                    if (redoView instanceof DrawingView) {
                        DrawingView redoDrawing = (DrawingView) redoView;
                        Stack redoShapes = redoDrawing.redoShapes;




                        if (!redoShapes.empty()) {
                            Stack drawnShapes = redoDrawing.drawnShapes;
                            drawnShapes.push(redoShapes.pop());
                            redoDrawing.invalidate();
                        }


                        // The change listener is told even when no shape was moved.
                        PhotoSaveListener photoSaveListener = redoDrawing.changeListener;
                        if (photoSaveListener != null) {
                            photoSaveListener.onBitmapError(redoDrawing);
                        }
                        if (redoShapes.empty()) {
                            redoViews.size();
                        }
                        return;
                    }
                    // get(size - 1) read the top of the stack, so the popped view is the same one
                    // that is re-added to the editor and to the added list.
                    Object popped = redoViews.pop();
                    View poppedView = (View) popped;
                    holder.photoEditorView.addView(redoView);
                    ((ArrayList) workHolder2.target).add(redoView);
                    if ((redoView.getTag() instanceof StickerView2) && holder.paintActivity != null) {
                        workHolder2.getCount();
                    }
                }
                redoViews.size();
                return;
            case 2131363042:
                // Undo
                PhotoEditorHolder holder2 = this.photoEditor.graphicManager;
                WorkHolder workHolder3 = holder2.callback;
                ArrayList undoViews = (ArrayList) workHolder3.target;
                // This mirrors redo: the last added view is examined, and an empty list does
                // nothing.
                if (undoViews.size() > 0) {
                    View undoView = (View) undoViews.get(undoViews.size() - 1);
                    // For a drawing view, the newest shape moves onto redoShapes while the view
                    // itself stays in the added list.
                    if (undoView instanceof DrawingView) {
                        DrawingView undoDrawing = (DrawingView) undoView;
                        Stack drawnShapes2 = undoDrawing.drawnShapes;
                        if (!drawnShapes2.empty()) {
                            ((Stack) undoDrawing.redoShapes).push(drawnShapes2.pop());
                            undoDrawing.invalidate();
                        }
                        PhotoSaveListener photoSaveListener2 = undoDrawing.changeListener;
                        if (photoSaveListener2 != null) {
                            photoSaveListener2.onBitmapReady(undoDrawing);
                        }
                        if (drawnShapes2.empty()) {
                            workHolder3.getCount();
                        }
                        return;
                    }
                    // The view is removed from the list, detached from the editor and pushed onto
                    // the redo stack, which lets redo put it back.
                    View removedView = (View) undoViews.remove(undoViews.size() - 1);
                    holder2.photoEditorView.removeView(undoView);
                    ((Stack) workHolder3.value).push(undoView);
                    if ((undoView.getTag() instanceof StickerView2) && holder2.paintActivity != null) {
                        workHolder3.getCount();
                    }
                }
                workHolder3.getCount();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must exist before the listeners below are attached to its views.
        binding = (BasePhotoEditorBinding) DataBindingUtil.setContentView(this, R.layout.base_photo_editor);
        imageSaver = new ImageSaver(this);
        setSupportActionBar(binding.toolbar);
        binding.animationView.setOnClickListener(this);
        colors = new ArrayList<>();
        binding.leftCard.setOnClickListener(this);
        binding.centerCard.setOnClickListener(this);
        binding.extraCard.setOnClickListener(this);
        binding.rightCard.setOnClickListener(this);
        binding.topCard.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);

        this.getIntent().getBooleanExtra("PINCH_TEXT_SCALABLE", true);
        // The palette order defines adapter positions, so position 0 is "#5d5bfe". This local list
        // replaces the empty field list created above.
        ArrayList<ColorItem> colors = new ArrayList<>();
        colors.add(new ColorItem("#5d5bfe"));
        colors.add(new ColorItem("#fe547c"));
        colors.add(new ColorItem("#2cdaa6"));
        colors.add(new ColorItem("#f4c82c"));
        colors.add(new ColorItem("#f95ce5"));
        colors.add(new ColorItem("#44f8ff"));
        colors.add(new ColorItem("#fb7272"));
        colors.add(new ColorItem("#759ecc"));
        colors.add(new ColorItem("#a74db1"));
        colors.add(new ColorItem("#23c1aa"));
        colors.add(new ColorItem("#9662eb"));
        colors.add(new ColorItem("#5fb5fe"));
        colors.add(new ColorItem("#a96699"));
        this.colors = colors;
        // A horizontal strip of swatches; setHasFixedSize is used because the palette does not
        // change.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setHasFixedSize(true);

        PhotoEditorView view = binding.photoEditorView;
        // Configuration object carrying the context, the editor view, its source image view and
        // its drawing view, from which PaintController is built.
        DaoHolder editorConfig = new DaoHolder();
        editorConfig.context = this;
        editorConfig.photoEditorView = view;
        editorConfig.sourceView = view.getSource();
        editorConfig.drawingView = view.getDrawingView$photoeditor_release();
        this.photoEditor = new PaintController(editorConfig);

        PaintController photoEditor = this.photoEditor;
        // Registers this activity on the controller, the graphic manager and the gesture handler;
        // undo and redo check the graphic manager's paintActivity before calling getCount.
        photoEditor.onPhotoEditorListener = this;
        photoEditor.graphicManager.paintActivity = this;
        photoEditor.gestureHandler.listener = this;
        // The initial brush color comes from a color resource and is set before brush mode is
        // turned on.
        int color = this.getResources().getColor(2131100614);
        DrawingView drawingView = photoEditor.drawingView;
        if (drawingView != null) {
            ShapeBuilder currentShapeBuilder = drawingView.getCurrentShapeBuilder();
            if (currentShapeBuilder != null) {
                currentShapeBuilder.color = color;
            }
        }
        this.photoEditor.setBrushDrawingMode(true);
        // AppState.editingImage must be set before this screen starts, because its bitmap is read
        // here without a check.
        this.binding.photoEditorView.getSource().setImageBitmap(AppState.editingImage.originalBitmap);

        // The shape builder takes a float size, so brushSize 10 becomes 10.0.
        float f = this.brushSize;
        DrawingView drawingView2 = this.photoEditor.drawingView;
        if (drawingView2 != null) {
            ShapeBuilder currentShapeBuilder2 = drawingView2.getCurrentShapeBuilder();
            if (currentShapeBuilder2 != null) {
                currentShapeBuilder2.size = f;
            }
        }

        // The seekbars start at the same sizes that the title and the drawing view use.
        binding.brushSeekBar.setProgress(this.brushSize);
        binding.opacitySeekBar.setProgress(this.eraserSize);

        PaintController photoEditor2 = this.photoEditor;
        float f2 = this.eraserSize;
        DrawingView drawingView3 = photoEditor2.drawingView;
        if (drawingView3 != null) {
            drawingView3.setEraserSize(f2);
        }

        this.binding.titleText.setText("" + this.brushSize);
        this.binding.brushSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this));
        this.binding.opacitySeekBar.setOnSeekBarChangeListener(new EraserSizeListener(this));

        ArrayList colorList = this.colors;
        PaintAdapter paintAdapter = new PaintAdapter();
        // The adapter starts with position 0 selected and reports taps back to onIndexChanged.
        paintAdapter.selectedPosition = 0;
        paintAdapter.context = this;
        paintAdapter.colors = colorList;
        paintAdapter.listener = this;
        this.binding.recyclerView.setAdapter(paintAdapter);
    }


}
