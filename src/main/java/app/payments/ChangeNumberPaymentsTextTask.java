/*
 * Sets the three change-number overview body views to their payments wording, read through the
 * overview's locale. ChangeNumberOverviewRefreshTask posts this task when transactions with status
 * 1 exist, and it writes the same view ids as the plain wording.
 */
package app.payments;

import android.widget.TextView;

import com.brarevik.R;
import com.brarevik.registration.ChangeNumberOverview;

public final class ChangeNumberPaymentsTextTask implements Runnable {
   private final ChangeNumberOverview overview;

   public ChangeNumberPaymentsTextTask(ChangeNumberOverview overview) {
      this.overview = overview;
   }

   @Override
   public final void run() {
      ((TextView) overview.findViewById(R.id.change_number_overview_body_one))
            .setText(overview.locale.getString(R.string.change_number_overview_payments_one));
      ((TextView) overview.findViewById(R.id.change_number_overview_body_two))
            .setText(overview.locale.getString(R.string.change_number_overview_payments_two));
      ((TextView) overview.findViewById(R.id.change_number_overview_body_three))
            .setText(overview.locale.getString(R.string.change_number_overview_payments_three));
   }
}
