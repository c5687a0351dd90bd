/*
 * RecyclerView adapter that shows each asset font path in fontPaths as a numbered row drawn in
 * that font. FontPicker_View fills context, fontPaths, displayText and listener directly after
 * construction, so they must be set before the list first binds. Each bind attaches a
 * FontItemClickListener to the row. That listener updates selectedPosition, redraws the rows and
 * passes the choice on to listener.
 */
package com.solmerel.signature.Fontpickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public final class FontAdapter extends RecyclerView.Adapter {
    public Context context;
    public String displayText;

    /**
     * Raw list of asset paths such as "fonts/a.ttf"; it is shared with FontPicker_View, which
     * refills it in place.
     */
    public ArrayList fontPaths;
    public FontSelectionHandler listener;
    /**
     * Row that shows the check icon; FontPicker_View starts it at -1, meaning none.
     */
    public int selectedPosition;

    @Override
    public final int getItemCount() {
        return this.fontPaths.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder typedHolder = (FontViewHolder)holder;

        try{
            // Load the font typeface from assets
            Typeface typeface = Typeface.createFromAsset(
                    this.context.getAssets(), (String) this.fontPaths.get(position)
            );
            // Update the index text view
            AutofitTextView indexTextView = typedHolder.indexText;
            indexTextView.setTypeface(typeface);
            // Two-digit, 1-based index: position 0 shows "01" and position 11 shows "12".
            typedHolder.indexText.setText(String.format("%02d", (position + 1)));

            // Update the preview text view
            AutofitTextView fontNameTextView = typedHolder.fontNameText;
            fontNameTextView.setTypeface(typeface);
            // With no display text set, the row shows its own asset path.
            fontNameTextView.setText(

                !(this.displayText == null) ? this.displayText
                            : (CharSequence) this.fontPaths.get(position)
            );


            // Set click listener for the root view
            View.OnClickListener clickListener = new FontItemClickListener(typedHolder, position);
            ((FontViewHolder)holder).rootView.setOnClickListener(clickListener);

            // Update the check icon visibility
            if (typedHolder.adapter.selectedPosition == position) {
                // Only the row at selectedPosition shows the check icon, so rebinding all rows
                // moves the mark.
                typedHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                typedHolder.checkIcon.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            // Reached when the typeface can't be loaded, for example from a bad asset path; the
            // row still gets its number, click listener and check state, with "Error" as its text.
            typedHolder.fontNameText.setText("Error");
            typedHolder.indexText.setText(String.format("%02d", (position + 1)));
            typedHolder.rootView.setOnClickListener(new FontItemClickListener(typedHolder, position));
            typedHolder.checkIcon.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        return new FontViewHolder(LayoutInflater.from(this.context).inflate(2131558680, null));
    }

    public final class FontViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the item click listener
        public final FontAdapter adapter;
        public final ImageView checkIcon;
        public final AutofitTextView fontNameText;
        public final FrameLayout fontContainer;
        public final AutofitTextView indexText;
        public final View rootView;

        /**
         * Looks up the row's views once so binding doesn't search for them again.
         */
        public FontViewHolder(View view) {
            super(view);

            this.rootView = view;
            this.adapter = FontAdapter.this;
            this.fontContainer = (FrameLayout)rootView.findViewById(R.id.fontContainer);
            this.indexText = rootView.findViewById(R.id.indexText);
            this.fontNameText = rootView.findViewById(R.id.fontNameText);
            this.checkIcon = rootView.findViewById(R.id.checkIcon);
        }
    }
}
