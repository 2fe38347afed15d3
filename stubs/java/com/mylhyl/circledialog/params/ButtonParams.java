// Stand-in for com.mylhyl.circledialog.params.ButtonParams (CircleDialog library).
// Here: a dialog button's text size in pixels and text colour (0 keeps the default).
package com.mylhyl.circledialog.params;

public class ButtonParams {
    public int textSize;
    public int textColor;
}
