/*
 * Contact info screen for the contact named by the jid extra. onCreate builds a list with a header
 * (name, number, about, action button) and a footer (mute switch, encryption row and two setting
 * rows), then starts ContactInfoLoadTask in the background. Loaded entries come back through
 * applyLoadedItems into the expandable adapter, and a photo through updatePhoto. The task is
 * cancelled in onDestroy. The ephemeral row's click listener is rebuilt in onResume so it carries
 * the setting last saved in preferences.
 */
package com.brarevik;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.payments.AsyncTaskRunner;
import app.payments.CallLauncher;
import app.payments.CallManager;
import app.payments.ContactInfoClickListener;
import app.payments.ContactInfoItemClickListener;
import app.payments.ContactInfoLoadTask;
import app.payments.ContactPhone;
import app.payments.ContactsManager;
import app.payments.ExpandableContactsAdapter;
import app.payments.HostActivity;
import app.payments.JabberId;
import app.payments.MuteCheckedChangeListener;
import app.payments.MuteManager;
import app.payments.ScrollToTopRunnable;
import app.payments.TextLongClickCopyListener;
import com.whatsapp.jid.UserJid;

public class ContactInfo extends ChatInfoActivity {

    public final CallLauncher callLauncher = new CallLauncher(CallManager.getInstance());
    public ExpandableContactsAdapter contactsAdapter;
    public MuteManager muteManager;
    public View contentView;
    public View headerView;
    public LinearLayout detailsLayout;
    public ChatInfoLayout chatInfoLayout;
    /**
     * Fully qualified because this activity is itself named ContactInfo. It is set first in
     * onCreate, since every later step reads it.
     */
    private app.payments.ContactInfo contact;
    private ContactInfoLoadTask loadTask;

    /**
     * Passes only the raw jid string; onCreate looks the contact up again from it.
     */
    public static void open(app.payments.ContactInfo contact, HostActivity activity, Bundle options) {
        Intent intent = new Intent(activity, ContactInfo.class).putExtra("jid", contact.getJid().getRawString());
        activity.startActivity(intent, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contact = ContactsManager.getInstance().getContactInfo(JabberId.parse(getIntent().getStringExtra("jid")));
        muteManager = new MuteManager(this);
        setContentView(R.layout.contact_info);
        // Falls back to the number when there is no display name. The header's name field is then
        // filled from this title.
        setTitle(contact.displayName != null ? contact.displayName : contact.number);
        chatInfoLayout = findViewById(R.id.chat_info_layout);
        // Inflated with the list as parent for layout params but not attached; header and footer
        // are added to the list later.
        headerView = getLayoutInflater().inflate(R.layout.contact_info_header, chatInfoLayout.listView, false);
        contentView = getLayoutInflater().inflate(R.layout.contact_info_footer, chatInfoLayout.listView, false);
        // The footer root doubles as detailsLayout, so R.layout.contact_info_footer must have a
        // LinearLayout root.
        detailsLayout = (LinearLayout) contentView;
        ((TextView) headerView.findViewById(R.id.contact_name)).setText(getTitle());
        TextView number = headerView.findViewById(R.id.contact_number);
        number.setText(contact.number);
        number.setOnLongClickListener(new TextLongClickCopyListener(this, contact.number));
        TextView about = headerView.findViewById(R.id.contact_about);
        about.setText(contact.contactDetails);
        about.setOnLongClickListener(new TextLongClickCopyListener(this, contact.contactDetails));
        headerView.findViewById(R.id.action_btn).setOnClickListener(new ContactInfoClickListener(this));
        CompoundButton mute = contentView.findViewById(R.id.mute_switch);
        // The state is set before the listener is attached, so this initial setChecked does not
        // trigger MuteCheckedChangeListener.
        mute.setChecked(muteManager.isMuted(contact.getJid()));
        mute.setOnCheckedChangeListener(new MuteCheckedChangeListener(this));
        contentView.findViewById(R.id.encryption_row).setOnClickListener(v ->
                EncryptionExplanationDialogFragment.newInstance(contact).show(obtainFragmentManager(), null));
        // Setting rows are appended to the footer before the footer is added to the list.
        addChatSettingRows();
        contactsAdapter = new ExpandableContactsAdapter(this);
        // The header and footer are added before setAdapter and passed false, so they cannot be
        // selected.
        chatInfoLayout.listView.addHeaderView(headerView, null, false);
        chatInfoLayout.listView.addFooterView(contentView, null, false);
        chatInfoLayout.listView.setAdapter(contactsAdapter);
        chatInfoLayout.listView.setOnItemClickListener(new ContactInfoItemClickListener(this));
        // Posted so the scroll runs after the list's first layout.
        chatInfoLayout.post(new ScrollToTopRunnable(chatInfoLayout));
        loadTask = new ContactInfoLoadTask(this, contact);
        AsyncTaskRunner.execute(loadTask);
    }

    @Override
    protected void onDestroy() {
        // Cancels the background load, since the activity is going away.
        loadTask.cancel();
        super.onDestroy();
    }

    public void onActionClick() {
        startActivity(Conversation.createIntent(this, contact));
    }

    /**
     * Replaces the adapter's whole list with the loaded items and redraws it.
     */
    public void applyLoadedItems(java.util.List items) {
        contactsAdapter.contacts = items;
        contactsAdapter.notifyDataSetChanged();
    }

    public UserJid getUserJid() {
        return contact.getJid(UserJid.class);
    }

    public void onPhoneCallClick(View view) {
        ContactPhone phone = (ContactPhone) view.getTag();
        // The tapped view's tag must be a ContactPhone whose callJid is a JabberId. The call goes
        // to the contact found for that jid.
        callLauncher.startCall(ContactsManager.getInstance().getContactInfo((JabberId) phone.callJid), this, 6, true, false);
    }

    public static void updatePhoto(ContactInfo activity, Bitmap photo) {
        ImageView view = (ImageView) activity.chatInfoLayout.photoView;
        // A null photo shows a solid placeholder color instead.
        if (photo != null) {
            view.setImageBitmap(photo);
        } else {
            view.setImageDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.contact_photo_placeholder)));
        }
    }

    /**
     * Both rows are inflated from the same layout and arrive with the same id, R.id.setting_row,
     * so each gets its own id here. onResume finds the ephemeral row through R.id.ephemeral_row.
     * Only the media row gets its click listener in this method.
     */
    private void addChatSettingRows() {
        TextView ephemeral = getLayoutInflater().inflate(R.layout.contact_info_setting_row, detailsLayout, false)
                .findViewById(R.id.setting_row);
        ephemeral.setId(R.id.ephemeral_row);
        ephemeral.setText(R.string.ephemeral_title);
        detailsLayout.addView(ephemeral);
        TextView media = getLayoutInflater().inflate(R.layout.contact_info_setting_row, detailsLayout, false)
                .findViewById(R.id.setting_row);
        media.setId(R.id.media_visibility_row);
        media.setText(R.string.media_visibility_row);
        media.setOnClickListener(v -> ChatMediaVisibilityDialog.newInstance(contact.jid).show(obtainFragmentManager(), null));
        detailsLayout.addView(media);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume so the listener carries the value ChangeEphemeralSettingActivity
        // last saved for this chat, or 0 if nothing is saved.
        contentView.findViewById(R.id.ephemeral_row).setOnClickListener(new app.payments.EphemeralSettingClickListener(this,
                ChangeEphemeralSettingActivity.getSetting(this, contact.jid.getRawString())));
    }
}
