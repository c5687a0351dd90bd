/*
 * Shows edit states as a horizontal strip of cards, one of which is highlighted as the selected
 * position. A tap moves the selection and its isInverted flag to the tapped item, tells
 * FilterActivity the new index and redraws both cards. The activity, context and items fields must
 * be set before the adapter is attached.
 */
package app.ui.adapters;

import app.editor.EditState;
import app.ui.binding.CardImageBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solmerel.signature.Activities.ImageTopdf.FilterActivity;
import com.solmerel.signature.R;

import java.util.ArrayList;

public final class FilterAdapter extends RecyclerView.Adapter {

  public FilterActivity activity;
  public FilterActivity context;

  /**
   * Starts at 0, so the first card is highlighted until a tap changes it.
   */
  public int selectedPosition = 0;

  public ArrayList<EditState> items;

  @Override
  public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return new FilterViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.card_image, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    FilterViewHolder holder = (FilterViewHolder) viewHolder;

    // Only the card at selectedPosition gets the selection colour; every other card is reset to
    // transparent because recycled views keep their old background.
    if (selectedPosition == i) {
      holder.binding.card
          .setCardBackgroundColor(context.getResources().getColor(R.color.selectedItemColor));
    } else {
      holder.binding.card
          .setCardBackgroundColor(context.getResources().getColor(android.R.color.transparent));
    }

    Glide.with(context).load(items.get(i).originalBitmap).into(holder.binding.image);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public final class FilterViewHolder extends RecyclerView.ViewHolder {

    public final CardImageBinding binding;

    public FilterViewHolder(View itemView) {
      super(itemView);

      binding = (CardImageBinding) DataBindingUtil.bind(itemView);

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          items.get(selectedPosition).isInverted = false;

          // The old index is notified before selectedPosition is overwritten, since afterwards it
          // would be lost and the old card would keep its highlight.
          FilterAdapter.this.notifyItemChanged(selectedPosition);
          selectedPosition = getAdapterPosition();

          items.get(getAdapterPosition()).isInverted = true;

          activity.onIndexChanged(getAdapterPosition());

          FilterAdapter.this.notifyItemChanged(selectedPosition);
        }
      });
    }

  }
}
