package app.payments;

import android.text.Spannable;

/** Takes a text once its spans are in place. */
public interface SpannableCallback {
    void onSpannable(Spannable spannable);
}
