/*
 * Shows one article in a WebView and lets the user share it. initView reads the title, url, image
 * and content from the Intent, along with the stored token and the article id. initData builds the
 * article URL from the token and id and loads it. addListener registers the activity as the
 * ConsultModel listener and installs the WebViewClient. The share fields start from the Intent
 * values, and backData replaces them when a response tagged 1 succeeds. The share button therefore
 * uses whichever values are current, and the lifecycle overrides pause, resume and destroy the
 * WebView along with the activity.
 */
package com.lorleria.catering.activity.consult;

import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.consult.entity.WenZhangInfoEntity;
import com.lorleria.catering.activity.consult.model.ConsultModel;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.SharedDialg;
import com.lorleria.catering.info.Contents;

import java.io.IOException;
import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.OnClick;

public class ConsultInfoActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.web_view)
    WebView web_view;
    private ConsultModel model;//网络访问
    private String token;//用户的token
    private String id;//文章的id
    private static final String REGEX_HTML = "<[^>]+>"; // 定义HTML标签的正则表达式

    /**
     * Share payload for the right title-bar button; Onclick adds the Contents.IP prefix to s_imag
     * when it is not empty.
     */
    private String s_title, s_url, s_imag, s_content;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_consult_info;
    }


    @Override
    protected void initView() {
        s_title = getIntent().getStringExtra("title");
        s_url = getIntent().getStringExtra("url");
        s_imag = getIntent().getStringExtra("imag");
        s_content = getIntent().getStringExtra("content");
        model = new ConsultModel(this);
        setImmerseLayout(titleBar.layout_title, false);
        // Shows the right title-bar area, which holds the share button handled in Onclick.
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        token = (String) SharedPreferencesUtils.getParam("token", "");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        // The token and article id go in as query parameters: token abc and id 7 give
        // ARICTIC_URL?token=abc&articleId=7, and a missing id becomes the text null.
        String url = Contents.ARICTIC_URL + "?token=" + token + "&articleId=" + id;
        Log.v("map", "h5=" + url);
        initWebView(url);
    }


    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        web_view.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //该方法在Build.VERSION_CODES.LOLLIPOP以前有效，从Build.VERSION_CODES.LOLLIPOP起，建议使用shouldOverrideUrlLoading(WebView, WebResourceRequest)
                //返回false，意味着请求过程里，不管有多少次的跳转请求（即新的请求地址），均交给webview自己处理，这也是此方法的默认处理
                //返回true，说明你自己想根据url，做新的跳转
                view.loadUrl(url);
                //返回false
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page is not shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }


    @OnClick({R.id.btn_title_left, R.id.btn_title_right})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                // A null or empty image path is passed on unchanged; otherwise Contents.IP is put
                // in front of the stored path.
                String imag = s_imag;
                if (!TextUtils.isEmpty(s_imag)) {
                    imag = Contents.IP + s_imag;
                }
                SharedDialg.ShowShared(ConsultInfoActivity.this, s_title, s_url, s_content, imag);
                break;
        }
    }

    // 配置并加载html页面
    private void initWebView(String imgUrl) {
        web_view.setScrollContainer(false);
        web_view.setScrollbarFadingEnabled(false);
        web_view.setVerticalScrollBarEnabled(false);
        web_view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings mSettings = web_view.getSettings();
        // 设置编码格式
        mSettings.setDefaultTextEncodingName("UTF-8");
        // 设置缓存模式
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持js,必须设置
        mSettings.setJavaScriptEnabled(true);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        // 自适应
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setBuiltInZoomControls(false);
        mSettings.setSupportZoom(false);
        mSettings.setTextZoom(100);
        //  加载网络地址还是html文本
        if (imgUrl.indexOf("http://") == 0 || imgUrl.indexOf("https://") == 0) {
            web_view.loadUrl(imgUrl);
        } else {
            //加载html文本
            web_view.loadDataWithBaseURL("", getHtmlData(imgUrl), "text/html", "UTF-8", "");
        }
    }

    /**
     * Wraps a body fragment in a full page whose viewport matches the device width with zoom off
     * and whose images scale to the screen width, so "<p>x</p>" ends up inside the body after that
     * head.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; height:auto;}</style></head>";
        return head + "<body style=\"margin: 0; padding: 15\">" + bodyHTML + "</body></html>";
    }


    /**
     * 成功
     */
    @Override
    public void backData(String s, int backWitch) {
        // Only responses tagged 1 are handled; other tags are ignored.
        if (backWitch == 1) {
            Log.v("map", "文章详情=" + s);
            final WenZhangInfoEntity wenZhangInfoEntity = GsonUtil.BeanFormToJson(s, WenZhangInfoEntity.class);
            // A resultState of "1" means success; any other value shows the server's msg as a
            // toast and leaves the share fields as they were.
            if (wenZhangInfoEntity.getResultState().equals("1")) {
                // The share URL leaves out the token and keeps only the article id.
                s_url = Contents.ARICTIC_URL + "?&articleId=" + id;
                s_title = wenZhangInfoEntity.getData().getArticle().getTitle();
                // Video articles take their share image from img and others from fileUrl; in both
                // cases only the text before the first comma is kept, so "a.jpg,b.jpg" becomes
                // "a.jpg".
                if (wenZhangInfoEntity.getData().getArticle().getImgRule() != null && wenZhangInfoEntity.getData().getArticle().getImgRule().equals("video")) {
                    s_imag = StringUtils.trimFirstAndLastChar(wenZhangInfoEntity.getData().getArticle().getImg(), ',');
                    if (!TextUtils.isEmpty(s_imag) && s_imag.indexOf(",") >= 0) {
                        s_imag = s_imag.substring(0, s_imag.indexOf(","));
                    }
                } else {
                    s_imag = StringUtils.trimFirstAndLastChar(wenZhangInfoEntity.getData().getArticle().getFileUrl(), ',');
                    if (!TextUtils.isEmpty(s_imag) && s_imag.indexOf(",") >= 0) {
                        s_imag = s_imag.substring(0, s_imag.indexOf(","));
                    }
                }
                // An empty detail falls back to a fixed sentence, and then every tag matched by
                // REGEX_HTML is removed so the share text is plain, so "<p>Hi</p>" becomes "Hi".
                s_content = TextUtils.isEmpty(wenZhangInfoEntity.getData().getArticle().getDetail()) ? "这是一片不错的文章" : wenZhangInfoEntity.getData().getArticle().getDetail();
                s_content = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE).matcher(s_content).replaceAll(""); // 过滤html标签
            } else {
                ToastUtils.showToast(wenZhangInfoEntity.getMsg(), 1);
            }
        }
    }

    /**
     * 失败
     */
    @Override
    public void backFail(IOException e, int backWitch) {
        // Failures are only logged; the page and the share fields stay unchanged.
        Log.v("map", "文章详情异常=" + e);
    }

    /*暂停WebView*/
    @Override
    public void onPause() {
        super.onPause();
        web_view.onPause();
        // pauseTimers acts on every WebView in the process, not just this one; onResume undoes it
        // with resumeTimers.
        web_view.pauseTimers();
    }

    /*恢复WebView*/
    @Override
    public void onResume() {
        super.onResume();
        web_view.resumeTimers();
        web_view.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown, and the field is cleared so
        // the view is no longer referenced.
        web_view.destroy();
        web_view = null;
        super.onDestroy();
    }


    private String getString() {
        String s = "<p>国债和大额存单有很多相似之处，比如都很安全，都保本保息，长期利差也不大，那具体来看，国债和大额存单有什么区别？存哪个更好呢？</p><p>总结出国债和大额存单的五大区别：</p><p><strong>一、从安全角度看，国债稍高一点，但差别不大</strong></p><p>我们一直都说国债是国内最安全的理财产品，没有之一，因为它是国家发行的，受国家信用担保。</p><p>但大额存单的安全性也不低，属于存款，受存款保险条例保护，即使银行倒闭了，50万元以内都能受到全额保障。国内银行倒闭的风险太低了，尤其是国有大行和全国性股份制银行。之前你见过几家银行倒闭呢？</p><img src = \"file:///android_asset/test6.png\"/><p>有人说，现在不倒闭，不意味着以后也不会倒闭，万一哪天金融风暴来了也说不准。如果真有这方面的担忧，那你可以选择大银行，或者小银行中的钱每家不超过50万就可以了。</p>";
        return s;
    }


}
