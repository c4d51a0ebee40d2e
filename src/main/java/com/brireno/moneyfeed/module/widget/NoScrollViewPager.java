/*
 * ViewPager whose swipe paging can be switched on and off. With scrolling off, it does not
 * intercept touches, so child views still receive them. It also does not handle them itself, yet
 * reports them as consumed. Page changes made through the ViewPager API are not affected by the
 * flag.
 */
package com.brireno.moneyfeed.module.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    /**
     * Defaults to false, so swipe paging is off until setScroll(true) is called.
     */
    private boolean isScroll;

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) { //事件拦截分发

        return super.dispatchTouchEvent(ev); // 接着调用，抵达 onInterceptTouchEvent
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isScroll) {
            return super.onInterceptTouchEvent(event); //父类默认的事件拦截处理
        } else {
            return false;  //不进行事件拦截
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isScroll) {
            return super.onTouchEvent(event); //父类默认的事件处理
        } else {
            // Consuming the event without passing it to ViewPager blocks the swipe and keeps the
            // event from bubbling to parent views.
            return true;
        }
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public void setScroll(boolean flag) {
        isScroll = flag;
    }

}
