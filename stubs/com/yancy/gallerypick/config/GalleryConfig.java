// Stand-in for com.yancy.gallerypick.config.GalleryConfig (library GalleryPick): the picker
// settings, made with GalleryConfig.Builder.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.ArrayList;

/**
 * The isShowCamera and imageLoader values are stored but have no getter, so nothing reads them in
 * this stub, unlike GalleryPick, where they add a camera entry to the picker grid and load its
 * thumbnails.
 */
public class GalleryConfig {
    private ImageLoader imageLoader;
    private IHandlerCallBack iHandlerCallBack;
    private String provider;
    private ArrayList<String> pathList = new ArrayList<>();
    private boolean multiSelect;
    private int maxSize = 9;
    private boolean crop;
    private boolean isOpenCamera;
    private boolean isShowCamera;
    private String filePath = "/Gallery/Pictures";

    public IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    public String getProvider() {
        return provider;
    }

    public ArrayList<String> getPathList() {
        return pathList;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isCrop() {
        return crop;
    }

    public boolean isOpenCamera() {
        return isOpenCamera;
    }

    public String getFilePath() {
        return filePath;
    }

    public static class Builder {
        private final GalleryConfig config = new GalleryConfig();

        public Builder imageLoader(ImageLoader imageLoader) {
            config.imageLoader = imageLoader;
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            config.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder provider(String provider) {
            config.provider = provider;
            return this;
        }

        public Builder pathList(ArrayList<String> pathList) {
            config.pathList = pathList == null ? new ArrayList<String>() : new ArrayList<>(pathList);
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            config.multiSelect = multiSelect;
            config.maxSize = maxSize;
            return this;
        }

        public Builder crop(boolean crop) {
            config.crop = crop;
            return this;
        }

        public Builder isOpenCamera(boolean isOpenCamera) {
            config.isOpenCamera = isOpenCamera;
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            config.isShowCamera = isShowCamera;
            return this;
        }

        public Builder filePath(String filePath) {
            config.filePath = filePath;
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
