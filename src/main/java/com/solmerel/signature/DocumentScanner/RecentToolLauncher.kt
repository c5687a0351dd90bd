/*
 * Adds the current document type, stamped with the present time, to the recent-tools list and
 * stores that list as JSON in shared preferences. It then opens the filter screen with a
 * shared-element transition on the preview image.
 */
package com.solmerel.signature.DocumentScanner

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.view.View
import app.callbacks2.RecentToolsStore
import com.solmerel.signature.DocumentScanner.RecentUsedToots.RecentTool
import com.google.gson.Gson
import com.otaliastudios.cameraview.PictureResult
import java.util.Date

suspend fun launchRecentTool(activity: DocumentScanActivity, result: PictureResult) {
    val recentTools = RecentToolsStore.loadRecentTools(activity)
    // The entry is appended, and nothing here removes duplicates or limits the list size.
    recentTools.add(RecentTool(DocumentScanActivity.currentDocumentType.name, Date()))
    // apply() saves the list in the background.
    activity.getSharedPreferences("RecentToolsPrefs", Context.MODE_PRIVATE).edit().apply {
        putString("RecentTools", Gson().toJson(recentTools))
        apply()
    }
    val intent = DocumentScanActivity.createFilterIntent(activity, result)
    activity.binding.progressBar.visibility = View.GONE
    val options =
        ActivityOptions.makeSceneTransitionAnimation(
            activity,
            activity.binding.previewImage,
            "filter"
        )
    // RESULT_OK is set before finishing so the caller receives it.
    activity.setResult(Activity.RESULT_OK)
    activity.startActivity(intent, options.toBundle())
    // The activity closes only after the shared-element transition has played.
    activity.finishAfterTransition()
}
