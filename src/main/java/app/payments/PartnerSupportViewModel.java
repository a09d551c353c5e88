/*
 * Holds the partner-support phone, email and link values, and turns a tapped option into an action
 * posted on actions, where the activity's observer carries it out.
 */
package app.payments;

import android.text.TextUtils;

public class PartnerSupportViewModel extends BaseViewModel {
    public LiveValue actions = new LiveValue();
    public LiveValue emailAddress = new LiveValue();
    public LiveValue partnerSupport = new LiveValue();
    public LiveValue phoneNumber = new LiveValue();

    /**
     * Action 0 maps to type 100 with the phone number, 1 to 101 with the email, and 2 to 102 with
     * the link's second string. Other codes and empty values post nothing.
     */
    public void dispatchAction(int action) {
        if (action == 0) {
            String number = (String) phoneNumber.getValue();
            if (!TextUtils.isEmpty(number)) {
                BundleHolder bundleHolder = new BundleHolder(100);
                bundleHolder.extras.putString("extra_data", number);
                actions.setValue(bundleHolder);
            }
        } else if (action == 1) {
            String address = (String) emailAddress.getValue();
            if (!TextUtils.isEmpty(address)) {
                BundleHolder bundleHolder = new BundleHolder(101);
                bundleHolder.extras.putString("extra_data", address);
                actions.setValue(bundleHolder);
            }
        } else if (action == 2) {
            StringPair link = (StringPair) partnerSupport.getValue();
            // Only the pair's second element is used as the target; the null check covers a link
            // value that was never set.
            if (link != null && !TextUtils.isEmpty(link.second)) {
                BundleHolder bundleHolder = new BundleHolder(102);
                bundleHolder.extras.putString("extra_data", link.second);
                actions.setValue(bundleHolder);
            }
        }
    }
}
