package com.example.educationmodad.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads into the ImageView given to attach: attach(view).loadRectangleWithNull(path, context).
 */
public class GlideUtil {

    private ImageView imageView;

    public GlideUtil attach(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    /**
     * A local file or URL, cropped to fill the view.
     */
    public void loadRectangleWithNull(String path, Context context) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }

    /**
     * An animated gif, e.g. "file:///android_asset/playing.gif".
     */
    public void injectGifImage(String url) {
        Glide.with(imageView).asGif().load(url).into(imageView);
    }
}
