/*
 * Lets the user search job positions by keyword and browse the results in a list. A keyword
 * submitted from the header field is sent through HomeModel together with the coordinates saved in
 * shared preferences. Replies return to backData, where request code 1 replaces the list with a
 * first page and request code 2 appends a further page. pageIndex and pageCount are shared by the
 * load-more listener and backData, and they stop paging once the server's total page count is
 * passed. backFail swaps the list area for the no-network view.
 */
package com.lorleria.catering.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.lorleria.catering.activity.home.entity.JobSeacherEntity;
import com.lorleria.catering.activity.home.model.HomeModel;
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

//人搜职位
public class JobSeacherActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {

    @BindView(R.id.re_consult_head)
    RelativeLayout re_consult_head;
    @BindView(R.id.tv_head_title)
    EditText tv_head_title;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.recycler)
    MyRecyclerView recycler;//职位列表
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    /**
     * Page last requested. Every new search or refresh resets it to 1, and each load-more raises
     * it by one.
     */
    private int pageIndex=1;
    /**
     * Total page count taken from the last non-empty first page. It stays 0 until one arrives, so
     * a load-more before that stops at once.
     */
    private int pageCount;

    private BaseRecyclerViewAdapter<JobSeacherEntity.DataBean.ListMapBean> adapter;
    private HomeModel model;
    /**
     * seachKey keeps the last submitted keyword so that refresh and load-more repeat the same
     * search. lat and lon are read as strings in initData and sent with every request.
     */
    private String seachKey,lat,lon;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_job_seacher;
    }

    @Override
    protected void initView() {
        // The model only reports back once addListener has registered this activity as its
        // callback.
        model=new HomeModel(this);

        setImmerseLayout(re_consult_head, false);
        setLoadLayout(re_parent);

        // The adapter starts with an empty list. setRecyclerView binds each row, and backData
        // replaces or extends the data.
        adapter=new BaseRecyclerViewAdapter<JobSeacherEntity.DataBean.ListMapBean>(
                this, R.layout.jobhome_recycer_item, new ArrayList());
        recycler.setAdapter(adapter);
        setRecyclerView();

        // Both gestures start off, so the screen stays empty until a keyword is submitted from the
        // keyboard.
        refresh_layout.setEnableRefresh(false);
        refresh_layout.setEnableLoadMore(false);
    }

    private void setRecyclerView() {
        //列表的数据回调
        adapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<JobSeacherEntity.DataBean.ListMapBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, final JobSeacherEntity.DataBean.ListMapBean bean) {
                holder.setText(R.id.tv_item_name, TextUtils.isEmpty(bean.getPositionName())?"" : bean.getPositionName());
                // A missing distance shows as ">100km". An empty salary shows nothing; otherwise
                // the salary gets the "/月" suffix.
                holder.setText(R.id.tv_item_juli, TextUtils.isEmpty(bean.getDistance()) ? ">100km" : bean.getDistance());
                holder.setText(R.id.tv_item_xinzhi, TextUtils.isEmpty(bean.getSalaryScope())? "" : bean.getSalaryScope()+"/月");
                // Any commas left in positionView after trimming are shown as dashes, so
                // "cook,waiter" reads "cook-waiter".
                String reString2 = StringUtils.trimFirstAndLastChar(bean.getPositionView(), ',');
                if (!TextUtils.isEmpty(reString2) && reString2.indexOf(",") >= 0){
                    reString2 = reString2.replace(",", "-");
                }
                holder.setText(R.id.tv_item_zhiwei, reString2);
                holder.setText(R.id.tv_item_job_dizhi, !TextUtils.isEmpty(bean.getCompanyName())?bean.getCompanyName():"");
                TagFlowLayout tfl=holder.getView(R.id.tf_item_tag);
                // The benefits become tags. An empty value hides the tag row, a single value gives
                // one tag, and a comma list gives one tag per item, so "meals,housing" gives two
                // tags.
                String weal=StringUtils.trimFirstAndLastChar(bean.getWeal(), ',');
                if (TextUtils.isEmpty(weal)){
                    tfl.setVisibility(View.GONE);
                }else {
                    tfl.setVisibility(View.VISIBLE);
                    String[] items;
                    if (weal.indexOf(",") >= 0){
                        items=weal.split(",");
                    }else {
                        items=new String[]{weal};
                    }
                    // A fresh adapter is set on every bind, so a reused row shows only this job's
                    // tags.
                    tfl.setAdapter(new TagAdapter<String>(items) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            // Each tag inflates its own TextView without attaching it to the
                            // parent; the flow layout adds the returned view itself.
                            TextView view=(TextView) getLayoutInflater().inflate(R.layout.jobhome_recycler_item_tag_layout,
                                    parent, false);
                            view.setText(s);
                            return view;
                        }
                    });
                }
                holder.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //职位详情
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

    @Override
    protected void initData() {
        // Both values fall back to empty strings when nothing is stored. They are read only here,
        // so every search on this screen uses these values.
        lat=(String) SharedPreferencesUtils.getParam("current_lat", "");
        lon=(String) SharedPreferencesUtils.getParam("current_lon", "");
    }

    @Override
    protected void addListener() {
        // Registered before any request can start, so every call below reports back to backData or
        // backFail.
        model.setBackDataLisener(this);

        tv_head_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) tv_head_title.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the request starts.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    String text = tv_head_title.getText().toString().trim();
                    // Blank or whitespace-only input only shows a toast. A real keyword is saved
                    // for later refresh and paging, and the page counter restarts.
                    if (!TextUtils.isEmpty(text)) {
                        //开始搜索
                        seachKey=text;
                        startLoading(true);
                        pageIndex=1;
                        // Request code 1 makes backData treat the reply as a first page and
                        // replace the list.
                        model.getJobSeacher(1, text, lat, lon, 1, 2000);
                    } else {
                        ToastUtils.showToast("请输入关键词", 100);
                    }
                    return true;
                }
                return false;
            }
        });

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With no keyword yet, refresh just ends the spinner. Otherwise page 1 of the
                // saved search is fetched again, without the full loading view.
                if (TextUtils.isEmpty(seachKey)){
                    refresh_layout.finishRefresh(true);
                }else {
                    pageIndex=1;
                    model.getJobSeacher(1, seachKey, lat, lon, 1);
                }
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (TextUtils.isEmpty(seachKey)){
                    refresh_layout.finishLoadMore(true);
                }else {
                    // pageIndex is raised before the check. With pageCount 3, two loads fetch
                    // pages 2 and 3; the next one reaches 4 and only ends the footer.
                    pageIndex++;
                    if (pageIndex > pageCount) {
                        refresh_layout.finishLoadMore(true);
                        return;
                    }
                    model.getJobSeacher(2, seachKey, lat, lon, pageIndex);
                }
            }
        });
    }

    /**
     * Cancel closes the search screen.
     */
    @OnClick(R.id.tv_cancel)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }



    /**
     * Any reply hides the no-network view and brings back the list area, even when the server then
     * reports an error.
     */
    @Override
    public void backData(String data, int requestCode) {
        re_not_network.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);
        switch (requestCode){
            case 1:
                // Only the first-page path clears the loading view that a search started.
                stopLoading(false);
                refresh_layout.finishRefresh(true);
                JobSeacherEntity mEntity=GsonUtil.BeanFormToJson(data, JobSeacherEntity.class);
                // resultState "1" means success; any other state shows the server's message.
                // pageCount is taken only from a non-empty first page, and an empty first page
                // shows the no-data view in place of the list.
                if (mEntity.getResultState().equals("1")){
                    if (mEntity.getData().getListMap().size()>0){
                        pageCount=mEntity.getData().getTotalPage();
                        layout_nodata.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        adapter.setDatas(mEntity.getData().getListMap());
                    }else {
                        layout_nodata.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    }
                }else {
                    ToastUtils.showToast(mEntity.getMsg(), 1);
                }
                break;
            case 2:
                // An appended page ends the footer and adds rows. It changes neither pageCount nor
                // which of the list and empty views is visible.
                refresh_layout.finishLoadMore(true);
                JobSeacherEntity mEntity2=GsonUtil.BeanFormToJson(data, JobSeacherEntity.class);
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
        // A failure from either request code shows the no-network view, hides both the list and
        // the empty view, and ends both spinners so neither stays running.
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        refresh_layout.setVisibility(View.GONE);
        layout_nodata.setVisibility(View.GONE);
        refresh_layout.finishLoadMore(true);
        refresh_layout.finishRefresh(true);
    }
}
