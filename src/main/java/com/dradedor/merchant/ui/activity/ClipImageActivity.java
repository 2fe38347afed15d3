/*
 * Shows the image Uri it receives as intent data in a ClipViewLayout and lets the user crop it.
 * Cancel finishes with no result. OK clips a Bitmap, writes it as JPEG into the app cache, and
 * returns its Uri and file name with RESULT_OK. BaseActivity opens it with REQUEST_CROP_PHOTO and
 * passes that result to its callback.
 */
package com.dradedor.merchant.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradedor.merchant.R;
import com.dradedor.merchant.ui.view.ClipViewLayout;
import com.dradedor.merchant.utils.StatusBarUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipImageActivity extends BaseActivity {

    @BindView(R.id.clipViewLayout)
    ClipViewLayout mClipViewLayout;
    @BindView(R.id.btn_cancel)
    TextView mCancelBtn;
    @BindView(R.id.btn_ok)
    TextView mDoneBtn;
    @BindView(R.id.bottom)
    RelativeLayout bottom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clip_image;
    }


    @Override
    protected void initView() {
        // Runs after ButterKnife binding in BaseActivity.onCreate, so the layout field is set.
        // getData is the Uri from gotoClipActivity.
        mClipViewLayout.setImageSrc(getIntent().getData());
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.btn_cancel)
    public void cancelClip() {
        finish();
    }

    @OnClick(R.id.btn_ok)
    public void doneClip() {

        generateUriAndReturn();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super, which has already set and bound the layout.
        StatusBarUtil.setTranslucentStatus(this, true);
    }

    /**
     * A null clip keeps the screen open and returns nothing. The file name is cropped_ plus
     * current millis, so repeated crops do not overwrite each other.
     */
    private void generateUriAndReturn() {
        Bitmap bitmap = mClipViewLayout.clip();

        if (null == bitmap) {
            return;
        }

        String clipFileName = "cropped_" + System.currentTimeMillis()
                + ".jpg";

        Uri uri = Uri.fromFile(new File(getCacheDir(), clipFileName));

        if (null != uri) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    // JPEG at quality 90. A false return from compress becomes an IOException, so
                    // the catch handles it like an open failure.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream))
                        throw new IOException("Cannot write file: " + uri);
                }
            } catch (IOException ex) {
                // No file to hand back: the screen closes without a result, as cancel does.
                Log.e("android", "Cannot open file: " + uri, ex);
                finish();
                return;
            } finally {
                if (null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The caller reads the Uri from getData; the file stays in the cache directory
            // afterwards.
            Intent intent = new Intent();
            intent.putExtra("filename", clipFileName);
            intent.setData(uri);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
