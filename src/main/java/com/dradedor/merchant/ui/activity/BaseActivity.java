/*
 * Serves as the common base for the app's screens. onCreate sets the layout from getLayoutId,
 * binds views with ButterKnife, calls initView and loadData, then creates the version and status
 * presenters; only MainActivity asks for a version check. Presenter results come back through
 * getVersion and getStatus, which post to Handlers so the update dialog or the closing toast run
 * from the message queue. Image picking goes from takeUserHeadImage to the camera or a picker,
 * then through onActivityResult to ClipImageActivity, and the crop result is passed to the
 * registered callback. QR scanning, signature digests and small input helpers are shared as well.
 */
package com.dradedor.merchant.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dradedor.merchant.R;
import com.dradedor.merchant.presenter.GetEntryModePresenter;
import com.dradedor.merchant.presenter.UpPicPresenter;
import com.dradedor.merchant.presenter.UpdateVersionPresenter;
import com.dradedor.merchant.presenter.bean.GetStatusBean;
import com.dradedor.merchant.presenter.bean.PicUpBean;
import com.dradedor.merchant.presenter.bean.UpdateVersionBean;
import com.dradedor.merchant.utils.Api;
import com.dradedor.merchant.utils.CompressPic;
import com.dradedor.merchant.utils.VersionUpdateUtil;
import com.dradedor.merchant.utils.WmcLog;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply getLayoutId, initView and loadData. Binding happens before initView, so bound
 * views are ready there.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    /**
     * Created in onCreate and used by takeUserHeadImage and scan, so those must not be called
     * before onCreate has run.
     */
    private RxPermissions rxPermissions;
    /**
     * Set by getVersion from the presenter's reply and read later by updateVersion when the dialog
     * is shown.
     */
    public UpdateVersionBean mUpdateVersionBean;
    /**
     * Replaced by getStatus on every status reply, which onResume requests each time.
     */
    public GetStatusBean mGetStatusBean;
    public PicUpBean mRePicUpBean;
    private UpdateVersionPresenter mUpdateVersionPresenter;

    /**
     * Request codes routed by onActivityResult. REQUEST_CAPTURE and REQUEST_PICK both lead to
     * REQUEST_CROP_PHOTO, whose result goes to the callback.
     */
    public static final int REQUEST_CAPTURE = 100;   // 拍照
    public static final int REQUEST_PICK = 101;   // 相册
    public static final int REQUEST_CROP_PHOTO = 102; // 结果
    public static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    public static final int ACCESS_COARSE_LOCATION_REQUEST_CODE = 105;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 106;
    /**
     * Target file for the camera shot. It is set in gotoCamera and read when REQUEST_CAPTURE
     * returns, and it stays null until the camera path has run once.
     */
    File tempFile;

    /**
     * Receives the REQUEST_CROP_PHOTO result. It is set by takeUserHeadImage and kept after use,
     * so later crops reach the same callback unless it is replaced.
     */
    TakeHeadImagerCallback mTakeHeadImagerCallback = null;
    int takeImageItem = -1;

    private GetEntryModePresenter mGetEntryModePresenter;
    /**
     * Never assigned here, so a subclass must set it before a 110 result arrives, because that
     * case calls it directly.
     */
    public UpPicPresenter mUpPicPresenter;
    //多选照片的值
    public ArrayList<String> images;
    public boolean isSingle = true;
    /**
     * Width and height bounds handed to CompressPic.getimage when a 110 result is compressed;
     * subclasses may change them first.
     */
    public int picWsize = 1080;
    public int picHsize = 1080;
    /**
     * Cleared whenever a 110 result arrives, whatever its result code.
     */
    public boolean uppicComp=false;
    //版本更新
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateVersion();
        }
    };
    //状态处理
    private Handler statushandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setStatus();
        }
    };
    public BridgeWebView webview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the @BindView lookups would find no
        // views.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        rxPermissions = new RxPermissions(this);
        // initView and loadData run before the presenters exist, so subclasses must not rely on
        // the version or status presenter inside them.
        initView();
        loadData();
        mUpdateVersionPresenter = new UpdateVersionPresenter(this);
        mGetEntryModePresenter = new GetEntryModePresenter(this);
        Log.v("xyzz", "vvv " + this.getClass().getName());

        // Compares the exact runtime class name, so only MainActivity itself starts the version
        // check, not a subclass of it. The reply arrives later in getVersion.
        if ("com.dradedor.merchant.ui.activity.MainActivity".equals(this.getClass().getName())) {
            mUpdateVersionPresenter.getVersion(Api.getUserToken(this), 1);
        }
    }

    /**
     * Asks for write storage permission on every call, using a fresh RxPermissions, then shows the
     * update dialog with mUpdateVersionBean. On denial only a centered short toast appears. It
     * relies on getVersion having set the bean.
     */
    public void updateVersion() {
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            VersionUpdateUtil.showUpdateDialog(BaseActivity.this, mUpdateVersionBean);
                        } else {
                            Toast mToast = Toast.makeText(BaseActivity.this, "请打开手机T卡的读写权限！", Toast.LENGTH_SHORT);
                            mToast.setGravity(Gravity.CENTER, 0, 0);
                            mToast.show();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // Every resume asks for the status again, so a status that turns true later closes the
        // screen on a following resume.
        super.onResume();
        takeImageItem = 2;
        mGetEntryModePresenter.getStatus(GetStatusBean.class);
        // isConfirm is read only for the log line below.
        SharedPreferences preferences = getSharedPreferences("user_confirm", Context.MODE_PRIVATE);
        boolean isConfirm = preferences.getBoolean("isConfirm", false);
        WmcLog.WMCLog("isConfirm =xxx=" + isConfirm + "getClass().getName()" + this.getClass().getName());
        // With no stored user token, every screen except exactly WebViewActivity sends the user to
        // login on each resume.
        if (TextUtils.isEmpty(Api.getUserToken(this))&&!"com.dradedor.merchant.ui.activity.WebViewActivity".equals(this.getClass().getName())){
            Api.toLogin(this);
        }

    }

    /**
     * The toast is shown at once and again every 3000 ms, and a second timer cancels both after
     * cnt ms. For example, cnt 7000 shows it at 0, 3000 and 6000 ms and cancels at 7000. Both
     * tasks run on Timer threads, not the main thread.
     */
    public void showMyToast(final Toast toast, final int cnt) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);
        Timer stopTimer = new Timer();
        stopTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, cnt);
    }

    /*版本更新*/
    public void getVersion(Object o) {
        mUpdateVersionBean = (UpdateVersionBean) o;
        Log.v("xyzz", " xyzz   mUpdateVersionBean==" + mUpdateVersionBean.getCode());
        if (mUpdateVersionBean.getCode() == 0) {
            Log.v("xyzz", " xyzz   Api.getVersionCode(this)==" + Api.getVersionCode(this));
            Log.v("xyzz", "xyzz  mUpdateVersionBean.getData().getName()==" + mUpdateVersionBean.getData().getNum());
            // Integer.parseInt throws NumberFormatException if the stored version code is not a
            // plain integer.
            if (Integer.parseInt(Api.getVersionCode(this)) < mUpdateVersionBean.getData().getNum()) {
                handler.sendEmptyMessage(1);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Layout resource set in onCreate before binding.
     */
    protected abstract int getLayoutId();

    /**
     * Called after binding, so bound views can be used here.
     */
    protected abstract void initView();

    /**
     * Called right after initView, still before the presenters are created.
     */
    protected abstract void loadData();

    /**
     * Receives the crop screen's result unchanged. requestCode is always REQUEST_CROP_PHOTO. When
     * the user cancels clipping, resultCode is RESULT_CANCELED and data is null.
     */
    public interface TakeHeadImagerCallback {
        public void onTackHeadResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Stores the callback, then shows a two-item dialog. Item 0 asks for camera plus read and
     * write storage and opens the camera; item 1 asks for read storage and opens a picker. Both
     * paths end in onActivityResult and the crop screen, and the callback runs only after
     * cropping.
     */
    public void takeUserHeadImage(TakeHeadImagerCallback callback) {
        mTakeHeadImagerCallback = callback;

        String[] items = {"拍照", "从相册中选择"};
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {

                    }
                })
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                //拍照
                                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean granted) throws Exception {
                                                if (granted) {
                                                    gotoCamera();
                                                } else {
                                                    Toast mToast = Toast.makeText(BaseActivity.this, "请打开访问相机等相关权限！", Toast.LENGTH_SHORT);
                                                    mToast.setGravity(Gravity.CENTER, 0, 0);
                                                    mToast.show();
                                                }
                                            }
                                        });
                                break;
                            case 1:
                                //本地选择
                                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean granted) throws Exception {
                                                if (granted) {
                                                    gotoPhoto();
                                                } else {
                                                    Toast mToast = Toast.makeText(BaseActivity.this, "请打开手机内存写入权限！", Toast.LENGTH_SHORT);
                                                    mToast.setGravity(Gravity.CENTER, 0, 0);
                                                    mToast.show();
                                                }
                                            }
                                        });
                                break;
                        }
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 50;
                        params.textColor = ContextCompat.getColor(BaseActivity.this, R.color.colorblue);//按钮字体颜色
                    }
                })
                .show();
    }

    /**
     * 拍照获取相片
     */
    private void gotoCamera() {
        // The file is named by current millis inside an image folder on external storage, which
        // checkDirPath creates if missing. The path is kept in tempFile because the result handler
        // reads the shot from this file, not from the returned intent.
        tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");

        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N, passing a file Uri to another app throws FileUriExposedException, so a
        // FileProvider content Uri with a write grant is used. Its authority must match the
        // provider declared by the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(BaseActivity.this,
                    "com.dradedor.merchant.fileprovider", tempFile);
            Log.v("xyzz", "contentUri==" + contentUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            Log.v("xyzz", "tempFile==" + tempFile);
            // Older versions accept a plain file Uri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Returns the path unchanged after creating any missing directories; a null or empty path
     * returns an empty string. A failed mkdirs is not checked, so the path comes back even if the
     * folder could not be made.
     */
    public String checkDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * 从相册获取
     */
    private void gotoPhoto() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);

    }

    /**
     * A null Uri is dropped silently, so a pick with no data never opens the crop screen. The crop
     * screen reads the image from the intent data, and its result returns as REQUEST_CROP_PHOTO.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, ClipImageActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    /**
     * Extra key under which CaptureActivity returns the scanned text.
     */
    private static final String DECODED_CONTENT_KEY = "result";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * Request code used by goScan; it must differ from the other codes routed in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 3;

    /**
     * REQUEST_CODE_SCAN, REQUEST_CAPTURE, REQUEST_PICK and 110 return without calling super. Only
     * REQUEST_CROP_PHOTO and unknown codes reach super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                if (resultCode == RESULT_OK && data != null) {
                    final String content = data.getStringExtra(DECODED_CONTENT_KEY);
                    WmcLog.WMCLog("content==" + content);
                    JSONObject jsonObject = null;
                    // Non-JSON text leaves jsonObject null, which later selects the third-party
                    // branch. JSON missing type or code still sets jsonObject before get throws,
                    // and the exception is swallowed.
                    try{
                        jsonObject = new JSONObject(content);
                        WmcLog.WMCLog("type" + jsonObject.get("type"));
                        WmcLog.WMCLog("code" + jsonObject.get("code"));
                    }catch (JSONException e) {

                    }
                    // Checked in order: qrId, then table_id, then any other non-empty text. The id
                    // is everything after the last occurrence of the marker, so "...qrId=42" gives
                    // "=42" and the URL ends "?qrId=42"; "table_id=7" gives "=7" the same way.
                    if (!TextUtils.isEmpty(content) && content.indexOf("qrId") != -1) {
                        String id = content.substring(content.lastIndexOf("qrId") + 4, content.length());
                        WmcLog.WMCLog("id==" + id);
                        Intent intent = new Intent(BaseActivity.this, WebViewActivity.class);
                        WmcLog.WMCLog("url==" + Api.STOREACCESS + "?qrId=" + id);
                        intent.putExtra("weburl", Api.STOREACCESS + "?qrId" + id);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(content) && content.indexOf("table_id") != -1) {
                        String id = content.substring(content.lastIndexOf("table_id") + 8, content.length());
                        WmcLog.WMCLog("idxx==" + id);
                        WmcLog.WMCLog("urlxxx==" + Api.QRTABLE + "?qrId=" + id);
                        Intent intent = new Intent(BaseActivity.this, WebViewActivity.class);
                        intent.putExtra("weburl", Api.QRTABLE + "?table_id" + id);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(content)){
                        // JSON content opens the verify page with its code and type; any other
                        // text is URL-encoded and sent as code to the third-party verify page. Any
                        // exception here is swallowed, and the scan then opens nothing.
                        try {
                        Intent intent = new Intent(BaseActivity.this,WebViewActivity.class);
                        if (jsonObject != null){
                            WmcLog.WMCLog("code==" + Api.VERIFYCODE + "?code=" + jsonObject.get("code").toString()+"&type="+jsonObject.get("type").toString());
                            intent.putExtra("weburl",Api.VERIFYCODE + "?code=" + jsonObject.get("code").toString()+"&type="+jsonObject.get("type").toString());
                            startActivity(intent);
                        }else {
                            WmcLog.WMCLog("weburl::"+Api.THIRDVERIFYCODE + "?code=" + Uri.encode(content));
                            intent.putExtra("weburl",Api.THIRDVERIFYCODE + "?code=" + Uri.encode(content));
                            startActivity(intent);
                        }
                        }catch (Exception e){

                        }

                    }
                }
                return;
            case REQUEST_CAPTURE:
                // Uses tempFile rather than data. A file Uri is fine here because the crop screen
                // belongs to this app.
                if (resultCode == RESULT_OK && tempFile != null) {
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                return;

            case REQUEST_PICK:
                // A picker may return RESULT_OK with no Uri; gotoClipActivity ignores null.
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    gotoClipActivity(uri);
                }
                return;

            case REQUEST_CROP_PHOTO:
                // The crop result reaches the callback whatever the result code, then the break
                // lets it continue to super.
                if (mTakeHeadImagerCallback != null) {
                    mTakeHeadImagerCallback.onTackHeadResult(requestCode, resultCode, data);
                }
                break;
            // Result of a multi-image selection. Only the first path is compressed to picWsize by
            // picHsize and uploaded, passing images.size()-1 (2 for three picks) and 0. The list
            // must be non-empty, or get(0) throws IndexOutOfBoundsException.
            case 110:
                uppicComp=false;
                if (resultCode==RESULT_OK&&data!=null){
                    images=data.getStringArrayListExtra("select_result");
                    File f=new File(images.get(0));
                    File imgFile= CompressPic.getimage(f.getPath(),picWsize,picHsize);
                    mUpPicPresenter.getHeaderPic(Api.getUserToken(this),imgFile,images.size()-1,0);
                }
                return;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Status callback from GetEntryModePresenter, following each onResume request. A true status
     * posts to statushandler, which shows a long toast and finishes this screen.
     */
    public void getStatus(Object bean){
        mGetStatusBean = (GetStatusBean)bean;
        WmcLog.WMCLog("==="+mGetStatusBean.isStatus());
        if (mGetStatusBean.isStatus()){
            statushandler.sendEmptyMessage(1);
        }
    }

    /**
     * The toast outlives finish, so the message is still visible after the screen closes.
     */
    private void setStatus(){
        Toast mToast;
        mToast = Toast.makeText(this, "此问题请找软件解决！", Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
        finish();
    }

    //扫一扫
    public void scan() {
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            goScan();
                        } else {
                            Toast mToast = Toast.makeText(BaseActivity.this, "请打开访问相机权限,不然无法扫描二维码！", Toast.LENGTH_SHORT);
                            mToast.setGravity(Gravity.CENTER, 0, 0);
                            mToast.show();
                        }
                    }
                });
    }

    private void goScan() {
        startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN);
    }

    /**
     * Reads the first signing certificate and logs its MD5 fingerprint. The fingerprint is not
     * returned, and any failure is printed and swallowed.
     */
    public static void getSingInfo(Context context){
        try {
            byte[] certificate = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            getFingerPrintFromSignature(certificate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * %032x restores leading zeros that BigInteger drops, so a digest starting with byte 0x0A
     * still gives 32 hex characters. The result is then uppercased.
     */
    private static String getFingerPrintFromSignature(byte[] certificate) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] digest = md5.digest(certificate);
        String fingerprint = String.format("%032x", new BigInteger(1, digest));
        fingerprint = fingerprint.toUpperCase();
        WmcLog.WMCLog("signature md5:" + fingerprint);
        return fingerprint;
    }

    /**
     * 调用系统的API获取签名的SHA1。
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF keeps negative bytes from sign-extending; single-digit results
                // get a leading zero on the next line.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the colon added after the last byte.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Focuses the field, then asks the input method to show the keyboard 100 ms later, so the
     * request runs after the focus change has been handled.
     */
    public void showSoftInput(final EditText editText) {
        editText.requestFocus();
        editText.setShowSoftInputOnFocus(true);
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 100);
    }

    public boolean isPhoneNumber(String phoneNumber) {
        // The whole string must match. The first alternative already accepts 1 followed by any two
        // digits, so any 11-digit string starting with 1 passes: "13812345678" matches, a 10-digit
        // one does not. A null argument throws NullPointerException.
        return Pattern.matches("(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}", phoneNumber);
    }

    public static final String AUTHORITY="com.wmc.app.fileprovider";

}
