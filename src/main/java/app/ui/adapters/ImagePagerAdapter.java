/*
 * Pages a list of edit states in a ViewPager, one card per item showing its original bitmap. Each
 * page view is inflated through data binding, added to the container and returned as the page key,
 * so isViewFromObject and destroyItem treat that key as the CardView itself.
 */
package app.ui.adapters;

import app.HostActivity;
import app.editor.EditState;
import app.ui.binding.PhotoCardBinding;

import androidx.databinding.DataBindingUtil;

import view.pager.PagerAdapterBase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.solmerel.signature.R;

import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapterBase {

  public final HostActivity context;
  public final ArrayList<EditState> pageItems;

  public ImagePagerAdapter(HostActivity context, ArrayList<EditState> items) {
    this.context = context;
    this.pageItems = items;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {

    PhotoCardBinding binding = (PhotoCardBinding) DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.photo_card, container, false);

    Glide.with(context).load(pageItems.get(position).originalBitmap).into(binding.photoView);
    // The view must be added to the container here, because the pager expects instantiateItem to
    // do so.
    container.addView(binding.getRoot());

    // run pending bindings now, or ask for a rebind if they are already running
    if (binding.executingBindings) {
      binding.requestRebind();
    } else if (binding.hasPendingBindings()) {
      binding.executingBindings = true;
      binding.executeBindings();
      binding.executingBindings = false;
    }

    // The root view doubles as the key object, which is why later methods cast the key to
    // CardView.
    return binding.getRoot();
  }


  @Override
  public boolean isViewFromObject(View view, Object object) {
    // The key is the page view itself, so identity comparison is enough.
    return view == (CardView) object;
  }

  @Override
  public int getCount() {
    return pageItems.size();
  }

  @Override
  public void destroyItem(ViewPager container, int position, Object object) {
    container.removeView((CardView) object);
  }

  @Override
  public int getItemPosition() {
    // always recreate pages on data change
    return -2;
  }
}
