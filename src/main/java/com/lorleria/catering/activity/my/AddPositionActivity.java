/*
 * Edits an employer's job posting, or creates one when no "id" extra is given. On start, the
 * activity asks MyModel for the job-type tree and, in edit mode, for the stored posting; both
 * answers return through backData, keyed by the request code passed in the call. Fields are filled
 * in through child editors that return via onActivityResult, or through wheel pickers. Saving
 * checks every field, builds a parameter map from the views and from location fields held on the
 * activity, and sends it with request code 2. The request codes in use are 1 (load), 2 (save), 4
 * (types), 5 (close) and 6 (reopen).
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.map.LoctionActivity;
import com.lorleria.catering.activity.my.entity.BossZhiWeiInfoEntity;
import com.lorleria.catering.activity.my.entity.ZhiWeiTypeEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.adapter.ShowTagAdapter;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.ConfrimDialog;
import com.lorleria.catering.dialog.OnDialogclickLisener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

/**
 * The activity acts as the model's callback. backData receives the raw JSON string plus the
 * request code of the call that produced it, and backFail receives transport errors for any call.
 */
public class AddPositionActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tv_position_name)
    TextView tv_position_name;
    @BindView(R.id.tv_position_type)
    TextView tv_position_type;
    @BindView(R.id.tv_addr_name)
    TextView tv_addr_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_xinzhi)
    TextView tv_xinzhi;
    @BindView(R.id.tv_zhaoping)
    TextView tv_zhaoping;
    @BindView(R.id.tv_jinyan)
    TextView tv_jinyan;
    @BindView(R.id.tv_xueli)
    TextView tv_xueli;
    @BindView(R.id.tv_miaoshu)
    TextView tv_miaoshu;
    @BindView(R.id.tv_shangjia)
    TextView tv_shangjia;
    @BindView(R.id.root_view)
    RelativeLayout root_view;

    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    @BindView(R.id.tf_tag)
    TagFlowLayout tf_tag;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;

    @BindView(R.id.re_shenhe_parent)
    RelativeLayout re_shenhe_parent;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.tv_shenhe)
    TextView tv_shenhe;

    /**
     * Shares tagList by reference, so changing tagList and then calling notifyDataChanged is
     * enough to redraw the welfare tags.
     */
    private ShowTagAdapter adapter;
    /**
     * Welfare tags currently chosen. They are loaded from the posting, replaced by the tag
     * editor's result, and joined with commas on save.
     */
    private List<String> tagList = new ArrayList<>();
    private MyModel model;
    private String id;
    /**
     * Record which of the two start-up responses (posting info and type list) have arrived, so the
     * loading state is cleared once the needed set is complete. Both are reset to false when that
     * happens.
     */
    private boolean isLoadInfo, isLoadzhiwei;
    /**
     * Description as loaded from the server. On save it is compared with the current text to
     * decide whether re-review must be confirmed.
     */
    private String jobIntro;

    /**
     * Location values come either from the map picker result or from the loaded posting, and are
     * sent on save as they are, not read back from the views.
     */
    private String lat, lon;
    private String province, city, area;
    private String addrs;

    /**
     * Audit state of the loaded posting. It stays 0 for a new posting, and on save it decides
     * whether selectType=update is added when the description is unchanged.
     */
    private int auditState;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_add_position;
    }

    @Override
    protected void initView() {
        // The model is built with this activity and reports back through the listener registered
        // in addListener. Requests go out only from initData onward.
        model = new MyModel(this);
        setImmerseLayout(titleBar.layout_title, false);
        // A null or empty id means create mode. Later branches test it with TextUtils.isEmpty,
        // which treats both cases the same way.
        id = getIntent().getStringExtra("id");
        setLoadLayout(re_parent);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        titleBar.setRightTxt("保存");
        titleBar.setTitleRigthColor(Color.parseColor("#ffffff"));
        adapter = new ShowTagAdapter(this, R.layout.attract_info_tag_layout, tagList);
        tf_tag.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Type list and posting info are requested together. The loading state is cleared in
        // backData only after the required responses have come in.
        startLoading(true);
        model.getZhiWeiTypeList(4);
        if (!TextUtils.isEmpty(id)) {
            model.getBossZhiWeiInfo(1, id);
        }
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
    }

    @Override
    protected void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2:
                //保存
                if (isLoad) {
                    return;
                }
                // getInputValue checks the fields and, if they all pass, either sends the save
                // request or asks for confirmation first.
                getInputValue();
                break;
            case R.id.tv_zhixun:
                // Opens the consultation list for this posting. In create mode the id put into the
                // bundle is null.
                Bundle bundle3 = new Bundle();
                bundle3.putString("id", id);
                mystartActivity(ConsultListActivity.class, bundle3);
                break;
            case R.id.re_position_name:
                String positionname = tv_position_name.getText().toString();
                Bundle bundle = new Bundle();
                // The numeric "type" tells EditTextActivity which field it edits (8 name, 9 phone,
                // 10 headcount). The request code used here (108) must match the result code
                // checked in onActivityResult.
                bundle.putInt("type", 8);
                if (!TextUtils.isEmpty(positionname)) {
                    bundle.putString("content", positionname);
                }
                // The editor opens only when isClickAllowed returns true. The same rule applies
                // to the other launches guarded this way.
                if (FastDoubleClick.isClickAllowed())
                    mystartActivityForResult(EditTextActivity.class, bundle, 108);
                break;
            //工作地址定位
            case R.id.re_location:
                if (FastDoubleClick.isClickAllowed()) {
                    Bundle bundle1 = new Bundle();
                    // Passes the current coordinates so the map can open at the known location.
                    // They are null until a location is picked or loaded.
                    bundle1.putString("lat", lat);
                    bundle1.putString("lon", lon);
                    mystartActivityForResult(LoctionActivity.class, bundle1, 180);
                }
                break;
            case R.id.re_phone:
                String phone = tv_phone.getText().toString();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 9);
                if (!TextUtils.isEmpty(phone)) {
                    bundle2.putString("content", phone);
                }
                if (FastDoubleClick.isClickAllowed())
                    mystartActivityForResult(EditTextActivity.class, bundle2, 109);
                break;
            case R.id.re_position_type:
                //职位类型选择
                ShowPosition();
                break;

            case R.id.re_xinzhi:
                //选择薪资范围
                ShowXinZhi();
                break;
            case R.id.re_zhaoping:
                // 招聘人数
                String zhaoping = tv_zhaoping.getText().toString();
                Bundle bundle4 = new Bundle();
                bundle4.putInt("type", 10);
                if (!TextUtils.isEmpty(zhaoping)) {
                    bundle4.putString("content", zhaoping);
                }
                if (FastDoubleClick.isClickAllowed())
                    mystartActivityForResult(EditTextActivity.class, bundle4, 110);
                break;
            case R.id.re_jinyan:
                //经验要求
                ShowJinYan();
                break;
            case R.id.re_xueli:
                //最低学历
                ShowXueLi();
                break;
            case R.id.re_jianjie:
                //职位简介
                String miaoshu = tv_miaoshu.getText().toString();
                Bundle bundle6 = new Bundle();
                bundle6.putInt("type", 3);
                if (!TextUtils.isEmpty(miaoshu)) {
                    bundle6.putString("content", miaoshu);
                }
                if (FastDoubleClick.isClickAllowed())
                    mystartActivityForResult(MultiTextActivity.class, bundle6, 203);
                break;
            case R.id.re_fuli:
                //公司福利
                if (FastDoubleClick.isClickAllowed()) {
                    Bundle bundle7 = new Bundle();
                    bundle7.putInt("type", 2);
                    // The cast relies on tagList having been created as an ArrayList. It hands the
                    // current selection to the editor so it can be changed and returned under code
                    // 121.
                    bundle7.putStringArrayList("array", (ArrayList<String>) tagList);
                    mystartActivityForResult(IndustryTypeActivity.class, bundle7, 121);
                }
                break;
            case R.id.tv_shangjia:
                //开启或关闭职位
                String manager = tv_shangjia.getText().toString();
                // The button text holds the action offered. "开启" reopens at once with code 6 and
                // status "1", while "关闭" asks for confirmation and then sends code 5 with status
                // "0". Any other text does nothing.
                if (manager.equals("开启")) {
                    startLoading(true);
                    model.modifyZhiWeiStatus(6, id, "1");

                } else if (manager.equals("关闭")) {
                    //关闭
                    ConfrimDialog.show(this, "是否确认关闭该职位", new OnDialogclickLisener() {
                        @Override
                        public void OnClickConfrim() {
                            startLoading(true);
                            model.modifyZhiWeiStatus(5, id, "0");
                        }

                        @Override
                        public void OnClickCancel() {

                        }
                    });
                }


                break;
            case R.id.ll_refresh:
                startLoading(true);
                // Retry after a network failure re-sends the start-up requests. The code-3
                // response has no case in backData, so apart from hiding the no-network layout it
                // is ignored.
                model.getSytemCode(3, "positionConsult");
                model.getZhiWeiTypeList(4);
                if (!TextUtils.isEmpty(id)) {
                    model.getBossZhiWeiInfo(1, id);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs the request code and the result code to match (for example 108/108). A
        // cancelled or mismatched result leaves the views unchanged.
        if (requestCode == 108 && resultCode == 108) {
            if (data != null) {
                String success = data.getStringExtra("success");
                tv_position_name.setText(success);
            }
        } else if (requestCode == 180 && resultCode == 180) {
            //地图选址回传的位置
            if (data != null) {
                lat = data.getStringExtra("lat");
                // The map screen returns longitude under "lng", while the key sent to it and the
                // save parameter use "lon".
                lon = data.getStringExtra("lng");
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                area = data.getStringExtra("area");
                addrs = data.getStringExtra("address");
                tv_addr_name.setText(addrs);

            }

        } else if (requestCode == 109 && resultCode == 109) {
            if (data != null) {
                String success = data.getStringExtra("success");
                tv_phone.setText(success);
            }
        } else if (requestCode == 110 && resultCode == 110) {
            if (data != null) {
                String success = data.getStringExtra("success");
                tv_zhaoping.setText(success);
            }
        } else if (requestCode == 203 && resultCode == 203) {
            // 简介
            if (data != null) {
                String success = data.getStringExtra("success");
                tv_miaoshu.setText(success);
            }
        } else if (requestCode == 121 && resultCode == 121) {
            //公司福利
            if (data != null) {
                List<String> list = data.getStringArrayListExtra("array");
                // The returned tags (the whole selection) replace the current list. Nothing is
                // done if data is null.
                tagList.clear();
                tagList.addAll(list);
                adapter.notifyDataChanged();
            }
        }
    }

    /**
     * Top-level job types as delivered by the type-list response (code 4), used as the first wheel
     * of the type picker.
     */
    private List<ZhiWeiTypeEntity.DataBean> oneList = new ArrayList<>();
    /**
     * Children of each top-level type, at the same index as in oneList. The two-level picker
     * depends on this alignment.
     */
    private List<List<ZhiWeiTypeEntity.DataBean>> twoList = new ArrayList<>();
    //职位类型
    private void ShowPosition() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1DataBeans, int option2, int options3, View v) {
                // option1 indexes oneList, and option2 indexes the child list at the same
                // position. With oneList [A, B] and twoList [[a1, a2], [b1]], choosing (1, 0)
                // shows "B-b1".
                String positions1 = oneList.get(options1DataBeans).getName();
                String positions2 = twoList.get(options1DataBeans).get(option2).getName();
                tv_position_type.setText(positions1 + "-" + positions2);
            }
        }).setTitleText("选择职位类型")//标题文字
                .setCancelColor(Color.parseColor("#000000"))//取消按钮文字颜色
                .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#000000"))//确定按钮文字颜色
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setContentTextSize(18)//滚轮文字大小
                .setDecorView(root_view)
                .build();
        pickerView.setPicker(oneList, twoList);//二级选择器
        pickerView.show();
    }
    //薪资范围
    private void ShowXinZhi() {
        List<String> cityarray = Arrays.asList(getResources().getStringArray(R.array.expected_monthly_salary));//获取string.xml中以string-array形式定义的列表
        String value = tv_xinzhi.getText().toString().trim();
        // Preselects the row whose text equals the current value. If the field is empty or the
        // value is not in the array, row 0 is preselected. If an entry appears twice, the later
        // index wins, because the loop keeps overwriting select.
        int select = 0;
        for (int i = 0; i < cityarray.size(); i++) {
            if (!TextUtils.isEmpty(value) && value.equals(cityarray.get(i))) {
                select = i;
            }
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            //当滑轮确定的时候会调用onOptionsSelect方法，option1、option2、option3代表的是行数，而不是具体的数值
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // 行数--》具体的值
                String text = cityarray.get(option1);//获取item值
                tv_xinzhi.setText(text);
            }
        }).setSelectOptions(select)// 默认选中当前值
                .setTitleText("选择薪资范围")//标题文字
                .setCancelColor(Color.parseColor("#000000"))//取消按钮文字颜色
                .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#000000"))//确定按钮文字颜色
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setContentTextSize(18)//滚轮文字大小
                .setDecorView(root_view)
                .build();
        pickerView.setPicker(cityarray);
        pickerView.show();
    }
    // 经验要求
    private void ShowJinYan() {
        List<String> cityarray = Arrays.asList(getResources().getStringArray(R.array.working_years));//获取string.xml中以string-array形式定义的列表
        // Preselection works the same way as for salary, here matched against the working_years
        // array.
        String value = tv_jinyan.getText().toString().trim();
        int select = 0;
        for (int i = 0; i < cityarray.size(); i++) {
            if (!TextUtils.isEmpty(value) && value.equals(cityarray.get(i))) {
                select = i;
            }
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            //当滑轮确定的时候会调用onOptionsSelect方法，option1、option2、option3代表的是行数，而不是具体的数值
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // 行数--》具体的值
                String text = cityarray.get(option1);//获取item值
                tv_jinyan.setText(text);
            }
        }).setSelectOptions(select)// 默认选中当前值
                .setTitleText("选择经验要求")//标题文字
                .setCancelColor(Color.parseColor("#000000"))//取消按钮文字颜色
                .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#000000"))//确定按钮文字颜色
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setContentTextSize(18)//滚轮文字大小
                .setDecorView(root_view)
                .build();
        pickerView.setPicker(cityarray);
        pickerView.show();
    }
    // 最低学历
    private void ShowXueLi() {
        List<String> cityarray = Arrays.asList(getResources().getStringArray(R.array.educational_requirements));//获取string.xml中以string-array形式定义的列表
        // Preselection works the same way as for salary, here matched against the
        // educational_requirements array.
        String value = tv_xueli.getText().toString().trim();
        int select = 0;
        for (int i = 0; i < cityarray.size(); i++) {
            if (!TextUtils.isEmpty(value) && value.equals(cityarray.get(i))) {
                select = i;
            }
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            //当滑轮确定的时候会调用onOptionsSelect方法，option1、option2、option3代表的是行数，而不是具体的数值
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // 行数--》具体的值
                String text = cityarray.get(option1);//获取item值
                tv_xueli.setText(text);
            }
        }).setSelectOptions(select)// 默认选中当前值
                .setTitleText("选择学历要求")//标题文字
                .setCancelColor(Color.parseColor("#000000"))//取消按钮文字颜色
                .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#000000"))//确定按钮文字颜色
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setContentTextSize(18)//滚轮文字大小
                .setDecorView(root_view)
                .build();
        pickerView.setPicker(cityarray);
        pickerView.show();
    }

    @Override
    public void backData(String data, int requestCode) {
        // Any response that reaches this callback means the network worked, so the failure layout
        // is hidden before the switch runs.
        re_not_network.setVisibility(View.GONE);
        switch (requestCode) {
            case 1:
                Log.v("map", "返回的数据=" + data);
                // If the type list (code 4) has already arrived, loading ends here. Otherwise it
                // ends when code 4 arrives, since both callbacks set their own flag and test the
                // pair.
                isLoadInfo = true;
                if (isLoadInfo && isLoadzhiwei) {
                    stopLoading(false);
                    isLoadInfo = false;
                    isLoadzhiwei = false;
                }
                // A resultState of "1" means success. Any other value shows the server message in
                // a toast and leaves the views untouched.
                BossZhiWeiInfoEntity infoEntity = GsonUtil.BeanFormToJson(data, BossZhiWeiInfoEntity.class);
                if (infoEntity.getResultState().equals("1")) {
                    // A successful response without data leaves the form empty. Loading has
                    // already been handled above, so returning here does not leave the spinner
                    // running.
                    if (infoEntity.getData() == null) {
                        return;
                    }
                    setViewData(infoEntity.getData().getCp());
                } else {
                    ToastUtils.showToast(infoEntity.getMsg(), 1);
                }
                break;
            case 2:
                Log.v("map", "修改职位====" + data);
                stopLoading(false);
                UploadInfoEntity addZhiWeiEntity2 = GsonUtil.BeanFormToJson(data, UploadInfoEntity.class);
                if (addZhiWeiEntity2.getResultState().equals("1")) {
                    ToastUtils.showToast("修改成功", 1);
                    finish();
                } else {
                    ToastUtils.showToast(addZhiWeiEntity2.getMsg(), 1);
                }
                break;
            case 4:
                isLoadzhiwei = true;
                // In edit mode the type list alone is not enough and loading also waits for the
                // info response. In create mode no info request was made, so loading ends on this
                // response.
                if (!TextUtils.isEmpty(id)) {
                    if (isLoadInfo && isLoadzhiwei) {
                        stopLoading(false);
                        isLoadInfo = false;
                        isLoadzhiwei = false;
                    }
                } else {
                    if (isLoadzhiwei) {
                        stopLoading(false);
                        isLoadInfo = false;
                        isLoadzhiwei = false;
                    }
                }
                ZhiWeiTypeEntity zhiWeiTypeEntity = GsonUtil.BeanFormToJson(data, ZhiWeiTypeEntity.class);
                if (zhiWeiTypeEntity.getResultState().equals("1")) {

                    // Entries are appended to oneList and twoList, not swapped in, and each parent
                    // gets a fresh list copied from its children, so the indexes of both lists
                    // stay aligned.
                    oneList.addAll(zhiWeiTypeEntity.getData());
                    for (int i = 0; i < zhiWeiTypeEntity.getData().size(); i++) {
                        List<ZhiWeiTypeEntity.DataBean> listbuffer = new ArrayList<>();
                        for (int a = 0; a < zhiWeiTypeEntity.getData().get(i).getChildrens().size(); a++) {
                            listbuffer.add(zhiWeiTypeEntity.getData().get(i).getChildrens().get(a));
                        }
                        twoList.add(listbuffer);
                    }
                } else {
                    ToastUtils.showToast(zhiWeiTypeEntity.getMsg(), 1);
                }
                break;
            case 5:
                //关闭
                stopLoading(false);
                // The close (5) and reopen (6) responses both leave the screen on success. On
                // failure the activity stays open with the server message shown.
                UploadInfoEntity addZhiWeiEntity3 = GsonUtil.BeanFormToJson(data, UploadInfoEntity.class);
                if (addZhiWeiEntity3.getResultState().equals("1")) {
                    ToastUtils.showToast("关闭成功", 1);
                    finish();
                } else {
                    ToastUtils.showToast(addZhiWeiEntity3.getMsg(), 1);
                }
                break;
            case 6:
                //打开
                stopLoading(false);
                UploadInfoEntity addZhiWeiEntity4 = GsonUtil.BeanFormToJson(data, UploadInfoEntity.class);
                if (addZhiWeiEntity4.getResultState().equals("1")) {
                    ToastUtils.showToast("开启成功", 1);
                    finish();
                } else {
                    ToastUtils.showToast(addZhiWeiEntity4.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int requestCode) {
        // Any failed request ends loading and shows the no-network layout, whose refresh click
        // re-sends the start-up requests.
        Log.v("map", "修改职位异常=" + e);
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
    }

    private void setViewData(BossZhiWeiInfoEntity.DataBean.CpBean bean) {
        if (bean == null) {
            return;
        }
        // The values kept in fields are the ones needed at save time but not read back from the
        // views: the original description for change detection, and the location and region values
        // sent as they are.
        jobIntro = bean.getDescription();
        lat = bean.getLat();
        lon = bean.getLon();
        addrs = bean.getAddress();
        province = bean.getProvince();
        city = bean.getCity();
        area = bean.getArea();
        auditState = bean.getAuditState();
        int isSee = bean.getIsSee();
        // Audit state 2 (rejected) shows the reason banner and hides ll_parent. State 0 hides
        // both. State 1 shows ll_parent and sets the open/close text. Other values leave both
        // layouts as they were.
        if (bean.getAuditState() == 2) {
            //显示审核失败
            re_shenhe_parent.setVisibility(View.VISIBLE);
            String shenheta = TextUtils.isEmpty(bean.getAuditDescription()) ? "" : bean.getAuditDescription();
            tv_shenhe.setText("审核失败：" + shenheta);
            ll_parent.setVisibility(View.GONE);
        } else if (bean.getAuditState() == 0) {
            re_shenhe_parent.setVisibility(View.GONE);
            ll_parent.setVisibility(View.GONE);
        } else if (bean.getAuditState() == 1) {
            re_shenhe_parent.setVisibility(View.GONE);
            ll_parent.setVisibility(View.VISIBLE);
            //是否开启显示
            if(isSee ==1){
                tv_shangjia.setText("关闭");
            }else if(isSee ==0){
                tv_shangjia.setText("开启");
            }

        }
        String positionaname = TextUtils.isEmpty(bean.getName()) ? "" : bean.getName();
        tv_position_name.setText(positionaname);
        String positiontype = TextUtils.isEmpty(bean.getPositionView()) ? "" : bean.getPositionView();
        // After trimFirstAndLastChar with ',', only the first comma-separated segment is shown. A
        // trimmed value of "A,B" displays "A", and a value with no comma is shown whole.
        String trim = StringUtils.trimFirstAndLastChar(positiontype, ',');

        String positiontype2 = "";

        if (trim.indexOf(",") >= 0) {
            String[] split = trim.split(",");
            String positiontype1 = split[0];
            positiontype2 = positiontype1;
        } else {
            positiontype2 = trim;
        }

        tv_position_type.setText(positiontype2);
        String address = TextUtils.isEmpty(bean.getAddress()) ? "" : bean.getAddress();
        tv_addr_name.setText(address);

        String phone = TextUtils.isEmpty(bean.getLinkPhone()) ? "" : bean.getLinkPhone();
        tv_phone.setText(phone);

        String xinzhi = TextUtils.isEmpty(bean.getSalaryScope()) ? "" : bean.getSalaryScope();
        tv_xinzhi.setText(xinzhi);

        //招聘人数
        tv_zhaoping.setText(bean.getPersonNumber() + "");
        //经验
        String jinyan = TextUtils.isEmpty(bean.getExpRequire()) ? "" : bean.getExpRequire();
        tv_jinyan.setText(jinyan);
        //学历
        String xueli = TextUtils.isEmpty(bean.getEducation()) ? "" : bean.getEducation();
        tv_xueli.setText(xueli);
        // 职位描述
        String miaoshu = TextUtils.isEmpty(bean.getDescription()) ? "" : bean.getDescription();
        tv_miaoshu.setText(miaoshu);

        //福利
        String weal = TextUtils.isEmpty(bean.getWeal()) ? "" : bean.getWeal();
        // An empty welfare string leaves tagList as it is. Otherwise the trimmed string is split
        // on commas, so "a,b" becomes two tags and "a" becomes one.
        if (!TextUtils.isEmpty(weal)){
            String trim1 = StringUtils.trimFirstAndLastChar(weal, ',');
            String[] fulis = new String[0];
            if (trim1.indexOf(",")>=0){
                fulis= trim1.split(",");

            }else {
                fulis = new String[1];
                fulis[0]=trim1;
            }
            // Loaded tags replace the list in place instead of assigning a new list, because the
            // adapter holds this same list object.
            tagList.clear();
            tagList.addAll(Arrays.asList(fulis));
            adapter.notifyDataChanged();
        }

    }

    /**
     * 获取输入框信息
     */
    private void getInputValue() {
        // Every value is trimmed, so text made only of spaces counts as empty in the checks below.
        String positionname = tv_position_name.getText().toString().trim();
        String positiontype = tv_position_type.getText().toString().trim();
        String address = tv_addr_name.getText().toString().trim();
        String phone = tv_phone.getText().toString().trim();
        String xinzhi = tv_xinzhi.getText().toString().trim();
        String zhaoping = tv_zhaoping.getText().toString().trim();
        String jinyan = tv_jinyan.getText().toString().trim();
        String xueli = tv_xueli.getText().toString().trim();
        // 简介
        String miaoshu = tv_miaoshu.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure, so only one missing field is
        // reported at a time.
        if (TextUtils.isEmpty(positionname)) {
            ToastUtils.showToast("职位名称必填", 1);
            return;
        }
        if (TextUtils.isEmpty(positiontype)) {
            ToastUtils.showToast("职位类型必选", 1);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("工作地址必选", 1);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("联系电话必填", 1);
            return;
        }
        if (TextUtils.isEmpty(xinzhi)) {
            ToastUtils.showToast("薪资范围必选", 1);
            return;
        }
        if (TextUtils.isEmpty(zhaoping)) {
            ToastUtils.showToast("招聘人数必选", 1);
            return;
        }
        if (TextUtils.isEmpty(jinyan)) {
            ToastUtils.showToast("经验要求必选", 1);
            return;
        }
        if (TextUtils.isEmpty(xueli)) {
            ToastUtils.showToast("最低学历必选", 1);
            return;
        }
        // At least one welfare tag is required. This check runs before the description check.
        if(tagList.size()<=0){
            ToastUtils.showToast("公司福利至少选择一个", 1);
            return ;
        }
        if (TextUtils.isEmpty(miaoshu)) {
            ToastUtils.showToast("职位描述必填", 1);
            return;
        }

        HashMap<String, String> parment = new HashMap<>();

        // Joins the tags with commas and no trailing separator, so ["a", "b", "c"] becomes
        // "a,b,c", the same shape that setViewData splits on load.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < tagList.size(); i++) {
            if(i<tagList.size()-1){
                buffer.append(tagList.get(i)+",");
            }else {
                buffer.append(tagList.get(i));
            }
        }
        parment.put("name", positionname);
        // positionJson carries the position name, the same value as name.
        parment.put("positionJson", positionname);

        parment.put("positionView", positiontype);
        parment.put("province", province);
        parment.put("city", city);
        parment.put("area", area);

        // The address sent is the addrs field, set by the map result or the loaded posting, not
        // the trimmed text in tv_addr_name.
        parment.put("address", addrs);
        parment.put("lon", lon);
        parment.put("lat", lat);
        parment.put("linkPhone", phone);
        parment.put("salaryScope", xinzhi);
        parment.put("personNumber", zhaoping);
        parment.put("expRequire", jinyan);
        parment.put("education", xueli);
        parment.put("weal", buffer.toString());
        parment.put("description", miaoshu);
        // With an id the request edits that posting. Without one, the same request code 2 creates
        // a new posting, and its response is handled by the same backData case.
        if (!TextUtils.isEmpty(id)) {
            parment.put("id", id);

            // The description counts as unchanged only if a non-empty original was loaded and
            // equals the current text. An empty original always leads to the confirmation dialog.
            if (!TextUtils.isEmpty(jobIntro) && jobIntro.equals(miaoshu)) {
                // 修改
                if (auditState == 0||auditState==2) {
                    parment.put("selectType", "update");
                }
                startLoading(true);
                model.updateBossZhiWeiInfo(2, parment);
            } else {
                // 修改职位描述信息，重新审核
                ConfrimDialog.show(AddPositionActivity.this, "职位描述发生改变，将进行审核，是否确认提交", new OnDialogclickLisener() {
                    @Override
                    public void OnClickConfrim() {
                        // The parameter map captured here is the one built above. Confirming
                        // always adds selectType=update, whatever the audit state.
                        parment.put("selectType", "update");
                        startLoading(true);
                        model.updateBossZhiWeiInfo(2, parment);
                    }

                    @Override
                    public void OnClickCancel() {

                    }
                });

            }
        } else {
            // 新增
            startLoading(true);
            // A new posting is sent without an id and without selectType. On success, backData
            // case 2 shows "修改成功" and closes the screen.
            model.updateBossZhiWeiInfo(2, parment);
        }
    }


}
