/*
 * Runs the document viewer screen, where a tab strip and a pager are driven by the shared
 * FileManager.favoriteFiles list. If that list is empty, onCreate hands this activity to a
 * FileScanTask and leaves the tabs hidden with the progress bar showing. Otherwise it attaches a
 * SliderChangeListener2 adapter to the pager straight away, links the tabs to it, hides the
 * progress bar and shows the tabs. In both cases it then sets the action bar title, paints the
 * status bar and action bar white, and passes itself to the banner ad view.
 */
package com.solmerel.signature.DocumentViewer

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.solmerel.signature.R
import com.google.android.material.tabs.TabLayout
import com.i2hammad.admanagekit.admob.BannerAdView
import app.filebrowser.FileScanTask
import app.filebrowser.SliderChangeListener2
import app.files.FileManager

class DocumentViewerActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any other use; reading it or the other lateinit views earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tablayout:TabLayout
    // The tabs under the name the file scan task uses.
    val tabLayout: TabLayout
        get() = tablayout
    lateinit var viewPager:ViewPager
    lateinit var simpleProgressBar: ProgressBar
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.document_viewer_activity)
        tablayout= findViewById<TabLayout>(R.id.tab_layout)
        // Tabs start hidden and are shown only in the else branch, after the pager has an adapter.
        tablayout.visibility = View.GONE
        viewPager= findViewById<ViewPager>(R.id.view_pager)
        simpleProgressBar= findViewById<ProgressBar>(R.id.progressBar)

            if (FileManager.favoriteFiles.isEmpty()) {
                // No files cached yet: scan them in the background
                val fileScanTask = FileScanTask()
                // Both task properties are set before execute() so the task has this activity as
                // soon as it starts.
                fileScanTask.viewerActivity = this
                fileScanTask.activity = this
                fileScanTask.execute()
            }else {
                val fragmentManager = supportFragmentManager
                val viewPagerAdapter= SliderChangeListener2(fragmentManager, 0)
                viewPager.adapter=viewPagerAdapter
                // This must follow setting the adapter, because setupWithViewPager builds the tabs
                // from the pager's current adapter pages.
                tablayout.setupWithViewPager(viewPager)

                // Hiding the progress bar and showing the tabs happen only when the list was
                // already filled; on the scan path both stay as they were.
                simpleProgressBar.setVisibility(View.GONE)
                tablayout.visibility = View.VISIBLE
            }




        with(supportActionBar){
            this?.setTitle("Document Viewer")
        }
        val window: Window = window
        // The status bar and the action bar background below both take R.color.white.
        window.statusBarColor = this.getResources().getColor(R.color.white)


        val iconDrawable = ContextCompat.getColor(this, R.color.white)
        val colorDrawable = ColorDrawable(iconDrawable)
        supportActionBar?.setBackgroundDrawable(colorDrawable)


        val iconDocumentViewerAdView:BannerAdView = findViewById(R.id.document_viewer_activity_ad_view)
        iconDocumentViewerAdView.a(this)

    }



}
