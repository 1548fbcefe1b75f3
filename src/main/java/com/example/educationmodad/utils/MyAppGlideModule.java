package com.example.educationmodad.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * App Glide module; the annotation processor generates GlideApp from it.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
