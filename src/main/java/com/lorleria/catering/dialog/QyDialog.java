/*
 * Wraps one AlertDialog built in the constructor and shows it with a caller-chosen layout, in
 * several placements and sizes. Each Show variant shows the dialog, then installs the layout into
 * its window and stores that window. getView, setText and setOnclickLinsener look views up in the
 * stored window, so they work only after a Show call. setCanceMethed and setOnDismiss act on the
 * dialog directly and can be called before showing.
 */
package com.lorleria.catering.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.myapplibrary.utils.ScreenUtil;
import com.lorleria.catering.R;

/**
 * 根据布局ID加载相应视图
 */
public class QyDialog {
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private int layoutId;
    private Window window;
    private Context context;

    /**
     * The dialog is created here, once, with R.style.dialog; layoutId is applied only when a Show
     * variant runs.
     */
    public QyDialog(Context context, int layoutId) {
        builder = new AlertDialog.Builder(context, R.style.dialog);
        dialog = builder.create();
        this.layoutId = layoutId;
        this.context = context;
    }

    /**
     * Same as above but with a caller-supplied theme.
     */
    public QyDialog(Context context, int layoutId, int dialogStyle) {
        builder = new AlertDialog.Builder(context, dialogStyle);
        dialog = builder.create();
        this.layoutId = layoutId;
        this.context = context;
    }

    /**
     * 设置点击外部及返回键是否可取消弹窗
     * @param canceledOnTouchOutside
     * @param cancelable
     */
    public void setCanceMethed(boolean canceledOnTouchOutside,boolean cancelable) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
    }

    public void setOnDismiss(DialogInterface.OnDismissListener dismissListener){
        dialog.setOnDismissListener(dismissListener);
    }


    public void Show() {
        // show comes first: the layout is set on the window afterwards, so it replaces the content
        // the AlertDialog puts there while being shown.
        dialog.show();
        window = dialog.getWindow();
        window.setContentView(layoutId);
    }
    /**
     * 水平铺满，高度自适应
     */
    public void Show(int gravity) {
        dialog.show();
        window = dialog.getWindow();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets text fields in the layout bring up the soft
        // keyboard; the plain Show() leaves the flag alone.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(layoutId);
        window.setGravity(gravity);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public void Show(int gravity, int animations) {
        dialog.show();
        window = dialog.getWindow();
        window.setContentView(layoutId);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setGravity(gravity);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//弹窗的宽度
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//弹窗的高度
        window.setAttributes(layoutParams);
        window.setWindowAnimations(animations);
    }

    public void Show(int gravity, int animations, float ratio) {
        dialog.show();
        window = dialog.getWindow();
        window.setContentView(layoutId);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setGravity(gravity);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//弹窗的宽度
        // Entry 1 of getScreenDisplay is scaled by ratio and truncated by the int cast; if that
        // entry is 1920 and ratio is 0.6, the height is 1152.
        layoutParams.height = (int) (ScreenUtil.getScreenDisplay(context)[1] * ratio);//弹窗的高度，按屏幕高度比例
        window.setAttributes(layoutParams);
        window.setWindowAnimations(animations);
    }

    /**
     * 宽高均铺满屏
     */
    public void Show(int gravity, int animations, Context context) {
        // Both dimensions are MATCH_PARENT, so the window fills the screen regardless of the
        // layout's own size.
        dialog.show();
        window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(layoutId);
        window.setGravity(gravity);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(animations);
    }

    /**
     * 宽高及位置自定义
     */
    public void ShowLocation(int width, int height, int gravity, int cityX, int cityY) {
        dialog.show();
        window = dialog.getWindow();
        window.setContentView(layoutId);
        window.setGravity(gravity);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        // x and y are offsets applied relative to the chosen gravity, not absolute screen
        // coordinates; this variant keeps FLAG_ALT_FOCUSABLE_IM.
        layoutParams.x = cityX;
        layoutParams.y = cityY;
        window.setAttributes(layoutParams);
    }

    /**
     * Returns null for an id not in the layout.
     */
    public View getView(int id) {
        return window.findViewById(id);
    }

    public void setText(String[] text, int[] ids) {
        // Pairs text[i] with ids[i] for each index of text, so ids needs at least text.length
        // entries; extra ids are ignored, e.g. two strings and three ids set only the first two
        // views.
        for (int index = 0; index < text.length; index++) {
            ((TextView) window.findViewById(ids[index])).setText(text[index]);
        }
    }

    public void setText(String text,int id) {
            ((TextView) window.findViewById(id)).setText(text);
    }
    /**
     * The same listener goes to every listed view; with no ids nothing is set.
     */
    public void setOnclickLinsener(View.OnClickListener onclickLinsener, int... ids) {
        for (int i = 0; i < ids.length; i++) {
            window.findViewById(ids[i]).setOnClickListener(onclickLinsener);
        }
    }

    /**
     * Dismisses the held dialog; a later Show call reuses it with the same layout.
     */
    public void CloseDialog(){
        dialog.dismiss();
    }



}
