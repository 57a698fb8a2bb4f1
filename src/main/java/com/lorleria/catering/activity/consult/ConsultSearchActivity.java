/*
 * Searches articles by keyword and lists them with pull-to-refresh and paging. Searching,
 * refreshing and the retry button ask the model for page 1 with request type 1. Load-more asks for
 * the next page with type 2, and backData uses that type to decide what to do with the rows.
 * seachKey, pageIndex and pageCount are shared state: nothing loads until a keyword is set, and
 * load-more stays off until a first page with rows comes back. A row opens the article page with
 * its id, title, link, first image and tag-free text.
 */
package com.lorleria.catering.activity.consult;

import android.content.Context;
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

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.consult.entity.ConsultListEntity;
import com.lorleria.catering.activity.consult.model.ConsultModel;
import com.lorleria.catering.adapter.ConsultChildAdapter;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.info.Contents;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;

/**
 * 文章搜索: articles whose text matches the keyword, paged as in ConsultChildFragment; a row opens
 * ConsultInfoActivity with the same extras.
 */
public class ConsultSearchActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {
    /**
     * Matches a tag from < to the next >, so "<p>Hi</p>" becomes "Hi" in the content extra.
     */
    private static final String REGEX_HTML = "<[^>]+>";

    BaseTitleBar titleBar;
    EditText et_search;
    MyRecyclerView recycler;
    RelativeLayout re_parent;
    LinearLayout layout_nodata;
    RelativeLayout re_not_network;
    SmartRefreshLayout refresh_layout;

    private ConsultChildAdapter adapter;
    private ConsultModel model;
    /**
     * Keyword of the last accepted search; null until one is set, which makes refresh and retry do
     * nothing.
     */
    private String seachKey;
    /**
     * Page last asked for, 1-based; set back to 1 on each first-page request.
     */
    private int pageIndex = 1;
    /**
     * Total pages, set only from a first-page reply that has rows.
     */
    private int pageCount;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_consult_search;
    }

    @Override
    protected void initView() {
        titleBar = (BaseTitleBar) findViewById(R.id.titleBar);
        et_search = (EditText) findViewById(R.id.et_search);
        recycler = (MyRecyclerView) findViewById(R.id.recycler);
        re_parent = (RelativeLayout) findViewById(R.id.re_parent);
        layout_nodata = (LinearLayout) findViewById(R.id.layout_nodata);
        re_not_network = (RelativeLayout) findViewById(R.id.re_not_network);
        refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);

        setImmerseLayout(titleBar.layout_title, false);
        setLoadLayout(re_parent);
        model = new ConsultModel(this);
        adapter = new ConsultChildAdapter(this);
        recycler.setAdapter(adapter);
        // Off until a search returns rows, so no paging happens before pageCount is known.
        refresh_layout.setEnableLoadMore(false);
    }

    /**
     * Nothing loads on open; the first request waits for a keyword.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        // Replies arrive in backData and backFail with the request type passed to getWenzhangList.
        model.setBackDataLisener(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClick(v);
            }
        };
        findViewById(R.id.btn_title_left).setOnClickListener(listener);
        findViewById(R.id.tv_search).setOnClickListener(listener);
        findViewById(R.id.ll_refresh).setOnClickListener(listener);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; false leaves other actions to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // All three row kinds open the same page; the video flag is not used here.
        adapter.setItemOnClickLisener(new ConsultChildAdapter.ItemOnClickLisener() {
            @Override
            public void singOnclick(String data, ConsultListEntity.DataBean.ListMapBean item) {
                openArticle(data, item);
            }

            @Override
            public void mulitOnClick(String data, ConsultListEntity.DataBean.ListMapBean item) {
                openArticle(data, item);
            }

            @Override
            public void videoOnClick(boolean isHasVideo, String data, ConsultListEntity.DataBean.ListMapBean item) {
                openArticle(data, item);
            }
        });

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no keyword there is nothing to refresh, so the spinner is just closed.
                if (TextUtils.isEmpty(seachKey)) {
                    refresh_layout.finishRefresh(true);
                } else {
                    pageIndex = 1;
                    model.getWenzhangList(1, null, seachKey, 1);
                }
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex rises before the check. With pageCount 3 and pageIndex 3 it becomes 4,
                // so loading stops and it stays 4. Later pulls stop the same way until a
                // first-page request resets it.
                pageIndex++;
                if (pageIndex > pageCount) {
                    refresh_layout.finishLoadMore(true);
                } else {
                    model.getWenzhangList(2, null, seachKey, pageIndex);
                }
            }
        });
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.ll_refresh:
                // Retry runs the last keyword again from page 1 under the loading overlay; with no
                // keyword it does nothing.
                if (!TextUtils.isEmpty(seachKey)) {
                    pageIndex = 1;
                    startLoading(true);
                    model.getWenzhangList(1, null, seachKey, 1);
                }
                break;
        }
    }

    /**
     * 开始搜索: hides the keyboard and loads page 1 for the trimmed keyword.
     */
    private void search() {
        // Trimmed so a keyword made only of spaces counts as empty.
        String text = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            // 1 is passed as the Toast duration, the value of Toast.LENGTH_LONG.
            ToastUtils.showToast("请输入关键词", 1);
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Stored so refresh, load-more and retry reuse the same keyword.
        seachKey = text;
        pageIndex = 1;
        startLoading(true);
        model.getWenzhangList(1, null, seachKey, 1);
    }

    /**
     * 文章详情, with the extras ConsultChildFragment gives it.
     */
    private void openArticle(String data, ConsultListEntity.DataBean.ListMapBean item) {
        // Drops a second tap within 500 ms, so the page is not opened twice.
        if (!FastDoubleClick.isClickAllowed()) {
            return;
        }
        // The article link is the base address with the row's id as articleId.
        String url = Contents.ARICTIC_URL + "?&articleId=" + item.getId();
        String fileUrl;
        // Video rows take their picture from img, the others from fileUrl; a null rule falls to
        // fileUrl.
        if (item.getImgRule() != null && item.getImgRule().equals("video")) {
            // Strips surrounding commas: ",a.jpg,b.jpg," becomes "a.jpg,b.jpg".
            fileUrl = StringUtils.trimFirstAndLastChar(item.getImg(), ',');
        } else {
            fileUrl = StringUtils.trimFirstAndLastChar(item.getFileUrl(), ',');
        }
        // Keeps the first entry, so "a.jpg,b.jpg" becomes "a.jpg"; a single entry, an empty value
        // or null is left as it is.
        if (!TextUtils.isEmpty(fileUrl) && fileUrl.indexOf(",") >= 0) {
            fileUrl = fileUrl.substring(0, fileUrl.indexOf(","));
        }
        // An empty detail is replaced by a fixed default sentence.
        String contents = TextUtils.isEmpty(item.getDetail()) ? "这是一片不错的文章" : item.getDetail();
        Bundle bundle = new Bundle();
        // The adapter's data string goes under id, apart from the item id used in the link.
        bundle.putString("id", data);
        bundle.putString("title", item.getTitle());
        bundle.putString("url", url);
        bundle.putString("imag", fileUrl);
        bundle.putString("content", contents.replaceAll(REGEX_HTML, ""));
        mystartActivity(ConsultInfoActivity.class, bundle);
    }

    @Override
    public void backData(String data, int requestType) {
        // Any reply brings the list back and hides the no-network view that backFail shows.
        refresh_layout.setVisibility(View.VISIBLE);
        re_not_network.setVisibility(View.GONE);
        switch (requestType) {
            case 1://搜索或刷新
                // Type 1 covers search, refresh and retry: it closes the overlay and the pull
                // spinner before reading the first page.
                stopLoading(false);
                refresh_layout.finishRefresh(true);
                ConsultListEntity entity = GsonUtil.BeanFormToJson(data, ConsultListEntity.class);
                // Only "1" counts as success; otherwise the server's message is shown and the
                // current rows stay.
                if (entity.getResultState().equals("1")) {
                    if (entity.getData().getListMap().size() > 0) {
                        // Reached only when the first page has rows; an empty result turns
                        // load-more off and shows the no-data view.
                        pageCount = entity.getData().getTotalPage();
                        refresh_layout.setEnableLoadMore(true);
                        layout_nodata.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        adapter.setDatas(entity.getData().getListMap());
                    } else {
                        refresh_layout.setEnableLoadMore(false);
                        layout_nodata.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case 2://加载更多
                // Type 2 is load-more: it closes the footer spinner and passes the next page's
                // rows to addData.
                refresh_layout.finishLoadMore(true);
                ConsultListEntity entity2 = GsonUtil.BeanFormToJson(data, ConsultListEntity.class);
                if (entity2.getResultState().equals("1")) {
                    adapter.addData(entity2.getData().getListMap());
                } else {
                    ToastUtils.showToast(entity2.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int requestType) {
        // A failed request of either type hides the list, shows the no-network view and closes
        // every spinner; pageIndex is left as it was.
        stopLoading(false);
        refresh_layout.setVisibility(View.GONE);
        re_not_network.setVisibility(View.VISIBLE);
        layout_nodata.setVisibility(View.GONE);
        refresh_layout.finishLoadMore(true);
        refresh_layout.finishRefresh(true);
    }
}
