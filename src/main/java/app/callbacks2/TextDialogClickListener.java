package app.callbacks2;

import android.content.DialogInterface;
import android.content.Intent;

import app.pdf.tasks.PdfOcrClickListener;

import com.solmerel.signature.NewUI.ImageOcrActivity;
import com.solmerel.signature.NewUI.PdfOcrActivity;

/**
 * Button of the small confirmation dialogs; kind picks what follows. 2 (ImageOcrActivity's
 * several-pages warning) goes on to the gallery picker, 3 (PdfOcrActivity's) to the PDF picker;
 * every other kind (0 TextProcessorActivity, 4 PdfToImagesActivity's password prompt) only closes
 * the dialog.
 */
public final class TextDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public TextDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                // The gallery pick of the OCR screen (as DispatchingClickListener kind 7 does it).
                dialog.dismiss();
                ImageOcrActivity activity = (ImageOcrActivity) target;
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                activity.startActivityForResult(intent, activity.getPICK_IMAGE_REQUEST_CODE());
                return;
            case 3:
                dialog.dismiss();
                // The PDF pick of the OCR screen (its picker branch).
                new PdfOcrClickListener((PdfOcrActivity) target, 2).onClick(null);
                return;
            default:
                dialog.dismiss();
        }
    }
}
