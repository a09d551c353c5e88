/*
 * Base list adapter over a raw items list that subclasses fill; getView is left to them, and the
 * adapter keeps the layout resource, resolver and backend for their use.
 */
package app.payments;

import android.content.Context;
import android.widget.BaseAdapter;
import java.util.ArrayList;
import java.util.List;

public abstract class PaymentMethodsBaseAdapter extends BaseAdapter {
    public final List items = new ArrayList();
    public final StringResolver resolver;
    public final PaymentBackend backend;
    public final int resource;
    private final Context context;

    public PaymentMethodsBaseAdapter(Context context, int resource, StringResolver resolver, PaymentBackend backend) {
        this.context = context;
        this.resource = resource;
        this.resolver = resolver;
        this.backend = backend;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the id, so ids change when items are reordered or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
