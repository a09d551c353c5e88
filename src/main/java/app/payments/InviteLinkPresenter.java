/*
 * Base presenter that copies the activity's system services and GlobalUi at construction. It also
 * keeps a slot for the popup that subclasses show.
 */
package app.payments;

public class InviteLinkPresenter {
    public final SystemServices clipboard;
    public final GlobalUi toast;
    public PopupHolder popupHolder;

    public InviteLinkPresenter(DialogToastActivity activity) {
        clipboard = activity.systemServices;
        toast = activity.globalUi;
    }
}
