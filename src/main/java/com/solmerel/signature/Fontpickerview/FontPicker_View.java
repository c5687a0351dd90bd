/*
 * Compound view that lists the font files in an asset folder as a horizontal strip. The
 * constructor reads the folder and display text from XML attributes, inflates its layout and
 * builds the path list. It then wires a FontAdapter to that list, with a FontSelectionHandler as
 * the adapter's listener. Problems with the folder are shown in errorText rather than thrown;
 * setFontsDirectory rebuilds the list and setFontDisplayText changes the preview text.
 */
package com.solmerel.signature.Fontpickerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;

import graphics.FontPickerStyleable;

import java.io.IOException;
import java.util.ArrayList;

public class FontPicker_View extends LinearLayout {
    public final FontAdapter adapter;
    public final Context context;
    public String displayText;
    public final TextView errorText;
    public String fontsDirectory;
    /**
     * The adapter reads this same list object, which is refilled in place so the adapter never
     * needs a new reference.
     */
    public final ArrayList<String> fontsPathList;
    public final RecyclerView fontsRecyclerView;
    /**
     * Last index passed to FontSelectionHandler.selectFont, used to pick the scroll direction; it
     * is separate from the adapter's selectedPosition.
     */
    public int selectedIndex = 0;
    /**
     * Set only through setFontPickerViewListener; FontSelectionHandler reads it when forwarding a
     * choice.
     */
    public FontPickerListener fontPickerListener;

    public interface FontPickerListener {
    }

    public void setFontPickerViewListener(FontPickerListener listener) {
        fontPickerListener = listener;
    }

    public FontPicker_View(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        TypedArray attrsArray = getContext().obtainStyledAttributes(attrs, FontPickerStyleable.FONT_PICKER_VIEW);
        // Index 1 of the styleable holds the folder and index 0 holds the display text.
        this.fontsDirectory = attrsArray.getString(1);
        this.displayText = attrsArray.getString(0);
        attrsArray.recycle();
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.fontpickerview_layout, this, true);
        // errorText is looked up before the path list is built, since getValidFontsPathList writes
        // to it.
        this.errorText = (TextView) findViewById(R.id.errorText);
        this.fontsRecyclerView = (RecyclerView) findViewById(R.id.fontsRecyclerView);
        this.fontsRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.fontsPathList = getValidFontsPathList();
        this.adapter = new FontAdapter();
        FontAdapter fontAdapter = this.adapter;
        fontAdapter.selectedPosition = -1;
        fontAdapter.context = context;
        fontAdapter.fontPaths = fontsPathList;
        fontAdapter.displayText = displayText;
        fontAdapter.listener = new FontSelectionHandler(this);
        fontsRecyclerView.setAdapter(fontAdapter);
    }

    public void setFontDisplayText(String displayText) {
        this.displayText = displayText;
        // Rows pick up the new text only when they are next bound.
        this.adapter.displayText = displayText;
    }

    public void setFontsDirectory(String fontsDirectory) {
        this.fontsDirectory = fontsDirectory;
        fontsPathList.clear();
        fontsPathList.addAll(getValidFontsPathList());
        this.adapter.notifyItemRangeChanged(0, fontsPathList.size()-1);
        this.adapter.notifyDataSetChanged();
    }

    private ArrayList<String> getValidFontsPathList() {
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            if (this.fontsDirectory != null) {
                String[] fontsPath = this.context.getAssets().list(this.fontsDirectory);
                // Only the first entry is checked for a dot. A "fonts" folder holding "a.ttf" and
                // "b.otf" gives "fonts/a.ttf" and "fonts/b.otf", while an empty folder shows the
                // invalid-fonts message.
                if (fontsPath.length > 0 && fontsPath[0].contains(".")) {
                    for (String font : fontsPath) {
                        arrayList.add(this.fontsDirectory + "/" + font);
                    }
                    setErrorText("");
                } else {
                    setErrorText(this.fontsDirectory + " directory contains invalid fonts.");
                }
            } else {
                setErrorText(this.fontsDirectory + " is invalid");
            }
        } catch (IOException e) {
            // A listing failure shows the exception text and leaves the returned list empty.
            setErrorText(e.toString());
        }
        return arrayList;
    }

    private void setErrorText(String text) {
        errorText.setText(text);
    }
}
