/*
 * View holder for a payment details row whose root view is a LinearLayout. It keeps the
 * collaborators passed in, the view's context and a SpannableHelper.
 */
package app.payments;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import com.brarevik.ReadMoreTextView;

public class TransactionDetailsHolder extends PaymentDetailsViewHolder {
    public final Context context;
    public final LinearLayout detailsLayout;
    public final ToastHandler toastHandler;
    public final PaymentDetailsFormatter formatter;
    public final PaymentAccountInfo accountInfo;
    public final ViewColorHolder colorHolder;
    public final SharedPrefs sharedPrefs;
    public final SpannableHelper spannableHelper = new SpannableHelper();

    public TransactionDetailsHolder(ToastHandler toastHandler, PaymentDetailsFormatter formatter, PaymentAccountInfo accountInfo, ViewColorHolder colorHolder, SharedPrefs sharedPrefs, View view) {
        super(view);
        this.context = view.getContext();
        // The root view must be a LinearLayout, or construction throws ClassCastException.
        this.detailsLayout = (LinearLayout) view;
        this.toastHandler = toastHandler;
        this.formatter = formatter;
        this.accountInfo = accountInfo;
        this.colorHolder = colorHolder;
        this.sharedPrefs = sharedPrefs;
    }

    public void applySpannable(Spannable text, ReadMoreTextView view, boolean first) {
        view.setText(text);
        if (!first) {
            // LinkMovementMethod makes clickable spans respond to taps. When first is true, the
            // view keeps whatever movement method it already had.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
