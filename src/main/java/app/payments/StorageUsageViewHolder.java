/*
 * Binds one chat's storage entry to a row: a display name, a pluralized size line and a click
 * listener built from the entry.
 */
package app.payments;

import android.app.Activity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.brarevik.R;

public class StorageUsageViewHolder extends ListViewHolder {
    public final Activity activity;

    public StorageUsageViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
    }

    public void bind(StorageChatEntry entry) {
        // An unknown name falls back to the raw jid; the plural form is chosen by the media count,
        // and the string gets the short formatted size and the count as arguments.
        ContactInfo contact = ContactsManager.getInstance().getContactInfo(entry.jid);
        ((TextView) itemView.findViewById(R.id.storage_chat_name)).setText(contact.isNameUnknown() ? entry.jid.getRawString() : contact.displayName);
        ((TextView) itemView.findViewById(R.id.storage_chat_size)).setText(activity.getResources().getQuantityString(
                R.plurals.storage_chat_size, entry.count, Formatter.formatShortFileSize(activity, entry.size), entry.count));
        itemView.setOnClickListener(new StorageUsageDetailClickListener(this, new ChatMemoryModel(entry)));
    }
}
