/*
 * Wraps one statuses fragment in a final field for passing it around.
 */
package app.payments;

import com.brarevik.StatusesFragment;

public class StatusesFragmentRef {
    public final StatusesFragment fragment;

    public StatusesFragmentRef(StatusesFragment fragment) {
        this.fragment = fragment;
    }
}
