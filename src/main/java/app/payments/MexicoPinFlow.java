/*
 * PIN flow that restores its JSON flow state from the intent of the screen it attaches to.
 */
package app.payments;

import org.json.JSONException;
import org.json.JSONObject;

public class MexicoPinFlow extends PinFlow {

    public JSONObject flowState = new JSONObject();

    public MexicoPinFlow(PaymentAccountStore paymentAccountStore, StringResolver stringResolver, PinRequester pinRequester, BiometricsManager biometricsManager, PinStore pinStore) {
        super(paymentAccountStore, stringResolver, pinRequester, biometricsManager, pinStore);
    }

    @Override
    public void onAttach(PaymentAccountStore paymentAccountStore) {
        // A missing extra gives an empty object. Unparsable JSON is logged, and flowState keeps
        // its previous value, which starts as an empty object.
        String state = paymentAccountStore.getIntent().getStringExtra("flow_state");
        try {
            flowState = state == null ? new JSONObject() : new JSONObject(state);
        } catch (JSONException e) {
            Logger.logWithValue("PAY: MexicoPinFlow bad flow state: ", state);
        }
    }
}
