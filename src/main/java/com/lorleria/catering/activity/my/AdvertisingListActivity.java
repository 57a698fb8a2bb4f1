/*
 * Shows the user's advertisements as a paged, pull-to-refresh list and lets each row be edited,
 * paid for, deleted or switched on and off. Each server call shown here goes through MyModel with
 * a numeric first argument, and replies arrive in backData, which branches on the same numbers: 1
 * replaces the list, 2 appends a page, 3 removes a row, and 4 and 5 flip a row's isSee flag. Row
 * actions store currentPosition before calling the server, so backData knows which row a reply
 * concerns. Screens opened for result with code 123 trigger a full reload when they return.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.my.entity.AdvertisingListEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.ConfrimDialog;
import com.lorleria.catering.dialog.OnDialogclickLisener;
import com.lorleria.catering.info.Contents;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements BaseModel.BackDataLisener<String> so the model can hand back raw JSON text, together
 * with the request code, to backData or backFail.
 */
public class AdvertisingListActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {

    private MyModel model;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recycler)
    MyRecyclerView recycler;
    private BaseRecyclerViewAdapter<AdvertisingListEntity.DataBean.ListMapBean> adapter;
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;

    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;

    /**
     * Last page requested. Refresh and retry reset it to 1 and load-more advances it.
     * onActivityResult also reads it to size the reload.
     */
    private int indexPage = 1;//页码
    /**
     * Number of 10-row pages available. It is set only by a non-empty code-1 reply, and load-more
     * stops once indexPage passes it.
     */
    private int pageCount;//总页
    /**
     * Adapter row targeted by the pending delete or on/off request. It is set when the button is
     * tapped and read when backData handles codes 3, 4 or 5.
     */
    private int currentPosition;

    /**
     * Sets up the title bar with a right-hand "添加" button and attaches an adapter that starts with
     * an empty list. Rows are drawn by the listener installed in setRecyclerView.
     */
    @Override
    protected void initView() {
        model = new MyModel(this);
        setImmerseLayout(titleBar.layout_title, false);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        setLoadLayout(re_parent);
        titleBar.setRightTxt("添加");
        titleBar.setTitleRigthColor(Color.parseColor("#ffffff"));

        adapter = new BaseRecyclerViewAdapter<>(AdvertisingListActivity.this, R.layout.advertis_recycler_item, new ArrayList());
        recycler.setAdapter(adapter);
        setRecyclerView();
    }

    /**
     * Draws one row per ListMapBean and wires its four click targets. The status line is chosen by
     * payState first, then by whether endTime is still ahead, then by auditState. Its wording
     * depends on the ad type.
     */
    private void setRecyclerView() {
        adapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<AdvertisingListEntity.DataBean.ListMapBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, AdvertisingListEntity.DataBean.ListMapBean bean) {
                ImageView imageView = holder.getView(R.id.item_head_img);
                // After the trim, only the text before the first comma is kept, so "a.jpg,b.jpg"
                // gives "a.jpg". That path is appended to Contents.IP to form the image address.
                String img = StringUtils.trimFirstAndLastChar(bean.getImg(), ',');
                String imgPath = "";
                if(!TextUtils.isEmpty(img)&&img.indexOf(",")>=0){
                    imgPath = img.substring(0,img.indexOf(","));
                }else{
                    imgPath = img;
                }

                ImageLoadUtils.showImageView(AdvertisingListActivity.this, R.drawable.place_holder_icon, Contents.IP + imgPath, imageView);
                // A missing type is treated as a resume ad. A type other than the three known ones
                // is never written to tv_item_name or tv_item_type by this method.
                String type = "";
                if (TextUtils.isEmpty(bean.getType())) {
                    type = "resume_advertis";
                } else {
                    type = bean.getType();
                }
                if (type.equals("resume_advertis")) {
                    holder.setText(R.id.tv_item_name, !TextUtils.isEmpty(bean.getNickname()) ? "个人简历：" + bean.getNickname() : "");
                } else if (type.equals("position_advertis")) {
                    holder.setText(R.id.tv_item_name, !TextUtils.isEmpty(bean.getPositionName()) ? "职位：" + bean.getPositionName() : "");
                } else if (type.equals("join_advertis")) {
                    holder.setText(R.id.tv_item_name, !TextUtils.isEmpty(bean.getJoinName()) ? "招商加盟：" + bean.getJoinName() : "");
                }

                TextView tv_item_delete = holder.getView(R.id.tv_item_delete);
                TextView tv_item_pay = holder.getView(R.id.tv_item_pay);
                TextView tv_item_start = holder.getView(R.id.tv_item_start);
                String endTime = bean.getEndTime();
                int IsSee = bean.getIsSee();//相应表(广告表)的开启状态
                int payState = bean.getPayState();//是否支付（0：未支付；1：已支付）
                int auditState = bean.getAuditState();//（0：待审核；1：审核通过；2：未通过）

                // Unpaid ads show "待支付" with a "去支付" button. Paid ads with an empty or past
                // endTime show "已过期". Paid, unexpired ads are then split by auditState.
                // tv_item_start is made visible only in the approved branch and is hidden in every
                // other handled branch.
                if (payState == 1) {//已支付
                    tv_item_pay.setText("续费");
                    if (!TextUtils.isEmpty(endTime)) {
                        Date endDate = StringUtils.String2Data(endTime);//服务结束时间
                        Date nowDate = new Date(System.currentTimeMillis());
                        if (endDate.getTime() >= nowDate.getTime()) {//在服务有效时间内
                            //剩余天数
                            int days = (int) ((endDate.getTime() - nowDate.getTime()) / (86400000));
                            if (auditState == 0) {
                                tv_item_start.setVisibility(View.GONE);
                                if (type.equals("resume_advertis")) {
                                    holder.setText(R.id.tv_item_type, "简历 审核中");
                                } else if (type.equals("position_advertis")) {
                                    holder.setText(R.id.tv_item_type, "职位 审核中");
                                } else if (type.equals("join_advertis")) {
                                    holder.setText(R.id.tv_item_type, "招商加盟 审核中");
                                }

                            } else if (auditState == 1) {
                                tv_item_start.setVisibility(View.VISIBLE);
                                if (type.equals("resume_advertis")) {
                                    holder.setText(R.id.tv_item_type, "个人简历 剩余" + days + "天");
                                    // isSee 0 means the ad is off, so the button offers "开启"; any
                                    // other value offers "关闭". The click handler below reads this
                                    // label back to decide which request to send.
                                    if (IsSee == 0) {
                                        tv_item_start.setText("开启");
                                    } else {
                                        tv_item_start.setText("关闭");
                                    }
                                } else if (type.equals("position_advertis")) {
                                    holder.setText(R.id.tv_item_type, "职位 剩余" + days + "天");
                                    if (IsSee == 0) {
                                        tv_item_start.setText("开启");
                                    } else {
                                        tv_item_start.setText("关闭");
                                    }
                                } else if (type.equals("join_advertis")) {
                                    holder.setText(R.id.tv_item_type, "招商加盟 剩余" + days + "天");
                                    if (IsSee == 0) {
                                        tv_item_start.setText("开启");
                                    } else {
                                        tv_item_start.setText("关闭");
                                    }
                                }
                            } else if (auditState == 2) {
                                tv_item_start.setVisibility(View.GONE);
                                if (type.equals("resume_advertis")) {
                                    holder.setText(R.id.tv_item_type, "简历 审核失败");
                                } else if (type.equals("position_advertis")) {
                                    holder.setText(R.id.tv_item_type, "职位 审核失败");
                                } else if (type.equals("join_advertis")) {
                                    holder.setText(R.id.tv_item_type, "招商加盟 审核失败");
                                }
                            }
                        } else {//已过期
                            tv_item_start.setVisibility(View.GONE);
                            if (type.equals("resume_advertis")) {
                                holder.setText(R.id.tv_item_type, "简历 已过期");
                            } else if (type.equals("position_advertis")) {
                                holder.setText(R.id.tv_item_type, "职位 已过期");
                            } else if (type.equals("join_advertis")) {
                                holder.setText(R.id.tv_item_type, "招商加盟 已过期");
                            }
                        }
                    } else {//已过期
                        tv_item_start.setVisibility(View.GONE);
                        if (type.equals("resume_advertis")) {
                            holder.setText(R.id.tv_item_type, "简历 已过期");
                        } else if (type.equals("position_advertis")) {
                            holder.setText(R.id.tv_item_type, "职位 已过期");
                        } else if (type.equals("join_advertis")) {
                            holder.setText(R.id.tv_item_type, "招商加盟 已过期");
                        }
                    }
                } else {//未支付
                    tv_item_start.setVisibility(View.GONE);
                    tv_item_pay.setText("去支付");
                    if (type.equals("resume_advertis")) {
                        holder.setText(R.id.tv_item_type, "简历 待支付");
                    } else if (type.equals("position_advertis")) {
                        holder.setText(R.id.tv_item_type, "职位 待支付");
                    } else if (type.equals("join_advertis")) {
                        holder.setText(R.id.tv_item_type, "招商加盟 待支付");
                    }
                }
                // Tapping the row opens the add/edit screen with the ad id and payState. Request
                // code 123 makes its return reload the list in onActivityResult.
                holder.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isClickAllowed() returns true when the tap is allowed, so here a false
                        // result is the one dropped.
                        if(!FastDoubleClick.isClickAllowed())return;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getId());//广告id
                        bundle.putInt("payState", payState);//支付状态
                        mystartActivityForResult(AddAdvertisingActivity.class, bundle, 123);
                    }
                });
                tv_item_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is captured when delete is tapped, before the dialog opens.
                        // Case 3 of backData later removes that row.
                        currentPosition = holder.getLayoutPosition();
                        ConfrimDialog.show(AdvertisingListActivity.this, "是否删除该内容", new OnDialogclickLisener() {
                            @Override
                            public void OnClickConfrim() {
                                startLoading(true);
                                // Code 3 pairs with the delete branch of backData, which stops the
                                // loading view started here.
                                model.deleteGuangGao(3, bean.getId());
                            }

                            @Override
                            public void OnClickCancel() {
                            }
                        });
                    }
                });

                // Opens payment for both "去支付" and "续费". endTime is passed exactly as read, which
                // may be empty when the ad has never been paid.
                tv_item_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getId());//广告id
                        bundle.putInt("flag", 2);//2 广告
                        bundle.putString("endTime", endTime);
                        mystartActivityForResult(PaymentActivity.class, bundle, 123);
                    }
                });

                tv_item_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Before any change is sent, checks that the linked resume, position or
                        // franchise entry is itself visible (its flag is not 0). If it is hidden,
                        // an information dialog is shown and no request is made.
                        String type = "";
                        if (TextUtils.isEmpty(bean.getType())) {
                            type = "resume_advertis";
                        } else {
                            type = bean.getType();
                        }
                        if (type.equals("resume_advertis")) {
                            if(bean.getResumeIsSee() == 0){//关联的对象隐藏
                                ConfrimDialog.show(AdvertisingListActivity.this, "该关联内容状态为不可见,不能进行上下架操作!", new OnDialogclickLisener() {
                                    @Override
                                    public void OnClickCancel() {
                                    }
                                    @Override
                                    public void OnClickConfrim() {
                                    }
                                });
                                return;
                            }
                        } else if (type.equals("position_advertis")) {
                            if( bean.getPositionIsSee() == 0){//关联的对象隐藏
                                ConfrimDialog.show(AdvertisingListActivity.this, "该关联内容状态为不可见,不能进行上下架操作!", new OnDialogclickLisener() {
                                    @Override
                                    public void OnClickCancel() {
                                    }
                                    @Override
                                    public void OnClickConfrim() {
                                    }
                                });
                                return;
                            }
                        } else if (type.equals("join_advertis")) {
                            if( bean.getJoinIsSee() == 0){//关联的对象隐藏
                                ConfrimDialog.show(AdvertisingListActivity.this, "该关联内容状态为不可见,不能进行上下架操作!", new OnDialogclickLisener() {
                                    @Override
                                    public void OnClickCancel() {
                                    }
                                    @Override
                                    public void OnClickConfrim() {
                                    }
                                });
                                return;
                            }
                        }

                        currentPosition = holder.getLayoutPosition();
                        // The label set while drawing the row decides the action. Turning on sends
                        // status "1" at once under code 4. Turning off asks for confirmation first
                        // and then sends "0" under code 5.
                        if (tv_item_start.getText().toString().equals("开启")) {//执行开启操作
                            startLoading(true);
                            model.modefiyGuangGaoStatus(4,bean.getId(),"1");
                        } else {//执行关闭操作
                            ConfrimDialog.show(AdvertisingListActivity.this, "关闭后将不可见，是否关闭", new OnDialogclickLisener() {
                                @Override
                                public void OnClickConfrim() {
                                    startLoading(true);
                                    model.modefiyGuangGaoStatus(5,bean.getId(),"0");
                                }

                                @Override
                                public void OnClickCancel() {
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_advertising_list;
    }

    @Override
    protected void initData() {
        startLoading(true);
        //type = 1:刷新取最新数据  2：加载更多指定某一页
        model.getGuangGaoList(1, 1, 10);
    }

    /**
     * Registers this activity as the model's reply listener. Pull-to-refresh then reloads page 1,
     * and load-more fetches the next page under code 2.
     */
    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                indexPage = 1;
                model.getGuangGaoList(1, 1, 10);
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // indexPage is advanced before the bound check. With pageCount 3, pulls fetch
                // pages 2 and 3; the next pull finds 4 > 3 and only ends the spinner, without a
                // request.
                indexPage++;
                if (indexPage > pageCount) {
                    refresh_layout.finishLoadMore(true);
                    return;
                }
                model.getGuangGaoList(2, indexPage, 10);
            }
        });
    }

    /**
     * Handles the back button, the add button and the retry area, which are bound in
     * AdvertisingListActivity_ViewBinding.
     */
    @OnClick({R.id.btn_title_left, R.id.btn_title_right2,R.id.ll_refresh})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                this.finish();
                break;
            case R.id.btn_title_right2://添加
                // The add screen is opened under code 123, so returning from it reloads the list.
                if(FastDoubleClick.isClickAllowed()){
                    mystartActivityForResult(AddAdvertisingActivity.class, 123);
                }
                break;
            // Retry resets paging, shows the loading view and reloads page 1.
            case R.id.ll_refresh:
                indexPage = 1;
                startLoading(true);
                model.getGuangGaoList(1, 1, 10);
                break;
        }
    }

    /**
     * Parses each reply according to its request code. The no-network and no-data layouts are
     * hidden and the list container is shown first, so a success after a failure brings the list
     * back.
     */
    @Override
    public void backData(String result, int requestCode) {

        re_not_network.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);
        layout_nodata.setVisibility(View.GONE);
        switch (requestCode) {
            case 1:
                // A refresh reply replaces all rows. An empty list shows the no-data layout and
                // turns load-more off.
                stopLoading(false);
                refresh_layout.finishRefresh(true);
                AdvertisingListEntity entity = GsonUtil.BeanFormToJson(result, AdvertisingListEntity.class);
                if (entity.getResultState().equals("1")) {
                    if (entity.getData().getListMap().size() > 0) {
                        // The reply counts pages of indexPage*10 rows. Scale to pages of 10 rows.
                        pageCount = entity.getData().getTotalPage() * indexPage;
                        recycler.setVisibility(View.VISIBLE);
                        layout_nodata.setVisibility(View.GONE);
                        refresh_layout.setEnableLoadMore(true);
                        adapter.setDatas(entity.getData().getListMap());
                    } else {
                        layout_nodata.setVisibility(View.VISIBLE);
                        refresh_layout.setEnableLoadMore(false);
                        recycler.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(entity.getMsg(),1);
                }
                break;
            // A load-more reply appends rows. The loading view is not stopped here because
            // onLoadMore never starts it.
            case 2:
                refresh_layout.finishLoadMore(true);
                AdvertisingListEntity entity2 = GsonUtil.BeanFormToJson(result, AdvertisingListEntity.class);
                if (entity2.getResultState().equals("1")) {
                    adapter.addData(entity2.getData().getListMap());
                } else {
                    ToastUtils.showToast(entity2.getMsg(),1);
                }
                break;
            case 3://删除
                stopLoading(false);
                UploadInfoEntity entity3 = GsonUtil.BeanFormToJson(result, UploadInfoEntity.class);
                // On success the row saved in currentPosition is dropped locally, without
                // reloading the list.
                if (entity3.getResultState().equals("1")) {
                    ToastUtils.showToast("删除成功",1);
                    adapter.removeItem(currentPosition);
                } else {
                    ToastUtils.showToast(entity3.getMsg(),1);
                }
                break;
            case 4://开启
                stopLoading(false);
                UploadInfoEntity entity4 = GsonUtil.BeanFormToJson(result, UploadInfoEntity.class);
                // Updates the cached bean instead of reloading. notifyItemChanged then redraws
                // that row, so its button switches to "关闭".
                if (entity4.getResultState().equals("1")) {//修改广告上下架状态
                    adapter.getDatas().get(currentPosition).setIsSee(1);
                    adapter.notifyItemChanged(currentPosition);
                } else {
                    ToastUtils.showToast(entity4.getMsg(),1);
                }
                break;
            case 5://关闭
                stopLoading(false);
                UploadInfoEntity entity5 = GsonUtil.BeanFormToJson(result, UploadInfoEntity.class);
                if (entity5.getResultState().equals("1")) {//修改广告上下架状态
                    // Sets isSee back to 0 and redraws the row, so its button offers "开启" again.
                    adapter.getDatas().get(currentPosition).setIsSee(0);
                    adapter.notifyItemChanged(currentPosition);
                } else {
                    ToastUtils.showToast(entity5.getMsg(),1);
                }
                break;
        }
    }

    /**
     * Any failed request, whatever its code, swaps the list for the no-network layout. It also
     * ends both the refresh and load-more spinners so neither is left running.
     */
    @Override
    public void backFail(IOException e, int requestCode) {
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        refresh_layout.setVisibility(View.GONE);
        layout_nodata.setVisibility(View.GONE);
        refresh_layout.finishLoadMore(true);
        refresh_layout.finishRefresh(true);
    }

    /**
     * All three screens opened from here use code 123. On return, whatever the resultCode, the
     * list reloads under code 1 with indexPage*10 rows, so every row loaded so far comes back in
     * one reply. For example, indexPage 3 asks for 30 rows, and a totalPage of 2 then becomes
     * pageCount 6.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 123:
                //重新获取数据
                model.getGuangGaoList(1, 1,indexPage*10);
                break;
        }
    }
}
