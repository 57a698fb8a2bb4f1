/*
 * Screen that edits one block of free text and returns it to the activity that launched it for a
 * result. initView reads the launch extras and sets the title, the prefilled text and the length
 * counter. addListener sends both title-bar buttons to OnClick and keeps the counter current while
 * the user types. OnClick either closes with no result or trims and returns the text. The type
 * field is read once in initView and reused in OnClick to build the result code, so the caller can
 * tell which kind of text came back.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.base.BaseActivity;

/**
 * 多行文本输入: the "type" extra picks the title (1 工作内容, 2 公司简介, 3 职位描述, 4 项目说明), "content"
 * prefills it. Save returns the trimmed text in "success" with result code 200 plus type.
 */
public class MultiTextActivity extends BaseActivity {
    /**
     * Used only to print the counter as "n/500"; nothing in this class cuts or blocks text longer
     * than this.
     */
    private static final int MAX_LENGTH = 500;

    BaseTitleBar titleBar;
    EditText et_input;
    TextView tv_count;

    private int type;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_multi_text;
    }

    @Override
    protected void initView() {
        titleBar = (BaseTitleBar) findViewById(R.id.titleBar);
        et_input = (EditText) findViewById(R.id.et_input);
        tv_count = (TextView) findViewById(R.id.tv_count);

        setImmerseLayout(titleBar.layout_title, false);
        titleBar.setTitleRigthColor(Color.parseColor("#ffffff"));
        titleBar.setRightTxt("保存");
        titleBar.setRightLayoutVisibility2(View.VISIBLE);

        // A missing extra gives 0, which matches no branch below, so no title is set here.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            titleBar.setTitle("工作内容");
        } else if (type == 2) {
            titleBar.setTitle("公司简介");
        } else if (type == 3) {
            titleBar.setTitle("职位描述");
        } else if (type == 4) {
            titleBar.setTitle("项目说明");
        }
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            et_input.setText(content);
            // Puts the cursor after the prefilled text so that typing appends to it.
            et_input.setSelection(et_input.getText().length());
        }
        // The watcher fires only on edits, so the starting count is written here; prefilled "abc"
        // shows "3/500".
        tv_count.setText(et_input.getText().length() + "/" + MAX_LENGTH);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClick(v);
            }
        };
        findViewById(R.id.btn_title_left).setOnClickListener(listener);
        findViewById(R.id.btn_title_right2).setOnClickListener(listener);
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw characters, spaces included, while the saved text is trimmed: "  ab "
                // shows 5/500 but returns "ab".
                tv_count.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                // Closes without setResult, so the caller gets the default cancelled result and no
                // extras.
                finish();
                break;
            case R.id.btn_title_right2:
                String success = et_input.getText().toString().trim();
                if (TextUtils.isEmpty(success)) {
                    ToastUtils.showToast("内容不能为空", 1);
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("success", success);
                intent.putExtras(bundle);
                // Type 3 gives code 203; a launch without a type extra gives 200.
                setResult(200 + type, intent);
                finish();
                break;
        }
    }
}
