/*
 * Shows the contents of a text file in an editable view, titled with a name taken from the
 * launching intent. onCreate checks that the layout's required views exist and then reads the file
 * named by the "path" extra line by line. It puts the result in titleView and falls back to
 * "Empty" when the file is missing or cannot be read.
 */
package com.solmerel.signature.DocumentScanner

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.HostActivity
import com.solmerel.signature.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import androidx.viewbinding.ViewBindings

class TextProcessorActivitypreview : HostActivity() {
    /**
     * Starts as "Empty" and is replaced only after the whole file has been read, so a read that
     * throws partway still leaves "Empty".
     */
    lateinit var line: String

    /**
     * Uses the same presence-check pattern: i tracks the id being checked, so the final throw
     * names the first missing view.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val inflate = layoutInflater.inflate(R.layout.activity_text_processor_preview, null, false)
        var i = R.id.activity_container
        if ((ViewBindings.findChildViewById<View>(inflate, R.id.activity_container) as RelativeLayout?) != null) {
            i = R.id.activity_header
            if ((ViewBindings.findChildViewById<View>(inflate, R.id.activity_header) as AppBarLayout?) != null) {
                i = R.id.activity_logo
                if ((ViewBindings.findChildViewById<View>(inflate, R.id.activity_logo) as ImageView?) != null) {
                    val relativeLayout = inflate as RelativeLayout
                    i = R.id.txtTitle
                    if ((ViewBindings.findChildViewById<View>(inflate, R.id.txtTitle) as TextView?) != null) {
                        i = R.id.toolbar
                        if ((ViewBindings.findChildViewById<View>(inflate, R.id.toolbar) as MaterialToolbar?) != null) {
                            i = R.id.titleView
                            if ((ViewBindings.findChildViewById<View>(inflate, R.id.titleView) as EditText?) != null) {
                                setContentView(relativeLayout)
                                line = "Empty"
                                val stringExtra = intent.getStringExtra("file_name")
                                val stringExtra2 = intent.getStringExtra("path")
                                findViewById<TextView>(R.id.txtTitle).text = stringExtra
                                try {
                                    // A null "path" extra makes the File constructor throw. The
                                    // catch below absorbs it and leaves "Empty".
                                    val file = File(stringExtra2)
                                    if (file.exists()) {
                                        FileInputStream(file).use { fileInputStream ->
                                            BufferedReader(InputStreamReader(fileInputStream)).use { bufferedReader ->
                                                val builder = StringBuilder()
                                                var read = bufferedReader.readLine()
                                                while (read != null) {
                                                    // readLine strips \n, \r or \r\n, and each line gets
                                                    // a single '\n' back, so "a\r\nb" becomes "a\nb\n".
                                                    builder.append(read).append('\n')
                                                    read = bufferedReader.readLine()
                                                }
                                                line = builder.toString()
                                            }
                                        }
                                    }
                                } catch (unused: Exception) {
                                }
                                // Runs whether or not the read succeeded, so the view shows either
                                // the file contents or "Empty".
                                findViewById<TextView>(R.id.titleView).text = line
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
    }
}
