package app.payments;

import android.text.TextUtils;

public class PartnerSupportViewModel extends BaseViewModel {
    public LiveValue actions = new LiveValue();
    public LiveValue emailAddress = new LiveValue();
    public LiveValue partnerSupport = new LiveValue();
    public LiveValue phoneNumber = new LiveValue();

    /**
     * Action 0 dials the phone number (type 100), 1 emails (101), and 2 opens the link in
     * partnerSupport.second (102). Nothing is emitted for a null or empty value or for any other
     * action.
     */
    public void dispatchAction(int action) {
        if (action == 0) {
            String str = (String) phoneNumber.getValue();
            if (!TextUtils.isEmpty(str)) {
                BundleHolder bundleHolder = new BundleHolder(100);
                bundleHolder.extras.putString("extra_data", str);
                actions.setValue(bundleHolder);
            }
        } else if (action == 1) {
            String str2 = (String) emailAddress.getValue();
            if (!TextUtils.isEmpty(str2)) {
                BundleHolder bundleHolder2 = new BundleHolder(101);
                bundleHolder2.extras.putString("extra_data", str2);
                actions.setValue(bundleHolder2);
            }
        } else if (action == 2) {
            StringPair link = (StringPair) partnerSupport.getValue();
            if (link != null && !TextUtils.isEmpty(link.second)) {
                BundleHolder bundleHolder3 = new BundleHolder(102);
                bundleHolder3.extras.putString("extra_data", link.second);
                actions.setValue(bundleHolder3);
            }
        }
    }
}
