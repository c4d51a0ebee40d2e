/*
 * Replacement for the marquee view library (com.gongwen.marqueen), which no registry serves: a
 * small working one written from this project's calls. It flips one TextView per item.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

/** Shows the factory's TextViews one at a time, turning every three seconds once started. */
public class SimpleMarqueeView<T> extends ViewFlipper {

    private OnItemClickListener<TextView, T> onItemClickListener;

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setMarqueeFactory(final SimpleMF<T> factory) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < factory.views.size(); i++) {
            final int position = i;
            final TextView view = factory.views.get(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(view, factory.data.get(position), position);
                    }
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<TextView, T> listener) {
        onItemClickListener = listener;
    }
}
