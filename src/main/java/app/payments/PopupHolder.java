/*
 * Base class holding a mutable PopupWindow that subclasses create.
 */
package app.payments;

import android.widget.PopupWindow;

public class PopupHolder {
    public PopupWindow controller;
}
