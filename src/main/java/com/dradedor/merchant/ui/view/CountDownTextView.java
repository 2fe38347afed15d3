package com.dradedor.merchant.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A "get code" button: each click runs the screen's click listener and then counts down, showing
 * "<n>s" once a second in the disabled colour while the button is disabled. At the end the
 * original text, colour and enabled state come back.
 */
public class CountDownTextView extends AppCompatTextView {

    private long mCountDownMillis = 60 * 1000;
    private int mEnabledColor;
    private int mDisabledColor;
    private boolean mHasColors;

    private boolean mCounting;
    private long mRemainingSeconds;
    private CharSequence mOriginalText;
    private ColorStateList mOriginalColors;
    private boolean mOriginalEnabled;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mRemainingSeconds--;
            if (mRemainingSeconds <= 0) {
                finishCountDown();
            } else {
                setText(mRemainingSeconds + "s");
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountDownMillis(long millis) {
        mCountDownMillis = millis;
    }

    /** Colour resources for the idle button and for the counting one; the idle one applies now. */
    public void setCountDownColor(int enabledColorRes, int disabledColorRes) {
        mEnabledColor = ContextCompat.getColor(getContext(), enabledColorRes);
        mDisabledColor = ContextCompat.getColor(getContext(), disabledColorRes);
        mHasColors = true;
        if (!mCounting) {
            setTextColor(mEnabledColor);
        }
    }

    /** The listener runs first, then the countdown starts. */
    @Override
    public void setOnClickListener(final OnClickListener l) {
        if (l == null) {
            super.setOnClickListener(null);
            return;
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A programmatic click while counting is ignored like a tap on the disabled view.
                if (mCounting) {
                    return;
                }
                l.onClick(v);
                startCountDown();
            }
        });
    }

    private void startCountDown() {
        if (mCounting || mCountDownMillis < 1000) {
            return;
        }
        mCounting = true;
        mOriginalText = getText();
        mOriginalColors = getTextColors();
        mOriginalEnabled = isEnabled();
        mRemainingSeconds = (mCountDownMillis + 999) / 1000;
        setEnabled(false);
        if (mHasColors) {
            setTextColor(mDisabledColor);
        }
        setText(mRemainingSeconds + "s");
        postDelayed(mTick, 1000);
    }

    private void finishCountDown() {
        removeCallbacks(mTick);
        if (!mCounting) {
            return;
        }
        mCounting = false;
        setText(mOriginalText);
        setTextColor(mOriginalColors);
        setEnabled(mOriginalEnabled);
    }

    @Override
    protected void onDetachedFromWindow() {
        finishCountDown();
        super.onDetachedFromWindow();
    }
}
