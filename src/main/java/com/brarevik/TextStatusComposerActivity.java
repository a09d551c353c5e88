package com.brarevik;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.payments.DialogToastActivity;
import app.payments.LinkPreview;
import app.payments.LinkPreviewFetcher;
import app.payments.StatusComposerWatcher;

/**
 * Writes a text status.
 */
public class TextStatusComposerActivity extends DialogToastActivity {
    public EditText entry;
    public View sendButton;
    public TextView linkPreviewView;
    public String currentUrl;
    public String dismissedUrl;
    public LinkPreview linkPreview;
    public Runnable pendingPreviewFetch;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LinkPreviewFetcher previewFetcher = new LinkPreviewFetcher();
    /** The fetcher of the delayed link preview: the same as previewFetcher. */
    public final LinkPreviewFetcher dialogTitle = previewFetcher;
    /** The entry's input type from before long text turned suggestions off; 0 if none. */
    public int savedInputType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_status_composer);
        entry = findViewById(R.id.entry);
        sendButton = findViewById(R.id.send);
        linkPreviewView = findViewById(R.id.link_preview);
        entry.addTextChangedListener(new StatusComposerWatcher(this));
    }

    public void setLinkPreview(LinkPreview preview) {
        linkPreview = preview;
        linkPreviewView.setVisibility(preview == null ? View.GONE : View.VISIBLE);
        linkPreviewView.setText(preview == null ? null : preview.title + "\n" + preview.description);
    }

    /** The length of the text between start and end, each character counted once. */
    public static int measureLength(CharSequence text, int start, int end) {
        return Character.codePointCount(text, start, end);
    }
}
