/*
 * Bottom-tab host screen: a RadioGroup of four buttons picks which fragment is visible in a single
 * content container. Each switch runs one fragment transaction that hides every cached fragment,
 * then finds the target by tag or adds a new one, so each fragment is created once and reused. The
 * Home and My tabs choose their fragment from the "userType" preference, "member" or "company",
 * which is read again on each switch. onNewIntent runs setup again and asks the existing home
 * fragment to reload its data.
 */
package com.lorleria.catering.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.common.myapplibrary.utils.DoubleClickExitApp;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.base.BaseFragmentActivity;
import com.lorleria.catering.fragment.AttractFragment;
import com.lorleria.catering.fragment.BossHomeFragment;
import com.lorleria.catering.fragment.BossMyFragment;
import com.lorleria.catering.fragment.ConsultFragment;
import com.lorleria.catering.fragment.FindJobHomeFragment;
import com.lorleria.catering.fragment.FindJobMyFragment;

public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.main_re_content)
    RelativeLayout main_re_content;
    @BindView(R.id.main_rg_menu)
    RadioGroup main_rg_menu;

    private FragmentManager fragmentManager;


    /**
     * Page codes passed to showFragment; they only need to differ from one another.
     */
    private static final int  HOME_PAGER = 10001;
    private static final int CONSULT_PAGER = 10002;
    private static final int ATTRACT_PAGER = 10003;
    private static final int MY_PAGER = 10004;
    /**
     * Cached copy of the "userType" preference. An empty string is the default when it is unset.
     */
    private String userType;
    //各页面的Fragment
    private FindJobHomeFragment findJobHomeFragment;
    /**
     * Fragment references kept so HideFragment can hide them. Each stays null until its page is
     * first shown.
     */
    private BossHomeFragment bossHomeFragment;
    private ConsultFragment consultFragment;
    private AttractFragment attractFragment;
    private FindJobMyFragment findJobMyFragment;
    private BossMyFragment bossMyFragment;

    @Override
    protected int findViewByLayout() {
        return  R.layout.activity_main;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        // showFragment is called directly, so the first page does not depend on the tab listener.
        // check() then only marks the home button as selected.
        userType = (String) SharedPreferencesUtils.getParam("userType", "");

        fragmentManager = getSupportFragmentManager();

        showFragment(HOME_PAGER);
        main_rg_menu.check(R.id.main_rb_home);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on resume so a role change made on another screen updates the cached value.
        userType = (String) SharedPreferencesUtils.getParam("userType", "");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        main_rg_menu.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        userType = (String)SharedPreferencesUtils.getParam("userType","");
        // The same setup steps run in the same order as on first creation, so the home page is
        // shown again and the listener is rebound.
        initView();
        initData();
        addListener();
        // Any value other than "company", including an empty one, takes the job-seeker branch.
        if (userType.equals("company")){
            // Looked up by the tag that showFragment uses. When that fragment was never added, the
            // result is null and nothing reloads.
            Fragment bossHomeFragment = fragmentManager.findFragmentByTag("bosshome");
            if (bossHomeFragment!=null){
                ((BossHomeFragment)bossHomeFragment).InitHomeData();
            }
        }else {
            Fragment findJobHomeFragment = fragmentManager.findFragmentByTag("jobhome");
            if (findJobHomeFragment!=null){
                ((FindJobHomeFragment)findJobHomeFragment).InitHomeData();
            }
        }
    }

    /**
     * 隐藏所有的Fragment
     */
    private void HideFragment(FragmentTransaction transaction) {
        // Hides every fragment created so far. Only the one that showFragment then shows or adds
        // ends up visible.
        if (findJobHomeFragment != null) {
            transaction.hide(findJobHomeFragment);
        }
        if (bossHomeFragment != null) {
            transaction.hide(bossHomeFragment);
        }
        if (consultFragment != null) {
            transaction.hide(consultFragment);
        }
        if (attractFragment != null) {
            transaction.hide(attractFragment);
        }
        if (findJobMyFragment != null) {
            transaction.hide(findJobMyFragment);
        }
        if (bossMyFragment != null) {
            transaction.hide(bossMyFragment);
        }

    }

    /**
     * 展示fragment
     */

    private void showFragment(int type){
        // Hiding and showing happen in one transaction, so the swap is committed as a single step.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HideFragment(transaction);
        switch (type){
            case HOME_PAGER:
                //获取用户类型
                userType = (String)SharedPreferencesUtils.getParam("userType","");
                // If userType is neither "member" nor "company", for example the empty default,
                // everything stays hidden and the container shows no fragment.
                if (userType.equals("member")){
                    // Looking the fragment up by tag before creating it reuses one the
                    // FragmentManager already holds, for example after the activity is recreated,
                    // instead of adding a duplicate. The field only mirrors that result.
                    findJobHomeFragment = (FindJobHomeFragment)fragmentManager.findFragmentByTag("jobhome");
                    if (findJobHomeFragment == null){
                        findJobHomeFragment = new FindJobHomeFragment();
                        transaction.add(R.id.main_re_content,findJobHomeFragment,"jobhome");
                    }else {
                        transaction.show(findJobHomeFragment);
                    }
                }else if (userType.equals("company")){
                    bossHomeFragment  = (BossHomeFragment)fragmentManager.findFragmentByTag("bosshome");
                    if (bossHomeFragment == null){
                        bossHomeFragment = new BossHomeFragment();
                        transaction.add(R.id.main_re_content,bossHomeFragment,"bosshome");
                    }else {
                        transaction.show(bossHomeFragment);
                    }
                }
                break;
            case CONSULT_PAGER:
                consultFragment = (ConsultFragment)fragmentManager.findFragmentByTag("consult");
                if (consultFragment == null){
                    consultFragment = new ConsultFragment();
                    transaction.add(R.id.main_re_content,consultFragment,"consult");
                }else {
                    transaction.show(consultFragment);
                }
                break;
            case  ATTRACT_PAGER:
                attractFragment = (AttractFragment)fragmentManager.findFragmentByTag("attract");
                if (attractFragment == null){
                    attractFragment = new AttractFragment();
                    transaction.add(R.id.main_re_content,attractFragment,"attract");
                }else {
                    transaction.show(attractFragment);
                }
                break;
            case MY_PAGER:
                //获取用户类型
                userType = (String)SharedPreferencesUtils.getParam("userType","");
                //会员
                if (userType.equals("member")){
                    findJobMyFragment = (FindJobMyFragment)fragmentManager.findFragmentByTag("jobmy");
                    if (findJobMyFragment == null){
                        findJobMyFragment = new FindJobMyFragment();
                        transaction.add(R.id.main_re_content,findJobMyFragment,"jobmy");
                    }else {
                        transaction.show(findJobMyFragment);
                    }
                }else if (userType.equals("company")){
                    //企业
                    bossMyFragment = (BossMyFragment)fragmentManager.findFragmentByTag("bossmy");
                    if (bossMyFragment == null){
                        bossMyFragment = new BossMyFragment();
                        transaction.add(R.id.main_re_content,bossMyFragment,"bossmy");
                    }else {
                        transaction.show(bossMyFragment);
                    }
                }
                break;
        }
        // commit() schedules the transaction on the main thread, so the added fragments attach
        // after this method returns.
        transaction.commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is passed to DoubleClickExitApp, and returning true consumes the key so the default
        // back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            DoubleClickExitApp.BackHomeApp(this);
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each tab button id to its page code. Other ids do nothing.
        switch (checkedId){
            case R.id.main_rb_home:
                showFragment(HOME_PAGER);
                break;
            case R.id.main_rb_consult:
                showFragment(CONSULT_PAGER);
                break;
            case R.id.main_rb_attract:
                showFragment(ATTRACT_PAGER);
                break;
            case R.id.main_rb_my:
                showFragment(MY_PAGER);
                break;
        }
    }
}
