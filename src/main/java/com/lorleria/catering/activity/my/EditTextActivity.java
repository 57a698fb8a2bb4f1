/*
 * A single-field text editor whose behaviour is chosen by the integer "type" intent extra, 1 to
 * 16. initView sets the title, length cap and keyboard for that type. On save the trimmed text is
 * rejected if empty. Otherwise types 2 to 16 return it at once under "success" with result code
 * 100 + type. Type 1 instead uploads it as "nickname" through UploadTextModel, and only backData
 * finishes the screen with code 101 once resultState is "1". A network failure swaps ll_parent for
 * re_not_network, whose ll_refresh retries the upload. A touch outside the focused EditText hides
 * the keyboard.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.my.entity.UpLoadUserInfoEntity;
import com.lorleria.catering.activity.my.model.UploadTextModel;
import com.lorleria.catering.base.BaseActivity;

import java.io.IOException;

public class EditTextActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {

    /**
     * Main content; hidden by backFail and shown again by backData.
     */
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;
    @BindView(R.id.im_back)
    ImageView im_back;

    @BindView(R.id.re_title_bar)
    RelativeLayout re_title_bar;

    @BindView(R.id.re_save)
    RelativeLayout re_save;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.re_content)
    RelativeLayout re_content;
    /**
     * Trimmed text from the last save tap; the ll_refresh retry and the result extra in backData
     * both reuse it.
     */
    private String success;
    /**
     * Created in initView, so it must exist before addListener registers this activity as its
     * callback.
     */
    private UploadTextModel model;
    /**
     * Stays 0 when the extra is absent; 0 or any value above 16 leaves the field unconfigured and
     * makes save do nothing after the empty check.
     */
    private int type;

    /**
     * Optional prefill passed by the caller.
     */
    private String content;

    @Override
    protected int findViewByLayout() {
        // Applies the push_bottom animation pair to this screen's entry.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        return R.layout.activity_edit_text;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        model = new UploadTextModel(this);

        //沉浸式
        setImmerseLayout(re_title_bar, true);
        // Defaults to 0 when the caller sends no "type".
        type = getIntent().getIntExtra("type", 0);
        content = getIntent().getStringExtra("content");


        //设置无网页面
        setLoadLayout(ll_parent);
        // Prefills and focuses the field only when the caller passed non-empty text.
        if (!TextUtils.isEmpty(content)) {
            et_input.setText(content);
            et_input.requestFocus();
        }
        // Each branch sets a title, a LengthFilter cap and an input type. The caps are 10 for
        // names, 11 for phone numbers, 4 for a head count and 500 for free descriptions. The
        // multi-line flag, setSingleLine(false) and no horizontal scrolling let long text wrap
        // instead of scrolling sideways.
        if (type == 1) {
            tv_title.setText("你的名称");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 2) {
            tv_title.setText("你的名字");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 3) {
            tv_title.setText("公司名称");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 4) {
            tv_title.setText("职位名称");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 4) {
            tv_title.setText("职位名称");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 5) {
            tv_title.setText("工作内容");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 6) {
            tv_title.setText("学校名称");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 7) {
            tv_title.setText("公司名称");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 8) {
            tv_title.setText("职位名称");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 9) {
            tv_title.setText("电话");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            // Phone class gives the dial-pad keyboard; with the cap of 11 it accepts at most 11
            // characters.
            et_input.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 10) {
            tv_title.setText("招聘人数");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            // Number class with a cap of 4 limits the count to at most 9999.
            et_input.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    | InputType.TYPE_CLASS_NUMBER);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 11) {
            tv_title.setText("职位描述");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 12) {
            tv_title.setText("加盟名称");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 13) {
            tv_title.setText("品牌名称");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 14) {
            tv_title.setText("联系电话");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            et_input.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 15) {
            tv_title.setText("项目说明");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        } else if (type == 16) {
            tv_title.setText("专业");
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et_input.setSingleLine(false);
            et_input.setHorizontallyScrolling(false);
        }

        // Moves the cursor to the end of any prefilled text, e.g. "abc" puts it at index 3; with
        // no prefill it stays at 0.
        et_input.setSelection(et_input.getText().length());
    }

    @Override
    protected void addListener() {
        // Without this, upload results would never reach backData or backFail.
        model.setBackDataLisener(this);
    }

    @OnClick({R.id.im_back, R.id.re_save, R.id.ll_refresh})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.re_save:
                if (isLoad) {
                    return;
                }
                // Trimming makes whitespace-only input count as empty, so it is rejected with the
                // toast below.
                success = et_input.getText().toString().trim();
                if (TextUtils.isEmpty(success)) {
                    ToastUtils.showToast("内容不能为空", 1);
                    return;
                }
                // Built for every type, but only types 2 to 16 use it; type 1 builds its own
                // result in backData after the server answers.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("success", success);
                intent.putExtras(bundle);
                // Result codes follow 100 + type, e.g. type 5 returns 105. Type 1 uploads first
                // and returns 101 only after the server confirms.
                if (type == 1) {
                    // Shows the loading state before the request; backData or backFail stops it.
                    startLoading(true);
                    model.modifyUserInfo(1, "nickname", success);
                } else if (type == 2) {
                    setResult(102, intent);
                    finish();
                } else if (type == 3) {
                    setResult(103, intent);
                    finish();
                } else if (type == 4) {
                    setResult(104, intent);
                    finish();
                } else if (type == 5) {
                    setResult(105, intent);
                    finish();
                } else if (type == 6) {
                    setResult(106, intent);
                    finish();
                } else if (type == 7) {
                    setResult(107, intent);
                    finish();
                } else if (type == 8) {
                    setResult(108, intent);
                    finish();
                } else if (type == 9) {
                    setResult(109, intent);
                    finish();
                } else if (type == 10) {
                    setResult(110, intent);
                    finish();
                } else if (type == 11) {
                    setResult(111, intent);
                    finish();
                } else if (type == 12) {
                    setResult(112, intent);
                    finish();
                } else if (type == 13) {
                    setResult(113, intent);
                    finish();
                } else if (type == 14) {
                    setResult(114, intent);
                    finish();
                } else if (type == 15) {
                    setResult(115, intent);
                    finish();
                } else if (type == 16) {
                    setResult(116, intent);
                    finish();
                }
                break;
            case R.id.ll_refresh:
                // The retry resends the text kept from the last save tap; for every other type the
                // button does nothing.
                if (type == 1) {
                    startLoading(true);
                    model.modifyUserInfo(1, "nickname", success);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Uses the same push_bottom pair on the back-key path as finish does.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    public void finish() {
        super.finish();
        // The transition override follows super.finish() so it applies to this closing.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * 触摸任意位置关闭键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checking only ACTION_DOWN runs the test once per gesture rather than on every move
        // event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // A null focus view yields false, so getWindowToken is not called on null.
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so the tap still reaches its target after the keyboard
        // closes.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Focus on anything other than an EditText never hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Window coordinates of the field are compared with the touch point. E.g. a field at
            // top 200 with height 300 keeps the keyboard for a tap at y 300 and hides it for y
            // 600. The comparisons are strict, so a tap exactly on an edge counts as outside.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was explicitly shown by the user.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void backData(String str, int tag) {
        // Any answer, including a failed result state, proves the network works, so the content
        // view comes back.
        re_not_network.setVisibility(View.GONE);
        ll_parent.setVisibility(View.VISIBLE);
        if (tag == 1) {
            stopLoading(false);
            UpLoadUserInfoEntity entity = GsonUtil.BeanFormToJson(str, UpLoadUserInfoEntity.class);
            // Only resultState "1" counts as success; any other state shows the server message and
            // keeps the screen open.
            if (entity.getResultState().equals("1")) {
                ToastUtils.showToast("昵称修改成功", 1);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("success", success);
                intent.putExtras(bundle);
                // 101 matches the 100 + type scheme for type 1.
                setResult(101, intent);
                finish();
            } else {
                ToastUtils.showToast(entity.getMsg(), 1);
            }
        }
    }

    @Override
    public void backFail(IOException e, int tag) {
        // Shows the no-network page; its ll_refresh button resends the nickname.
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        ll_parent.setVisibility(View.GONE);
    }
}
