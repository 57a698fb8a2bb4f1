/*
 * Lets the user pick job positions from a two-level list of parent categories and their children,
 * shows each pick as a removable tag and returns the picked ids and names to the caller. initView
 * builds the three adapters and reads the ids passed in as "positionJson". initData starts request
 * 1 and splits those ids into serviceData. backData fills the lists and turns matching ids back
 * into tags. Child clicks and tag clicks keep three shared structures in step: datas (the tags),
 * currentSelect (picked child indices per parent) and the parent and child check states.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.my.entity.JobPositionListEntity;
import com.lorleria.catering.activity.my.entity.JobTypeEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.adapter.JobTypeAdpter;
import com.lorleria.catering.base.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Receives request results from MyModel through backData and backFail, keyed by request code.
 */
public class JobTypeActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {

    /**
     * Assigned by JobTypeActivity_ViewBinding from the layout and set back to null when that
     * binding is unbound.
     */
    BaseTitleBar titleBar;
    MyRecyclerView parent_recycler;
    MyRecyclerView child_recycler;
    MyRecyclerView recycler;
    TextView tv_submit;
    RelativeLayout re_parent;
    LinearLayout ll_content;
    RelativeLayout re_not_network;

    /**
     * parentAdapter lists the categories; childAdapter lists the children of the category at
     * parentPosition, so its row indices are only meaningful together with parentPosition.
     */
    private JobTypeAdpter<JobPositionListEntity.DataBean> parentAdapter, childAdapter;
    /**
     * Shows datas as removable tags; it holds the same list instance, so changes to datas show up
     * after notifyDataSetChanged.
     */
    private BaseRecyclerViewAdapter<JobTypeEntity> adapter;
    /**
     * Set by a parent click and by restoring earlier picks; the child click handlers read it to
     * know which parent a child index belongs to.
     */
    private int parentPosition = 0;    //父位置
    /**
     * Key is the parent index and value is the list of its picked child indices; a parent click
     * reads it to re-check children, and a tag click edits it in place.
     */
    private HashMap<Integer, List<Integer>> currentSelect = new HashMap<>();  //存储点击的所有数据
    /**
     * Tags in pick order; getInputValue joins ids and names in this order.
     */
    private List<JobTypeEntity> datas = new ArrayList<>();
    /**
     * positionJson first holds the ids passed in and is overwritten with the result on submit.
     */
    private String positionSon, positionJson;   //已选职位名称集合，已选职位Id集合
    private MyModel model;  //网络请求model
    /**
     * The ids that were passed in, matched against each child's id when the list arrives.
     */
    private List<String> serviceData = new ArrayList<>();  //接收过来的回显数据

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_job_type;
    }

    @Override
    protected void initView() {
        // Listener is attached later in addListener, before any response can be handled.
        model = new MyModel(this);
        setImmerseLayout(titleBar.layout_title, false);
        setLoadLayout(re_parent);
        // Both adapters start empty and get their data in backData.
        parentAdapter = new JobTypeAdpter<JobPositionListEntity.DataBean>(this, R.layout.job_type_recycler_item_layout, new ArrayList<JobPositionListEntity.DataBean>());
        childAdapter = new JobTypeAdpter<JobPositionListEntity.DataBean>(this, R.layout.job_type_recycler_item_layout, new ArrayList<JobPositionListEntity.DataBean>());
        parent_recycler.setAdapter(parentAdapter);
        child_recycler.setAdapter(childAdapter);
        // Read here so that initData can parse it.
        positionJson = getIntent().getStringExtra("positionJson");
        adapter = new BaseRecyclerViewAdapter<>(this, R.layout.jobtype_tag_layout, datas);
        recycler.setAdapter(adapter);
        setRecyclerView();

    }

    private void setRecyclerView() {

        parentAdapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<JobPositionListEntity.DataBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, final JobPositionListEntity.DataBean bean) {
                CheckedTextView ctv = holder.getView(R.id.ct_item);
                ctv.setText(bean.getName());  //设置名称
                // Check state comes from the adapter's check list at this row's layout position,
                // not from the bean.
                ctv.setChecked(parentAdapter.getCheckList().get(holder.getLayoutPosition()));
                holder.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click only switches which children are shown and leaves the parent's
                        // own check state alone; stored indices for this parent are re-applied
                        // after the child data is set.
                        parentPosition = holder.getLayoutPosition();
                        List<Integer> list = currentSelect.get(parentPosition);   //接收历史记录
                        if (list != null && list.size() > 0) { //如果历史列表有数据，则显示相应的数据
                            childAdapter.setData(bean.getChildrens());
                            childAdapter.setSelect(list);

                        } else {   //如果没有选择，则正常显示
                            childAdapter.setData(bean.getChildrens());
                        }


                    }
                });
            }
        });

        childAdapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<JobPositionListEntity.DataBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, final JobPositionListEntity.DataBean bean) {
                final CheckedTextView ct_item = holder.getView(R.id.ct_item);  //设置点击显示效果
                ct_item.setText(bean.getName());
                // Same lookup as the parent rows, using the child adapter's check list.
                ct_item.setChecked(childAdapter.getCheckList().get(holder.getLayoutPosition()));
                holder.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view's current check state decides whether this click removes or
                        // adds a pick.
                        if (ct_item.isChecked()) {
                            childAdapter.modifyStatus(holder.getLayoutPosition(), false);
                            // Once no child of the shown parent is picked, the parent row is
                            // unchecked too.
                            if (childAdapter.getSelectList().size() == 0) {
                                parentAdapter.modifyStatus(parentPosition, false);   //子项全部取消
                            }
                            JobTypeEntity removeEntity = null;
                            //判断移除的是哪一个tag项
                            for (int i = 0; i < datas.size(); i++) {
                                if (parentPosition == datas.get(i).getParentPosition() && holder.getLayoutPosition() == datas.get(i).getChildPosition()) {
                                    removeEntity = datas.get(i);
                                    break;
                                }
                            }
                            if (removeEntity != null)
                                datas.remove(removeEntity);
                            adapter.notifyDataSetChanged();
                            // The counter shows the tag count out of three, e.g. "确定 2/3".
                            tv_submit.setText("确定 " + datas.size() + "/3");

                            // The indices are copied into a new list, so the stored value is a
                            // different list object from the one getSelectList returned.
                            List<Integer> selectList = childAdapter.getSelectList();
                            List<Integer> newData = new ArrayList<>();
                            newData.addAll(selectList);
                            currentSelect.put(parentPosition, newData);


                        } else {
                            // With three tags already present, a fourth pick is refused with a
                            // toast and nothing changes.
                            if (datas.size() >= 3) {
                                ToastUtils.showToast("最多只能选择3个", 1);
                                return;
                            } else {
                                parentAdapter.modifyStatus(parentPosition, true);
                                childAdapter.modifyStatus(holder.getLayoutPosition(), true);
                                JobTypeEntity typeEntity = new JobTypeEntity();
                                typeEntity.setParentPosition(parentPosition);
                                typeEntity.setChildPosition(holder.getLayoutPosition());
                                typeEntity.setContent(bean.getName());
                                datas.add(typeEntity);
                                adapter.notifyDataSetChanged();
                                tv_submit.setText("确定 " + datas.size() + "/3");
                                List<Integer> selectList = childAdapter.getSelectList();
                                List<Integer> newData = new ArrayList<>();
                                newData.addAll(selectList);
                                currentSelect.put(parentPosition, newData);
                            }
                        }


                    }
                });

            }
        });

        adapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<JobTypeEntity>() {
            @Override
            public void setItemData(BaseViewHolder holder, final JobTypeEntity bean) {
                // Appends " X" so the tag reads as removable.
                holder.setText(R.id.tv_item_name, bean.getContent() + " X");
                holder.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal uses the indices stored in the tag, so it works even when a
                        // different parent's children are on screen.
                        int parentPosition = bean.getParentPosition();
                        int childPosition = bean.getChildPosition();
                        List<Integer> position = currentSelect.get(parentPosition);  //移除指定标签
                        // Integer.valueOf makes this remove by value: for child index 2 it removes
                        // the entry 2, not the entry at position 2.
                        position.remove(Integer.valueOf(childPosition));
                        // A parent with no picked children left is unchecked.
                        if (position.size() <= 0) {    //再次判定移除之后下面还有没有子项
                            parentAdapter.modifyStatus(parentPosition, false);
                        }
                        // The child index is unchecked only when the child list on screen belongs
                        // to the same parent as the tag.
                        if (parentPosition == JobTypeActivity.this.parentPosition)
                            childAdapter.modifyStatus(childPosition, false);
                        adapter.removeItem(holder.getLayoutPosition());
                        // The counter is refreshed from datas.size() after the tag row is removed.
                        tv_submit.setText("确定 " + datas.size() + "/3");
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // The loading state is shown until backData or backFail calls stopLoading.
        startLoading(true);
        model.getPosiiotnList(1);  //网络请求职位分类列表
        if (!TextUtils.isEmpty(positionJson)) {
            positionJson = StringUtils.trimFirstAndLastChar(positionJson, ',');
            String[] arr;
            // Example: "12,34" splits into two ids, while "12" without a comma becomes a
            // one-element array.
            if (positionJson.indexOf(",") >= 0)
                arr = positionJson.split(",");
            else
                arr = new String[]{positionJson};
            serviceData.addAll(Arrays.asList(arr));
        }

        Log.v("map","positionJson="+positionJson);

    }

    @Override
    protected void addListener() {
        // Requests started from initData and the refresh button report back to backData or
        // backFail.
        model.setBackDataLisener(this);
    }

    /**
     * Reached through the click listeners set in JobTypeActivity_ViewBinding.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.tv_submit:
                // Submit does nothing while isLoad is true.
                if (isLoad)
                    return;
                getInputValue();
                break;
            case R.id.ll_refresh:
                startLoading(true);
                // Retry from the no-network view repeats the same request.
                model.getPosiiotnList(1);
                break;
        }
    }

    @Override
    public void backData(String data, int requestCode) {
        // Any successful response hides the no-network view, whatever its request code.
        re_not_network.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
        if (requestCode == 1) {
            Log.v("map", "返回的数据=" + data);
            Log.v("map", "回显=" + positionJson);
            stopLoading(false);
            JobPositionListEntity entity = GsonUtil.BeanFormToJson(data, JobPositionListEntity.class);
            // Only resultState "1" is handled as success; any other value shows the server
            // message.
            if (entity.getResultState().equals("1")) {
                // An empty list leaves both lists empty.
                if (entity.getData().size() > 0) {
                    List<Integer> parentPositions = new ArrayList<>();
                    if (serviceData.size() > 0) {   //说明有回显数据
                        List<JobPositionListEntity.DataBean> data1 = entity.getData();
                        // Each child whose id equals a passed-in id becomes a tag. Example: ids
                        // ["12","34"], with parent 0's child 3 having id "34", gives the tag
                        // (0,3), currentSelect {0:[3]} and parentPositions [0].
                        for (int i = 0; i < data1.size(); i++) {
                            if (data1.get(i).getChildrens() != null && data1.get(i).getChildrens().size() > 0) {
                                List<Integer> childrenPositions = new ArrayList<>();
                                for (int j = 0; j < data1.get(i).getChildrens().size(); j++) {
                                    for (String serviceId : serviceData) {
                                        if (data1.get(i).getChildrens().get(j).getId().equals(serviceId)) {
                                            childrenPositions.add(j);
                                            JobTypeEntity typeEntity = new JobTypeEntity();
                                            typeEntity.setParentPosition(i);
                                            typeEntity.setChildPosition(j);
                                            typeEntity.setContent(data1.get(i).getChildrens().get(j).getName());
                                            datas.add(typeEntity);
                                            parentPositions.add(i);  //父项找到
                                            // The same childrenPositions list is stored on every
                                            // match, so after the loop it holds all matches under
                                            // parent i.
                                            currentSelect.put(i, childrenPositions);
                                        }
                                    }
                                }
                            }
                        }
                        tv_submit.setText("确定 " + datas.size() + "/3");
                        adapter.notifyDataSetChanged();
                        // Shows the lowest parent index that has a restored pick. Example: matches
                        // under parents 2 and 5 show parent 2's children and set parentPosition to
                        // 2.
                        if (parentPositions.size()>0) {
                            parentAdapter.setData(entity.getData());
                            parentAdapter.setSelect(parentPositions);
                            childAdapter.setData(data1.get(Collections.min(parentPositions)).getChildrens());
                            childAdapter.setSelect(currentSelect.get(Collections.min(parentPositions)));
                            parentPosition = Collections.min(parentPositions);
                        } else {
                            // No passed-in id matched, so the first parent's children are shown
                            // and parentPosition stays 0.
                            parentAdapter.setData(entity.getData());
                            childAdapter.setData(entity.getData().get(0).getChildrens());

                        }


                    } else {    //没有回显数据
                        parentAdapter.setData(entity.getData());
                        childAdapter.setData(entity.getData().get(0).getChildrens());

                    }

                }

            } else
                ToastUtils.showToast(entity.getMsg(), 1);
        }

    }

    @Override
    public void backFail(IOException e, int requestCode) {
        // Loading stops for any failure, but only request 1 swaps in the no-network view.
        stopLoading(false);
        if (requestCode == 1) {
            re_not_network.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        }
    }

    /**
     * Each tag's indices are resolved against parentAdapter's data to get the child id. Example:
     * tags (0,3,"A") and (1,0,"B") with ids 34 and 7 give positionJson "34,7" and positionSon
     * "A,B".
     */
    private void getInputValue() {
        // At least one tag is needed before anything is returned.
        if (datas.size() <= 0) {
            ToastUtils.showToast("至少选一个", 1);
            return;
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < datas.size(); i++) {
            // A comma follows every id except the last.
            if (i < datas.size() - 1)
                buffer.append(parentAdapter.getDatas().get(datas.get(i).getParentPosition()).getChildrens().get(datas.get(i).getChildPosition()).getId() + ",");
            else
                buffer.append(parentAdapter.getDatas().get(datas.get(i).getParentPosition()).getChildrens().get(datas.get(i).getChildPosition()).getId());
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < datas.size(); i++) {
            if (i < datas.size() - 1)
                sb.append(datas.get(i).getContent() + ",");
            else
                sb.append(datas.get(i).getContent());
        }
        positionSon = sb.toString();
        positionJson = buffer.toString();
        //开始往页面传递值
        Bundle bundle = new Bundle();
        bundle.putString("positionSon", positionSon);
        bundle.putString("positionJson", positionJson);
        bundle.putBoolean("isFull", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The caller gets result code 122 with positionSon, positionJson and isFull=true in the
        // extras.
        setResult(122, intent);
        finish();

    }
}
