package app.payments;

import android.widget.PopupWindow;

/** Holds a popup's window. */
public class PopupHolder {
    public PopupWindow controller;
}
