/*
 * Builds GalleryConfig objects for the gallerypick library in three variants. They are
 * multi-select with previously chosen paths, multi-select without them, and single-select with
 * optional crop and direct camera. The instance stores the latest Context in a static field; every
 * variant uses it for the provider authority (package name plus ".provider") and first calls
 * FilePathManager.CreateFilePath. All three variants show the camera button, store photos under
 * /catering/image and load thumbnails through the inner Glide-based loader.
 */
package com.common.myapplibrary.selectimage;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.myapplibrary.R;
import com.common.myapplibrary.utils.FilePathManager;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

import java.util.ArrayList;

public class SelectPicUtils {

    /**
     * Overwritten on every getInstance call; the builders read it, so getInstance must have been
     * called with a live Context before any initSelectPic call.
     */
    private static Context context;
    private static SelectPicUtils obj;

    private SelectPicUtils() {

    }

    public static SelectPicUtils getInstance(Context mContext){
        context = mContext;
        if(obj == null){
            obj = new SelectPicUtils();
        }

        return obj;
    }

    /*** 选择图片 ***/
    public GalleryConfig initSelectPic(ArrayList<String> paths,int maxCount, IHandlerCallBack iHandlerCallBack) {


        // Called first in every variant, before the config is built.
        FilePathManager.CreateFilePath();

        // pathList passes the already chosen paths so the gallery starts with them selected, and
        // multiSelect(true, maxCount) caps the total.
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider(context.getPackageName()+".provider")   // provider(必填)
                .pathList(paths)                         // 记录已选的图片
                .multiSelect(true, maxCount)             // 配置是否多选的同时 配置多选数量	(选填)  default 单选
                .isShowCamera(true)                  // 是否现实相机按钮  (选填)	default false
                .filePath("/catering/image")           // 图片存放路径(选填)
                .build();

        return galleryConfig;
    }


    /*** 选择图片 ***/
    public GalleryConfig initSelectPic(int maxCount,IHandlerCallBack iHandlerCallBack) {


        FilePathManager.CreateFilePath();

        // Same as the variant above but without pathList, so the gallery starts with nothing
        // selected.
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider(context.getPackageName()+".provider")   // provider(必填)
                .multiSelect(true, maxCount)             // 配置是否多选的同时 配置多选数量	(选填)  default 单选
                .isShowCamera(true)                  // 是否现实相机按钮  (选填)	default false
                .filePath("/catering/image")           // 图片存放路径(选填)
                .build();

        return galleryConfig;
    }

    /**
     * 选择图片
     *
     * @param isCrop      是否裁剪
     * @param isOpenCamera 开启拍照
     * @param iHandlerCallBack
     */
    public GalleryConfig initSelectPic(boolean isCrop, boolean isOpenCamera, IHandlerCallBack iHandlerCallBack) {

        FilePathManager.CreateFilePath();

        // multiSelect(false) makes this the single-pick variant, the only one of the three in
        // which the crop flag is set.
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider(context.getPackageName()+".provider")   // provider(必填)
                .multiSelect(false)             // 配置是否多选的同时 配置多选数量	(选填)  default 单选
                .crop(isCrop)             // 快捷开启裁剪功能，仅当单选 或直接开启相机时有效
                .isOpenCamera(isOpenCamera)    // 开启拍照功能  (选填)	 default false
                .isShowCamera(true)                  // 是否现实相机按钮  (选填)	default false
                .filePath("/catering/image")           // 图片存放路径(选填)
                .build();

        return galleryConfig;
    }

    /**
     * Adapts Glide to the gallery's ImageLoader interface; the width and height arguments are not
     * used.
     */
    private class GlideLoader implements ImageLoader {

        @Override
        public void displayImage(Activity activity, Context context, String path, GalleryImageView imageView, int width, int height) {
            // Thumbnails are center-cropped, loaded at high priority with a placeholder, and not
            // written to the disk cache.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.gallery_pick_photo)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(context).load(path).apply(options).into(imageView);
        }

        /**
         * Left empty, so this loader clears no memory cache.
         */
        @Override
        public void clearMemoryCache() {

        }
    }
}
