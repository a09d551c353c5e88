/*
 * Payment details row holder that also keeps the row's button view, found by id.
 */
package app.payments;

import android.view.View;
import com.brarevik.R;

public class ButtonRowHolder extends PaymentDetailsViewHolder {
    public final View buttonView;

    public ButtonRowHolder(View view) {
        super(view);
        buttonView = view.findViewById(R.id.button);
    }
}
