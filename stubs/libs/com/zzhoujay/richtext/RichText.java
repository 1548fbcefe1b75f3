/*
 * Stand-in written for this project. Replaces RichText (com.zzhoujay.richtext), which no registry
 * serves here. Holds only the members the app calls.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/** Renders HTML into a TextView with android.text.Html (links clickable; images not loaded). */
public class RichText {

    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** This stand-in keeps no image cache, so there is no cache folder to set. */
    public static void initCacheDir(Context context) {
    }

    /** This stand-in keeps no images or cache between renders, so there is nothing to free. */
    public static void recycle() {
    }
}
