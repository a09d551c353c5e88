/*
 * Composer for text statuses. The user types in entry, cycles the background color and font with
 * taps, and inserts emoji from a popup. submit registers the text with the current color and font
 * through StatusesHelper, sends it on a background executor and closes the screen. Link preview
 * state is shown through setLinkPreview; StatusComposerWatcher watches the text.
 */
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

public class TextStatusComposerActivity extends DialogToastActivity {
    public EditText entry;
    public View sendButton;
    public TextView linkPreviewView;
    public String currentUrl;
    public String dismissedUrl;
    public LinkPreview linkPreview;
    public Runnable pendingPreviewFetch;
    /**
     * Runs posted work on the main thread, so Runnables posted here may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LinkPreviewFetcher previewFetcher = new LinkPreviewFetcher();
    public int savedInputType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_status_composer);
        entry = findViewById(R.id.entry);
        sendButton = findViewById(R.id.send);
        linkPreviewView = findViewById(R.id.link_preview);
        entry.addTextChangedListener(new StatusComposerWatcher(this));
        setupStatusControls();
    }

    /**
     * A null preview hides the preview view and clears its text; otherwise the title and
     * description show on two lines.
     */
    public void setLinkPreview(LinkPreview preview) {
        linkPreview = preview;
        linkPreviewView.setVisibility(preview == null ? View.GONE : View.VISIBLE);
        linkPreviewView.setText(preview == null ? null : preview.title + "\n" + preview.description);
    }

    /**
     * Counts code points rather than UTF-16 units: a letter followed by one surrogate-pair
     * character spans 3 units but counts as 2.
     */
    public static int measureLength(CharSequence text, int start, int end) {
        return Character.codePointCount(text, start, end);
    }

    public static final int[] COLOR_LABEL_IDS = {R.string.status_color_purple, R.string.status_color_indigo,
            R.string.status_color_teal, R.string.status_color_green, R.string.status_color_orange, R.string.status_color_brown};
    public static final int[] FONT_LABEL_IDS = {R.string.status_font_sans, R.string.status_font_serif,
            R.string.status_font_mono, R.string.status_font_bold, R.string.status_font_italic};
    /**
     * Holds a color value from StatusStyleUtils.COLORS, starting with the first.
     */
    public int backgroundColor = app.payments.StatusStyleUtils.COLORS[0];
    /**
     * Despite its name this holds a value from StatusStyleUtils.FONTS, starting with the first,
     * and the cycling code looks it up by value.
     */
    public int fontIndex = app.payments.StatusStyleUtils.FONTS[0];
    public TextView fontButton;
    public View anchorView;
    public android.widget.ImageView emojiButton;
    public android.widget.PopupWindow emojiPopup;

    private void setupStatusControls() {
        anchorView = findViewById(R.id.composer_controls);
        fontButton = findViewById(R.id.font_button);
        emojiButton = findViewById(R.id.emoji_button);
        // Applies the starting color at once so the window matches backgroundColor before any tap.
        getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(backgroundColor));
        View colorButton = findViewById(R.id.color_button);
        colorButton.setOnClickListener(v -> {
            int[] colors = app.payments.StatusStyleUtils.COLORS;
            // Moves to the next color and wraps: with 6 colors, position 5 becomes (5 + 1) % 6 =
            // 0.
            backgroundColor = colors[(app.payments.StatusStyleUtils.indexOf(colors, backgroundColor) + 1) % colors.length];
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(backgroundColor));
        });
        colorButton.setOnLongClickListener(new app.payments.TextStatusColorLongClickListener(this));
        fontButton.setOnClickListener(v -> {
            int[] fonts = app.payments.StatusStyleUtils.FONTS;
            // Same wraparound as the color cycle, over FONTS, then the matching typeface is
            // applied to entry.
            fontIndex = fonts[(app.payments.StatusStyleUtils.indexOf(fonts, fontIndex) + 1) % fonts.length];
            entry.setTypeface(app.payments.StatusStyleUtils.getTypeface(this, fontIndex));
        });
        fontButton.setOnLongClickListener(new app.payments.TextStatusFontLongClickListener(this));
        sendButton.setOnClickListener(new app.payments.TextStatusSubmitClickListener(this));
        entry.setOnEditorActionListener(new app.payments.TextStatusEditorActionListener(this));
        emojiButton.setOnClickListener(v -> {
            // A new row of emoji views and a new popup are built on every tap.
            android.widget.LinearLayout row = new android.widget.LinearLayout(this);
            for (String emoji : new String[] {"\uD83D\uDE00", "\uD83D\uDE0D", "\uD83D\uDC4D", "\u2764\uFE0F"}) {
                TextView item = new TextView(this);
                item.setText(emoji);
                item.setTextSize(28);
                item.setPadding(16, 16, 16, 16);
                // getSelectionStart returns -1 when there is no selection, so the insert position
                // is clamped to 0.
                item.setOnClickListener(e -> entry.getText().insert(Math.max(0, entry.getSelectionStart()), emoji));
                row.addView(item);
            }
            emojiPopup = new android.widget.PopupWindow(row, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
            emojiPopup.setOnDismissListener(new app.payments.TextStatusEmojiDismissListener(this));
            // The button shows the keyboard icon while the popup is open;
            // TextStatusEmojiDismissListener handles the dismiss.
            emojiButton.setImageResource(R.drawable.ic_emoji_keyboard);
            emojiPopup.showAsDropDown(anchorView);
        });
    }

    public void submit() {
        String text = entry.getText().toString().trim();
        // Whitespace-only input is trimmed to empty and nothing is sent; the screen stays open.
        if (text.isEmpty()) {
            return;
        }
        app.payments.StatusesHelper helper = app.payments.StatusesHelper.getInstance();
        app.payments.Protocol status = helper.addOwn(new app.payments.TextStatusProtocol(text, backgroundColor, fontIndex));
        // addOwn runs here and returns the status; only send runs on the JobManager executor, and
        // the screen finishes without waiting for it.
        app.payments.JobManager.getInstance().executor.execute(() -> helper.send(status));
        finish();
    }
}
