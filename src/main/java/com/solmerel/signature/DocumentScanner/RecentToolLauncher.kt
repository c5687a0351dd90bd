package com.solmerel.signature.DocumentScanner

import android.app.ActivityOptions
import android.view.View
import app.callbacks2.RecentToolsStore
import com.solmerel.signature.DocumentScanner.RecentUsedToots.RecentTool
import com.google.gson.Gson
import com.otaliastudios.cameraview.PictureResult
import java.util.Date

suspend fun launchRecentTool(activity: DocumentScanActivity, result: PictureResult) {
    val recentTools = RecentToolsStore.loadRecentTools(activity)
    // Duplicates are not removed, so each capture adds another entry with the current time.
    recentTools.add(RecentTool(DocumentScanActivity.currentDocumentType.name, Date()))
    // Mode 0 is MODE_PRIVATE. apply() saves the list in the background.
    activity.getSharedPreferences("RecentToolsPrefs", 0).edit().apply {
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
    // -1 is RESULT_OK, set before finishing so the caller receives it.
    activity.setResult(-1)
    activity.startActivity(intent, options.toBundle())
    // This closes the activity only after the shared "filter" transition has played.
    activity.finishAfterTransition()
}
