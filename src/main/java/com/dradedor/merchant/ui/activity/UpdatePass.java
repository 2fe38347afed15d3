/*
 * Lets a signed-in user change the login password. onCreate sets up the title bar and opens the
 * keyboard on the old-password field. onViewClicked either leaves the screen or, once all three
 * fields are filled, passes the user token and the three entries to SetPassPresenter. The
 * presenter answers through setPass, which stores the reply bean and posts a message to
 * updatePassHandler, and the handler closes the screen and shows the bean's message.
 */
package com.dradedor.merchant.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradedor.merchant.R;
import com.dradedor.merchant.presenter.SetPassPresenter;
import com.dradedor.merchant.presenter.bean.UpdatePassBean;
import com.dradedor.merchant.utils.Api;
import com.dradedor.merchant.utils.StatusBarUtil;

public class UpdatePass extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wmc_back)
    LinearLayout wmcBack;
    @BindView(R.id.tv_comf)
    LinearLayout tvComf;
    @BindView(R.id.tv_newpass1)
    EditText tvNewpass1;
    @BindView(R.id.tv_newpass2)
    EditText tvNewpass2;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.tv_oldpass)
    EditText tvOldpass;
    private SetPassPresenter mSetPassPresenter;
    private UpdatePassBean mUpdatePassBean;

    /**
     * This handler is built with no explicit Looper, so handleMessage runs on the activity's
     * thread whichever thread setPass is called from. The message code is never read, and every
     * reply, success or failure, closes the screen.
     */
    private Handler updatePassHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            onBackPressed();
            Toast.makeText(UpdatePass.this, mUpdatePassBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,false);
        tvTitle.setText("登录密码修改");
        StatusBarUtil.setViewTop(this,wmcBack,tvTitle);
        mSetPassPresenter = new SetPassPresenter(this);
        showSoftInput(tvOldpass);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pass;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.wmc_back, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wmc_back:
                onBackPressed();
                break;
            case R.id.bt_ok:
                // Only emptiness is checked here, and both new entries go to the presenter
                // unchanged. For example, old "a", new "b" and confirm "" stops at the toast and
                // sends nothing.
                if (TextUtils.isEmpty(tvOldpass.getText().toString())||
                        TextUtils.isEmpty(tvNewpass1.getText().toString())||
                        TextUtils.isEmpty(tvNewpass2.getText().toString())){
                    Toast.makeText(this,"输入的新旧密码都不能为空",Toast.LENGTH_LONG).show();
                    return;
                }

                mSetPassPresenter.setPass(Api.getUserToken(this), tvOldpass.getText().toString(),tvNewpass1.getText().toString(),tvNewpass2.getText().toString(),UpdatePassBean.class);
                break;
            default:
        }
    }

    public void setPass(Object object) {
        // The bean is stored before the message is posted because the handler reads this field,
        // not the message.
        mUpdatePassBean = (UpdatePassBean) object;
        updatePassHandler.sendEmptyMessage(1);
    }
}
