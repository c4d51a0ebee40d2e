/*
 * Replacement for the marquee view library (com.gongwen.marqueen), which no registry serves: a
 * small working one written from this project's calls. It flips one TextView per item.
 */
package com.gongwen.marqueen.util;

public interface OnItemClickListener<V, D> {

    void onItemClickListener(V view, D data, int position);
}
