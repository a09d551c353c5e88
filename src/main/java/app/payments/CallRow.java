package app.payments;

import android.view.View;

/** A call-log row: the call group it shows and its view. */
public class CallRow {
    public CallGroup rowItem;
    public View rowView;
}
