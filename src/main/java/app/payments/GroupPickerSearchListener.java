package app.payments;

import com.brarevik.payments.ui.PaymentGroupParticipantPickerActivity;

public class GroupPickerSearchListener implements SearchListener {
    public final PaymentGroupParticipantPickerActivity activity;

    public GroupPickerSearchListener(PaymentGroupParticipantPickerActivity paymentGroupParticipantPickerActivity) {
        this.activity = paymentGroupParticipantPickerActivity;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        PaymentGroupParticipantPickerActivity paymentGroupParticipantPickerActivity = this.activity;
        paymentGroupParticipantPickerActivity.filteredContacts = AudioFilter.filter(str, paymentGroupParticipantPickerActivity.stringResolver);
        // An empty filter result is stored as null, and the filter task receives that value.
        if (this.activity.filteredContacts.isEmpty()) {
            this.activity.filteredContacts = null;
        }
        PaymentGroupParticipantPickerActivity paymentGroupParticipantPickerActivity2 = this.activity;
        // A running search is cancelled first, so only the newest search task keeps running.
        BackgroundTask backgroundTask = paymentGroupParticipantPickerActivity2.searchTask;
        if (backgroundTask != null) {
            backgroundTask.future.cancel(true);
            paymentGroupParticipantPickerActivity2.searchTask = null;
        }
        ParticipantFilterTask participantFilterTask = new ParticipantFilterTask(paymentGroupParticipantPickerActivity2, paymentGroupParticipantPickerActivity2.filteredContacts);
        paymentGroupParticipantPickerActivity2.searchTask = participantFilterTask;
        AsyncTaskRunner.execute(participantFilterTask, new Void[0]);
        return false;
    }
}
