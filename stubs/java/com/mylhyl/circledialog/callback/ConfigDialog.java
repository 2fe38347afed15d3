// Stand-in for com.mylhyl.circledialog.callback.ConfigDialog (CircleDialog library).
// Here: lets the caller change the dialog's DialogParams before it is shown.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}
