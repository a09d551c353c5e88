/*
 * Holds a section header row and looks up its title view once at construction, so binding only
 * sets text.
 */
package app.payments;

import android.view.View;
import android.widget.TextView;

import com.brarevik.R;

public class TransactionSectionViewHolder extends ListViewHolder {
    public TextView sectionTitle;

    public TransactionSectionViewHolder(View view) {
        super(view);
        this.sectionTitle = (TextView) view.findViewById(R.id.transaction_history_section);
    }
}
