/*
 * Shows the user's saved jobs as a paged list of ten per page, with pull-to-refresh and load-more.
 * Requests go through MyModel and come back in backData or backFail with the tag given to
 * zhiWeiShouChangList: tag 1 replaces the list and recomputes pageCount, and tag 2 appends a page.
 * indexPage holds the last page asked for, and refresh, the retry button, load-more and the return
 * from the detail screen all read or reset it. Tapping a job that can still be seen opens
 * JobInfoActivity for a result, and on return the loaded pages are fetched again in one request.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.home.JobInfoActivity;
import com.lorleria.catering.activity.my.entity.ZhiWeiShouChangEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 描述:职位收藏
 */
public class JobCollectActivity extends BaseActivity implements BaseModel.BackDataLisener<String>{

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;//标题
    @BindView(R.id.recycler)
    MyRecyclerView recycler;
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;//刷新
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;//无数据
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;//无网络提示

    /**
     * Starts empty; backData fills it with setDatas on a tag 1 reply and extends it with addData
     * on a tag 2 reply.
     */
    private BaseRecyclerViewAdapter<ZhiWeiShouChangEntity.DataBean.ListMapBean> adapter;
    private MyModel model;
    /**
     * Last page requested, starting at 1. Refresh and retry reset it to 1, load-more increments it
     * before comparing it with pageCount, and onActivityResult uses it to size a reload of pages 1
     * through indexPage.
     */
    private int indexPage = 1;
    /**
     * Total pages of ten derived from the last Tag 1 response; load-more stops once indexPage passes it.
     */
    private int pageCount;

    private String lat;//纬度
    private String lon;//经度

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_job_collect;
    }

    @Override
    protected void initView() {
        model = new MyModel(this);
        setImmerseLayout(titleBar.layout_title,false);
        //获取经纬度
        lat = (String) SharedPreferencesUtils.getParam("current_lat", "");
        // Both coordinates fall back to an empty string when nothing is stored, and are passed
        // unchanged to every list request.
        lon = (String) SharedPreferencesUtils.getParam("current_lon", "");
        setLoadLayout(re_parent);
        adapter = new BaseRecyclerViewAdapter<>(this, R.layout.jobhome_recycer_item, new ArrayList<ZhiWeiShouChangEntity.DataBean.ListMapBean>());
        recycler.setAdapter(adapter);
        setRecyclerView();
    }

    private void setRecyclerView() {
        adapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<ZhiWeiShouChangEntity.DataBean.ListMapBean>() {
            @Override
            public void setItemData(BaseViewHolder helper, ZhiWeiShouChangEntity.DataBean.ListMapBean item) {
                // The row layout has a distance field, but this list hides it on each bind.
                TextView tv_juli = (TextView) helper.getView(R.id.tv_item_juli);
                tv_juli.setVisibility(View.GONE);
                helper.setText(R.id.tv_item_name, TextUtils.isEmpty(item.getPositionName()) ? "":item.getPositionName());
                // An empty salary leaves the field blank rather than showing "/月" on its own.
                helper.setText(R.id.tv_item_xinzhi, TextUtils.isEmpty(item.getSalaryScope()) ? "":item.getSalaryScope()+"/月");

                //处理岗位
                String positionView= StringUtils.trimFirstAndLastChar(item.getPositionView(),',');
                // Commas between positions become hyphens for display, e.g. "厨师,帮厨" shows as
                // "厨师-帮厨"; a single position or an empty value is shown as it is.
                String checkedPosition = positionView;
                if (!TextUtils.isEmpty(positionView)){
                    if (positionView.indexOf(",") >= 0){
                        checkedPosition = positionView.replace(",","-");
                    }else {
                        checkedPosition = positionView;
                    }
                }
                helper.setText(R.id.tv_item_zhiwei, checkedPosition);

                helper.setText(R.id.tv_item_job_dizhi, !TextUtils.isEmpty(item.getCompanyName()) ? item.getCompanyName():"");
                // Benefits are split on commas into one tag each, e.g. "包吃,包住" gives two tags;
                // with no comma the whole string is one tag, and an empty value hides the tag row.
                String Weal =StringUtils.trimFirstAndLastChar(item.getWeal(),',');
                TagFlowLayout tagFlowLayout= (TagFlowLayout) helper.getView(R.id.tf_item_tag);
                if (!TextUtils.isEmpty(Weal)) {
                    tagFlowLayout.setVisibility(View.VISIBLE);
                    String[] welfs;
                    if (Weal.indexOf(",") >= 0){
                        welfs = Weal.split(",");
                    }else {
                        welfs = new String[]{Weal};
                    }
                    // A new TagAdapter is set on each bind, so a recycled row does not keep the
                    // tags of the item it showed before.
                    tagFlowLayout.setAdapter(new TagAdapter<String>(welfs) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.jobhome_recycler_item_tag_layout, parent,false);
                            tv.setText(s);
                            return tv;
                        }
                    });
                } else {
                    tagFlowLayout.setVisibility(View.GONE);
                }
                helper.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//点击跳转详情
                        // Navigation runs only when isClickAllowed returns true; the click is
                        // ignored otherwise.
                        if (FastDoubleClick.isClickAllowed()){
                            // Only entries with isSee equal to 1 open the detail screen, under
                            // request code 0x79; any other value shows an expired-job toast
                            // instead.
                            if (item.getIsSee() == 1){
                                Bundle bundle=new Bundle();
                                bundle.putString("id",item.getObjId());
                                mystartActivityForResult(JobInfoActivity.class,bundle,0x79);
                            }else {
                                ToastUtils.showToast("该职位信息已过期",1);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        startLoading(true);
       // Loads page 1 of ten items under tag 1 behind the loading overlay.
       model.zhiWeiShouChangList(1,lat,lon,1,10);
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 without the loading overlay; backData ends
                // the refresh animation when the reply arrives.
                indexPage=1;
                model.zhiWeiShouChangList(1,lat,lon,1,10);
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the check, so with pageCount 3 and indexPage
                // 3 a load-more makes it 4, no request is sent and the load-more indicator is
                // closed.
                indexPage++;
                if (indexPage > pageCount){
                    refresh_layout.finishLoadMore(true);
                    return;
                }
                // Tag 2 makes backData append this page instead of replacing the list.
                model.zhiWeiShouChangList(2,lat,lon,indexPage,10);
            }
        });
    }

    @OnClick({R.id.btn_title_left,R.id.ll_refresh})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.ll_refresh:
                // Retry resets paging and reloads page 1 behind the overlay, the same request
                // initData makes.
                indexPage = 1;
                startLoading(true);
                model.zhiWeiShouChangList(1,lat,lon,1,10);
                break;
            default:
                break;
        }
    }

    @Override
    public void backData(String t,int Tag) {
        // Any reply means the server was reached, so the no-network panel that backFail shows is
        // hidden and the list container shown again.
        re_not_network.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);
        switch (Tag){
            case 1://第一次获取数据
                Log.v("map","收藏="+t);
                stopLoading(false);
                refresh_layout.finishRefresh(true);
                // When resultState is not "1" a toast shows the server message, and the list,
                // pageCount and load-more state keep their earlier values.
                ZhiWeiShouChangEntity bean= GsonUtil.BeanFormToJson(t,ZhiWeiShouChangEntity.class);
                if (bean.getResultState().equals("1")) {
                    if (bean.getData().getListMap().size()>0){
                        recycler.setVisibility(View.VISIBLE);

                        // pageCount multiplies the reported total pages by the number of ten-item
                        // blocks in this reply, e.g. totalPage 3 with 10 items gives 3 * ((10 + 9)
                        // / 10) = 3 * 1 = 3.
                        pageCount=bean.getData().getTotalPage() * ((bean.getData().getListMap().size() + 9) / 10);
                        adapter.setDatas(bean.getData().getListMap());
                        refresh_layout.setEnableLoadMore(true);
                        layout_nodata.setVisibility(View.GONE);
                    }else {
                        // An empty first page turns off load-more and swaps the list for the
                        // no-data view.
                        refresh_layout.setEnableLoadMore(false);
                        layout_nodata.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    }
                } else {
                    //请求失败
                    ToastUtils.showToast(bean.getMsg(), 1);
                }
                break;
            case 2://加载更多数据
                // Load-more replies are appended without touching the no-data view or pageCount.
                refresh_layout.finishLoadMore(true);
                ZhiWeiShouChangEntity beans= GsonUtil.BeanFormToJson(t,ZhiWeiShouChangEntity.class);
                if (beans.getResultState().equals("1")) {
                    adapter.addData(beans.getData().getListMap());
                } else {
                    //请求失败
                    ToastUtils.showToast(beans.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e,int Tag) {
        // Failures of any tag are handled alike: the list gives way to the no-network panel, and
        // both the refresh and load-more animations are ended so neither keeps spinning.
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        layout_nodata.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.GONE);
        refresh_layout.finishRefresh(true);
        refresh_layout.finishLoadMore(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 0x79://从详情返回后重新加载已加载的数据
                // Runs for request code 0x79 whatever the result code. A single tag 1 request for
                // page 1 with indexPage * 10 items, e.g. 30 when indexPage is 3, replaces the
                // adapter data while indexPage stays as it is.
                model.zhiWeiShouChangList(1,lat,lon,1,indexPage * 10);
                break;
        }
    }

}
