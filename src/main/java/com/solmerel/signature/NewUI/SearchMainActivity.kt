/*
 * Builds a searchable list of files and filters it as the user types. On creation the activity
 * wires up the search box and sets the DCIM/SignatureMaker_Pro folder path. It then runs
 * collectFiles on the IO dispatcher and, back on the main thread, creates a FileListAdapter over
 * the result, but only when at least one file was found. Both query callbacks read the shared
 * fileList while holding a lock on that list, because collectFiles writes it from another thread.
 * They touch the adapter only once it exists, so when no files were found, searching changes
 * nothing.
 */
package com.solmerel.signature.NewUI

import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmerel.signature.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialogs.FileListAdapter
import java.io.File
import java.util.Locale

class SearchMainActivity : AppCompatActivity() {

    var directoryPath: String? = null
    var recyclerView: RecyclerView? = null
    /**
     * Shared between collectFiles, which runs on an IO thread, and the query callbacks, which run
     * on the main thread; every access in this class locks on this list.
     */
    val fileList: ArrayList<File> = ArrayList()
    lateinit var not_found: LinearLayout
    lateinit var pdfListAdapter: FileListAdapter
    /**
     * Replaced wholesale by collectFiles with the paths from the app-specific external files
     * directory that contain ".pdf".
     */
    var pdfPaths: ArrayList<String> = ArrayList()
    lateinit var searchView: SearchView

    /**
     * Merges two sources into fileList and then sorts it. The first source is the entries of the
     * app-specific external files directory whose absolute path contains ".pdf" anywhere, so
     * "a.pdf.bak" matches too. The second is every entry of directoryPath. directoryPath must be
     * set before this call, which onCreate does before it launches the coroutine. Returns the
     * member list itself, not a copy.
     */
    fun collectFiles(): ArrayList<File> {
        val externalFilesDir: File? = applicationContext.getExternalFilesDir("")
        pdfPaths.clear()
        val foundPaths = ArrayList<String>()
        // When external storage is unavailable the directory is null, and this step adds no PDF
        // paths instead of failing.
        if (externalFilesDir != null && externalFilesDir.exists()) {
            if (externalFilesDir.isDirectory) {
                val listFiles: Array<out File> = externalFilesDir.listFiles()
                for (file in listFiles) {
                    val absolutePath: String = file.absolutePath
                    if (absolutePath.contains(".pdf")) {
                        foundPaths.add(absolutePath)
                    }
                    Log.e("TAG", "getAllFile: $absolutePath")
                }
            }
        }
        pdfPaths = foundPaths
        val file = File(directoryPath!!)
        val folderFiles = ArrayList<File>()

        // The public folder may not exist yet; in that case only the PDF paths are added.
        if (file.exists() && file.isDirectory()) {

            val fileList = file.listFiles()!!

            for (file in fileList) {
                folderFiles.add(file)
            }
        }

        // Holding the lock stops a search callback on the main thread from iterating while entries
        // are being added and sorted here.
        synchronized(this.fileList) {
        for (i in pdfPaths) {

            this.fileList.add(File(i))
        }
        this.fileList.addAll(folderFiles)
        // Sorts oldest first by modification time; a list of zero or one entry is left as it is.
        if (this.fileList.size > 1) {
            this.fileList.sortWith(FileDateComparator())
        }
        }
        return this.fileList
    }

    /**
     * Orders files by lastModified, ascending. compareValues ranks a null file before any non-null
     * one. For example, files modified at 200 and 100 come out as 100, 200.
     */
    class FileDateComparator : java.util.Comparator<File> {
        override fun compare(o1: File?, o2: File?): Int {
            return compareValues(
                o1?.lastModified(),
                o2?.lastModified()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_main)
        var search_view_activity = findViewById<SearchView>(R.id.search_view_activity)
        this.searchView = search_view_activity
        search_view_activity.requestFocus()
        this.not_found = findViewById<LinearLayout>(R.id.lyt_not_found_activity)

        this.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Matches the submitted query against each file name as a case-insensitive substring.
            // Unlike the text-change path, it always shows the list, even when nothing matched.
            override fun onQueryTextSubmit(query: String?): Boolean {

                val filteredList = java.util.ArrayList<File>()
                synchronized(fileList) {
                for (file in fileList) {
                    val searchQuery = query.toString().lowercase(Locale.getDefault())
                    val fileName = file.name.toString().lowercase(Locale.getDefault())

                    if (fileName.contains(searchQuery)) {
                        filteredList.add(file)
                    }
                }
                }
                if (::pdfListAdapter.isInitialized) {
                    pdfListAdapter
                    val fileListAdapter = pdfListAdapter
                    fileListAdapter.files = filteredList
                    fileListAdapter.notifyDataSetChanged()
                    not_found.visibility = View.GONE
                    recyclerView?.visibility = View.VISIBLE
                }
                return true
            }

            // Filters live as the text changes. Empty text restores the full list; otherwise it
            // keeps names that contain the lowercased text, so "Rep" keeps "report.pdf". An empty
            // result hides the list and shows the not-found layout instead of updating the
            // adapter.
            override fun onQueryTextChange(newText: String?): Boolean {
                val filters = java.util.ArrayList<File>()
                synchronized(fileList) {
                if (newText?.length!! > 0) {
                    fileList.forEach {
                        if (newText.toString().lowercase()
                                .let { it1 ->
                                    it.name.lowercase().contains(it1)
                                }
                        ) filters.add(it)

                    }
                } else filters.addAll(fileList)
                }
                if (::pdfListAdapter.isInitialized) {
                    pdfListAdapter
                    if (filters.size > 0) {
                        pdfListAdapter.files = filters
                        pdfListAdapter.notifyDataSetChanged()
                        not_found.visibility = View.GONE
                        recyclerView?.visibility = View.VISIBLE
                    } else {
                        not_found.visibility = View.VISIBLE
                        recyclerView?.visibility = View.GONE
                    }
                }
                return true
            }
        })
        this.directoryPath =
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/SignatureMaker_Pro/"
        var pdf_list_in_folder_activity = findViewById<RecyclerView>(R.id.pdf_list_in_folder_activity)
        this.recyclerView = pdf_list_in_folder_activity
        pdf_list_in_folder_activity.setLayoutManager(LinearLayoutManager(this))

        window.decorView.systemUiVisibility = 8192

        supportActionBar?.hide()

        // Collect the files off the main thread, then show them in the list
        CoroutineScope(Dispatchers.Main).launch {
            // collectFiles lists directories, so it runs on the IO dispatcher; the adapter is
            // created afterwards on Main.
            val files = withContext(Dispatchers.IO) {
                collectFiles()
            }

            // With no files, pdfListAdapter stays uninitialized, and both query callbacks check
            // for that before using it.
            if (files != null && files.size > 0) {
                pdfListAdapter = FileListAdapter(this@SearchMainActivity, files)
                recyclerView?.adapter = pdfListAdapter
            }
        }
    }


}
