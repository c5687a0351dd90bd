package app.model

import android.net.Uri

/** One page of the organize grid: its rendered picture and its 1-based number in the source PDF. */
class PageItem(val pageUri: Uri, val pageNumber: Int)
