package app.payments;

/** Styles a caption box's text and hands it to the box. */
public class ViewTextWatcher extends TextWatcherHub {
    public final CaptionInputView inputView;

    public ViewTextWatcher(CaptionInputView inputView) {
        this.inputView = inputView;
    }
}
