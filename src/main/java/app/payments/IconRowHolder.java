/*
 * Payment-details view holder that keeps the whole row view and the help icon found inside it.
 */
package app.payments;

import android.view.View;
import com.brarevik.R;

public class IconRowHolder extends PaymentDetailsViewHolder {
    public final View iconView;
    public final View rowView;

    public IconRowHolder(View view) {
        super(view);
        rowView = view;
        // findViewById yields null when the row layout has no help_icon view.
        iconView = view.findViewById(R.id.help_icon);
    }
}
