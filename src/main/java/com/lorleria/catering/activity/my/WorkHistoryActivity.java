/*
 * Edits one work-history entry: company, position, start month, end month and job description.
 * When started with an "id" extra, it loads that entry with request 1 and may offer deletion. Text
 * fields are edited in EditTextActivity or MultiTextActivity and come back through
 * onActivityResult; the two months are picked in a year-and-month picker. Saving validates every
 * field and posts them with request code 2, and deleting uses request code 3. backData and
 * backFail dispatch on these codes, and a successful save or delete returns result code 124 before
 * finishing.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.my.entity.WorkHositEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.ConfrimDialog;
import com.lorleria.catering.dialog.OnDialogclickLisener;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 功能：工作经历
 */
public class WorkHistoryActivity extends BaseActivity implements BaseModel.BackDataLisener<String>{


    BaseTitleBar titleBar;
    RelativeLayout root_view;
    TextView tv_comp_name;
    TextView tv_job_name;
    TextView tv_start_time;
    TextView tv_end_time;
    TextView tv_work_content;
    RelativeLayout re_parent;
    TextView tv_delete;
    /**
     * backData and backFail swap the visibility of nested (the form) and re_not_network (the
     * no-network view).
     */
    NestedScrollView nested;
    RelativeLayout re_not_network;


    private MyModel model;
    /**
     * Entry id from the intent. When it is empty or absent, nothing is loaded and no id goes into
     * the save request.
     */
    private String id; //工作经历
    /**
     * Number of entries passed by the caller, 0 when missing; it only decides whether delete is
     * offered.
     */
    private int size;  //工作经历条数

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_work_history;
    }

    @Override
    protected void initData() {
        // Depends on model, id and size, all set in initView, so initView must run before this.
        if(!TextUtils.isEmpty(id)){
            startLoading(true);
            model.getGongZhuoJinliInfo(1,id);
            // For example, size 1 hides the delete button and size 2 shows it.
            if(size>=2){  //2条以上才可以删除
                tv_delete.setVisibility(View.VISIBLE);
            }else{
                tv_delete.setVisibility(View.GONE);
            }
        }else{
            tv_delete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title,false);
        titleBar.setTitleRigthColor(Color.parseColor("#ffffff"));
        titleBar.setRightTxt("保存");
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        model=new MyModel(this);
        setLoadLayout(re_parent);
        // Read here because initData relies on both id and size.
        id=getIntent().getStringExtra("id");
        size=getIntent().getIntExtra("size",0);
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
    }

    public void OnClick(View view){
        switch (view.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.re_comp_name:  //公司名称
                String comp_name=tv_comp_name.getText().toString();
                Bundle bundle=new Bundle();
                // The type value and request code 103 identify this field; onActivityResult
                // accepts the edited text only when the editor also returns result code 103.
                bundle.putInt("type",3);
                // The current text goes along as content only when it is non-empty; otherwise the
                // bundle has no content key.
                if(!TextUtils.isEmpty(comp_name)){
                    bundle.putString("content",comp_name);
                }
                // The editor opens only when isClickAllowed returns true.
                if(FastDoubleClick.isClickAllowed())
                mystartActivityForResult(EditTextActivity.class,bundle,103);
                break;
            case R.id.re_job_name:  //职位名称
                String job_name=tv_job_name.getText().toString();
                Bundle bundle2=new Bundle();
                bundle2.putInt("type",4);
                if(!TextUtils.isEmpty(job_name)){
                    bundle2.putString("content",job_name);
                }
                if(FastDoubleClick.isClickAllowed())
                mystartActivityForResult(EditTextActivity.class,bundle2,104);
                break;
            case R.id.re_start_time:  //入职时间
                showStartTime();
                break;
            case R.id.re_end_time:  //离职时间
                showEndTime();
                break;
            case R.id.re_work_content:  //工作内容
                String content=tv_work_content.getText().toString();
                Bundle bundle3=new Bundle();
                bundle3.putInt("type",1);
                if(!TextUtils.isEmpty(content)){
                    bundle3.putString("content",content);
                }
                if(FastDoubleClick.isClickAllowed())
                mystartActivityForResult(MultiTextActivity.class,bundle3,201);
                break;
            case R.id.btn_title_right2:  //保存
                // Taps on save are ignored while isLoad is true.
                if(isLoad){
                    return;
                }
                getInputValue();
                break;

            case R.id.tv_delete:
                // Confirming sends request 3 with the current id; on success backData returns
                // result code 124 to the caller.
                ConfrimDialog.show(this, "是否删除该工作经历", new OnDialogclickLisener() {
                    @Override
                    public void OnClickConfrim() {
                        startLoading(true);
                        model.deleteGongZhuoJili(3,id);
                    }
                    @Override
                    public void OnClickCancel() {

                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code and result code must both match. Otherwise, or when data is null, the field
        // is left unchanged; the new text comes from the "success" extra.
        if(requestCode==103 && resultCode==103){  //公司名称
            if(data!=null){
                tv_comp_name.setText(data.getStringExtra("success"));
            }
        }else if(requestCode==104 && resultCode==104){   //职位名称
            if(data!=null){
                tv_job_name.setText(data.getStringExtra("success"));
            }
        }else if(requestCode==201 && resultCode==201){  //工作内容
            if(data!=null){
                tv_work_content.setText(data.getStringExtra("success"));
            }
        }
    }

    /**
     * 入职时间
     */
    private void showStartTime() {
        Calendar nowDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        String time=tv_start_time.getText().toString().trim();
        // Pre-selects the month already shown. For example, "2019.05" splits into 2019 and 05,
        // which gives YEAR 2019 and MONTH 4 because Calendar months start at 0. Text without a dot
        // leaves today selected, and a non-numeric part makes parseInt throw
        // NumberFormatException.
        if(!TextUtils.isEmpty(time) && time.indexOf(".")>=0){
            String[] array=time.split("\\.");
            selectedDate.set(Calendar.YEAR, Integer.parseInt(array[0]));
            selectedDate.set(Calendar.MONTH, Integer.parseInt(array[1])-1);
        }

        Calendar startDate = Calendar.getInstance();
        // With zero-based months, this lower bound is 1 February 1945.
        startDate.set(1945, 1, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // The upper bound is today, so no future month can be picked.
        endDate.set(nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DATE));
        // The type array turns on only the year and month wheels. The picked date is written back
        // as text that getInputValue parses with the pattern yyyy.MM and this method splits on
        // '.', so getFmartTime's output must keep that form.
        TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String formTime = StringUtils.getFmartTime(date);
                tv_start_time.setText(formTime);
            }
        }).setDate(selectedDate)
                .setCancelColor(Color.parseColor("#000000"))
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))
                .setType(new boolean[]{true, true, false, false, false, false}).setRangDate(startDate, endDate)
                .setDecorView(root_view)
                .build();

        pvCustomTime.setTitleText("选择入职时间");
        pvCustomTime.show();
    }

    /**
     * 离职时间
     */
    private void showEndTime() {
        Calendar nowDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        String time=tv_end_time.getText().toString().trim();
        // Uses the same parsing and bounds as showStartTime; the end month may be picked earlier
        // than the start here, and getInputValue checks the order on save.
        if(!TextUtils.isEmpty(time) && time.indexOf(".")>=0){
            String[] array=time.split("\\.");
            selectedDate.set(Calendar.YEAR, Integer.parseInt(array[0]));
            selectedDate.set(Calendar.MONTH, Integer.parseInt(array[1])-1);
        }
        Calendar startDate = Calendar.getInstance();
        startDate.set(1945, 1, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DATE));
        TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String formTime = StringUtils.getFmartTime(date);
                tv_end_time.setText(formTime);
            }
        }).setDate(selectedDate)
                .setCancelColor(Color.parseColor("#000000"))
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))
                .setType(new boolean[]{true, true, false, false, false, false}).setRangDate(startDate, endDate)
                .setDecorView(root_view)
                .build();

        pvCustomTime.setTitleText("选择离职时间");
        pvCustomTime.show();
    }

    /**
     * 获取输入框值
     */
    private void getInputValue(){
        String comp_name=tv_comp_name.getText().toString().trim();
        String job_name= tv_job_name.getText().toString().trim();
        String start_time=tv_start_time.getText().toString().trim();
        String end_time=tv_end_time.getText().toString().trim();
        String work_content=tv_work_content.getText().toString().trim();
        // The checks run in screen order and stop at the first empty field, with one toast for
        // that field.
        if(TextUtils.isEmpty(comp_name)){
            ToastUtils.showToast("公司名称必填",1);
            return ;
        }
        if(TextUtils.isEmpty(job_name)){
            ToastUtils.showToast("职位名称必填",1);
            return ;
        }
        if(TextUtils.isEmpty(start_time)){
            ToastUtils.showToast("入职时间必选",1);
            return ;
        }
        if(TextUtils.isEmpty(end_time)){
            ToastUtils.showToast("离职时间必选",1);
            return ;
        }
        if(TextUtils.isEmpty(work_content)){
            ToastUtils.showToast("工作内容必填",1);
            return ;
        }
        Date start_date=StringUtils.String2Data(start_time,"yyyy.MM");
        Date end_date=StringUtils.String2Data(end_time,"yyyy.MM");
        // Equal months pass. For example, a start of 2018.03 with an end of 2017.12 is rejected.
        if(start_date.getTime()>end_date.getTime()){
            ToastUtils.showToast("开始时间不能大于结束时间",1);
            return ;
        }
        HashMap<String,String> params=new HashMap<>();

        // The id is added only when an existing entry is being edited.
        if(!TextUtils.isEmpty(id)){
            params.put("id",id);
        }
        params.put("name",comp_name);
        params.put("position",job_name);
        params.put("startTime",start_time);
        params.put("endTime",end_time);
        // The job description is sent under the key positionExpectType, the same field setViewData
        // reads it from.
        params.put("positionExpectType",work_content);
        startLoading(true);
        model.addGongZhuoJinLi(2,params);
    }


    @Override
    public void backData(String result, int requestCode) {
        // Any reply, including one the server rejects, brings back the form and hides a no-network
        // view left by an earlier failed load.
        nested.setVisibility(View.VISIBLE);
        re_not_network.setVisibility(View.GONE);
        switch (requestCode){
            case 1:
                    stopLoading(false);
                WorkHositEntity workHositEntity=GsonUtil.BeanFormToJson(result , WorkHositEntity.class);
                // Only ResultState "1" counts as success; otherwise the server's msg is shown and
                // the screen stays open.
                if(workHositEntity.getResultState().equals("1")){  //成功
                    setViewData(workHositEntity.getData());
                }else{
                    ToastUtils.showToast(workHositEntity.getMsg(),1);
                }
                break;
            case 2:  //提交
                    stopLoading(false);
                   UploadInfoEntity entity= GsonUtil.BeanFormToJson(result , UploadInfoEntity.class);
                   if(entity.getResultState().equals("1")){  //成功
                       Bundle bundle=new Bundle();
                       bundle.putBoolean("isFull",true);  //信息完整度更新
                       Intent intent =new Intent();
                       intent.putExtras(bundle);
                       // Save and delete return the same result code 124 and the same isFull flag
                       // to the caller.
                       setResult(124,intent);
                       finish();
                   }else{
                       ToastUtils.showToast(entity.getMsg(),1);
                   }
                break;
            case 3:  //删除
                    stopLoading(false);
                UploadInfoEntity entity2= GsonUtil.BeanFormToJson(result , UploadInfoEntity.class);
                if(entity2.getResultState().equals("1")){  //成功
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("isFull",true);  //信息完整度更新
                    Intent intent =new Intent();
                    intent.putExtras(bundle);
                    setResult(124,intent);
                    finish();
                }else{
                    ToastUtils.showToast(entity2.getMsg(),1);
                }
                break;

        }
    }

    @Override
    public void backFail(IOException e, int requestCode) {
        stopLoading(false);
        // Only a failed load swaps the form for the no-network view; a failed save or delete just
        // stops loading and shows no message.
        if(requestCode==1){  //工作信息
            nested.setVisibility(View.GONE);
            re_not_network.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 填充数据
     */
    private void setViewData(WorkHositEntity.DataBean dataBean){
        // A null data or work object leaves the form as it is, and an empty value keeps whatever
        // its view already shows.
        if(dataBean!=null && dataBean.getWork()!=null){
            if(!TextUtils.isEmpty(dataBean.getWork().getName())){
                tv_comp_name.setText(dataBean.getWork().getName());
            }
            if(!TextUtils.isEmpty(dataBean.getWork().getPosition())){
                tv_job_name.setText(dataBean.getWork().getPosition());
            }
            if(!TextUtils.isEmpty(dataBean.getWork().getStartTime())){
                tv_start_time.setText(dataBean.getWork().getStartTime());
            }
            if(!TextUtils.isEmpty(dataBean.getWork().getEndTime())){
                tv_end_time.setText(dataBean.getWork().getEndTime());
            }
            if(!TextUtils.isEmpty(dataBean.getWork().getPositionExpectType())){
                tv_work_content.setText(dataBean.getWork().getPositionExpectType());
            }
        }
    }

}
