/*
 * Builds the PartnerSupportViewModel for the partner-support activity. It wires each of the
 * model's four live values to an observer bound to that activity, so every value the model posts
 * reaches the screen.
 */
package app.payments;

import com.brarevik.payments.ui.support.IndonesiaPartnerSupportActivity;

public class PartnerSupportViewModelFactory implements ViewModelFactory {
    public final IndonesiaPartnerSupportActivity activity;

    public PartnerSupportViewModelFactory(IndonesiaPartnerSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewModel create(Class cls) {
        // isAssignableFrom accepts the model class or any supertype of it; any other requested
        // class throws.
        if (cls.isAssignableFrom(PartnerSupportViewModel.class)) {
            PartnerSupportViewModel viewModel = new PartnerSupportViewModel();
            viewModel.phoneNumber.observe(activity, new PaymentSecondarySubtitleObserver(this));
            viewModel.emailAddress.observe(activity, new PaymentSubtitleObserver(this));
            viewModel.partnerSupport.observe(activity, new PartnerSupportContactObserver(this));
            viewModel.actions.observe(activity, new PartnerSupportActionObserver(this));
            return viewModel;
        }
        throw new IllegalArgumentException("Invalid ViewModel class of IndonesiaPartnerSupportActivity");
    }
}
