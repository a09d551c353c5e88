/*
 * A text watcher hub that keeps a reference to the email-setting fragment.
 */
package app.payments;

import com.brarevik.twofactor.SetEmailFragment;

public class SetEmailTextWatcher extends TextWatcherHub {
    public final SetEmailFragment fragment;

    public SetEmailTextWatcher(SetEmailFragment fragment) {
        this.fragment = fragment;
    }
}
