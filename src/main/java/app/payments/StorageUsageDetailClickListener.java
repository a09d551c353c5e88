/*
 * Opens StorageUsageDetailActivity for one chat when its row is clicked. The chat memory and the
 * contact's raw jid string go along as intent extras.
 */
package app.payments;

import android.content.Intent;
import android.view.View;

import com.brarevik.StorageUsageDetailActivity;

public final class StorageUsageDetailClickListener implements View.OnClickListener {
    private final StorageUsageViewHolder host;
    private final ChatMemoryModel item;

    public StorageUsageDetailClickListener(StorageUsageViewHolder viewHolder, ChatMemoryModel model) {
        this.host = viewHolder;
        this.item = model;
    }

    @Override
    public final void onClick(View view) {
        StorageUsageViewHolder viewHolder = this.host;
        ChatMemoryModel model = this.item;
        Intent intent = new Intent(viewHolder.activity, StorageUsageDetailActivity.class);
        intent.putExtra("STORAGE_USAGE_CHAT_MEMORY_MODEL", model.chatMemory);
        intent.putExtra("STORAGE_USAGE_CONTACT_JID", model.getContactJid().getRawString());
        // The activity is started for a result with request code 0, so the host activity receives
        // the outcome in onActivityResult.
        viewHolder.activity.startActivityForResult(intent, 0);
    }
}
