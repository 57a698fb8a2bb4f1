// Stand-in for com.luck.picture.lib.entity.LocalMedia (library PictureSelector 2.x): one picked
// item, its local file path.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
