/*
 * Shows one status-filtered set of the user's job positions in a pull-to-refresh list, with
 * paging, swipe-to-delete and tap-through to an edit or review-status screen. initView reads the
 * "status" argument and builds the adapter. addListener registers the fragment as the model's
 * callback and wires refresh and load-more. initData turns the status into filter key/value pairs
 * and sends the first request. Replies are handled in backData by request type (1 replaces the
 * list, 2 appends a page, 3 confirms a delete); the filter fields, pageIndex and pageCount are
 * shared by every request, and the host must be a PositionManagerActivity because replies cast
 * getActivity() to it.
 */
package com.lorleria.catering.activity.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.my.AddPositionActivity;
import com.lorleria.catering.activity.my.JobInfoStatusActivity;
import com.lorleria.catering.activity.my.PositionManagerActivity;
import com.lorleria.catering.activity.my.entity.PositionListEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.base.BaseFrament;
import com.lorleria.catering.dialog.ConfrimDialog;
import com.lorleria.catering.dialog.OnDialogclickLisener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;

public class PositionFragment extends BaseFrament implements BaseModel.BackDataLisener<String> {
    @BindView(R.id.recycler)
    MyRecyclerView recycler;
    @BindView(R.id.re_content)
    RelativeLayout re_content;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    /**
     * Rows come from the listMap of each reply; setDatas replaces them and addData appends to
     * them.
     */
    private BaseRecyclerViewAdapter<PositionListEntity.DataBean.ListMapBean> adapter;
    private MyModel model;
    /**
     * Tab filter from the fragment arguments, 1 to 5; initData turns it into the query fields.
     */
    private int status;
    /**
     * 1-based number of the last page requested. Reloads ask for page 1 with 10 * pageIndex rows
     * so every loaded row stays on screen; for example, after three pages a reload asks for 30.
     */
    private int pageIndex = 1;
    /**
     * Total pages from the last non-empty type-1 reply; load-more stops requesting once pageIndex
     * passes it.
     */
    private int pageCount;


    /**
     * Adapter position of the row being deleted, stored when the delete is confirmed and read in
     * backData case 3 on success; a second delete confirmed before the first reply overwrites it.
     */
    private int currentItemPosition;

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_position_layout;
    }

    @Override
    protected void initView() {
        // The model must exist before addListener and initData use it.
        model = new MyModel(getActivity());
        // getArguments must be non-null. A missing "status" reads as 0, which matches no case in
        // initData and so leaves every filter null, the same as status 1.
        status = getArguments().getInt("status");
        setLoadLayout(re_content);

        //请求列表时传给服务器的key和value
        //status 是1,2,3,4,5
        //已开放:key=isSee value= 1 已关闭：key=isSee value=0 审核中:key=auditState value=0  已拒绝：key=auditState value= 2

        adapter = new BaseRecyclerViewAdapter<>(getActivity(), R.layout.position_recycler_item_layout, new ArrayList<>());
        recycler.setAdapter(adapter);
        // Registers the per-row binder; the list stays empty until the first type-1 reply.
        setRecyclerView();
    }


    private void setRecyclerView() {

        adapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<PositionListEntity.DataBean.ListMapBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, final PositionListEntity.DataBean.ListMapBean bean) {
                // Swipe container of this row, closed before the delete dialog appears so it does
                // not stay open behind it.
                SwipeMenuLayout swipe_menu = (SwipeMenuLayout) holder.getView(R.id.swipe_menu);
                //职位名称
                holder.setText(R.id.tv_item_name, TextUtils.isEmpty(bean.getPositionName()) ? "" : bean.getPositionName());
                /*
                 根据审核状态和开放状态显示职位的状态，两者都为空时显示未认证
                 */
                String isSee = bean.getIsSee();
                String auditState = bean.getAuditState();
                // auditState decides first: "0" is under review, "2" is failed, and "1" defers to
                // isSee, where "0" is closed, "1" is open and empty is approved. The row reads
                // unverified when auditState is empty, whatever isSee holds. For example,
                // auditState "1" with an empty isSee shows "审核通过".
                if (TextUtils.isEmpty(auditState) && TextUtils.isEmpty(isSee)) {
                    holder.setText(R.id.tv_status, "未认证");
                } else {
                    if (!TextUtils.isEmpty(auditState)) {
                        if (auditState.equals("0")) {
                            holder.setText(R.id.tv_status, "审核中");
                        } else if (auditState.equals("1")) {
                            if (!TextUtils.isEmpty(isSee)) {
                                if (isSee.equals("0")) {
                                    holder.setText(R.id.tv_status, "已关闭");
                                } else if (isSee.equals("1")) {
                                    holder.setText(R.id.tv_status, "开放中");
                                }
                            } else {
                                holder.setText(R.id.tv_status, "审核通过");
                            }
                        } else if (auditState.equals("2")) {
                            holder.setText(R.id.tv_status, "审核失败");
                        }
                    } else {
                        holder.setText(R.id.tv_status, "未认证");
                    }
                }

                //显示月薪
                holder.setText(R.id.tv_yuexin, TextUtils.isEmpty(bean.getSalaryScope()) ? "" : bean.getSalaryScope() + "/月");
                //显示职位列表

                //首先要去掉首末字符串逗号
                String positionView = TextUtils.isEmpty(bean.getPositionView()) ? "" : bean.getPositionView();
                // Positions arrive comma-separated. After the edge trim, the remaining commas
                // become "、", so "cook,waiter" shows as "cook、waiter".
                positionView=StringUtils.trimFirstAndLastChar(positionView,',');

                if (positionView.indexOf(",") >= 0) {
                    positionView = positionView.replace(",", "、");
                }
                holder.setText(R.id.tv_position, positionView);


                //更新时间
                //创建时间
                String updateTime = bean.getUpdateTime();
                // Keeps only the text before the first space, dropping the time part of a "day
                // time" value; a value with no space is shown whole.
                if (!TextUtils.isEmpty(updateTime)) {
                    if (updateTime.indexOf(" ") >= 0) {
                        updateTime = updateTime.substring(0, updateTime.indexOf(" "));
                    }
                } else {
                    updateTime = "";
                }

                String createUpdateTime = bean.getCreateTime();
                if (!TextUtils.isEmpty(createUpdateTime)) {
                    if (createUpdateTime.indexOf(" ") >= 0) {
                        createUpdateTime = createUpdateTime.substring(0, createUpdateTime.indexOf(" "));
                    }
                } else {
                    createUpdateTime = "";
                }
                // The update time wins, and the create time is shown only when the update time is
                // empty.
                holder.setText(R.id.tv_item_time, TextUtils.isEmpty(updateTime) ? "更新：" + createUpdateTime : "更新：" + updateTime);

                //浏览
                holder.setText(R.id.tv_item_liulan, "浏览：" + bean.getBrowse() + "人");
                //申请
                holder.setText(R.id.tv_item_shenqin, "申请：" + bean.getPayNum() + "人");

                //删除
                holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swipe_menu.smoothClose();
                        ConfrimDialog.show(getActivity(), "是否删除该职位", new OnDialogclickLisener() {
                            @Override
                            public void OnClickConfrim() {
                                // The position is read at confirm time, not bind time, so it
                                // reflects any row shifts since binding.
                                currentItemPosition = holder.getLayoutPosition();
                                startLoading(true);
                                // Type 3 sends the reply to the delete branch of backData, which
                                // removes currentItemPosition on success.
                                model.deleteZhiWei(3, bean.getId());
                            }

                            @Override
                            public void OnClickCancel() {

                            }
                        });
                    }
                });

                //item点击事件
                holder.setOnClickListener(R.id.ll_item_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row opens only when isClickAllowed returns true, so whether a
                        // click goes through depends entirely on that result.
                        if (FastDoubleClick.isClickAllowed()) {
                            String item_auditState = bean.getAuditState();
                            //审核中
                            if (!TextUtils.isEmpty(item_auditState) && item_auditState.equals("0")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", bean.getId());
                                // Positions under review open the status screen, and all others
                                // open the edit screen. Request codes 133 and 131 come back to
                                // onActivityResult, which reloads in both cases.
                                mystartActivityForResult(JobInfoStatusActivity.class, bundle, 133);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", bean.getId());
                                mystartActivityForResult(AddPositionActivity.class, bundle, 131);
                            }
                        }
                    }
                });
            }
        });
    }

    private String key;
    private String value;
    private String keys;
    private String values;

    @Override
    protected void initData() {

        // Maps the tab to at most two filter pairs. Open and closed combine isSee with auditState
        // "1", review and rejected filter on auditState alone, and status 1 sends no filter.
        switch (status) {
            case 1:
                key = null;
                value = null;
                keys = null;
                values = null;
                break;
            case 2:
                //已开放
                key = "isSee";
                value = "1";
                keys = "auditState";
                values = "1";
                break;
            case 3:
                //已关闭
                key = "isSee";
                value = "0";
                keys = "auditState";
                values = "1";
                break;
            case 4:
                //审核中
                key = "auditState";
                value = "0";
                keys = null;
                values = null;
                break;
            case 5:
                //拒绝
                key = "auditState";
                value = "2";
                keys = null;
                values = null;
                break;
        }
        startLoading(true);
        // First page of 10 with the loading overlay; type 1 makes backData replace the list.
        model.getZhiWeiList(1, key, value, keys, values, 1, 10);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads every page already shown in a single request, without the
        // overlay.
        if (!hidden) {
            model.getZhiWeiList(1, key, value, keys, values, 1, 10 * pageIndex);
        }

    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets paging so a later load-more continues from page 2.
                pageIndex = 1;
                model.getZhiWeiList(1, key, value, keys, values, 1, 10);
            }
        });

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is raised before the check, so once past the last page the footer just
                // closes and no request is sent.
                pageIndex++;
                if (pageIndex > pageCount) {
                    refresh_layout.finishLoadMore(true);
                } else {
                    model.getZhiWeiList(2, key, value, keys, values, pageIndex, 10);
                }
            }
        });
    }

    @Override
    public void backData(String obj, int type) {

        // Any reply first restores the list views, undoing what backFail showed.
        re_not_network.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);
        layout_nodata.setVisibility(View.GONE);

        switch (type) {
            case 1:
                Log.v("map", "列表数据=" + obj);
                stopLoading(false);
                ((PositionManagerActivity) getActivity()).setLoad(false);
                refresh_layout.finishRefresh(true);
                PositionListEntity entity = GsonUtil.BeanFormToJson(obj, PositionListEntity.class);
                // resultState "1" means success; otherwise the server message is toasted and the
                // list is left as it was.
                if (entity.getResultState().equals("1")) {
                    if (entity.getData().getListMap().size() > 0) {

                        // pageCount and load-more change only when rows came back. An empty result
                        // shows the no-data view and turns load-more off.
                        pageCount = entity.getData().getTotalPage();
                        refresh_layout.setEnableLoadMore(true);
                        layout_nodata.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        adapter.setDatas(entity.getData().getListMap());
                    } else {
                        layout_nodata.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                        refresh_layout.setEnableLoadMore(false);
                    }
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case 2:
                // Appended pages leave pageCount and the empty view unchanged.
                refresh_layout.finishLoadMore(true);
                PositionListEntity entity1 = GsonUtil.BeanFormToJson(obj, PositionListEntity.class);
                if (entity1.getResultState().equals("1")) {
                    adapter.addData(entity1.getData().getListMap());
                } else {
                    ToastUtils.showToast(entity1.getMsg(), 1);
                }
                break;
            case 3:
                stopLoading(false);
                ((PositionManagerActivity) getActivity()).setLoad(false);
                UploadInfoEntity uploadInfoEntity = GsonUtil.BeanFormToJson(obj, UploadInfoEntity.class);

                if (uploadInfoEntity.getResultState().equals("1")) {
                    ToastUtils.showToast("删除成功", 1);
                    // Removes only the stored row instead of reloading the list.
                    adapter.removeItem(currentItemPosition);
                } else {
                    ToastUtils.showToast(uploadInfoEntity.getMsg(), 1);
                }
                break;
        }


    }

    @Override
    public void backFail(IOException e, int type) {

        // A failed request of any type ends both refresh and load-more animations, shows the
        // no-network view and disables load-more until a later non-empty type-1 reply turns it
        // back on.
        stopLoading(false);
        ((PositionManagerActivity) getActivity()).setLoad(false);
        refresh_layout.finishRefresh(true);
        refresh_layout.finishLoadMore(true);
        re_not_network.setVisibility(View.VISIBLE);
        refresh_layout.setVisibility(View.GONE);
        layout_nodata.setVisibility(View.GONE);
        refresh_layout.setEnableLoadMore(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, so returning from either screen reloads even if nothing changed;
        // the 10 * pageIndex size keeps the pages already loaded.
        if (requestCode == 131) {
            model.getZhiWeiList(1, key, value, keys, values, 1, 10 * pageIndex);
        } else if (requestCode == 133) {
            model.getZhiWeiList(1, key, value, keys, values, 1, 10 * pageIndex);
        }
    }

    @OnClick({R.id.ll_refresh})
    public void OnClick(View view) {
        switch (view.getId()) {
            // The retry button reloads all loaded pages with the loading overlay shown.
            case R.id.ll_refresh:
                startLoading(true);
                model.getZhiWeiList(1, key, value, keys, values, 1, 10 * pageIndex);
                break;

        }
    }


    /**
     * Public hook for the host to reload the loaded pages with the current filter, without the
     * overlay.
     */
    public void RefreshData() {
        model.getZhiWeiList(1, key, value, keys, values, 1, 10 * pageIndex);
    }
}
