/*
 * Carries out partner-support actions that PartnerSupportViewModel posts, using the hosting
 * activity. Type 100 dials a phone number, 101 opens a mail composer and 102 opens a link, and
 * each reads its target from the "extra_data" extra. Empty targets and unknown types do nothing.
 */
package app.payments;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarevik.payments.ui.support.IndonesiaPartnerSupportActivity;

public final class PartnerSupportActionObserver implements ValueObserver {
    private final PartnerSupportViewModelFactory factory;

    public PartnerSupportActionObserver(PartnerSupportViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void onChanged(Object object) {
        BundleHolder action = (BundleHolder) object;
        IndonesiaPartnerSupportActivity activity = factory.activity;
        switch (action.type) {
            case 100: {
                String phoneNumber = action.extras.getString("extra_data");
                if (!TextUtils.isEmpty(phoneNumber)) {
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    // resolveActivity guards the launch: if no installed app can handle the dial
                    // intent, the action is dropped instead of startActivity throwing.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                        return;
                    }
                }
                break;
            }
            case 101: {
                String emailAddress = action.extras.getString("extra_data");
                if (!TextUtils.isEmpty(emailAddress)) {
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.fromParts("mailto", emailAddress, null));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                        return;
                    }
                }
                break;
            }
            case 102: {
                String url = action.extras.getString("extra_data");
                if (!TextUtils.isEmpty(url)) {
                    // Links skip the resolve check and go straight to UriOpener with the parsed
                    // address.
                    UriOpener.open(activity, Uri.parse(url));
                    return;
                }
                break;
            }
            default:
                break;
        }
    }
}
