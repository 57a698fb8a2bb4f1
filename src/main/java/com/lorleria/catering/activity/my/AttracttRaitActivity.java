/*
 * Lets the user pick traits from three fixed tag groups and keep a list of free-text tags, then
 * hands all four lists back to the caller. initView builds the adapters and restores earlier
 * choices from the launching Intent's string-list extras. initData loads the fixed groups from
 * string arrays and marks the restored values as checked. The tap listeners keep the selection
 * lists in step with the checked tags, and the right title button returns the lists with result
 * code 207. The custom list keeps an empty-string placeholder as its last tag, which acts as the
 * add button.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.adapter.UserIntroAdapter;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.InputDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Describe: 招商特质
 */
public class AttracttRaitActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tf_zhenche_tag)
    TagFlowLayout tf_zhenche_tag;
    @BindView(R.id.tf_leixing_tag)
    TagFlowLayout tf_leixing_tag;
    @BindView(R.id.tf_peixun_tag)
    TagFlowLayout tf_peixun_tag;
    @BindView(R.id.tf_zidingyi_tag)
    TagFlowLayout tf_zidingyi_tag;

    /**
     * Fixed choices for each group, filled from resources in initData; an index here is the
     * position of the matching tag in its layout.
     */
    private List<String> zhencheData = new ArrayList<>();//政策特质
    private List<String> leixingData = new ArrayList<>();//类型
    private List<String> peixunData = new ArrayList<>();//培训政策
    private List<String> zidingyiData = new ArrayList<>();//自定义

    /**
     * Selected values are stored as strings, not positions, so that values from the Intent can be
     * matched back to tag positions in initData.
     */
    private List<String> selectzhencheData = new ArrayList<>();//选中的政策特质
    private List<String> selectleixingData = new ArrayList<>();//选中的类型
    private List<String> selectpeixunData = new ArrayList<>();//选中的培训政策

    private TagAdapter zhencheAdapter, leixingAdapter, peixunAdapter;
    private UserIntroAdapter zidingyiAdapter;


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_attractt_rait;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        // The placeholder goes in first so that every later insert at size() - 1 lands in front of
        // it and it stays last.
        zidingyiData.add("");
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        titleBar.setRightTxt("添加");
        titleBar.setTitleRigthColor(Color.parseColor("#000000"));
        // The three fixed-group adapters inflate one TextView per value; their lists are still
        // empty here and are filled and refreshed in initData.
        zhencheAdapter = new TagAdapter<String>(zhencheData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater()
                        .inflate(R.layout.industry_type_tag_layout, parent, false);
                tv.setText(s);
                return tv;
            }

        };
        tf_zhenche_tag.setAdapter(zhencheAdapter);

        leixingAdapter = new TagAdapter<String>(leixingData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater()
                        .inflate(R.layout.industry_type_tag_layout, parent, false);
                tv.setText(s);
                return tv;
            }

        };
        tf_leixing_tag.setAdapter(leixingAdapter);

        peixunAdapter = new TagAdapter<String>(peixunData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater()
                        .inflate(R.layout.industry_type_tag_layout, parent, false);
                tv.setText(s);
                return tv;
            }

        };
        tf_peixun_tag.setAdapter(peixunAdapter);

        zidingyiAdapter = new UserIntroAdapter(this,
                zidingyiData);
        //传递之前选中的tag
        if (getIntent().getStringArrayListExtra("teamTraitPolicy") != null &&
                getIntent().getStringArrayListExtra("teamTraitPolicy").size() > 0) {
            // Each extra is read anew for every check; a missing or empty list leaves that
            // selection empty.
            selectzhencheData.addAll(getIntent().getStringArrayListExtra("teamTraitPolicy"));
        }
        if (getIntent().getStringArrayListExtra("teamTraitType") != null &&
                getIntent().getStringArrayListExtra("teamTraitType").size() > 0) {
            selectleixingData.addAll(getIntent().getStringArrayListExtra("teamTraitType"));
        }
        if (getIntent().getStringArrayListExtra("teamTraitTrain") != null &&
                getIntent().getStringArrayListExtra("teamTraitTrain").size() > 0) {
            selectpeixunData.addAll(getIntent().getStringArrayListExtra("teamTraitTrain"));
        }
        //自定义标签
        if (getIntent().getStringArrayListExtra("teamTraitDefinition") != null &&
                getIntent().getStringArrayListExtra("teamTraitDefinition").size() > 0) {
            for (String itme : getIntent().getStringArrayListExtra("teamTraitDefinition")) {
                // Restored custom tags are inserted before the placeholder in their original
                // order: with [""] and extras ["a","b"], "a" goes in at 0 giving ["a",""], then
                // "b" at 1 giving ["a","b",""].
                zidingyiData.add(zidingyiData.size() - 1, itme);
            }
        }
        // Attached after the restore so the first layout already shows the restored tags.
        tf_zidingyi_tag.setAdapter(zidingyiAdapter);
    }

    @Override
    protected void initData() {
        // Uses the adapters created in initView, so initView must have run first;
        // notifyDataChanged below redraws the tags for the now-filled lists.
        zhencheData.addAll(Arrays.asList(getResources()
                .getStringArray(R.array.alliance_policy)));
        leixingData.addAll(Arrays.asList(getResources()
                .getStringArray(R.array.start_business_type)));
        peixunData.addAll(Arrays.asList(getResources()
                .getStringArray(R.array.poltica_de_formao)));
        zhencheAdapter.notifyDataChanged();
        leixingAdapter.notifyDataChanged();
        peixunAdapter.notifyDataChanged();

        //默认设置他们的选中效果
        if (selectzhencheData.size() > 0) {
            // Maps selected strings back to positions by comparing each value with each selection;
            // a selected value that is not in the array is ignored. For example, values
            // ["A","B","C"] and selection ["C"] give the set {2}.
            Set<Integer> set = new HashSet<>();
            for (int i = 0; i < zhencheData.size(); i++) {
                for (int j = 0; j < selectzhencheData.size(); j++) {
                    if (zhencheData.get(i).equals(selectzhencheData.get(j))) {
                        set.add(i);
                    }
                }
            }
            // Marks the matched positions as checked so tags restored from the Intent show as
            // selected.
            zhencheAdapter.setSelectedList(set);
        }
        // Same matching as above, for the type group.
        if (selectleixingData.size() > 0) {
            Set<Integer> set = new HashSet<>();
            for (int i = 0; i < leixingData.size(); i++) {
                for (int j = 0; j < selectleixingData.size(); j++) {
                    if (leixingData.get(i).equals(selectleixingData.get(j))) {
                        set.add(i);
                    }
                }
            }
            leixingAdapter.setSelectedList(set);
        }
        // Same matching as above, for the training group.
        if (selectpeixunData.size() > 0) {
            Set<Integer> set = new HashSet<>();
            for (int i = 0; i < peixunData.size(); i++) {
                for (int j = 0; j < selectpeixunData.size(); j++) {
                    if (peixunData.get(i).equals(selectpeixunData.get(j))) {
                        set.add(i);
                    }
                }
            }
            peixunAdapter.setSelectedList(set);
        }
    }

    @Override
    protected void addListener() {
        tf_zidingyi_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tap on the last tag, the placeholder, adds a tag only while the count
                // including the placeholder is below 4. That allows at most 3 custom tags. A tap
                // on any other tag removes it; the placeholder itself is never removed.
                if (zidingyiAdapter.getCount() < 4 && position == zidingyiAdapter.getCount() - 1) {//编辑和添加
                    InputDialog.show(AttracttRaitActivity.this, new InputDialog.OnEventLisener() {
                        @Override
                        public void OnConfirm(String str) {
                            // A confirmed entry goes just before the placeholder; the adapter is
                            // then told to redraw.
                            zidingyiData.add(zidingyiData.size() - 1, str);
                            zidingyiAdapter.notifyDataChanged();
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });

                } else if (position != zidingyiAdapter.getCount() - 1) {//删除
                    // Removing a tag shifts the later tags, including the placeholder, one
                    // position left.
                    zidingyiData.remove(position);
                    zidingyiAdapter.notifyDataChanged();
                }
                return false;
            }
        });

        tf_zhenche_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag that is now checked appends its value; one that is now unchecked removes
                // the first equal value from the selection.
                TagView tv = (TagView) view;
                if (tv.isChecked()) {
                    selectzhencheData.add(zhencheData.get(position));
                } else {
                    selectzhencheData.remove(zhencheData.get(position));
                }
                return false;
            }
        });
        tf_leixing_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same handling as the policy group, for the type group.
                TagView tv = (TagView) view;
                if (tv.isChecked()) {
                    selectleixingData.add(leixingData.get(position));
                } else {
                    selectleixingData.remove(leixingData.get(position));
                }
                return false;
            }
        });

        tf_peixun_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same handling as the policy group, for the training group.
                TagView tv = (TagView) view;
                if (tv.isChecked()) {
                    selectpeixunData.add(peixunData.get(position));
                } else {
                    selectpeixunData.remove(peixunData.get(position));
                }
                return false;
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right2})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2:
                // Saving needs at least one selected value or one custom tag beyond the
                // placeholder, which is why the custom list must have a size above 1.
                if (selectzhencheData.size() > 0 || selectleixingData.size() > 0 ||
                        selectpeixunData.size() > 0 || zidingyiData.size() > 1) {
                    Bundle bundle = new Bundle();
                    // The casts hold because every list field is created as an ArrayList; the
                    // custom list is returned with its trailing placeholder included.
                    bundle.putStringArrayList("teamTraitPolicy", (ArrayList<String>) selectzhencheData);
                    bundle.putStringArrayList("teamTraitType", (ArrayList<String>) selectleixingData);
                    bundle.putStringArrayList("teamTraitTrain", (ArrayList<String>) selectpeixunData);
                    bundle.putStringArrayList("teamTraitDefinition", (ArrayList<String>) zidingyiData);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // The caller reads the four lists under the same keys used to restore them in
                    // initView.
                    setResult(207, intent);
                    finish();
                } else {
                    // Shown when nothing is selected; the activity then stays open.
                    ToastUtils.showToast("至少选一个", 1);
                }
                break;
        }
    }
}
