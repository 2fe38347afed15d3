/*
 * Hosts a JavaScript-enabled web page and answers its native requests: bridge handlers registered
 * in initView receive image upload, location, login and payment calls. Upload, location and login
 * results go back to the page by evaluating the global functions wmUploadCallback,
 * wmLocationCallback and wmLoginCallback through webview.loadUrl. Image uploads run as a chain in
 * which picPath takes each upload response, sends the next picture and collects results in
 * mProductData until the last one. Location starts once the coarse-location permission is held and
 * stops after its first fix. Payments go either to PayTask on a worker thread, whose result
 * returns through mHandler, or to the WeChat API.
 */
package com.dradedor.merchant.ui.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradedor.merchant.R;
import com.dradedor.merchant.presenter.UpPicPresenter;
import com.dradedor.merchant.presenter.bean.LocationBean;
import com.dradedor.merchant.presenter.bean.PicSizeBean;
import com.dradedor.merchant.presenter.bean.PicUpBean;
import com.dradedor.merchant.presenter.bean.WmwxPayBean;
import com.dradedor.merchant.utils.Api;
import com.dradedor.merchant.utils.CompressPic;
import com.dradedor.merchant.utils.PayResult;
import com.dradedor.merchant.utils.PermissionUtil;
import com.dradedor.merchant.utils.StatusBarUtil;
import com.dradedor.merchant.utils.WebViewToJs;
import com.dradedor.merchant.utils.WmcLog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewActivity extends BaseActivity implements IWXAPIEventHandler{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wmc_back)
    LinearLayout wmcBack;
    @BindView(R.id.tv_comf)
    LinearLayout tvComf;

    /**
     * Recreated on every location request; the listener stops it after the first location it
     * delivers, and onDestroy stops it as well.
     */
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();

    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    private String picUrl = "";
    /**
     * Collects the id and url of each uploaded image while an upload chain runs; picPath sends the
     * list to the page after the last image and then replaces it with an empty list, so the next
     * chain starts fresh.
     */
    private List<PicUpBean.Data> mProductData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        // Registering bridge handlers below requires this to be a jsbridge BridgeWebView; every
        // handler ignores its CallBackFunction and answers through a javascript: load instead.
        webview = findViewById(R.id.webview);

        WebSettings webSettings = webview.getSettings();
        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // 是否允许WebView度查看HTML5的自动缩放功能
        webSettings.setSupportZoom(false);
        // 是否使用内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        // App cache is limited to 1024*1024*8 = 8,388,608 bytes and stored under the app's cache
        // directory.
        webSettings.setAppCacheMaxSize(1024*1024*8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // The check is strictly greater than LOLLIPOP, so only API 22 and later set the mixed
        // content mode; older versions keep the WebView default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //https页面不加载http内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);

        // Each title the page reports replaces the header text, so the header follows navigation
        // inside the WebView.
        WebChromeClient mWebChromeClient = new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }
        };
        webview.setWebChromeClient(mWebChromeClient);
        // Exposes WebViewToJs to page scripts as the global object api, alongside the bridge
        // handlers below.
        WebViewToJs wvtjs = new WebViewToJs(this);
        webview.addJavascriptInterface(wvtjs, "api");

        // The second loadUrl argument is a map of extra HTTP request headers, so the user token
        // goes out as a token header on this first request only, not as a cookie and not on later
        // navigations.
        Map <String, String> cookieMap = new HashMap<>();
        cookieMap.put("token", Api.getUserToken(this));
        webview.loadUrl(getIntent().getStringExtra("weburl"), cookieMap);


        // Parses the page's JSON into PicSizeBean and stores the selection mode and maximum size
        // in fields that the later upload chain reads, then opens the image picker.
        webview.registerHandler("wmUpload", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WmcLog.WMCLog("data  == "+data);
                PicSizeBean picSizeBean = new Gson().fromJson(data, PicSizeBean.class);
                // A type of exactly single picks one image; any other value allows multiple
                // selection.
                if (picSizeBean.getType().equals("single")){
                    isSingle = true;
                }else {
                    isSingle = false;
                }
                picHsize = picSizeBean.getMaxHeight();
                picWsize = picSizeBean.getMaxWidth();
                imageSelectMethod();
            }
        });

        // Without the coarse-location permission the system dialog is shown and
        // onRequestPermissionsResult starts location once it is granted; with it, location starts
        // at once.
        webview.registerHandler("wmLocation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WmcLog.WMCLog("data  == "+data);
                if (ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //没有权限，申请权限。
                    ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_COARSE_LOCATION_REQUEST_CODE);
                } else {
                    initLocation();
                }

            }
        });

        // Opens the login screen with request code 1; onActivityResult forwards its result to the
        // page.
        webview.registerHandler("wmLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                intent.putExtra("iswebviewlog",true);
                startActivityForResult(intent,1);
            }
        });

        webview.registerHandler("wmPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The pay type is the text between the key wmPayType with its closing quote and
                // colon (11 characters, hence +11) and the first closing brace, parsed as an int;
                // a payload ending in "wmPayType":1} yields 1 and selects WeChat Pay, any other
                // number goes to Alipay.
                WmcLog.WMCLog("data  == "+Integer.parseInt(data.substring(data.indexOf("wmPayType\":")+11,data.indexOf("}"))));
                if (Integer.parseInt(data.substring(data.indexOf("wmPayType\":")+11,data.indexOf("}"))) == 1){
                    WmwxPayBean wmwxPayBean = new WmwxPayBean();
                    // Each field is the text between its key= marker and the start of the next
                    // &key= marker, with the offset equal to the marker's length (appId= is 6,
                    // partnerId= is 10); the payload must therefore hold appId, partnerId,
                    // prepayId, package, nonceStr, timeStamp and sign in that order, with sign
                    // ended by a quote and comma.
                    wmwxPayBean.setAppId(data.substring(data.indexOf("appId=")+6,data.indexOf("&partnerId=")));
                    wmwxPayBean.setPartnerId(data.substring(data.indexOf("partnerId=")+10,data.indexOf("&prepayId=")));
                    wmwxPayBean.setPrepayId(data.substring(data.indexOf("prepayId=")+9,data.indexOf("&package=")));
                    wmwxPayBean.setPackageName(data.substring(data.indexOf("package=")+8,data.indexOf("&nonceStr=")));
                    wmwxPayBean.setNonceStr(data.substring(data.indexOf("nonceStr=")+9,data.indexOf("&timeStamp=")));
                    wmwxPayBean.setTimeStamp(data.substring(data.indexOf("timeStamp=")+10,data.indexOf("&sign=")));
                    wmwxPayBean.setSign(data.substring(data.indexOf("sign=")+5,data.indexOf("\",")));
                    wm_wxPay(wmwxPayBean);
                }else{
                    // Alipay receives the whole raw string; wm_aliPay extracts the order text from
                    // it.
                    wm_aliPay(data);
                }

            }
        });

        registerForContextMenu(webview);
        //上传图片请求
        mUpPicPresenter = new UpPicPresenter(this);
    }

    /**
     * Handles one upload response in a chain: size is the last index (getHeaderPic is given
     * images.size()-1) and positon is the index passed along with the finished upload. While
     * positon is below size, the next image is compressed to picWsize by picHsize and uploaded,
     * and this response is stored; at the last index the response is stored and the whole list is
     * sent to the page. With three images size is 2: responses at 0 and 1 each start the next
     * upload, and the one at 2 sends three entries.
     */
    public void picPath(Object object, int size,int positon) {
        PicUpBean response = (PicUpBean)object;
        if (positon< size){
            positon = positon+1;
           File  mFile = new File(images.get(positon));
           mFile = CompressPic.getimage(mFile.getPath(), picWsize, picHsize);
            mUpPicPresenter.getHeaderPic(Api.getUserToken(this), mFile, images.size()-1,positon);

            PicUpBean.Data picUpBeanData = new PicUpBean.Data();
            picUpBeanData.setId(response.getData().getId());
            picUpBeanData.setUrl(response.getData().getUrl());
            mProductData.add(picUpBeanData);

        }else {
            PicUpBean.Data picUpBeanData = new PicUpBean.Data();
            picUpBeanData.setId(response.getData().getId());
            picUpBeanData.setUrl(response.getData().getUrl());
            mProductData.add(picUpBeanData);

            // Builds the reply by hand as {"code": 0,"data":[...],"msg":""}, where data is the
            // Gson array of id and url pairs.
            CallBackJs("{\"code\": 0,"+"\"data\":"+new Gson().toJson(mProductData).toString()+"" + ",\"msg\":\"\"}");
            mProductData = new ArrayList<PicUpBean.Data>();
        }
    }


    /**
     * Passes str to the page's wmUploadCallback, wrapped in single quotes inside the javascript:
     * URL.
     */
    @JavascriptInterface
    public void CallBackJs(final String str){
        // WebView calls must run on the UI thread, so the load is posted with runOnUiThread
        // whatever thread the caller is on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl("javascript:wmUploadCallback('"+str+"')");
            }
        });

    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // The hit test result describes the element under the long press; only plain images and
        // linked images get the save menu, other elements get neither header nor item.
        final WebView.HitTestResult webViewHitTestResult = webview.getHitTestResult();
        // 如果是图片类型或者是带有图片链接的类型
        if (webViewHitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                webViewHitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // 弹出保存图片的菜单
            menu.setHeaderTitle("保存二维码图片");
            menu.add(0, 1, 0, "确定保存").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Writing to shared storage needs WRITE_EXTERNAL_STORAGE, so the save runs
                    // only after RxPermissions reports it granted; a denial shows a toast asking
                    // for storage access.
                    RxPermissions rxPermissions = new RxPermissions(WebViewActivity.this);
                    //通知申请读写权限
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if(aBoolean){
                                        saveQrPic(webViewHitTestResult);
                                    }else{
                                        Toast.makeText(WebViewActivity.this,"请打开访问手机内存的权限！",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    return true;
                }
            });
        }

    }


    /**
     * Saves the pressed image in one of two ways: a valid URL is queued with DownloadManager into
     * the public Downloads directory, while a data URI with base64 content is decoded and written
     * as a JPEG under DCIM/DownLoads in external storage; anything else shows the failure toast.
     * Both ways name the file with the current time in milliseconds.
     */
    private void saveQrPic(WebView.HitTestResult webViewHitTestResult){
        String picPath = webViewHitTestResult.getExtra();
        WmcLog.WMCLog("DownloadImageURL==" + picPath);
        WmcLog.WMCLog("DownloadImageURLxxx==" + URLUtil.isValidUrl(picPath));
        if(URLUtil.isValidUrl(picPath)){
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(picPath));
            request.allowScanningByMediaScanner();
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,System.currentTimeMillis()+ ".jpg");
            request.setShowRunningNotification(true);
            request.setMimeType("image/jpeg");
            DownloadManager dManager = (DownloadManager) getSystemService(
                    Context.DOWNLOAD_SERVICE);
            dManager.enqueue(request);
            // The success toast appears as soon as the download is queued, before DownloadManager
            // has fetched anything.
            Toast toast = Toast.makeText(this, "下载成功", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }else {
            if (TextUtils.isEmpty(picPath)||picPath.indexOf("base64,")==-1){
                Toast.makeText(this, "下载失败", Toast.LENGTH_LONG).show();
                return;
            }else{
                //base64二维码
                picPath = picPath.substring(picPath.lastIndexOf("base64,")+7, picPath.length());
                // Everything after the last base64, marker (7 characters) is the payload; for
                // data:image/png;base64,AAAA the decoded text is AAAA.
                Bitmap bitmap = base64ToBitmap(picPath);
                String SD_PATH = Environment.getExternalStorageDirectory().getPath()+"/DCIM/DownLoads";
                WmcLog.WMCLog("SD_PATH"+SD_PATH);
                FileOutputStream out = null;
                try {
                    File dir = new File(SD_PATH);
                    if (!dir.exists()){
                        dir.mkdirs();
                    }
                    File file = new File(SD_PATH + "/" + System.currentTimeMillis() + ".jpg");
                    out = new FileOutputStream(file);
                    // Quality 100 writes the bitmap at maximum JPEG quality; if decoding failed
                    // the bitmap is null, and the resulting exception lands in the catch below
                    // with the failure toast.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    Toast toast = Toast.makeText(this, "下载成功", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                    //通知相册来扫描生成一个save到本地的照片文件
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri photoUri = Uri.fromFile(file);
                    intent.setData(photoUri);
                    WebViewActivity.this.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed decode or write still releases the file's stream.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception closeError) {
                            closeError.printStackTrace();
                        }
                    }
                    Toast toast = Toast.makeText(this, "下载失败", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();

                }

            }
        }
    }
    /**
     * 将base64转换成bitmap图片
     * */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a supported image format, so callers must handle
        // both.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.wmc_back)
    public void onViewClicked() {
        // The header back button walks the page's history first and leaves the activity only when
        // there is none.
        if (webview.canGoBack()){
            webview.goBack();
        }else{
            onBackPressed();
        }

    }

    /**
     * This and onResp are the WeChat API's event callbacks and only log what they receive.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        WmcLog.WMCLog(" onReq  getTypexx == " + baseReq.getType());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        WmcLog.WMCLog("onReq  getType   == " + baseResp.getType()+"  errCode   == " + baseResp.errCode);
    }


    private static final int SDK_PAY_FLAG = 1001;
    private PayReq req;
    /**
     * Created with no Looper argument, this Handler is tied to the thread that builds the
     * activity, so payment results posted from the worker thread in wm_aliPay are handled there
     * and may show toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(WebViewActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(WebViewActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * Takes the order text after the key wmBiz with its quotes and colon (9 characters, hence +9)
     * up to the first quote-and-comma, runs PayTask.payV2 with it on a new thread, and posts the
     * result map to mHandler under SDK_PAY_FLAG.
     */
    private void wm_aliPay(String data) {
        final String  para= data.substring(data.indexOf("\"wmBiz\":\"")+9,data.indexOf("\","));

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(WebViewActivity.this);
                Map<String, String> result = alipay.payV2(para, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wm_wxPay(WmwxPayBean wmwxPayBean){
        // The IWXAPI is created for each payment with the app id sent by the page, and registerApp
        // is called with that id before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(WebViewActivity.this, wmwxPayBean.getAppId(), true);
        //生成对应参数
        PayReq req = new PayReq();
        req.appId = wmwxPayBean.getAppId();
        req.partnerId = wmwxPayBean.getPartnerId();
        req.prepayId = wmwxPayBean.getPrepayId();
        req.nonceStr = wmwxPayBean.getNonceStr();
        req.timeStamp = wmwxPayBean.getTimeStamp();
        req.packageValue = wmwxPayBean.getPackageName();
        req.sign = wmwxPayBean.getSign();

        api.registerApp(wmwxPayBean.getAppId());
        api.sendReq(req);

    }

    /**
     * 初始化定位
     */
    private void initLocation(){
        // A client still waiting for its fix from an earlier request is stopped first.
        if (mLocClient != null)
            mLocClient.stop();
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll requests coordinates in Baidu's BD-09 latitude and longitude system; address and
        // location description are requested so the listener can fill province, city and street.
        option.setCoorType("bd09ll");
        // setScanSpan 6000 asks for repeated fixes, but the listener stops the client after the
        // first one, so each page request yields one location callback.
        option.setScanSpan(6000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Turns each non-null location into a LocationBean with code 0, serializes it with Gson,
     * passes it to the page's wmLocationCallback and then stops the client.
     */
    private class MyLocationListenner implements BDLocationListener {



        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            LocationBean mCLocationBean = new LocationBean();
            mCLocationBean.setCode(0);
            mCLocationBean.setMsg("11");
            LocationBean.Data locationBeanData = new LocationBean.Data();
            locationBeanData.setProvince(bdLocation.getProvince());
            locationBeanData.setCity(bdLocation.getCity());
            locationBeanData.setDistrict(bdLocation.getDistrict());
            locationBeanData.setStreet(bdLocation.getStreet());
            locationBeanData.setStreetnumber(bdLocation.getStreetNumber());
            locationBeanData.setLatitude(bdLocation.getLatitude());
            locationBeanData.setLongitude(bdLocation.getLongitude());
            locationBeanData.setAdCode(bdLocation.getAdCode());
            locationBeanData.setCityCode(bdLocation.getCityCode());
            locationBeanData.setCountryCode(bdLocation.getCountryCode());
            mCLocationBean.setData(locationBeanData);

            String  locationStr = new Gson().toJson(mCLocationBean);
            WmcLog.WMCLog(" mLocationBean.toString()  == " + locationStr);
            webview.loadUrl("javascript:wmLocationCallback('"+locationStr+"')");
            mLocClient.stop();

        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,false);
        // The binding looks views up in the window's decor view and throws if one is missing, so
        // it runs after super.onCreate; setViewTop uses the bound wmcBack and tvTitle and must
        // follow it.
        ButterKnife.bind(this);
        StatusBarUtil.setViewTop(this,wmcBack,tvTitle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates if a request started a client that has not yet delivered a fix.
        if (mLocClient != null)
            mLocClient.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PermissionUtil sorts the results into granted and denied callbacks; only the location
        // request code used by wmLocation is acted on.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults,
                new PermissionUtil.OnRequestPermissionsResultCallbacks() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranted) {
                        if (requestCode == ACCESS_COARSE_LOCATION_REQUEST_CODE) {
                            initLocation();
                        }
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms, boolean hasCameraDenied) {
                        if (requestCode == ACCESS_COARSE_LOCATION_REQUEST_CODE) {
                            Toast toast = Toast.makeText(WebViewActivity.this, "为了您更好的使用,请开启定位权限！", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                        }
                    }
                });
    }

    /**
     * 接收返回消息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WmcLog.WMCLog("onReq  resultCode   == " + resultCode);
        // Only request code 1, the login started by wmLogin, together with result code 3 forwards
        // the result extra to wmLoginCallback; every other result sends nothing to the page.
        if(requestCode==1&&resultCode==3){
            String result = data.getStringExtra("result");
            WmcLog.WMCLog("onReq  result   == " + result);
            webview.loadUrl("javascript:wmLoginCallback('" + result + "')");
        }
    }


    /**
     * 选择图片
     */
    private void imageSelectMethod() {
        // Clears mRePicUpBean and opens the picker with camera capture, the single or multiple
        // mode chosen by wmUpload, no count limit and no preview on tap; the picker reports back
        // under request code 110.
        mRePicUpBean = new PicUpBean();
        ImageSelector.builder()
                .useCamera(true)
                .setSingle(isSingle)  //设置是否单选
                .setMaxSelectCount(0) // 图片的最大选择数量，小于等于0时，不限数量。
                .setViewImage(false) //是否点击放大图片查看,，默认为true
                .start(this, 110);
    }
}
