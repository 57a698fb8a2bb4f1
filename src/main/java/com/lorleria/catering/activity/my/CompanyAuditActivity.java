/*
 * Shows one company's profile: logo, business licence image, name, industry tags, size, address
 * and introduction. A single MyModel request with code 1 fetches it. initView creates the model
 * and the tag adapter over tagList, and addListener registers this activity as the model's
 * callback, so both need the model that initView builds. backData parses the JSON reply and fills
 * the views when resultState is "1". backFail swaps the scroll view for the no-network layout,
 * whose ll_refresh button sends the same request again through OnClick.
 */
package com.lorleria.catering.activity.my;

import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.CircularOimageView;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.my.entity.CompanyInfoEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.adapter.ShowTagAdapter;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.info.Contents;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementing BackDataLisener<String> makes the model hand back the raw response text together
 * with the request code it was called with.
 */
public class CompanyAuditActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {


    BaseTitleBar titleBar;
    CircularOimageView user_head;//logo
    TextView tv_comp_name;//公司名称
    TagFlowLayout tf_tag; //行业属性
    TextView tv_size;//公司规模
    TextView tv_city;//当前城市
    TextView et_addr;//详细地址
    TextView tv_intro;//公司介绍
    RelativeLayout re_status_parent;//状态父布局
    TextView tv_status;//公司状态
    RectFImageView rf_zhizhao;//营业执照
    RelativeLayout re_content;
    NestedScrollView nested;
    RelativeLayout re_not_network;
    /**
     * Backing list handed to ShowTagAdapter in initView; setViewData appends to it and then calls
     * notifyDataChanged so the TagFlowLayout redraws.
     */
    private List<String> tagList = new ArrayList<>();
    private MyModel model;
    private ShowTagAdapter adapter;


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_company_audit;
    }

    @Override
    protected void initView() {
        model = new MyModel(this);
        setImmerseLayout(titleBar.layout_title, true);
        setLoadLayout(re_content);
        adapter = new ShowTagAdapter(this, R.layout.attract_info_tag_layout, tagList);
        tf_tag.setAdapter(adapter);


    }

    @Override
    protected void initData() {
        startLoading(true);
        // Request code 1 is the only code this screen sends, and it is the only case backData
        // handles.
        model.getCompanyInfo(1);

    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);

    }

    @Override
    public void backData(String data, int requestCode) {
        // Any reply, even one carrying an error result, restores the content view that backFail
        // may have hidden.
        re_not_network.setVisibility(View.GONE);
        nested.setVisibility(View.VISIBLE);
        switch (requestCode) {
            case 1:
                Log.v("map", "网络异常=" + data);
                stopLoading(false);
                // Only resultState "1" counts as success; any other value shows the server's msg
                // as a toast and leaves the views unchanged.
                CompanyInfoEntity entity = GsonUtil.BeanFormToJson(data, CompanyInfoEntity.class);
                if (entity.getResultState().equals("1")) {
                    setViewData(entity.getData());
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }

                break;
        }
    }

    @Override
    public void backFail(IOException e, int requestCode) {
        // On a network failure the loading state is ended and the content is hidden in favour of
        // the retry layout.
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        nested.setVisibility(View.GONE);

    }

    /**
     * 设置数据
     *
     * @param data
     */
    private void setViewData(CompanyInfoEntity.DataBean data) {
        // With no company object, nothing is filled in and the views keep whatever they showed
        // before.
        if (data.getCompany() == null) {
            return;
        }

        // The logo field may hold several comma-separated paths, and only the first is shown:
        // "a.jpg,b.jpg" gives "a.jpg", while "a.jpg" is kept whole. An empty logo leaves temLogo
        // as "", so the loader receives Contents.IP alone.
        String logo = data.getCompany().getLogo();
        String temLogo = "";
        if (!TextUtils.isEmpty(logo)) {
            if (logo.indexOf(",") >= 0) {
                temLogo = logo.substring(0, logo.indexOf(","));
            } else {
                temLogo = logo;
            }
        }

        ImageLoadUtils.showImageView(this, R.drawable.default_head, Contents.IP + temLogo, user_head);


        // The licence image path is reduced the same way as the logo, to the part before the first
        // comma.
        String businessImg = data.getCompany().getBusinessImg();
        String temYingzhizhao = "";
        if (!TextUtils.isEmpty(businessImg)) {
            if (businessImg.indexOf(",") >= 0) {
                temYingzhizhao = businessImg.substring(0, businessImg.indexOf(","));
            } else {
                temYingzhizhao = businessImg;
            }
        }

        ImageLoadUtils.showImageView(this, R.drawable.default_head, Contents.IP + temYingzhizhao, rf_zhizhao);

        //公司通称
        String name = data.getCompany().getName();
        if (TextUtils.isEmpty(name)) {
            tv_comp_name.setText("");
        } else {
            tv_comp_name.setText(data.getCompany().getName());

        }

        String typeBusiness = data.getCompany().getTypeBusiness();
        if (!TextUtils.isEmpty(typeBusiness)) {
            // The industry string is passed through StringUtils.trimFirstAndLastChar with ',' and
            // then split on commas, so "x,y" becomes two tags. A value with no comma becomes one
            // tag.
            String trimFirstAndLastChar = StringUtils.trimFirstAndLastChar(typeBusiness, ',');
            String[] strings;
            if (trimFirstAndLastChar.indexOf(",") >= 0) {
                strings = trimFirstAndLastChar.split(",");
            } else {
                strings = new String[]{trimFirstAndLastChar};
            }

            // Tags are appended to the existing list rather than replacing it.
            tagList.addAll(Arrays.asList(strings));
            adapter.notifyDataChanged();
        }

        String size = data.getCompany().getSize();

        if (TextUtils.isEmpty(size)) {
            tv_size.setText("");
        } else {
            tv_size.setText(data.getCompany().getSize());

        }

        String address = data.getCompany().getAddress();
        if (TextUtils.isEmpty(address)) {
            et_addr.setText("");
        } else {
            et_addr.setText(data.getCompany().getAddress());

        }

        // An empty or null intro is shown as an empty string.
        String intro = data.getCompany().getIntro();
        String tIntro = "";

        if (TextUtils.isEmpty(intro)) {
            tIntro = "";
        } else {
            tIntro = data.getCompany().getIntro();

        }
        tv_intro.setText(tIntro);


    }

    /**
     * The view binding routes clicks on btn_title_left and ll_refresh here. The first closes the
     * screen and the second shows loading again and repeats request 1.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.ll_refresh:

                startLoading(true);
                model.getCompanyInfo(1);

                break;
        }
    }
}
