package com.solmerel.signature.PDFTOOL

suspend fun OrganizePdfResultCoroutine(activity: OrganizePDFActivity) {
    val uri = activity.pendingUri
    // A -1 load result leaves the pages unrefreshed.
    if (activity.loadDocument(uri, null) != -1) {
        OrganizePDFActivity.refreshPages(activity)
    }
}
