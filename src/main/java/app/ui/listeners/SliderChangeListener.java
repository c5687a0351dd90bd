/*
 * Serves two sliders of the crop screen's brightness dialog, told apart by index. Index 0 stores
 * the value in baseScale and any other index stores it in maxScale. Both then show the stored
 * value as text in the pendingTask binding's labelFour.
 */
package app.ui.listeners;

import android.widget.TextView;

import com.solmerel.signature.Activities.CropDocument_Activity;
import com.google.android.material.slider.Slider;
import app.ui.binding.BrightnessDialogBaseBinding;

// Stores the slider value in the activity and shows it in the progress label.
public final class SliderChangeListener implements Slider.OnChangeListener {
   public final int index;
   public final CropDocument_Activity activity;

   public SliderChangeListener(CropDocument_Activity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final void onValueChange(Slider slider, float value, boolean fromUser) {
      CropDocument_Activity activity = this.activity;
      int index = this.index;
      boolean openCvLoaded = CropDocument_Activity.openCvLoaded;
      BrightnessDialogBaseBinding binding;
      TextView progressText;
      StringBuilder text;
      switch(index) {
         case 0:
            // The value is stored before the binding is checked, so the activity keeps it even
            // when the null check throws.
            activity.baseScale = value;
            binding = activity.pendingTask;
            // Throws NullPointerException when pendingTask is null, so a moving slider needs a
            // live dialog binding.
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
            progressText = binding.labelFour;
            text = new StringBuilder();
            // The float is appended the way Java prints it, so 1.5 shows as 1.5 and 2 shows as
            // 2.0.
            text.append(activity.baseScale);
            progressText.setText(text.toString());
            return;
         default:
            // Any index other than 0 ends up here, so it writes maxScale and updates the same
            // label.
            activity.maxScale = value;
            binding = activity.pendingTask;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
            progressText = binding.labelFour;
            text = new StringBuilder();
            text.append(activity.maxScale);
            progressText.setText(text.toString());
      }
   }
}
