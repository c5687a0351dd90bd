/*
 * Shows a stamp image read from the file path passed in the launching intent under "stamp", and
 * wires the back, add-to-my-stamp and download buttons to click handlers that each get a code and
 * this activity.
 */
package com.solmerel.signature.StampMaker.stamp

import com.solmerel.signature.R

import app.dialogs.ActionClickListener
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.click.ClickDispatcher as PathClickListener
import app.conversion.ClickDispatcher
import insets.InsetsListener

class StampSaveViewActivity : AppCompatActivity() {
    companion object {
        const val STATE_NONE = 0

    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.save_stamp_view_activity)
        val userSelectedImagePath: String?
        val rootView = findViewById<View>(R.id.main)
        // Applies window insets to the root view, which edge-to-edge mode leaves to the app.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, InsetsListener(12))
        findViewById<ImageView>(R.id.back).setOnClickListener(ActionClickListener(20,
            this))
        // The same path is decoded for display and handed to the download handler, so both work on
        // one file.
        userSelectedImagePath = getIntent().getStringExtra("stamp")
        findViewById<ImageView>(R.id.img).setImageBitmap(BitmapFactory.decodeFile(
            userSelectedImagePath))
        findViewById<CustomToolButton>(R.id.addToMyStamp).setOnClickListener(ClickDispatcher(17,
            this))

        findViewById<CustomToolButton>(R.id.downloadStamp).setOnClickListener(PathClickListener(19,
            userSelectedImagePath,
            this))
    }


}
