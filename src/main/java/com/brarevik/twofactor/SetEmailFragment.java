/*
 * Collects an email address in two passes: the first entry must match Android's email pattern,
 * then the field is cleared and the same address must be typed again before Next passes it to
 * TwoFactorAuthActivity.onEmailSet. Nothing in this class assigns emailState's fields, so they are
 * set from outside, and updateState must run after each change so that Next reflects the current
 * input.
 */
package com.brarevik.twofactor;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.payments.SetEmailTextWatcher;
import com.brarevik.R;

public class SetEmailFragment extends Fragment {
    /**
     * 1 while the address is first typed, 2 while it is being confirmed; onNext moves 1 to 2 and
     * nothing moves it back.
     */
    public int mode = 1;
    public EmailState emailState = new EmailState();
    public TextView messageView;
    public EditText emailField;
    public Button nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messageView = new TextView(getContext());
        emailField = new EditText(getContext());
        nextButton = new Button(getContext());
        nextButton.setText(R.string.next);
        root.addView(messageView);
        root.addView(emailField);
        root.addView(nextButton);
        emailField.addTextChangedListener(new SetEmailTextWatcher(this));
        nextButton.setOnClickListener(v -> onNext());
        // Runs only after every view exists, because updateState dereferences nextButton; with
        // email still null, Next starts disabled.
        updateState();
        return root;
    }

    public void updateState() {
        boolean valid = emailState.email != null && Patterns.EMAIL_ADDRESS.matcher(emailState.email).matches();
        nextButton.setEnabled(mode == 1 ? valid : valid && emailState.email.equals(emailState.confirmedEmail));
    }

    private void onNext() {
        if (mode == 1) {
            mode = 2;
            // setText fires the attached TextWatcher, and because mode is already 2 the watcher
            // sees the cleared text during the confirmation pass.
            emailField.setText("");
            messageView.setText(R.string.two_factor_confirm_email);
            updateState();
        } else {
            ((TwoFactorAuthActivity) getActivity()).onEmailSet(emailState.email);
        }
    }

    /** The email as typed and as confirmed. */
    public static class EmailState {
        public String email;
        public String confirmedEmail;
    }
}
