package com.brarevik;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.payments.AppPreferences;
import app.payments.AsyncTaskRunner;
import app.payments.BaseFragment;
import app.payments.CallLauncher;
import app.payments.CallManager;
import app.payments.CancelableOperation;
import app.payments.ContactCheckTask;
import app.payments.ContactInfo;
import app.payments.ContactListAdapter;
import app.payments.ContactListItem;
import app.payments.ContactNameFormatter;
import app.payments.ContactPickerInviteClickListener;
import app.payments.ContactPickerItemClickListener;
import app.payments.ContactPickerItemLongClickListener;
import app.payments.ContactQrClickListener;
import app.payments.ContactsManager;
import app.payments.EventLogger;
import app.payments.GroupCallInviteConfirmListener;
import app.payments.GroupCallPickerClickListener;
import app.payments.InviteLauncher;
import app.payments.LocaleHelper;
import app.payments.LocalizedActivity;
import app.payments.NewGroupClickListener;
import app.payments.PickerListener;
import com.whatsapp.jid.Jid;
import com.whatsapp.jid.UserJid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ContactPickerFragment extends BaseFragment {

    private static final int GROUP_CALL_CONFIRMATIONS = 3;

    public ListView listView;
    public ContactListAdapter contactAdapter;
    public final ContactsManager blockList = ContactsManager.getInstance();
    public boolean callMode;
    public boolean multiSelectMode;
    public boolean pickMode;
    public boolean selectionMode;
    public final Collection<ContactInfo> selectedItems = new LinkedHashSet<>();
    public final InviteLauncher inviteLauncher = new InviteLauncher();
    public LocaleHelper locale;
    public final ContactNameFormatter nameFormatter = ContactNameFormatter.getInstance();
    public CancelableOperation pendingOperation;
    public final AtomicReference<Jid> selectedJid = new AtomicReference<>();
    public PickerListener pickerListener;
    public final EventLogger eventTracker = new EventLogger();
    private final CallLauncher callLauncher = new CallLauncher(CallManager.getInstance());
    private TextView doneButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        locale = ((LocalizedActivity) context).locale;
        pickerListener = (PickerListener) context;
    }

    public Bundle getArgumentsBundle() {
        return getArguments() != null ? getArguments() : new Bundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArgumentsBundle();
        callMode = args.getBoolean("call_mode");
        multiSelectMode = args.getBoolean("multi_select");
        pickMode = args.getBoolean("pick");
        selectionMode = args.getBoolean("selection");
        View view = inflater.inflate(R.layout.contact_picker, container, false);
        listView = view.findViewById(R.id.list);
        boolean plain = !pickMode && !multiSelectMode && !selectionMode;
        if (plain) {
            listView.addHeaderView(entry(inflater, callMode ? R.string.contact_picker_group_call : R.string.contact_picker_new_group,
                    callMode ? new GroupCallPickerClickListener(this) : new NewGroupClickListener(this)));
            listView.addHeaderView(entry(inflater, R.string.contact_picker_qr, new ContactQrClickListener(this)));
        }
        listView.addFooterView(entry(inflater, R.string.invite_title, null));
        listView.addFooterView(entry(inflater, R.string.contact_picker_help, null));
        new app.payments.ContactSyncManager().syncAddressBook(getHostContext());
        contactAdapter = new ContactListAdapter(this, buildItems(""));
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new ContactPickerItemClickListener(this));
        listView.setOnItemLongClickListener(new ContactPickerItemLongClickListener(this));
        view.findViewById(R.id.invite_btn).setOnClickListener(new ContactPickerInviteClickListener(this));
        doneButton = view.findViewById(R.id.done_btn);
        doneButton.setOnClickListener(v -> onDone());
        updateDoneButton();
        TextView search = view.findViewById(R.id.search_entry);
        View clear = view.findViewById(R.id.search_clear);
        clear.setOnClickListener(v -> search.setText(""));
        search.addTextChangedListener(new app.payments.DebouncedQueryWatcher(new app.payments.SearchController(query -> {
            contactAdapter.items.clear();
            contactAdapter.items.addAll(buildItems(query.trim().toLowerCase()));
            contactAdapter.notifyDataSetChanged();
        }), clear));
        return view;
    }

    private View entry(LayoutInflater inflater, int textId, View.OnClickListener listener) {
        TextView entry = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, listView, false);
        entry.setText(textId);
        if (listener != null) {
            entry.setOnClickListener(listener);
        }
        return entry;
    }

    private List<ContactListItem> buildItems(String query) {
        List<ContactListItem> onApp = new ArrayList<>();
        List<ContactListItem> toInvite = new ArrayList<>();
        onApp.add(new ContactListItem(null, R.string.contact_picker_on_app));
        toInvite.add(new ContactListItem(null, R.string.invite_title));
        for (ContactInfo contact : ContactsManager.getInstance().getContacts()) {
            if (String.valueOf(nameFormatter.getDisplayName(contact)).toLowerCase().contains(query)) {
                (contact.registered ? onApp : toInvite).add(new ContactListItem(contact, 0));
            }
        }
        onApp.addAll(toInvite);
        return onApp;
    }

    public void openContact(ContactInfo contact, Intent intent) {
        int callType = intent == null ? 0 : intent.getIntExtra("call_type", 0);
        if (selectionMode) {
            AppPreferences preferences = new AppPreferences(getHostContext());
            if (preferences.sharedPreferences.getInt("invite_to_group_call_confirmation_dialog_count", 0) < GROUP_CALL_CONFIRMATIONS) {
                InviteToGroupCallConfirmationFragment.newInstance(this, contact.getJid(UserJid.class))
                        .show(getHostActivity().obtainFragmentManager(), null);
                return;
            }
            pickerListener.setResultIntent(new Intent().putExtra("contact", contact.getJid().getRawString()));
        } else if (callMode || callType != 0) {
            callLauncher.startCall(contact, getHostActivity(), 16, false, callType == 2);
        } else {
            launchActivity(Conversation.createIntent(getHostContext(), contact));
        }
        pickerListener.finishPicker();
    }

    public boolean isSelectionAllowed() {
        return multiSelectMode || selectionMode || pickMode;
    }

    public void toggleSelection(ContactInfo contact, View view) {
        if (!selectedItems.remove(contact)) {
            selectedItems.add(contact);
        }
        view.setActivated(selectedItems.contains(contact));
        updateDoneButton();
    }

    public void selectContact(ContactInfo contact) {
        selectedJid.set(contact.getJid());
        if (!pickMode) {
            inviteLauncher.launch(getHostActivity(), callMode ? 5 : 2);
            return;
        }
        if (contact.registered) {
            proceedWithSelection(contact);
            return;
        }
        ContactCheckTask check = new ContactCheckTask(this, contact);
        pendingOperation = check;
        getHostActivity().showDialog(1);
        AsyncTaskRunner.execute(check);
    }

    public void proceedWithSelection(ContactInfo checked) {
        pendingOperation = null;
        com.whatsapp.util.Log.i("contactpicker/proceed registered=" + (checked != null && checked.registered));
        getHostActivity().showDialog(getArgumentsBundle().getString("file_path") != null ? 2 : 3);
    }

    public String getSelectedName() {
        return nameFormatter.getDisplayName(ContactsManager.getInstance().getContactInfo(
                (app.payments.JabberId) selectedJid.get()));
    }

    private void onDone() {
        if (pickMode) {
            selectContact(selectedItems.iterator().next());
            return;
        }
        if (selectionMode) {
            openContact(selectedItems.iterator().next(), null);
            return;
        }
        ArrayList<String> jids = new ArrayList<>();
        for (ContactInfo contact : selectedItems) {
            jids.add(contact.getJid().getRawString());
        }
        pickerListener.setResultIntent(new Intent().putStringArrayListExtra("jids", jids));
        pickerListener.finishPicker();
    }

    private void updateDoneButton() {
        doneButton.setVisibility(selectedItems.isEmpty() ? View.GONE : View.VISIBLE);
        doneButton.setText(locale.getFormattedString(R.string.contact_picker_done, selectedItems.size()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == android.app.Activity.RESULT_OK && data != null) {
            pickerListener.setResultIntent(data);
            pickerListener.finishPicker();
        }
    }

    /** Asks before adding a contact to the group call; shown the first few times only. */
    public static class InviteToGroupCallConfirmationFragment extends BaseFragment {

        public AppPreferences preferences;
        public BaseFragment targetFragment;

        public static InviteToGroupCallConfirmationFragment newInstance(ContactPickerFragment picker, UserJid jid) {
            InviteToGroupCallConfirmationFragment fragment = new InviteToGroupCallConfirmationFragment();
            Bundle args = new Bundle();
            args.putString("jid", jid.getRawString());
            fragment.setArguments(args);
            fragment.setTargetFragment(picker, 0);
            return fragment;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            preferences = new AppPreferences(context);
            targetFragment = (BaseFragment) getTargetFragment();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            UserJid jid = UserJid.get(requireArguments().getString("jid"));
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.contact_picker_add_to_call)
                    .setPositiveButton(android.R.string.ok, new GroupCallInviteConfirmListener(this, jid))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
    }
}
