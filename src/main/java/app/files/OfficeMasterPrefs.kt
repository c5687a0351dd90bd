package app.files

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity

class OfficeMasterPrefs constructor(context: FragmentActivity) {

    /**
     * Each instance opens its own editor on the private "officeMaster" file; edits persist only
     * once applied or committed.
     */
    val iNewEdit: SharedPreferences.Editor = context.getSharedPreferences("officeMaster", Context.MODE_PRIVATE).edit()
    // The same editor under the field name the Java callers read.
    @JvmField val editor: SharedPreferences.Editor = iNewEdit
}
