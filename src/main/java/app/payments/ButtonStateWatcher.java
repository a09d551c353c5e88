/*
 * Text watcher hub that holds a hint view, an action button, a view to tint and the fragment host,
 * all fixed at construction.
 */
package app.payments;

import android.view.View;

public class ButtonStateWatcher extends TextWatcherHub {
    public final View hintView;
    public final View actionButton;
    public final View tintTarget;
    public final FragmentHost host;

    public ButtonStateWatcher(View hintView, View actionButton, View tintTarget, FragmentHost host) {
        this.hintView = hintView;
        this.actionButton = actionButton;
        this.tintTarget = tintTarget;
        this.host = host;
    }
}
