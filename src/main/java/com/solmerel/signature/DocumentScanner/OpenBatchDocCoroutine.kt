package com.solmerel.signature.DocumentScanner

import android.content.Intent

class OpenBatchDocCoroutine(private val path: String?,private val activity: ApplyFilterActivity) {
    suspend fun invoke() {
        // A null path does nothing: no image is saved and no screen opens.
        if (path!=null){
            val bitmap=activity.bitmap
            activity.saveFilteredImage(path, bitmap!!)
            val intent= Intent(activity,BatchDocActivity::class.java)
            activity.intent.putExtra("path",path)
            activity.startActivity(intent)
        }
    }
}
