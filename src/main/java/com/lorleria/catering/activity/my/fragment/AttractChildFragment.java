/*
 * Shows one filtered, paged list of ZhaoShang entries, with pull-to-refresh, load-more, and
 * per-row edit, pay, show/hide and delete actions. initData turns the fragment's "type" argument
 * into four filter values, and every later list request reuses them. Requests go through MyModel,
 * which answers in backData or backFail with the integer tag given at the call. Tags 1 and 2
 * replace or append list pages, tags 3 and 4 set a row's isSee flag, and tag 5 removes a row. Full
 * reloads ask for page 1 with size 10*indexPage, so all pages loaded so far come back in one
 * response.
 */
package com.lorleria.catering.activity.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.common.myapplibrary.view.RectFImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.my.AddAttractActivity;
import com.lorleria.catering.activity.my.AttractStatusActivity;
import com.lorleria.catering.activity.my.PaymentActivity;
import com.lorleria.catering.activity.my.entity.ZhaoShangJiaMengListEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.base.BaseFrament;
import com.lorleria.catering.dialog.ConfrimDialog;
import com.lorleria.catering.dialog.OnDialogclickLisener;
import com.lorleria.catering.info.Contents;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;

public class AttractChildFragment extends BaseFrament implements BaseModel.BackDataLisener<String> {
    /**
     * Set by AttractChildFragment_ViewBinding; these fields are null before binding and after
     * unbind.
     */
    MyRecyclerView rv_item_content;
    RelativeLayout re_parent;
    SmartRefreshLayout refresh_layout;
    LinearLayout layout_nodata;
    RelativeLayout re_not_network;
    private MyModel model;
    /**
     * Tab selector read from the arguments. Values 1 to 5 pick the filters; any other value leaves
     * all four filters null, which is the same as tab 1.
     */
    private int type;
    private BaseRecyclerViewAdapter<ZhaoShangJiaMengListEntity.DataBean.ListMapBean> adapter;
    /**
     * Number of the last page requested. It starts at 1, is reset by refresh, is raised by
     * load-more and is lowered again when a load-more request fails. Full reloads size a single
     * page as 10*indexPage: after pages 1 to 3 have loaded, a reload asks for 30 rows.
     */
    private int indexPage = 1;
    /**
     * Total pages from the last non-empty tag-1 response, and 0 until one arrives. Load-more
     * compares indexPage against it.
     */
    private int pageCount;
    /**
     * Filter values sent with every list request; null means that field is not filtered.
     */
    private String payState;
    private String auditState; // 0审核中 1审核通过 2审核失败
    private String isSee;//0不显示，1正常显示
    private String past;//past过期
    /**
     * Adapter position of the row whose toggle or delete was tapped last. Tags 3 to 5 in backData
     * apply the server's answer to this position, so a second tap before the first answer arrives
     * changes which row gets updated.
     */
    private int currentPosition;

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_consult_child_layout;
    }

    @Override
    protected void initView() {
        // getArguments() must not be null here. If the "type" key is missing, getInt returns 0,
        // which matches no case in initData.
        model = new MyModel(getActivity());
        type = getArguments().getInt("type");
        // The adapter starts empty; backData fills it from the list responses.
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), R.layout.attract_acitivy_recycler_item_layout, new ArrayList<ZhaoShangJiaMengListEntity.DataBean.ListMapBean>());
        rv_item_content.setAdapter(adapter);
        setLoadLayout(re_parent);
    }

    @Override
    protected void initData() {
        // Maps the tab to filters. For example, type 3 sends payState "1" with auditState "audit",
        // type 4 sends payState "1" with isSee "1", and type 5 sends only past "past".
        switch (type) {
            case 1://全部
                payState = null;
                auditState = null;
                isSee = null;
                past = null;
                break;
            case 2://待付款
                payState = "0";
                auditState = null;
                isSee = null;
                past = null;
                break;
            case 3://审核中
                payState = "1";
                auditState = "audit";
                isSee = null;
                past = null;
                break;
            case 4://投放中
                payState = "1";
                auditState = null;
                isSee = "1";
                past = null;
                break;
            case 5://已过期
                payState = null;
                auditState = null;
                isSee = null;
                past = "past";
                break;
        }
        // The first load shows the loading state and asks for page 1 of 10 under tag 1, so the
        // adapter's rows are replaced.
        startLoading(true);
        model.getZhaoShangList(1, payState, auditState, isSee, past, 1, 10);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, it reloads every page loaded so far in one
        // tag-1 request. Changes made elsewhere then appear without losing the pages the user
        // scrolled through. No loading indicator is started.
        if (!hidden){
            model.getZhaoShangList(1, payState, auditState, isSee, past, 1, 10*indexPage);
        }
    }

    /**
     * Public form of the same full reload, also without a loading indicator.
     */
    public void RefreshData(){
        model.getZhaoShangList(1, payState, auditState, isSee, past, 1, 10*indexPage);
    }

    @Override
    protected void addListener() {
        // Every response to this fragment's MyModel requests reaches backData or backFail through
        // this registration.
        model.setBackDataLisener(this);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1 of 10 under tag 1, so the rows are replaced
                // rather than appended.
                indexPage = 1;
                model.getZhaoShangList(1, payState, auditState, isSee, past, indexPage, 10);
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page first, then checks it. With pageCount 3 and indexPage 3, the
                // next pull makes it 4, finds it past the end and only closes the footer.
                // Otherwise tag 2 fetches that page for appending.
                indexPage++;
                if (indexPage > pageCount) {
                    refresh_layout.finishLoadMore(true);
                } else {
                    model.getZhaoShangList(2, payState, auditState, isSee, past, indexPage, 10);
                }
            }
        });
        adapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<ZhaoShangJiaMengListEntity.DataBean.ListMapBean>() {
            @Override
            public void setItemData(final BaseViewHolder holder, final ZhaoShangJiaMengListEntity.DataBean.ListMapBean bean) {
                final SwipeMenuLayout swipe_menu = (SwipeMenuLayout) holder.getView(R.id.swipe_menu);
                TextView tvPay = (TextView) holder.getView(R.id.tv_pay);
                final TextView tv_open = (TextView) holder.getView(R.id.tv_open);
                // imgs may hold several comma-separated paths; the first path left after trimming
                // edge commas is loaded from Contents.IP. For example, ",a.jpg,b.jpg," becomes
                // "a.jpg".
                String imgFilePath = TextUtils.isEmpty(bean.getImgs()) ? "" : bean.getImgs();
                if (!TextUtils.isEmpty(imgFilePath)) {
                    imgFilePath = StringUtils.trimFirstAndLastChar(imgFilePath, ',');
                    if (imgFilePath.indexOf(",") >= 0) {
                        imgFilePath = imgFilePath.substring(0, imgFilePath.indexOf(","));
                    }
                    RectFImageView rfItemImg = (RectFImageView) holder.getView(R.id.rf_item_img);
                    ImageLoadUtils.showImageView(getActivity(), R.drawable.place_holder_icon, Contents.IP + imgFilePath, rfItemImg);
                }
                holder.setText(R.id.tv_item_name, TextUtils.isEmpty(bean.getJoinName()) ? "" : bean.getJoinName());
                //支付状态 0未支付  1支付
                String payState = bean.getPayState();
                String auditState = bean.getAuditState();
                String isSee = bean.getIsSee();
                if (!TextUtils.isEmpty(payState)) {
                    if (payState.equals("0")) {
                        holder.setText(R.id.tv_item_status, "待付款");
                        holder.setText(R.id.tv_pay, "去支付");
                        tv_open.setVisibility(View.GONE);
                    } else {
                        String endTime=bean.getEndTime();
                        holder.setText(R.id.tv_pay, "续费");
                        if (!TextUtils.isEmpty(endTime)){
                            // endTime is parsed by StringUtils.String2Data. An end time at or
                            // after now leads to the auditState check. A past end time, or no
                            // endTime at all, shows the row as expired with the toggle hidden.
                            long endTimeLong=StringUtils.String2Data(endTime).getTime();
                            long currentTime=System.currentTimeMillis();
                            if (endTimeLong>=currentTime){
                                if (!TextUtils.isEmpty(auditState)) {
                                    if (auditState.equals("0")) {
                                        holder.setText(R.id.tv_item_status, "审核中");
                                        tv_open.setVisibility(View.GONE);
                                    } else if (auditState.equals("1")) {
                                        if (!TextUtils.isEmpty(isSee)) {
                                            // Whole days left, truncated by integer division: 36
                                            // hours remaining gives 1.
                                            int offect= (int) ((endTimeLong-currentTime)/(1000*60*60*24));
                                            // isSee "0" marks the entry as hidden, so the toggle
                                            // offers to open it; any other value offers to close
                                            // it. The toggle's click handler reads this text to
                                            // decide which request to send.
                                            if (isSee.equals("0")) {
                                                holder.setText(R.id.tv_item_status, "剩余"+offect + "天");
                                                tv_open.setVisibility(View.VISIBLE);
                                                tv_open.setText("开启");
                                            } else {
                                                holder.setText(R.id.tv_item_status, "剩余"+offect + "天");
                                                tv_open.setVisibility(View.VISIBLE);
                                                tv_open.setText("关闭");
                                            }
                                        }
                                    } else if (auditState.equals("2")) {
                                        holder.setText(R.id.tv_item_status, "审核失败");
                                        tv_open.setVisibility(View.GONE);
                                    }
                                }
                            }else {
                                tv_open.setVisibility(View.GONE);
                                holder.setText(R.id.tv_item_status, "已过期");
                            }
                        }else {
                            tv_open.setVisibility(View.GONE);
                            holder.setText(R.id.tv_item_status, "已过期");
                        }
                    }
                } else {
                    holder.setText(R.id.tv_item_status, "待付款");
                    holder.setText(R.id.tv_pay, "去支付");
                    tv_open.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_item_size, !TextUtils.isEmpty(bean.getMoney()) ? bean.getMoney() : "");
                //编辑
                holder.setOnClickListener(R.id.ll_item_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isClickAllowed returns true when the click should go ahead, so the
                        // body runs only on a non-repeated tap.
                        if (FastDoubleClick.isClickAllowed()) {
                            // A row with payState "0", or one whose auditState is not "0", opens
                            // AddAttractActivity with request 123. A row with auditState "0" opens
                            // AttractStatusActivity without asking for a result, so
                            // onActivityResult does not reload after it.
                            String auditState = bean.getAuditState();
                            String payState=bean.getPayState();
                            if (!TextUtils.isEmpty(payState)&&payState.equals("0")){
                                //待支付
                                Bundle bundle = new Bundle();
                                bundle.putString("id", bean.getId());
                                mystartActivityForResult(AddAttractActivity.class, bundle, 123);
                            }else {
                                if (!TextUtils.isEmpty(auditState) && auditState.equals("0")) {
                                    //跳转到查看页面
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", bean.getId());
                                    mystartActivity(AttractStatusActivity.class, bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", bean.getId());
                                    mystartActivityForResult(AddAttractActivity.class, bundle, 123);
                                }
                            }
                        }
                    }
                });
                //付款/续费
                tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (FastDoubleClick.isClickAllowed()) {
                            // Passes type 1, flag 1, the row's endTime and its id. Returning with
                            // request 123 reloads the list.
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putInt("flag",1);
                            bundle.putString("endTime",bean.getEndTime());
                            bundle.putString("id", bean.getId());
                            mystartActivityForResult(PaymentActivity.class, bundle,123);
                        }
                    }
                });
                tv_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the toggle is tapped, not when the row is
                        // bound, so it follows rows that have moved since. Closing asks for
                        // confirmation and sends "0" under tag 3; opening sends "1" under tag 4
                        // with no dialog.
                        currentPosition = holder.getLayoutPosition();
                        if (tv_open.getText().toString().trim().equals("关闭")) {
                            ConfrimDialog.show(getActivity(), "是否关闭", new OnDialogclickLisener() {
                                @Override
                                public void OnClickConfrim() {
                                    startLoading(true);
                                    model.uplodZhaoShangStatus(3,bean.getId(), "0");
                                }

                                @Override
                                public void OnClickCancel() {

                                }
                            });
                        } else {
                            startLoading(true);
                            model.uplodZhaoShangStatus(4,bean.getId(), "1");
                        }
                    }
                });
                holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The swipe menu is closed before the dialog opens, and cancel closes it
                        // again. Confirm sends tag 5, and on success backData removes the row at
                        // currentPosition.
                        swipe_menu.smoothClose();
                        currentPosition = holder.getLayoutPosition();
                        ConfrimDialog.show(getActivity(), "是否删除", new OnDialogclickLisener() {
                            @Override
                            public void OnClickConfrim() {
                                startLoading(true);
                                model.deleteZhaoShang(5,bean.getId());
                            }

                            @Override
                            public void OnClickCancel() {
                                swipe_menu.smoothClose();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Click target bound to ll_refresh. It restarts from page 1 with the loading indicator, under
     * tag 1.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_refresh:
                indexPage = 1;
                startLoading(true);
                model.getZhaoShangList(1, payState, auditState, isSee, past, 1, 10);
                break;
        }
    }

    @Override
    public void backData(String data, int type) {
        // Every response first hides the no-network and empty layouts and shows the refresh
        // container. The case below may show the empty layout again.
        re_not_network.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);
        layout_nodata.setVisibility(View.GONE);
        switch (type) {
            case 1://加载或刷新
                Log.v("map", "返回的数据=" +data);
                // Only a non-empty successful response updates pageCount, enables load-more and
                // replaces the rows. An empty success hides the list and disables load-more. A
                // result other than "1" only shows the message.
                stopLoading(false);
                refresh_layout.finishRefresh(true);
                ZhaoShangJiaMengListEntity listEntity = GsonUtil.BeanFormToJson(data, ZhaoShangJiaMengListEntity.class);
                if (listEntity.getResultState().equals("1")) {
                    if (listEntity.getData().getListMap().size() > 0) {
                        pageCount = listEntity.getData().getTotalPage();
                        rv_item_content.setVisibility(View.VISIBLE);
                        layout_nodata.setVisibility(View.GONE);
                        refresh_layout.setEnableLoadMore(true);
                        adapter.setDatas(listEntity.getData().getListMap());
                    } else {
                        rv_item_content.setVisibility(View.GONE);
                        layout_nodata.setVisibility(View.VISIBLE);
                        refresh_layout.setEnableLoadMore(false);
                    }
                } else {
                    ToastUtils.showToast(listEntity.getMsg(), 1);
                }
                break;
            case 2://加载更多
                // Closes the footer, then appends the page on success.
                refresh_layout.finishLoadMore(true);
                ZhaoShangJiaMengListEntity listEntity1 = GsonUtil.BeanFormToJson(data, ZhaoShangJiaMengListEntity.class);
                if (listEntity1.getResultState().equals("1")) {
                    adapter.addData(listEntity1.getData().getListMap());
                } else {
                    ToastUtils.showToast(listEntity1.getMsg(), 1);
                }
                break;
            case 3:
                stopLoading(false);
                UploadInfoEntity entity = GsonUtil.BeanFormToJson(data, UploadInfoEntity.class);
                if (entity.getResultState().equals("1")) {
                    ((ZhaoShangJiaMengListEntity.DataBean.ListMapBean) adapter.getDatas().get(currentPosition)).setIsSee("0");
                    adapter.updataItem(currentPosition);
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case 4:
                stopLoading(false);
                UploadInfoEntity entity1 = GsonUtil.BeanFormToJson(data, UploadInfoEntity.class);
                if (entity1.getResultState().equals("1")) {
                    ((ZhaoShangJiaMengListEntity.DataBean.ListMapBean) adapter.getDatas().get(currentPosition)).setIsSee("1");
                    adapter.updataItem(currentPosition);
                } else {
                    ToastUtils.showToast(entity1.getMsg(), 1);
                }
                break;
            case 5:
                stopLoading(false);
                UploadInfoEntity entity2 = GsonUtil.BeanFormToJson(data, UploadInfoEntity.class);
                if (entity2.getResultState().equals("1")) {
                    // Removes only the deleted row locally; no reload is requested.
                    adapter.removeItem(currentPosition);
                } else {
                    ToastUtils.showToast(entity2.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int type) {
        // Any failed request, whatever its tag, switches to the no-network layout and closes both
        // refresh indicators. Only a failed load-more (tag 2) undoes its page step, so a retry
        // asks for the same page.
        stopLoading(false);
        if (type == 2) {
            indexPage--;
        }
        re_not_network.setVisibility(View.VISIBLE);
        refresh_layout.setVisibility(View.GONE);
        layout_nodata.setVisibility(View.GONE);
        refresh_layout.finishLoadMore(true);
        refresh_layout.finishRefresh(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to request 123 whatever the resultCode, including a cancelled return. It reloads
        // all loaded pages in one tag-1 request.
        switch (requestCode){
            case 123:
                model.getZhaoShangList(1, payState, auditState, isSee, past, 1, 10*indexPage);
                break;
        }
    }
}
