/*
 * Lets the user pick which phone contacts to tell about a number change and saves the choice in
 * the change_number preferences, which ChangeNumber reads. The switch goes through a helper
 * listener. When the permission request returns successfully, the device's phone numbers are
 * loaded into a multi-choice list and the state is saved; when it is refused, the switch is turned
 * back off. Each tap on a row toggles that number in the selection and saves again.
 */
package com.brarevik.registration;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.brarevik.R;
import com.brarevik.RequestPermissionActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.payments.ChangeNumberNotifyCheckedListener;
import app.payments.DialogToastActivity;
import app.payments.PermissionChecker;

public class ChangeNumberNotifyContacts extends DialogToastActivity {
    public PermissionChecker permissionChecker;
    public int notifyMode;
    public View contactsView;
    /**
     * Holds numbers rather than rows, so the same number listed under two contacts counts once.
     */
    public final Set<String> selectedContacts = new HashSet<>();
    /**
     * Row order of the list; positions from the click listener index into it.
     */
    private final List<String> numbers = new ArrayList<>();
    private CompoundButton notifySwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_number_notify);
        permissionChecker = new PermissionChecker(this);
        contactsView = findViewById(R.id.change_number_notify_list);
        ((ListView) contactsView).setOnItemClickListener((parent, view, position, id) -> {
            // remove returns false when the number was not selected, and it is then added, so each
            // tap toggles it.
            if (!selectedContacts.remove(numbers.get(position))) {
                selectedContacts.add(numbers.get(position));
            }
            updateNotifyState();
        });
        notifySwitch = findViewById(R.id.change_number_notify_switch);
        notifySwitch.setOnCheckedChangeListener(new ChangeNumberNotifyCheckedListener(this));
    }

    public void loadContacts() {
        // Cleared first so a second load does not duplicate rows.
        numbers.clear();
        try (Cursor c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            // A null cursor leaves the list empty.
            while (c != null && c.moveToNext()) {
                numbers.add(c.getString(0));
            }
        }
        ListView list = (ListView) contactsView;
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, numbers));
        contactsView.setVisibility(View.VISIBLE);
        // Records that contacts were loaded; updateNotifyState saves this value.
        notifyMode = 1;
    }

    public void updateNotifyState() {
        // A copy of the selection is stored, so later edits to selectedContacts do not touch the
        // saved set.
        getSharedPreferences("change_number", MODE_PRIVATE).edit().putInt("notify_mode", notifyMode)
                .putStringSet("notify_contacts", new HashSet<>(selectedContacts)).apply();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful permission result loads the list and saves at once; a refusal only unchecks
        // the switch.
        if (requestCode == RequestPermissionActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                loadContacts();
                updateNotifyState();
            } else {
                notifySwitch.setChecked(false);
            }
        }
    }
}
