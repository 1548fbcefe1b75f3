/*
 * Stand-in written for this project. Replaces RichText (com.zzhoujay.richtext), which no registry
 * serves here. Holds only the member the app calls: recycle().
 */
package com.zzhoujay.richtext;

/** The app renders no rich text through this library, so no cache or image is ever held. */
public class RichText {

    /** Nothing is kept between renders, so there is nothing to free. */
    public static void recycle() {
    }
}
