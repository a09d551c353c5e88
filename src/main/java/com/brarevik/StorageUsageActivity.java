/*
 * Lists storage use per chat, with loading done by StorageUsagePresenter and display by
 * StorageUsageAdapter. When a launched screen returns OK, only the affected chat is reloaded, not
 * the whole list.
 */
package com.brarevik;

import android.content.Intent;
import android.os.Bundle;

import app.payments.HostActivity;
import app.payments.JabberId;
import app.payments.ListHostView;
import app.payments.StorageUsageAdapter;
import app.payments.StorageUsagePresenter;

public class StorageUsageActivity extends HostActivity {
    public StorageUsageAdapter adapter;
    public ListHostView listView;
    public StorageUsagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.storage_usage);
        setContentView(R.layout.storage_usage);
        listView = findViewById(R.id.storage_list);
        adapter = new StorageUsageAdapter(this);
        listView.setAdapter(adapter);
        presenter = new StorageUsagePresenter(this);
        presenter.load();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK counts; the data intent must carry
        // STORAGE_USAGE_CONTACT_JID, as StorageUsageDetailActivity's returned intent does after a
        // delete.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            presenter.reloadChat(JabberId.fromString(data.getStringExtra("STORAGE_USAGE_CONTACT_JID")));
        }
    }
}
