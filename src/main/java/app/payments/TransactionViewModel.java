/*
 * Mutable display state for one transaction row: text for each slot, visibilities, a color
 * resource, a photo, link URLs, click handlers and the backing TransactionEntry.
 */
package app.payments;

import android.view.View;
import java.util.List;

public class TransactionViewModel extends PositionHolder {
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence primaryText;
    public CharSequence primaryDetail;
    public CharSequence secondaryText;
    public CharSequence statusText;
    public CharSequence statusDescription;
    public CharSequence detailText;
    public CharSequence detailSubtext;
    public CharSequence detailTextFallback;
    public String linkText;
    public CharSequence plainText;
    /**
     * Subtitle and avatar start visible, while the badge starts GONE and takes no layout space.
     */
    public int subtitleVisibility = View.VISIBLE;
    public int avatarVisibility = View.VISIBLE;
    public int badgeVisibility = View.GONE;
    public int colorRes;
    public String photo;
    public View.OnClickListener clickListener;
    public List<String> linkUrls;
    public TransactionEntry entry;
    public View.OnClickListener request;

    public TransactionViewModel() {
        super(0);
    }
}
