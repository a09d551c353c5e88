/*
 * Fills the three body text views of the change-number overview. It loads the payment database if
 * needed, then checks for transactions with status 1. If any exist, it hands the work to
 * ChangeNumberPaymentsTextTask through globalUi.runOnUi. Otherwise it sets the plain overview
 * strings itself.
 */
package app.payments;

import android.widget.TextView;

import com.brarevik.R;
import com.brarevik.registration.ChangeNumberOverview;

public final class ChangeNumberOverviewRefreshTask implements Runnable {
   private final ChangeNumberOverview overview;

   public ChangeNumberOverviewRefreshTask(ChangeNumberOverview overview) {
      this.overview = overview;
   }

   @Override
   public final void run() {
      PaymentDatabase database = overview.paymentDatabase;
      // ensureLoaded is called before transactionStore is read below.
      database.ensureLoaded();
      // Users with payment transactions get the payments wording instead
      if (database.transactionStore.getTransactionsByStatus(1).size() > 0) {
         overview.globalUi.runOnUi(new ChangeNumberPaymentsTextTask(overview));
         // Returning leaves all three views to the payments task, so the plain strings are never
         // set on this path.
         return;
      }
      ((TextView) overview.findViewById(R.id.change_number_overview_body_one))
            .setText(overview.locale.getString(R.string.change_number_overview_one));
      ((TextView) overview.findViewById(R.id.change_number_overview_body_two))
            .setText(overview.locale.getString(R.string.change_number_overview_two));
      ((TextView) overview.findViewById(R.id.change_number_overview_body_three))
            .setText(overview.locale.getString(R.string.change_number_overview_three));
   }
}
