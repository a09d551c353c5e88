/*
 * Click handler that submits the text status through the composer's submit method, the same call
 * the editor's send action makes.
 */
package app.payments;

import android.view.View;

import com.brarevik.TextStatusComposerActivity;

public final class TextStatusSubmitClickListener implements View.OnClickListener {
    private final TextStatusComposerActivity activity;

    public TextStatusSubmitClickListener(TextStatusComposerActivity textStatusComposerActivity) {
        this.activity = textStatusComposerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submit();
    }
}
