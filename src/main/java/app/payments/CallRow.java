/*
 * Mutable pairing of a call group with the view that shows it.
 */
package app.payments;

import android.view.View;

public class CallRow {
    public CallGroup rowItem;
    public View rowView;
}
