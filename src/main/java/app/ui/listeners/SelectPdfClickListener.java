/*
 * Opens SelectPDFFile from the tools screen with current_value 11 for index 0 and 12 for any other
 * index. Before each launch it sets the ad manager's activityStarted flag.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ads.FullScreenAdManager;
import com.solmerel.signature.Activities.ToolsActivity;
import com.solmerel.signature.NewUI.SelectPDFFile;

public final class SelectPdfClickListener implements View.OnClickListener {
   /**
    * Only 0 is matched; every other value, negatives included, takes the default branch.
    */
   public final int index;
   public final FullScreenAdManager owner;
   public final ToolsActivity activity;

   public SelectPdfClickListener(FullScreenAdManager owner, ToolsActivity activity, int index) {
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
            context.startActivity((new Intent(context, SelectPDFFile.class)).putExtra("current_value", 11));
            return;
         }
         default: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            owner.activityStarted = true;
            // current_value 12 is the same value ToolsMenuClickListener sends to SelectPDFFile for
            // its index 4.
            context.startActivity((new Intent(context, SelectPDFFile.class)).putExtra("current_value", 12));
         }
      }
   }
}
