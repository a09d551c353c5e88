/*
 * Shows one chat's storage detail and lets the user refresh it or delete its media. The screen
 * starts with the count and size passed in the launching intent, then refresh asks
 * StorageUsageDetailPresenter for current figures and runs MediaCardPresenter in the background.
 * The presenter reports back through updateChatEntry and showProgressBar.
 */
package com.brarevik;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.payments.ChatMemory;
import app.payments.DatabasePool;
import app.payments.HostActivity;
import app.payments.MediaCardPresenter;
import app.payments.AsyncTaskRunner;
import app.payments.StorageChatEntry;
import app.payments.StorageUsageBackClickListener;
import app.payments.StorageUsageDetailPresenter;
import app.payments.StorageUsageRefreshClickListener;

public class StorageUsageDetailActivity extends HostActivity {
    public View rootView;
    public ProgressBar progressBar;
    public String chatJid;
    public StorageUsageDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storage_usage_detail);
        rootView = findViewById(R.id.storage_detail_root);
        progressBar = findViewById(R.id.storage_detail_progress);
        chatJid = getIntent().getStringExtra("STORAGE_USAGE_CONTACT_JID");
        // The launcher must supply this serialized ChatMemory; its count and size fill the header
        // until the presenter's load returns.
        ChatMemory memory = (ChatMemory) getIntent().getSerializableExtra("STORAGE_USAGE_CHAT_MEMORY_MODEL");
        ((TextView) findViewById(R.id.storage_detail_chat)).setText(chatJid);
        showSize(memory.count, memory.size);
        presenter = new StorageUsageDetailPresenter(this);
        findViewById(R.id.storage_detail_back).setOnClickListener(new StorageUsageBackClickListener(this));
        findViewById(R.id.storage_detail_refresh).setOnClickListener(new StorageUsageRefreshClickListener(this));
        // The result is set before the delete starts, so the caller reloads this chat even if the
        // screen closes mid-delete; the returned intent is the launching one, which carries the
        // jid extra.
        findViewById(R.id.storage_detail_delete).setOnClickListener(v -> {
            setResult(RESULT_OK, getIntent());
            showProgressBar(View.VISIBLE, false, 0);
            presenter.deleteMedia(chatJid);
        });
        refresh();
    }

    /**
     * The plural form is picked by count, and the format gets the short file size first and the
     * count second.
     */
    private void showSize(int count, long size) {
        ((TextView) findViewById(R.id.storage_detail_size)).setText(getResources().getQuantityString(
                R.plurals.storage_chat_size, count, Formatter.formatShortFileSize(this, size), count));
    }

    /**
     * Shows the progress bar first so it is visible while the presenter loads and the media card
     * task runs on AsyncTaskRunner.
     */
    public void refresh() {
        showProgressBar(View.VISIBLE, false, 0);
        presenter.load(chatJid);
        AsyncTaskRunner.execute(new MediaCardPresenter(this, chatJid, DatabasePool.getInstance()));
    }

    public void updateChatEntry(StorageChatEntry entry) {
        showSize(entry.count, entry.size);
    }

    public void showProgressBar(int visibility, boolean animate, int tint) {
        // A tint of 0 keeps the bar's current tint; animate is not read.
        if (tint != 0) {
            progressBar.setProgressTintList(ColorStateList.valueOf(tint));
        }
        progressBar.setVisibility(visibility);
    }
}
