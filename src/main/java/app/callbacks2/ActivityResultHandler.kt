/*
 * Turns values emitted to one callback class into UI updates for one of several screens, with the
 * branch fixed by kind at construction. Each branch casts the emitted value, target and extra to
 * the types that branch expects, so a kind paired with the wrong objects fails with a
 * ClassCastException. Branch 0 installs a page adapter on a batch document screen, branch 1
 * rebuilds split options for a range type, branch 2 toggles undo and redo buttons, branch 3
 * rebuilds stamp category tabs, and any other kind applies a typeface. Only branch 3 keeps state
 * between calls, namely the tab listener it last registered.
 */
package app.callbacks2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.conversion.ClickDispatcher
import com.solmerel.signature.DocumentScanner.BatchDocActivity
import com.solmerel.signature.NewUI.Split.PageRangeView
import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity
import com.solmerel.signature.New_UI.ManualSign.ManualActivity
import com.solmerel.signature.R
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity
import com.google.android.material.tabs.TabLayout
import app.dialogs.ActionClickListener
import manualsign.ManualSignState
import app.adapters.GroupDocAdapter
import app.document.db.DocumentWithPages
import app.pdf.pages.PageRangeAdapter
import splitoptions.RangeType
import app.split.ui.PageRangeSelectorView
import app.editor2.StampAsset
import app.editor2.StampCategoryTabListener
import java.util.Locale
import kotlin.jvm.internal.Ref

// Shared observer callback; kind selects which screen's result is handled.
class ActivityResultHandler(
    val kind: Int,
    val target: Any,
    val extra: Any
) : (Any?) -> Unit {

    /**
     * Holds the tab listener registered by the most recent kind 3 emission, so the next emission
     * can unregister it; it stays null for every other kind.
     */
    private var tabListener: StampCategoryTabListener? = null

    override fun invoke(value: Any?) {
        // Stays null unless branch 0 receives a non-null document, so a null emission sets a null
        // adapter and empties the recycler view.
        var adapter: GroupDocAdapter? = null
        when (kind) {
            0 -> {
                // The emitted document may be null; the adapter is still set below, so a null
                // emission clears the list instead of keeping stale pages on screen.
                val document = value as DocumentWithPages?
                val activity = target as BatchDocActivity
                // The id is read from the LongRef at emission time, so a change made to the holder
                // after this handler was built is picked up.
                val idRef = extra as Ref.LongRef
                if (document != null) {
                    val pages = document.pages
                    val id = idRef.element
                    adapter = GroupDocAdapter(activity, pages, id)
                    // activity.pages changes only for a non-null document; on null it keeps the
                    // previous list while the recycler shows nothing.
                    activity.pages = pages
                }
                activity.binding.recyclerView.setAdapter(adapter)
                return Unit
            }
            1 -> {
                // The value must be a non-null RangeType; a null emission throws on this cast.
                val type = value as RangeType
                val activity = target as SplitPdfPagesActivity
                activity.rangeType = type
                (extra as TextView).setElevation(1.0F)
                val binding = activity.binding
                // Clearing optionsLayout first means at most one selector view exists after each
                // switch of range type.
                binding.optionsLayout.removeAllViews()
                when (type) {
                    // JustEvenPages leaves all layout work to the activity's showRangeMode.
                    RangeType.JustEvenPages -> activity.showRangeMode()
                    RangeType.CustomRange -> {
                        (activity.binding.rangeView as PageRangeView).setVisibility(View.GONE)
                        val drawable = activity.getDrawable(R.drawable.ic_both_pages_layout_ui)
                        (activity.binding.startView as TextView).setBackground(drawable)
                        val selectedDrawable = activity.getDrawable(R.drawable.ic_both_pages_selected_layout_ui)
                        (activity.binding.endView as TextView).setBackground(selectedDrawable)
                        // The selector starts with one range whose lower limit is page 1; its
                        // upper limit is set from totalPages only after the layout is inflated
                        // into it.
                        val selectorView = PageRangeSelectorView(activity, null, 0)
                        selectorView.lowerLimit = 1
                        selectorView.rangeCount = 1
                        LayoutInflater.from(activity).inflate(R.layout.layout_add_page_range, selectorView, true)
                        selectorView.setOrientation(LinearLayout.VERTICAL)
                        // The inflate call attached layout_add_page_range to the selector, so
                        // these ids resolve inside the selector's own children.
                        selectorView.rangeTextView = selectorView.findViewById<TextView>(R.id.range_tv)
                        selectorView.separatorTextView = selectorView.findViewById<TextView>(R.id.separator_tv)
                        val deleteButton = selectorView.findViewById<ImageView>(R.id.range_delete_iv)
                        val addButton = selectorView.findViewById<ImageView>(R.id.range_add_iv)
                        // Both buttons get listeners bound to the same selector view, so edits to
                        // its ranges go through that one view.
                        deleteButton.setOnClickListener(ClickDispatcher(12, selectorView))
                        addButton.setOnClickListener(ActionClickListener(11, selectorView))
                        selectorView.setUpperLimit(activity.totalPages)
                        val label = activity.getString(R.string.range_label)
                        selectorView.setLabelTextView(label)
                        activity.binding.optionsLayout.addView(selectorView)
                        val manager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        activity.binding.recyclerView.setLayoutManager(manager)
                        // Later range changes are reported to SelectorCallback; the initial ranges
                        // are read directly below instead of waiting for that callback.
                        selectorView.setOnPageRangeChanged(SelectorCallback(7, activity))
                        val list = selectorView.getPageRanges()
                        // The same list object is stored on the activity and passed to the adapter
                        // built next.
                        activity.pageRanges = list
                        val uri = activity.fileUri
                        val rangeAdapter: PageRangeAdapter?
                        if (uri != null) {
                            val password = activity.pdfPassword
                            rangeAdapter = PageRangeAdapter(list, activity, uri, password)
                        } else {
                            rangeAdapter = null
                        }
                        activity.binding.recyclerView.setAdapter(rangeAdapter)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // Undo shows only while history.undoStack is non-empty, and redo only while history.redoStack
            // is non-empty. Otherwise the button is GONE.
            2 -> {
                // The emitted value is ignored; the current history is read from the state, so any
                // emission simply refreshes both buttons.
                val rasmState = target as ManualSignState
                val activity = extra as ManualActivity
                val history = rasmState.history
                if ((history.undoStack as ArrayList<*>).size != 0) {
                    val view = activity.undoView
                    view.setVisibility(View.VISIBLE)
                } else {
                    val view = activity.undoView
                    view.setVisibility(View.GONE)
                }
                if ((history.redoStack as ArrayList<*>).size != 0) {
                    val view = activity.redoView
                    view.setVisibility(View.VISIBLE)
                } else {
                    val view = activity.redoView
                    view.setVisibility(View.GONE)
                }
                return Unit
            }
            3 -> {
                val list = value as List<StampAsset>
                val activity = target as StampMakerActivity
                val layout = extra as TabLayout
                // The full asset list is stored on the activity before the tabs are rebuilt and a
                // tab is selected.
                activity.stampsByCategory = list
                val categories = ArrayList<String>(list.size)
                for (asset in list) {
                    categories.add(asset.category)
                }
                // distinct keeps first-seen order, so categories [pen, seal, pen] produce two
                // tabs, pen then seal.
                val uniqueCategories = categories.distinct()
                layout.removeAllTabs()
                for (category in uniqueCategories) {
                    val tab = layout.newTab()
                    var label = category
                    // Only the first character is uppercased with Locale.ROOT, so seal becomes
                    // Seal; an empty category keeps an empty label instead of failing on
                    // category[0].
                    if (category.length > 0) {
                        val first = category[0].toString()
                        val upper = first.uppercase(Locale.ROOT)
                        label = upper + category.substring(1)
                    }
                    tab.setText(label)
                    // Tabs are added with setSelected false, so no tab is selected until the
                    // single selection made after the listener is attached.
                    layout.addTab(tab, false)
                }
                tabListener?.let { layout.removeOnTabSelectedListener(it) }
                val listener = StampCategoryTabListener(activity)
                tabListener = listener
                // Replaces the listener registered by an earlier emission.
                layout.addOnTabSelectedListener(listener)
                if (uniqueCategories.isNotEmpty()) {
                    // Selecting tab 0 after registration lets the new listener receive that
                    // selection; with no categories nothing is selected.
                    layout.selectTab(layout.getTabAt(0), true)
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 to 3 treats the value as a Typeface and applies it both to
                // the stamp view's text and to the extra TextView.
                val typeface = value as Typeface
                val activity = target as StampMakerActivity
                val view = activity.stampView
                view.setTextFont(typeface)
                (extra as TextView).setTypeface(typeface)
                return Unit
            }
        }
    }
}
