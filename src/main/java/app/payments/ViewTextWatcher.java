/*
 * Text watcher hub holding the caption input view it was created with.
 */
package app.payments;

public class ViewTextWatcher extends TextWatcherHub {
    public final CaptionInputView inputView;

    public ViewTextWatcher(CaptionInputView inputView) {
        this.inputView = inputView;
    }
}
