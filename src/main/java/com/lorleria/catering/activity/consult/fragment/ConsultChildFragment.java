/*
 * Shows one category of articles as a paged list with pull-to-refresh and load-more, and opens a
 * tapped article in a detail screen. The category comes from the fragment arguments under "type".
 * Every list request goes through ConsultModel, which reports back through backData or backFail
 * with the request code it was given. Code 1 marks a first page that replaces the list, and code 2
 * marks a further page that is appended. indexPage and pageCount are shared between the load-more
 * listener and backData: backData sets pageCount from the first page, and the listener stops
 * asking once indexPage passes it.
 */
package com.lorleria.catering.activity.consult.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.consult.ConsultInfoActivity;
import com.lorleria.catering.activity.consult.entity.ConsultListEntity;
import com.lorleria.catering.activity.consult.model.ConsultModel;
import com.lorleria.catering.adapter.ConsultChildAdapter;
import com.lorleria.catering.info.Contents;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the listener for its own ConsultModel, so responses to refresh and load-more requests
 * arrive in the same two callbacks and are told apart only by the request code.
 */
public class ConsultChildFragment extends BaseFrament implements BaseModel.BackDataLisener<String> {
    /**
     * Matches any run from "<" to the next ">", so tags are stripped but entities such as "&amp;"
     * stay in the text.
     */
    private static final String REGEX_HTML = "<[^>]+>";

    @BindView(R.id.rv_item_content)
    MyRecyclerView rv_item_content;

    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;
    private ConsultChildAdapter adapter;

    /**
     * Category sent as "type" in each list request; when it is null or empty the model leaves it
     * out of the request.
     */
    private String type;
    private ConsultModel model;
    /**
     * Page number of the latest page asked for; it starts at 1 and every refresh or retry resets
     * it to 1.
     */
    private int indexPage = 1;
    /**
     * Total page count from the latest non-empty first-page response; it stays 0 until one
     * arrives, so a load-more before then finds 2 > 0 and sends nothing.
     */
    private int pageCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // getArguments() is not null-checked, so the fragment must be created with an arguments
        // Bundle; if the "type" key is missing, getString returns null and type stays null.
        Bundle bundle = getArguments();
        type = bundle.getString("type");

    }

    @Override
    protected void initView() {
        // addListener and initData both use the model and adapter created here, so they must run
        // after this method.
        model = new ConsultModel(getActivity());
        adapter = new ConsultChildAdapter(getActivity());
        rv_item_content.setAdapter(adapter);
        setLoadLayout(re_parent);
    }

    @Override
    protected void initData() {
        startLoading(true);
        // Asks for page 1 with code 1 and no search text, so backData treats the result as a fresh
        // list.
        model.getWenzhangList(1, type, null, 1);
    }

    @OnClick({R.id.ll_refresh})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_refresh:
                // The retry resets paging and shows the loading state again before it asks for
                // page 1, the same way initData does.
                indexPage = 1;
                startLoading(true);
                model.getWenzhangList(1, type, null, 1);
                break;
        }
    }

    @Override
    protected void addListener() {
        // ConsultModel forwards each response and failure to the listener set here, including the
        // ones for the requests made in initData and OnClick.
        model.setBackDataLisener(this);
        //点击事件
        adapter.setItemOnClickLisener(new ConsultChildAdapter.ItemOnClickLisener() {
            // The three callbacks below run the same steps and open the same screen with the same
            // keys; the isHasVideo flag is not read.
            @Override
            public void singOnclick(String data, ConsultListEntity.DataBean.ListMapBean item) {
                // The early return happens when isClickAllowed() is false, so the article only
                // opens when that helper returns true.
                if (!FastDoubleClick.isClickAllowed()) {
                    return;
                }
                // The item's id is added as a query parameter to the base article address held in
                // Contents.
                String url = Contents.ARICTIC_URL + "?&articleId=" + item.getId();
                String title = item.getTitle();
                String fileUrl = "";
                // Video items take their preview from img and the others take it from fileUrl;
                // either field may hold several comma-separated entries, and only the first one is
                // kept.
                if (item.getImgRule() != null && item.getImgRule().equals("video")) {
                    fileUrl = StringUtils.trimFirstAndLastChar(item.getImg(), ',');
                    // Worked example: if the trimmed value is "a.jpg,b.jpg", indexOf(",") is 5 and
                    // substring keeps "a.jpg"; a value with no comma is kept whole.
                    if (!TextUtils.isEmpty(fileUrl) && fileUrl.indexOf(",") >= 0) {
                         fileUrl = fileUrl.substring(0, fileUrl.indexOf(","));
                    }
                } else {
                    fileUrl = StringUtils.trimFirstAndLastChar(item.getFileUrl(), ',');
                    if (!TextUtils.isEmpty(fileUrl) && fileUrl.indexOf(",") >= 0) {
                         fileUrl = fileUrl.substring(0, fileUrl.indexOf(","));
                    }
                }
                // A null or empty detail is replaced by a fixed placeholder sentence, so the
                // detail screen always receives some text.
                String contents = TextUtils.isEmpty(item.getDetail()) ? "这是一片不错的文章" : item.getDetail();
                //处理Html标签

                Pattern p = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE);
                // For example, "<p>Good <b>food</b></p>" becomes "Good food".
                Matcher m = p.matcher(contents);
                String htmlStr = m.replaceAll(""); // 过滤html标签

                Bundle bundle = new Bundle();
                // "id" carries the string the adapter passes in, while the url above is built from
                // item.getId().
                bundle.putString("id", data);
                bundle.putString("title", title);
                bundle.putString("url", url);
                bundle.putString("imag", fileUrl);
                bundle.putString("content", htmlStr);
                mystartActivity(ConsultInfoActivity.class, bundle);

            }

            @Override
            public void mulitOnClick(String data, ConsultListEntity.DataBean.ListMapBean item) {
                if (!FastDoubleClick.isClickAllowed()) {
                    return;
                }
                // Same url, preview and text rules as in singOnclick.
                String url = Contents.ARICTIC_URL + "?&articleId=" + item.getId();
                String title = item.getTitle();
                String fileUrl = "";
                if (item.getImgRule() != null && item.getImgRule().equals("video")) {
                    fileUrl = StringUtils.trimFirstAndLastChar(item.getImg(), ',');
                    if (!TextUtils.isEmpty(fileUrl) && fileUrl.indexOf(",") >= 0) {
                         fileUrl = fileUrl.substring(0, fileUrl.indexOf(","));
                    }
                } else {
                    fileUrl = StringUtils.trimFirstAndLastChar(item.getFileUrl(), ',');
                    if (!TextUtils.isEmpty(fileUrl) && fileUrl.indexOf(",") >= 0) {
                         fileUrl = fileUrl.substring(0, fileUrl.indexOf(","));
                    }
                }
                String contents = TextUtils.isEmpty(item.getDetail()) ? "这是一片不错的文章" : item.getDetail();
                //处理Html标签

                Pattern p = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(contents);
                String htmlStr = m.replaceAll(""); // 过滤html标签

                Bundle bundle = new Bundle();
                bundle.putString("id", data);
                bundle.putString("title", title);
                bundle.putString("url", url);
                bundle.putString("imag", fileUrl);
                bundle.putString("content", htmlStr);
                mystartActivity(ConsultInfoActivity.class, bundle);

            }

            @Override
            public void videoOnClick(boolean isHasVideo, String data, ConsultListEntity.DataBean.ListMapBean item) {
                if (!FastDoubleClick.isClickAllowed()) {
                    return;
                }
                // Same url, preview and text rules as in singOnclick.
                String url = Contents.ARICTIC_URL + "?&articleId=" + item.getId();
                String title = item.getTitle();
                String fileUrl = "";
                if (item.getImgRule() != null && item.getImgRule().equals("video")) {
                    fileUrl = StringUtils.trimFirstAndLastChar(item.getImg(), ',');
                    if (!TextUtils.isEmpty(fileUrl) && fileUrl.indexOf(",") >= 0) {
                         fileUrl = fileUrl.substring(0, fileUrl.indexOf(","));
                    }
                } else {
                    fileUrl = StringUtils.trimFirstAndLastChar(item.getFileUrl(), ',');
                    if (!TextUtils.isEmpty(fileUrl) && fileUrl.indexOf(",") >= 0) {
                         fileUrl = fileUrl.substring(0, fileUrl.indexOf(","));
                    }
                }
                String contents = TextUtils.isEmpty(item.getDetail()) ? "这是一片不错的文章" : item.getDetail();
                //处理Html标签

                Pattern p = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(contents);
                String htmlStr = m.replaceAll(""); // 过滤html标签

                Bundle bundle = new Bundle();
                bundle.putString("id", data);
                bundle.putString("title", title);
                bundle.putString("url", url);
                bundle.putString("imag", fileUrl);
                bundle.putString("content", htmlStr);
                mystartActivity(ConsultInfoActivity.class, bundle);

            }
        });
        //下拉刷新
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down refresh resets paging and asks for page 1 with code 1, without the
                // loading overlay that initData shows.
                indexPage = 1;
                model.getWenzhangList(1, type, null, 1);
            }
        });

        //上拉加载
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Worked example: with pageCount 3 and pages 1 to 3 already loaded, indexPage
                // becomes 4, which is greater than 3, so the spinner is closed and no request is
                // sent.
                indexPage++;
                if (indexPage > pageCount) {
                    refresh_layout.finishLoadMore(true);
                } else {
                    // Code 2 tells backData to append this page rather than replace the list.
                    model.getWenzhangList(2, type, null, indexPage);
                }
            }
        });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_consult_child_layout;
    }

    @Override
    public void backData(String data, int requestType) {
        // Any response, even one whose result state is not a success, hides the no-network view
        // that backFail may have shown.
        refresh_layout.setVisibility(View.VISIBLE);
        re_not_network.setVisibility(View.GONE);
        switch (requestType) {
            case 1://刷新
                Log.v("map","咨询的列表="+data);
                // The loading overlay and the pull-down spinner are both closed here, because
                // either of them may have started this request.
                stopLoading(false);
                refresh_layout.finishRefresh(true);
                ConsultListEntity consultListEntity = GsonUtil.BeanFormToJson(data, ConsultListEntity.class);
                // A resultState of "1" is the success case; any other value shows the server's
                // message as a toast instead.
                if (consultListEntity.getResultState().equals("1")) {
                    if (consultListEntity.getData().getListMap().size() > 0) {
                        // pageCount is only updated when the first page is non-empty; an empty
                        // first page disables load-more and shows the no-data view, and the
                        // adapter is not touched.
                        pageCount = consultListEntity.getData().getTotalPage();
                        refresh_layout.setEnableLoadMore(true);
                        layout_nodata.setVisibility(View.GONE);
                        adapter.setDatas(consultListEntity.getData().getListMap());
                    } else {
                        refresh_layout.setEnableLoadMore(false);
                        layout_nodata.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtils.showToast(consultListEntity.getMsg(), 1);
                }
                break;
            case 2://加载
                // Appends the next page without re-reading the total page count.
                refresh_layout.finishLoadMore(true);
                ConsultListEntity consultListEntity1 = GsonUtil.BeanFormToJson(data, ConsultListEntity.class);
                if (consultListEntity1.getResultState().equals("1")) {
                    adapter.addData(consultListEntity1.getData().getListMap());
                } else {
                    ToastUtils.showToast(consultListEntity1.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int requestType) {
        // A failure of either request code closes both spinners and swaps the list for the
        // no-network view, and the ll_refresh handler then restarts from page 1.
        stopLoading(false);
        refresh_layout.setVisibility(View.GONE);
        re_not_network.setVisibility(View.VISIBLE);
        refresh_layout.finishLoadMore(true);
        refresh_layout.finishRefresh(true);
        layout_nodata.setVisibility(View.GONE);
    }
}
