/*
 * Edits the user's introduction text and a short list of tags, saves both through MyModel and
 * returns them to the calling screen. datas holds the tags followed by one fixed last entry, which
 * the adapter shows as the add item. initView seeds that entry and initData inserts the tags from
 * the intent in front of it. Saving validates the input, joins the tags into a comma-separated
 * string and sends them with request id 1. backData finishes with result code 122 on success. The
 * keyboard code pads the content while the keyboard is visible and hides the keyboard on taps
 * outside the focused field.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.adapter.UserIntroAdapter;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.InputDialog;
import com.lorleria.catering.util.SoftKeyboardUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserIntroActivity extends BaseActivity implements SoftKeyboardUtil.OnSoftKeyboardChangeListener, BaseModel.BackDataLisener<String> {

    EditText et_input;
    TagFlowLayout tf_tag;
    TextView tv_count;
    BaseTitleBar titleBar;
    LinearLayout ll_content;
    ScrollView scroll_view;
    RelativeLayout re_parent;

    private UserIntroAdapter adapter;
    /**
     * Invariant: the last element is the add entry. Real tags occupy indexes 0 to size-2, so every
     * insert goes at size()-1.
     */
    private List<String> datas=new ArrayList<>();
    /**
     * Both values come from the intent and are overwritten with the submitted values just before
     * the request, so backData returns exactly what was sent.
     */
    private String userIntro;
    private String userTag;
    private MyModel model;

    @Override
    protected void initView() {
        model = new MyModel(this);
        setImmerseLayout(titleBar.layout_title,true);
        setLoadLayout(re_parent);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        userIntro = getIntent().getStringExtra("userIntro");
        userTag = getIntent().getStringExtra("userTag");
        titleBar.setRightTxt("保存");
        titleBar.setTitleRigthColor(Color.parseColor("#000000"));
        // Added before any tag so that it stays last.
        datas.add("自定义");
        adapter=new UserIntroAdapter(this,datas);
        tf_tag.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(userIntro)){
            et_input.setText(userIntro);
            et_input.setSelection(et_input.getText().toString().length());
            // The counter shows the character count of the text, for example 12 for a 12-character
            // intro.
            tv_count.setText(et_input.getText().toString().length()+"/500汉字");
        }

        if (!TextUtils.isEmpty(userTag)){
            //  标签
            userTag=StringUtils.trimFirstAndLastChar(userTag,',');
            String[] tagStr;
            if (userTag.indexOf(",")>=0){
                tagStr=userTag.split(",");
            }else {
                tagStr=new String[]{userTag};
            }
            for (String str:tagStr){
                // Each tag goes in just before the add entry, keeping input order: tags a and b
                // turn the single add entry into [a, b, add entry].
                datas.add(datas.size()-1,str);
            }
            adapter.notifyDataChanged();
        }
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        // Reports keyboard visibility and height changes to onSoftKeyBoardChange.
        SoftKeyboardUtil.observeSoftKeyboard(this,this);
        tf_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The add item opens the input dialog only while there are fewer than three real
                // tags (count < 4). Tapping any other item removes it. Once the limit is reached,
                // tapping the add item does nothing.
                if(adapter.getCount()<4 && position==adapter.getCount()-1){
                    InputDialog.show(UserIntroActivity.this, new InputDialog.OnEventLisener() {
                        @Override
                        public void OnConfirm(String content) {
                            // The new tag is inserted before the add entry. Nothing here checks it
                            // against existing tags.
                            datas.add(datas.size()-1,content);
                            adapter.notifyDataChanged();
                        }

                        @Override
                        public void onDismiss() {
                            et_input.clearFocus();
                            hideKeyboard(et_input.getWindowToken());
                        }
                    });
                }else if(position<adapter.getCount()-1){
                    datas.remove(position);
                    adapter.notifyDataChanged();
                }
                // Returning false reports the click to TagFlowLayout as not consumed.
                return false;
            }
        });

        //输入框监听
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including the setText call in initData.
                tv_count.setText(editable.toString().length()+"/500汉字");
            }
        });
    }

    public void OnClick(View v){
        switch (v.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2:
                if(isLoad)
                    return;
                getInputValue();
                break;
        }
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_user_intro;
    }

    @Override
    public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
        if (visible){
            // Bottom padding equal to the keyboard height lets the scroll view reach content the
            // keyboard would otherwise cover.
            ll_content.setPadding(0,0,0,softKeybardHeight);
            scroll_view.smoothScrollTo(0,softKeybardHeight);
        }else {
            scroll_view.smoothScrollTo(0,0);
            ll_content.setPadding(0,0,0,0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is tested, so each tap is checked once. The event is always passed on
        // to normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the touch lands strictly outside its window
     * bounds. Example: a field at left 0, top 100, 300 wide and 50 high returns true for a tap at
     * y=160 and false for y=120.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void backData(String result, int requestId) {
        switch (requestId) {
            // Request id 1 is the modifyJianLi call made in getInputValue.
            case 1:
                stopLoading(false);
                UploadInfoEntity entity=GsonUtil.BeanFormToJson(result,UploadInfoEntity.class);
                if(entity.getResultState().equals("1")){
                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    // The caller receives isFull set to true plus the saved intro and tag string,
                    // with result code 122.
                    bundle.putBoolean("isFull",true);
                    bundle.putString("userIntro",userIntro);
                    bundle.putString("userTag",userTag);
                    intent.putExtras(bundle);
                    setResult(122,intent);
                    finish();
                }else{
                    ToastUtils.showToast(entity.getMsg(),1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int requestId) {
        // A failure only stops loading. No message is shown and the screen stays open.
        stopLoading(false);
    }

    /**
     * 获取页面参数
     */
    private void getInputValue(){
        String intro = et_input.getText().toString().trim();
        // A size below 2 means only the add entry is present, that is, there is no real tag.
        if (datas.size()<2){
            ToastUtils.showToast("标签至少一个",1);
            return;
        }

        if (TextUtils.isEmpty(intro)){
            ToastUtils.showToast("简介必填",1);
            return;
        }

        // Joins datas[0..size-2] with commas and skips the add entry. For example, [a, b, add
        // entry] gives "a,b" and [a, add entry] gives "a".
        StringBuffer sb=new StringBuffer();
        for (int i=0;i<datas.size();i++){
            if (i<datas.size()-1){
                if (i<datas.size()-2){
                    sb.append(datas.get(i)+",");
                }else {
                    sb.append(datas.get(i));
                }
            }
        }
        HashMap<String,String> map=new HashMap<>();
        map.put("intro",intro);
        map.put("tag",sb.toString());
        // Loading starts before the request and is stopped in backData for id 1 or in backFail.
        startLoading(true);
        userIntro = intro;
        userTag = sb.toString();
        model.modifyJianLi(1,map);
    }

}
