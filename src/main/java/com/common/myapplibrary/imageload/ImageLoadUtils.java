package com.common.myapplibrary.imageload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. Resources are handed to Glide as drawables, so Glide never needs
 * the appcompat resource loader (absent from this build) to decode them.
 */
public class ImageLoadUtils {

    /**
     * Loads url into the view, showing placeholder while loading and when the load fails.
     */
    public static void showImageView(Context context, int placeholder, String url, ImageView imageView) {
        // The same drawable serves as both placeholder and error image. A missing resource throws
        // here, before Glide starts.
        Drawable holder = context.getDrawable(placeholder);
        // With an Activity context, Glide ties the request to that activity's lifecycle.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(holder).error(holder))
                .into(imageView);
    }

    /**
     * Loads a drawable resource into the view.
     */
    public static void showImageViewBlur(Context context, int res, ImageView imageView) {
        // The drawable is resolved on the calling thread before Glide receives it.
        Glide.with(context).load(context.getDrawable(res)).into(imageView);
    }
}
