// Stand-in for com.luck.picture.lib.config.PictureMimeType (library PictureSelector 2.x): the
// media kind passed to openGallery.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
