/*
 * Handles one row of a file action sheet, and the constructor used fixes the action. The
 * constructor taking the adapter first renames the file and closes the sheet. The one taking the
 * file first decodes the image, draws it over white, writes it as a JPEG under the same name in
 * the app's files directory and shares that copy through a chooser, granting URI access to every
 * app that can receive the share. An image that cannot be decoded or written only produces a toast
 * and leaves the sheet open.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

public final class ShareImageClickListener implements View.OnClickListener {
    /**
     * Set only by the two constructors, to 0 or 1.
     */
    public final int mode;
    public final FileListAdapter2 host;
    public final File file;
    public final BottomSheetDialog dialog;

    public ShareImageClickListener(FileListAdapter2 fileListAdapter2, File file, BottomSheetDialog bottomSheetDialog) {
        this.mode = 0;
        this.host = fileListAdapter2;
        this.file = file;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View v) {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        FileListAdapter2 fileListAdapter2 = this.host;
        File file = this.file;
        switch (this.mode) {
            case 0:
                fileListAdapter2.showRenameDialog(file);
                bottomSheetDialog.dismiss();
                return;
            default: {
                Bitmap decodeFile = BitmapFactory.decodeFile(file.getAbsolutePath());
                Context context = fileListAdapter2.context;
                Uri fromFile;
                Intent intent;
                // decodeFile returns null for files it cannot decode as images.
                if (decodeFile == null) {
                    Toast.makeText(context, "Can't share this type of image", Toast.LENGTH_SHORT).show();
                } else {
                    // Flatten the image onto a white background before sharing it
                    Bitmap bitmap = Bitmap.createBitmap(decodeFile.getWidth(), decodeFile.getHeight(), decodeFile.getConfig());
                    Canvas canvas = new Canvas(bitmap);
                    // -1 is opaque white, so transparent pixels turn white instead of losing their
                    // colour when they are saved as JPEG, which has no alpha.
                    canvas.drawColor(-1);
                    canvas.drawBitmap(decodeFile, 0.0f, 0.0f, null);
                    // The copy keeps the source file's name, and FileOutputStream replaces any
                    // earlier copy with that name.
                    File file2 = new File(context.getFilesDir(), file.getName());
                    // A failed write is logged and a toast is shown. Nothing is shared and the
                    // sheet stays open.
                    boolean written = false;
                    try (OutputStream fileOutputStream = new FileOutputStream(file2)) {
                        // A quality of 100 is the highest JPEG setting. compress returns false if
                        // encoding fails.
                        written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    } catch (Exception e) {
                        written = false;
                        e.printStackTrace();
                    }
                    if (!written) {
                        Toast.makeText(context, "Can't share this image", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // From API 24 a content URI is built with the authority of the package name
                    // plus ".provider", so a provider with that authority must cover the files
                    // directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fromFile = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file2);
                    } else {
                        fromFile = Uri.fromFile(file2);
                    }
                    intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", fromFile);
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.example.app\n\n");
                    // Grants the receiving app read access.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, "Share Signature");
                    // Every package that resolves the share intent
                    // gets read and write access to the URI before it starts.
                    List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : queryIntentActivities) {
                        context.grantUriPermission(resolveInfo.activityInfo.packageName, fromFile, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    context.startActivity(chooser);
                    // The sheet closes only after the chooser has been started.
                    bottomSheetDialog.dismiss();
                }
                return;
            }
        }
    }

    /**
     * Taking the file first is what selects mode 1, the flatten-and-share action.
     */
    public ShareImageClickListener(File file, FileListAdapter2 fileListAdapter2, BottomSheetDialog bottomSheetDialog) {
        this.mode = 1;
        this.file = file;
        this.host = fileListAdapter2;
        this.dialog = bottomSheetDialog;
    }
}
