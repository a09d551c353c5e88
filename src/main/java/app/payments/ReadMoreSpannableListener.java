/*
 * Passes each spannable it receives back to the details holder's applySpannable for the same
 * read-more view, with the flag false, where the first application in bind used true.
 */
package app.payments;

import android.text.Spannable;

import com.brarevik.ReadMoreTextView;

public final class ReadMoreSpannableListener implements SpannableCallback {
    private final TransactionDetailsHolder detailsHolder;
    private final ReadMoreTextView textView;

    public ReadMoreSpannableListener(TransactionDetailsHolder holder, ReadMoreTextView view) {
        detailsHolder = holder;
        textView = view;
    }

    @Override
    public final void onSpannable(Spannable spannable) {
        detailsHolder.applySpannable(spannable, textView, false);
    }
}
