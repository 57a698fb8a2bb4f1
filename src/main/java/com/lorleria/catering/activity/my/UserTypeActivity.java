/*
 * Shows whether the user is a job seeker ("member") or a recruiter ("company"), using the role
 * stored under "userType" in SharedPreferences, and lets them switch to the other role. After the
 * user confirms in a dialog, MyModel.modifyUserType is called with request code 1 to become
 * "company" or 2 to become "member". backData handles the reply under the same code. On success it
 * stores the new role and opens MainActivity after a short delay; otherwise it toasts the server
 * message. A network failure is toasted as well.
 */
package com.lorleria.catering.activity.my;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.MainActivity;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.ConfrimDialog;
import com.lorleria.catering.dialog.OnDialogclickLisener;

import java.io.IOException;

/**
 * 功能：切换身份
 */
public class UserTypeActivity extends BaseActivity implements BaseModel.BackDataLisener<String>{


    /**
     * UserTypeActivity_ViewBinding fills these fields; re_parent is also passed to setLoadLayout
     * as the loading area.
     */
    ImageView img_user_type;
    TextView tv_user_type_name;
    TextView tv_type_button;
    TextView tv_back;
    RelativeLayout re_parent;


    private MyModel model;
    /**
     * Read once in initView and acted on only when it equals "member" or "company". Any other
     * value, including the "" default, leaves the labels at their layout defaults, and the switch
     * button then does nothing.
     */
    private String userType;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_user_type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        model=new MyModel(this);
        setImmerseLayout(true);
        setLoadLayout(re_parent);

        userType= (String) SharedPreferencesUtils.getParam("userType","");
        if(userType.equals("member")){
            tv_user_type_name.setText("您当前的身份是“求职者”");
            tv_type_button.setText("切换为“招聘者”身份");
            img_user_type.setImageResource(R.drawable.my_qiuzhi_user);

        }else if(userType.equals("company")){
            tv_user_type_name.setText("您当前的身份是“招聘者”");
            tv_type_button.setText("切换为“求职者”身份");
            img_user_type.setImageResource(R.drawable.my_boss_type);
        }
    }

    @Override
    protected void addListener() {
        // Sends MyModel replies to backData and backFail; model is created in initView, so
        // initView must run before this.
        model.setBackDataLisener(this);
    }

    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_type_button:
                if(userType.equals("member")){  //求职者  ->招聘者
                    // The dialog opens only when FastDoubleClick.isClickAllowed() returns true.
                    if (!FastDoubleClick.isClickAllowed())
                        return;
                    ConfrimDialog.show(this, "是否切换身份", new OnDialogclickLisener() {
                        @Override
                        public void OnClickConfrim() {
                            startLoading(true);
                            // Request code 1 pairs this call with case 1 in backData, which stores
                            // "company" on success.
                            model.modifyUserType(1,"company");
                        }
                        @Override
                        public void OnClickCancel() {

                        }
                    });
                }else if(userType.equals("company")){  //招聘者  ->求职者
                    if (!FastDoubleClick.isClickAllowed())
                        return;
                    ConfrimDialog.show(this, "是否切换身份", new OnDialogclickLisener() {
                        @Override
                        public void OnClickConfrim() {
                            startLoading(true);
                            // Request code 2 pairs this call with case 2 in backData, which stores
                            // "member" on success.
                            model.modifyUserType(2,"member");
                        }
                        @Override
                        public void OnClickCancel() {

                        }
                    });
                }

                break;

        }
    }

    @Override
    public void backData(String result, int requestCode) {
        // The two cases differ only in the role written back. The preference changes only after
        // the server reports ResultState "1", so a rejected switch keeps the old role.
        switch (requestCode){
            case 1:
                stopLoading(false);
               UploadInfoEntity entity= GsonUtil.BeanFormToJson(result , UploadInfoEntity.class);
               if(entity.getResultState().equals("1")){  //成功 跳转到主页
                   SharedPreferencesUtils.setParam("userType","company");
                   // Handler() binds to the calling thread's looper. MainActivity is started and
                   // this screen is finished 100 ms after the preference has been written.
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           mystartActivity(MainActivity.class);
                           finish();
                       }
                   },100);
               }else{
                   ToastUtils.showToast(entity.getMsg(),1);
               }
                break;
            case 2:
                stopLoading(false);
                UploadInfoEntity entity2= GsonUtil.BeanFormToJson(result , UploadInfoEntity.class);
                if(entity2.getResultState().equals("1")){  //成功 跳转到主页
                    SharedPreferencesUtils.setParam("userType","member");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mystartActivity(MainActivity.class);
                            finish();
                        }
                    },100);
                }else{
                    ToastUtils.showToast(entity2.getMsg(),1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int requestCode) {
        // Every failure, whatever request caused it, ends the loading state and shows the same
        // network message; the stored role stays unchanged.
        stopLoading(false);
        ToastUtils.showToast("网络异常",1);
    }
}
