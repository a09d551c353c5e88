/*
 * Holds the title and subtitle views of a status row and sets their text on request.
 */
package app.payments;

import android.widget.TextView;

public class StatusRowBinder {
    private final TextView title, subtitle;

    public StatusRowBinder(TextView title, TextView subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setSubtitle(CharSequence text) {
        subtitle.setText(text);
    }
}
