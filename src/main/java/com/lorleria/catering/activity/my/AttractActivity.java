/*
 * Shows five lists of the same fragment type, one per status tab, inside the vp_content container,
 * with one visible at a time. Tapping a status row reaches switchoverStatus, which moves the
 * marker views and calls showFragment. showFragment hides each fragment whose field is set, then
 * either adds a new AttractChildFragment tagged statusFragmentN with argument type N, or shows the
 * one the FragmentManager already holds under that tag. The five fragment fields are filled lazily
 * this way, and both onNewIntent and onActivityResult read them to refresh whichever list is
 * visible. The title bar's add button opens AddAttractActivity with request code 123, which
 * onActivityResult matches.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.my.fragment.AttractChildFragment;
import com.lorleria.catering.base.BaseFragmentActivity;

public class AttractActivity extends BaseFragmentActivity {

    /**
     * Filled by AttractActivity_ViewBinding, which fails on a missing view id, and set back to
     * null by its unbind.
     */
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.vp_content)
    RelativeLayout vp_content;
    /**
     * The view_statusN markers show which tab is selected; after any switchoverStatus call exactly
     * one of the five is VISIBLE and the others are GONE.
     */
    @BindView(R.id.view_status1)
    View view_status1;
    @BindView(R.id.view_status2)
    View view_status2;
    @BindView(R.id.view_status3)
    View view_status3;
    @BindView(R.id.view_status4)
    View view_status4;
    @BindView(R.id.view_status5)
    View view_status5;
    /**
     * Clickable rows for the five tabs; OnClick maps ll_statuN to switchoverStatus(N).
     */
    @BindView(R.id.ll_statu1)
    LinearLayout ll_statu1;
    @BindView(R.id.ll_statu2)
    LinearLayout ll_statu2;
    @BindView(R.id.ll_statu3)
    LinearLayout ll_statu3;
    @BindView(R.id.ll_statu4)
    LinearLayout ll_statu4;
    @BindView(R.id.ll_statu5)
    LinearLayout ll_statu5;

    /**
     * Assigned in initView; showFragment begins its transactions on it, so showFragment must not
     * run before initView.
     */
    private FragmentManager fragmentManager;

    /**
     * Each stays null until its tab is first shown, and showFragment reassigns it from the tag
     * lookup every time that tab is chosen.
     */
    private AttractChildFragment statusFragment1, statusFragment2, statusFragment3, statusFragment4, statusFragment5;


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_attract;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, false);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        titleBar.setRightTxt("添加");
        titleBar.setTitleRigthColor(Color.parseColor("#ffffff"));
        // Must be set before the showFragment(1) call below, which opens a transaction on it.
        fragmentManager = getSupportFragmentManager();
        // Opens the first tab's list directly rather than through switchoverStatus, so the markers
        // keep the visibility the layout gives them.
        showFragment(1);
    }

    /**
     * 刷新当前可见的列表
     */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
        // The if-else chain refreshes at most one fragment: the first in tab order whose
        // isVisible() is true. If no fragment has been created or none is visible, nothing
        // happens.
        if (statusFragment1 != null && statusFragment1.isVisible()) {
          statusFragment1.RefreshData();
        } else if (statusFragment2 != null && statusFragment2.isVisible()) {
          statusFragment2.RefreshData();
        }else if (statusFragment3 != null && statusFragment3.isVisible()) {
          statusFragment3.RefreshData();
        }else if (statusFragment4 != null && statusFragment4.isVisible()) {
          statusFragment4.RefreshData();
        }else if (statusFragment5 != null && statusFragment5.isVisible()) {
          statusFragment5.RefreshData();
        }
  }


    @Override
    protected void addListener() {
    }

    /**
     * The seven ids listed here must match the listeners attached in AttractActivity_ViewBinding;
     * an id with no case in the switch is ignored.
     */
    @OnClick({R.id.btn_title_left, R.id.btn_title_right2, R.id.ll_statu1, R.id.ll_statu2, R.id.ll_statu3, R.id.ll_statu4, R.id.ll_statu5})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left://返回
            {
                finish();
                break;
            }
            case R.id.btn_title_right2: {
                // AddAttractActivity is started only when isClickAllowed() returns true.
                if (FastDoubleClick.isClickAllowed()) {
                    // Request code 123 is the value onActivityResult checks before refreshing the
                    // visible list.
                    mystartActivityForResult(AddAttractActivity.class,123);
                }
                break;
            }
            case R.id.ll_statu1: {
                switchoverStatus(1);
                break;
            }
            case R.id.ll_statu2: {
                switchoverStatus(2);
                break;
            }
            case R.id.ll_statu3: {
                switchoverStatus(3);
                break;
            }
            case R.id.ll_statu4: {
                switchoverStatus(4);
                break;
            }
            case R.id.ll_statu5: {
                switchoverStatus(5);
                break;
            }
        }
    }

    /**
     * Accepts 1 to 5; any other position changes neither markers nor fragments. Example: position
     * 3 sets view_status3 VISIBLE, sets the other four GONE, then calls showFragment(3).
     */
    private void switchoverStatus(int position) {

        switch (position) {
            case 1: {
                view_status1.setVisibility(View.VISIBLE);
                view_status2.setVisibility(View.GONE);
                view_status3.setVisibility(View.GONE);
                view_status4.setVisibility(View.GONE);
                view_status5.setVisibility(View.GONE);
                showFragment(1);
                break;
            }
            case 2: {
                view_status1.setVisibility(View.GONE);
                view_status2.setVisibility(View.VISIBLE);
                view_status3.setVisibility(View.GONE);
                view_status4.setVisibility(View.GONE);
                view_status5.setVisibility(View.GONE);
                showFragment(2);
                break;
            }
            case 3: {
                view_status1.setVisibility(View.GONE);
                view_status2.setVisibility(View.GONE);
                view_status3.setVisibility(View.VISIBLE);
                view_status4.setVisibility(View.GONE);
                view_status5.setVisibility(View.GONE);
                showFragment(3);
                break;
            }
            case 4: {
                view_status1.setVisibility(View.GONE);
                view_status2.setVisibility(View.GONE);
                view_status3.setVisibility(View.GONE);
                view_status4.setVisibility(View.VISIBLE);
                view_status5.setVisibility(View.GONE);
                showFragment(4);
                break;
            }
            case 5: {
                view_status1.setVisibility(View.GONE);
                view_status2.setVisibility(View.GONE);
                view_status3.setVisibility(View.GONE);
                view_status4.setVisibility(View.GONE);
                view_status5.setVisibility(View.VISIBLE);
                showFragment(5);
                break;
            }
        }
    }


    /**
     * 隐藏Fragment
     *
     * @param fragmentTransaction
     */
    private void HideFragment(FragmentTransaction fragmentTransaction) {
        // Only queues hide operations on the caller's transaction; nothing changes on screen until
        // showFragment commits it. The null checks skip tabs that have not been opened yet.
        if (statusFragment1 != null) {
            fragmentTransaction.hide(statusFragment1);
        }
        if (statusFragment2 != null) {
            fragmentTransaction.hide(statusFragment2);
        }
        if (statusFragment3 != null) {
            fragmentTransaction.hide(statusFragment3);
        }
        if (statusFragment4 != null) {
            fragmentTransaction.hide(statusFragment4);
        }
        if (statusFragment5 != null) {
            fragmentTransaction.hide(statusFragment5);
        }
    }

    /**
     * 显示选中的Fragment
     *
     * @param postiton
     */
    private void showFragment(int postiton) {
        // One transaction holds the hides and the add or show, so they take effect together at
        // commit. A previously shown fragment for the chosen tab is hidden and then shown again
        // within the same transaction.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HideFragment(fragmentTransaction);
        switch (postiton) {
            case 1: {
                // Looking up by tag instead of trusting the field reuses a fragment the
                // FragmentManager already holds under that tag, for example one restored after the
                // activity was recreated, rather than adding a second copy.
                statusFragment1 = (AttractChildFragment) fragmentManager.findFragmentByTag("statusFragment1");
                if (statusFragment1 == null) {
                    statusFragment1 = new AttractChildFragment();
                    // The type value is the only thing that differs between the five instances, so
                    // tag statusFragmentN and type N must stay paired.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    statusFragment1.setArguments(bundle);
                    fragmentTransaction.add(R.id.vp_content, statusFragment1, "statusFragment1");
                } else {
                    fragmentTransaction.show(statusFragment1);
                }
                break;
            }
            // Cases 2 to 5 repeat case 1 with their own field, tag and type value.
            case 2: {
                statusFragment2 = (AttractChildFragment) fragmentManager.findFragmentByTag("statusFragment2");
                if (statusFragment2 == null) {
                    statusFragment2 = new AttractChildFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    statusFragment2.setArguments(bundle);
                    fragmentTransaction.add(R.id.vp_content, statusFragment2, "statusFragment2");
                } else {
                    fragmentTransaction.show(statusFragment2);
                }
                break;
            }
            case 3: {
                statusFragment3 = (AttractChildFragment) fragmentManager.findFragmentByTag("statusFragment3");
                if (statusFragment3 == null) {
                    statusFragment3 = new AttractChildFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    statusFragment3.setArguments(bundle);
                    fragmentTransaction.add(R.id.vp_content, statusFragment3, "statusFragment3");
                } else {
                    fragmentTransaction.show(statusFragment3);
                }
                break;
            }
            case 4: {
                statusFragment4 = (AttractChildFragment) fragmentManager.findFragmentByTag("statusFragment4");
                if (statusFragment4 == null) {
                    statusFragment4 = new AttractChildFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 4);
                    statusFragment4.setArguments(bundle);
                    fragmentTransaction.add(R.id.vp_content, statusFragment4, "statusFragment4");
                } else {
                    fragmentTransaction.show(statusFragment4);
                }
                break;
            }
            case 5: {
                statusFragment5 = (AttractChildFragment) fragmentManager.findFragmentByTag("statusFragment5");
                if (statusFragment5 == null) {
                    statusFragment5 = new AttractChildFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 5);
                    statusFragment5.setArguments(bundle);
                    fragmentTransaction.add(R.id.vp_content, statusFragment5, "statusFragment5");
                } else {
                    fragmentTransaction.show(statusFragment5);
                }
                break;
            }
        }
        // commit() schedules the transaction on the main thread instead of running it at once, so
        // isVisible() on a just-added fragment may not yet be true when this method returns.
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 123 triggers a refresh; resultCode and data are not read, so
        // the visible list reloads whatever result AddAttractActivity returns.
        if (requestCode == 123){
            // Same first-visible-wins chain as onNewIntent, so at most one list is refreshed.
            if (statusFragment1 != null && statusFragment1.isVisible()) {
                statusFragment1.RefreshData();
            } else if (statusFragment2 != null && statusFragment2.isVisible()) {
                statusFragment2.RefreshData();
            }else if (statusFragment3 != null && statusFragment3.isVisible()) {
                statusFragment3.RefreshData();
            }else if (statusFragment4 != null && statusFragment4.isVisible()) {
                statusFragment4.RefreshData();
            }else if (statusFragment5 != null && statusFragment5.isVisible()) {
                statusFragment5.RefreshData();
            }
        }
    }

}
