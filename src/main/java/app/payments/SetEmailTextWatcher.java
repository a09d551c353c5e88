package app.payments;

import com.brarevik.twofactor.SetEmailFragment;

/** Keeps the two-step verification email (or its confirmation) as typed. */
public class SetEmailTextWatcher extends TextWatcherHub {
    public final SetEmailFragment fragment;

    public SetEmailTextWatcher(SetEmailFragment fragment) {
        this.fragment = fragment;
    }
}
