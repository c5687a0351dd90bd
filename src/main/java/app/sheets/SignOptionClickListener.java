/*
 * Runs a signing action for a bottom-sheet option and dismisses the sheet. Options 0 and 3 start
 * FileBrowserFragment's sign flow with types "ppt" and "doc", 1 and 2 open the auto and scan sign
 * screens, and any other value opens the PDF list.
 */
package app.sheets;

import android.content.Intent;
import android.view.View;

import com.solmerel.signature.Activities.PdfListActivity;
import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SignOptionClickListener implements View.OnClickListener
{

    public final FileBrowserFragment fragment;
    /**
     * AddOptionClickListener's second sheet passes 0, 3 and 4 here, so 4 reaches the default
     * branch.
     */
    public final int option;
    public final BottomSheetDialog dialog;

    public SignOptionClickListener(FileBrowserFragment fragment,BottomSheetDialog dialog, int option)
    {
        this.option = option;
        this.fragment = fragment;
        this.dialog=dialog;
    }


    @Override
    public void onClick(View v)
    {
        switch (option) {
            case 0:
                fragment.startSignDoc("ppt");
                dialog.dismiss();

                break;
            case 1:
                fragment.startActivity(new Intent(fragment.context, AutoSignActivity.class));
                dialog.dismiss();

                break;
            case 2:
                fragment.startActivity(new Intent(fragment.context, ScanSignActivity.class));
                dialog.dismiss();
                break;
            case 3:
                fragment.startSignDoc("doc");
                dialog.dismiss();
                break;
                default :{

                    // Only this branch dismisses before starting the activity; the others start it
                    // first.
                    dialog.dismiss();
                    fragment.startActivity(new Intent(fragment.context, PdfListActivity.class));

                }


        }

    }
}
