/*
 * Shows a paged, pull-to-refresh list of résumé cards. Each card shows the avatar, name with a
 * gender icon, status, work years, education, monthly salary, tags and self-introduction, and
 * tapping a card opens BossInfoActivity. MyModel fetches the data and reports back through
 * backData or backFail, where a method code of 1 replaces the list and 2 appends a page.
 * indexPage, pageCount and keepPageCount are shared by the refresh, load-more and
 * return-from-detail paths, so together they decide which page is requested next and how far
 * loading can go.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.CircularOimageView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.home.BossInfoActivity;
import com.lorleria.catering.activity.my.entity.JianLiShouChangListEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.info.Contents;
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

/**
 * 牛人列表
 */
public class GeniusListActivity extends BaseActivity implements BaseModel.BackDataLisener<String>{
    @BindView(R.id.titleBar)            BaseTitleBar titleBar;
    @BindView(R.id.recycler)            MyRecyclerView recycler;
    @BindView(R.id.re_parent)           RelativeLayout re_parent;
    @BindView(R.id.refresh_layout)      SmartRefreshLayout refresh_layout;
    @BindView(R.id.layout_nodata)       LinearLayout layout_nodata;
    @BindView(R.id.re_not_network)      RelativeLayout re_not_network;

    private MyModel model;
    private BaseRecyclerViewAdapter<JianLiShouChangListEntity.DataBean.ListMapBean> adapter;

    /**
     * indexPage is the 1-based page last requested; pageCount is the total page count taken from
     * the last first-page response and caps load-more.
     */
    private int indexPage = 1,pageCount;
    /**
     * Set only while a reload triggered by returning from the detail page is in flight, so that
     * reload does not overwrite pageCount.
     */
    private boolean keepPageCount;

    @Override
    protected void initView() {
        model = new MyModel(this);
        setImmerseLayout(titleBar.layout_title,false);
        // Registers re_parent as the area covered by the startLoading/stopLoading overlay.
        setLoadLayout(re_parent);

        // The adapter starts empty and every later response fills it through setDatas or addData.
        adapter = new BaseRecyclerViewAdapter<JianLiShouChangListEntity.DataBean.ListMapBean>(GeniusListActivity.this, R.layout.bosshome_recycler_item_layout, new ArrayList<JianLiShouChangListEntity.DataBean.ListMapBean>());
        recycler.setAdapter(adapter);
        setRecyclerView();
    }

    private void setRecyclerView() {
        adapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<JianLiShouChangListEntity.DataBean.ListMapBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, final JianLiShouChangListEntity.DataBean.ListMapBean bean) {
                CircularOimageView im_item_userhead = (CircularOimageView) holder.getView(R.id.im_item_userhead);
                // Only the first comma-separated image is shown, e.g. "a.jpg,b.jpg" gives "a.jpg",
                // and a value with no comma is used whole; Contents.IP is prefixed and
                // default_head is the placeholder.
                String resumeUrl = StringUtils.trimFirstAndLastChar(bean.getHeadImg(), ',');
                String result = "";
                if(!TextUtils.isEmpty(resumeUrl) && resumeUrl.indexOf(",")>=0){
                    result = resumeUrl.substring(0,resumeUrl.indexOf(","));
                }else {
                    result = resumeUrl;
                }
                ImageLoadUtils.showImageView(GeniusListActivity.this,R.drawable.default_head, Contents.IP+result, im_item_userhead);

                //姓名
                String userName = TextUtils.isEmpty(bean.getNickname()) ? "" : bean.getNickname();
                holder.setText(R.id.tv_item_username, userName);
                TextView tv_item_username = (TextView) holder.getView(R.id.tv_item_username);
                // A sex value of exactly 1 gets the man icon; every other value, including unset,
                // gets the woman icon.
                if(bean.getSex() == 1){
                    tv_item_username.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.man_icon,0);
                }else {
                    tv_item_username.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.woman_icon,0);
                }
                //状态
                String userStatus = TextUtils.isEmpty(bean.getResumeState()) ? "" : bean.getResumeState();
                holder.setText(R.id.tv_item_userstatus, userStatus);

                //工作年限
                String workTime = TextUtils.isEmpty(bean.getWorkAge()) ? "" : bean.getWorkAge();
                holder.setText(R.id.tv_item_time, workTime);

                //学历
                String xuele = TextUtils.isEmpty(bean.getEducation()) ? "" : bean.getEducation();
                holder.setText(R.id.tv_item_xuele, xuele);

                //薪资
                String yuexin = TextUtils.isEmpty(bean.getSalary()) ? "" : bean.getSalary() +"/月";
                holder.setText(R.id.tv_item_yuexin, yuexin);

                //标签
                final TagFlowLayout tf_item_tag = (TagFlowLayout) holder.getView(R.id.tf_item_tag);
                String tag = StringUtils.trimFirstAndLastChar(bean.getTag(), ',');
                // With no tags the flow layout is hidden rather than left showing an empty row.
                if(!TextUtils.isEmpty(tag)){
                    tf_item_tag.setVisibility(View.VISIBLE);
                    final String[] datas;
                    // A single tag with no comma is wrapped in a one-element array, e.g. "cook"
                    // gives ["cook"], while "cook,baker" splits into two.
                    if (tag.indexOf(",")>=0) {
                        datas = tag.split(",");
                    }else{
                        datas = new String[]{tag};
                    }
                    tf_item_tag.setAdapter(new TagAdapter<String>(datas) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.jobhome_recycler_item_tag_layout,parent,false);
                            tv.setText(s);
                            return tv;
                        }
                    });
                }else{
                    tf_item_tag.setVisibility(View.GONE);
                }

                //自我介绍
                String content = TextUtils.isEmpty(bean.getIntro()) ? "" : bean.getIntro();
                holder.setText(R.id.tv_item_content,content);

                holder.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail page opens only when FastDoubleClick.isClickAllowed()
                        // returns true; its result decides whether a tap counts.
                        if (FastDoubleClick.isClickAllowed()){
                            // Only an isSee of 1 opens the detail page; any other value shows an
                            // expired-résumé toast instead. Request code 121 is what
                            // onActivityResult checks to reload the list.
                            if(bean.getIsSee() == 1){
                                Bundle bundle = new Bundle();
                                bundle.putString("userId",bean.getResumeUserId());
                                mystartActivityForResult(BossInfoActivity.class, bundle, 121);
                            }else {
                                ToastUtils.showToast("简历信息已过期",1);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_genius_list;
    }

    @Override
    protected void initData() {
        // The first argument 1 selects the replace-the-list branch in backData; indexPage is
        // already 1 from its initializer.
        startLoading(true);
        model.jianLiShouChangList(1,1,10);
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        //刷新
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh resets paging so the next load-more asks for page 2 again.
                indexPage = 1;
                model.jianLiShouChangList(1,1,10);
            }
        });
        //加载更多
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the check. With pageCount 3 and indexPage 3,
                // the next call makes it 4, which exceeds pageCount, so the spinner is closed and
                // no request is sent.
                indexPage++;
                if(indexPage > pageCount){
                    refresh_layout.finishLoadMore(true);
                    return;
                }
                // The 2 routes the response to the append branch of backData.
                model.jianLiShouChangList(2,indexPage,10);
            }
        });
    }

    /**
     * Wired by GeniusListActivity_ViewBinding to the title-bar back button and to the retry button
     * on the no-network view.
     */
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.ll_refresh:   //重新请求数据
                // Retry restarts from page 1 and shows the loading overlay, unlike
                // pull-to-refresh.
                indexPage = 1;
                startLoading(true);
                model.jianLiShouChangList(1,1,10);
                break;
        }
    }

    @Override
    public void backData(String json, int method) {
        // Any successful response hides the no-network view that backFail may have shown.
        re_not_network.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);
        if(method == 1){
            stopLoading(false);
            refresh_layout.finishRefresh(true);
            JianLiShouChangListEntity entity = GsonUtil.BeanFormToJson(json,JianLiShouChangListEntity.class);
            if(entity.getResultState().equals("1")){
                // An empty first page disables load-more and swaps the list for the no-data view.
                if(entity.getData().getListMap().size() > 0){
                    recycler.setVisibility(View.VISIBLE);
                    if(!keepPageCount){
                        // Skipped after returning from the detail page, because that reload asks
                        // for indexPage*10 rows in one page and its totalPage would not match the
                        // 10-per-page paging.
                        pageCount = entity.getData().getTotalPage();
                    }
                    adapter.setDatas(entity.getData().getListMap());
                    refresh_layout.setEnableLoadMore(true);
                    layout_nodata.setVisibility(View.GONE);
                }else {
                    refresh_layout.setEnableLoadMore(false);
                    layout_nodata.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                }
            }else {
                ToastUtils.showToast(entity.getMsg(),1);
            }
            // Cleared after every first-page response, success or not, so only the one reload from
            // onActivityResult keeps the old pageCount.
            keepPageCount = false;
        }else if(method == 2){
            refresh_layout.finishLoadMore(true);
            JianLiShouChangListEntity entity = GsonUtil.BeanFormToJson(json,JianLiShouChangListEntity.class);
            if(entity.getResultState().equals("1")){
                // The page is appended without an empty check, and indexPage keeps the number it
                // was advanced to.
                adapter.addData(entity.getData().getListMap());
            }else {
                ToastUtils.showToast(entity.getMsg(),1);
            }
        }
    }

    @Override
    public void backFail(IOException e, int method) {
        // A failure from either request type hides the list and shows the no-network view. Both
        // refresh and load-more are finished so neither spinner stays running.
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
        if(requestCode == 121){
            keepPageCount = true;
            // Reloads every page seen so far as one request so the scroll depth is kept, e.g.
            // indexPage 3 asks for page 1 with 30 rows.
            model.jianLiShouChangList(1,1,indexPage*10);
        }
    }
}
