/*
 * Shows a paged list of messages fetched through HomeModel. initData loads the first page as the
 * screen opens, and pull-to-refresh or the ll_refresh control fetches that page again. Load-more
 * requests the following pages until the server's total page count is reached. Every reply comes
 * to backData, where request code 1 replaces the list and code 2 appends to it. backFail shows the
 * no-network view and ends any running spinner.
 */
package com.lorleria.catering.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.home.entity.XiaoXiEntity;
import com.lorleria.catering.activity.home.model.HomeModel;
import com.lorleria.catering.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;

//消息中心
public class MessageActivity extends BaseActivity implements BaseModel.BackDataLisener<String>{

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recycler)
    MyRecyclerView recycler;
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;

    /**
     * pageCount comes from the last non-empty first page, and pageIndex is the page last asked
     * for. Because pageCount starts at 0, a load-more before any data has arrived stops at once.
     */
    private int pageCount,pageIndex=1;
    private BaseRecyclerViewAdapter<XiaoXiEntity.DataBean.ListMapBean> adapter;
    private HomeModel model;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        model=new HomeModel(this);

        setImmerseLayout(titleBar.layout_title, false);
        setLoadLayout(re_parent);

        // The list starts empty. setViewData binds the rows, and backData fills the adapter.
        adapter=new BaseRecyclerViewAdapter<XiaoXiEntity.DataBean.ListMapBean>(
                this, R.layout.message_recycler_item_layout, new ArrayList());
        recycler.setAdapter(adapter);
        setViewData();
    }

    private void setViewData() {
        adapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<XiaoXiEntity.DataBean.ListMapBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, XiaoXiEntity.DataBean.ListMapBean bean) {
                // A missing time or missing content shows as empty text.
                holder.setText(R.id.tv_item_time, TextUtils.isEmpty(bean.getCreateTime()) ? "" :bean.getCreateTime());
                holder.setText(R.id.tv_item_content, !TextUtils.isEmpty(bean.getContent())?bean.getContent():"");
            }
        });
    }

    @Override
    protected void initData() {
        // The first page is requested as soon as the screen opens. The loading view stays up until
        // backData or backFail stops it.
        startLoading(true);
        model.getXiaoXiList(1, 1);
    }

    @Override
    protected void addListener() {
        // The callback is set here, so every reply from the model arrives in backData or backFail.
        model.setBackDataLisener(this);

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 without the full loading view; backData ends the
                // pull spinner.
                pageIndex=1;
                model.getXiaoXiList(1, 1);
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageIndex is raised before the check. With pageCount 2, one load-more fetches
                // page 2, and the next stops the footer at pageIndex 3.
                pageIndex++;
                if (pageIndex>pageCount){
                    refresh_layout.finishLoadMore(true);
                    return;
                }
                model.getXiaoXiList(2, pageIndex);
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.ll_refresh})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            // The ll_refresh control resets to page 1 and shows the loading view, just as the
            // first load does.
            case R.id.ll_refresh:
                pageIndex=1;
                startLoading(true);
                model.getXiaoXiList(1, 1);
                break;
        }
    }

    @Override
    public void backData(String data, int requestCode) {
        re_not_network.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);
        switch (requestCode){
            case 1:
                stopLoading(false);
                refresh_layout.finishRefresh(true);
                XiaoXiEntity mEntity=GsonUtil.BeanFormToJson(data, XiaoXiEntity.class);
                // An empty first page disables load-more and shows the no-data view. A non-empty
                // one turns load-more back on, so a later refresh that finds messages restores
                // paging.
                if (mEntity.getResultState().equals("1")) {
                    if (mEntity.getData().getListMap().size()>0){
                        pageCount=mEntity.getData().getTotalPage();
                        refresh_layout.setEnableLoadMore(true);
                        layout_nodata.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        adapter.setDatas(mEntity.getData().getListMap());
                    }else {
                        refresh_layout.setEnableLoadMore(false);
                        layout_nodata.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    }
                }else {
                    ToastUtils.showToast(mEntity.getMsg(), 1);
                }
                break;
            case 2:
                // An appended page ends the footer and adds its rows, leaving pageCount as it was.
                refresh_layout.finishLoadMore(true);
                XiaoXiEntity mEntity2=GsonUtil.BeanFormToJson(data, XiaoXiEntity.class);
                if (mEntity2.getResultState().equals("1")){
                    adapter.addData(mEntity2.getData().getListMap());
                }else {
                    ToastUtils.showToast(mEntity2.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException ex, int code) {
        // A failure from either request code hides both the list and the empty view, shows the
        // no-network view, and ends both spinners.
        stopLoading(false);
        layout_nodata.setVisibility(View.GONE);
        re_not_network.setVisibility(View.VISIBLE);
        refresh_layout.setVisibility(View.GONE);
        refresh_layout.finishLoadMore(true);
        refresh_layout.finishRefresh(true);
    }
}
