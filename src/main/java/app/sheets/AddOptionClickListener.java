/*
 * Handles taps on a bottom-sheet option for FileBrowserFragment. The option number picks an
 * action, which starts an activity from the fragment or opens a second sheet, and then dismisses
 * the sheet the listener was built with. Option 3 builds that second sheet and wires its icons to
 * new instances of this class and of SignOptionClickListener, so choices there run the same
 * actions against the new sheet.
 */
package app.sheets;

import app.share.SheetDismissListener;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.solmerel.signature.DocumentScanner.BatchDocActivity;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;
import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AddOptionClickListener implements View.OnClickListener
{

    public final FileBrowserFragment fragment;
    /**
     * Cases 0 to 3 have their own branch; any other value, such as 4, starts the sign flow with
     * type "xxl".
     */
    public final int option;
    public final BottomSheetDialog dialog;

    public AddOptionClickListener(FileBrowserFragment fragment,BottomSheetDialog dialog, int option)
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
                // Pick a png or jpeg image; the result arrives in the fragment's onActivityResult
                Intent galleryIntent = new Intent();
                galleryIntent.setType("*/*");
                galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/png", "image/jpeg", "image/jpg"});
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                // 351271 must match the branch in FileBrowserFragment.onActivityResult that checks
                // the picked file's type.
                fragment.startActivityForResult(galleryIntent, 351271);

                dialog.dismiss();
                break;
            case 1:
                Intent intent = new Intent(fragment.context, BatchDocActivity.class).putExtra("openGalleryOnStart", false);
                fragment.startActivity(intent);
                dialog.dismiss();

                break;
            case 2:
                fragment.startActivity(new Intent(fragment.context, ManualActivity.class));
                dialog.dismiss();

                break;
            case 3:
                // This local shadows the field until the end of the case: the listeners below
                // receive the new sheet, and only this.dialog reaches the sheet that was tapped.
                BottomSheetDialog dialog = new BottomSheetDialog(fragment.context, R.style.BottomSheetTheme);
                dialog.setContentView(R.layout.bottomsheet_sign_type);
                ImageView imageView1 = dialog.findViewById(R.id.ppt);
                imageView1.setOnClickListener(new SignOptionClickListener(fragment,dialog,3));
                ImageView text_doc = (ImageView) dialog.findViewById(R.id.text_doc);
                // Option 4 has no case, so this icon takes the default branch and calls
                // startSignDoc("xxl").
                text_doc.setOnClickListener(new AddOptionClickListener(fragment,dialog,4));
                ImageView text_img = (ImageView) dialog.findViewById(R.id.text_img);
                text_img.setOnClickListener(new SignOptionClickListener(fragment,dialog,4));
                ImageView docs = (ImageView) dialog.findViewById(R.id.docs);

                docs.setOnClickListener(new SignOptionClickListener(fragment,dialog,0));
                ImageView gallery = (ImageView) dialog.findViewById(R.id.gallery);
                // Options 0 and 1 repeat the gallery and scan actions of the first sheet, but
                // dismiss the new one.
                gallery.setOnClickListener(new AddOptionClickListener(fragment,dialog,0));
                ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);
                cancel.setOnClickListener(new SheetDismissListener(dialog,2));
                ImageView scan = (ImageView) dialog.findViewById(R.id.scan);
                scan.setOnClickListener(new AddOptionClickListener(fragment,dialog,1));


                dialog.show();
                this.dialog.dismiss();
                break;
                default :{
                    fragment.startSignDoc("xxl");
                this.dialog.dismiss();

                }


        }

    }
}
