/*
 * Click handler for CropOrganizePDFActivity with outcomes chosen by the constructor int. 1 builds
 * and shows a save dialog, while 0 and any other value finish the activity. The dialog is inflated
 * through FormDialogBinding, titled with the save_changes string, and has one section hidden. Its
 * name field is prefilled with a fixed prefix followed by a stamp of the current date and time. A
 * transparent window background and outside-touch cancelling are set before it is shown.
 */
package app.pages;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.DispatchingClickListener;
import app.ui.binding.FormDialogBinding;
import com.solmerel.signature.R;
import com.solmerel.signature.PDFTOOL.CropOrganizePDFActivity;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class OrganizeNameDialogListener implements View.OnClickListener {
    public final int action;
    public final CropOrganizePDFActivity activity;

    public OrganizeNameDialogListener(CropOrganizePDFActivity cropOrganizePDFActivity, int i) {
        this.action = i;
        this.activity = cropOrganizePDFActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CropOrganizePDFActivity cropOrganizePDFActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = CropOrganizePDFActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(cropOrganizePDFActivity, "this$0");
                cropOrganizePDFActivity.finish();
                return;
            case 1:
                int i2 = CropOrganizePDFActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(cropOrganizePDFActivity, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(cropOrganizePDFActivity);
                FormDialogBinding bind = FormDialogBinding.inflate(LayoutInflater.from(cropOrganizePDFActivity));
                // The binding's root ScrollView becomes the dialog content. thirdCache is used as
                // the name field, and fourthCache is the section hidden below.
                builder.setView((ScrollView) bind.cache);
                TextView textView = (TextInputEditText) bind.thirdCache;
                ((LinearLayout) bind.fourthCache).setVisibility(View.GONE);
                String string = cropOrganizePDFActivity.getString(R.string.save_changes);
                ((TextView) bind.softCache).setText(string);
                View view2 = (RelativeLayout) bind.fifthCache;
                View view3 = (RelativeLayout) bind.sixthCache;
                String str = "";
                try {
                    // The stamp joins two SimpleDateFormat results with an underscore. The first
                    // is eight digits of day, month and four-digit year, and the second is six
                    // digits of 24-hour hour, minutes and seconds, both in the default locale.
                    str = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date()) + "_" + new SimpleDateFormat("HHmmss", Locale.getDefault()).format(new Date());
                } catch (Exception unused) {
                }
                textView.setText("Organised_PDF_" + str);
                AlertDialog dialog = builder.create();
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                // A ColorDrawable of colour 0 makes the window background fully transparent, so
                // only the layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
                // Both a back press and a touch outside the dialog close it.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // fifthCache cancels the dialog. sixthCache passes the name field, the activity
                // and the dialog to DispatchingClickListener with action 6.
                view2.setOnClickListener(new DialogDismissListener(dialog, 1));
                view3.setOnClickListener(new DispatchingClickListener(6, textView, cropOrganizePDFActivity, dialog));
                return;
            default:
                int i3 = CropOrganizePDFActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(cropOrganizePDFActivity, "this$0");
                cropOrganizePDFActivity.finish();
                return;
        }
    }
}
