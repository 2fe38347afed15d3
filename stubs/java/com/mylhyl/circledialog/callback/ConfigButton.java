// Stand-in for com.mylhyl.circledialog.callback.ConfigButton (CircleDialog library).
// Here: lets the caller change a button's ButtonParams (text size and colour) before showing.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
