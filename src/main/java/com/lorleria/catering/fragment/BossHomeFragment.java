/*
 * Runs a home screen that loads position types, builds a three-tab drop-down menu from them, and
 * then requests pages of user entries filtered by the saved city and the chosen sort and filter
 * values. The entries are shown in a recycler list under an advertising banner. Every request goes
 * through one HomeModel, and each reply returns through backData or backFail with an integer type
 * that picks how it is applied: 1 menu data, 2 full page, 3 next page, 4 filter change, 5
 * unread-message refresh. The filter fields, indexPage and pageCount are shared state that each
 * path resets or advances before calling RequestData. Scroll tracking shows a pinned copy of the
 * tab row under the header, and a receiver registered in onCreate triggers a reload on broadcast.
 */
package com.lorleria.catering.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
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
import com.common.myapplibrary.view.CircularOimageView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.attract.AttractInfoActivity;
import com.lorleria.catering.activity.home.BossInfoActivity;
import com.lorleria.catering.activity.home.BossSeacherActivity;
import com.lorleria.catering.activity.home.CityActivity;
import com.lorleria.catering.activity.home.JobInfoActivity;
import com.lorleria.catering.activity.home.MessageActivity;
import com.lorleria.catering.activity.home.entity.BossHomeEntity;
import com.lorleria.catering.activity.home.model.HomeModel;
import com.lorleria.catering.activity.my.CompanyAuditActivity;
import com.lorleria.catering.activity.my.MyCompanyActivity;
import com.lorleria.catering.activity.my.entity.ZhiWeiTypeEntity;
import com.lorleria.catering.activity.web.WebViewActivity;
import com.lorleria.catering.adapter.BossHomePageAdapter;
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

import butterknife.BindView;

/**
 * 此处处理首页老板页面
 */

public class BossHomeFragment extends BaseFrament implements BaseModel.BackDataLisener<String>{

    /**
     * Fields marked BindView are filled by ButterKnife from the inflated layout and stay null
     * until that binding has run.
     */
    @BindView(R.id.home_re_head_parent)
    RelativeLayout home_re_head_parent;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;
    @BindView(R.id.home_banner_view)
    MZBannerView home_banner_view;
    @BindView(R.id.home_re_banner_view_parent)
    RelativeLayout home_re_banner_view_parent;
    @BindView(R.id.re_renzheng_parent)
    RelativeLayout re_renzheng_parent;
    @BindView(R.id.tv_city_name)
    TextView tv_city_name;
    @BindView(R.id.tv_tag1)
    TextView tv_tag1;
    @BindView(R.id.tv_tag2)
    TextView tv_tag2;
    @BindView(R.id.tv_tag3)
    TextView tv_tag3;
    /**
     * Second tab row laid over the scroll area, with its top margin set to headHeight; it is
     * visible only while the in-page row ll_menu_parent has scrolled up to the header or past it.
     */
    @BindView(R.id.re_tagView)
    RelativeLayout re_tagView;
    /**
     * In-page tab row; its window position is sampled into scroolY to decide pinning and how far
     * to scroll on a tab tap.
     */
    @BindView(R.id.ll_menu_parent)
    LinearLayout ll_menu_parent;
    @BindView(R.id.drop_menu)
    HomeDropMenu drop_menu;
    @BindView(R.id.nest)
    NestedScrollView nest;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.recycler)
    MyRecyclerView recycler;
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    /**
     * Unread indicator, made visible whenever a reply reports an unread count above zero.
     */
    @BindView(R.id.message_tag)
    View message_tag;
    private HomeModel model;
    /**
     * Filter values sent with each list request; empty or null ones are left out of the request
     * map. orderBy starts as "auto", the value of the checked first sort choice built in
     * CreateMenuData.
     */
    private String orderBy="auto",positionType,positionSonType,salaryScope,workAge,state,education,cityName;
    private  MessageNotification notification;// 消息notification
    private BaseRecyclerViewAdapter<BossHomeEntity.DataBean.ListMapBean> adapter;
    private BossHomePageAdapter bannerAdapter;
    /**
     * Banner items handed to home_banner_view; cleared and refilled on each full page load that
     * carries advertising data.
     */
    private List<BossHomeEntity.DataBean.ListAdvertisBean> list= new ArrayList<>();
    /**
     * Header height in pixels, zero until the first layout pass that measures it; compared against
     * the tab row's window y.
     */
    private int headHeight;
    /**
     * Reused two-element buffer for getLocationInWindow; index 1 holds the y coordinate.
     */
    private int[] scroolY = new int[2];
    /**
     * Tab index tapped in the in-page row (0 sort, 1 position, 2 filter), held until scrolling
     * pins the row, then opened on drop_menu and reset to -1.
     */
    private int menuPosition = -1;
    /**
     * Last page requested, starting at 1; load-more advances it and backFail steps it back when a
     * type 3 request fails.
     */
    private int indexPage=1;// 分页
    /**
     * Total pages from the last type 2 or type 4 reply; 0 means unknown, so a load-more made
     * before such a reply (indexPage 2 > 0) finishes without a request.
     */
    private int pageCount;//总页数
    /**
     * Set from each full page reply; values 0, 1, 2 and 20 are handled by setViewData and the
     * tv_renzheng click.
     */
    private int companyAuditState;//认证状态

    /**
     * Location client built in initMap before InspectPermission can call startLocation on it.
     */
    public AMapLocationClient mlocationClient;// 定位
    public AMapLocationClientOption mLocationOption = null;
    /**
     * All four permissions are checked and requested as one set before location starts.
     */
    private String [] permission=new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};




    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_boss_home_layout;
    }

    /**
     * The receiver is registered here and unregistered in onDestroy, so it is live for the
     * fragment's whole lifetime, including while hidden.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notification=new MessageNotification();
        getActivity().registerReceiver(notification,new IntentFilter("com.lorleria.catering.message"));
    }

    /**
     * Inner non-static receiver, so it can reset this fragment's paging fields and call
     * RequestData directly.
     */
    public class MessageNotification extends BroadcastReceiver {

        /**
         * Holds the same action string that onCreate passes as a literal to its IntentFilter.
         */
        public static final String MESSAGE_ACTION = "com.lorleria.catering.message";

        @Override
        public void onReceive(Context mContext, Intent intent) {
                // pageCount goes back to 0 until the type 2 reply sets the new total, so a
                // load-more in between stops at once.
                indexPage=1;
                pageCount=0;
                RequestData(2,1);
        }
    }

    /**
     * Order matters: initMap must create mlocationClient before InspectPermission, which may start
     * location right away.
     */
    @Override
    protected void initView() {

        // Shows the saved city name, or an empty label when none was saved.
        cityName=(String) SharedPreferencesUtils.getParam("currentCityName","");
        tv_city_name.setText(cityName);
        setLoadLayout(re_parent);
        model=new HomeModel(getActivity());
        setImmerseLayout(home_re_head_parent,false);
        home_banner_view.setIndicatorVisible(false);
        home_banner_view.getViewPager().setPageTransformer(true,new LoopTransformer());//翻页动画
        bannerAdapter=new BossHomePageAdapter();
        // Runs on every layout pass until removed. The first pass with a positive height records
        // headHeight and samples the tab row position. A later pass re-applies the margin and
        // removes the listener. If the header still measures 0, headHeight stays 0 and the first
        // branch runs again.
        home_re_head_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(headHeight<=0){//头部高度
                    headHeight=home_re_head_parent.getMeasuredHeight();
                    //测量标签所在位置
                  ll_menu_parent.getLocationInWindow(scroolY);
                    // Top margin equal to the header height places the pinned tab row just below
                    // the header.
                    RelativeLayout.LayoutParams params1=(RelativeLayout.LayoutParams)re_tagView.getLayoutParams();
                    params1.topMargin=headHeight;
                }else{
                    RelativeLayout.LayoutParams params1=(RelativeLayout.LayoutParams)re_tagView.getLayoutParams();
                    params1.topMargin=headHeight;
                    home_re_head_parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Keeps the list at least one screen tall (index 1 of getScreenDisplay is used as height
        // here, index 0 as width in initData), giving the nested scroll room to move the tab row
        // up to the header even with few rows.
        recycler.setMinimumHeight(ScreenUtil.getScreenDisplay(getActivity())[1]);
        // Adapter starts empty; rows arrive later through setDatas on full or filtered loads and
        // addData on load-more.
        adapter=new BaseRecyclerViewAdapter<BossHomeEntity.DataBean.ListMapBean>(getActivity(),R.layout.bosshome_recycler_item_layout,new ArrayList<BossHomeEntity.DataBean.ListMapBean>());
        recycler.setAdapter(adapter);
        setRecyclerView();
        initMap();
        InspectPermission();
    }

    /**
     * Public full reset: clears every filter, restores orderBy to "auto" and paging to page 1,
     * then asks for position types (type 1). That reply rebuilds the menu and requests the first
     * page.
     */
    public void InitHomeData(){
        // This local shadows the field; the field is nulled below and re-read from preferences
        // inside RequestData.
        String cityName=(String) SharedPreferencesUtils.getParam("currentCityName","");

        tv_city_name.setText(TextUtils.isEmpty(cityName)?"请选择":cityName);
        orderBy="auto";
        positionType=null;
        positionSonType=null;
        salaryScope=null;
        workAge=null;
        state=null;
        education=null;
        this.cityName=null;
        indexPage=1;
        pageCount=0;
        startLoading(true);
        model.getZhiWeiTypeList(1);
    }

    /**
     * Binds each list row; a new TagAdapter and click listener are set on every bind because
     * holders are recycled across different entries.
     */
    private void setRecyclerView() {
        adapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<BossHomeEntity.DataBean.ListMapBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, BossHomeEntity.DataBean.ListMapBean bean) {
                CircularOimageView circularOimageView=holder.getView(R.id.im_item_userhead);// 头像
                // headImg may hold several comma-separated paths; after trimming commas only the
                // first is kept, e.g. "a.jpg,b.jpg" becomes "a.jpg".
                String bitmap= StringUtils.trimFirstAndLastChar(bean.getHeadImg(),',');
                if(!TextUtils.isEmpty(bitmap)){
                    if(bitmap.indexOf(",")>=0)
                        bitmap = bitmap.substring(0,bitmap.indexOf(","));
                }
                // The kept path is appended to Contents.IP to form the address loaded into the
                // avatar view.
                ImageLoadUtils.showImageView(getActivity(), R.drawable.default_head, Contents.IP+bitmap,circularOimageView);
                holder.setText(R.id.tv_item_username,TextUtils.isEmpty(bean.getNickname())?"":bean.getNickname());// 昵称

                TextView tv_username=holder.getView(R.id.tv_item_username);
                // Sex 0 gets the woman icon; any other value, including unexpected ones, gets the
                // man icon.
                if(bean.getSex()==0){//性别
                    tv_username.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.woman_icon,0);
                }else{
                    tv_username.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.man_icon,0);
                }
                holder.setText(R.id.tv_item_userstatus,TextUtils.isEmpty(bean.getState())?"":bean.getState());// 工作状态
                holder.setText(R.id.tv_item_time,TextUtils.isEmpty(bean.getWorkAge())?"":bean.getWorkAge());//工作经验
                holder.setText(R.id.tv_item_xuele,TextUtils.isEmpty(bean.getEducation())?"":bean.getEducation());//学历
                // The "/月" suffix is added only when a salary is present, so an empty salary shows
                // an empty label.
                holder.setText(R.id.tv_item_yuexin,TextUtils.isEmpty(bean.getSalary())?"":bean.getSalary()+"/月");//月薪
                holder.setText(R.id.tv_item_content,TextUtils.isEmpty(bean.getIntro())?"":bean.getIntro());//简介

                TagFlowLayout tagFlowLayout=(TagFlowLayout)holder.getView(R.id.tf_item_tag);
                // Tags use the same comma format: "a,b" becomes two chips, and a single tag
                // without a comma becomes a one-element array.
                String tags=StringUtils.trimFirstAndLastChar(bean.getTag(),',');
                if(!TextUtils.isEmpty(tags)){
                    tagFlowLayout.setVisibility(View.VISIBLE);
                    String[] str=new String[]{tags};
                    if(tags.indexOf(",")>=0)
                       str=tags.split(",");
                    tagFlowLayout.setAdapter(new TagAdapter<String>(str) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView textView=(TextView)getActivity().getLayoutInflater().inflate(R.layout.jobhome_recycler_item_tag_layout,parent,false);
                            textView.setText(s);
                            return textView;
                        }
                    });
                }else{
                    // Hidden rather than cleared, so a recycled row without tags does not show
                    // chips left over from an earlier entry.
                    tagFlowLayout.setVisibility(View.GONE);
                }
                holder.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // FastDoubleClick rejects rapid repeat taps so the detail screen opens
                        // once per tap burst.
                        if(FastDoubleClick.isClickAllowed()){
                            Bundle bundle=new Bundle();
                            bundle.putString("userId",bean.getUserId());
                            mystartActivity(BossInfoActivity.class,bundle);
                        }
                    }
                });
            }
        });
    }
    //检查权限
    private void InspectPermission() {
        // With permissions held, location starts at once; otherwise it starts only in the grant
        // callback, and a denial just shows a toast with no location request.
        if(PermissionsUtil.hasPermission(getActivity(),permission)){//有权限
            mlocationClient.startLocation();
        }else{
            PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                      mlocationClient.startLocation();
                }
                @Override
                public void permissionDenied(String[] permissions) {
                    ToastUtils.showToast("权限获取失败",1);
                }
            }, permission);
        }
    }

    /**
     * Sets up a one-shot, high-accuracy location request that also scans Wi-Fi; nothing starts
     * until InspectPermission calls startLocation.
     */
    private void initMap() {
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption=new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);//设置是否单次定位
        mLocationOption.setWifiScan(true); //设置是否开启wifi扫描
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setGpsFirst(false);
        mLocationOption.setInterval(2000);//设置定位间隔
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only error code 0 is treated as a fix; coordinates are saved to preferences as
                // strings and failures are ignored.
                if(aMapLocation.getErrorCode()==0){
                    SharedPreferencesUtils.setParam("current_lat",aMapLocation.getLatitude()+"");
                    SharedPreferencesUtils.setParam("current_lon",aMapLocation.getLongitude()+"");
                }
            }
        });
    }

    /**
     * Same page reset as InitHomeData but keeps the current filters; also used by the retry button
     * on the no-network view.
     */
    @Override
    protected void initData() {
        String cityName=(String) SharedPreferencesUtils.getParam("currentCityName","");

        tv_city_name.setText(TextUtils.isEmpty(cityName)?"请选择":cityName);
        indexPage=1;
        pageCount=0;
        startLoading(true);
        model.getZhiWeiTypeList(1);

        //计算广告的尺寸
        home_re_banner_view_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(home_re_banner_view_parent.getMeasuredHeight()>0){
                    int bannerWidth=ScreenUtil.getScreenDisplay(getActivity())[0]- DisplayUtil.dip2px(getActivity(),18);//获取宽度的像素
                    int bannerHeight=(int)(bannerWidth*0.434);
                    home_re_banner_view_parent.getLayoutParams().height=bannerHeight;
                    home_re_banner_view_parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }


            }
        });
    }
    /**
     * 请求数据
     * */
    private void RequestData(int mtype,int currentPages) {
         // The cityName field is overwritten from preferences on every call, so a value assigned
         // to the field elsewhere is not what gets sent.
         cityName = (String) SharedPreferencesUtils.getParam("currentCityName", "");
        if(TextUtils.isEmpty(cityName)){
            ToastUtils.showToast("请选择城市",1);
            stopLoading(false);
            return;
        }
        // With only defaults set, the map is {cityName, orderBy=auto, pageIndex=1, pageSize=10};
        // page size is fixed at 10.
        HashMap<String,String>map=new HashMap<>();
        map.put("cityName",cityName);
        if(!TextUtils.isEmpty(orderBy))
            map.put("orderBy",orderBy);
        if(!TextUtils.isEmpty(positionType))
            map.put("positionType",positionType);
        if(!TextUtils.isEmpty(positionSonType))
            map.put("positionSonType",positionSonType);
        map.put("pageIndex",currentPages+"");
        map.put("pageSize","10");
        if(!TextUtils.isEmpty(salaryScope))
            map.put("salaryScope",salaryScope);
        if(!TextUtils.isEmpty(workAge))
            map.put("workAge",workAge);
        if(!TextUtils.isEmpty(state))
            map.put("state",state);
        if(!TextUtils.isEmpty(education))
            map.put("education",education);
        Log.v("map","选项="+map.toString());
        model.getBossHomePage(mtype,map);
    }

    @Override
    protected void addListener() {
        // Routes every HomeModel reply to backData and backFail on this fragment.
        model.setBackDataLisener(this);
        // Each scroll re-samples the tab row: with headHeight 200, a row at window y 180 shows the
        // pinned copy and opens any pending tab menu, while y 260 hides it.
        nest.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ll_menu_parent.getLocationInWindow(scroolY);
                if(scroolY[1]<=headHeight){
                   re_tagView.setVisibility(View.VISIBLE);
                    if(menuPosition>-1){
                        drop_menu.OnclickMenu(menuPosition);
                        menuPosition=-1;
                    }
                }else{
                    re_tagView.setVisibility(View.GONE);
                }
            }
        });
        // Every tab change resets paging and reloads page 1 as type 4, which replaces only the
        // rows and leaves the banner and header state as they are.
        drop_menu.setOnclickLisener(new HomeDropMenu.OnclickLisener() {
            @Override
            public void MenuOnclick(int MenuPosition, HomeDropMenu.MenuBean.ChildMenuBean bean, HomeDropMenu.MenuBean.ChildMenuBean childMenuBean, HashMap<String, List<HomeDropMenu.MenuData>> map) {
               if (MenuPosition==0){//智能排序
                  indexPage=1;
                  pageCount=0;
                   tv_tag1.setText(bean.getMeanuTitle());
                   // The child's value is the orderBy key set in CreateMenuData: "auto", "ageHigh"
                   // or "ageLow".
                   String type=(String)bean.getT();
                   orderBy=type;
                   startLoading(true);
                   RequestData(4,1);
               }else if(MenuPosition==1){//职位

                        indexPage=1;
                       pageCount=0;
                       // Picking the "不限" child keeps the parent's title on the tab; any other
                       // child shows its own title.
                       if(childMenuBean.getMeanuTitle().equals("不限")){
                           tv_tag2.setText(bean.getMeanuTitle());
                       }else{
                           tv_tag2.setText(childMenuBean.getMeanuTitle());
                       }
                       String typeStr1=(String)bean.getT();
                       String typeStr2=(String)childMenuBean.getT();
                       // A "不限" value at either level clears that filter to null, so RequestData
                       // leaves it out; the leading menu entry carries "不限" for both levels.
                       if(typeStr1.equals("不限"))
                           positionType=null;
                       else
                           positionType=typeStr1;
                       if(typeStr2.equals("不限"))
                           positionSonType=null;
                       else
                           positionSonType=typeStr2;
                       startLoading(true);
                       RequestData(4,1);
               }else if(MenuPosition==2){//筛选
                   indexPage=1;
                   pageCount=0;
                       //分组
                       List<HomeDropMenu.MenuData> list1=map.get("list1");//工作经验
                       List<HomeDropMenu.MenuData> list2=map.get("list2");//学历
                       List<HomeDropMenu.MenuData> list3=map.get("list3");//月薪
                       List<HomeDropMenu.MenuData> list4=map.get("list4");//工作状态

                       if(list1!=null&&list1.size()>0)
                        workAge=list1.get(0).getTitle();
                       else
                           workAge=null;
                       if(list2!=null&&list2.size()>0)
                           education=list2.get(0).getTitle();
                       else
                           education=null;
                       if(list3!=null&&list3.size()>0)
                           salaryScope=list3.get(0).getTitle();
                       else
                           salaryScope=null;
                       if(list4!=null&&list4.size()>0)
                           state=list4.get(0).getTitle();
                       else
                           state=null;
                       startLoading(true);
                       RequestData(4,1);
               }
            }
        });
      // Any touch on the header closes the drop menu; returning false leaves the touch to reach
      // the header's own children.
      home_re_head_parent.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
              drop_menu.dismiss();
              return false;
          }
      });
      // Banner taps are routed by item type, and the first three types open only when their
      // visibility flag is 1. Types not listed are ignored.
      bannerAdapter.setItemOnClickLisener(new BossHomePageAdapter.ItemOnClickLisener() {
          @Override
          public void OnClick(BossHomeEntity.DataBean.ListAdvertisBean bean) {
              if(FastDoubleClick.isClickAllowed()){
                  String type=bean.getType();
                  if(type.equals("resume_advertis")){
                      if(bean.getResumeIsSee()==1){
                          Bundle bundle=new Bundle();
                          bundle.putString("userId",bean.getUserId());
                          mystartActivity(BossInfoActivity.class,bundle);
                      }else{
                          ToastUtils.showToast("简历已被关闭不可查看",1);
                      }
                  }else if(type.equals("position_advertis")){
                      if(bean.getPositionIsSee()==1){
                          Bundle bundle=new Bundle();
                          bundle.putString("id",bean.getObjId());
                          mystartActivity(JobInfoActivity.class,bundle);
                      }else{
                          ToastUtils.showToast("职位已被关闭不可查看",1);
                      }
                  }else if(type.equals("join_advertis")){
                      if(bean.getJoinIsSee()==1){
                          Bundle bundle=new Bundle();
                          bundle.putString("id",bean.getObjId());
                          mystartActivity(AttractInfoActivity.class,bundle);

                      }else{
                          ToastUtils.showToast("加盟信息已被关闭不可查看",1);
                      }
                  }else if(type.equals("imgTxt")){
                      Bundle bundle=new Bundle();
                      // Plain image-text items open the web view with the item's content and a
                      // fixed title.
                      bundle.putString("type","详情");
                      bundle.putString("content",bean.getContent());
                      mystartActivity(WebViewActivity.class,bundle);
                  }
              }
          }
      });
      // Pull-to-refresh reloads page 1 as a full load; pageCount is replaced by the reply rather
      // than reset here.
      refresh_layout.setOnRefreshListener(new OnRefreshListener() {
          @Override
          public void onRefresh(RefreshLayout refreshlayout) {
              indexPage=1;
              RequestData(2,1);
          }
      });
      refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout refreshlayout) {
               // With pageCount 3 and indexPage 3, the increment gives 4 > 3, so the footer closes
               // with no request; indexPage stays above the total until a reset.
               indexPage++;
               if(indexPage>pageCount){
                   refresh_layout.finishLoadMore(true);
                   return;
               }
               RequestData(3,indexPage);
          }
      });
    }

    /**
     * Dispatches taps by view id. Request codes 110, 120 and 130 match the branches in
     * onActivityResult.
     */
    public void Onclick(View view){
        switch(view.getId()){
            case R.id.home_re_seach://搜索
                  if(FastDoubleClick.isClickAllowed())
                    mystartActivity(BossSeacherActivity.class);
                break;
            case R.id.tv_city_name://城市
                // The label text is passed as the current city, so the placeholder text is sent
                // when no city is saved.
                String currentCity=tv_city_name.getText().toString().trim();
                Bundle bundle=new Bundle();
                bundle.putString("currentCity",currentCity);
                bundle.putInt("type",2);
                if(FastDoubleClick.isClickAllowed())
                mystartActivityForResult(CityActivity.class,bundle,110);
                break;
            case R.id.home_re_message:
                if(FastDoubleClick.isClickAllowed())
                    mystartActivityForResult(MessageActivity.class,120);
                break;
            case R.id.tv_renzheng://认证
                // States 20 and 2 open MyCompanyActivity and 0 opens CompanyAuditActivity; state 1
                // and any other value do nothing.
                if(companyAuditState==20){
                    mystartActivityForResult(MyCompanyActivity.class,130);
                }else if(companyAuditState==0){//未认证
                    mystartActivityForResult(CompanyAuditActivity.class,130);
                }else if(companyAuditState==2){//认证失败
                    mystartActivityForResult(MyCompanyActivity.class,130);
                }
                break;
            case R.id.ll_refresh:
                initData();
                break;
            case R.id.tv_tag1:
                // Records the tab, then scrolls by the tab row's distance below the header (row at
                // y 600, header 200: scroll 400). The scroll listener sees the row pinned and
                // opens that tab. If the scroll cannot move that far, the tab stays pending until
                // a later scroll pins the row.
                menuPosition=0;
                ll_menu_parent.getLocationInWindow(scroolY);
                int offscroly1=scroolY[1]-headHeight;
                nest.scrollBy(0,offscroly1);
                break;
            case R.id.tv_tag2:
                menuPosition=1;
                ll_menu_parent.getLocationInWindow(scroolY);
                int offscroly2=scroolY[1]-headHeight;
                nest.scrollBy(0,offscroly2);
                break;
            case R.id.tv_tag3:
                menuPosition=2;
                ll_menu_parent.getLocationInWindow(scroolY);
                int offscroly3=scroolY[1]-headHeight;
                nest.scrollBy(0,offscroly3);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner autoplay is paused while the fragment is not resumed and restarted in onResume.
        home_banner_view.pause();//暂停轮播
    }

    @Override
    public void onResume() {
        super.onResume();
        home_banner_view.start();//开始轮播
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again it resets the status bar font and asks only for the unread
        // count (type 5).
        if(!hidden){
            Utils.setStatusBarDarkFont(getActivity(),false);
            RequestData(5,1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A city result must carry code 110 for both request and result; it reloads position types
        // (type 1), whose reply then requests page 1.
        if(requestCode==110&&resultCode==110){//城市选择返回
            if(data!=null){
                 cityName=data.getStringExtra("currentCity");
                 tv_city_name.setText(cityName);
                indexPage=1;
                pageCount=0;
                startLoading(true);
                 model.getZhiWeiTypeList(1);
            }
        }else if(requestCode==120){
            RequestData(5,1);
        }else if(requestCode==130){//认证返回
            RequestData(2,1);
        }
    }

    //生成headenu 数据集合
    private void CreateMenuData(List<ZhiWeiTypeEntity.DataBean>listData){
            List<HomeDropMenu.MenuBean> list=new ArrayList<>();
            HomeDropMenu.MenuBean<String> menu1=new HomeDropMenu.MenuBean<>();
            menu1.setHeadTitle("智能排序");
            menu1.setMenuType("one");
            List<HomeDropMenu.MenuBean.ChildMenuBean>list1=new ArrayList<>();
            HomeDropMenu.MenuBean.ChildMenuBean<String> one_child1=new HomeDropMenu.MenuBean.ChildMenuBean<>();
            one_child1.setCheck(true);
            one_child1.setMeanuTitle("智能排序");
            one_child1.setMenuType("one");
            one_child1.setT("auto");
            list1.add(one_child1);
            HomeDropMenu.MenuBean.ChildMenuBean<String> one_child2=new HomeDropMenu.MenuBean.ChildMenuBean<>();
            one_child2.setMeanuTitle("年限高到低");
            one_child2.setMenuType("one");
            one_child2.setT("ageHigh");
            list1.add(one_child2);
            HomeDropMenu.MenuBean.ChildMenuBean<String> one_child3=new HomeDropMenu.MenuBean.ChildMenuBean<>();
            one_child3.setMeanuTitle("年限低到高");
            one_child3.setMenuType("one");
            one_child3.setT("ageLow");
            list1.add(one_child3);
            menu1.setChildMenuBean(list1);
            list.add(menu1);
        HomeDropMenu.MenuBean<List<HomeDropMenu.MenuBean.ChildMenuBean>> two_menu1=new HomeDropMenu.MenuBean<>();
        two_menu1.setHeadTitle("职位");
        two_menu1.setMenuType("two");
        List<HomeDropMenu.MenuBean.ChildMenuBean> two_list1=new ArrayList<>();
        for (int i=0;i<listData.size();i++){//设置职位
            if(i==0){
                HomeDropMenu.MenuBean.ChildMenuBean<String> two_menu1_child1=new HomeDropMenu.MenuBean.ChildMenuBean<>();
                two_menu1_child1.setMenuType("two");
                two_menu1_child1.setMeanuTitle("职位");
                two_menu1_child1.setT("不限");
                two_menu1_child1.setCheck(true);
                //子菜单
                List<HomeDropMenu.MenuBean.ChildMenuBean> list4=new ArrayList<>();
                HomeDropMenu.MenuBean.ChildMenuBean<String> son=new HomeDropMenu.MenuBean.ChildMenuBean<>();
                son.setMenuType("two");
                son.setMeanuTitle("不限");
                son.setT("不限");
                son.setCheck(true);
                list4.add(son);
                two_menu1_child1.setMenuList(list4);
                two_list1.add(two_menu1_child1);
            }

            HomeDropMenu.MenuBean.ChildMenuBean<String> two_menu1_child1=new HomeDropMenu.MenuBean.ChildMenuBean<>();
            two_menu1_child1.setMenuType("two");
            two_menu1_child1.setMeanuTitle(listData.get(i).getName());
            two_menu1_child1.setT(listData.get(i).getName());
            //判断是否有子菜单
            if(listData.get(i).getChildrens()!=null){
                  //子菜单
                List<HomeDropMenu.MenuBean.ChildMenuBean> list4=new ArrayList<>();
                for(int k=0;k<listData.get(i).getChildrens().size();k++){
                    if(k==0){
                        HomeDropMenu.MenuBean.ChildMenuBean<String> son=new HomeDropMenu.MenuBean.ChildMenuBean<>();
                        son.setMenuType("two");
                        son.setMeanuTitle("不限");
                        son.setT("不限");
                        list4.add(son);
                    }

                    HomeDropMenu.MenuBean.ChildMenuBean<String> son=new HomeDropMenu.MenuBean.ChildMenuBean<>();
                    son.setMenuType("two");
                    // Child items come back untyped and are cast to ZhiWeiTypeEntity.DataBean to
                    // read their names.
                    son.setMeanuTitle(((ZhiWeiTypeEntity.DataBean)listData.get(i).getChildrens().get(k)).getName());
                    son.setT(((ZhiWeiTypeEntity.DataBean)listData.get(i).getChildrens().get(k)).getName());
                    list4.add(son);
                }
                two_menu1_child1.setMenuList(list4);
            }
            two_list1.add(two_menu1_child1);
        }
        two_menu1.setChildMenuBean(two_list1);
        list.add(two_menu1);
        HomeDropMenu.MenuBean<String> three_menu1=new HomeDropMenu.MenuBean<>();
        three_menu1.setHeadTitle("筛选");
        three_menu1.setMenuType("click");
        list.add(three_menu1);
        drop_menu.setDataList(list);
    }


    @Override
    public void backData(String result, int mType) {
        // Any reply that arrives hides the no-network view, whatever its type or result state.
        re_not_network.setVisibility(View.GONE);
        switch(mType){
            case 1://初始化职位
                ZhiWeiTypeEntity bean=GsonUtil.BeanFormToJson(result,ZhiWeiTypeEntity.class);
                // The page request is sent only after the menu is built, so a failed type 1 reply
                // leaves the list empty and only stops loading.
                if(bean.getResultState().equals("1")){
                    CreateMenuData(bean.getData());
                    RequestData(2,1);
                }else{
                    stopLoading(false);
                    ToastUtils.showToast(bean.getMsg(),1);
                }
                break;
            case 2://初始化页面数据
                Log.v("map","初始化数据="+result);
                refresh_layout.finishRefresh(true);
                stopLoading(false);
                BossHomeEntity mBean1=GsonUtil.BeanFormToJson(result,BossHomeEntity.class);
                if(mBean1.getResultState().equals("1")){
                    // pageCount is updated only when data is present; setViewData also ignores
                    // null data.
                    if(mBean1.getData()!=null)
                        pageCount=mBean1.getData().getTotalPage();
                    setViewData(mBean1.getData());
                }else{
                    ToastUtils.showToast(mBean1.getMsg(),1);
                }
              break;
            case 3://加载更多
                refresh_layout.finishLoadMore(true);
                BossHomeEntity mBean2=GsonUtil.BeanFormToJson(result,BossHomeEntity.class);
                if(mBean2.getResultState().equals("1")){
                    // Appends the next page after the current rows; pageCount is not changed by
                    // load-more replies.
                    adapter.addData(mBean2.getData().getListMap());
                }else{
                    ToastUtils.showToast(mBean2.getMsg(),1);
                }
                break;
            case 4://菜单顶部
                stopLoading(false);
                BossHomeEntity mBean3=GsonUtil.BeanFormToJson(result,BossHomeEntity.class);
                if(mBean3.getResultState().equals("1")){
                    pageCount=mBean3.getData().getTotalPage();
                    // Replaces the rows with the filtered first page and updates the page total
                    // for later load-more.
                    adapter.setDatas(mBean3.getData().getListMap());
                }else{
                    ToastUtils.showToast(mBean3.getMsg(),1);
                }
                break;
            case 5://消息回调
                Log.v("map","消息回掉="+result);
                BossHomeEntity mBean4=GsonUtil.BeanFormToJson(result,BossHomeEntity.class);
                if(mBean4.getResultState().equals("1")){
                    // Only the unread indicator changes; the list and the banner stay as they are.
                    int messages=mBean4.getData().getUnReadMessage();
                    if(messages>0){
                        message_tag.setVisibility(View.VISIBLE);
                    }else{
                        message_tag.setVisibility(View.GONE);
                    }
                }else{
                    ToastUtils.showToast(mBean4.getMsg(),1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int mType) {
        // Both refresh and load-more animations are closed whatever request failed.
        stopLoading(false);
        // A failed load-more steps back, so the next pull retries the same page, e.g. indexPage 3
        // fails, becomes 2, and the next pull asks for 3 again.
        if(mType==3&&indexPage>1)
            indexPage--;
        refresh_layout.finishLoadMore(true);
        refresh_layout.finishRefresh(true);
        // The no-network view covers the screen only when the menu load or a full page load fails;
        // other failures keep the current list.
        if(mType==1||mType==2){
            re_not_network.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a full page reply: audit state and its banner, unread indicator, advertising banner
     * and rows. Each part changes only when its data is present.
     */
    private void setViewData(BossHomeEntity.DataBean data) {
          if(data==null)
              return ;

         int messages=data.getUnReadMessage();
         companyAuditState=data.getCompanyAuditState();
          // States 20, 0 and 2 show the audit prompt and state 1 hides it; any other value leaves
          // its visibility unchanged.
          if(companyAuditState==20){
              re_renzheng_parent.setVisibility(View.VISIBLE);
          }else if(companyAuditState==0){
              re_renzheng_parent.setVisibility(View.VISIBLE);
          }else if(companyAuditState==1){//认证成功
              re_renzheng_parent.setVisibility(View.GONE);
          }else if(companyAuditState==2){//认证失败
              re_renzheng_parent.setVisibility(View.VISIBLE);
          }
            if(messages>0){
                message_tag.setVisibility(View.VISIBLE);
            }else{
                message_tag.setVisibility(View.GONE);
            }

          if(data.getListAdvertis()!=null){
                // The banner list is refilled in place and handed to the banner view again, then
                // autoplay restarts.
                list.clear();
                list.addAll(data.getListAdvertis());
                home_banner_view.setPages(list,bannerAdapter);
                home_banner_view.start();
          }
          if(data.getListMap()!=null){
              adapter.setDatas(data.getListMap());
          }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        getActivity().unregisterReceiver(notification);
    }
}
