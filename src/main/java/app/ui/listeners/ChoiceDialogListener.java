/*
 * Reacts to a pick in a list dialog by finishing the creation activity and, for the first two
 * items, opening a signing screen in its place.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.solmerel.signature.Activities.Activity_Creation;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
   public final Activity_Creation activity;
   public ChoiceDialogListener(Activity_Creation activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Activity_Creation activity = this.activity;
      Context context = activity;
      // which is the tapped item's position: 0 opens AutoSignActivity, 1 opens ManualActivity and
      // 2 only finishes. Any other value, such as a negative button code, does nothing.
      switch(which) {
         case 0:
            // finish() only marks the activity to close, so starting the next screen from it right
            // afterwards still works.
            activity.finish();
            activity.startActivity((new Intent(context, AutoSignActivity.class)));
            return;
         case 1:
            activity.finish();
            activity.startActivity((new Intent(context, ManualActivity.class)));
            return;
         case 2:
            activity.finish();
      }
   }
}
