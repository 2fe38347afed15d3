/*
 * Shows a picture in an ImageView driven by one Matrix, with an overlay above it that dims
 * everything outside a square frame. onSizeChanged sets the frame from the view size and
 * setImageSrc loads the picture. initMatrix runs after each of them but only fits the picture once
 * both are known. Drags and pinches edit the matrix, and applyMatrix shifts it back whenever the
 * picture would uncover the frame. clip() draws the picture through the same matrix onto a
 * frame-sized bitmap.
 */
package com.dradedor.merchant.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dradedor.merchant.utils.WmcLog;

import java.io.InputStream;

/**
 * Crop view: the picture under a centred square frame, moved by dragging and scaled by pinching.
 * clip() returns the part of the picture inside the frame.
 */
public class ClipViewLayout extends RelativeLayout {

    private ImageView mImageView;
    /**
     * Maps bitmap pixels to view pixels. Only uniform scales and translations are ever applied to
     * it.
     */
    private final Matrix mMatrix = new Matrix();
    private final RectF mFrame = new RectF();
    private Bitmap mBitmap;
    /**
     * False until the matrix has been fitted to the current picture and frame. Touch input and
     * clip() do nothing while it is false.
     */
    private boolean mMatrixReady;
    /**
     * The scale at which the picture just covers the frame. Pinching keeps the scale between this
     * value and five times it.
     */
    private float mMinScale = 1f;
    private float mLastX;
    private float mLastY;
    private ScaleGestureDetector mScaleDetector;
    private int mMargin;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Frame inset on each side: 30 dp, for example 90 px at density 3.
        mMargin = (int) (30 * getResources().getDisplayMetrics().density);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the image, so the overlay draws on top of it.
        addView(new FrameView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = currentScale();
                // Clamps the factor so the result lands on a limit. For example, with a minimum of
                // 0.5 the top limit is 2.5. A current scale of 2.4 times a factor of 1.2 gives
                // 2.88, which is too high, so the factor becomes 2.5 / 2.4, about 1.042.
                if (scale * factor < mMinScale) {
                    factor = mMinScale / scale;
                } else if (scale * factor > mMinScale * 5) {
                    factor = mMinScale * 5 / scale;
                }
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /** Loads the picture, downsampled to about the screen size. */
    public void setImageSrc(Uri uri) {
        if (uri == null) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The larger of the view's and the screen's longest sides. Before layout the view size is
        // 0, so the screen decides.
        int maxSide = Math.max(Math.max(getWidth(), getHeight()), Math.max(dm.widthPixels, dm.heightPixels));
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This bounds-only pass decodes no pixels; it only fills outWidth and outHeight. Each
            // pass opens its own stream, because a decode consumes the stream it reads.
            decode(uri, options);
            int sample = 1;
            // Doubles the sample while halving once more would still be at least maxSide. Example:
            // a 4000 px picture with maxSide 1920 gives 2000 ≥ 1920, so sample becomes 2; then
            // 1000 < 1920 stops the loop, and the picture decodes at 2000 px.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            mBitmap = decode(uri, options);
        } catch (Exception e) {
            WmcLog.WMCLog("ClipViewLayout cannot load " + uri + " " + e.toString());
            mBitmap = null;
        }
        mImageView.setImageBitmap(mBitmap);
        mMatrixReady = false;
        initMatrix();
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws Exception {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame is as wide as the view minus both margins and centred vertically. Example: w
        // 1080, margin 90 and h 1920 give side 900, top 510 and bottom 1410.
        float side = w - 2f * mMargin;
        mFrame.set(mMargin, (h - side) / 2f, w - mMargin, (h + side) / 2f);
        mMatrixReady = false;
        initMatrix();
    }

    /** Scales the picture to just cover the frame and centres it, once the size is known. */
    private void initMatrix() {
        // Returns until both a picture and a frame with positive width exist. Because of this, it
        // does not matter whether setImageSrc or layout comes first.
        if (mBitmap == null || mFrame.width() <= 0 || mMatrixReady) {
            return;
        }
        // The larger ratio makes the picture cover the frame in both directions. Example: a
        // 2000x1500 picture and a 900 frame give max(0.45, 0.6) = 0.6, so the picture is shown at
        // 1200x900 and centred on the frame.
        mMinScale = Math.max(mFrame.width() / mBitmap.getWidth(), mFrame.height() / mBitmap.getHeight());
        mMatrix.setScale(mMinScale, mMinScale);
        mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * mMinScale / 2f,
                mFrame.centerY() - mBitmap.getHeight() * mMinScale / 2f);
        mMatrixReady = true;
        applyMatrix();
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // With a uniform scale and no rotation, MSCALE_X alone is the scale.
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the frame covered by the picture, then shows the matrix. */
    private void applyMatrix() {
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(rect);
        // The scale never drops below mMinScale, so the picture is at least frame-sized. At most
        // one edge per axis can therefore lie inside the frame, and moving that edge onto the
        // frame edge restores full cover.
        float dx = rect.left > mFrame.left ? mFrame.left - rect.left
                : rect.right < mFrame.right ? mFrame.right - rect.right : 0;
        float dy = rect.top > mFrame.top ? mFrame.top - rect.top
                : rect.bottom < mFrame.bottom ? mFrame.bottom - rect.bottom : 0;
        mMatrix.postTranslate(dx, dy);
        mImageView.setImageMatrix(mMatrix);
        mImageView.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || !mMatrixReady) {
            return false;
        }
        // The scale detector sees every event, including the ones handled below.
        mScaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The anchor point is reset whenever the set of fingers changes or more than one finger is
        // down. Without this, the next single-finger move would jump by the distance between
        // fingers.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP
                || event.getPointerCount() > 1) {
            // When the first pointer lifts, the finger left down is index 1; otherwise it is index
            // 0.
            int keep = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            mLastX = event.getX(keep);
            mLastY = event.getY(keep);
        } else if (action == MotionEvent.ACTION_MOVE && !mScaleDetector.isInProgress()) {
            mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
            mLastX = event.getX();
            mLastY = event.getY();
            applyMatrix();
        }
        // Returning true claims the gesture, so the later move events arrive here.
        return true;
    }

    /** The picture under the frame, frame-sized; null without a picture or before layout. */
    public Bitmap clip() {
        if (mBitmap == null || !mMatrixReady) {
            return null;
        }
        // The frame is square, so one rounded side sets both dimensions, for example 900x900.
        int side = Math.round(mFrame.width());
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The white fill shows through wherever the picture has transparent pixels.
        canvas.drawColor(Color.WHITE);
        // Moves the frame's top-left corner to the output's origin. Drawing through mMatrix then
        // puts exactly the framed part of the picture into the output bitmap.
        canvas.translate(-mFrame.left, -mFrame.top);
        canvas.drawBitmap(mBitmap, mMatrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return out;
    }

    /** Dims everything outside the frame and outlines the frame. */
    private class FrameView extends View {
        private final Paint mShade = new Paint();
        private final Paint mBorder = new Paint(Paint.ANTI_ALIAS_FLAG);

        FrameView(Context context) {
            super(context);
            mShade.setColor(0x99000000);
            mBorder.setColor(Color.WHITE);
            mBorder.setStyle(Paint.Style.STROKE);
            mBorder.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            // Four bands are drawn around the frame: above, below, left and right. The side bands
            // span only the frame's height, so no two bands overlap.
            canvas.drawRect(0, 0, w, mFrame.top, mShade);
            canvas.drawRect(0, mFrame.bottom, w, h, mShade);
            canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mShade);
            canvas.drawRect(mFrame.right, mFrame.top, w, mFrame.bottom, mShade);
            canvas.drawRect(mFrame, mBorder);
        }
    }
}
