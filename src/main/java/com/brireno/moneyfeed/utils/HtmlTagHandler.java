/*
 * Html.fromHtml calls handleTag for tags it does not know. This handler records where a bluefont
 * tag opens and spans blue over the text added until it closes.
 */
package com.brireno.moneyfeed.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

/**
 * Shows the text inside &lt;bluefont&gt; in blue.
 */
public class HtmlTagHandler implements Html.TagHandler {

    private static final String TAG_BLUE_FONT = "bluefont";

    private int start;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!TAG_BLUE_FONT.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            start = output.length();
        } else if (output.length() > start) {
            output.setSpan(new ForegroundColorSpan(Color.BLUE), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
