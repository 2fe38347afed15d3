// Stand-in for com.donkingliang.imageselector.utils.ImageSelector (ImageSelector library).
// Here: builder().start(activity, code) opens ImageSelectorActivity, which lets the system picker
// choose images and returns their cached copies as the ArrayList<String> extra "select_result".
// useCamera and setViewImage are accepted and ignored (the system picker decides).
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean mSingle;
        private int mMaxSelectCount;

        public Builder useCamera(boolean useCamera) {
            return this;
        }

        public Builder setSingle(boolean single) {
            mSingle = single;
            return this;
        }

        /** 0 or less: no limit. */
        public Builder setMaxSelectCount(int maxSelectCount) {
            mMaxSelectCount = maxSelectCount;
            return this;
        }

        public Builder setViewImage(boolean viewImage) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(ImageSelectorActivity.EXTRA_SINGLE, mSingle);
            intent.putExtra(ImageSelectorActivity.EXTRA_MAX, mMaxSelectCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
