/*
 * Holds a reference to one statuses fragment in a final field.
 */
package app.payments;

import com.brarevik.StatusesFragment;

public class StatusesFragmentHolder {
    public final StatusesFragment fragment;

    public StatusesFragmentHolder(StatusesFragment fragment) {
        this.fragment = fragment;
    }
}
