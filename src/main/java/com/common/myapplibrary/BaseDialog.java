/*
 * Static helpers for pop-up UI: a screen-filling Toast built from a layout, AlertDialogs at the
 * top, bottom or center whose window content is replaced by a custom layout, and PopupWindows
 * shown below an anchor view. The dialog helpers show the dialog first and only then restyle its
 * window, and they return it already showing so the caller can look up views in the custom layout.
 * On API 24 and later, showAsDropDown sizes a popup to the space under its anchor before showing
 * it. On those versions SupportPopupWindow instead places itself by window coordinates.
 */
package com.common.myapplibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

/**
 * 提供基本的弹出样式
 */
public class BaseDialog {
    /**
     * One Toast is shared by all calls; each call swaps in a freshly inflated view and shows it
     * again.
     */
    private static Toast  mToast;

    public static void creatToast(int layout) {
        // Uses the context from BaseApplication, so the caller does not need an Activity.
        Context context = BaseApplication.getContext();
        View view = LayoutInflater.from(context).inflate(layout, null);

        if (mToast == null) {
            mToast = new Toast(context);
        }
        // FILL gravity with zero offsets stretches the toast across the whole screen.
        mToast.setGravity(Gravity.FILL, 0, 0);//铺满屏幕显示
        mToast.setDuration(Toast.LENGTH_SHORT);  //短时显示
        mToast.setView(view);
        mToast.show();

    }

    /**
     * 提供基本样式
     * @param layout   布局
     * @param direction  弹出位置
     */
    public static AlertDialog creatDialog(Context context, int layout,int direction){

        // Only CENTER, TOP and BOTTOM are kept; anything else becomes CENTER. For example,
        // Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (0x51) does not equal BOTTOM (0x50), so that
        // dialog opens centered.
        switch (direction){
            case Gravity.CENTER:
                direction = Gravity.CENTER;
                break;
            case Gravity.TOP:
                direction = Gravity.TOP;
                break;
            case Gravity.BOTTOM:
                direction = Gravity.BOTTOM;
                break;

            default:
                direction = Gravity.CENTER;
                break;
        }

        //获得自定义布局
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // show() has to come first: AlertDialog builds its own content when it is first shown,
        // which would replace a layout set on the window beforehand.
        dialog.show();
        // AlertDialog sets this flag when its own content has no text input, which would stop the
        // soft keyboard from opening for edit fields in the custom layout.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //点击off自动移除
        dialog.setCanceledOnTouchOutside(true);
        //自定义布局
        Window window = dialog.getWindow();
        // The builder gave the dialog no title or buttons, so the whole window becomes the custom
        // layout.
        window.setContentView(layout);
        //设置弹出方向
        window.setGravity(direction);
        //空白区域透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //底部弹出动画
        if (direction == Gravity.BOTTOM){
            window.setWindowAnimations(R.style.AnimBottom);//底部进出动画
        }
        //宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width fills the screen and the height follows the layout's own content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        window.setAttributes(lp);  //此处可以设置dialog显示的位置

        return dialog;
    }

    /**
     * 自定义 动画  位置...
     * @param context
     * @param layout
     * @param direction
     * @param style
     * @return
     */
    public static AlertDialog creatDialog(Context context, int layout, int direction, int style){

        // Same normalization as the three-argument version; the only difference is that style is
        // given to the Builder as the dialog theme.
        switch (direction){
            case Gravity.CENTER:
                direction = Gravity.CENTER;
                break;
            case Gravity.TOP:
                direction = Gravity.TOP;
                break;
            case Gravity.BOTTOM:
                direction = Gravity.BOTTOM;
                break;

            default:
                direction = Gravity.CENTER;
                break;
        }

        //获得自定义布局
        AlertDialog dialog = new AlertDialog.Builder(context,style).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //点击off自动移除
        dialog.setCanceledOnTouchOutside(true);
        //自定义布局
        Window window = dialog.getWindow();
        window.setContentView(layout);
        //设置弹出方向
        window.setGravity(direction);
        //空白区域透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //底部弹出动画
        if (direction == Gravity.BOTTOM){
            window.setWindowAnimations(R.style.AnimBottom);//底部进出动画
        }
        //宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        window.setAttributes(lp);  //此处可以设置dialog显示的位置

        return dialog;
    }




    /************************************************* pop相关 *****************************************************/

    /**
     * 提供基本样式
     * @param parent   父容器
     * @param layout   布局
     */
    public static PopupWindow creatPopupWindow(View parent, int layout,Context context){
        //获得自定义布局
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layout, null);
        //创建弹出窗口
        PopupWindow popup = new PopupWindow(view);
        // Being focusable lets the back key reach the popup and dismiss it, and the non-null
        // background lets touches outside dismiss it.
        popup.setFocusable(true);/* 获取焦点，点返回键可以消失 */
        popup.setBackgroundDrawable(new BitmapDrawable()); // 设置背景
        // new PopupWindow(view) starts with zero width and height, so without this layout mode
        // nothing would be visible.
        popup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.popmenu_animation); /* 设置进出场的动画效果 */

        // Shown directly below parent with no offset; the popup is returned already visible.
        BaseDialog.showAsDropDown(popup,parent, 0, 0);

        return popup;
    }

    public static PopupWindow creatPopupWindow1(View parent, int layout,Context context){
        //获得自定义布局
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layout, null);
        //创建弹出窗口
        PopupWindow popup = new PopupWindow(view);

        popup.setFocusable(true);/* 获取焦点，点返回键可以消失 */

        popup.setBackgroundDrawable(new BitmapDrawable()); // 设置背景
        // Same as creatPopupWindow, except that the width matches the parent.
        popup.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.popmenu_animation); /* 设置进出场的动画效果 */

        BaseDialog.showAsDropDown(popup,parent, 0, 0);

        return popup;
    }


    /**
     * Android7.0.版本兼容弹窗
     * @param mPopupWindow
     * @param view
     * @param xOff
     * @param yOff
     */
    public static void showAsDropDown(PopupWindow mPopupWindow,View view, int xOff, int yOff){
        // On API 24 and later, the height is fixed to the space between the anchor's visible
        // bottom and the screen bottom. With heightPixels 1920 and a bottom of 400, the popup gets
        // 1520 pixels. On earlier versions the height stays as it was before this call.
        if (Build.VERSION.SDK_INT>=24){//7.0以上
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            int height = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            mPopupWindow.setHeight(height);
            mPopupWindow.showAsDropDown(view,xOff,yOff);
        }else {
            mPopupWindow.showAsDropDown(view,xOff,yOff);
        }
    }


    /**
     * A PopupWindow that, on API 24 and later, places itself by window coordinates instead of
     * using the platform's anchor positioning.
     */
    static class SupportPopupWindow extends PopupWindow {

        public SupportPopupWindow(Context context) {
            super(context, null);
        }

        public SupportPopupWindow(View rootview) {
            // Starts with zero size; the caller sets the width and height.
            super(rootview, 0, 0);
        }

        @Override
        public void showAsDropDown(View anchor, int xoff, int yoff) {
            if (Build.VERSION.SDK_INT >= 24) {
                int[] location = new int[2];
                //获取当前View的坐标
                anchor.getLocationInWindow(location);
                // x comes from xoff alone, measured from the window's left edge rather than from
                // the anchor. An anchor at window y 200 with height 100 and yoff 10 puts the
                // popup's top at y 310.
                showAtLocation(anchor, Gravity.NO_GRAVITY, xoff,
                        location[1] + anchor.getHeight() + yoff);
            } else {
                super.showAsDropDown(anchor, xoff, yoff);
            }
        }

        @Override
        public void showAsDropDown(View anchor) {
            // Same placement as the three-argument overload, with both offsets 0.
            if (Build.VERSION.SDK_INT >= 24) {
                int off_x = 0;
                int off_y = 0;

                int[] location = new int[2];
                //获取当前View的坐标
                anchor.getLocationInWindow(location);
                showAtLocation(anchor, Gravity.NO_GRAVITY, off_x,
                        location[1] + anchor.getHeight() + off_y);
            } else {
                super.showAsDropDown(anchor);
            }
        }

    }

}
