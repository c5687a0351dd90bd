/*
 * Click handler for the document screen; mode selects one of three actions. Mode 0 hands the click
 * to DocumentActivity.handleAction. Mode 1 saves the edited document name and switches the name
 * row back to display mode. Any other mode stores a type in shared preferences, restarts the
 * scanner for the current folder, and closes this screen.
 */
package listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solmerel.signature.queenscanner.activities.SimpleDocumentScannerActivity;
import com.solmerel.signature.queenscanner.document.DocumentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentClickListener implements View.OnClickListener {
   public final DocumentActivity activity;
   public final int mode;

   public DocumentClickListener(DocumentActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      DocumentActivity activity;
      switch (this.mode)  {
      case 0:
         activity = this.activity;
         DocumentActivity.handleAction(activity);
         return;
      case 1:
         activity = this.activity;

         Intrinsics.checkNotNullParameter(activity, "this$0");
         // The name is read before the row is hidden and goes to the presenter unchanged.
         String name = activity.getNameEditText().getText().toString();
         PdfPresenter presenter = activity.presenter;
         Intrinsics.checkNotNull(presenter);
         presenter.rename(name);
         View nameEditText = activity.getNameEditText();
         ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
         // Swaps back to display mode. The done button and edit text become GONE, and the edit
         // button and name label become VISIBLE.
         activity.getDoneButton().setVisibility(View.GONE);
         activity.getNameEditText().setVisibility(View.GONE);
         View editNameButton = activity.editNameButton;
         Intrinsics.checkNotNull(editNameButton);
         editNameButton.setVisibility(View.VISIBLE);
         activity.getNameTextView().setVisibility(View.VISIBLE);
         return;
      default:
         activity = this.activity;

         Intrinsics.checkNotNullParameter(activity, "this$0");
         SharedPreferences preferences = activity.getSharedPreferences("BVH", Context.MODE_PRIVATE);
         // commit writes synchronously before it returns, so the value is saved before the scanner
         // screen starts and this one finishes.
         preferences.edit().putInt("type", 0).commit();
         // The empty string and the activity's folderName are passed to the scanner's start
         // helper; finish then removes this screen from the back stack.
         SimpleDocumentScannerActivity.start(activity, "", activity.folderName);
         activity.finish();
      }

   }
}
