/*
 * Filters the picker activity's participants by search terms in a BackgroundTask and returns the
 * matches through showParticipants. The constructor copies the participant list, so doInBackground
 * reads its own snapshot.
 */
package app.payments;

import com.brarevik.payments.ui.PaymentGroupParticipantPickerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ParticipantFilterTask extends BackgroundTask {
    private final PaymentGroupParticipantPickerActivity activity;
    private final List<String> terms;
    private final List<ContactInfo> participants;

    public ParticipantFilterTask(PaymentGroupParticipantPickerActivity activity, List<String> terms) {
        this.activity = activity;
        this.terms = terms;
        this.participants = new ArrayList<>(activity.participants);
    }

    @Override
    protected Object doInBackground(Void... params) {
        List<ContactInfo> found = new ArrayList<>();
        for (ContactInfo participant : participants) {
            // The search text is the display name and the number, lowercased in the default
            // locale; terms are compared as given.
            String name = (PaymentGroupParticipantPickerActivity.nameOf(participant) + " " + participant.number).toLowerCase(Locale.getDefault());
            boolean match = true;
            if (terms != null) {
                for (String term : terms) {
                    // Every term must appear. Text "asha" with terms ["as", "ha"] matches, but
                    // ["as", "x"] does not; null or empty terms keep everyone.
                    match &= name.contains(term);
                }
            }
            if (match) {
                found.add(participant);
            }
        }
        return found;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object result) {
        activity.showParticipants((List<ContactInfo>) result);
    }
}
