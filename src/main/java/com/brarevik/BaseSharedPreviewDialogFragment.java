package com.brarevik;

import app.payments.BaseFragment;
import app.payments.ViewColorHolder;

/**
 * Base of the dialogs that preview what is being shared before it is sent.
 */
public class BaseSharedPreviewDialogFragment extends BaseFragment {
    public final ViewColorHolder colorHolder = new ViewColorHolder();
}
