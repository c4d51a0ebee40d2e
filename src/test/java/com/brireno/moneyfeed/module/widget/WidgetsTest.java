/*
 * Checks two widgets under Robolectric. The first is the verification-code button's countdown,
 * advanced by idling the main looper for set times. The second is a ViewPager subclass that
 * ignores swipes until scrolling is switched on, driven by synthetic touch events.
 */
package com.brireno.moneyfeed.module.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void codeButtonCountsDownThenResets() {
        Button button = new Button(context);
        // A 3000 ms countdown ticking every 1000 ms: after the first tick the label shows 2 or 3
        // seconds and the button is not clickable. 3100 ms later it has finished, restoring the
        // label and clickability.
        new TimeCountButton(3000, 1000, button).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.getText().toString().matches("重新发送[23]s"));
        assertFalse(button.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("重新获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    private static void swipe(View pager) {
        // A left drag from x 280 to x 30 in ten 25-pixel steps over 110 ms, enough on the
        // 300-pixel-wide pager to turn one page. The 500 ms idle lets the settling scroll finish.
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 280, 100, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 280 - i * 25, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 30, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void pagerIgnoresSwipesUntilScrollIsOn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NoScrollViewPager pager = new NoScrollViewPager(host);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        host.setContentView(pager, new ViewGroup.LayoutParams(300, 200));
        shadowOf(Looper.getMainLooper()).idle();
        swipe(pager);
        // Until setScroll(true), the same swipe leaves the pager on page 0.
        assertEquals(0, pager.getCurrentItem());
        pager.setScroll(true);
        swipe(pager);
        assertEquals(1, pager.getCurrentItem());
    }
}
