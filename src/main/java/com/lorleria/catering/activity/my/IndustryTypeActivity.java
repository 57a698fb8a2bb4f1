/*
 * Lets the user pick tags from a flow layout and returns the chosen list to the caller. The intent
 * extra "type" picks the mode: 1 loads industry types from the server with at most five picks, and
 * 2 loads welfare items from a string-array resource with no cap. Tags passed in the "array" extra
 * are pre-checked once the list is loaded. selectList mirrors the checked tags through the tag
 * click listener. Save returns selectList under "array" with result code 121.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.my.entity.ChangliangEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.base.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 行业类型 / 公司福利选择
 */
public class IndustryTypeActivity extends BaseActivity implements BaseModel.BackDataLisener<String>{

    @BindView(R.id.titleBar)        BaseTitleBar titleBar;
    @BindView(R.id.tf_tag)          TagFlowLayout tf_tag;
    @BindView(R.id.tv_type)         TextView tv_type;
    @BindView(R.id.nested)          NestedScrollView nested;
    @BindView(R.id.re_content)      RelativeLayout re_content;
    @BindView(R.id.re_not_network)  RelativeLayout re_not_network;

    private MyModel model;
    private TagAdapter adapter;
    /**
     * The preselection passed in by the caller; it is null when the extra is absent, which is why
     * each use checks for null.
     */
    private ArrayList<String> currentTag;

    //已经选择的数据
    private List<String> selectList = new ArrayList<>();
    //全部标签数据
    private List<String> data = new ArrayList<>();

    /**
     * Read from the intent with a default of 0. Any value other than 1 or 2 leaves the default
     * title and loads no tags.
     */
    private int type;   //1行业类型 2公司福利

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_industry_type;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title,true);
        setLoadLayout(re_content);
        model = new MyModel(this);
        titleBar.setRightTxt("保存");
        type = getIntent().getIntExtra("type",0);
        if(type == 1){
            tv_type.setText("类型");
            titleBar.setTitle("选择行业类型");
            tf_tag.setMaxSelectCount(5);
        }else if(type == 2){
            tv_type.setText("福利");
            titleBar.setTitle("公司福利");
            // A max select count of -1 leaves welfare selection uncapped.
            tf_tag.setMaxSelectCount(-1);
        }
        currentTag = getIntent().getStringArrayListExtra("array");
        titleBar.setTitleRigthColor(Color.parseColor("#000000"));
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        // The adapter is built over the data list itself, so filling data and calling
        // notifyDataChanged is enough to redraw it.
        adapter = new TagAdapter<String>(data) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.industry_type_tag_layout, parent, false);
                tv.setText(str);
                return tv;
            }
        };
        tf_tag.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if(type == 1){
            startLoading(true);
            model.getChangLiang(1,"business");
        }else if(type == 2){
            String[] strings = getResources().getStringArray(R.array.well_being);
            data.addAll(Arrays.asList(strings));
            adapter.notifyDataChanged();
            if(currentTag != null && currentTag.size()>0){
                selectList.clear();
                // selectList copies every preselected tag, including ones not present in data, so
                // those are returned on save unchanged.
                selectList.addAll(currentTag);
                Set<Integer> selectPos = new HashSet<>();

                // Maps each preselected tag to its index. For example, data ["A","B","C"] with
                // currentTag ["C","X"] yields selectPos {2}, while X matches nothing.
                for(int i = 0; i < data.size(); i++){
                    for(int j = 0; j < currentTag.size(); j++){
                        if(data.get(i).equals(currentTag.get(j))){
                            selectPos.add(i);
                        }
                    }
                }
                adapter.setSelectedList(selectPos);

            }
        }
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        //点击监听
        tf_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TagView tv = (TagView) view;
                // The branch treats isChecked as the tag's state after the tap, so true means the
                // tag was just selected.
                if(tv.isChecked()){
                    //选中
                    if(type == 1){
                        // This repeats the layout's cap of five for industry types. With five
                        // already chosen, a sixth tap is unchecked again and not added.
                        if (selectList.size()>=5) {
                            tv.setChecked(false);
                            ToastUtils.showToast("最多只能选5个",1);
                        }else {
                            selectList.add(data.get(position));
                        }
                    }else {
                        selectList.add(data.get(position));
                    }
                }else {
                    //非选中
                    selectList.remove(data.get(position));
                }
                return false;
            }
        });
    }

    @OnClick({R.id.btn_title_left,R.id.btn_title_right2,
            R.id.ll_refresh})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2:    //保存
                if (selectList.size() > 0) {
                    Bundle bundle = new Bundle();
                    // The cast holds because selectList is always the ArrayList created at its
                    // declaration.
                    bundle.putStringArrayList("array", (ArrayList<String>) selectList);
                    Intent it = new Intent();
                    it.putExtras(bundle);
                    // Returns result code 121, not RESULT_OK.
                    setResult(121, it);
                    finish();
                }else {
                    ToastUtils.showToast("至少选择一项",1);
                }
                break;
            case R.id.ll_refresh:
                // Only industry types come from the network, so retry has nothing to do for
                // welfare.
                if(type == 1){
                    startLoading(true);
                    model.getChangLiang(1,"business");
                }
                break;
        }
    }

    @Override
    public void backData(String json, int method) {
        re_not_network.setVisibility(View.GONE);
        nested.setVisibility(View.VISIBLE);
        if(method == 1){
            stopLoading(false);
            ChangliangEntity entity = GsonUtil.BeanFormToJson(json, ChangliangEntity.class);
            if(entity.getResultState().equals("1")){
                int size = entity.getData().getListMap().size();
                if(size>0){
                    // A non-empty response replaces both the tag list and the current selection;
                    // an empty one leaves everything as it was.
                    data.clear();
                    selectList.clear();
                    for(int i = 0; i < size; i++){
                        data.add(entity.getData().getListMap().get(i).getName());
                    }
                    adapter.notifyDataChanged();
                    // Preselection is applied here, after the server list arrives, because tag
                    // indexes are only known once data is filled.
                    if(currentTag != null && currentTag.size()>0){
                        selectList.clear();
                        selectList.addAll(currentTag);
                        Set<Integer> selectPos = new HashSet<>();

                        for(int i = 0; i < data.size(); i++){
                            for(int j = 0; j < currentTag.size(); j++){
                                if(data.get(i).equals(currentTag.get(j))){
                                    selectPos.add(i);
                                }
                            }
                        }
                        adapter.setSelectedList(selectPos);
                    }
                }
            }else {
                ToastUtils.showToast(entity.getMsg(),1);
            }
        }
    }

    @Override
    public void backFail(IOException e, int method) {
        // Hides the tag area and shows the no-network view whose ll_refresh button triggers
        // OnClick's retry.
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        nested.setVisibility(View.GONE);
    }

}
