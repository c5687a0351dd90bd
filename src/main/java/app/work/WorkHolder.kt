// catchImpl is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.work

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import com.airbnb.lottie.value.LottieFrameInfo
import androidx.emoji2.text.EmojiCompat
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl
import androidx.appcompat.R.styleable as Styleable
import androidx.core.util.Preconditions
import androidx.collection.ArrayMap
import androidx.core.util.Pair
import app.document.db.EntityInsertAdapter
import app.util.AppHelpers
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import app.pdf2.ImageUtils
import androidx.camera.core.impl.Quirk as AppService
import androidx.camera.core.impl.Quirks as ServiceLocator
import items.SizedItem
import limits.BatchLimits
import androidx.lifecycle.LiveData
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.DependencyDao
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao
import com.permissionx.guolindev.request.PermissionBuilder as PermissionRequest
import com.permissionx.guolindev.request.ChainTask as RequestTask
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import edit.AnnotationAction
import util3.MultiClassKey
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.wrapper.TaggedWrapper
import pdf.annotation.PdfAnnotationManager
import java.io.File
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Stack
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Matcher

/**
 * Multi-purpose holder: [kind] selects which role the instance plays and
 * how [target] and [value] are interpreted.
 */
class WorkHolder : OnApplyWindowInsetsListener, DependencyDao, PreferenceDao, AnnotationAction, Flow<Any?> {
    val kind: Int
    /**
     * Decides which constructor filled target and value, so every method's casts depend on it;
     * equals, hashCode and toString branch on it, and only kind 18 gets pair semantics.
     */
    @JvmField
    var target: Any? = null
    @JvmField
    var value: Any? = null

    constructor(kind: Int, target: Any?, value: Any?) {
        this.kind = kind
        this.target = target
        this.value = value
    }

    /**
     * Guards against a suspending transaction first, then inserts through the adapter in value.
     * setTransactionSuccessful is reached only when insert does not throw, so a failed insert is
     * not committed when endTransaction runs in finally.
     */
    override fun insertDependency(dependency: Dependency) {
        val database = target as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (value as EntityInsertAdapter).insert(dependency)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun showWarning() {
        // Shows a toast of a string resource, using the context of the annotation manager's view
        // held in value.
        ImageUtils.showToast((value as PdfAnnotationManager).view.context, 2131952446)
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // catchImpl sends upstream items to the collector and returns the upstream failure, or
        // null when upstream completed normally. Only a non-null failure runs the handler in
        // value, which gets the same collector and can emit fallback items.
        val error = (target as Flow<Any?>).catchImpl(collector)
        if (error != null) {
            (value as suspend (FlowCollector<Any?>, Throwable) -> Unit)(collector, error)
        }
    }

    override fun applyAnnotation(f: RectF) {
        // Builds an annotation for the manager's current page from the name in target and inserts
        // it. The helper's page data is then refreshed before the view redraws region f, so the
        // redraw sees the new annotation.
        val pdfAnnotationManager = value as PdfAnnotationManager
        val pdfAnnotationHelper = pdfAnnotationManager.view.annotationHelper
        pdfAnnotationHelper.insertAnnotation(pdfAnnotationHelper.createAnnotation(pdfAnnotationManager.pageIndex, target as String), pdfAnnotationManager.pageIndex)
        pdfAnnotationManager.view.annotationHelper.refreshPage(pdfAnnotationManager.pageIndex)
        pdfAnnotationManager.view.refreshPage(pdfAnnotationManager.pageIndex, f)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Insets go to the ViewPager itself first, and if it consumed them the children are never
        // asked.
        val applied = ViewCompat.onApplyWindowInsets(view, insets)
        if(applied.isConsumed) return applied

        val left = applied.systemWindowInsetLeft
        // The Rect in target is reused on every call and starts each pass at the pager's own
        // system insets.
        val rect = target as Rect
        rect.left = left
        rect.top = applied.systemWindowInsetTop
        rect.right = applied.systemWindowInsetRight
        rect.bottom = applied.systemWindowInsetBottom

        // Shrink the shared rect to the smallest insets any child reports
        val viewPager = value as ViewPager
        for(i in 0 until viewPager.childCount) {
            // Each child gets the same unconsumed insets, so a child that consumes them does not
            // change what its siblings see. For example, with a top inset of 48 and one child
            // returning top 0, rect.top ends at 0.
            val childInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.systemWindowInsetLeft, rect.left)
            rect.top = Math.min(childInsets.systemWindowInsetTop, rect.top)
            rect.right = Math.min(childInsets.systemWindowInsetRight, rect.right)
            rect.bottom = Math.min(childInsets.systemWindowInsetBottom, rect.bottom)
        }
        // Returns the pager's insets with the per-side minimums over all children swapped in.
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun getDependentWorkIds(id: String): List<String> {
        // The query comes from Room's shared pool and is released in finally after the cursor
        // closes, on success and on failure alike.
        val query = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        if(id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }

        val database = target as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()

        val cursor = androidx.room.util.query(database, query, false)
        try {
            // The list is sized to the cursor's row count up front, and a NULL work_spec_id is
            // kept as a null entry, not skipped.
            val list = ArrayList<String?>(cursor.count)
            while(cursor.moveToNext()) {
                list.add(if(cursor.isNull(0)) null else cursor.getString(0))
            }
            return list as List<String>
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Returns null both when no row has this key and when the row's long_value is NULL.
     */
    override fun getLongValue(key: String): Long? {
        val query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        query.bindString(1, key)

        val database = target as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()

        val cursor = androidx.room.util.query(database, query, false)
        try {
            if(cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0)
            } else {
                return null
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun hasCompletedAllPrerequisites(id: String): Boolean {
        // The SQL yields 1 when this work has no prerequisite whose workspec state is anything
        // other than 2, including when it has no prerequisites at all.
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1)
        if(id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }

        val database = target as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()

        val cursor = androidx.room.util.query(database, query, false)
        try {
            // With no result row the method falls through and returns false after cleanup.
            if(cursor.moveToFirst()) return cursor.getInt(0) != 0
        } finally {
            cursor.close()
            query.release()
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        when (kind) {
            18 -> {
                if (other is Pair<*, *>) {
                    // A kind 18 holder equals a Pair whose first matches target and whose second
                    // matches value, with null equal to null. For kind 18, any other type gives
                    // false.
                    return other.first == target as String? && other.second == value as String?
                }
            }
            else -> return super.equals(other)
        }
        return false
    }

    override fun insertPreference(preference: Preference) {
        // Same transaction pattern as insertDependency: without setTransactionSuccessful the
        // insert is rolled back in endTransaction.
        val database = target as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (value as EntityInsertAdapter).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun hasDependents(id: String): Boolean {
        // True once at least one dependency row names this id as its prerequisite.
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?", 1)
        if(id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }

        val database = target as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()

        val cursor = androidx.room.util.query(database, query, false)
        try {
            if(cursor.moveToFirst()) return cursor.getInt(0) != 0
        } finally {
            cursor.close()
            query.release()
        }
        return false
    }

    override fun getPrerequisites(id: String): List<String> {
        val query = RoomSQLiteQuery.acquire("SELECT prerequisite_id FROM dependency WHERE work_spec_id=?", 1)
        query.bindString(1, id)

        val database = target as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()

        val cursor = androidx.room.util.query(database, query, false)
        try {
            val list = ArrayList<String>(cursor.count)
            while(cursor.moveToNext()) {
                // Read without a null check, so every prerequisite_id is taken as a string.
                list.add(cursor.getString(0))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun getObservableLongValue(key: String): LiveData<Long?> {
        val query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        query.bindString(1, key)
        val database = target as WorkDatabase_Impl
        // Room re-runs the lambda whenever the Preference table is invalidated while the LiveData
        // is observed. The same bound query object is reused for every run.
        return database.invalidationTracker.createLiveData(arrayOf("Preference"), false) {
            val cursor = androidx.room.util.query(database, query, false)
            try {
                if(cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
            } finally {
                cursor.close()
            }
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            // XOR of the two string hashes, with null counted as 0, so equal pairs hash alike. For
            // example, ("a", "a") hashes to 0.
            18 -> ((target as String?)?.hashCode() ?: 0) xor ((value as String?)?.hashCode() ?: 0)
            else -> super.hashCode()
        }
    }

    fun getVolleyCacheDir(): File {
        // The first call builds the "volley" File under the context's cache dir and stores it in
        // target, and later calls return that same File. No directory is created on disk here.
        if(target as File? == null) {
            target = File((value as Context).cacheDir, "volley")
        }

        return target as File
    }

    fun getCount(): Int {
        // Number of entries in the list held in target, as for the list-based kinds such as 11 and
        // 17.
        return (target as ArrayList<*>).size
    }

    fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        // Passes the listener through the emoji helper, which may wrap it for emoji-aware editing.
        return (value as EmojiEditTextHelper).getKeyListener(listener)
    }

    fun obtainResult(frameInfo: LottieFrameInfo<Any?>): Any? {
        // Same result for every frame: the value given to the kind 0 constructor, or null for
        // kinds that default to a fresh LottieFrameInfo.
        return value
    }

    fun populate(startFrame: Float, endFrame: Float, startValue: Any?, endValue: Any?, linearProgress: Float, interpolatedProgress: Float, overallProgress: Float): Any? {
        // One LottieFrameInfo is overwritten on every call, so a caller must not keep it across calls.
        // obtainResult ignores it and returns value.
        val frameInfo = target as LottieFrameInfo<Any?>
        frameInfo.set(startFrame, endFrame, startValue, endValue, linearProgress, interpolatedProgress, overallProgress)
        return obtainResult(frameInfo)
    }

    fun readAttributes(set: AttributeSet?, defStyleAttr: Int) {
        // Attribute index 14 is read only when the XML or style sets it; otherwise emoji support
        // stays enabled. The TypedArray is recycled in finally before setEmojiEnabled runs, so a
        // read failure still frees it.
        val array = (target as EditText).context.obtainStyledAttributes(set, Styleable.AppCompatTextView, defStyleAttr, 0)
        var enabled = true
        try {
            if(array.hasValue(14)) {
                enabled = array.getBoolean(14, true)
            }
        } finally {
            array.recycle()
        }
        setEmojiEnabled(enabled)
    }

    fun wrapInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? {
        // A null connection is returned as is, but a non-null connection requires a non-null
        // EditorInfo because of the !! below.
        if(connection == null) return null
        return (value as EmojiEditTextHelper).onCreateInputConnection(connection, info!!)
    }

    // Drops the oldest entries from the longer list until the new item fits under the size limit
    fun addToBatch(list: ArrayList<SizedItem>, item: SizedItem) {
        // The total of both lists is summed again on every pass because each pass removes one
        // entry. Ties remove from target's list. If both lists empty and the item alone still
        // exceeds BatchLimits.MAX_SIZE, the method returns without adding it.
        while (true) {
            val first = target as ArrayList<SizedItem>
            var size = 0L

            for(entry in first) {
                size += entry.size.toLong()
            }

            val second = value as ArrayList<SizedItem>
            for(entry in second) {
                size += entry.size.toLong()
            }

            if(size + item.size <= BatchLimits.MAX_SIZE) {
                // The item goes into the list argument, which may be either of the held lists or a
                // separate one.
                list += item
                return
            }
            if(first.size == 0 && second.size == 0) return
            if(first.size >= second.size) first.removeAt(0)
            else second.removeAt(0)
        }
    }

    fun cacheList(firstClass: Class<*>, secondClass: Class<*>, thirdClass: Class<*>, list: List<*>) {
        // Locking on the map itself makes concurrent puts happen one at a time. A second put for
        // the same three classes replaces the earlier list.
        synchronized(value as ArrayMap<MultiClassKey, List<*>>) {
            (value as ArrayMap<MultiClassKey, List<*>>).put(MultiClassKey(firstClass, secondClass, thirdClass), list)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Null parts print as "null", so an empty kind 18 holder shows "Pair{null null}".
            18 -> "Pair{" + (target as String?) + " " + (value as String?) + "}"
            else -> super.toString()
        }
    }

    fun setEmojiEnabled(enabled: Boolean) {
        // Nothing happens when the flag already matches; when enabling, the current load state is
        // applied to the EditText right away.
        (value as EmojiEditTextHelper).setEnabled(enabled)
    }

    fun showDialog(list: List<String>, message: String, positiveText: String, negativeText: String?) {
        (target as PermissionRequest).showHandlePermissionDialog(value as RequestTask, false, list, message, positiveText, negativeText)
    }

    constructor(database: WorkDatabase_Impl, i: Int) {
        kind = i
        target = database
        // Kind 5 builds its insert adapter with mode 2, and every other kind gets mode 1.
        value = EntityInsertAdapter(database, if(i == 5) 2 else 1)
    }

    constructor(pb: PermissionRequest, task: RequestTask?) {
        kind = 6
        target = pb
        value = task
    }

    constructor(database: RoomDatabase) {
        kind = 15
        target = database
        // Set membership goes by reference identity, not equals, so two equal but distinct objects
        // are both kept.
        value = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                target = AtomicReference<Any?>()
                value = ArrayMap<Any?, Any?>()
            }
            11 -> {
                target = ArrayList<Any?>()
                value = ArrayList<Any?>()
            }
            17 -> {
                target = ArrayList<Any?>()
                value = Stack<Any?>()
            }
            // Kind 18 leaves target and value null until they are assigned through the fields.
            18 -> {}
            else -> {
                // Any kind not listed gets a fresh LottieFrameInfo and a null value.
                target = LottieFrameInfo<Any?>()
                value = null
            }
        }
    }

    constructor(frameValue: Any?) {
        kind = 0
        // Kind 0 pairs a reusable frame record with the fixed result returned by obtainResult.
        target = LottieFrameInfo<Any?>()
        value = frameValue
    }

    constructor(editText: EditText) {
        kind = 16
        target = editText
        // The emoji helper is bound to the same EditText that target holds.
        value = EmojiEditTextHelper(editText)
    }

    constructor(tag: String?) {
        kind = 2
        // Looks up the AppService entry in the shared ServiceLocator instance and casts it. The
        // tag is wrapped with marker 1.
        target = ServiceLocator.instance.get(AppService::class.java) as AppService
        value = TaggedWrapper(1, tag)
    }

    constructor(context: Context?) {
        kind = 3
        value = context
        // Left null so getVolleyCacheDir builds and caches the File on first use.
        target = null
    }

    constructor(manager: PdfAnnotationManager?, name: String?) {
        kind = 7
        // Parameters are stored crosswise: the manager goes into value and the name into target,
        // matching how applyAnnotation and showWarning read them.
        value = manager
        target = name
    }

    constructor(matcher: Matcher?, text: String?) {
        kind = 8
        // Only the matcher is stored, and text is not kept in either field.
        target = matcher
    }

    constructor(viewPager: ViewPager?) {
        kind = 1
        value = viewPager
        // A fresh Rect owned by this holder is overwritten on each insets pass.
        target = Rect()
    }
}
