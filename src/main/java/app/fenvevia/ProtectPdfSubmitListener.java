/*
 * Handles the protect-PDF screen's buttons: action 0 starts the activity's file launcher, and any
 * other action reads the typed password, builds an output path and enqueues a one-time
 * ProtectPdfTask through WorkManager. The activity's imageUri supplies both the task's input URI
 * and the output file name. Progress is watched through the work's LiveData, observed with the
 * activity as lifecycle owner, which passes updates to a ResultDispatcher holding the save path.
 */
package app.fenvevia;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import androidx.work.WorkManager;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.solmerel.signature.NewUI.ProtectPdf.ProtectPdfActivity;
import com.solmerel.signature.NewUI.ProtectPdf.ProtectPdfTask;
import com.solmerel.signature.Utils.MyApplication;
import com.google.android.material.textfield.TextInputEditText;

import app.callbacks2.ResultDispatcher;
import app.files.FileUtils;
import view.pager.ResultHelpers;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

/** Click listener for protectpdf view submitted. */
public final class ProtectPdfSubmitListener implements View.OnClickListener {
    public final int action;
    public final ProtectPdfActivity activity;

    public ProtectPdfSubmitListener(ProtectPdfActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        switch (action) {
            case 0 -> {
                ProtectPdfActivity pdfActivity = activity;
                String string = pdfActivity.getString(2131952568);
                pdfActivity.fileLauncher.launch(string);
            }
            default -> {
                ProtectPdfActivity pdfActivity = activity;
                // filePath receives the typed password text; String.valueOf turns a null Editable
                // into the text "null" instead of throwing.
                pdfActivity.filePath =
                        String.valueOf(((TextInputEditText) pdfActivity.getBinding().editText).getText());
                String folder =
                        ResultHelpers.concat(MyApplication.getOutputDirectory(pdfActivity), "/");
                File file = new File(folder);
                if (!file.exists()) {
                    // mkdirs also creates any missing parent folders; its result is not checked,
                    // so a failure only shows up when the task writes the file.
                    file.mkdirs();
                }
                // the picked file's name, less its extension, as a PDF
                String fileName = FileUtils.getFileName(pdfActivity, pdfActivity.imageUri) + ".pdf";
                // The folder already ends in "/", so an output folder /data/out and a file name
                // report give /data/out/report.pdf.
                String savePath = folder + fileName;
                HashMap hashMap = new HashMap();
                hashMap.put("save_path", savePath);
                hashMap.put("input_uri", String.valueOf(pdfActivity.imageUri));
                hashMap.put("password", pdfActivity.filePath);
                // The same text goes under both password and master_password.
                hashMap.put("master_password", pdfActivity.filePath);
                hashMap.put("is_encrypted", Boolean.TRUE);
                Data data = new Data(hashMap);
                // Serialises the data and drops the bytes; WorkManager throws
                // IllegalStateException here if the data is over its size limit, before anything
                // is enqueued.
                Data.toByteArrayInternal(data);
                OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(ProtectPdfTask.class);
                requestBuilder.setInputData(data);
                OneTimeWorkRequest build = requestBuilder.build();
                // The id is read from the built request so its status can be looked up after
                // enqueue.
                UUID id = build.getId();
                WorkManager workManager = WorkManager.getInstance(pdfActivity);
                workManager.enqueue(build);
                LiveData<WorkInfo> liveData = workManager.getWorkInfoByIdLiveData(id);
                ResultDispatcher callback =
                        new ResultDispatcher(pdfActivity, savePath, 1);
                // With the activity as lifecycle owner, updates stop once the activity is
                // destroyed, so a result arriving after that never reaches the dispatcher.
                liveData.observe(pdfActivity, new ProtectPdfActivity.ObserverWrapper(callback));
            }
        }
    }
}
