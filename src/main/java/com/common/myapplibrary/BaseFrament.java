/*
 * Base Fragment that inflates the layout from findViewByLayout, binds it with ButterKnife and runs
 * initView, initData and addListener. It then reports visibility changes to subclasses through
 * onFragmentVisibleChange. Two flags drive that logic: hasCreateView records whether a hint has
 * arrived while a view existed, and isFragmentVisible records what was last reported.
 * onDestroyView clears both flags along with the stored view. getView returns the view held by
 * this class, so it is null before onCreateView and after onDestroyView, which is how
 * setUserVisibleHint ignores hints that arrive with no view. Loading indicators, launch helpers
 * and status bar styling are also offered, using the host activity.
 */
package com.common.myapplibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.common.myapplibrary.statusbar.Bar;
import com.common.myapplibrary.statusbar.StatuBarUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.Wating;

/**
 * Fragment基类，通过 setUserVisibleHint 通知可见性变化
 */
public abstract class BaseFrament extends Fragment {

    /**
     * The root view inflated in onCreateView and returned by the overridden getView.
     */
    private View view;
    /**
     * The host activity as it was during onCreate; the launch helpers use it to build their
     * intents.
     */
    private Context context;

    /**
     * The last visibility reported to onFragmentVisibleChange; it makes a false hint report only
     * once after the fragment was visible.
     */
    private boolean isFragmentVisible;
    /**
     * Set to true only by setUserVisibleHint once a view exists; while it is false, onCreateView
     * reports visibility itself.
     */
    private boolean hasCreateView;

    private Bar bar;

    protected boolean isLoad;
    protected  ViewGroup loadLayout;

    private Wating wating;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() returns the host here because onCreate runs after the fragment is
        // attached.
        context = getActivity();
        bar = new Bar(getActivity());
        initVariable();
        if (wating == null){
            wating = new Wating(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // With 0, whatever super.onCreateView returns is used, and binding, the hooks and the
        // visibility report are all skipped.
        if (findViewByLayout() != 0){
            view = inflater.inflate(findViewByLayout(), container, false);
        }else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // Binds the subclass's annotated fields to the inflated view before the hooks that use
        // them.
        ButterKnife.bind( this, view);//绑定子类的控件
        initView();
        initData();
        addListener();

        /**
         * fragment缓存在两种情况下会经历初始化并加载数据的过程：第一次初始化 或 查看的fragment被异常回收了。若是第一次初始化fragment，
         * 则setUserVisibleHint中的isVisibleToUser == true会在initView之前调用，而 onFragmentVisibleChange 需要从initViews()中获取ui的控件
         * ，所以先会有调用setUserVisibleHint之后，getView()为null，不能满足 !hasCreateView&&getUserVisibleHint()的条件，
         * 所以需要在 onCreateView 之后判断 isVisibleToUser 的状态，满足就显示加载数据，否则需要在 setUserVisibleHint 方法判断
         */

        if (!hasCreateView && getUserVisibleHint()) {//只有用户可见且view有实例
            // A fragment outside a pager keeps the default hint of true, so it is reported visible
            // once each time its view is created.
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }

        return view;
    }

    private void initVariable() {
        // Reset on creation and again when the view is destroyed, so a recreated view is treated
        // like the first one.
        hasCreateView = false;
        isFragmentVisible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the stored view makes getView return null, so hints that arrive before the next
        // onCreateView are ignored.
        view = null;
        initVariable();
    }

    /**
     * 设置加载布局
     * @param loadLayout
     */
    protected void setLoadLayout(ViewGroup loadLayout) {
        this.loadLayout = loadLayout;
    }

    @Override
    public View getView() {
        // Returns this class's field rather than the platform's view, which ties the null check in
        // setUserVisibleHint to the view this class inflated.
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("BaseFrament", "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        if (this.getView() == null) {//setVisibleToUser 会先于 OnCreateView 方法执行
            return;
        }
        // From here on, onCreateView no longer reports visibility itself, until onDestroyView
        // resets the flag.
        hasCreateView = true;
        // A true hint always reports, even when isFragmentVisible is already true, while a false
        // hint reports only a change from visible. Hints true, true, false, false give the reports
        // true, true, false.
        if (isVisibleToUser) {//可见
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        } else {
            if (isFragmentVisible) {//由可见变为不可见
                onFragmentVisibleChange(false);
                isFragmentVisible = false;
            }
        }
    }


////////////////////////////////////////////// 加载布局 //////////////////////////////////////////////

    /**
     * 网络请求中的Loading图标
     */
    protected void startLoading(boolean isLoad){
        this.isLoad=isLoad;
        // wating exists only after onCreate, so calls made earlier do nothing.
        if (null == wating){
            return;
        }
        wating.startLoading(loadLayout);
    }

    protected void stopLoading(boolean isLoad){
        this.isLoad=isLoad;
        if (null == wating){
            return;
        }
        wating.stopLoading(loadLayout);
    }

    /**
     * 内部启动activity
     *
     * @param targetClass
     */
    protected void mystartActivity(final Class<?> targetClass) {
        mystartActivity(targetClass, null);
    }

    /**
     * 内部启动activity
     *
     * @param targetClass
     */
    protected void mystartActivity(final Class<?> targetClass, final Bundle bundle) {
        final Intent intent = new Intent();
        // Uses the context stored in onCreate, not getActivity() at call time.
        intent.setClass(context, targetClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 内部启动activity，带回调值
     *
     * @param targetClass
     */
    protected void mystartActivityForResult(final Class<?> targetClass, int requestCode) {
        mystartActivityForResult(targetClass, null, requestCode);
    }

    /**
     * 内部启动activity，带回调值
     *
     * @param targetClass
     */
    protected void mystartActivityForResult(final Class<?> targetClass, final Bundle bundle, int requestCode) {
        final Intent intent = new Intent();
        intent.setClass(context, targetClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Uses the Fragment's own startActivityForResult, so the result comes back to this
        // fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 外部启动activity
     *
     * @param action
     * @param targetClass
     */
    protected void mystartActivity(final String action, final Uri targetClass) {
        // An implicit intent that the system resolves from the action and the Uri.
        Intent myadv = new Intent(action, targetClass);
        startActivity(myadv);
    }

    /**************************************  状态栏相关操作  *********************************************/
    /**
     * 设置状态栏颜色
     * @param color  // ff0000(无#),全透明(00000000),半透明(33000000),  #ff0000
     * @param darkFont true->黑色字体,false->白色字体       (布局要获焦)
     */
    protected void setStatusColor(int color,boolean darkFont){
        bar.statusBarBackground(color);
        // Same white check as in the activities: only opaque 0xFFFFFFFF leaves the navigation bar
        // untouched.
        if(color!=Color.parseColor("#ffffff")){
            bar.navigationBarBackground(color);
        }
        if(darkFont){
            //状态栏字体是深色，将所有影响因子颜色值成立
            bar.statusBarDarkFont();  //设置状态栏黑色字体
        }else{
            //状态栏字体是浅色，所有改变因子颜色值变为默认值
            bar.statusBarLightFont();      //设置状态栏白色字体
        }
    }

    /**
     * 状态栏背景图
     * @param drawable
     * @param darkFont true->黑色字体,false->白色字体       (布局要获焦)
     */
    protected void setStatusDrawable(Drawable drawable, boolean darkFont) {
        bar.statusBarBackground(drawable);
        bar.navigationBarBackground(drawable);
        if (darkFont) {
            //状态栏字体是深色，将所有影响因子颜色值成立
            bar.statusBarDarkFont();  //设置状态栏黑色字体
        } else {
            //状态栏字体是浅色，所有改变因子颜色值变为默认值
            bar.statusBarLightFont();      //设置状态栏白色字体
        }
    }

    /**
     * 状态栏透明
     * @param barforeground View
     * @param darkFont true->黑色字体,false->白色字体       (布局要获焦)
     */
    protected void setStatusTransparent(View barforeground, boolean darkFont) {
        if (barforeground!=null)
            bar.fitsStatusBarView(barforeground);
        // Color 0 and alpha 0 make the bar clear; invasionStatusBar then lets the content draw
        // beneath it.
        bar.statusBarBackground(0);  //状态栏背景色
        bar.statusBarBackgroundAlpha(0);  //状态栏背景透明度
        bar.invasionStatusBar();     //设置布局侵入状态栏
        if (darkFont) {
            //状态栏字体是深色，将所有影响因子颜色值成立
            bar.statusBarDarkFont();  //设置状态栏黑色字体
        } else {
            //状态栏字体是浅色，所有改变因子颜色值变为默认值
            bar.statusBarLightFont();      //设置状态栏白色字体
        }
    }

    /**
     * Return 0 to let the superclass supply the view; binding, the hooks and the first visibility
     * report are then skipped.
     */
    protected abstract int findViewByLayout();

    /**
     * Called from onCreateView each time a view is created, so it runs again when the view is
     * destroyed and rebuilt.
     */
    protected abstract void initView();

    protected abstract void initData();

    protected abstract void addListener();


    /**
     * 若是初始化了，但是不可见，那么就只在当前不可见变可见的时候触发
     * 场景1：tab 切换
     * 场景2：多个 fragment 嵌套
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The default only logs the change; subclasses override it to react when the page is shown
        // or hidden.
        LogUtil.e("BaseFrament", "onFragmentVisibleChange -> isVisible: " + isVisible);
    }

    /**
     * 是状态栏加入当前布局沉浸式
     * @param mView   在DrawerLayout布局，则传入主布局（即mDrawerLayout.getChildAt(0)得到的View），  其他直接传null
     */
    protected void setImmerseLayout(View mView,boolean isLightMode){
        // Passes the host activity, so the fragment has to be attached when this is called.
        StatuBarUtils.setImmerseLayout(getActivity(),mView,isLightMode);
    }

    /**
     * 直接将着色状态栏加入当前布局，无需识别标题栏,默认状态栏字体为白色
     * @param isLightMode  true则状态栏字体为黑色，false则为默认白色
     */
    protected void setImmerseLayout(boolean isLightMode){
        StatuBarUtils.setImmerseLayout(getActivity(),isLightMode);
    }

}
