/*
 * On a successful result, queues the stored Uri. It starts a new pendingFiles list and adds a
 * MediaItem for the Uri to both selectedFiles and pendingFiles. It then disables the header
 * controls and shows the progress bar.
 */
package ui;

import androidx.activity.result.ActivityResult;
import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.solmerel.signature.Activities.ImageTopdf.DisplaySelectedImageActivity;

import app.parcel.MediaItem;
import result.ResultLauncher;

import java.util.ArrayList;

public final class UriResultCallback implements ResultLauncher.Callback {
  public final DisplaySelectedImageActivity activity;
  public final Uri uri;

  public UriResultCallback(DisplaySelectedImageActivity activity, Uri uri) {
    this.activity = activity;
    this.uri = uri;
  }

  @Override // result.ResultLauncher.Callback
  public final void onResult(Object obj) {
    if (((ActivityResult) obj).getResultCode() != Activity.RESULT_OK) return;
    // Assigning a new list drops any earlier pending items, while selectedFiles keeps everything
    // added before.
    this.activity.pendingFiles = new ArrayList<>();
    // Two separate MediaItem objects are built for the same Uri, so the two lists share no item
    // instance.
    this.activity.selectedFiles.add(new MediaItem(this.uri));
    this.activity.pendingFiles.add(new MediaItem(this.uri));
    DisplaySelectedImageActivity.setViewTreeEnabled(this.activity.binding.headerLayout, false);
    this.activity.binding.progressBar.setVisibility(View.VISIBLE);
  }
}
