/*
 * Closes the given bottom sheet when the view is tapped. The clicked view itself is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetListener implements View.OnClickListener {
   public final BottomSheetDialog sheet;

   public DismissSheetListener(BottomSheetDialog sheet) {
      this.sheet = sheet;
   }

   @Override
   public void onClick(View view) {
      this.sheet.dismiss();
   }
}
