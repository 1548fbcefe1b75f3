/*
 * Stand-in written for this project. Replaces the image loader of Banner 1.4
 * (com.youth.banner.loader), which no registry serves here. Holds only what the Banner stand-in
 * and the app's loader (utils.BannerGlideImageLoader) need.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
