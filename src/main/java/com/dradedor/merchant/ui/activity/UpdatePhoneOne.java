/*
 * Changes the phone number bound to the account on one screen. Tapping tvGetma validates the
 * number and asks GetSMSPresenter for a verification code. Tapping next validates the number and
 * the code, then asks UpdatePhonePresenter to rebind the number. Both presenters reply through
 * getSms and updatePhone, which store the reply bean and post message 1 or 2 to one shared handler
 * that shows the result. A successful rebinding clears the stored user info and opens MainActivity
 * so the user logs in again.
 */
package com.dradedor.merchant.ui.activity;

import android.content.Intent;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradedor.merchant.R;
import com.dradedor.merchant.presenter.GetSMSPresenter;
import com.dradedor.merchant.presenter.UpdatePhonePresenter;
import com.dradedor.merchant.presenter.bean.GetSMSBean;
import com.dradedor.merchant.presenter.bean.UpdatePhoneBean;
import com.dradedor.merchant.ui.view.CountDownTextView;
import com.dradedor.merchant.utils.Api;
import com.dradedor.merchant.utils.StatusBarUtil;
import com.dradedor.merchant.utils.WmcLog;

public class UpdatePhoneOne extends BaseActivity {

    @BindView(R.id.wmc_back)
    LinearLayout wmcBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comf)
    LinearLayout tvComf;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_ma)
    EditText tvMa;
    @BindView(R.id.tv_getma)
    CountDownTextView tvGetma;
    @BindView(R.id.bt_next)
    Button btNext;
    private GetSMSPresenter mGetSMSPresenter;
    private GetSMSBean mGetSMSBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, false);
        ButterKnife.bind(this);
        tvTitle.setText("更换手机号");
        StatusBarUtil.setViewTop(this, wmcBack, tvTitle);
        showSoftInput(tvPhone);

        // 2 * 60 * 1000 gives a countdown length of 120000 ms, two minutes, on tvGetma.
        tvGetma.setCountDownMillis(2 * 60 * 1000);
        tvGetma.setCountDownColor(R.color.tv_enable, R.color.tv_disable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone_one;
    }

    @Override
    protected void initView() {
        // Both presenters are created here rather than in onCreate, so onViewClicked depends on
        // initView having run first.
        mGetSMSPresenter = new GetSMSPresenter(this);
        mUpdatePhonePresenter = new UpdatePhonePresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.wmc_back, R.id.tv_getma, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wmc_back:
                onBackPressed();
                break;
            case R.id.tv_getma:
                // The empty check comes before the format check so each case gets its own toast.
                // For example, "" shows the empty-number message and sends no request.
                if (TextUtils.isEmpty(tvPhone.getText().toString())) {
                    Toast.makeText(this, "电话号码不能为空!", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    if (!isPhoneNumber(tvPhone.getText().toString())) {
                        Toast.makeText(this, "请输入正确的电话号码!", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                mGetSMSPresenter.getSms(tvPhone.getText().toString(), Api.getUserToken(this));
                break;
            case R.id.bt_next:

                // Checks run in this order: number empty, code empty, then number format, so an
                // empty code is reported before a malformed number. Only when all three pass is
                // the update sent with the number, code and token.
                if (TextUtils.isEmpty(tvPhone.getText().toString())) {
                    Toast.makeText(this, "电话号码不能为空!", Toast.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(tvMa.getText().toString())) {
                    Toast.makeText(this, "验证码不能为空!", Toast.LENGTH_LONG).show();
                    return;
                }

                if (!isPhoneNumber(tvPhone.getText().toString())) {
                    Toast.makeText(this, "请输入正确的电话号码!", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    mUpdatePhonePresenter.updatePhone(tvPhone.getText().toString(), tvMa.getText().toString(), Api.getUserToken(this));
                }
                break;
            default:
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An empty message carries arg1 0, so message 2 logs "xx==02".
            WmcLog.WMCLog("xx==" + msg.arg1 + msg.what);
            switch (msg.what) {
                case 1:
                    Toast.makeText(UpdatePhoneOne.this, mGetSMSBean.getMsg(), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // Code 0 is the only result treated as success. Any other code shows the
                    // bean's message and leaves the user on this screen.
                    if (mUpdatePhoneBean.getCode() == 0) {
                        Api.clearUserInfo(UpdatePhoneOne.this);
                        Intent intent = new Intent(UpdatePhoneOne.this, MainActivity.class);
                        startActivity(intent);
                        Toast.makeText(UpdatePhoneOne.this, "手机绑定已更改请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(UpdatePhoneOne.this, mUpdatePhoneBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
            }
        }
    };
    private UpdatePhonePresenter mUpdatePhonePresenter;
    private UpdatePhoneBean mUpdatePhoneBean;

    public void getSms(Object object) {
        // The bean is stored before posting so that case 1 in the handler reads this reply. The
        // log after posting reads the same field.
        mGetSMSBean = (GetSMSBean) object;
        handler.sendEmptyMessage(1);
        WmcLog.WMCLog("sms==" + mGetSMSBean.getMsg());
    }

    public void updatePhone(Object o) {
        // Message 2 makes the handler read mUpdatePhoneBean, so that field must be set before the
        // post.
        mUpdatePhoneBean = (UpdatePhoneBean) o;
        handler.sendEmptyMessage(2);
    }
}
