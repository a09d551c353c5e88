/*
 * List adapter for the contact picker that renders section titles and contact rows from a single
 * list. An item whose contact is null is a title: it shows its title string, and the status
 * privacy button appears only for the on-app section. A contact row shows the display name and
 * details, and it is marked activated when the contact is in the fragment's selection. Voice and
 * video buttons appear only in call mode for registered contacts, and the invite button only for
 * unregistered ones.
 */
package app.payments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.ContactPickerFragment;
import com.brarevik.R;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {

    public final ContactPickerFragment fragment;
    public final List items;

    public ContactListAdapter(ContactPickerFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular contact.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no state carries
        // over from an earlier row.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_picker_row, parent, false);
        // The list is raw-typed, so every element must be a ContactListItem or this cast fails.
        ContactListItem item = (ContactListItem) items.get(position);
        ContactInfo contact = item.getContact();
        TextView name = row.findViewById(R.id.contact_name);
        View voice = row.findViewById(R.id.voice_call_btn);
        View video = row.findViewById(R.id.video_call_btn);
        View invite = row.findViewById(R.id.invite_btn);
        View privacy = row.findViewById(R.id.status_privacy_btn);
        if (contact == null) {
            name.setText(item.titleId);
            privacy.setVisibility(item.titleId == R.string.contact_picker_on_app ? View.VISIBLE : View.GONE);
            privacy.setOnClickListener(new StatusPrivacyClickListener(this));
            return row;
        }
        name.setText(fragment.nameFormatter.getDisplayName(contact));
        ((TextView) row.findViewById(R.id.contact_status)).setText(contact.contactDetails);
        row.setActivated(fragment.selectedItems.contains(contact));
        boolean calls = fragment.callMode && contact.registered;
        voice.setVisibility(calls ? View.VISIBLE : View.GONE);
        video.setVisibility(calls ? View.VISIBLE : View.GONE);
        // Listeners are attached even when the buttons are hidden; a view set to GONE takes no
        // clicks.
        voice.setOnClickListener(new VoiceCallClickListener2(this, contact));
        video.setOnClickListener(new VideoCallClickListener2(this, contact));
        invite.setVisibility(contact.registered ? View.GONE : View.VISIBLE);
        // The invite button uses the contact-select listener bound to this row's contact.
        invite.setOnClickListener(new ContactSelectClickListener(this, contact));
        return row;
    }
}
