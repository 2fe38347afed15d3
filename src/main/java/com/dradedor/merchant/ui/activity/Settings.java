/*
 * Runs the account settings screen. It shows the user's header picture, nickname and version, and
 * lets the user change the header or nickname, open web pages for binding a phone or changing the
 * password, check for a new version, or log out. Header uploads go from onActivityResult through
 * uploadImg to the header presenter; nickname edits go from a dialog to the nickname presenter.
 * Each presenter's reply comes back through setHeaderPic or setNickName, which store the bean and
 * post message 1 to a handler that updates the views on the thread that built the activity.
 */
package com.dradedor.merchant.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradedor.merchant.R;
import com.dradedor.merchant.presenter.SetNickNamePresenter;
import com.dradedor.merchant.presenter.UpdateHeaderPicPresenter;
import com.dradedor.merchant.presenter.UpdateVersionPresenter;
import com.dradedor.merchant.presenter.bean.NickNameBean;
import com.dradedor.merchant.presenter.bean.UpdateHeaderPicBean;
import com.dradedor.merchant.utils.Api;
import com.dradedor.merchant.utils.PhotoUtils;
import com.dradedor.merchant.utils.StatusBarUtil;
import com.dradedor.merchant.utils.WmcLog;

public class Settings extends BaseActivity {
    @BindView(R.id.wmc_back)
    LinearLayout wmcBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.exit_login)
    Button exitLogin;
    @BindView(R.id.update_name)
    RelativeLayout updateName;
    @BindView(R.id.update_bind)
    RelativeLayout updateBind;
    @BindView(R.id.update_pass)
    RelativeLayout updatePass;
    @BindView(R.id.update_v)
    RelativeLayout updateV;
    @BindView(R.id.tv_comf)
    LinearLayout tvComf;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_ver)
    TextView tvVer;
    private final int IMAGE_RESULT_CODE = 2;
    private final int PICK = 1;
    /**
     * Local path of the picked image, set by onActivityResult and read by uploadImg.
     */
    private String imgString = "";
    /**
     * Filename extra from the picker result, sent along with the upload.
     */
    private String fileName = "";
    /**
     * Last nickname sent to the presenter, set just before the request.
     */
    private String nickName = "";
    private UpdateHeaderPicPresenter mUpdateHeaderPicPresenter;
    private SetNickNamePresenter mSetNickNamePresenter;
    /**
     * Latest presenter replies, written by setHeaderPic and setNickName and read only by the
     * matching handler.
     */
    private UpdateHeaderPicBean mUpdateHeaderPicBean;
    private NickNameBean mNickNameBean;
    /**
     * Both handlers are created in instance initializers during construction, so they exist before
     * any presenter can reply and are tied to the Looper of the constructing thread.
     */
    private Handler handler;
    private android.os.Handler updateNamehandler;
    /**
     * Kept in a field so that the cancel button and a successful rename can close the nickname
     * dialog.
     */
    private AlertDialog mUpdateName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, false);

        // ButterKnife.bind searches the views already in the window, and this class never calls
        // setContentView. The activity_settings layout returned by getLayoutId therefore has to be
        // in place by the time super.onCreate returns.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.set);
        StatusBarUtil.setViewTop(this, wmcBack, tvTitle);

        mUpdateHeaderPicPresenter = new UpdateHeaderPicPresenter(this);
        mSetNickNamePresenter = new SetNickNamePresenter(this);
        // Starts a version check with the saved token. The result is not kept here; the update_v
        // click reads mUpdateVersionBean, which this class does not declare.
        new UpdateVersionPresenter(this).getVersion(Api.getUserToken(this), 1);
        // The default header image shows while the saved URL loads and if loading fails;
        // dontAnimate skips the fade-in.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.header_bg);
        options.error(R.drawable.header_bg);
        options.dontAnimate();
        Glide.with(this).load(Api.getUserHeaderUrl(this)).apply(options).into(ivHeader);
    }



    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns here for every request code and never reaches super.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // picked image for the header
            case REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        break;
                    }
                    imgString = PhotoUtils.getPath(getApplicationContext(), uri);
                    fileName = data.getStringExtra("filename");
                    WmcLog.WMCLog(" xx  fileName=" + fileName);
                    WmcLog.WMCLog("xx  uri=" + uri);
                    WmcLog.WMCLog("xx  imgString=" + imgString);
                    Bitmap bit = BitmapFactory.decodeFile(imgString);
                    ivHeader.setImageBitmap(bit);
                    uploadImg();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    public void uploadImg() {

        // Sends the token, the local image path, the cache directory and the picked filename; the
        // reply arrives later through setHeaderPic.
        mUpdateHeaderPicPresenter.getHeaderPic(Api.getUserToken(this), imgString, getCacheDir().toString(), fileName);

    }

    /**
     * The cast assumes an UpdateHeaderPicBean. Posting message 1 moves the view work onto the
     * handler's thread, whatever thread calls this method.
     */
    public void setHeaderPic(Object obj) {
        mUpdateHeaderPicBean = (UpdateHeaderPicBean) obj;
        handler.sendEmptyMessage(1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a name or version saved while this screen was in the
        // background shows up.
        tvName.setText(Api.getNickname(this));
        tvVer.setText(Api.getVersionName(this));


    }


    @OnClick({R.id.wmc_back, R.id.iv_header, R.id.exit_login, R.id.update_name, R.id.update_pass, R.id.update_bind, R.id.update_v, R.id.tv_phone, R.id.tv_ver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wmc_back:
                finish();
                break;
            case R.id.iv_header:
                // The callback body is empty; the picked header is handled in onActivityResult
                // under REQUEST_CROP_PHOTO.
                takeUserHeadImage(new TakeHeadImagerCallback() {
                    @Override
                    public void onTackHeadResult(int requestCode, int resultCode, Intent data) {

                    }
                });
                break;
            // Clears the stored user info and opens MainActivity; this screen is not finished
            // here.
            case R.id.exit_login:
                Api.clearUserInfo(this);
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.update_name:
                LayoutInflater inflater_name = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View updateName = inflater_name.inflate(
                        R.layout.update_name, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
                builder.setView(updateName);
                builder.setCustomTitle(null);
                mUpdateName = builder.create();
                final EditText username = updateName.findViewById(R.id.username);
                showSoftInput(username);
                // The current nickname is only a hint, so the field starts empty and the new name
                // must be typed in full.
                username.setHint(Api.getNickname(this));
                // Both buttons use AlertDialog's built-in button slots, so the dialog closes after
                // either is tapped, even when validation only shows a toast.
                mUpdateName.setButton("修改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The checks run in order: empty text, more than six characters, then same
                        // as the saved nickname. For example, "abcdefg" (7 characters) is
                        // rejected, while "abc" that differs from the saved name is stored in
                        // nickName and sent.
                        if (!TextUtils.isEmpty(username.getText().toString())) {
                            if (username.getText().toString().length() > 6) {
                                Toast.makeText(Settings.this, "呢称最大长度为6位！", Toast.LENGTH_SHORT).show();
                            } else {
                                if (username.getText().toString().equals(Api.getNickname(Settings.this))) {
                                    Toast.makeText(Settings.this, "呢称不能和原来的相同！", Toast.LENGTH_SHORT).show();
                                } else {
                                    nickName = username.getText().toString();
                                    mSetNickNamePresenter.setName(Api.getUserToken(Settings.this), username.getText().toString(), NickNameBean.class);

                                }
                            }

                        } else {
                            Toast.makeText(Settings.this, "呢称不能为空！", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                mUpdateName.setButton2("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mUpdateName.cancel();
                    }
                });
                mUpdateName.show();
                break;
            case R.id.update_bind:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("weburl", Api.BINDPHONE);
                startActivity(intent);
                break;
            case R.id.update_pass:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("weburl", Api.CHANGEPASSWORD);
                startActivity(intent2);
                break;
            case R.id.update_v:
                try {
                    // Nothing happens until the version check has filled mUpdateVersionBean. If
                    // the saved version code equals the name in its data, a toast says there is no
                    // new version; otherwise updateVersion runs. A NullPointerException from the
                    // nested data is caught, and the click then has no effect.
                    if (mUpdateVersionBean != null) {
                        if (Api.getVersionCode(this).equals(mUpdateVersionBean.getData().getName()))
                            Toast.makeText(this, "暂时没有检测到新版本", Toast.LENGTH_LONG).show();
                        else
                            updateVersion();

                    }
                } catch (NullPointerException e) {

                }
                break;

        }
    }


    /**
     * The cast assumes a NickNameBean; the handler does the view updates on its own thread.
     */
    public void setNickName(Object obj) {

        mNickNameBean = (NickNameBean) obj;
        updateNamehandler.sendEmptyMessage(1);
    }

    {
        // Handles any message the same way. It shows the returned header URL with the default
        // image as fallback, saves that URL so the next onCreate loads it, and toasts the server
        // message.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                WmcLog.WMCLog("pic=" + mUpdateHeaderPicBean.getData().getCallback_img());
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.header_bg);
                options.error(R.drawable.header_bg);
                options.dontAnimate();
                Glide.with(Settings.this).load(mUpdateHeaderPicBean.getData().getCallback_img()).apply(options).into(ivHeader);

                Api.setUserHeaderUrl(Settings.this, mUpdateHeaderPicBean.getData().getCallback_img());
                Toast.makeText(Settings.this, mUpdateHeaderPicBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        };
    }

    {
        updateNamehandler = new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                WmcLog.WMCLog("mLoginBean.getCode()==" + mNickNameBean.getCode());

                // Code 200 means success: the nickname from the reply is shown and saved, and the
                // dialog is closed. Any other code sends the user to login through Api.toLogin.
                // The reply's message is toasted in both cases.
                if (mNickNameBean.getCode() == 200){
                    tvName.setText(mNickNameBean.getData().getNickname());
                    Api.setNickname(Settings.this,mNickNameBean.getData().getNickname());
                    mUpdateName.cancel();
                }else {

                    Api.toLogin(Settings.this);
                }
                Toast.makeText(Settings.this, mNickNameBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        };
    }

}
