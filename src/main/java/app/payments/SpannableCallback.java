/*
 * Single-method callback that receives a spannable text.
 */
package app.payments;

import android.text.Spannable;

public interface SpannableCallback {
    void onSpannable(Spannable spannable);
}
