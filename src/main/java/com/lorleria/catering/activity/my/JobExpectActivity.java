/*
 * Lets the user edit a job expectation made of positions, work city and monthly salary, then saves
 * it and passes the chosen positions back to the caller. Starting values arrive as intent extras;
 * the city list loads under tag 1 and the save goes out under tag 2, both answered in backData or
 * backFail. Positions are picked in JobTypeActivity and come back through onActivityResult, while
 * city and salary use option pickers that write straight into their text views. Saving reads those
 * two text views together with positionSon and positionJson, and on success returns the positions
 * with result code 0x7b.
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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.login.entity.CityBeanEntity;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.base.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 描述:期望职位
 */
public class JobExpectActivity extends BaseActivity implements BaseModel.BackDataLisener<String>{
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;//标题

    @BindView(R.id.tv_city_name)
    TextView tv_city_name;//城市
    @BindView(R.id.tv_zhiwei)
    TextView tv_zhiwei;//职位名称
    @BindView(R.id.tv_pay)
    TextView tv_pay;//期望薪资
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;//无网络提示
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;

    /**
     * Read only in initData to fill the text views; saving reads the text views instead.
     */
    private String cityName;
    private String salary;
    private MyModel model;
    /**
     * Stays empty until a tag 1 reply succeeds; the city picker indexes into it.
     */
    private List<CityBeanEntity.DataBean.ListMapBean> cityList = new ArrayList<>();
    /**
     * Passed to JobTypeActivity and sent with the save without being parsed here; it is replaced
     * only when JobTypeActivity returns with isFull.
     */
    private String positionJson;
    /**
     * Position names as a comma-separated list; initData shows them with "、" but keeps the
     * commas here.
     */
    private String positionSon;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_job_expect;
    }

    @Override
    protected void initView() {
        model = new MyModel(this);
        setImmerseLayout(titleBar.layout_title, true);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        setLoadLayout(re_parent);
        // The title bar's second right button acts as Save; its clicks arrive as btn_title_right2.
        titleBar.setRightTxt("保存");
        titleBar.setTitleRigthColor(Color.parseColor("#000000"));
        positionJson = getIntent().getStringExtra("positionJson");
        positionSon = getIntent().getStringExtra("positionSon");
        cityName = getIntent().getStringExtra("cityName");
        salary = getIntent().getStringExtra("salary");
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(positionSon)){
            String position = positionSon;
            if (position.indexOf(",") >= 0){
                // Only the displayed text uses "、"; positionSon keeps the commas for saving.
                position =  position.replaceAll(",","、");
            }
            tv_zhiwei.setText(position);
        }
        if (!TextUtils.isEmpty(cityName)){
            tv_city_name.setText(cityName);
        }
        if (!TextUtils.isEmpty(salary)){
            tv_pay.setText(salary);
        }
        startLoading(true);
        // The fields are filled first so they show while the city list loads under tag 1 behind
        // the overlay.
        model.getCityList(1);
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
    }

    @OnClick({R.id.re_job,R.id.re_city,R.id.re_pay,R.id.btn_title_left,R.id.btn_title_right2,R.id.ll_refresh})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2:
                // Save taps are ignored while isLoad is true.
                if (isLoad)return;
                getInputValue();
                break;
            case R.id.re_job:
                if (FastDoubleClick.isClickAllowed()){
                    Bundle bundle=new Bundle();
                    bundle.putString("positionJson",positionJson);
                    // Request code 0x7a; onActivityResult also expects result code 0x7a back.
                    mystartActivityForResult(JobTypeActivity.class,bundle,0x7a);
                }
                break;
            case R.id.re_city:
                ShowCity();
                break;
            case R.id.re_pay:
                ShowPay();
                break;
            case R.id.ll_refresh:
                // Retry reloads only the city list; the values already on screen stay in place.
                startLoading(true);
                model.getCityList(1);
                break;
        }
    }

    private void ShowCity() {
        String money = tv_city_name.getText().toString().trim();
        // Preselects the city whose name matches the current text; if several match the last one
        // wins, and with no match or empty text the first entry is preselected.
        int pos = 0;
        for (int i = 0; i < cityList.size(); i++) {
            if (!TextUtils.isEmpty(money) && money.equals(cityList.get(i).getCity())) {
                pos = i;
            }
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is a position in cityList, and only that entry's city name is kept.
                String text = cityList.get(options1).getCity();
                tv_city_name.setText(text);
            }
        }).setSelectOptions(pos)
                .setTitleText("选择期望城市")
                .setCancelColor(Color.parseColor("#000000"))
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000")).setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView(root_view)
                .build();
        pvCustomOptions.setPicker(cityList);
        pvCustomOptions.show();
    }

    private void ShowPay() {
        // Salary choices come from the expected_monthly_salary string array, and the current text
        // preselects the matching entry the same way ShowCity does.
        final List cityarray = Arrays.asList(getResources().getStringArray(R.array.expected_monthly_salary));
        String money = tv_pay.getText().toString().trim();
        int pos = 0;
        for (int i = 0; i < cityarray.size(); i++) {
            if (!TextUtils.isEmpty(money) && money.equals(cityarray.get(i))) {
                pos = i;
            }
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = (String) cityarray.get(options1);
                tv_pay.setText(text);
            }
        }).setSelectOptions(pos)
                .setCancelColor(Color.parseColor("#000000"))
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))
                .setTitleText("选择期望薪资")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView(root_view)
                .build();
        pvCustomOptions.setPicker(cityarray);
        pvCustomOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 0x7a:
                // The request code and the result code both have to be 0x7a, data has to be
                // present and isFull true; otherwise the current positions are kept.
                if (resultCode == 0x7a){
                    if (data != null){
                        boolean isFull = data.getBooleanExtra("isFull",false);
                        if (isFull){
                            positionSon = data.getStringExtra("positionSon");
                            positionJson = data.getStringExtra("positionJson");
                            // E.g. "厨师,帮厨" shows as "厨师、帮厨".
                            String position = TextUtils.isEmpty(data.getStringExtra("positionSon")) ? "":data.getStringExtra("positionSon");
                            if (position.indexOf(",") >= 0){
                                position = position.replace(",","、");
                            }
                            tv_zhiwei.setText(position);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void backData(String t,int Tag) {
        // A reply means the network worked, so the no-network panel is hidden and the form shown
        // again.
        re_not_network.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
        switch (Tag){
            case 1:
                stopLoading(false);
                CityBeanEntity cityEntity=GsonUtil.BeanFormToJson(t,CityBeanEntity.class);
                if (cityEntity.getResultState().equals("1")) {
                    // Clearing before adding keeps a retried load from duplicating cities; on
                    // failure the earlier list is kept.
                    cityList.clear();
                    cityList.addAll(cityEntity.getData().getListMap());
                } else {
                    ToastUtils.showToast(cityEntity.getMsg(), 1);
                }

                break;
            case 2:
                stopLoading(false);
                UploadInfoEntity entity = GsonUtil.BeanFormToJson(t,UploadInfoEntity.class);
                if (entity.getResultState().equals("1")){
                    // On a successful save the caller receives result code 0x7b with isFull true
                    // and the current positionJson and positionSon.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFull",true);
                    bundle.putString("positionJson",positionJson);
                    bundle.putString("positionSon",positionSon);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(0x7b,intent);
                    finish();
                }else {
                    ToastUtils.showToast(entity.getMsg(),1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e,int id) {
        stopLoading(false);
        // Only a failed city load (id 1) swaps the form for the no-network panel; a failed save
        // just ends the loading overlay with no message and leaves the form as it was.
        if (id == 1){
            re_not_network.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        }
    }

    private void getInputValue(){
        String city_name = tv_city_name.getText().toString().trim();
        String pay = tv_pay.getText().toString().trim();
        // Checks run in the order position, city, salary, and the first empty one stops the save
        // with its own toast; positions need both positionSon and positionJson.
        if (TextUtils.isEmpty(positionSon) || TextUtils.isEmpty(positionJson)){
            ToastUtils.showToast("期望职位必选",1);
            return;
        }
        if (TextUtils.isEmpty(city_name)){
            ToastUtils.showToast("工作城市必选",1);
            return;
        }
        if (TextUtils.isEmpty(pay)){
            ToastUtils.showToast("期望薪资必选",1);
            return;
        }
        // The request body carries positionJson, positionSon, workCity and salary, and is sent as
        // tag 2.
        HashMap<String,String> map = new HashMap<>();
        map.put("positionJson",positionJson);
        map.put("positionSon",positionSon);
        map.put("workCity",city_name);
        map.put("salary",pay);
        startLoading(true);
        model.modifyJianLi(2,map);
    }
}
