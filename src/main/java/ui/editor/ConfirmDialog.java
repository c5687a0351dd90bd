/*
 * Confirmation dialog with a message, a positive button and an optional negative button, reporting
 * clicks through listener. The text fields and listener are read in onCreate, so they must be set
 * before the dialog is first shown; a null negativeText hides the negative button. Positive and
 * negative clicks pass codes 1 and 2 to the listener and then dismiss; back passes 3 and does not
 * dismiss the dialog itself.
 */
package ui.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solmerel.signature.R;
import com.google.firebase.crashlytics.internal.ActionDispatcher;

public final class ConfirmDialog extends Dialog {
   public static final int DEFAULT_VALUE = 0;

   /**
    * Optional; when null, the buttons still dismiss and back does nothing.
    */
   public ActionDispatcher listener;
   public TextView negativeButton;
   public String negativeText;
   public TextView positiveButton;
   public ProgressBar progressBar;
   public String messageText;
   public String positiveText;


   public ConfirmDialog(Context context, int themeResId) {
      super(context, themeResId);
   }

   @Override
   public void onBackPressed() {
      // super is not called, so back never closes the dialog by itself; any reaction is left to
      // the listener.
      if (listener != null) {
         listener.onDialogButtonClick(this, 3);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialog_confirm);
      SharedPreferences prefs = this.getContext().getSharedPreferences("AlertDialogs", Context.MODE_PRIVATE);
      // DEFAULT_VALUE is the fallback when the counter has never been stored.
      prefs.getInt("smartAdAlertCounter", DEFAULT_VALUE);
      TextView messageView = (TextView)this.findViewById(R.id.messageTextview);
      messageView.setText(this.messageText);
      this.progressBar = (ProgressBar)this.findViewById(R.id.progressView);
      LinearLayout buttonContainer = (LinearLayout)this.findViewById(R.id.buttonContainer);
      this.positiveButton = (TextView)this.findViewById(R.id.positiveButton);
      this.negativeButton = (TextView)this.findViewById(R.id.negativeButton);
      // Each onCreate starts with the progress bar hidden and both buttons enabled.
      this.progressBar.setVisibility(View.GONE);
      this.positiveButton.setEnabled(true);
      this.negativeButton.setEnabled(true);
      this.positiveButton.setText(this.positiveText);
      this.positiveButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (listener != null) {
               listener.onDialogButtonClick(ConfirmDialog.this, 1);
            }

            dismiss();
         }

      });
      // Without negative text there is no click handler, and the button is simply hidden.
      if (this.negativeText != null) {
         this.negativeButton.setText(this.negativeText);
         this.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               if (listener != null) {
                  listener.onDialogButtonClick(ConfirmDialog.this, 2);
               }

               dismiss();
            }

         });
      } else {
         this.negativeButton.setVisibility(View.GONE);
      }

      this.setOnDismissListener(new DismissListener());
      // Not cancelable, so back and touches outside do not cancel it; it closes through the
      // buttons' dismiss calls.
      this.setCancelable(false);
   }
}
