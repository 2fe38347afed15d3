/*
 * Sign-in screen: a button click sends phone, password, device id and app version through
 * LoginPresenter, whose reply comes back via showMsg on a network thread. showMsg stores the reply
 * and posts to handler, which runs on the main thread, where views and toasts are allowed. On
 * success the user info is saved, then the screen either returns the reply to a web page or opens
 * MainActivity, and finishes.
 */
package com.dradedor.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dradedor.merchant.R;
import com.dradedor.merchant.presenter.LoginPresenter;
import com.dradedor.merchant.presenter.bean.LoginBean;
import com.dradedor.merchant.utils.Api;
import com.dradedor.merchant.utils.StatusBarUtil;

/**
 * Sign-in screen. Started by Api.toLogin, or by a web page's wmLogin with "iswebviewlog", in which
 * case a successful login returns result code 3 with the reply as "result".
 */
public class LoginActivity extends AppCompatActivity {
    private EditText mPhone;
    private EditText mPassword;
    private LoginPresenter mLoginPresenter;
    private LoginBean mLoginBean;

    /**
     * Built during field initialization on the main thread, so the no-argument Handler binds to
     * the main Looper and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null bean, meaning the request failed, or a nonzero code shows a toast and keeps
            // the screen open for another try.
            if (mLoginBean == null || mLoginBean.getCode() != 0) {
                Toast.makeText(LoginActivity.this, mLoginBean == null ? "登录失败，请检查网络" : mLoginBean.getMsg(),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            LoginBean.Data data = mLoginBean.getData();
            // Saved before either exit path, so the web page and MainActivity both see the
            // signed-in user.
            Api.setUserInfo(LoginActivity.this, data.getToken(), data.getId(), data.getNickname(), data.getHeader());
            // Only a start that set iswebviewlog to true returns a result; a missing extra
            // defaults to false and leads to MainActivity.
            if (getIntent().getBooleanExtra("iswebviewlog", false)) {
                Intent intent = new Intent();
                intent.putExtra("result", new Gson().toJson(mLoginBean));
                // The caller tells this reply apart by result code 3 and reads the full reply JSON
                // from the result extra.
                setResult(3, intent);
            } else {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // CLEAR_TOP removes any activities above an existing MainActivity in the task
                // instead of stacking another one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, false);
        setContentView(R.layout.activity_login);
        mPhone = findViewById(R.id.et_phone);
        mPassword = findViewById(R.id.et_password);
        mLoginPresenter = new LoginPresenter(this);
        findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ANDROID_ID is sent in the argument position the presenter calls imei.
                String imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                // Fields go as typed, with no trimming or empty check here; validation, if any, is
                // left to the presenter or server.
                mLoginPresenter.loginPre(mPhone.getText().toString(), mPassword.getText().toString(), 1, imei,
                        Api.getVersionName(LoginActivity.this));
            }
        });
        findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, Remember.class));
            }
        });
        findViewById(R.id.tv_find).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, Retrieve_account.class));
            }
        });
    }

    /**
     * Login reply from LoginPresenter, on its network thread, or null when the request failed;
     * handler acts on it.
     */
    public void showMsg(Object obj) {
        // Written on the network thread and read on the main thread through handler; the message
        // value 1 is never checked.
        mLoginBean = (LoginBean) obj;
        handler.sendEmptyMessage(1);
    }
}
