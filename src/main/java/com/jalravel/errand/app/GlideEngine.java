/*
 * Singleton image engine that loads images for the EasyPhotos library through Glide. The load
 * methods are asynchronous and bind the result to an ImageView through the given context, while
 * getCacheBitmap decodes synchronously.
 */
package com.jalravel.errand.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * {@link ImageEngine} 的Glide实现
 *
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance = null;

    private GlideEngine() {
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * inner check stops two racing threads from both constructing one.
     */
    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception {
        // submit(width, height) decodes at the requested size and get blocks until done. Glide
        // rejects this call on the main thread, and load failures surface as exceptions from get.
        return Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get();
    }

    /**
     * loadGif and loadPhoto cross-fade the image in; loadGifAsBitmap sets it without a transition.
     */
    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri uri, @NonNull final ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull final ImageView imageView) {

        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        // Loading a GIF as a bitmap shows only its first frame.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(imageView);
    }
}
