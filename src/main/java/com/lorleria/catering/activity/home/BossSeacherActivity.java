/*
 * Shows a searchable list of resumes. A keyword submitted with the keyboard's search action is
 * sent through HomeModel together with the city name read from shared preferences, and the JSON
 * answer arrives in backData or, on an IOException, in backFail. Answers with type 1 replace the
 * list or show the empty view, while type 2 answers append another page. The keyword, page index
 * and page count are kept in fields so that pull-to-refresh, load-more and the retry button repeat
 * the last search. initView switches both pull gestures off, and nothing here turns them back on.
 */
package com.lorleria.catering.activity.home;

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

import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.CircularOimageView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.home.entity.BossSeacherEntity;
import com.lorleria.catering.activity.home.model.HomeModel;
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

/**
 * 老板搜索简历页面
 */
public class BossSeacherActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {

    /**
     * These view fields are assigned by BossSeacherActivity_ViewBinding, so they are null before
     * binding and again after unbind.
     */
    RelativeLayout re_consult_head;
    EditText tv_head_title;
    TextView tv_cancel;
    MyRecyclerView recycler;
    LinearLayout layout_nodata;
    RelativeLayout re_parent;
    RelativeLayout re_not_network;
    SmartRefreshLayout refresh_layout;

    /**
     * The adapter starts with an empty list; setRecyclerView attaches the code that fills each
     * resume row.
     */
    private BaseRecyclerViewAdapter<BossSeacherEntity.DataBean.ResumeListBean> adapter;
    private HomeModel model;
    /**
     * This is the 1-based page of the current search; a new search, a refresh or a retry resets it
     * to 1, and load-more raises it.
     */
    private int pageIndex = 1;
    /**
     * Total pages, set only from a type 1 answer that holds at least one resume; it keeps its
     * previous value (0 at start) when a list is empty or a request fails.
     */
    private int pageCount;
    private String cityName;
    /**
     * This is the last non-empty keyword submitted; while it is empty, refresh and load-more
     * finish their indicator without sending a request.
     */
    private String seachKey;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_boss_seacher;
    }

    @Override
    protected void initView() {
        // HomeModel reports its results to this activity once addListener has registered it as the
        // listener.
        model = new HomeModel(this);

        setImmerseLayout(re_consult_head, false);
        setLoadLayout(re_parent);

        adapter = new BaseRecyclerViewAdapter<>(this, R.layout.bosshome_recycler_item_layout, new ArrayList<>());
        recycler.setAdapter(adapter);
        setRecyclerView();

        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setEnableRefresh(false);
    }

    private void setRecyclerView() {
        adapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<BossSeacherEntity.DataBean.ResumeListBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, final BossSeacherEntity.DataBean.ResumeListBean bean) {
                CircularOimageView im_item_userhead = (CircularOimageView) holder.getView(R.id.im_item_userhead);
                // The head image field can carry several comma-separated paths, and only the part
                // before the first remaining comma is used; for example "a.jpg,b.jpg" becomes
                // "a.jpg".
                String headImg = StringUtils.trimFirstAndLastChar(bean.getHeadImg(), ',');
                String headImgs;
                if (!TextUtils.isEmpty(headImg) && (headImg.indexOf(",") >= 0)) {
                    headImgs = headImg.substring(0, headImg.indexOf(","));
                } else {
                    headImgs = headImg;
                }
                // The relative path is appended to Contents.IP to build the image address.
                ImageLoadUtils.showImageView(BossSeacherActivity.this, R.drawable.default_head, Contents.IP + headImgs, im_item_userhead);
                holder.setText(R.id.tv_item_username, TextUtils.isEmpty(bean.getNickname()) ? "" : bean.getNickname());
                TextView tv_item_username = (TextView) holder.getView(R.id.tv_item_username);
                // A sex value of 0 puts the woman icon after the name; any other value puts the
                // man icon there.
                if (bean.getSex() == 0) {
                    tv_item_username.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.woman_icon, 0);
                } else {
                    tv_item_username.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.man_icon, 0);
                }
                holder.setText(R.id.tv_item_userstatus, TextUtils.isEmpty(bean.getState()) ? "" : bean.getState());
                holder.setText(R.id.tv_item_time, TextUtils.isEmpty(bean.getWorkAge()) ? "" : bean.getWorkAge());
                holder.setText(R.id.tv_item_xuele, TextUtils.isEmpty(bean.getEducation()) ? "" : bean.getEducation());
                // The "/月" suffix is added only when a salary is present, so a missing salary
                // leaves the field blank instead of showing the suffix alone.
                holder.setText(R.id.tv_item_yuexin, TextUtils.isEmpty(bean.getSalary()) ? "" : (bean.getSalary() + "/月"));
                holder.setText(R.id.tv_item_content, TextUtils.isEmpty(bean.getIntro()) ? "" : bean.getIntro());
                TagFlowLayout tf_item_tag = (TagFlowLayout) holder.getView(R.id.tf_item_tag);
                // Tags arrive as one comma-separated string; "a,b" becomes the chips "a" and "b",
                // and a string without commas becomes a single chip.
                String tag = StringUtils.trimFirstAndLastChar(bean.getTag(), ',');
                if (!TextUtils.isEmpty(tag)) {
                    tf_item_tag.setVisibility(View.VISIBLE);
                    String[] mVals;
                    if (tag.indexOf(",") >= 0) {
                        mVals = tag.split(",");
                    } else {
                        mVals = new String[]{tag};
                    }
                    tf_item_tag.setAdapter(new TagAdapter<String>(mVals) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            // The chip is inflated against the flow layout for its layout params,
                            // but it is not attached, because the TagAdapter's caller adds it.
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.jobhome_recycler_item_tag_layout,
                                    parent, false);
                            tv.setText(o);
                            return tv;
                        }
                    });
                } else {
                    // Rows can be reused, so a resume without tags must hide the chip area, or a
                    // reused row would keep the tags of an earlier resume.
                    tf_item_tag.setVisibility(View.GONE);
                }
                holder.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail page opens only when isClickAllowed returns true, so the
                        // screen opening depends on how that helper defines its result.
                        if (FastDoubleClick.isClickAllowed()) {
                            Bundle bundle = new Bundle();
                            // BossInfoActivity receives only the resume owner's id, under the key
                            // "userId".
                            bundle.putString("userId", bean.getUserId());
                            mystartActivity(BossInfoActivity.class, bundle);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // Falls back to an empty string when no city is stored; CityActivity writes this key after
        // a confirmed city change.
        cityName = (String) SharedPreferencesUtils.getParam("currentCityName", "");
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);

        tv_head_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) tv_head_title.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String seacherKey = tv_head_title.getText().toString().trim();
                    // A blank or whitespace-only keyword shows a toast and leaves the previous
                    // keyword and results in place.
                    if (!TextUtils.isEmpty(seacherKey)) {
                        // The keyword is stored before the request so that refresh, load-more and
                        // retry reuse it.
                        seachKey = seacherKey;
                        // This loading indicator is closed by stopLoading in backData case 1 or in
                        // backFail.
                        startLoading(true);
                        pageIndex = 1;
                        model.getJianLiList(1, cityName, seacherKey, 1, 2000);
                    } else {
                        ToastUtils.showToast("请输入关键词", 100);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (TextUtils.isEmpty(seachKey)) {
                    refresh_layout.finishRefresh(true);
                    return;
                }
                pageIndex = 1;
                // A refresh re-runs page 1 of the stored keyword without the full-screen loading
                // indicator.
                model.getJianLiList(1, cityName, seachKey, 1);
            }
        });

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (TextUtils.isEmpty(seachKey)) {
                    refresh_layout.finishLoadMore(true);
                    return;
                }
                // The index is raised before the check; for example, with pageCount 3 and
                // pageIndex 3 it becomes 4, and 4 > 3, so the gesture ends without a request. Each
                // further pull raises it again until a refresh or new search resets it.
                pageIndex++;
                if (pageIndex > pageCount) {
                    refresh_layout.finishLoadMore(true);
                    return;
                }
                // Requests tagged 2 come back to backData case 2, which appends their rows.
                model.getJianLiList(2, cityName, seachKey, pageIndex);
            }
        });

    }

    /**
     * Click handler attached by the ViewBinding to tv_cancel and ll_refresh; the retry button
     * reloads page 1 of the stored keyword.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ll_refresh:
                pageIndex = 1;
                model.getJianLiList(1, cityName, seachKey, 1);
                break;
        }
    }

    @Override
    public void backData(String data, int type) {
        // Any answer undoes the no-network state that backFail sets.
        re_not_network.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);

        switch (type) {
            case 1:
                // Only type 1 closes the loading indicator, because only a new search opens it.
                stopLoading(false);
                refresh_layout.finishRefresh(true);
                BossSeacherEntity bossSeacherEntity = GsonUtil.BeanFormToJson(data, BossSeacherEntity.class);
                // Only resultState "1" updates the list; any other state shows the server's msg as
                // a toast and leaves the current rows as they are.
                if (bossSeacherEntity.getResultState().equals("1")) {
                    if (bossSeacherEntity.getData().getResumeList().size() > 0) {
                        pageCount = bossSeacherEntity.getData().getTotalPage();
                        layout_nodata.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        adapter.setDatas(bossSeacherEntity.getData().getResumeList());
                    } else {
                        layout_nodata.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(bossSeacherEntity.getMsg(), 1);
                }
                break;
            case 2:
                refresh_layout.finishLoadMore(true);
                BossSeacherEntity moreJobEntity = GsonUtil.BeanFormToJson(data, BossSeacherEntity.class);
                if (moreJobEntity.getResultState().equals("1")) {
                    // Appended rows do not change pageCount or the empty and list visibility.
                    adapter.addData(moreJobEntity.getData().getResumeList());
                } else {
                    ToastUtils.showToast(moreJobEntity.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int type) {
        // The type is not checked, so any failed request hides the list, shows the no-network view
        // and closes both pull indicators.
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        refresh_layout.setVisibility(View.GONE);
        layout_nodata.setVisibility(View.GONE);
        refresh_layout.finishLoadMore(true);
        refresh_layout.finishRefresh(true);
    }
}
