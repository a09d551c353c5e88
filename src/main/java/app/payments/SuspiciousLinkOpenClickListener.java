/*
 * Confirms opening a link that the warning dialog flagged. The stored url string is parsed into a
 * Uri and handed, with the fragment's host activity, to its link opener. The url is fixed at
 * construction, so the link opened is the one the dialog was built for.
 */
package app.payments;

import android.content.DialogInterface;
import android.net.Uri;

import com.brarevik.SuspiciousLinkWarningDialogFragment;

public final class SuspiciousLinkOpenClickListener implements DialogInterface.OnClickListener {
    private final SuspiciousLinkWarningDialogFragment fragment;
    private final String url;

    public SuspiciousLinkOpenClickListener(SuspiciousLinkWarningDialogFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SuspiciousLinkWarningDialogFragment fragment = this.fragment;
        String url = this.url;
        fragment.linkOpener.openLink(fragment.getHostActivity(), Uri.parse(url));
    }
}
