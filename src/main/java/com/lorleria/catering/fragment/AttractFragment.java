/*
 * Shows a city-scoped, filterable and paged list of franchise listings beneath an advert banner,
 * with company name, first image, consult count, price and feature tags on each row. initView sets
 * up the banner, the list adapter and a one-time header measurement, initData builds the three
 * drop-down filter menus and requests page 1, and addListener wires the model callback, scrolling,
 * filters, banner clicks and refresh/load-more. Every request goes through RequestData with a type
 * tag (1 initial or refresh, 2 next page, 3 filter change). The model hands that tag back to
 * backData or backFail, which choose how the response is applied. The filter fields,
 * pageIndex/pageCount and the headHeight/scroolY/menuPosition trio are shared between these
 * callbacks.
 */
package com.lorleria.catering.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.statusbar.Utils;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.attract.AttractInfoActivity;
import com.lorleria.catering.activity.attract.entity.AttractHomeEntity;
import com.lorleria.catering.activity.attract.model.AttractModel;
import com.lorleria.catering.activity.home.BossInfoActivity;
import com.lorleria.catering.activity.home.JobInfoActivity;
import com.lorleria.catering.activity.web.WebViewActivity;
import com.lorleria.catering.adapter.AttractPageAdapter;
import com.lorleria.catering.info.Contents;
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
 * Acts as the model's result listener: getHomePage replies arrive in backData on success or
 * backFail on an IOException, each carrying the request type passed to RequestData.
 */
public class AttractFragment extends BaseFrament implements BaseModel.BackDataLisener<String> {
    SmartRefreshLayout refresh_layout;
    NestedScrollView nest;
    /**
     * re_tagView is shown only while the in-page filter bar ll_menu_parent has scrolled up to or
     * above the header; its top margin is set to the header height once that height is measured.
     */
    RelativeLayout home_re_head_parent, home_re_banner_view_parent, re_tagView, re_parent;
    LinearLayout ll_menu_parent;
    HomeDropMenu drop_menu;
    MZBannerView home_banner_view;
    TextView tv_tag1, tv_tag2, tv_tag3;
    MyRecyclerView recycler;
    RelativeLayout re_not_network;

    private AttractModel model;
    /**
     * Built in initView and reused for every banner refresh, so the click listener set in
     * addListener survives reloads.
     */
    private AttractPageAdapter bannerAdapter;
    private BaseRecyclerViewAdapter<AttractHomeEntity.DataBean.ListMapBean> adapter;

    /**
     * Banner advert list kept across loads; setViewData clears and refills it rather than
     * replacing it, then hands it to the banner again.
     */
    private List<AttractHomeEntity.DataBean.ListAdvertisBean> list = new ArrayList<>();
    /**
     * Measured header height in pixels; stays 0 until the first layout pass that gives the header
     * a non-zero height, and is the y threshold for pinning the filter bar.
     */
    private int headHeight;
    /**
     * Reused output buffer for getLocationInWindow; only index 1, the window y of the filter bar,
     * is read.
     */
    private int[] scroolY = new int[2];
    /**
     * Set by a tag click in Onclick and consumed by the scroll listener, which opens that menu
     * once the bar reaches the header and then resets it to -1 so it opens only once.
     */
    private int menuPosition = -1;// 菜单当前获得焦点的位置
    private String cityName;
    /**
     * Filter values sent with every request; null means no filter, so RequestData leaves the key
     * out.
     */
    private String teamTraitPolicy;// 加盟政策
    private String teamTraitType;// 创业类型
    private String teamTraitTrain; // 培训政策

    /**
     * Page of the list last requested; load-more increments it before asking and backFail rolls it
     * back for failed page loads.
     */
    private int pageIndex = 1;// 当前请求页
    /**
     * Total pages from the last type 1 or type 3 response; reset to 0 when a filter changes, which
     * blocks load-more until the filtered result arrives.
     */
    private int pageCount;// 总页数

    /**
     * City read once in initView and compared in onHiddenChanged to decide whether the list must
     * be reloaded for a newly chosen city.
     */
    private String lastCityName; // 上次选择的城市

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_attract_layout;
    }

    @Override
    protected void initView() {
        // 获取当前选择的城市名称
        lastCityName = (String) SharedPreferencesUtils.getParam("currentCityName", "");
        model = new AttractModel(getActivity());

        // The header is given the immersive status-bar treatment, so its measured height includes
        // that space and headHeight is the right pin threshold.
        setImmerseLayout(home_re_head_parent, false);
        // 设置中间布局
        setLoadLayout(re_parent);
        // 设置轮播图
        home_banner_view.setIndicatorVisible(false);
        home_banner_view.getViewPager().setPageTransformer(true, new LoopTransformer());
        bannerAdapter = new AttractPageAdapter();

        // Runs on layout passes until the header has a height: the first pass with a height
        // records headHeight and the bar's starting position and sets re_tagView's top margin. The
        // next pass sets the margin again and unregisters. If the header still measures 0, the
        // same branch simply runs again on the next pass.
        home_re_head_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (headHeight <= 0) { // 等于零的时候才重新获取，因为headHeight默认为零没什么影响
                    headHeight = home_re_head_parent.getMeasuredHeight();
                    ll_menu_parent.getLocationInWindow(scroolY);
                    RelativeLayout.LayoutParams re_layout = (RelativeLayout.LayoutParams) re_tagView.getLayoutParams();
                    re_layout.topMargin = headHeight;
                } else {
                    RelativeLayout.LayoutParams re_layout = (RelativeLayout.LayoutParams) re_tagView.getLayoutParams();
                    re_layout.topMargin = headHeight;
                    home_re_head_parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // 设置内容中间填充
        recycler.setMinimumHeight(ScreenUtil.getScreenDisplay(getActivity())[1]);
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), R.layout.attract_recycler_item_layout, new ArrayList<AttractHomeEntity.DataBean.ListMapBean>());
        recycler.setAdapter(adapter);

        setRecyclerView();
    }

    /**
     * Binds one listing to a row: text fields fall back to an empty string, and the price gets a
     * currency suffix only when present. Rows with no tags hide the tag layout and clicks open the
     * detail screen by listing id.
     */
    private void setRecyclerView() {
        adapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<AttractHomeEntity.DataBean.ListMapBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, final AttractHomeEntity.DataBean.ListMapBean bean) {
                holder.setText(R.id.tv_item_name, TextUtils.isEmpty(bean.getCompanyName()) ? "" : bean.getCompanyName()); // 公司名称
                RectFImageView img = (RectFImageView) holder.getView(R.id.im_item_userhead);
                // imgs may hold several comma-separated paths; the leading/trailing commas are
                // trimmed and only the first path is shown, e.g. ",a.jpg,b.jpg," becomes
                // "a.jpg,b.jpg" and then "a.jpg", prefixed with the server address.
                String image = StringUtils.trimFirstAndLastChar(bean.getImgs(), ',');
                if (!TextUtils.isEmpty(image) && image.indexOf(",") >= 0) {
                    image = image.substring(0, image.indexOf(","));
                }
                ImageLoadUtils.showImageView(getActivity(), R.drawable.place_holder_icon, Contents.IP + image, img);
                holder.setText(R.id.tv_item_username, TextUtils.isEmpty(bean.getJoinName()) ? "" : bean.getJoinName()); // 标题
                holder.setText(R.id.tv_item_zhixun, bean.getConsultNum() + "人已咨询");
                holder.setText(R.id.tv_item_jiage, !TextUtils.isEmpty(bean.getMoney()) ? bean.getMoney() + "元" : "");
                TagFlowLayout flow = (TagFlowLayout) holder.getView(R.id.tf_item_tag);// 标签
                // Tags are gathered from four comma-separated fields in a fixed order (training,
                // policy, definition, type), so a row's tag order follows that sequence, not the
                // filter order.
                List<String> datas = new ArrayList<>();
                String teamTraitTrain = bean.getTeamTraitTrain();
                String teamTraitPolicy = bean.getTeamTraitPolicy();
                String teamTraitDefinition = bean.getTeamTraitDefinition();
                String teamTraitType = bean.getTeamTraitType();
                if (!TextUtils.isEmpty(teamTraitTrain)) {
                    String[] arr = getArray(teamTraitTrain);
                    for (String str : arr) {
                        datas.add(str);
                    }
                }
                if (!TextUtils.isEmpty(teamTraitPolicy)) {
                    String[] arr = getArray(teamTraitPolicy);
                    for (String str : arr) {
                        datas.add(str);
                    }
                }
                if (!TextUtils.isEmpty(teamTraitDefinition)) {
                    String[] arr = getArray(teamTraitDefinition);
                    for (String str : arr) {
                        datas.add(str);
                    }
                }
                if (!TextUtils.isEmpty(teamTraitType)) {
                    String[] arr = getArray(teamTraitType);
                    for (String str : arr) {
                        datas.add(str);
                    }
                }
                if (datas.size() > 0) {
                    flow.setVisibility(View.VISIBLE);
                    // A fresh TagAdapter is built per bind because recycled rows must show this
                    // bean's tags, and each tag view is inflated into the flow layout without
                    // attaching.
                    TagAdapter<String> workAdapter = new TagAdapter<String>(datas) {
                        @Override
                        public View getView(FlowLayout parent, int position, String item) {
                            TextView img = (TextView) getActivity().getLayoutInflater().inflate(R.layout.jobhome_recycler_item_tag_layout, parent, false);
                            img.setText(item);
                            return img;
                        }
                    };
                    flow.setAdapter(workAdapter);
                } else {
                    flow.setVisibility(View.GONE);
                }
                holder.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {// 点击加盟
                        // Navigation runs only when isClickAllowed returns true. The same check
                        // guards the banner clicks.
                        if (FastDoubleClick.isClickAllowed()) {
                            Bundle bunlde = new Bundle();
                            bunlde.putString("id", bean.getId());
                            mystartActivity(AttractInfoActivity.class, bunlde);
                        }
                    }
                });
            }
        });
    }

    /**
     * Menus must exist before any filter click, so CreateMenuData runs before the first request;
     * the request uses type 1 so its response fills both banner and list.
     */
    @Override
    protected void initData() {
        CreateMenuData();
        // 设置开始加载
        startLoading(true);
        RequestData(1, 1);
        // Fixes the banner container height to (screen width minus 18dp) times 0.434 once it has
        // been laid out. For example, a 1080px screen at 3x density gives (1080 - 54) * 0.434 =
        // 445.284, truncated to 445px. The listener then removes itself.
        home_re_banner_view_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (home_re_banner_view_parent.getMeasuredHeight() > 0) {
                    int width = ScreenUtil.getScreenDisplay(getActivity())[0];
                    home_re_banner_view_parent.getLayoutParams().height = (int) ((width - DisplayUtil.dip2px(getActivity(), 18)) * 0.434);
                    home_re_banner_view_parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * The pageIndex parameter shadows the field, so the page sent is whatever the caller passes,
     * not necessarily the field. The city is re-read from shared preferences on every call, and
     * with no city chosen a toast is shown and no request is sent. Active filters are added only
     * when non-empty, and the page size is fixed at 10.
     */
    private void RequestData(int type, int pageIndex) {
        cityName = (String) SharedPreferencesUtils.getParam("currentCityName", "");
        if (TextUtils.isEmpty(cityName)) {
            ToastUtils.showToast("请选择城市", 1);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("cityName", cityName);
        if (!TextUtils.isEmpty(teamTraitPolicy))
            map.put("teamTraitPolicy", teamTraitPolicy);
        if (!TextUtils.isEmpty(teamTraitType))
            map.put("teamTraitType", teamTraitType);
        if (!TextUtils.isEmpty(teamTraitTrain))
            map.put("teamTraitTrain", teamTraitTrain);

        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", "10");
        Log.v("map", "请求参数=" + map.toString());
        // type is opaque to the request itself; it only travels back to backData/backFail to pick
        // how the response is applied.
        model.getHomePage(type, map);
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);

        // 滚动监听
        nest.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 获取筛选栏位置
                ll_menu_parent.getLocationInWindow(AttractFragment.this.scroolY);
                // Window y at or above headHeight means the in-page bar has reached the header, so
                // re_tagView is shown over it; scrolling back down hides it again.
                if (AttractFragment.this.scroolY[1] <= headHeight) {
                    re_tagView.setVisibility(View.VISIBLE);
                    // 点击筛选后滚动到位时展开对应菜单
                    if (menuPosition > -1) {
                        drop_menu.OnclickMenu(menuPosition);
                        menuPosition = -1;
                    }
                } else {
                    re_tagView.setVisibility(View.GONE);
                }
            }
        });
        // 筛选监听
        drop_menu.setOnclickLisener(new HomeDropMenu.OnclickLisener() {
            @Override
            public void MenuOnclick(int position, HomeDropMenu.MenuBean.ChildMenuBean onePos, HomeDropMenu.MenuBean.ChildMenuBean twoPos, HashMap<String, List<HomeDropMenu.MenuData>> map) {
                if (position == 0) {// 加盟政策
                    tv_tag1.setText(onePos.getMeanuTitle());
                    String type = (String) onePos.getT();
                    if (type.equals("不限")) {
                        teamTraitPolicy = null;
                    } else {
                        teamTraitPolicy = type;
                    }
                    pageIndex = 1;
                    pageCount = 0;
                    startLoading(true);
                    RequestData(3, 1);
                } else if (position == 1) {
                    tv_tag2.setText(onePos.getMeanuTitle());
                    String type = (String) onePos.getT();
                    if (type.equals("不限")) {
                        teamTraitType = null;
                    } else {
                        teamTraitType = type;
                    }
                    pageIndex = 1;
                    pageCount = 0;
                    startLoading(true);
                    RequestData(3, 1);
                } else if (position == 2) {
                    tv_tag3.setText(onePos.getMeanuTitle());
                    String type = (String) onePos.getT();
                    if (type.equals("不限")) {
                        teamTraitTrain = null;
                    } else {
                        teamTraitTrain = type;
                    }
                    pageIndex = 1;
                    pageCount = 0;
                    startLoading(true);
                    RequestData(3, 1);
                }
            }
        });
        // Any touch on the header closes an open drop-down; returning false leaves the event
        // unconsumed, so the header's normal touch handling still runs.
        home_re_head_parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                drop_menu.dismiss();
                return false;
            }
        });
        // Banner clicks route by advert type: resume adverts open the poster's profile by userId,
        // while position and join adverts open their detail by objId, each only when its
        // visibility flag is 1 and otherwise with a toast. Image-text adverts open a web view with
        // the content, and unknown types do nothing.
        bannerAdapter.setItemOnClickLisener(new AttractPageAdapter.ItemOnClickLisener() {
            @Override
            public void OnClick(AttractHomeEntity.DataBean.ListAdvertisBean bean) {
                if (FastDoubleClick.isClickAllowed()) {
                    Bundle bunlde;
                    String type = bean.getType();
                    if (type.equals("resume_advertis")) {
                        if (bean.getResumeIsSee() == 1) {
                            bunlde = new Bundle();
                            bunlde.putString("userId", bean.getUserId());
                            mystartActivity(BossInfoActivity.class, bunlde);
                        } else {
                            ToastUtils.showToast("简历已被关闭不可查看", 1);
                        }
                    } else if (type.equals("position_advertis")) {
                        if (bean.getPositionIsSee() == 1) {
                            bunlde = new Bundle();
                            bunlde.putString("id", bean.getObjId());
                            mystartActivity(JobInfoActivity.class, bunlde);
                        } else {
                            ToastUtils.showToast("职位已被关闭不可查看", 1);
                        }

                    } else if (type.equals("join_advertis")) {
                        if (bean.getJoinIsSee() == 1) {
                            bunlde = new Bundle();
                            bunlde.putString("id", bean.getObjId());
                            mystartActivity(AttractInfoActivity.class, bunlde);
                        } else {
                            ToastUtils.showToast("加盟信息已被关闭不可查看", 1);
                        }
                    } else if (type.equals("imgTxt")) {
                        bunlde = new Bundle();
                        bunlde.putString("type", "详情");
                        bunlde.putString("content", bean.getContent());
                        mystartActivity(WebViewActivity.class, bunlde);
                    }
                }
            }
        });
        // Pull-to-refresh resets paging and re-requests page 1 with type 1, so backData replaces
        // both the banner and the list.
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                RequestData(1, 1);
            }
        });
        // The index is incremented before the bound check. For example, with pageCount 3 and
        // pageIndex 3 it becomes 4, so no request is made and the footer just finishes. If a page
        // fails, backFail decrements it so the same page is retried.
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                if (pageIndex > pageCount) {
                    refresh_layout.finishLoadMore(true);
                } else {
                    RequestData(2, pageIndex);
                }
            }
        });
    }

    /**
     * Dispatches clicks by view id. The retry button reloads page 1, and each tag view records
     * which menu to open, then scrolls the content by the bar's distance below the header. For
     * example, with the bar at y 900 and headHeight 200, the scroll is 700. The scroll listener
     * then opens the menu once the bar is pinned.
     */
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_refresh:// 重新请求网络
                startLoading(true);
                pageIndex = 1;
                RequestData(1, 1);
                break;
            case R.id.tv_tag1:// 点击筛选
                menuPosition = 0;
                ll_menu_parent.getLocationInWindow(scroolY);
                int dis = (scroolY[1] - headHeight);
                nest.scrollBy(0, dis);
                break;
            case R.id.tv_tag2:
                menuPosition = 1;
                ll_menu_parent.getLocationInWindow(scroolY);
                dis = (scroolY[1] - headHeight);
                nest.scrollBy(0, dis);
                break;
            case R.id.tv_tag3:
                menuPosition = 2;
                ll_menu_parent.getLocationInWindow(scroolY);
                dis = (scroolY[1] - headHeight);
                nest.scrollBy(0, dis);
                break;
        }
    }

    /**
     * Banner auto-play is paused here and restarted in onResume, so it does not run while the
     * fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        home_banner_view.pause();
    }

    /**
     * Shown again after being hidden: the status bar is switched to light text, and the list is
     * reloaded from page 1 if the stored city differs from lastCityName.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Utils.setStatusBarDarkFont(getActivity(), false); // 状态栏不使用深色字体
            String cityName = (String) SharedPreferencesUtils.getParam("currentCityName", "");
            if (!lastCityName.equals(cityName)) {
                pageIndex = 1;
                RequestData(1, 1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        home_banner_view.start();
    }

    /**
     * Builds the three filter groups from string arrays. Each group starts with a pre-checked "不限"
     * entry, titled with the group name so the tag shows that name when no filter is set, followed
     * by one entry per array item whose title and payload are the same string. An empty array
     * yields a group with no entries at all, because the "不限" entry is added only on the first
     * loop pass.
     */
    private void CreateMenuData() {
        String[] str1 = getActivity().getResources().getStringArray(R.array.alliance_policy);
        String[] chuangyetuandui = getActivity().getResources().getStringArray(R.array.start_business_type);
        String[] str3 = getActivity().getResources().getStringArray(R.array.poltica_de_formao);
        List<HomeDropMenu.MenuBean> dataList = new ArrayList<>();
        // 加盟政策
        HomeDropMenu.MenuBean headOne = new HomeDropMenu.MenuBean();
        headOne.setHeadTitle("加盟政策");
        headOne.setMenuType("one");
        List<HomeDropMenu.MenuBean.ChildMenuBean> menuChildrenOne = new ArrayList<>();
        for (int i = 0; i < str1.length; i++) {
            if (i == 0) {
                HomeDropMenu.MenuBean.ChildMenuBean bean = new HomeDropMenu.MenuBean.ChildMenuBean();
                bean.setCheck(true);
                bean.setMeanuTitle("加盟政策");
                bean.setMenuType("one");
                bean.setT("不限");
                menuChildrenOne.add(bean);
            }
            // 初始化没选
            HomeDropMenu.MenuBean.ChildMenuBean bean = new HomeDropMenu.MenuBean.ChildMenuBean();
            bean.setMeanuTitle(str1[i]);
            bean.setMenuType("one");
            bean.setT(str1[i]);
            menuChildrenOne.add(bean);
        }
        headOne.setChildMenuBean(menuChildrenOne);
        dataList.add(headOne);
        // 创业类型
        HomeDropMenu.MenuBean headTwo = new HomeDropMenu.MenuBean();
        headTwo.setHeadTitle("创业类型");
        headTwo.setMenuType("one");
        List<HomeDropMenu.MenuBean.ChildMenuBean> menuChildrenTwo = new ArrayList<>();
        for (int i = 0; i < chuangyetuandui.length; i++) {
            if (i == 0) {
                HomeDropMenu.MenuBean.ChildMenuBean bean = new HomeDropMenu.MenuBean.ChildMenuBean();
                bean.setCheck(true);
                bean.setMeanuTitle("创业类型");
                bean.setMenuType("one");
                bean.setT("不限");
                menuChildrenTwo.add(bean);
            }
            // 初始化没选
            HomeDropMenu.MenuBean.ChildMenuBean bean = new HomeDropMenu.MenuBean.ChildMenuBean();
            bean.setMeanuTitle(chuangyetuandui[i]);
            bean.setMenuType("one");
            bean.setT(chuangyetuandui[i]);
            menuChildrenTwo.add(bean);
        }
        headTwo.setChildMenuBean(menuChildrenTwo);
        dataList.add(headTwo);
        // 培训政策
        HomeDropMenu.MenuBean headThree = new HomeDropMenu.MenuBean();
        headThree.setHeadTitle("培训政策");
        headThree.setMenuType("one");
        List<HomeDropMenu.MenuBean.ChildMenuBean> menuChildrenThree = new ArrayList<>();
        for (int i = 0; i < str3.length; i++) {
            if (i == 0) {
                HomeDropMenu.MenuBean.ChildMenuBean bean = new HomeDropMenu.MenuBean.ChildMenuBean();
                bean.setCheck(true);
                bean.setMeanuTitle("培训政策");
                bean.setMenuType("one");
                bean.setT("不限");
                menuChildrenThree.add(bean);
            }
            // 初始化没选
            HomeDropMenu.MenuBean.ChildMenuBean bean = new HomeDropMenu.MenuBean.ChildMenuBean();
            bean.setMeanuTitle(str3[i]);
            bean.setMenuType("one");
            bean.setT(str3[i]);
            menuChildrenThree.add(bean);
        }
        headThree.setChildMenuBean(menuChildrenThree);
        dataList.add(headThree);
        // 添加
        drop_menu.setDataList(dataList);
    }

    /**
     * Any successful callback hides the no-network view. Type 1 finishes the refresh, stores the
     * page count and replaces banner and list through setViewData. Type 2 appends the page to the
     * list, and type 3 stores the new page count and replaces only the list. A result state other
     * than "1" shows the server message instead.
     */
    @Override
    public void backData(String reslutData, int type) {
        re_not_network.setVisibility(View.GONE);
        switch (type) {
            case 1:
                stopLoading(false);
                Log.v("map", "初始化数据=" + reslutData);
                refresh_layout.finishRefresh(true);
                stopLoading(false);
                AttractHomeEntity entity = GsonUtil.BeanFormToJson(reslutData, AttractHomeEntity.class);
                // 获得返回状态
                String state = entity.getResultState();
                if (state.equals("1")) {
                    pageCount = entity.getData().getTotalPage();
                    setViewData(entity.getData());
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case 2: // 分页加载数据
                refresh_layout.finishLoadMore(true);
                entity = GsonUtil.BeanFormToJson(reslutData, AttractHomeEntity.class);
                state = entity.getResultState();
                if (state.equals("1")) { // 是否请求成功
                    adapter.addData(entity.getData().getListMap());
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case 3: // 筛选数据刷新
                stopLoading(false);
                entity = GsonUtil.BeanFormToJson(reslutData, AttractHomeEntity.class);
                state = entity.getResultState();
                if (state.equals("1")) { // 是否请求成功
                    pageCount = entity.getData().getTotalPage();
                    adapter.setDatas(entity.getData().getListMap());
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
        }
    }

    /**
     * Null data is ignored, and each part is updated only when present, so a response without
     * adverts leaves the current banner untouched.
     */
    private void setViewData(AttractHomeEntity.DataBean data) {
        if (data == null)
            return;
        // 滚动的广告
        if (data.getListAdvertis() != null) {
            list.clear();
            list.addAll(data.getListAdvertis());
            // The banner is given the shared list again and restarted, because the page set
            // changes on every type 1 load.
            home_banner_view.setPages(list, bannerAdapter);
            home_banner_view.start();
        }
        // add recyclerview布局
        if (data.getListMap() != null) {
            adapter.setDatas(data.getListMap());
        }
    }
    /**
     * Only a failed next-page request (type 2) rolls pageIndex back; refresh and filter requests
     * already used page 1. All loading indicators are stopped and the no-network view is shown for
     * every failure type.
     */
    @Override
    public void backFail(IOException e, int type) {
        if (type == 2) {
            pageIndex--;
        }
        stopLoading(false);
        refresh_layout.finishLoadMore(true);
        refresh_layout.finishRefresh(true);
        re_not_network.setVisibility(View.VISIBLE);
    }

    /**
     * Splits a comma-separated value into tags; a value without commas becomes a single tag.
     * String.split drops trailing empty parts, so "a,b," gives two tags.
     */
    private String[] getArray(String str) {
        if (str.indexOf(",") >= 0) {
            return str.split(",");
        } else {
            return new String[]{str};
        }
    }
}
