/*
 * Shows one franchise listing's details. initView prepares the banner, the tag list and the
 * loading layout. initData requests the listing by the "id" intent extra with command 1, and
 * backData parses the JSON reply into JiaMengInfoEntity and fills the views through setViewData. A
 * network failure swaps the content panel for the no-network panel, whose refresh control sends
 * the same request again. The fields topList, tedianList and videPath carry parsed data from
 * setViewData to the banner tap, the tag adapter and the video-play click, while the banner's
 * auto-scroll follows the activity's pause and resume.
 */
package com.lorleria.catering.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.attract.VideoPlayActivity;
import com.lorleria.catering.activity.my.entity.JiaMengInfoEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.adapter.AttractInfoPageAdapter;
import com.lorleria.catering.adapter.ShowTagAdapter;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.info.Contents;
import com.lorleria.catering.util.LoopTransformer;
import com.lorleria.catering.util.ReViewImg;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * description:加盟招商动态界面
 */

public class AttractStatusActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.home_banner_view)
    MZBannerView home_banner_view;
    @BindView(R.id.tf_tag)
    TagFlowLayout tf_tag;
    @BindView(R.id.re_video_play)
    RelativeLayout re_video_play;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    @BindView(R.id.re_content)
    RelativeLayout re_content;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;
    @BindView(R.id.tv_attract_name)
    TextView tv_attract_name;
    @BindView(R.id.tv_pinpai_name)
    TextView tv_pinpai_name;
    @BindView(R.id.tv_hanye_leixin)
    TextView tv_hanye_leixin;
    @BindView(R.id.tv_jine)
    TextView tv_jine;
    @BindView(R.id.tv_shuliang)
    TextView tv_shuliang;
    @BindView(R.id.tv_pinpai_lishi)
    TextView tv_pinpai_lishi;
    @BindView(R.id.tv_mianji)
    TextView tv_mianji;
    @BindView(R.id.rf_fisrt)
    RectFImageView rf_fisrt;
    @BindView(R.id.tv_shuming)
    TextView tv_shuming;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;

    /**
     * Full image URLs for the banner, rebuilt by setViewData and handed to ReViewImg when a page
     * is tapped, so the viewer opens on the same index.
     */
    private List<String> topList = new ArrayList<>();
    private AttractInfoPageAdapter bannerAdapter;
    private ShowTagAdapter adapter;
    /**
     * Feature tags gathered from the four team-trait fields; setViewData appends to it and then
     * calls adapter.notifyDataChanged().
     */
    private List<String> tedianList = new ArrayList<>();
    private MyModel model;
    /**
     * Listing id taken from the launching intent's "id" extra and sent with each getZhaoShangInfo
     * request, including refreshes.
     */
    private String id;

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title,true);
        model = new MyModel(this);
        id = getIntent().getStringExtra("id");

        home_banner_view.setIndicatorVisible(false);//隐藏mzbanner下方的indicator

        setLoadLayout(re_parent);

        home_banner_view.getViewPager().setPageTransformer(true, new LoopTransformer());
        // Created here because addListener attaches its tap listener and setViewData passes it to
        // setPages, and both dereference this field.
        bannerAdapter = new AttractInfoPageAdapter();

        adapter = new ShowTagAdapter(this, R.layout.attract_info_tag_layout, tedianList);
        tf_tag.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        startLoading(true);
        // Command code 1 is the value backData checks before parsing, so the reply to this call is
        // the one rendered.
        model.getZhaoShangInfo(1, id, "other");

    }

    @Override
    protected void addListener() {
        // Routes the model's replies to backData and its failures to backFail on this activity.
        model.setBackDataLisener(this);
        bannerAdapter.setItemOnClickLisener(new AttractInfoPageAdapter.ItemOnClickLisener() {
            @Override
            public void OnClick(int pos) {
                // Both the banner tap and the video tap act only when isClickAllowed() returns
                // true, so the action runs on the calls where that check passes, not on the
                // others.
                if (FastDoubleClick.isClickAllowed()) {
                    // pos is the tapped banner index, used as the starting image in the viewer
                    // over topList.
                    ReViewImg img = new ReViewImg(AttractStatusActivity.this, topList);
                    img.setDownload(AttractStatusActivity.this);
                    img.Show(pos);
                }
            }
        });

    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_attract_status;
    }

    @OnClick({R.id.btn_title_left, R.id.ll_refresh, R.id.re_video_play, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.ll_refresh:
                startLoading(true);
                // Same request as initData, so a retry after backFail reloads the whole listing.
                model.getZhaoShangInfo(1, id, "other");
                break;
            case R.id.re_video_play:
                if (FastDoubleClick.isClickAllowed()) {
                    Bundle b = new Bundle();
                    // videPath is assigned only by setViewData, and only when the listing has a
                    // video.
                    b.putString("videoUrl", videPath);
                    b.putString("videoTitle", "");
                    b.putString("thumbImageUrl", "");
                    mystartActivity(VideoPlayActivity.class, b);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束轮播
        home_banner_view.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        home_banner_view.start();
    }

    @Override
    public void backData(String result, int cmd) {
        // Any reply, whatever its cmd, restores the content panel before the cmd check.
        re_not_network.setVisibility(View.GONE);
        re_content.setVisibility(View.VISIBLE);
        if (cmd == 1) {
            stopLoading(false);
            JiaMengInfoEntity info = GsonUtil.BeanFormToJson(result, JiaMengInfoEntity.class);
            // Any resultState other than "1" shows the server's msg as a toast and leaves the
            // views unchanged.
            if (info.getResultState().equals("1")) {
                setViewData(info.getData());
            } else {
                ToastUtils.showToast(info.getMsg(), 1);
            }
        }

    }

    @Override
    public void backFail(IOException e, int cmd) {
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        re_content.setVisibility(View.GONE);
    }

    /**
     * Copies the cp part of the reply into the views, and changes nothing when cp is null.
     * Comma-separated fields become lists: for example, imgs that trim to "a.jpg,b.jpg" give two
     * banner pages, each prefixed with Contents.IP.
     */
    private void setViewData(JiaMengInfoEntity.DataBean info) {
        if (info.getCp() == null) {
            return;
        }

        JiaMengInfoEntity.DataBean.CpBean cpBean = info.getCp();
        String topImg = StringUtils.trimFirstAndLastChar(TextUtils.isEmpty(cpBean.getImgs()) ? "" : cpBean.getImgs(), ',');
        if (!TextUtils.isEmpty(topImg)) {
            String[] topImgArray;
            if (topImg.indexOf(",") >= 0) {//是否是合规格式2张以上
                topImgArray = topImg.split(",");
            } else {
                topImgArray = new String[]{topImg};
            }
            topList.clear();
            for (String s : topImgArray) {
                topList.add(Contents.IP + s);
            }
            // Auto-scroll starts only for two or more pages, so a single image stays still.
            if (topList.size() > 1) {
                home_banner_view.start();
            }
            home_banner_view.setPages(topList, bannerAdapter);
        }

        tv_attract_name.setText(TextUtils.isEmpty(cpBean.getProductName()) ? "" : cpBean.getProductName());

        tv_pinpai_name.setText(TextUtils.isEmpty(cpBean.getJoinName()) ? "" : cpBean.getJoinName());

        //行业类型
        String hanYeLeiXin = StringUtils.trimFirstAndLastChar(TextUtils.isEmpty(cpBean.getBusinessType()) ? "" : cpBean.getBusinessType(), ',');
        if (!TextUtils.isEmpty(hanYeLeiXin)) {
            if (hanYeLeiXin.indexOf(",") >= 0) {
                // Example: "Tea,Snack" becomes "Tea | Snack".
                hanYeLeiXin = hanYeLeiXin.replace(",", " | ");
            }
            tv_hanye_leixin.setText(hanYeLeiXin);
        } else {
            tv_hanye_leixin.setText("");
        }

        tv_jine.setText(TextUtils.isEmpty(cpBean.getMoney()) ? "" : cpBean.getMoney());

        // Each labelled field stays blank when its value is empty, rather than showing a label
        // with no value.
        tv_shuliang.setText(TextUtils.isEmpty(cpBean.getNumber()) ? "" : "门店数量：" + cpBean.getNumber());

        tv_pinpai_lishi.setText(TextUtils.isEmpty(cpBean.getProductHistory()) ? "" : "品牌历史：" + cpBean.getProductHistory());

        tv_mianji.setText(TextUtils.isEmpty(cpBean.getShopArea()) ? "" : "单店面积：" + cpBean.getShopArea());

        String valueDianCan = TextUtils.isEmpty(cpBean.getTeamTraitPolicy()) ? "" : cpBean.getTeamTraitPolicy();
        // The four trait fields are appended in the order policy, type, train, definition, so the
        // tags appear in that order.
        if (getStringList(valueDianCan).size() > 0) {
            tedianList.addAll(getStringList(valueDianCan));
        }

        String valueLinDian = TextUtils.isEmpty(cpBean.getTeamTraitType()) ? "" : cpBean.getTeamTraitType();
        if (getStringList(valueLinDian).size() > 0) {
            tedianList.addAll(getStringList(valueLinDian));
        }

        String valueJiaoYu = TextUtils.isEmpty(cpBean.getTeamTraitTrain()) ? "" : cpBean.getTeamTraitTrain();
        if (getStringList(valueJiaoYu).size() > 0) {
            tedianList.addAll(getStringList(valueJiaoYu));
        }

        String valueBiaoZhun = TextUtils.isEmpty(cpBean.getTeamTraitDefinition()) ? "" : cpBean.getTeamTraitDefinition();
        if (getStringList(valueBiaoZhun).size() > 0) {
            tedianList.addAll(getStringList(valueBiaoZhun));
        }

        adapter.notifyDataChanged();

        // Cover image for the video block; it is used only when a video is present.
        String fristImg = StringUtils.trimFirstAndLastChar(cpBean.getFristImg(), ',');

        if (TextUtils.isEmpty(cpBean.getVideo())) {
            ll_video.setVisibility(View.GONE);
        } else {
            ll_video.setVisibility(View.VISIBLE);
            ImageLoadUtils.showImageView(this, R.drawable.place_holder_icon, Contents.IP + fristImg, rf_fisrt);
            videPath = Contents.IP + cpBean.getVideo();
        }

        tv_shuming.setText(TextUtils.isEmpty(cpBean.getDescription()) ? "" : cpBean.getDescription());
    }

    /**
     * Full video URL; it stays null until a listing with a video has been shown.
     */
    private String videPath;

    /**
     * Turns a comma-separated string into its items: "x,y" gives [x, y], "x" gives [x], and an
     * empty trimmed string gives an empty list. String.split drops trailing empty items but keeps
     * inner ones, so "x,,y" gives [x, "", y].
     */
    private List<String> getStringList(String value) {
        String string = StringUtils.trimFirstAndLastChar(value, ',');
        List<String> list = new ArrayList<>();

        if (!TextUtils.isEmpty(string)) {
            String[] stringArray;
            if (string.indexOf(",") >= 0) {//是否是合规格式
                stringArray = string.split(",");
            } else {
                stringArray = new String[]{string};
            }
            list.addAll(Arrays.asList(stringArray));
        }
        return list;
    }

    @Override
    public void onBackPressed() {
        // Opens AttractActivity explicitly and then closes this screen, in place of the default
        // back behaviour.
        mystartActivity(AttractActivity.class);
        finish();
    }
}
