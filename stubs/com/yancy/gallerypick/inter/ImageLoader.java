// Stand-in for com.yancy.gallerypick.inter.ImageLoader (library GalleryPick): the app's thumbnail
// loader, handed in through GalleryConfig.Builder.imageLoader.
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;

import com.yancy.gallerypick.widget.GalleryImageView;

public interface ImageLoader {
    void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height);

    void clearMemoryCache();
}
