/*
 * Shows a title bar over a WebView whose content comes from the intent's "content" extra or, when
 * that is empty, from a WebModel request keyed by the "parment" extra. initView reads the extras
 * and either renders at once or starts the request. Results return through backData or backFail,
 * because addListener registers the activity as WebModel's listener. initWebView is the one
 * rendering path for both sources, and a failed request swaps the web view for a no-network
 * layout.
 */
package com.lorleria.catering.activity.web;

import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.web.entity.SystemParmentEntity;
import com.lorleria.catering.activity.web.model.WebModel;
import com.lorleria.catering.base.BaseActivity;

import java.io.IOException;

/**
 * 通用内嵌WebView
 */

public class WebViewActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {
    private WebModel model;

    /**
     * Intent extras: type is both the title and the switch for fetching, parment is sent as the
     * request's type parameter, and a non-empty content is rendered without any request.
     */
    private String type;
    private String parment;
    private String content;

    /**
     * These views are assigned directly by WebViewActivity_ViewBinding, so they must stay
     * non-private.
     */
    WebView web_view;

    BaseTitleBar titleBar;

    RelativeLayout re_not_network;

    RelativeLayout re_content;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        model = new WebModel(this);

        setLoadLayout(re_content);
        setImmerseLayout(titleBar.layout_title, false);

        type = getIntent().getStringExtra("type");
        parment = getIntent().getStringExtra("parment");
        content = getIntent().getStringExtra("content");

        if (!TextUtils.isEmpty(type)) {
            titleBar.setTitle(type);
        } else {
            titleBar.setTitle("详情");
        }

        // Only these three type values start a fetch, all with request code 1, which backData
        // checks. Any other type with empty content leaves the web view blank.
        if (TextUtils.isEmpty(content)) {
            if ("注册会员服务条款".equals(type)) {
                startLoading(true);
                model.getSystemParment(1, parment);

            } else if ("服务条款".equals(type)) {
                startLoading(true);
                model.getSystemParment(1, parment);

            } else if ("软件信息".equals(type)) {
                startLoading(true);
                model.getSystemParment(1, parment);
            }
        } else {
            initWebView(content);
        }
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);

        web_view.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading any page whose certificate check fails.
                handler.cancel();

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }

    private void initWebView(String content) {
        web_view.setScrollContainer(false);
        web_view.setScrollbarFadingEnabled(false);
        web_view.setVerticalScrollBarEnabled(false);
        web_view.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY); // 取消原生滚动条

        WebSettings settings = web_view.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);

        if (content.indexOf("http://") == 0 || content.indexOf("https://") == 0) {
            web_view.loadUrl(content);
        } else {
            web_view.loadDataWithBaseURL("", getHtmlData(content), "text/html", "UTF-8", "");
        }
    }

    // 包装成完整HTML, 图片适应屏幕宽度, 并且有一定的边距
    private String getHtmlData(String html) {
        // The viewport meta pins the width to the device and disables user scaling, and the img
        // rule stretches every image to full width with proportional height.
        String head = "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; height:auto;}</style>" +
                "</head>" +
                "<body style=\"margin: 0; padding: 15\">" +
                html +
                "</body>" +
                "</html>";
        return head;
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;

            case R.id.ll_refresh:
                // Refresh re-requests only for this type; for other types the click does nothing.
                if (type.equals("注册会员服务条款")) {
                    startLoading(true);
                    model.getSystemParment(1, parment);
                }
                break;
        }
    }

    @Override
    public void backData(String t, int requestCode) {
        // Any response, even one the server rejects, restores the web view and hides the
        // no-network layout.
        web_view.setVisibility(View.VISIBLE);
        re_not_network.setVisibility(View.GONE);
        if (requestCode == 1) {
            stopLoading(false);
            SystemParmentEntity data = GsonUtil.BeanFormToJson(t, SystemParmentEntity.class);
            // A resultState of "1" means success. The first entry's codeValue then goes through
            // initWebView, so it may be a URL or HTML, and an empty list renders nothing. Other
            // states toast the server's msg.
            if (data.getResultState().equals("1")) {
                if (data.getData().size() > 0) {
                    initWebView(data.getData().get(0).getCodeValue());
                }
            } else {
                ToastUtils.showToast(data.getMsg(), 1);
            }
        }
    }

    @Override
    public void backFail(IOException e, int requestCode) {
        stopLoading(false);
        ToastUtils.showToast("网络异常", 1);
        web_view.setVisibility(View.GONE);
        re_not_network.setVisibility(View.VISIBLE);
    }
}
