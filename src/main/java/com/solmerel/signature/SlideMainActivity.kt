/*
 * Shows a three-page onboarding pager with dot indicators, a sliding image and a next button
 * handled by ClickDispatcher(14, this). onCreate must assign layouts before updateDots and the
 * adapter run, because both read it. The page listener rebuilds the dots on each selection and
 * labels the button start on the last page. It also nudges the image while scrolling, hides it
 * from the third page on, and snaps it to fixed offsets when scrolling stops. The inner adapter
 * inflates one view per entry in layouts.
 */
package com.solmerel.signature

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import androidx.viewpager.widget.PagerAdapter

import app.conversion.ClickDispatcher

import com.i2hammad.admanagekit.admob.NativeBannerMedium

import androidx.activity.enableEdgeToEdge

import insets.InsetsListener

import app.HostActivity

import androidx.core.view.ViewCompat

class SlideMainActivity : HostActivity() {
    @JvmField
    var viewPager: ViewPager? = null
    @JvmField
    var pagerAdapter: SlidePagerAdapter? = null
    @JvmField
    var dotsLayout: LinearLayout? = null
    lateinit var dots: Array<TextView?>
    lateinit var layouts: IntArray
    lateinit var imageView: ImageView
    @JvmField
    var nextButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContentView(R.layout.activity_slide_main)
        // Applies InsetsListener(0) to the root llMain view for edge-to-edge drawing.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.llMain), InsetsListener(0))
        viewPager = findViewById(R.id.view_pager)
        dotsLayout = findViewById<LinearLayout>(R.id.layoutDots)
        nextButton = findViewById(R.id.btn_next)
        imageView = findViewById(R.id.image_slide)
        var nativeBanner = findViewById<NativeBannerMedium>(R.id.native_ad_container)
        nativeBanner.a(this)
        // layouts of all welcome sliders add all layouts in array
        layouts = intArrayOf(
            R.layout.slide_1,
            R.layout.slide_2,
            R.layout.slide_3
        )

        // adding bottom dots
        updateDots(START_INDEX)

        pagerAdapter = SlidePagerAdapter()
        viewPager!!.adapter = pagerAdapter

        // The image starts 200 px right. The scroll-state listener snaps it back to this offset
        // whenever page 0 becomes idle.
        imageView.translationX = 200f

        viewPager!!.addOnPageChangeListener(pageChangeListener)


        nextButton!!.setOnClickListener(
            ClickDispatcher(14, this)
        )
    }

    /**
     * Rebuilds every dot from scratch. Each dot takes the inactive colour at index currentPage,
     * then that page's dot takes the active colour at the same index. Both colour arrays therefore
     * need at least layouts.size entries.
     */
    fun updateDots(currentPage: Int) {
        dots = arrayOfNulls(layouts.size)
        val dotsActive = resources.getIntArray(R.array.array_dot_active)
        val dotsInActive = resources.getIntArray(R.array.array_dot_inactive)

        dotsLayout!!.removeAllViews()
        for (i in dots.indices) {
            dots[i] = TextView(this)
            dots[i]!!.text = getString(R.string.dot_symbol)
            dots[i]!!.textSize = 30f
            dots[i]!!.letterSpacing = 0.1f
            dots[i]!!.setTextColor(dotsInActive[currentPage])
            dotsLayout!!.addView(dots[i])
        }
        // Guards an empty layouts array, where indexing currentPage would fail.
        if (dots.isNotEmpty()) dots[currentPage]!!.setTextColor(dotsActive[currentPage])
    }


    @JvmField
    val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            updateDots(position)
            // Matches only the last page, which is index 2 with three layouts.
            if (position == layouts.size - 1) {
                nextButton!!.visibility = View.VISIBLE
                nextButton!!.text = getString(R.string.start)
            } else {
                nextButton!!.text = getString(R.string.next)
            }
        }

        // arg1 is the page position and arg0 the offset fraction. The shift is tiny: offset 0.8
        // gives 0.4 px, and 0.3 gives -0.15 px.
        override fun onPageScrolled(arg1: Int, arg0: Float, arg2: Int) {
            val TAG = "TAG"
            Log.e(TAG, "onPageScrolled: $arg0")
            if(arg0>0.5f) {
                imageView.translationX = (arg0 * 0.5f)
            }
            if(arg0<=0.5f) {
                imageView.translationX = (-arg0 * 0.5f)
            }
            // The image is hidden once the scrolled position reaches the third page.
            if(arg1>=2){
                imageView.visibility = View.GONE
            }else{
                imageView.visibility = View.VISIBLE
            }
        }
        // When scrolling stops, page 0 puts the image at +200 px and page 1 at -200 px. Page 2
        // keeps its offset because the image is hidden there.
        override fun onPageScrollStateChanged(state: Int) {
            if(state == ViewPager.SCROLL_STATE_IDLE){
                when(viewPager!!.currentItem){
                    0 -> imageView.translationX = 200f
                    1 -> imageView.translationX = -200f
                }
            }
        }

    }


    /**
     * Each page's key is its own inflated view, so isViewFromObject compares by identity.
     */
    inner class SlidePagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return layouts.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflates without attaching, then adds the view to the container explicitly.
            val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = layoutInflater.inflate(layouts[position], container, false)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val view = `object` as View
            container.removeView(view)
        }
    }

    companion object {

        /**
         * Page whose dots are drawn before the adapter is set.
         */
        const val START_INDEX = 0
    }
}
