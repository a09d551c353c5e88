/*
 * Lets the user choose a group participant to pay. The intent's jid strings become ContactInfo
 * entries, a ParticipantFilterTask is started in the background, and search callbacks are
 * forwarded to GroupPickerSearchListener. Any list passed to showParticipants replaces both the
 * shown contacts and the adapter's names in the same order. Tapping a row uses its position to
 * index shown, then opens IndiaUpiPaymentActivity with that contact's jid and display name.
 */
package com.brarevik.payments.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import com.brarevik.R;

import java.util.ArrayList;
import java.util.List;

import app.payments.AsyncTaskRunner;
import app.payments.BackgroundTask;
import app.payments.ContactInfo;
import app.payments.ContactNameFormatter;
import app.payments.ContactsManager;
import app.payments.DialogToastActivity;
import app.payments.GroupPickerSearchListener;
import app.payments.JabberId;
import app.payments.ParticipantFilterTask;

public class PaymentGroupParticipantPickerActivity extends DialogToastActivity {

    /**
     * The extra holds raw jid strings, each parsed with JabberId.parse.
     */
    public static final String EXTRA_PARTICIPANTS = "extra_participants";

    public final List<ContactInfo> participants = new ArrayList<>();
    public List filteredContacts;
    /**
     * Holds the filter task started at the end of onCreate.
     */
    public BackgroundTask searchTask;
    /**
     * Stays index-aligned with the adapter's rows, because the click handler maps a list position
     * directly into this list.
     */
    public final List<ContactInfo> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_group_participant_picker);
        String[] jids = getIntent().getStringArrayExtra(EXTRA_PARTICIPANTS);
        // A missing extra is treated as an empty array, so participants just stays empty.
        for (String jid : jids == null ? new String[0] : jids) {
            participants.add(ContactsManager.getInstance().getContactInfo(JabberId.parse(jid)));
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.participants);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Valid only while shown and the adapter rows match; both are refilled together in
            // showParticipants.
            ContactInfo contact = shown.get(position);
            startActivity(new Intent(this, IndiaUpiPaymentActivity.class)
                    .putExtra(IndiaUpiPaymentActivity.EXTRA_JID, contact.jid.getRawString())
                    .putExtra(IndiaUpiPaymentActivity.EXTRA_NAME, contact.displayName));
        });
        GroupPickerSearchListener searchListener = new GroupPickerSearchListener(this);
        ((SearchView) findViewById(R.id.search)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return searchListener.onQueryTextSubmit(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return searchListener.onQueryTextChange(newText);
            }
        });
        searchTask = new ParticipantFilterTask(this, null);
        AsyncTaskRunner.execute(searchTask);
    }

    /**
     * Uses the formatter's display name, falling back to the contact's raw jid string when that
     * name is null.
     */
    public static String nameOf(ContactInfo contact) {
        String name = ContactNameFormatter.getInstance().getDisplayName(contact);
        return name == null ? contact.jid.getRawString() : name;
    }

    /**
     * Clears and refills shown and the adapter in the same loop order. For example, found [A, B]
     * gives shown [A, B] and rows [nameOf(A), nameOf(B)].
     */
    public void showParticipants(List<ContactInfo> found) {
        shown.clear();
        shown.addAll(found);
        adapter.clear();
        for (ContactInfo contact : found) {
            adapter.add(nameOf(contact));
        }
    }
}
