/*
 * Stand-in written for this project. Replaces the image engine interface of MNImageBrowser
 * (com.maning.imagebrowserlibrary), which no registry serves here. Holds only what the browser
 * stand-in needs from the app's engine.
 */
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.widget.ImageView;

/** Loads one image of the browser; the app supplies it (utils.GlideImageEngine). */
public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
