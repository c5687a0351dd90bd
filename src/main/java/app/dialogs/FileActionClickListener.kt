/*
 * Handles a click on a file row by choosing, from the action code, between opening the file
 * through FileListAdapter2.openDocument and starting DocumentsPerView_Activity with the file.
 */
package app.dialogs

import android.content.Intent
import android.view.View
import com.solmerel.signature.Activities.DocumentsPerView_Activity
import java.io.File

class FileActionClickListener(val action: Int, val owner: FileListAdapter2, val file: File
) : View.OnClickListener {

    /**
     * Defaults to action 1, the activity launch.
     */
    constructor(owner: FileListAdapter2, file: File) : this(1, owner, file)

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                v.tag as String
                FileListAdapter2.openDocument(owner.context, file)
            }
            1 -> {
                val intent = Intent(
                    owner.context,
                    DocumentsPerView_Activity::class.java
                )
                // The file is passed as its absolute path string under the key "path".
                intent.putExtra("path", file.absolutePath)
                owner.context.startActivity(intent)
            }
            2 -> FileListAdapter2.openDocument(owner.context, file)
            else -> FileListAdapter2.openDocument(owner.context, file)
        }
    }
}
