/*
 * Copies each file in the in-progress directory onto the working file of one recent-file entry,
 * and also onto its original file when the two URIs differ, then deletes the in-progress file. The
 * entry comes from the "recentFileId" input when that value is positive, and otherwise from the
 * first item of the recent-file list. If that list is empty, the directory's files are deleted and
 * the work fails. A failed copy onto the working file ends the work with Failure.
 */
package com.solmerel.signature.documenteditor.pdfeditor.worker;

import app.annotation.ShareUtils;
import app.pool.MultiTaskHolder;
import app.recent.RecentFile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;

public class InProgressFilesWorker extends Worker {
    public InProgressFilesWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        String tempFilesPath = ShareUtils.getInProgressDir(getApplicationContext());
        // listFiles returns null when the directory does not exist or is not a directory, which is
        // why both loops below check for null.
        File[] filesPath = new File(tempFilesPath).listFiles();

        RecentFile filesFile;
        Object idData = getInputData().getKeyValueMap().get("recentFileId");
        // A missing or non-Integer value becomes -1, so zero and negative ids fall through to the
        // recent list; for example, an input of 7 looks up entry 7.
        int fileId = idData instanceof Integer ? (int) idData : -1;
        if (fileId > 0) {
            filesFile = MultiTaskHolder.getInstance(getApplicationContext()).getFileById(fileId);
        } else {
            // With no entry to restore into, leftover in-progress files are removed rather than
            // kept.
            if (MultiTaskHolder.getInstance(getApplicationContext()).getRecentFiles().isEmpty()) {
                if (filesPath != null) {
                    for (File file : filesPath) {
                        try {
                            file.delete();
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
                return new ListenableWorker.Result.Failure();
            }
            filesFile = (RecentFile) MultiTaskHolder.getInstance(getApplicationContext()).getRecentFiles().get(0);
        }

        if (filesPath != null) {
            for (File file : filesPath) {
                File inputFile = new File(filesFile.uri.getPath());
                File originalFile = new File(filesFile.originalUri.getPath());

                try {
                    // A failed copy keeps the source file and fails the work.
                    PDFView.copyFile(file, inputFile);
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return new ListenableWorker.Result.Failure();
                }

                try {
                    // The second copy runs only when the working URI and the original URI differ,
                    // so a single target is not written twice.
                    if (!filesFile.uri.equals(filesFile.originalUri)) {
                        PDFView.copyFile(file, originalFile);
                    }
                    file.delete();
                } catch (Exception ignored) {
                }
                try {
                    file.delete();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
        // Success is also returned when the directory is missing or empty.
        return new ListenableWorker.Result.Success();
    }
}
