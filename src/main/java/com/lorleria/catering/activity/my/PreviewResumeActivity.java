/*
 * Loads the user's resume with one request of type 1 and fills a read-only preview. The preview
 * has a header (avatar, name, sex, work summary, city, salary), expected positions, a tag flow, an
 * intro and two lists of education and work entries. The model is created in initView and used by
 * initData, addListener and the refresh button. Its answers arrive in backData or backFail, which
 * switch between the content layout and the re_not_network panel. setViewData is the single place
 * where response fields are turned into display text.
 */
package com.lorleria.catering.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.my.entity.JianLinInfoEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.adapter.ShowTagAdapter;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.info.Contents;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 简历预览页面
 */
public class PreviewResumeActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_sex)
    TextView tv_user_sex;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    @BindView(R.id.re_head_img)
    RectFImageView re_head_img;
    @BindView(R.id.tv_city_name)
    TextView tv_city_name;
    @BindView(R.id.tv_xinzhi)
    TextView tv_xinzhi;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tice_job_recycler)
    MyRecyclerView job_recycler;
    @BindView(R.id.tice_boss_recycler)
    MyRecyclerView boss_recycler;
    @BindView(R.id.tv_zhiwei)
    TextView tv_zhiwei;
    @BindView(R.id.tf_boss_tag)
    TagFlowLayout tf_boss_tag;
    @BindView(R.id.re_content)
    RelativeLayout re_content;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;

    /**
     * Despite its name, this adapter holds education entries and feeds boss_recycler.
     */
    private BaseRecyclerViewAdapter<JianLinInfoEntity.DataBean.EducationListMapBean> bossAdapter;
    /**
     * Holds work-history entries and feeds job_recycler.
     */
    private BaseRecyclerViewAdapter<JianLinInfoEntity.DataBean.WorkListMapBean> jobAdapter;
    private MyModel model;
    private ShowTagAdapter tagAdapter;
    /**
     * Backing list shared with tagAdapter; it is filled in place, so the adapter sees new tags
     * after notifyDataChanged.
     */
    private List<String> tagList = new ArrayList<>();

    @Override
    protected void initView() {
        model = new MyModel(this);
        setLoadLayout(re_parent);
        setImmerseLayout(titleBar.layout_title, true);
        // Both lists start empty and are filled only by setDatas in setViewData.
        bossAdapter = new BaseRecyclerViewAdapter<>(this, R.layout.boss_info_teacher_recycler_item, new ArrayList());
        jobAdapter = new BaseRecyclerViewAdapter<>(this, R.layout.boss_info_recycler_job_item, new ArrayList());
        job_recycler.setAdapter(jobAdapter);
        boss_recycler.setAdapter(bossAdapter);
        tagAdapter = new ShowTagAdapter(this, R.layout.jobinfo_tag_layout, tagList);
        tf_boss_tag.setAdapter(tagAdapter);
        setRecyclerView();

    }

    /**
     * 设置recyclerview 数据
     */
    private void setRecyclerView() {
        // Education row: name, "start-end" and "education | specialty", with null or empty parts
        // shown as empty text. For example, a missing end time gives "2015-".
        bossAdapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<JianLinInfoEntity.DataBean.EducationListMapBean>() {
                                            @Override
                                            public void setItemData(BaseViewHolder holder, JianLinInfoEntity.DataBean.EducationListMapBean bean) {
                                                holder.setText(R.id.tv_name, TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
                                                String startTime = TextUtils.isEmpty(bean.getStartTime()) ? "" : bean.getStartTime();
                                                String endTime = TextUtils.isEmpty(bean.getEndTime()) ? "" : bean.getEndTime();
                                                holder.setText(R.id.tv_time, startTime + "-" + endTime);
                                                String xueli = TextUtils.isEmpty(bean.getEducation()) ? "" : bean.getEducation();
                                                String zhuanye = TextUtils.isEmpty(bean.getSpecialty()) ? "" : bean.getSpecialty();
                                                holder.setText(R.id.tv_xueli, xueli + " | " + zhuanye);
                                            }
                                        }

        );
        // Work row: name, "start-end" period, position, and getPositionExpectType shown in
        // tv_miaoshu, with empty or null values shown as empty text.
        jobAdapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<JianLinInfoEntity.DataBean.WorkListMapBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, JianLinInfoEntity.DataBean.WorkListMapBean bean) {
                holder.setText(R.id.tv_name, TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
                String startTime = TextUtils.isEmpty(bean.getStartTime()) ? "" : bean.getStartTime();
                String endTime = TextUtils.isEmpty(bean.getEndTime()) ? "" : bean.getEndTime();
                holder.setText(R.id.tv_time, startTime + "-" + endTime);
                String zhiwei = bean.getPosition();
                holder.setText(R.id.tv_zhiwei, TextUtils.isEmpty(zhiwei) ? "" : zhiwei);
                holder.setText(R.id.tv_miaoshu, TextUtils.isEmpty(bean.getPositionExpectType()) ? "" : bean.getPositionExpectType());
            }
        });
    }

    @Override
    protected void initData() {
        // The loading state started here is ended by stopLoading in backData for type 1 or in
        // backFail.
        startLoading(true);
        // Request type 1 is the only type backData handles.
        model.getJianliInfo(1, null);
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
    }


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_preview_resume;
    }

    @OnClick({R.id.btn_title_left, R.id.ll_refresh})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            // Retries with the same loading indicator and request as initData.
            case R.id.ll_refresh:
                startLoading(true);
                model.getJianliInfo(1, null);
                break;
        }
    }

    @Override
    public void backData(String json, int requestType) {
        // Any response, whatever its type, hides the no-network panel and shows the content again.
        re_not_network.setVisibility(View.GONE);
        re_parent.setVisibility(View.VISIBLE);
        if (requestType == 1) {
            stopLoading(false);
            JianLinInfoEntity entity = GsonUtil.BeanFormToJson(json, JianLinInfoEntity.class);
            // resultState "1" means success and fills the views; any other state only shows the
            // server's msg as a toast.
            if (entity.getResultState().equals("1")) {
                setViewData(entity.getData());
            } else {
                ToastUtils.showToast(entity.getMsg(), 1);
            }
        }
    }

    @Override
    public void backFail(IOException e, int requestType) {
        // A failed request ends loading and swaps the content for the re_not_network panel.
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        re_parent.setVisibility(View.GONE);
    }

    /**
     * 设置控件数据
     */
    private void setViewData(JianLinInfoEntity.DataBean dataBean) {
        // A null data block leaves every view as it was.
        if (dataBean == null) {
            return;
        }
        // headImg may list several comma-separated paths; after trimming, the value is cut at its
        // first comma, so "a.jpg,b.jpg" becomes "a.jpg".
        String str_head_img = StringUtils.trimFirstAndLastChar(dataBean.getHeadImg(), ',');
        String headUrl = str_head_img;
        if (!TextUtils.isEmpty(headUrl) && headUrl.indexOf(",") >= 0) {
            headUrl = headUrl.substring(0, headUrl.indexOf(","));
        }
        // The path is appended to Contents.IP to form the image address; default_head is the
        // drawable passed alongside it for the avatar view.
        ImageLoadUtils.showImageView(this, R.drawable.default_head, Contents.IP + headUrl, re_head_img);//头像
        tv_user_name.setText(TextUtils.isEmpty(dataBean.getNickname()) ? "" : dataBean.getNickname());//姓名
        // Only sex 1 shows "/先生"; any other value, including 0, shows "/女士".
        if (dataBean.getSex() == 1) {
            tv_user_sex.setText("/先生");
        } else {
            tv_user_sex.setText("/女士");
        }

        String workAge = TextUtils.isEmpty(dataBean.getWorkAge()) ? "" : dataBean.getWorkAge();
        String degree = TextUtils.isEmpty(dataBean.getEducation()) ? "" : dataBean.getEducation();
        String state = TextUtils.isEmpty(dataBean.getState()) ? "" : dataBean.getState();
        // Joins work age, education and state with " | ", with empty parts kept as blanks, so a
        // missing education gives "5 |  | X".
        tv_user_type.setText(workAge + " | " + degree + " | " + state);
        tv_city_name.setText(TextUtils.isEmpty(dataBean.getWorkCity()) ? "" : dataBean.getWorkCity());
        tv_xinzhi.setText(TextUtils.isEmpty(dataBean.getSalary()) ? "" : dataBean.getSalary());
        //应聘职位
        String positionSon = StringUtils.trimFirstAndLastChar(dataBean.getPositionSon(), ',');

        String str_zhiwei = positionSon;
        // Commas between positions become "、", so "a,b" is shown as "a、b"; a single position is
        // shown unchanged.
        if (!TextUtils.isEmpty(str_zhiwei) && str_zhiwei.indexOf(",") >= 0) {
            str_zhiwei = str_zhiwei.replaceAll(",", "、");
        }
        tv_zhiwei.setText(str_zhiwei);
        //标签
        String tag = StringUtils.trimFirstAndLastChar(dataBean.getTag(), ',');
        if (!TextUtils.isEmpty(tag)) {
            String[] tagArr;
            // A tag string without a comma becomes a one-element array, so one tag still produces
            // one entry.
            if (tag.indexOf(",") >= 0) {
                tagArr = tag.split(",");
            } else {
                tagArr = new String[]{tag};
            }
            // Tags are added to the list tagAdapter reads, and notifyDataChanged redraws the flow
            // layout from it.
            tagList.addAll(Arrays.asList(tagArr));
            tagAdapter.notifyDataChanged();
        }
        tv_intro.setText(TextUtils.isEmpty(dataBean.getIntro()) ? "" : dataBean.getIntro());
        // setDatas hands each adapter the list from the response, refreshing the education and
        // work sections.
        bossAdapter.setDatas(dataBean.getEducationListMap());
        jobAdapter.setDatas(dataBean.getWorkListMap());
    }
}
