/*
 * Runs an education-entry form. initView reads the id and size extras, and initData loads the
 * entry when id is set. OnClick sends each row to EditTextActivity or a picker, or starts the save
 * or delete path. MyModel performs the requests and answers through backData or backFail with the
 * code given on the call: 1 for loading, 2 for saving and 3 for deleting, which is how replies are
 * told apart. Save is ignored while isLoad is set.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.ConfrimDialog;
import com.lorleria.catering.dialog.OnDialogclickLisener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：教育经历 (school, major, degree, start and end month). With the "id" extra it edits that
 * entry, and deletes it when the résumé has at least two ("size"); without it, it adds one. Save
 * and delete return result 125 with isFull = true.
 */
public class EducationActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {

    BaseTitleBar titleBar;
    RelativeLayout root_view;
    RelativeLayout re_parent;
    LinearLayout ll_content;
    RelativeLayout re_not_network;
    TextView tv_school;
    TextView tv_major;
    TextView tv_education;
    TextView tv_start_time;
    TextView tv_end_time;
    TextView tv_delete;

    /**
     * Created in initView with this activity; setBackDataLisener in addListener points its replies
     * at backData and backFail.
     */
    private MyModel model;
    /**
     * Empty or null means a new entry; when set, the entry is loaded, sent on save and used for
     * delete.
     */
    private String id; //教育经历
    /**
     * Defaults to 0 when the extra is absent; it is read only to decide whether the delete button
     * shows.
     */
    private int size;  //教育经历条数

    /**
     * Every id here gets the same listener in addListener, so each must exist in the layout;
     * findViewById returns null for a missing id and setOnClickListener would then fail.
     */
    private static final int[] CLICK_IDS = {R.id.btn_title_left, R.id.btn_title_right2, R.id.re_school,
            R.id.re_major, R.id.re_education, R.id.re_start_time, R.id.re_end_time, R.id.tv_delete,
            R.id.ll_refresh};

    /**
     * The GETJIAOYUINFO reply: data.education holds the entry.
     */
    static class EducationInfo {
        /**
         * Checked in backData with the same rule as UploadInfoEntity: resultState "1" means
         * success.
         */
        String resultState;
        String msg;
        Data data;

        static class Data {
            Education education;
        }

        static class Education {
            String name;
            String specialty;
            String education;
            String startTime;
            String endTime;
        }
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_education;
    }

    @Override
    protected void initView() {
        titleBar = (BaseTitleBar) findViewById(R.id.titleBar);
        root_view = (RelativeLayout) findViewById(R.id.root_view);
        re_parent = (RelativeLayout) findViewById(R.id.re_parent);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        re_not_network = (RelativeLayout) findViewById(R.id.re_not_network);
        tv_school = (TextView) findViewById(R.id.tv_school);
        tv_major = (TextView) findViewById(R.id.tv_major);
        tv_education = (TextView) findViewById(R.id.tv_education);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_delete = (TextView) findViewById(R.id.tv_delete);

        setImmerseLayout(titleBar.layout_title, false);
        titleBar.setTitleRigthColor(Color.parseColor("#ffffff"));
        titleBar.setRightTxt("保存");
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        model = new MyModel(this);
        setLoadLayout(re_parent);
        // No "id" extra leaves id null, which TextUtils.isEmpty treats the same as empty.
        id = getIntent().getStringExtra("id");
        size = getIntent().getIntExtra("size", 0);
    }

    @Override
    protected void initData() {
        // Editing case: the screen shows loading and requests the entry with code 1; a new entry
        // skips the request and never offers delete.
        if (!TextUtils.isEmpty(id)) {
            startLoading(true);
            model.getJiaoYuInfo(1, id);
            // Example: size 1 hides delete so the last entry can't be removed; size 3 shows it.
            if (size >= 2) {  //2条以上才可以删除
                tv_delete.setVisibility(View.VISIBLE);
            } else {
                tv_delete.setVisibility(View.GONE);
            }
        } else {
            tv_delete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClick(v);
            }
        };
        // One array keeps all click targets in one place; OnClick then tells them apart by view
        // id.
        for (int viewId : CLICK_IDS) {
            findViewById(viewId).setOnClickListener(listener);
        }
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.re_school:  //学校名称
                startEdit(6, tv_school, 106);
                break;
            case R.id.re_major:  //专业
                startEdit(16, tv_major, 116);
                break;
            case R.id.re_education:  //学历
                showEducation();
                break;
            case R.id.re_start_time:  //入学时间
                showTime(tv_start_time, "选择入学时间");
                break;
            case R.id.re_end_time:  //毕业时间
                showTime(tv_end_time, "选择毕业时间");
                break;
            case R.id.btn_title_right2:  //保存
                // Ignores the tap while a request is running, so a save can't be sent twice.
                if (isLoad) {
                    return;
                }
                getInputValue();
                break;
            case R.id.tv_delete:
                // Delete asks first; only confirming starts the request with code 3, and cancel
                // does nothing.
                ConfrimDialog.show(this, "是否删除该教育经历", new OnDialogclickLisener() {
                    @Override
                    public void OnClickConfrim() {
                        startLoading(true);
                        model.deleteJiaoYu(3, id);
                    }

                    @Override
                    public void OnClickCancel() {
                    }
                });
                break;
            case R.id.ll_refresh:
                // Retry after a failed load, again with code 1, so success refills the form and
                // hides the no-network view.
                startLoading(true);
                model.getJiaoYuInfo(1, id);
                break;
        }
    }

    /**
     * EditTextActivity for one field; it answers with 100 + type.
     */
    private void startEdit(int type, TextView field, int requestCode) {
        // type picks the EditTextActivity mode and requestCode goes with it, e.g. 6 with 106 for
        // the school; onActivityResult checks both codes.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        String content = field.getText().toString();
        // The current text is passed so the editor opens with it; an empty field sends no content
        // key at all.
        if (!TextUtils.isEmpty(content)) {
            bundle.putString("content", content);
        }
        // A second tap that arrives too fast is dropped here, so the editor opens once.
        if (FastDoubleClick.isClickAllowed()) {
            mystartActivityForResult(EditTextActivity.class, bundle, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving EditTextActivity without a result gives null data; returning here avoids reading
        // extras from nothing.
        if (data == null) {
            return;
        }
        // Both codes must match: request 106 with result 106 sets the school, 116 with 116 sets
        // the major, and any other pair is ignored.
        if (requestCode == 106 && resultCode == 106) {  //学校名称
            tv_school.setText(data.getStringExtra("success"));
        } else if (requestCode == 116 && resultCode == 116) {  //专业
            tv_major.setText(data.getStringExtra("success"));
        }
    }

    /**
     * 学历
     */
    private void showEducation() {
        final List<String> pickerView = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.educational_requirements)));
        String current = tv_education.getText().toString().trim();
        // indexOf gives -1 when the field is empty or holds text not in the array; max turns that
        // into 0, so the picker starts on the first item.
        int index = Math.max(0, pickerView.indexOf(current));
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the same list the picker was given, so the chosen text is
                // written back unchanged.
                tv_education.setText(pickerView.get(options1));
            }
        })
                .setSelectOptions(index)
                .setTitleText("选择学历")
                .setCancelColor(Color.parseColor("#000000"))
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))
                .setDecorView(root_view)
                .build();
        pvOptions.setPicker(pickerView);
        pvOptions.show();
    }

    /**
     * 入学/毕业时间, a month up to now written "yyyy.MM".
     */
    private void showTime(final TextView field, String title) {
        Calendar nowDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        String time = field.getText().toString().trim();
        // Reopening with a value like "2015.09" splits on the dot into year 2015 and Calendar
        // month 8, because Calendar months count from 0; an empty field, or one without a dot,
        // keeps today.
        if (!TextUtils.isEmpty(time) && time.indexOf(".") >= 0) {
            String[] array = time.split("\\.");
            selectedDate.set(Calendar.YEAR, Integer.parseInt(array[0]));
            selectedDate.set(Calendar.MONTH, Integer.parseInt(array[1]) - 1);
        }
        // The selectable range runs from the 1945 date set here to today; endDate copies today's
        // year, month and day, so future months can't be picked.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1945, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DATE));
        // The picker shows only year and month (the first two setType flags) and writes the chosen
        // date back into the field that opened it.
        TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                field.setText(StringUtils.getFmartTime(date));
            }
        }).setDate(selectedDate)
                .setCancelColor(Color.parseColor("#000000"))
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))
                .setType(new boolean[]{true, true, false, false, false, false}).setRangDate(startDate, endDate)
                .setDecorView(root_view)
                .build();
        pvCustomTime.setTitleText(title);
        pvCustomTime.show();
    }

    /**
     * 获取输入框值 and save: every field is required and the start may not be after the end.
     */
    private void getInputValue() {
        // Each field is trimmed, so text of only spaces counts as empty; checks run in form order,
        // and the first missing field shows a toast and stops.
        String school = tv_school.getText().toString().trim();
        String major = tv_major.getText().toString().trim();
        String education = tv_education.getText().toString().trim();
        String start_time = tv_start_time.getText().toString().trim();
        String end_time = tv_end_time.getText().toString().trim();
        if (TextUtils.isEmpty(school)) {
            ToastUtils.showToast("学校名称必填", 1);
            return;
        }
        if (TextUtils.isEmpty(major)) {
            ToastUtils.showToast("专业必填", 1);
            return;
        }
        if (TextUtils.isEmpty(education)) {
            ToastUtils.showToast("学历必选", 1);
            return;
        }
        if (TextUtils.isEmpty(start_time)) {
            ToastUtils.showToast("入学时间必选", 1);
            return;
        }
        if (TextUtils.isEmpty(end_time)) {
            ToastUtils.showToast("毕业时间必选", 1);
            return;
        }
        Date start_date = StringUtils.String2Data(start_time, "yyyy.MM");
        Date end_date = StringUtils.String2Data(end_time, "yyyy.MM");
        // Equal months pass. For example, start 2019.06 with end 2015.09 is refused, while 2015.09
        // to 2019.06 goes on.
        if (start_date.getTime() > end_date.getTime()) {
            ToastUtils.showToast("开始时间不能大于结束时间", 1);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // id is added only when editing, so a new entry goes out without one through the same
        // request.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("name", school);
        params.put("specialty", major);
        params.put("education", education);
        params.put("startTime", start_time);
        params.put("endTime", end_time);
        // Code 2 marks this as the save, so backData handles it in the same branch as the delete
        // reply.
        startLoading(true);
        model.addJiaoYuJinLi(2, params);
    }

    @Override
    public void backData(String result, int requestCode) {
        // Any reply, whatever its code, restores the form and hides the no-network panel before
        // the codes are split.
        ll_content.setVisibility(View.VISIBLE);
        re_not_network.setVisibility(View.GONE);
        stopLoading(false);
        switch (requestCode) {
            case 1:
                EducationInfo info = GsonUtil.BeanFormToJson(result, EducationInfo.class);
                // A successful load copies each value in, showing null or empty ones as empty
                // text; a reply without data.education leaves the form as it was.
                if ("1".equals(info.resultState)) {
                    if (info.data != null && info.data.education != null) {
                        EducationInfo.Education e = info.data.education;
                        tv_school.setText(TextUtils.isEmpty(e.name) ? "" : e.name);
                        tv_major.setText(TextUtils.isEmpty(e.specialty) ? "" : e.specialty);
                        tv_education.setText(TextUtils.isEmpty(e.education) ? "" : e.education);
                        tv_start_time.setText(TextUtils.isEmpty(e.startTime) ? "" : e.startTime);
                        tv_end_time.setText(TextUtils.isEmpty(e.endTime) ? "" : e.endTime);
                    }
                } else {
                    ToastUtils.showToast(info.msg, 1);
                }
                break;
            // Save and delete share one branch, since both answer with just resultState and msg; a
            // failure shows msg and keeps the form open for another try.
            case 2:  //提交
            case 3:  //删除
                UploadInfoEntity entity = GsonUtil.BeanFormToJson(result, UploadInfoEntity.class);
                if (entity.getResultState().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFull", true);  //信息完整度更新
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // setResult runs before finish so the result is delivered to the opener.
                    setResult(125, intent);
                    finish();
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int requestCode) {
        // Only a failed load (code 1) swaps to the no-network panel; a failed save or delete just
        // ends loading and keeps the typed values.
        stopLoading(false);
        if (requestCode == 1) {
            ll_content.setVisibility(View.GONE);
            re_not_network.setVisibility(View.VISIBLE);
        }
    }
}
