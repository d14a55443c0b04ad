/*
 * Displays an image from a path, a Bitmap or a Drawable in an ImageView through Glide, with
 * DiskCacheStrategy.ALL on each request. The static overloads take the application context from
 * AppHolder, so their requests follow the application rather than an activity or fragment
 * lifecycle.
 */
package com.mireria.speedup.captain.base.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.base.utils.utilcode.util.RegexReplacer;

public final class ImageLoader {
    public static final ImageLoader INSTANCE;

    public final void loadImage(Context context, ImageView imageView, String path) {
        // asDrawable decodes the loaded source into a Drawable before it is shown.
        RequestBuilder<?> builder = Glide.with(context).asDrawable();
        builder.load(path);
        // DiskCacheStrategy.ALL caches both the original data and the transformed result on disk.
        builder.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadImage(ImageView imageView, String path) {
        // The application context is used so the caller does not need one; the call then runs
        // through the instance overload.
        Context context = AppHolder.Companion.getApp().getApplicationContext();
        INSTANCE.loadImage(context, imageView, path);
    }

    public final void loadBitmap(ImageView imageView, Bitmap bitmap) {
        RequestBuilder<?> builder = Glide.with(AppHolder.Companion.
                getApp().getApplicationContext()).load(bitmap);
        builder.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadDrawable(ImageView imageView, Drawable drawable) {
        (new StringBuilder()).append("brzenywvfwak").append((new RegexReplacer()).replaceAll2("sswnsyrerfmts", "wcspqynpgyghztlwgwg", "brbqn")).toString();
        RequestBuilder<?> builder = Glide.with(AppHolder.Companion.
                getApp().getApplicationContext()).load(drawable);
        builder.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    private ImageLoader() {
    }

    static {
        ImageLoader instance = new ImageLoader();
        INSTANCE = instance;
    }
}
