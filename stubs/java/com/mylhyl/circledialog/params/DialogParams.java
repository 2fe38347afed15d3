// Stand-in for com.mylhyl.circledialog.params.DialogParams (CircleDialog library).
// Here: where on screen the dialog window sits and whether it may be cancelled.
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class DialogParams {
    public int gravity = Gravity.BOTTOM;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
}
