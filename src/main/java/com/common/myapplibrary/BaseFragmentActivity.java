/*
 * FragmentActivity version of the activity base. onCreate sets up the enter animation, a
 * transparent window, swipe-back, ActivityCollector registration and the Wating helper. It binds
 * views with ButterKnife and then calls initView, initData and addListener in that order.
 * Subclasses also get loading-indicator calls, activity launch helpers, exit animations and status
 * bar styling, and getResources forces a default configuration on every call. Here the load layout
 * is private, so subclasses can only reach it through setLoadLayout.
 */
package com.common.myapplibrary;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.common.myapplibrary.statusbar.Bar;
import com.common.myapplibrary.statusbar.StatuBarUtils;
import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.Wating;

public abstract class BaseFragmentActivity extends FragmentActivity {
    /**
     * Built with this activity before the hooks run, so loading calls are valid from initView
     * onward.
     */
    private Wating wating;
    private ViewGroup loadLayout;
    private boolean isLoad;
    private SwipeBackLayout swipeBackLayout;
    private Bar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the hooks so that they can style the status bar.
        bar = new Bar(this);
        overridePendingTransition(R.anim.activity_ani_enter, 0);//入场动画
        // Transparent color 0 plus a removed decor background means the window itself paints
        // nothing behind the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundDrawable(null);

        //滑动退出相关
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.activity_base,null);
        // Attached before setContentView; the root of R.layout.activity_base must be a
        // SwipeBackLayout for the cast to succeed.
        swipeBackLayout.attachToActivity(this);

        // Registered here and removed again in onDestroy.
        ActivityCollector.addActivity(this);//Activity添加到堆栈中

        // If this returns 0, no content view is set and ButterKnife is not bound, so the subclass
        // has to set up its own content; both calls must return the same value.
        if (findViewByLayout() != 0){
            setContentView(findViewByLayout());
            ButterKnife.bind(this);
        }

        wating = new Wating(this);

        initView();
        initData();
        addListener();
    }

    /**
     * 设置滑动退出是否可用
     * @param enable
     */
    protected void setSwipeBackEnable(boolean enable) {
        // Only valid after onCreate has attached the swipe layout.
        swipeBackLayout.setEnableGesture(enable);
    }

    @Override
    public void onBackPressed() {
        // The exit animation replaces the default one once the activity begins to close.
        super.onBackPressed();
        //退出动画
        overridePendingTransition(0, R.anim.activity_ani_exist);
    }

    @Override
    public void finish() {
        super.finish();
        //退出动画
        overridePendingTransition(0, R.anim.activity_ani_exist);
    }

    /**
     * 设置加载布局
     * @param loadLayout
     */
    protected void setLoadLayout(ViewGroup loadLayout) {
        this.loadLayout = loadLayout;
    }

    /**
     * 网络请求中的Loading图标
     */
    protected void startLoading(boolean isLoad){
        this.isLoad=isLoad;
        // loadLayout is passed on as it is, so setLoadLayout should be called before the indicator
        // is shown.
        wating.startLoading(loadLayout);
    }

    protected void stopLoading(boolean isLoad){
        this.isLoad=isLoad;
        wating.stopLoading(loadLayout);
    }

    /**
     * 内部启动activity
     *
     * @param targetClass
     */
    protected void mystartActivity(final Class<?> targetClass) {
        // A plain explicit intent with no extras; the Bundle overload adds extras only when the
        // bundle is non-null.
        final Intent intent = new Intent();
        intent.setClass(this, targetClass);
        startActivity(intent);
    }

    /**
     * 内部启动activity
     *
     * @param targetClass
     */
    protected void mystartActivity(final Class<?> targetClass, final Bundle bundle) {
        final Intent intent = new Intent();
        intent.setClass(this, targetClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 外部启动activity
     *
     * @param action
     * @param targetClass
     */
    protected void mystartActivity(final String action, final Uri targetClass) {
        // The system resolves the target from the action and the Uri, not by class.
        Intent myadv = new Intent(action, targetClass);
        startActivity(myadv);
    }
    @Override
    public Resources getResources() {
        // Called on every resource access. A default configuration has a font scale of 1, so text
        // sizes do not follow the system font setting.
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }

    @Override
    protected void onDestroy() {
        // ActivityCollector forgets the activity before the platform tears it down.
        ActivityCollector.removeActivity(this);//退出时删除Activity
        super.onDestroy();
    }

    /**************************************  状态栏相关操作  *********************************************/
    /**
     * 设置状态栏颜色
     * @param color  // ff0000(无#),全透明(00000000),半透明(33000000),  #ff0000
     * @param darkFont true->黑色字体,false->白色字体       (布局要获焦)
     */
    protected void setStatusColor(int color,boolean darkFont){
        bar.statusBarBackground(color);
        // The navigation bar takes the same color unless it is exactly opaque white: 0xFFFFFFFF
        // leaves it alone, while 0xFF00FF00 turns it green.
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
        // The drawable goes to both bars; unlike setStatusColor, there is no white check here.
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
        // Zero color and zero alpha clear the status bar, and then invasionStatusBar lets the
        // content extend beneath it.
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
     * 是状态栏加入当前布局沉浸式
     * @param mView   在DrawerLayout布局，则传入主布局（即mDrawerLayout.getChildAt(0)得到的View），  其他直接传null
     */
    protected void setImmerseLayout(View mView,boolean isLightMode){
        // Delegates to StatuBarUtils with this activity.
        StatuBarUtils.setImmerseLayout(this,mView,isLightMode);
    }

    /**
     * 直接将着色状态栏加入当前布局，无需识别标题栏,默认状态栏字体为白色
     * @param isLightMode  true则状态栏字体为黑色，false则为默认白色
     */
    protected void setImmerseLayout(boolean isLightMode){
        StatuBarUtils.setImmerseLayout(this,isLightMode);
    }

    //设置布局
    protected abstract int findViewByLayout();

    //初始化View
    protected abstract void initView();

    //初始化数据
    protected abstract void initData();

    //监听
    protected abstract void addListener();
}
