/*
 * Maps each tool button index of ToolsActivity to one action. Most indices launch a screen through
 * Logger2.checkAndStartActivity, and a few build their own intent with extras or flags. Index 16
 * sends a back press, and any index outside 0 to 17 finishes the activity. Indices 12 and 17 set
 * MyApplication's activityTracker.activityStarted flag before launching, and index 11 sets
 * BatchScanState.startedFromTools.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Activities.ImageTopdf.DisplaySelectedImageActivity;
import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import com.solmerel.signature.Activities.Settings_Activity;
import com.solmerel.signature.Activities.ToolsActivity;
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1;
import com.solmerel.signature.DocumentScanner.BatchDocActivity;
import com.solmerel.signature.NewUI.AddPdfPageNumbersActivity;
import com.solmerel.signature.NewUI.ProtectPdf.ProtectPdfActivity;
import com.solmerel.signature.NewUI.SelectPDFFile;
import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;
import com.solmerel.signature.PDFTOOL.OrganizePDFActivity;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.Utils.MyApplication;
import com.solmerel.signature.doc2pdf.Pdf2DocActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import app.listeners2.Logger2;
import scanner.BatchScanState;

// Handles the tool buttons of ToolsActivity, chosen by their index.
public final class ToolsMenuClickListener implements View.OnClickListener {
   /**
    * Set at construction; each value from 0 to 17 has its own action, and any other value only
    * finishes the activity.
    */
   public final int toolIndex;
   public final ToolsActivity activity;
   public ToolsMenuClickListener(ToolsActivity activity, int toolIndex) {
      this.toolIndex = toolIndex;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ToolsActivity activity = this.activity;
      switch(this.toolIndex) {
         case 0: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            // Every Logger2 launch in this switch passes the activity twice and the literal
            // this$0; only the target class changes.
            Logger2.checkAndStartActivity(activity, "this$0", activity, SplitPdfPagesActivity.class);
            return;
         }
         case 1: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            Intent intent = new Intent(activity, Dashboard_Activity.class);
            // CLEAR_TOP with SINGLE_TOP brings back an existing Dashboard_Activity in the task,
            // closing the activities above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            // Passing 0 for both animations turns off the transition to the dashboard.
            activity.overridePendingTransition(0, 0);
            return;
         }
         case 2: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            Logger2.checkAndStartActivity(activity, "this$0", activity, AutoSignActivity.class);
            return;
         }
         case 3: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            Intent intent = new Intent(activity, DisplaySelectedImageActivity.class);
            // The gallery extra is true here, while index 11 sends false to BatchDocActivity.
            intent.putExtra("openGalleryOnStart", true);
            activity.startActivity(intent);
            return;
         }
         case 4: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            // Index 4 starts SelectPDFFile directly with current_value 12, without Logger2 and
            // without setting any flag.
            activity.startActivity((new Intent(activity, SelectPDFFile.class)).putExtra("current_value", 12));
            return;
         }
         case 5: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            Logger2.checkAndStartActivity(activity, "this$0", activity, ScanSignActivity.class);
            return;
         }
         case 6: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            Logger2.checkAndStartActivity(activity, "this$0", activity, ProtectPdfActivity.class);
            return;
         }
         case 7: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            Logger2.checkAndStartActivity(activity, "this$0", activity, AddPdfPageNumbersActivity.class);
            return;
         }
         case 8: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            Logger2.checkAndStartActivity(activity, "this$0", activity, OrganizePDFActivity.class);
            return;
         }
         case 9: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            Logger2.checkAndStartActivity(activity, "this$0", activity, PdfWatermarkActivity1.class);
            return;
         }
         case 10: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            Logger2.checkAndStartActivity(activity, "this$0", activity, Settings_Activity.class);
            return;
         }
         case 11: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            Intent intent = new Intent(activity, BatchDocActivity.class);
            intent.putExtra("openGalleryOnStart", false);
            // The static flag is set before startActivity, so it is already true when the batch
            // screen is launched.
            BatchScanState.startedFromTools = true;
            activity.startActivity(intent);
            return;
         }
         case 12: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            // Indices 12 and 15 both open PDFViewActivity: 12 sets the tracker flag and starts it
            // directly, while 15 goes through Logger2.
            MyApplication.instance.activityTracker.activityStarted = true;
            activity.startActivity((new Intent(activity, PDFViewActivity.class)));
            return;
         }
         case 13: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            Logger2.checkAndStartActivity(activity, "this$0", activity, StampMakerActivity.class);
            return;
         }
         case 14: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            Logger2.checkAndStartActivity(activity, "this$0", activity, ManualActivity.class);
            return;
         }
         case 15: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            Logger2.checkAndStartActivity(activity, "this$0", activity, PDFViewActivity.class);
            return;
         }
         case 16: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            // Index 16 launches nothing. The dispatcher runs the enabled back callbacks registered
            // on it, or the activity's default back handling if there are none.
            activity.getOnBackPressedDispatcher().onBackPressed();
            return;
         }
         case 17: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            // As with index 12, the tracker flag is set before this direct launch.
            MyApplication.instance.activityTracker.activityStarted = true;
            Intent intent = new Intent(activity, Pdf2DocActivity.class);
            // Pdf2DocActivity receives key_from pdf and key_to ppt as string extras.
            intent.putExtra("key_from", "pdf");
            intent.putExtra("key_to", "ppt");
            activity.startActivity(intent);
            return;
         }
         default: {
            int zeroValue = ToolsActivity.ZERO_VALUE;
            // Any index outside 0 to 17, negatives included, closes the tools screen.
            activity.finish();
         }
      }
   }
}
