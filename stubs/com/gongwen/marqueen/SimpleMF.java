/*
 * Replacement for the marquee view library (com.gongwen.marqueen), which no registry serves: a
 * small working one written from this project's calls. It flips one TextView per item.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Makes one single-line TextView for each item. */
public class SimpleMF<T> {

    private final Context context;
    final List<T> data = new ArrayList<>();
    final List<TextView> views = new ArrayList<>();

    public SimpleMF(Context context) {
        this.context = context;
    }

    public void setData(List<T> items) {
        data.clear();
        views.clear();
        data.addAll(items);
        for (T item : items) {
            TextView view = new TextView(context);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setText(String.valueOf(item));
            views.add(view);
        }
    }
}
