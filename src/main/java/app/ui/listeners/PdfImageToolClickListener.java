/*
 * Opens one of three PDF tools from the tools screen, picked by the index given at construction.
 * Before every launch it sets the shared ad manager's activityStarted flag.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ads.FullScreenAdManager;
import com.solmerel.signature.Activities.ToolsActivity;
import com.solmerel.signature.NewUI.SelectPDFFile;
import com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity;

public final class PdfImageToolClickListener implements View.OnClickListener {
   /**
    * 0 and 1 open SelectPDFFile with current_value 11 and 13; any other value, negatives included,
    * opens PdfToImagesActivity.
    */
   public final int index;
   public final FullScreenAdManager owner;
   public final ToolsActivity activity;

   public PdfImageToolClickListener(FullScreenAdManager owner, ToolsActivity activity, int index) {
      this.index = index;
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      FullScreenAdManager owner = this.owner;
      Context context = this.activity;
      switch(this.index) {
         case 0: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            owner.activityStarted = true;
            // Only the current_value extra differs between this case and index 1: 11 here, 13
            // there.
            context.startActivity((new Intent(context, SelectPDFFile.class)).putExtra("current_value", 11));
            return;
         }
         case 1: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            owner.activityStarted = true;
            context.startActivity((new Intent(context, SelectPDFFile.class)).putExtra("current_value", 13));
            return;
         }
         default: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            owner.activityStarted = true;
            // Reached for every index other than 0 and 1, and starts the activity without extras.
            context.startActivity(new Intent(context, PdfToImagesActivity.class));
         }
      }
   }
}
