/*
 * Hosts a page slider for one document, whose id and starting page number come from intent extras.
 * onCreate inflates the binding, hides the action bar, wires the back button and starts observing
 * the document's LiveData on the main thread; each emitted value goes through ObserverAdapter to
 * an ActivityUpdateHandler. PageChangeListener reads the activity's binding, so it must only run
 * after onCreate has assigned it.
 */
package com.solmerel.signature.DocumentScanner

import app.HostActivity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.callbacks2.ActivityUpdateHandler
import app.callbacks2.PageItemActionClickListener
import app.callbacks2.PageItemMenuOpenListener
import com.solmerel.signature.R
import app.conversion.ClickDispatcher
import app.document.db.DocumentDatabase
import app.document.db.Page
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewbinding.OptionClickListener

class PageSliderActivity : HostActivity() {

    companion object {
        const val ZERO_VALUE = 0
    }

    @JvmField var viewPager: ViewPager2? = null
    /**
     * Holds 1 until onCreate replaces it with the intent extra.
     */
    private var documentId = ZERO_VALUE+1
    @JvmField var pageNumber = ZERO_VALUE+1
    lateinit var binding : OptionClickListener

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OptionClickListener.inflate(layoutInflater)

        setContentView(binding.rootView)

        // getIntExtra returns the default of 1 when the extra is absent, so a missing id or page
        // number becomes 1 rather than failing.
        documentId = intent.getIntExtra("key_document_id", ZERO_VALUE+1)
        pageNumber = intent.getIntExtra("key_page_number", ZERO_VALUE+1)

        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }

        viewPager = findViewById<ViewPager2>(R.id.pagerPages)
        binding.btnBack.setOnClickListener(ClickDispatcher(ZERO_VALUE+2, this))
        // LiveData.observe must be called on the main thread, which is why the launch uses
        // Dispatchers.Main; the activity is passed as the lifecycle owner, so the observation ends
        // with the activity's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            DocumentDatabase.getDatabase(this@PageSliderActivity).getDocumentDao()
                .observeDocument(this@PageSliderActivity.documentId)
                .observe(
                    this@PageSliderActivity,
                    ObserverAdapter(ActivityUpdateHandler(ZERO_VALUE+1, this@PageSliderActivity))
                )
        }
    }

    // Exposes the page list callback as a LiveData observer.
    internal class ObserverAdapter(private val handler: ActivityUpdateHandler) : (Observer<Any?>),
        (FunctionAdapter) {
        /**
         * Returning the handler as the delegate lets equals compare two adapters by the handler
         * they wrap.
         */
        override fun getFunctionDelegate(): Function<*> = handler as Function<*>

        override fun onChanged(value: Any?) {
            handler.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            // Returns true only when the other object is both an Observer and a FunctionAdapter
            // whose delegate equals this handler; any other object, including null, gives false.
            return ((other as?Observer<*>)?.let { (other as?(FunctionAdapter))?.let { this.handler ==  it.functionDelegate} }) ?: (false)
        }

        override fun hashCode(): Int {
            // Hashes the same handler that equals compares, so adapters that are equal also share
            // a hash code.
            return handler.hashCode()
        }
    }

    class PageChangeListener(
        private val activity: PageSliderActivity,
        private val list: List<Page>,
    ) : ViewPager2.OnPageChangeCallback()  {
        /**
         * The position is zero-based and must be a valid index into list, or list.get throws. For
         * example, position 0 with 5 pages shows "Page 1/5".
         */
        override fun onPageSelected(position: Int) {
            val binding = activity.binding
            binding.tvPageIndex.text =
                "Page " + (position + ZERO_VALUE+1) + "/" + list.size
            val page = list.get(position)
            val binding2 = activity.binding
            // Every selection installs fresh listeners on the card and all option buttons, so each
            // action works on the page now shown rather than an earlier one.
            val actionClickListener = PageItemActionClickListener(page, activity)
            binding2.fullImageCard.setOnClickListener(actionClickListener)
            val binding3 = activity.binding
            val menuClickListener = PageItemMenuOpenListener(activity, page, ZERO_VALUE+0)
            binding3.optionNext.setOnClickListener(menuClickListener)
            val binding4 = activity.binding
            val actionClickListener2 = PageItemActionClickListener(activity, page, ZERO_VALUE+1)
            binding4.optionSave.setOnClickListener(actionClickListener2)
            val binding5 = activity.binding
            val menuClickListener4 = PageItemMenuOpenListener(activity, page, ZERO_VALUE+1)
            binding5.optionDelete.setOnClickListener(menuClickListener4)
            val binding6 = activity.binding
            val actionClickListener5 = PageItemActionClickListener(activity, page, ZERO_VALUE+2)
            binding6.optionShare.setOnClickListener(actionClickListener5)
            val binding7 = activity.binding
            val menuClickListener3 = PageItemMenuOpenListener(activity, page, ZERO_VALUE+2)
            binding7.optionRapid.setOnClickListener(menuClickListener3)
        }

    }
}
