/*
 * Runs a job-listing home screen with a location step, a rotating advert banner, a sticky
 * three-part filter menu and a paged job list. On startup, a one-shot location fix (or a
 * permission denial, or a 3-second fallback timer) leads to the job-type request, code 1. Its
 * reply builds the drop-menu data and then requests page 1 of the home data, code 2, which fills
 * the banner, unread badge and list. Every server reply comes back through backData or backFail
 * with the request code chosen by the caller: 3 appends a page, 4 replaces the list after a filter
 * change, and 5 only refreshes the unread-message badge. Filter and sort fields, the page counters
 * and the measured header height are shared across listeners, and RequestData reads them on each
 * call.
 */
package com.lorleria.catering.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.statusbar.Utils;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.attract.AttractInfoActivity;
import com.lorleria.catering.activity.home.BossInfoActivity;
import com.lorleria.catering.activity.home.CityActivity;
import com.lorleria.catering.activity.home.JobInfoActivity;
import com.lorleria.catering.activity.home.JobSeacherActivity;
import com.lorleria.catering.activity.home.MessageActivity;
import com.lorleria.catering.activity.home.entity.JobHomeEntity;
import com.lorleria.catering.activity.home.model.HomeModel;
import com.lorleria.catering.activity.my.entity.ZhiWeiTypeEntity;
import com.lorleria.catering.activity.web.WebViewActivity;
import com.lorleria.catering.adapter.JobHomePageAdapter;
import com.lorleria.catering.util.AppFilePathManager;
import com.lorleria.catering.util.HomeDropMenu;
import com.lorleria.catering.util.LoopTransformer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives every HomeModel reply as a String through backData and backFail. The int request code
 * passed to the model picks how each reply is handled.
 */
public class FindJobHomeFragment extends BaseFrament implements BaseModel.BackDataLisener<String> {

    RelativeLayout re_parent;
    MZBannerView home_banner_view;
    RelativeLayout home_re_head_parent;
    RelativeLayout home_re_banner_view_parent;
    View message_tag;
    TextView tv_city_name;
    RelativeLayout re_tagView;
    LinearLayout ll_menu_parent;
    NestedScrollView nest;
    MyRecyclerView recycler;
    HomeDropMenu drop_menu;
    TextView tv_tag1;
    TextView tv_tag2;
    TextView tv_tag3;
    RelativeLayout re_not_network;
    SmartRefreshLayout refresh_layout;

    private HomeModel model;

    private String cityName;
    private String lat;
    private String lon;
    private String positionType;
    private String positionSonType;
    private String salaryScope;
    private String weal;
    private String expRequire;
    private String education;


    /**
     * Banner advert list owned by this fragment; setViewData clears and refills it and passes it
     * to the banner on each successful code-2 reply.
     */
    private List<JobHomeEntity.DataBean.ListAdvertisBean> list = new ArrayList<>();

    private BaseRecyclerViewAdapter<JobHomeEntity.DataBean.ListMapBean> adapter;

    /**
     * Height in pixels of the top header, taken from the first layout pass with a non-zero
     * measurement; zero until then. Scroll checks and the tag-bar jump both compare window
     * positions against it.
     */
    private int headHeight;

    /**
     * Two-slot buffer for getLocationInWindow, which writes x into slot 0 and y into slot 1; only
     * slot 1 is read.
     */
    private int[] scroolY = new int[2];

    private JobHomePageAdapter bannerAdapter;

    /**
     * Drop-menu column to open once the menu bar reaches the header; -1 means nothing is pending.
     */
    private int menuPosition = -1;

    /**
     * Location and storage permissions, requested together; both location starting and the storage
     * folder creation wait on this set.
     */
    private String[] permission = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,};

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Sort value sent to the server; "auto" matches the value of the first, pre-checked entry of
     * the sort menu built in CreateMenuData.
     */
    private String orderBy = "auto";
    /**
     * indexPage is the last page asked for, and pageCount is the total page count taken from the
     * latest code-2 or code-4 reply; load-more stops once indexPage passes pageCount.
     */
    private int indexPage = 1;
    private int pageCount;
    /**
     * Set true by a location reply or a permission denial so that the 3-second fallback in
     * initData does not request the job types a second time.
     */
    private boolean isLoactionSuccess;

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_findjob_home_layout;
    }

    @Override
    protected void initView() {
        model = new HomeModel(getActivity());
        setImmerseLayout(home_re_head_parent, false);
        setLoadLayout(re_parent);
        home_banner_view.setIndicatorVisible(false);
        home_banner_view.getViewPager().setPageTransformer(true, new LoopTransformer());
        bannerAdapter = new JobHomePageAdapter();
        // Header measurement runs across two layout passes. The first pass with a zero headHeight
        // records the header height and the menu bar position, and sets the sticky copy's top
        // margin. A later pass re-applies the margin and then removes the listener.
        home_re_head_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // If the header still measures zero, headHeight stays zero and the next pass runs
                // this branch again, so the listener remains registered until a real height is
                // seen.
                if (headHeight <= 0) {
                    headHeight = home_re_head_parent.getMeasuredHeight();
                    ll_menu_parent.getLocationInWindow(scroolY);
                    ((RelativeLayout.LayoutParams) re_tagView.getLayoutParams()).topMargin = headHeight;
                } else {
                    ((RelativeLayout.LayoutParams) re_tagView.getLayoutParams()).topMargin = headHeight;
                    home_re_head_parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Gives the list a minimum height equal to the screen height, slot 1 of the display size
        // array.
        recycler.setMinimumHeight(ScreenUtil.getScreenDisplay(getActivity())[1]);
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), R.layout.jobhome_recycer_item, new ArrayList<>());
        recycler.setAdapter(adapter);
        setRecyclerView();
        initMap();
        InspectPermission();
    }

    /**
     * Public reset: shows the stored city, clears every filter, resets sort and paging, and sets
     * isLoactionSuccess false so a new fallback timer from initData can fire. It then starts a new
     * location attempt, which leads again to the code-1 then code-2 chain.
     */
    public void InitHomeData() {
        String currentCity = (String) SharedPreferencesUtils.getParam("currentCityName", "");
        tv_city_name.setText(TextUtils.isEmpty(currentCity)?"请选择":currentCity);
        isLoactionSuccess=false;
        orderBy = "auto";
        positionType = null;
        positionSonType = null;
        salaryScope = null;
        weal = null;
        expRequire = null;
        education = null;
        indexPage = 1;
        pageCount = 0;
        initData();
        InspectPermission();
    }

    /**
     * Binds each job row. Empty fields show an empty string, except distance, which falls back to
     * ">100km". Tapping a row opens the job detail with the row's id.
     */
    private void setRecyclerView() {
        adapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<JobHomeEntity.DataBean.ListMapBean>() {
            @Override
            public void setItemData(BaseViewHolder baseViewHolder, JobHomeEntity.DataBean.ListMapBean bean) {
                baseViewHolder.setText(R.id.tv_item_name, TextUtils.isEmpty(bean.getPositionName()) ? "" : bean.getPositionName());
                baseViewHolder.setText(R.id.tv_item_juli, TextUtils.isEmpty(bean.getDistance()) ? ">100km" : bean.getDistance());
                // The "/月" suffix is added only when a salary value is present, so an empty salary
                // shows nothing at all.
                baseViewHolder.setText(R.id.tv_item_xinzhi, TextUtils.isEmpty(bean.getSalaryScope()) ? "" : bean.getSalaryScope() + "/月");
                // After trimFirstAndLastChar with ',', any remaining commas become dashes; for
                // example, "a,b" is shown as "a-b".
                String str = StringUtils.trimFirstAndLastChar(bean.getPositionView(), ',');
                if (!TextUtils.isEmpty(str) && str.indexOf(",") >= 0) {
                    str = str.replace(",", "-");
                }
                baseViewHolder.setText(R.id.tv_item_zhiwei, str);
                baseViewHolder.setText(R.id.tv_item_job_dizhi, !TextUtils.isEmpty(bean.getCompanyName()) ? bean.getCompanyName() : "");
                TagFlowLayout flowLayout = (TagFlowLayout) baseViewHolder.getView(R.id.tf_item_tag);
                // This local weal shadows the filter field of the same name. An empty value hides
                // the tag row; otherwise each comma-separated part becomes one inflated tag view,
                // and a value with no comma gives a single tag.
                String weal = StringUtils.trimFirstAndLastChar(bean.getWeal(), ',');
                if (TextUtils.isEmpty(weal)) {
                    flowLayout.setVisibility(View.GONE);
                } else {
                    flowLayout.setVisibility(View.VISIBLE);
                    String[] tags;
                    if (weal.indexOf(",") >= 0) {
                        tags = weal.split(",");
                    } else {
                        tags = new String[]{weal};
                    }
                    flowLayout.setAdapter(new TagAdapter<String>(tags) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView item_tag = (TextView) getActivity().getLayoutInflater().inflate(R.layout.jobhome_recycler_item_tag_layout, parent, false);
                            item_tag.setText(s);
                            return item_tag;
                        }
                    });
                }
                baseViewHolder.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The job detail opens only when FastDoubleClick.isClickAllowed()
                        // returns true. The other navigation clicks in this class use the same
                        // check.
                        if (FastDoubleClick.isClickAllowed()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bean.getId());
                            mystartActivity(JobInfoActivity.class, bundle);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds and sends one job-home request. City and coordinates are re-read from
     * SharedPreferences on every call and stored in the fields, so later checks see the last sent
     * values. Empty filters are left out of the map, and the page size is fixed at 10. The reply
     * returns to backData under the given requestCode.
     */
    private void RequestData(int requestCode, int pageIndex) {
        cityName = (String) SharedPreferencesUtils.getParam("currentCityName", "");
        lat = (String) SharedPreferencesUtils.getParam("current_lat", "");
        lon = (String) SharedPreferencesUtils.getParam("current_lon", "");
        // Without a stored city, no request is sent: a toast is shown, the loading view is
        // stopped, and neither backData nor backFail is called.
        if (TextUtils.isEmpty(cityName)) {
            ToastUtils.showToast("请选择城市", 1);
            stopLoading(false);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("cityName", cityName);
        if (!TextUtils.isEmpty(orderBy)) {
            map.put("orderBy", orderBy);
        }
        if (!TextUtils.isEmpty(positionType)) {
            map.put("positionType", positionType);
        }
        if (!TextUtils.isEmpty(positionSonType)) {
            map.put("positionSonType", positionSonType);
        }

        if (!TextUtils.isEmpty(salaryScope)) {
            map.put("salaryScope", salaryScope);
        }
        if (!TextUtils.isEmpty(weal)) {
            map.put("weal", weal);
        }
        if (!TextUtils.isEmpty(expRequire)) {
            map.put("expRequire", expRequire);
        }
        if (!TextUtils.isEmpty(education)) {
            map.put("education", education);
        }
        if (!TextUtils.isEmpty(lon)) {
            map.put("lon", lon);
        }
        if (!TextUtils.isEmpty(lat)) {
            map.put("lat", lat);
        }
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "10");

        model.getJobHomePage(requestCode, map);

    }

    /**
     * If all permissions are already held, the location is started directly; its listener then
     * starts the job-type request.
     */
    private void InspectPermission() {
        if (PermissionsUtil.hasPermission(getActivity(), permission)) {
            mlocationClient.startLocation();
        } else {
            PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    mlocationClient.startLocation();
                    // The storage folder is created only in this grant callback, not in the
                    // already-granted branch above.
                    AppFilePathManager.CreateFilePath();
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    // On denial, the fallback timer is marked as handled and the job types are
                    // requested at once, with no new coordinates stored, so the list is fetched
                    // without new location data.
                    isLoactionSuccess=true;
                    ToastUtils.showToast("权限获取失败", 1);
                    indexPage = 1;
                    pageCount = 0;
                    model.getZhiWeiTypeList(1);
                }
            }, permission);
        }
    }

    /**
     * Sets up a single high-accuracy location fix; setOnceLocation(true) means one reply per
     * startLocation call. Each call to InspectPermission can therefore trigger one more job-type
     * and home-page load.
     */
    private void initMap() {
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次。
        mLocationOption.setOnceLocation(true);
        //获取一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiScan(true);
        //设置是否优先返回GPS定位结果
        mLocationOption.setGpsFirst(false);
        //设置发送定位请求的时间间隔
        mLocationOption.setInterval(2000);

        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only a successful fix stores the coordinates. Every location reply, including a
                // failed fix, restarts from page 1 through the job type list.
                isLoactionSuccess=true;
                if (aMapLocation.getErrorCode() == 0) {
                    // Coordinates are stored as strings so that RequestData can read them back
                    // with getParam and the same empty-string default.
                    SharedPreferencesUtils.setParam("current_lat", aMapLocation.getLatitude() + "");
                    SharedPreferencesUtils.setParam("current_lon", aMapLocation.getLongitude() + "");
                }
                indexPage = 1;
                pageCount = 0;
                model.getZhiWeiTypeList(1);
            }
        });
    }

    @Override
    protected void initData() {
        String currentCity = (String) SharedPreferencesUtils.getParam("currentCityName", "");
        tv_city_name.setText(TextUtils.isEmpty(currentCity)?"请选择":currentCity);
        startLoading(true);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isLoactionSuccess) {
                    indexPage = 1;
                    pageCount = 0;
                    model.getZhiWeiTypeList(1);
                }
            }
        },3000);
        home_re_banner_view_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (home_re_banner_view_parent.getMeasuredHeight() > 0) {
                    // Banner height is 0.434 of the screen width minus dip2px(18). For example, a
                    // 1080 px screen where dip2px gives 54 leaves 1026, so the height is (int)
                    // 445.284 = 445. The listener stays registered until the banner parent has a
                    // non-zero measured height.
                    int width = ScreenUtil.getScreenDisplay(getActivity())[0] - DisplayUtil.dip2px(getActivity(), 18);
                    home_re_banner_view_parent.getLayoutParams().height = (int) (width * 0.434);
                    home_re_banner_view_parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        // Shows the sticky tag bar while the in-page menu bar is at or above the header's bottom
        // edge, and hides it otherwise.
        nest.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View nestView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ll_menu_parent.getLocationInWindow(FindJobHomeFragment.this.scroolY);
                if (FindJobHomeFragment.this.scroolY[1] <= headHeight) {
                    re_tagView.setVisibility(View.VISIBLE);
                    // A column chosen by tapping a tag before the bar reached the header is opened
                    // here, once, after the scroll brings the bar up; the pending value is then
                    // cleared.
                    if (menuPosition > -1) {
                        drop_menu.OnclickMenu(menuPosition);
                        menuPosition = -1;
                    }

                } else {
                    re_tagView.setVisibility(View.GONE);
                }
            }
        });

        drop_menu.setOnclickLisener(new HomeDropMenu.OnclickLisener() {
            @Override
            public void MenuOnclick(
                    int position,
                    HomeDropMenu.MenuBean.ChildMenuBean childMenuBean1,
                    HomeDropMenu.MenuBean.ChildMenuBean childMenuBean2,
                    HashMap<String, List<HomeDropMenu.MenuData>> map) {
                // Sort column. The label and orderBy are set before the distance check, so they
                // already hold the new choice when that check returns early without a request.
                if (position == 0) {
                    indexPage = 1;
                    pageCount = 0;
                    tv_tag1.setText(childMenuBean1.getMeanuTitle());
                    String result = (String) childMenuBean1.getT();
                    orderBy = result;
                    // lat and lon here are the fields last filled by RequestData, not a fresh read
                    // of SharedPreferences.
                    if (childMenuBean1.getMeanuTitle().equals("距离近到远") && (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon))) {
                        ToastUtils.showToast("请打开定位权限", 1);
                        return;
                    }
                    startLoading(true);
                    RequestData(4, 1);
                } else if (position == 1) {
                    indexPage = 1;
                    pageCount = 0;
                    // When the sub-type is the "不限" entry, the label shows the parent type's title
                    // instead of the sub-type's.
                    if (childMenuBean2.getMeanuTitle().equals("不限")) {
                        tv_tag2.setText(childMenuBean1.getMeanuTitle());
                    } else {
                        tv_tag2.setText(childMenuBean2.getMeanuTitle());
                    }
                    String result = (String) childMenuBean1.getT();
                    String result2 = (String) childMenuBean2.getT();
                    // The "不限" value maps to null, so RequestData leaves that key out of the
                    // request entirely.
                    if (result.equals("不限")) {
                        positionType = null;
                    } else {
                        positionType = result;
                    }
                    if (result2.equals("不限")) {
                        positionSonType = null;
                    } else {
                        positionSonType = result2;
                    }
                    startLoading(true);
                    RequestData(4, 1);

                } else if (position == 2) {
                    // Filter column. Each list key holds that group's selections: only the first
                    // selection is used for salary, experience and education, while all welfare
                    // selections are joined with commas. A missing or empty list clears that
                    // filter.
                    indexPage = 1;
                    pageCount = 0;
                    List<HomeDropMenu.MenuData> result = map.get("list1");
                    List<HomeDropMenu.MenuData> result2 = map.get("list2");
                    List<HomeDropMenu.MenuData> result3 = map.get("list3");
                    List<HomeDropMenu.MenuData> result4 = map.get("list4");

                    if (result != null && result.size() > 0) {
                        salaryScope = result.get(0).getTitle();
                    } else {
                        salaryScope = null;
                    }

                    if (result2 != null && result2.size() > 0) {
                        // Joins the titles with commas and no trailing comma; for example, titles
                        // A, B and C give "A,B,C".
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < result2.size(); i++) {
                            if (i < result2.size() - 1) {
                                sb.append(result2.get(i).getTitle() + ",");
                            } else {
                                sb.append(result2.get(i).getTitle());
                            }

                        }
                        weal = sb.toString();
                    } else {
                        weal = null;
                    }

                    if (result3 != null && result3.size() > 0) {
                        expRequire = result3.get(0).getTitle();
                    } else {
                        expRequire = null;
                    }

                    if (result4 != null && result4.size() > 0) {
                        education = result4.get(0).getTitle();
                    } else {
                        education = null;
                    }
                    startLoading(true);
                    RequestData(4, 1);

                }
            }
        });

        // Any touch on the header closes the drop menu. Returning false leaves the touch free for
        // the header's own click handling.
        home_re_head_parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                drop_menu.dismiss();
                return false;
            }
        });
        // Routes a banner tap by advert type. The resume, position and join types open only when
        // their matching visibility flag equals 1; otherwise a toast is shown. Any other type is
        // ignored.
        bannerAdapter.setItemOnClickLisener(new JobHomePageAdapter.ItemOnClickLisener() {
            @Override
            public void OnClick(JobHomeEntity.DataBean.ListAdvertisBean bean) {
                if (FastDoubleClick.isClickAllowed()) {
                    String type = bean.getType();
                    if (type.equals("resume_advertis")) {
                        if (bean.getResumeIsSee() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", bean.getUserId());
                            mystartActivity(BossInfoActivity.class, bundle);
                        } else {
                            ToastUtils.showToast("简历已被关闭不可查看", 1);
                        }

                    } else if (type.equals("position_advertis")) {
                        if (bean.getPositionIsSee() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bean.getObjId());
                            mystartActivity(JobInfoActivity.class, bundle);
                        } else {
                            ToastUtils.showToast("职位已被关闭不可查看", 1);
                        }
                    } else if (type.equals("join_advertis")) {
                        if (bean.getJoinIsSee() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bean.getObjId());
                            mystartActivity(AttractInfoActivity.class, bundle);
                        } else {
                            ToastUtils.showToast("加盟信息已被关闭不可查看", 1);
                        }
                    } else if (type.equals("imgTxt")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "详情");
                        bundle.putString("content", bean.getContent());
                        mystartActivity(WebViewActivity.class, bundle);
                    }
                }
            }
        });

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 as code 2. This also reloads the banner and
                // badge, and pageCount is reset from the reply.
                indexPage = 1;
                RequestData(2, 1);
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the check. With pageCount 3 and indexPage 3,
                // it becomes 4, which is greater than 3, so loading stops and no request is sent.
                indexPage++;
                if (indexPage > pageCount) {
                    refresh_layout.finishLoadMore(true);
                    return;
                } else {
                    RequestData(3, indexPage);
                }
            }
        });

    }

    /**
     * Handles header and tag-bar clicks by view id. The three tag labels each record their
     * drop-menu column and scroll the menu bar up to the header; the scroll listener then opens
     * that column.
     */
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_tag2:
                menuPosition = 1;
                ll_menu_parent.getLocationInWindow(scroolY);
                // The scroll distance is the bar's window y minus the header height. For example,
                // a bar at y 900 under a 200 px header scrolls by 700, putting the bar just below
                // the header.
                int top2 = scroolY[1] - headHeight;
                nest.scrollBy(0, top2);
                break;
            case R.id.tv_tag1:
                menuPosition = 0;
                ll_menu_parent.getLocationInWindow(scroolY);
                int top1 = scroolY[1] - headHeight;
                nest.scrollBy(0, top1);
                break;
            case R.id.tv_tag3:
                menuPosition = 2;
                ll_menu_parent.getLocationInWindow(scroolY);
                int top3 = scroolY[1] - headHeight;
                nest.scrollBy(0, top3);
                break;
            case R.id.home_re_message:
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivityForResult(MessageActivity.class, 120);
                }

                break;
            case R.id.home_re_seach:
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivity(JobSeacherActivity.class);
                }

                break;
            case R.id.tv_city_name:
                String cityname = tv_city_name.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("currentCity", cityname);
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivityForResult(CityActivity.class, bundle, 110);
                }
                break;
            // Retry from the no-network view: resets paging and restarts the chain at the job-type
            // request, code 1.
            case R.id.ll_refresh:
                indexPage = 1;
                pageCount = 0;
                startLoading(true);
                model.getZhiWeiTypeList(1);
                break;
        }
    }

    /**
     * 生命周期暂停时
     */
    @Override
    public void onPause() {
        super.onPause();
        // 暂停轮播
        home_banner_view.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        home_banner_view.start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A city chosen in CityActivity (request code 110, result code 110) restarts the chain at
        // code 1. The new city is read from SharedPreferences inside RequestData, not from this
        // extra.
        if (requestCode == 110 && resultCode == 110) {
            if (intent != null) {
                cityName = intent.getStringExtra("currentCity");
                tv_city_name.setText(cityName);
                indexPage = 1;
                startLoading(true);
                model.getZhiWeiTypeList(1);
            }
        } else if (requestCode == 120) {
            RequestData(5, 1);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it sets the status-bar font and refreshes
        // the unread badge through code 5.
        if (!hidden) {
            Utils.setStatusBarDarkFont(getActivity(), false);
            RequestData(5, 1);
        }
    }


    @Override
    public void backData(String str, int requestCode) {
        // Any reply, whatever its code, hides the no-network view shown by backFail.
        re_not_network.setVisibility(View.GONE);
        ZhiWeiTypeEntity zhiWeiTypeEntity;
        JobHomeEntity jobHomeEntity;
        switch (requestCode) {
            // Job types loaded: the drop menu is rebuilt, then page 1 of the home data is
            // requested. On a failed result, the loading view is stopped and the server message is
            // shown.
            case 1:
                zhiWeiTypeEntity = GsonUtil.BeanFormToJson(str, ZhiWeiTypeEntity.class);
                if (zhiWeiTypeEntity.getResultState().equals("1")) {
                    CreateMenuData(zhiWeiTypeEntity.getData());
                    RequestData(2, 1);
                } else {
                    stopLoading(false);
                    ToastUtils.showToast(zhiWeiTypeEntity.getMsg(), 1);
                }
                break;
            case 2:
                Log.v("map", "首页数据=" + str);
                refresh_layout.finishRefresh(true);
                stopLoading(false);
                jobHomeEntity = GsonUtil.BeanFormToJson(str, JobHomeEntity.class);
                if (jobHomeEntity.getResultState().equals("1")) {
                    // The total page count from this reply is the limit for later load-more calls.
                    pageCount = jobHomeEntity.getData().getTotalPage();
                    setViewData(jobHomeEntity.getData());
                } else {
                    ToastUtils.showToast(jobHomeEntity.getMsg(), 1);
                }
                break;
            // Appends the page to the list without touching pageCount, the banner or the badge.
            case 3://加载更多
                refresh_layout.finishLoadMore(true);
                jobHomeEntity = GsonUtil.BeanFormToJson(str, JobHomeEntity.class);
                if (jobHomeEntity.getResultState().equals("1")) {
                    List<JobHomeEntity.DataBean.ListMapBean> temp = jobHomeEntity.getData().getListMap();
                    adapter.addData(temp);
                } else {
                    ToastUtils.showToast(jobHomeEntity.getMsg(), 1);
                }
                break;
            // Filter or sort result: replaces only the list rows and pageCount, leaving the banner
            // and badge as they are.
            case 4://导航刷选
                stopLoading(false);
                jobHomeEntity = GsonUtil.BeanFormToJson(str, JobHomeEntity.class);
                if (jobHomeEntity.getResultState().equals("1")) {
                    pageCount = jobHomeEntity.getData().getTotalPage();
                    adapter.setDatas(jobHomeEntity.getData().getListMap());
                } else {
                    ToastUtils.showToast(jobHomeEntity.getMsg(), 1);
                }
                break;
            // Used only for the unread-message badge; the list and banner are not changed.
            case 5://别的页面刷新
                JobHomeEntity bean = GsonUtil.BeanFormToJson(str, JobHomeEntity.class);
                if (bean.getResultState().equals("1")) {
                    if (bean.getData().getUnReadMessage() > 0) {
                        message_tag.setVisibility(View.VISIBLE);
                    } else {
                        message_tag.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(bean.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int requestCode) {
        stopLoading(false);
        // Rolls the page number back after a failed load-more, so the next attempt asks for the
        // same page again.
        if (requestCode == 3) {
            indexPage--;
        }
        refresh_layout.finishLoadMore(true);
        refresh_layout.finishRefresh(true);
        // Only failures of the job-type request and the page-1 request show the no-network view.
        if (requestCode == 1 || requestCode == 2) {
            re_not_network.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the three drop-menu columns: a fixed sort list, a two-level job-type list from the
     * server data, and a filter column with no child entries built here. The result is handed to
     * drop_menu.
     */
    private void CreateMenuData(List<ZhiWeiTypeEntity.DataBean> list) {
        List<HomeDropMenu.MenuBean> menu_list = new ArrayList<>();

        HomeDropMenu.MenuBean menuBean = new HomeDropMenu.MenuBean<>();
        menuBean.setHeadTitle("智能排序");
        menuBean.setMenuType("one");
        List<HomeDropMenu.MenuBean.ChildMenuBean> list1 = new ArrayList<>();

        // The first sort entry is pre-checked, matching the default orderBy value of "auto".
        HomeDropMenu.MenuBean.ChildMenuBean childMenuBean1 = new HomeDropMenu.MenuBean.ChildMenuBean<String>();
        childMenuBean1.setCheck(true);
        childMenuBean1.setMeanuTitle("智能排序");
        childMenuBean1.setMenuType("one");
        childMenuBean1.setT("auto");
        list1.add(childMenuBean1);

        HomeDropMenu.MenuBean.ChildMenuBean childMenuBean2 = new HomeDropMenu.MenuBean.ChildMenuBean<String>();
        childMenuBean2.setMeanuTitle("距离近到远");
        childMenuBean2.setMenuType("one");
        childMenuBean2.setT("locationNear");
        list1.add(childMenuBean2);

        HomeDropMenu.MenuBean.ChildMenuBean childMenuBean3 = new HomeDropMenu.MenuBean.ChildMenuBean<String>();
        childMenuBean3.setMeanuTitle("月薪高到低");
        childMenuBean3.setMenuType("one");
        childMenuBean3.setT("salayHigh");
        list1.add(childMenuBean3);

        HomeDropMenu.MenuBean.ChildMenuBean childMenuBean4 = new HomeDropMenu.MenuBean.ChildMenuBean<String>();
        childMenuBean4.setMeanuTitle("月薪低到高");
        childMenuBean4.setMenuType("one");
        childMenuBean4.setT("salayLow");
        list1.add(childMenuBean4);

        menuBean.setChildMenuBean(list1);
        menu_list.add(menuBean);

        HomeDropMenu.MenuBean menuBean2 = new HomeDropMenu.MenuBean<>();
        menuBean2.setHeadTitle("职位");
        menuBean2.setMenuType("two");
        List<HomeDropMenu.MenuBean.ChildMenuBean> childbean = new ArrayList<>();

        // Inside this method, list is the job-type parameter, not the banner field of the same
        // name.
        for (int i = 0; i < list.size(); i++) {
            // Before the first real type, a synthetic entry with value "不限" and a single "不限"
            // child is inserted and checked; it is only added when the server list has at least
            // one entry.
            if (i == 0) {
                HomeDropMenu.MenuBean.ChildMenuBean childbean0 = new HomeDropMenu.MenuBean.ChildMenuBean<String>();
                childbean0.setMenuType("two");
                childbean0.setMeanuTitle("职位");
                childbean0.setT("不限");
                childbean0.setCheck(true);
                List<HomeDropMenu.MenuBean.ChildMenuBean> list3 = new ArrayList<>();
                HomeDropMenu.MenuBean.ChildMenuBean child0 = new HomeDropMenu.MenuBean.ChildMenuBean<String>();
                child0.setMenuType("two");
                child0.setMeanuTitle("不限");
                child0.setT("不限");
                child0.setCheck(true);
                list3.add(child0);
                childbean0.setMenuList(list3);
                childbean.add(childbean0);
            }
            HomeDropMenu.MenuBean.ChildMenuBean childbean1 = new HomeDropMenu.MenuBean.ChildMenuBean<String>();
            childbean1.setMenuType("two");
            childbean1.setMeanuTitle(list.get(i).getName());
            childbean1.setT(list.get(i).getName());

            if (list.get(i).getChildrens() != null) {
                List<HomeDropMenu.MenuBean.ChildMenuBean> list1_1 = new ArrayList<>();

                for (int m = 0; m < list.get(i).getChildrens().size(); m++) {
                    // Each type that has children gets a leading "不限" child, so choosing it clears
                    // positionSonType while keeping positionType.
                    if (m == 0) {
                        HomeDropMenu.MenuBean.ChildMenuBean childMenuBean = new HomeDropMenu.MenuBean.ChildMenuBean<String>();
                        childMenuBean.setMenuType("two");
                        childMenuBean.setMeanuTitle("不限");
                        childMenuBean.setT("不限");
                        list1_1.add(childMenuBean);
                    }
                    HomeDropMenu.MenuBean.ChildMenuBean childMenuBean = new HomeDropMenu.MenuBean.ChildMenuBean<String>();
                    childMenuBean.setMenuType("two");
                    childMenuBean.setMeanuTitle(((ZhiWeiTypeEntity.DataBean) list.get(i).getChildrens().get(m)).getName());
                    childMenuBean.setT(((ZhiWeiTypeEntity.DataBean) list.get(i).getChildrens().get(m)).getName());
                    list1_1.add(childMenuBean);
                }
                childbean1.setMenuList(list1_1);
            }
            childbean.add(childbean1);
        }
        menuBean2.setChildMenuBean(childbean);

        menu_list.add(menuBean2);


        HomeDropMenu.MenuBean menuBean3 = new HomeDropMenu.MenuBean<>();
        menuBean3.setHeadTitle("筛选");
        menuBean3.setMenuType("click");

        menu_list.add(menuBean3);

        drop_menu.setDataList(menu_list);
    }

    /**
     * Applies a code-2 reply. A null data object changes nothing. The badge shows when the unread
     * count is above zero, and the banner and list are each replaced only when their list is
     * non-null.
     */
    private void setViewData(JobHomeEntity.DataBean bean) {
        if (bean == null) return;
        if (bean.getUnReadMessage() > 0) {
            message_tag.setVisibility(View.VISIBLE);
        } else {
            message_tag.setVisibility(View.GONE);
        }
        // The banner's backing list is refilled in place and the banner is restarted after each
        // new set of pages.
        if (bean.getListAdvertis() != null) {
            list.clear();
            list.addAll(bean.getListAdvertis());
            home_banner_view.setPages(list, bannerAdapter);
            home_banner_view.start();
        }
        if (bean.getListMap() != null) {
            adapter.setDatas(bean.getListMap());
        }
    }

}
