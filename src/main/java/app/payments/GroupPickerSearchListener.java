/*
 * Runs a participant search in the group picker when the user submits a query; typing alone does
 * nothing. The submitted query becomes the activity's filter, and a new background
 * ParticipantFilterTask replaces any search still held in the activity's searchTask.
 */
package app.payments;

import com.brarevik.payments.ui.PaymentGroupParticipantPickerActivity;

public class GroupPickerSearchListener implements SearchListener {
    public final PaymentGroupParticipantPickerActivity activity;

    public GroupPickerSearchListener(PaymentGroupParticipantPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.filteredContacts = AudioFilter.filter(query, activity.stringResolver);
        // An empty filter is stored as null rather than as an empty list, which needs
        // AudioFilter.filter to return a non-null collection.
        if (this.activity.filteredContacts.isEmpty()) {
            this.activity.filteredContacts = null;
        }
        BackgroundTask backgroundTask = activity.searchTask;
        // Any earlier search is cancelled through its future before the new task takes its place,
        // so searchTask holds at most one search.
        if (backgroundTask != null) {
            backgroundTask.future.cancel(true);
            activity.searchTask = null;
        }
        ParticipantFilterTask participantFilterTask = new ParticipantFilterTask(activity, activity.filteredContacts);
        activity.searchTask = participantFilterTask;
        AsyncTaskRunner.execute(participantFilterTask, new Void[0]);
        return false;
    }
}
