// Stand-in for com.mylhyl.circledialog.CircleDialog (CircleDialog library), a chooser dialog.
// Here: Builder shows an android.app.AlertDialog listing the items; tapping an item dismisses
// the dialog and calls the item listener; the negative button uses the ButtonParams text size
// (px) and colour.
package com.mylhyl.circledialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

public class CircleDialog {

    public static class Builder {
        private final Activity mActivity;
        private final DialogParams mDialogParams = new DialogParams();
        private final ButtonParams mNegativeParams = new ButtonParams();
        private Object[] mItems = new Object[0];
        private AdapterView.OnItemClickListener mItemListener;
        private String mNegativeText;
        private View.OnClickListener mNegativeListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder configDialog(ConfigDialog configDialog) {
            configDialog.onConfig(mDialogParams);
            return this;
        }

        public Builder setItems(Object[] items, AdapterView.OnItemClickListener listener) {
            mItems = items;
            mItemListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton configButton) {
            configButton.onConfig(mNegativeParams);
            return this;
        }

        public AlertDialog show() {
            ListView listView = new ListView(mActivity);
            listView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, mItems));
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setView(listView)
                    .setCancelable(mDialogParams.cancelable);
            if (mNegativeText != null) {
                builder.setNegativeButton(mNegativeText, null);
            }
            final AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(mDialogParams.canceledOnTouchOutside);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    if (mItemListener != null) {
                        mItemListener.onItemClick(parent, view, position, id);
                    }
                }
            });
            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(mDialogParams.gravity);
            }
            dialog.show();
            final Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negative != null) {
                if (mNegativeParams.textSize > 0) {
                    negative.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNegativeParams.textSize);
                }
                if (mNegativeParams.textColor != 0) {
                    negative.setTextColor(mNegativeParams.textColor);
                }
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (mNegativeListener != null) {
                            mNegativeListener.onClick(v);
                        }
                    }
                });
            }
            return dialog;
        }
    }
}
