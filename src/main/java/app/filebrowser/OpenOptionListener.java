/*
 * Shares the sheet's file through the system chooser: the sheet is dismissed, the path becomes a
 * content URI from the app's FileProvider, a MIME type is guessed from the name's extension, and
 * an ACTION_SEND intent carries the URI with read permission.
 */
package app.filebrowser;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.solmerel.signature.R;

import java.io.File;

import app.files.ModelFile;

/**
 * The "share" option of the file sheet: hands the file to another app.
 */
public final class OpenOptionListener implements View.OnClickListener {
    private final FileListFragment fragment;
    private final ModelFile file;
    private final int position;
    private final Dialog dialog;

    public OpenOptionListener(FileListFragment fragment, ModelFile file, int position, Dialog dialog) {
        this.fragment = fragment;
        this.file = file;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        File source = new File(file.path);
        // The authority is the package name plus .provider and must match the provider the app
        // declares, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().getPackageName() + ".provider", source);
        String extension = MimeTypeMap.getFileExtensionFromUrl(source.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type != null ? type : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share)));
    }
}
