/*
 * Shows each typeface in typefaces as a card with the same preview text, and a tap chooses the
 * font for the ScanSignActivity signature sticker. The chosen position is saved in shared
 * preferences under the key_signature_font string. Binding compares each row's position with that
 * saved value, painting the selected card black with white text and the others white with black
 * text. typefaces, previewText and activity are set from outside and must be in place before the
 * list is shown or tapped.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import com.solmerel.signature.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import prefs.PreferenceUtils;
import view.pager.ResultHelpers;

public final class FontAdapter extends RecyclerView.Adapter {

    /**
     * Raw list read as Typeface. Its order must stay the same between sessions, because the saved
     * selection is an index into it.
     */
    public ArrayList typefaces;
    public String previewText;

    public ScanSignActivity activity;

    @Override
    public final int getItemCount() {
        return typefaces.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder b2, int n) {
        FontViewHolder holder = (FontViewHolder) b2;
        TextView textView = holder.previewTextView;
        View view = holder.itemView;
        Typeface typeface = (Typeface) typefaces.get(n);
        textView.setTypeface(typeface);

        String s;
        try {
            s = this.previewText;
        } catch (Exception ignored) {
            return;
        }
        // Any exception from here on is swallowed, leaving the row with its new typeface but the
        // text and colors the recycled holder last had.
        try {

            TextView textView2 = holder.previewTextView;

            // A null or empty previewText falls back to the app name, so every card has text to
            // render in its font.
            if (s != null && !s.isEmpty()) {
                String str = this.previewText;
                textView2.setText(str);
            } else {
                textView2.setText(R.string.app_name);
            }

            Context cxt = view.getContext();
            String str = view.getContext().getString(R.string.key_signature_font);
            SharedPreferences preferences = PreferenceUtils.getPreferences(cxt);
            // Without preferences the selection stays 0, so the first font is highlighted.
            int idx = 0;
            if (preferences != null) {
                idx = preferences.getInt(str, 0);
            }


            MaterialCardView cardView = holder.cardView;

            if (n == idx) {
                Log.e("TAG", "onBindViewHolder: " + idx);
                // -1 is the ARGB value 0xFFFFFFFF, opaque white.
                textView.setTextColor(-1);
                cardView.setCardBackgroundColor(view.getContext().getResources().getColor(R.color.black));
            } else {
                textView.setTextColor(view.getContext().getResources().getColor(R.color.black));
                cardView.setCardBackgroundColor(view.getContext().getResources().getColor(R.color.white));
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflatedLayout = ResultHelpers.inflateView(parent, R.layout.item_font, parent, false);
        return new FontViewHolder(inflatedLayout);
    }


    public final class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView previewTextView;
        public final MaterialCardView cardView;

        public FontViewHolder(View itemView) {
            super(itemView);
            previewTextView = itemView.findViewById(R.id.text_input_edit_text);
            cardView = itemView.findViewById(R.id.background_card);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            ScanSignActivity activity = FontAdapter.this.activity;
            Typeface typeface = (Typeface) FontAdapter.this.typefaces.get(getAdapterPosition());
            int position = getAdapterPosition();

            // A null entry keeps the sticker's current typeface but still triggers the resize and
            // redraw.
            if (typeface != null) {
                activity.signatureSticker.textPaint.setTypeface(typeface);
            }
            // resizeText runs after the typeface change so the sticker is measured with the new
            // font, and stickerView is then invalidated to redraw it.
            activity.signatureSticker.resizeText();
            activity.stickerView.invalidate();
            View itemview = this.itemView;
            Context context = itemview.getContext();
            String key = itemview.getContext().getString(R.string.key_signature_font);
            SharedPreferences preferences = PreferenceUtils.getPreferences(context);
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(key, position);
                // commit writes synchronously, so the new index is stored before
                // notifyDataSetChanged rebinds the rows and reads it back.
                editor.commit();
            }
            this.previewTextView.setTextColor(-1);


            // Change background color
            int color = itemview.getContext().getResources().getColor(R.color.black);
            this.cardView.setCardBackgroundColor(color);
            // Rebinding every row repaints the previously selected card white. The highlight set
            // just above lasts only until that rebind.
            FontAdapter.this.notifyDataSetChanged();
        }

    }
}
