/*
 * Shows one job posting's details together with its company's profile. initView reads the "id"
 * extra and attaches a tag adapter over tagList. initData starts the loading display and asks
 * MyModel for request 1 with that id, and addListener makes this activity the model's callback.
 * The model answers through backData or backFail. backData parses the JSON into
 * BossZhiWeiInfoStatusEntity; when resultState is "1", setViewData fills the views, tidying comma
 * lists and the address on the way, and otherwise the server's message is toasted. A failed
 * request hides loading and shows the no-network layout.
 */
package com.lorleria.catering.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.my.entity.BossZhiWeiInfoStatusEntity;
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

public class JobInfoStatusActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tg_fuli_tag)
    TagFlowLayout tg_fuli_tag;
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;
    @BindView(R.id.tv_job_type)
    TextView tv_job_type;
    @BindView(R.id.tv_job_name)
    TextView tv_job_name;
    @BindView(R.id.tv_job_flag)
    TextView tv_job_flag;
    @BindView(R.id.tv_job_xinzhi)
    TextView tv_job_xinzhi;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_miaoshu)
    TextView tv_miaoshu;
    @BindView(R.id.rf_user_img)
    RectFImageView rf_user_img;
    @BindView(R.id.tv_gongshi_name)
    TextView tv_gongshi_name;
    @BindView(R.id.tv_gongshi_guimo)
    TextView tv_gongshi_guimo;
    @BindView(R.id.tv_com_tag)
    TextView tv_com_tag;
    @BindView(R.id.tv_com_intro)
    TextView tv_com_intro;  //公司简介

    private MyModel model;
    /**
     * Job id taken from the launching intent's "id" extra and passed unchanged to the request; it
     * is null if the extra is absent.
     */
    private String id;
    private ShowTagAdapter adapter;
    /**
     * Backing list for the benefit tags; setViewData only appends to it and is never followed by a
     * clear, so a second successful response would add its tags after the first set.
     */
    private List<String> tagList = new ArrayList<>();

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_job_info_status;
    }

    @Override
    protected void initView() {
        model = new MyModel(this);
        setImmerseLayout(titleBar.layout_title, true);
        setLoadLayout(re_parent);
        id = getIntent().getStringExtra("id");
        // The adapter is given tagList itself, which is why later changes only need
        // notifyDataChanged rather than a new adapter.
        adapter = new ShowTagAdapter(this, R.layout.jobinfo_tag_layout, tagList);
        tg_fuli_tag.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        startLoading(true);
        // Request code 1 is the tag backData checks; a response with any other code only hides the
        // no-network layout.
        model.getBossZhiWeiInfo(1, id);
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
    }

    @OnClick({R.id.btn_title_left, R.id.re_not_network})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.re_not_network:
                break;
        }
    }

    @Override
    public void backData(String data, int requestCode) {
        // Every response, whatever its code, hides the no-network layout first, so a later success
        // clears the display left by an earlier failure.
        re_not_network.setVisibility(View.GONE);
        if (requestCode == 1) {
            stopLoading(false);
            BossZhiWeiInfoStatusEntity entity = GsonUtil.BeanFormToJson(data, BossZhiWeiInfoStatusEntity.class);
            // resultState is compared as the string "1"; any other value counts as failure and the
            // entity's msg is shown in a toast.
            if (entity.getResultState().equals("1")) {
                setViewData(entity.getData());
            } else {
                ToastUtils.showToast(entity.getMsg(), 1);
            }
        }
    }

    @Override
    public void backFail(IOException exception, int requestCode) {
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
    }

    /**
     * Each text field is checked for null or empty and replaced by "", so missing values show as
     * blank text; the cp and company sections are each skipped entirely when absent.
     */
    private void setViewData(BossZhiWeiInfoStatusEntity.DataBean data) {
        if (data.getCp() != null) {
            BossZhiWeiInfoStatusEntity.DataBean.CpBean cp = data.getCp();
            String posname = TextUtils.isEmpty(cp.getPositionView()) ? "" : cp.getPositionView();
            posname = StringUtils.trimFirstAndLastChar(posname, ',');
            // Only the part before the first comma is kept and then every hyphen becomes a slash,
            // e.g. "A-B,C" ends up as "A/B".
            if (posname.indexOf(",") >= 0) {
                posname = posname.split(",")[0];
            }
            if (posname.indexOf("-") >= 0) {
                posname = posname.replace("-", "/");
            }

            tv_job_type.setText("职位：" + posname);
            tv_job_name.setText(TextUtils.isEmpty(cp.getName()) ? "" : cp.getName());

            String exp = TextUtils.isEmpty(cp.getExpRequire()) ? "" : cp.getExpRequire();
            String eudu = TextUtils.isEmpty(cp.getEducation()) ? "" : cp.getEducation();
            // personNumber becomes text by concatenation, so exp "1-3", education "X" and 5 give
            // the line "1-3 | X | 招5人"; empty parts still leave their separators.
            String renshu = cp.getPersonNumber() + "";
            tv_job_flag.setText(exp + " | " + eudu + " | " + "招" + renshu + "人");
            // Every 元 in the salary range is removed, e.g. "5000-8000元" shows "5000-8000".
            tv_job_xinzhi.setText(TextUtils.isEmpty(cp.getSalaryScope()) ? "" : cp.getSalaryScope().replace("元", ""));

            String sheng = TextUtils.isEmpty(cp.getProvince()) ? "" : cp.getProvince();
            String shi = TextUtils.isEmpty(cp.getCity()) ? "" : cp.getCity();
            String qu = TextUtils.isEmpty(cp.getArea()) ? "" : cp.getArea();
            String addr = TextUtils.isEmpty(cp.getAddress()) ? "" : cp.getAddress();
            // Missing parts leave empty segments, e.g. a province "P" with no city or district
            // gives "P--".
            tv_city.setText(sheng + "-" + shi + "-" + qu);

            // Cuts off everything up to and including the first occurrence of the district name,
            // so with district "Q" the address "PQ Road 5" shows " Road 5". With an empty
            // district, indexOf returns 0, the cut is at 0 and the address stays whole.
            if (addr.indexOf(qu) >= 0) {
                int loc = addr.indexOf(qu) + qu.length();
                addr = addr.substring(loc, addr.length());
            }
            tv_addr.setText(addr);

            String fuli = TextUtils.isEmpty(cp.getWeal()) ? "" : cp.getWeal();
            if (!TextUtils.isEmpty(fuli)) {
                fuli = StringUtils.trimFirstAndLastChar(fuli, ',');
                // With no comma the whole string becomes a one-element array; otherwise split
                // yields one tag per entry, and an interior empty entry such as in "a,,b" still
                // becomes an empty tag.
                String[] str = new String[]{fuli};
                if (fuli.indexOf(",") >= 0) {
                    str = fuli.split(",");
                }
                tagList.addAll(Arrays.asList(str));
                adapter.notifyDataChanged();
            }
            tv_miaoshu.setText(TextUtils.isEmpty(cp.getDescription()) ? "" : cp.getDescription());
        }
        if (data.getCompany() != null) {
            BossZhiWeiInfoStatusEntity.DataBean.CompanyBean companyBean = data.getCompany();
            // The logo is loaded from Contents.IP followed by the company's logo path, with
            // place_holder_icon passed alongside it.
            ImageLoadUtils.showImageView(this, R.drawable.place_holder_icon, Contents.IP + companyBean.getLogo(), rf_user_img);
            tv_gongshi_name.setText(TextUtils.isEmpty(companyBean.getName()) ? "" : companyBean.getName());
            tv_gongshi_guimo.setText(TextUtils.isEmpty(companyBean.getSize()) ? "" : companyBean.getSize());

            String tag = TextUtils.isEmpty(companyBean.getTypeBusiness()) ? "" : companyBean.getTypeBusiness();
            tag = StringUtils.trimFirstAndLastChar(tag, ',');
            if (!TextUtils.isEmpty(tag)) {
                // Commas in the business type become slashes, e.g. "A,B" shows "A/B".
                if (tag.indexOf(",") >= 0) {
                    tag = tag.replace(",", "/");
                }
                tv_com_tag.setText(tag);
            } else {
                tv_com_tag.setText("");
            }
            tv_com_intro.setText(!TextUtils.isEmpty(companyBean.getIntro()) ? companyBean.getIntro() : "");
        }
    }
}
