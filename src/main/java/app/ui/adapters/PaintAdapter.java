/*
 * Lists colour swatches in a RecyclerView, each drawn from the colorCode of a ColorItem. The
 * selected swatch also gets a translucent version of its colour behind it. Taps are handed to an
 * ActionClickListener built with the holder. The context, activity, colors and listener fields
 * must be set before the adapter is attached.
 */
package app.ui.adapters;

import app.dialogs.ActionClickListener;
import app.parcel.ColorItem;
import app.ui.binding.CardPairBinding;

import androidx.databinding.DataBindingUtil;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.Activities.PaintActivity;
import com.solmerel.signature.R;

import java.util.ArrayList;

public final class PaintAdapter extends RecyclerView.Adapter {

  public PaintActivity context;
  public PaintActivity activity;
  /** Told the index of the picked colour (the paint screen). */
  public fonts.IntCallback listener;

  public ArrayList<ColorItem> colors;

  /**
   * Starts at 0, so the first swatch is shown as picked until another is chosen.
   */
  public int selectedPosition = 0;

  @Override
  public PaintViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return new PaintViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.card_pair, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    PaintViewHolder holder = (PaintViewHolder) viewHolder;

    if (selectedPosition == i) {

      // selected colour shown behind the swatch with reduced alpha
      String hex = colors.get(i).colorCode;
      // colorCode is expected as "#RRGGBB"; dropping the "#" and prefixing "#70" gives an ARGB
      // string, so "#FF0000" becomes "#70FF0000", red at alpha 0x70.
      holder.binding.firstCard
          .setCardBackgroundColor(Color.parseColor("#70" + hex.substring(1)));

    } else {
      // Rows that are not selected are reset to transparent because recycled views keep their old
      // background.
      holder.binding.firstCard
          .setCardBackgroundColor(context.getResources().getColor(android.R.color.transparent));
    }

    holder.binding.secondCard
        .setCardBackgroundColor(Color.parseColor(colors.get(i).colorCode));
  }

  @Override
  public int getItemCount() {
    return colors.size();
  }

  public final class PaintViewHolder extends RecyclerView.ViewHolder {

    public final CardPairBinding binding;
    /**
     * The holder keeps its adapter, so code given only the holder can reach the adapter's fields.
     */
    public final PaintAdapter adapter = PaintAdapter.this;

    public PaintViewHolder(View itemView) {
      super(itemView);
      binding = (CardPairBinding) DataBindingUtil.bind(itemView);
      itemView.setOnClickListener(new ActionClickListener(18, this));
    }

  }
}
