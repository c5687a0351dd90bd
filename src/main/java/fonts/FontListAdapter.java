/*
 * Keeps the full list of font family names and a filtered copy that backs the rows. filter
 * rebuilds the copy with a case-insensitive substring match and redraws every row. A tapped row
 * writes its family into the view model's font family value. Rows are plain padded text views
 * built in code.
 */
package fonts;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cydevan.FontViewModel;

/**
 * The font families of the stamp maker's font sheet; a tap makes the family the selected one
 * (the view model then fetches it). filter narrows the list to names containing the text.
 */
public final class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.NameHolder> {

    public static final class NameHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public NameHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    public final List<String> families;
    public final FontViewModel viewModel;
    /**
     * Rows shown, in the order of families; it starts as all of them and is rebuilt wholesale by
     * each filter call.
     */
    private final List<String> shown = new ArrayList<>();

    public FontListAdapter(List<String> families, FontViewModel viewModel) {
        this.families = families;
        this.viewModel = viewModel;
        shown.addAll(families);
    }

    public void filter(String text) {
        // Null counts as empty text, and an empty query is contained in every name, so
        // filter(null) or filter("") shows the whole list again. Both sides use Locale.ROOT so the
        // match doesn't depend on the device language.
        String query = text == null ? "" : text.toLowerCase(Locale.ROOT);
        shown.clear();
        for (String family : families) {
            if (family.toLowerCase(Locale.ROOT).contains(query)) {
                shown.add(family);
            }
        }
        // The whole list is redrawn because any row may have come or gone.
        notifyDataSetChanged();
    }

    @Override
    public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(parent.getContext());
        // 12 dp in pixels: at density 2.0 this is 24 px on each side.
        int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        name.setPadding(pad, pad, pad, pad);
        name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NameHolder(name);
    }

    @Override
    public void onBindViewHolder(NameHolder holder, int position) {
        String family = shown.get(position);
        holder.name.setText(family);
        // family is captured at each bind, so a recycled holder gets the listener of the row it
        // now shows.
        holder.name.setOnClickListener(v -> viewModel.getFontFamily().setValue(family));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }
}
