/*
 * Shows a position-management screen with five status tabs, each backed by its own
 * PositionFragment inside vp_content, and an "添加" action in the title bar. Clicks reach OnClick
 * through the listeners set up by PositionManagerActivity_ViewBinding. A tab click moves the
 * indicator under the chosen tab and calls showFragment. showFragment hides every fragment created
 * so far, then shows or lazily adds the one for that status, all in one transaction. The five
 * fragment fields are shared by showFragment, HideFragment and onActivityResult, and returning
 * from the add screen refreshes whichever fragment is visible.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.my.fragment.PositionFragment;
import com.lorleria.catering.base.BaseFragmentActivity;

/**
 * 岗位管理页面
 */
public class PositionManagerActivity extends BaseFragmentActivity {
    /**
     * Assigned by PositionManagerActivity_ViewBinding from the layout, as are the views below, so
     * they are usable only once that binding has run.
     */
    BaseTitleBar titleBar;
    RelativeLayout vp_content;
    /**
     * Indicator views under the five tabs; switchoverStatus leaves exactly one of them VISIBLE and
     * sets the other four to GONE.
     */
    View view_status1;
    View view_status2;
    View view_status3;
    View view_status4;
    View view_status5;
    /**
     * Clickable tab containers whose clicks are forwarded to OnClick with their own id.
     */
    LinearLayout ll_statu1;
    LinearLayout ll_statu2;
    LinearLayout ll_statu3;
    LinearLayout ll_statu4;
    LinearLayout ll_statu5;

    /**
     * Set in initView and needed by every showFragment call, so showFragment must not run before
     * initView.
     */
    private FragmentManager fragmentManager;
    /**
     * Each field stays null until its tab is first shown, and is re-read by tag on every
     * showFragment call for that tab.
     */
    private PositionFragment statusFragment1, statusFragment2, statusFragment3, statusFragment4, statusFragment5;


    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, false);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        titleBar.setRightTxt("添加");
        titleBar.setTitleRigthColor(Color.parseColor("#ffffff"));
        // Assigned before showFragment(1) because showFragment begins its transaction on this
        // manager.
        fragmentManager = getSupportFragmentManager();
        showFragment(1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_position_manager;
    }

    /**
     * Carries no annotation; it is reached only through the click listeners installed by the
     * binding class, for the tab containers and both title-bar buttons.
     */
    protected void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.ll_statu1:
                switchoverStatus(1);
                break;
            case R.id.ll_statu2:
                switchoverStatus(2);
                break;
            case R.id.ll_statu3:
                switchoverStatus(3);
                break;
            case R.id.ll_statu4:
                switchoverStatus(4);
                break;
            case R.id.ll_statu5:
                switchoverStatus(5);
                break;
            case R.id.btn_title_right2:
                // The add screen is opened only when isClickAllowed returns true.
                if (FastDoubleClick.isClickAllowed()) {
                    // Request code 131 is the value onActivityResult checks before refreshing the
                    // visible list.
                    mystartActivityForResult(AddPositionActivity.class, 131);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 切换选中的状态标签并显示对应的Fragment
     */
    private void switchoverStatus(int status) {
        // A status outside 1 to 5 matches no case, so neither the indicators nor the fragments
        // change.
        switch (status) {
            case 1:
                view_status1.setVisibility(View.VISIBLE);
                view_status2.setVisibility(View.GONE);
                view_status3.setVisibility(View.GONE);
                view_status4.setVisibility(View.GONE);
                view_status5.setVisibility(View.GONE);
                showFragment(1);
                break;
            case 2:
                view_status1.setVisibility(View.GONE);
                view_status2.setVisibility(View.VISIBLE);
                view_status3.setVisibility(View.GONE);
                view_status4.setVisibility(View.GONE);
                view_status5.setVisibility(View.GONE);
                showFragment(2);
                break;
            case 3:
                view_status1.setVisibility(View.GONE);
                view_status2.setVisibility(View.GONE);
                view_status3.setVisibility(View.VISIBLE);
                view_status4.setVisibility(View.GONE);
                view_status5.setVisibility(View.GONE);
                showFragment(3);
                break;
            case 4:
                view_status1.setVisibility(View.GONE);
                view_status2.setVisibility(View.GONE);
                view_status3.setVisibility(View.GONE);
                view_status4.setVisibility(View.VISIBLE);
                view_status5.setVisibility(View.GONE);
                showFragment(4);
                break;
            case 5:
                view_status1.setVisibility(View.GONE);
                view_status2.setVisibility(View.GONE);
                view_status3.setVisibility(View.GONE);
                view_status4.setVisibility(View.GONE);
                view_status5.setVisibility(View.VISIBLE);
                showFragment(5);
                break;
        }
    }

    /**
     * 设置全部Fragment为隐藏
     */
    private void HideFragment(FragmentTransaction ft) {
        // Only fragments already created are hidden; tabs never opened still have null fields and
        // are skipped.
        if (statusFragment1 != null) {
            ft.hide(statusFragment1);
        }
        if (statusFragment2 != null) {
            ft.hide(statusFragment2);
        }
        if (statusFragment3 != null) {
            ft.hide(statusFragment3);
        }
        if (statusFragment4 != null) {
            ft.hide(statusFragment4);
        }
        if (statusFragment5 != null) {
            ft.hide(statusFragment5);
        }
    }


    /**
     * Builds one transaction that first hides all existing tab fragments and then either shows the
     * fragment for state or adds a new one tagged "statusFragment" plus the number. For example,
     * at start showFragment(1) adds fragment 1. A later showFragment(3) hides fragment 1 and adds
     * fragment 3. Going back to tab 1 hides 1 and 3, finds fragment 1 by tag and shows it again
     * without re-creating it.
     */
    private void showFragment(int state) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding comes first in the same transaction, so after commit at most the chosen fragment
        // is left visible among the five.
        HideFragment(ft);
        switch (state) {
            case 1:
                // Looking up by tag instead of trusting the field reuses any fragment the manager
                // already holds under that tag, so a second instance is not added with the same
                // tag.
                statusFragment1 = (PositionFragment) fragmentManager.findFragmentByTag("statusFragment1");
                if (statusFragment1 == null) {
                    Bundle bundle = new Bundle();
                    // The "status" argument carries the tab number 1 to 5 into the new fragment;
                    // each case passes its own number.
                    bundle.putInt("status", 1);
                    statusFragment1 = new PositionFragment();
                    statusFragment1.setArguments(bundle);
                    ft.add(R.id.vp_content, statusFragment1, "statusFragment1");
                } else {
                    ft.show(statusFragment1);
                }
                break;
            case 2:
                statusFragment2 = (PositionFragment) fragmentManager.findFragmentByTag("statusFragment2");
                if (statusFragment2 == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    statusFragment2 = new PositionFragment();
                    statusFragment2.setArguments(bundle);
                    ft.add(R.id.vp_content, statusFragment2, "statusFragment2");
                } else {
                    ft.show(statusFragment2);
                }
                break;
            case 3:
                statusFragment3 = (PositionFragment) fragmentManager.findFragmentByTag("statusFragment3");
                if (statusFragment3 == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 3);
                    statusFragment3 = new PositionFragment();
                    statusFragment3.setArguments(bundle);
                    ft.add(R.id.vp_content, statusFragment3, "statusFragment3");
                } else {
                    ft.show(statusFragment3);
                }
                break;
            case 4:
                statusFragment4 = (PositionFragment) fragmentManager.findFragmentByTag("statusFragment4");
                if (statusFragment4 == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 4);
                    statusFragment4 = new PositionFragment();
                    statusFragment4.setArguments(bundle);
                    ft.add(R.id.vp_content, statusFragment4, "statusFragment4");
                } else {
                    ft.show(statusFragment4);
                }
                break;
            case 5:
                statusFragment5 = (PositionFragment) fragmentManager.findFragmentByTag("statusFragment5");
                if (statusFragment5 == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 5);
                    statusFragment5 = new PositionFragment();
                    statusFragment5.setArguments(bundle);
                    ft.add(R.id.vp_content, statusFragment5, "statusFragment5");
                } else {
                    ft.show(statusFragment5);
                }
                break;
        }
        // One commit applies the hides and the add or show together; with no matching case, it
        // still commits the hides alone.
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the request code used when opening AddPositionActivity; the result code
        // and data are not inspected.
        if (requestCode == 131) {
            // Fragments are checked in order 1 to 5 and only the first visible one is refreshed;
            // showFragment leaves one visible at a time.
            if (statusFragment1 != null && statusFragment1.isVisible()) {
                statusFragment1.RefreshData();
            } else if (statusFragment2 != null && statusFragment2.isVisible()) {
                statusFragment2.RefreshData();
            } else if (statusFragment3 != null && statusFragment3.isVisible()) {
                statusFragment3.RefreshData();
            } else if (statusFragment4 != null && statusFragment4.isVisible()) {
                statusFragment4.RefreshData();
            } else if (statusFragment5 != null && statusFragment5.isVisible()) {
                statusFragment5.RefreshData();
            }
        }
    }
}
