/*
 * Replacement for the banner carousel library (cece.com.bannerlib), which no registry serves: a
 * small working one written from this project's calls. It pages the given views inside the
 * RelativeLayout, with dots, turning by itself, and reports the tapped position.
 */
package cece.com.bannerlib;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cece.com.bannerlib.config.BannerBuilder;

import java.util.List;

public class RollViewPage {

    private static final long TURN_MILLIS = 3000;

    public static void build(final BannerBuilder builder) {
        final List<View> views = builder.banList;
        final ViewPager pager = new ViewPager(builder.context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (builder.onItemViewClickListener != null) {
                        builder.onItemViewClickListener.onItemClick(view, position);
                    }
                }
            });
        }
        if (builder.notInterceptTouch) {
            pager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        }
        builder.relativeLayout.addView(pager, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (builder.dotOptions.showDot) {
            addDots(builder, pager);
        }
        if (builder.circulationModeOptions.autoCirculation) {
            final Runnable turn = new Runnable() {
                @Override
                public void run() {
                    int next = pager.getCurrentItem() + 1;
                    if (next < views.size() || builder.circulationModeOptions.repeat) {
                        pager.setCurrentItem(next % views.size());
                        pager.postDelayed(this, TURN_MILLIS);
                    }
                }
            };
            pager.postDelayed(turn, TURN_MILLIS);
            pager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    pager.removeCallbacks(turn);
                }
            });
        }
    }

    /** One dot a page along the bottom, the current page's white, the others grey. */
    private static void addDots(BannerBuilder builder, ViewPager pager) {
        final LinearLayout dots = new LinearLayout(builder.context);
        int size = builder.dotOptions.dotSize;
        for (int i = 0; i < builder.banList.size(); i++) {
            View dot = new View(builder.context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == 0 ? Color.WHITE : Color.GRAY);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, size);
            dots.addView(dot, params);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (builder.dotOptions.mode == Mode.middle) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        builder.relativeLayout.addView(dots, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.getChildCount(); i++) {
                    ((GradientDrawable) dots.getChildAt(i).getBackground()).setColor(i == position ? Color.WHITE : Color.GRAY);
                }
            }
        });
    }
}
