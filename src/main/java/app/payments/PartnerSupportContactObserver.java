/*
 * Shows the partner-support contact pair on the activity's contact form row. The first string
 * fills the title template and the second becomes the subtext.
 */
package app.payments;

import android.text.TextUtils;
import android.view.View;

import com.brarevik.R;
import com.brarevik.payments.ui.support.IndonesiaPartnerSupportActivity;

public final class PartnerSupportContactObserver implements ValueObserver {
    private final PartnerSupportViewModelFactory factory;

    public PartnerSupportContactObserver(PartnerSupportViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void onChanged(Object object) {
        StringPair contact = (StringPair) object;
        IndonesiaPartnerSupportActivity activity = factory.activity;
        activity.contactFormRow.setText(activity.locale.getString(R.string.partner_support_contact_form_title, contact.first));
        factory.activity.contactFormRow.setSubText(contact.second);
        // Visibility depends only on the second string, so an empty second value hides the row
        // even when a title was set.
        factory.activity.contactFormRow.setVisibility(TextUtils.isEmpty(contact.second) ? View.GONE : View.VISIBLE);
    }
}
