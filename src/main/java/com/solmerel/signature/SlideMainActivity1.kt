/*
 * Shows a second three-page onboarding pager with dot indicators, an animated image, a small
 * native ad and a next button handled by ActionClickListener(13, this). onCreate asks
 * AdPreferences to load the SLIDER_AD slot unless its state is already Ready. It observes
 * AdPreferences.adState with an AdLoadCallback given the banner view, and onDestroy releases the
 * slot. Page selection rebuilds the dots, animates the image toward a right or left target, and
 * hides it on the last page. layouts must be set before updateDots and the adapter read it.
 */
package com.solmerel.signature

import ads.AdPreferences
import ads.AdState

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

import com.i2hammad.admanagekit.admob.NativeBannerSmall

import app.dialogs.ActionClickListener

import androidx.activity.enableEdgeToEdge

import graphics.AdLoadCallback
import insets.InsetsListener

import app.HostActivity

import androidx.core.view.ViewCompat

class SlideMainActivity1 : HostActivity() {
    @JvmField
    var viewPager: ViewPager? = null
    @JvmField
    var pagerAdapter: SecondSlidePagerAdapter? = null
    @JvmField
    var dotsLayout: LinearLayout? = null
    lateinit var dots: Array<TextView?>
    lateinit var imageView: ImageView
    @JvmField
    var nextButton: Button? = null
    lateinit var layouts: IntArray

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContentView(R.layout.activity_slide_main1)
        // Applies InsetsListener(1) to the root llMain1 view.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.llMain1), InsetsListener(1))
        viewPager = findViewById(R.id.view_pager)
        dotsLayout = findViewById<LinearLayout>(R.id.layoutDots)
        nextButton = findViewById(R.id.btn_next)
        imageView = this.findViewById(R.id.image_slide)
        var smallBanner = findViewById<NativeBannerSmall>(R.id.native_ad_container)

        // A missing state is not Ready either, so a slot never requested also triggers a load.
        val state = AdPreferences.states["SLIDER_AD"]
        if (state?.state !is AdState.Ready) {
            AdPreferences.loadAd(this, "SLIDER_AD")
        }

        // Ad state changes go to AdLoadCallback, which receives the small banner at tag position
        // 0.
        AdPreferences.adState.observe(this,
            AdLoadCallback(
                tagPos = 0,
                nativBannShow = smallBanner
            )
        )

        // layouts of all welcome sliders add all layouts in array
        layouts = intArrayOf(
            R.layout.slide_4,
            R.layout.slide_2_alt,
            R.layout.slide_3
        )
        // adding bottom dots
        updateDots(START_INDEX)
        pagerAdapter = SecondSlidePagerAdapter()
        viewPager!!.adapter = pagerAdapter
        // Start offset; slideImageOut at the end of onCreate animates from here.
        imageView.translationX = 200f


        viewPager!!.addOnPageChangeListener(pageChangeListener)
        nextButton!!.setOnClickListener(
            ActionClickListener(13, this)
        )
        slideImageOut()
    }

    /**
     * Rebuilds every dot, colouring all with the inactive colour at index currentPage and the
     * current one with the active colour. Both arrays need layouts.size entries.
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
        // Skipped when layouts is empty, avoiding an index error.
        if (dots.isNotEmpty()) dots[currentPage]!!.setTextColor(dotsActive[currentPage])
    }

    /**
     * Animates over 500 ms to half the screen width minus 100 px. On a 1080 px screen the target
     * is 540 - 100 = 440.
     */
    fun slideImageOut() {
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()
        imageView.animate()
            .translationX(screenWidth - (screenWidth / 2) - 100)
            .setDuration(500)
            .start()
    }



    @JvmField
    val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        // SCROLL_STATE_SETTLING serves as the undecided marker. IDLE and DRAGGING serve as the two
        // direction values.
        var scrollDirection = ViewPager.SCROLL_STATE_SETTLING
        // Page 0 slides the image to the right target, and a middle page slides it left. The last
        // page hides the image and relabels the button.
        override fun onPageSelected(position: Int) {
            updateDots(position)

            if (position == layouts.size - 1) {
                nextButton!!.text = getString(R.string.start)
                nextButton!!.visibility = View.VISIBLE
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                nextButton!!.text = getString(R.string.next)
                if (position == 0) {
                    slideImageOut()
                } else {
                    // The left target mirrors slideImageOut: on a 1080 px screen it is 540 - 1080
                    // + 100 = -440.
                    val screenWidth = resources.displayMetrics.widthPixels.toFloat()
                    imageView.animate()
                        .translationX(screenWidth / 2 - screenWidth + 100)
                        .setDuration(500)
                        .start()
                }
            }

        }

        // Trace: offsetPixels 0 gives remaining 1.0, so the direction is IDLE. Any offset of 1 px
        // or more gives 0 or less, so it is DRAGGING.
        override fun onPageScrolled(pos: Int, offset: Float, offsetPixels: Int) {
            val TAG = "TAG"
            // the direction is decided once, on the first scroll callback
            if (scrollDirection == ViewPager.SCROLL_STATE_SETTLING) {
                val pixels = offsetPixels.toFloat()
                Log.e(TAG, "setScrollingDirection right: $pixels")
                val remaining = (1 - pixels).toDouble()
                if (remaining >= 0.5) {
                    scrollDirection = ViewPager.SCROLL_STATE_IDLE
                } else if (remaining <= 0.5) {
                    scrollDirection = ViewPager.SCROLL_STATE_DRAGGING
                }
            }

        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                viewPager!!.currentItem
            }
        }

    }


    /**
     * One inflated view per entry in layouts, used as its own page key, with the same identity
     * check as the first slider.
     */
    inner class SecondSlidePagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return layouts.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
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

    /**
     * Pairs with the SLIDER_AD load in onCreate and releases that slot when the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdPreferences.release("SLIDER_AD")
    }

    companion object {
        /**
         * Page whose dots are drawn before the adapter is set.
         */
        const val START_INDEX = 0

    }


}
