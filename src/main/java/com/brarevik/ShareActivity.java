package com.brarevik;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.payments.ChatMessage;
import app.payments.FileData;
import app.payments.FileProtocol;
import app.payments.FileTransferManager;
import app.payments.HostActivity;
import app.payments.JabberId;
import app.payments.MessageKey;
import app.payments.PostContext;
import app.payments.SharePreviewListener;

public class ShareActivity extends HostActivity implements SharePreviewListener {
    public static final int REQUEST_PICK_CHATS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        ArrayList<String> jids = getIntent().getStringArrayListExtra("jids");
        if (jids != null) {
            showPreview(jids);
        } else {
            Intent picker = new Intent();
            picker.setClassName(this, "com.brarevik.ContactPicker");
            picker.putExtra("multi_select", true);
            startActivityForResult(picker, REQUEST_PICK_CHATS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_CHATS) {
            if (resultCode == RESULT_OK && data != null && data.getStringArrayListExtra("jids") != null) {
                showPreview(data.getStringArrayListExtra("jids"));
            } else {
                finish();
            }
        }
    }

    private void showPreview(ArrayList<String> jids) {
        Intent intent = getIntent();
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (stream != null) {
            SharedFilePreviewDialogFragment.newInstance(new File(stream.getPath()), jids)
                    .show(getSupportFragmentManager(), null);
        } else {
            String text = intent.getStringExtra(Intent.EXTRA_TEXT);
            SharedTextPreviewDialogFragment.newInstance(text, jids, intent.getBooleanExtra("has_text_from_url", false))
                    .show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void sendText(String text, List recipients, Bundle options) {
        for (Object jid : recipients) {
            JabberId chat = JabberId.fromString((String) jid);
            ChatMessage message = new ChatMessage(new MessageKey(chat, true, Long.toString(System.nanoTime())), 0);
            message.text = text;
            message.linkPreview = options.getBoolean("load_preview")
                    ? app.payments.DialogUtils.createPreview(app.payments.TextNormalizer.findUrl(text)) : null;
            new PostContext(chat).post(message);
        }
    }

    @Override
    public void sendFile(File file, List recipients, String caption) {
        for (Object jid : recipients) {
            JabberId chat = JabberId.fromString((String) jid);
            FileProtocol message = new FileProtocol(new MessageKey(chat, true, Long.toString(System.nanoTime())),
                    new FileData(file));
            message.text = caption;
            FileTransferManager.getInstance().upload(message, new PostContext(chat));
        }
    }
}
