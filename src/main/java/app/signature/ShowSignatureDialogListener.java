/*
 * Builds and shows the signature picker dialog for the signing activity. It makes an untitled,
 * transparent, full-width dialog that only its own buttons close, gathers the absolute path of
 * every entry in a fixed folder under the public DCIM directory, and stores that list on the
 * activity. The message depends on whether any paths were found; the create button leads to the
 * dashboard, the close button dismisses, and a horizontal adapter shows the paths with the
 * activity as its selection listener.
 */
package app.signature;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.ImagePreviewAdapter;

import com.solmerel.signature.Activities.SignatureActivities.SignOnPdfFiles;

import java.io.File;
import java.util.ArrayList;

public final class ShowSignatureDialogListener implements View.OnClickListener {
    public final SignOnPdfFiles activity;

    public ShowSignatureDialogListener(SignOnPdfFiles activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SignOnPdfFiles activity = this.activity;
        (activity.pagePickerDialog = new Dialog(activity)).requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.pagePickerDialog.setContentView(2131558722);
        Window window = activity.pagePickerDialog.getWindow();
        int index = 0;
        window.setBackgroundDrawable(new ColorDrawable(0));
        activity.pagePickerDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With both cancel options off, neither an outside touch nor the back key closes the
        // dialog.
        activity.pagePickerDialog.setCanceledOnTouchOutside(false);
        activity.pagePickerDialog.setCancelable(false);
        RecyclerView recyclerView = (RecyclerView) activity.pagePickerDialog.findViewById(2131363866);
        View closeView = (TextView) activity.pagePickerDialog.findViewById(2131364486);
        TextView createView = (TextView) activity.pagePickerDialog.findViewById(2131364488);
        TextView messageView = (TextView) activity.pagePickerDialog.findViewById(2131364392);
        createView.setText("Create New");
        messageView.setText("Please Create New Signature");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Empties the list the activity held before, which an earlier adapter may still reference,
        // before a fresh list replaces it.
        activity.signaturePaths.clear();
        String directoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
                + "/SignatureMaker_Pro/";
        File directory = new File(directoryPath);
        ArrayList<String> paths = new ArrayList<>();
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            // listFiles returns null on an I/O error; entries are added unfiltered, subfolders
            // included, in the order the file system gives.
            if (files != null) {
                int length = files.length;
                for (; index < length; index++) {
                    paths.add(files[index].getAbsolutePath());
                }
            }
        }
        activity.signaturePaths = paths;
        // An empty or missing folder keeps the prompt to create a signature; otherwise the user is
        // asked to pick one.
        if (paths.size() == 0) {
            messageView.setText("Please Create New Signature");
        } else {
            messageView.setText("Select your Signature");
        }
        createView.setOnClickListener(new OpenDashboardListener(activity));
        closeView.setOnClickListener(new CloseDialogListener(activity));
        ArrayList<String> signaturePaths = activity.signaturePaths;
        ImagePreviewAdapter adapter = new ImagePreviewAdapter();
        adapter.paths = signaturePaths;
        adapter.selectionListener = activity;
        recyclerView.setAdapter(adapter);
        activity.pagePickerDialog.show();
    }
}
