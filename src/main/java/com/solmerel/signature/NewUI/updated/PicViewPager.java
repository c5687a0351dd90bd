/*
 * A ViewPager whose paging can be switched off through the public swipeDisabled flag; while it is
 * set, the pager neither takes touches from its children nor handles touches itself.
 */
package com.solmerel.signature.NewUI.updated;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PicViewPager extends ViewPager {
    public boolean swipeDisabled = false;

    public PicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeDisabled) return false;
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException unused) {
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return !this.swipeDisabled && super.onTouchEvent(ev);
    }
}
