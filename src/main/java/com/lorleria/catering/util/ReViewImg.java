/*
 * Shows a list of image URLs in a full-screen dialog built in code: a black frame holding a
 * ViewPager, a page counter at the top and a save button, hidden at first, at the bottom right.
 * The constructor builds everything but shows nothing; Show picks the start page and opens the
 * dialog, and setDownload reveals the save button. Each pager page is a frame tagged with its
 * index, which is how the save button finds the image on screen and takes its bitmap.
 */
package com.lorleria.catering.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.BitmapUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;

import java.util.List;

/**
 * 图片预览: the images full screen in a pager, with "1/n" at the top; a tap closes it. After
 * setDownload a "保存" button saves the shown image into the app's image folder.
 */
public class ReViewImg {
    /**
     * Context for the page views the adapter builds.
     */
    private Activity activity;
    /**
     * Read by the adapter, the page listener and Show; its size is the n in the counter.
     */
    private List<String> urls;
    private Dialog dialog;
    private ViewPager viewPager;
    private TextView tv_index;
    private TextView tv_save;

    public ReViewImg(Activity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(activity);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tv_index = new TextView(activity);
        tv_index.setTextColor(Color.WHITE);
        tv_index.setTextSize(16);
        tv_index.setPadding(30, 60, 30, 30);
        root.addView(tv_index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        tv_save = new TextView(activity);
        tv_save.setText("保存");
        tv_save.setTextColor(Color.WHITE);
        tv_save.setTextSize(16);
        tv_save.setPadding(40, 30, 40, 60);
        tv_save.setVisibility(View.GONE);
        root.addView(tv_save, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));

        viewPager.setAdapter(new ImagePagerAdapter());
        // Fires only on a page change, so Show sets the counter itself for the first page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_index.setText((position + 1) + "/" + ReViewImg.this.urls.size());
            }
        });

        // A full-screen theme with no title bar gives the black frame the whole screen.
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
    }

    /**
     * 开启保存图片
     */
    public void setDownload(final Activity activity) {
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentItem is boxed to an Integer, which equals the Integer tag set in
                // instantiateItem, so this finds the shown page's frame.
                View page = viewPager.findViewWithTag(viewPager.getCurrentItem());
                // Expects the image as the frame's first child; a missing page gives null, and any
                // drawable that is not a BitmapDrawable ends in the 保存失败 toast.
                Drawable drawable = page instanceof FrameLayout ? ((ImageView) ((FrameLayout) page).getChildAt(0)).getDrawable() : null;
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    // A millisecond timestamp in the name keeps each save from overwriting the
                    // last.
                    String name = "img_" + System.currentTimeMillis() + ".jpg";
                    if (BitmapUtils.saveFile(bitmap, AppFilePathManager.getImagPath(), name) != null) {
                        ToastUtils.showToast("已保存到" + AppFilePathManager.getImagPath(), 1);
                    } else {
                        ToastUtils.showToast("保存失败", 1);
                    }
                } else {
                    ToastUtils.showToast("保存失败", 1);
                }
            }
        });
    }

    /**
     * 从第index张开始显示
     */
    public void Show(int index) {
        // false jumps without the slide animation; the counter is written here because the page
        // listener does not fire when the index is already current, as with 0.
        viewPager.setCurrentItem(index, false);
        tv_index.setText((index + 1) + "/" + urls.size());
        dialog.show();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(activity);
            // The page index is the tag of a holder frame: Glide keeps its request in the image's own tag.
            FrameLayout page = new FrameLayout(activity);
            page.setTag(position);
            page.addView(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoadUtils.showImageView(activity, R.drawable.place_holder_icon, urls.get(position), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any tap on an image closes the whole preview.
                    dialog.dismiss();
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the frame returned by instantiateItem, the same view isViewFromObject
            // compares.
            container.removeView((View) object);
        }
    }
}
