/*
 * Dialog button handler that forwards every click, whichever button was pressed, to the
 * ChangeNumber screen's onConfirmed method.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.registration.ChangeNumber;

public final class ChangeNumberConfirmClickListener implements DialogInterface.OnClickListener {
   private final ChangeNumber number;

   public ChangeNumberConfirmClickListener(ChangeNumber number) {
      this.number = number;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      this.number.onConfirmed();
   }
}
