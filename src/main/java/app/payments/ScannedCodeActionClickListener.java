/*
 * Main action button of the scanned-code dialog. In mode 0, a contact that has a system contact
 * opens the conversation. Other contacts open an add-contact screen for the jid's number and log
 * event 11. Modes 1 and 2 only dismiss the dialog, and any other mode ignores the tap.
 */
package app.payments;

import android.content.Intent;
import android.view.View;

import com.brarevik.Conversation;
import com.brarevik.qrcode.contactqr.ScannedCodeDialogFragment;

public final class ScannedCodeActionClickListener implements View.OnClickListener {
   private final ScannedCodeDialogFragment dialog;

   public ScannedCodeActionClickListener(ScannedCodeDialogFragment dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      ScannedCodeDialogFragment dialog = this.dialog;
      int mode = dialog.mode;
      if (mode != 0) {
         if (mode != 1 && mode != 2) {
            return;
         }
         // Modes 1 and 2 close the dialog the same way.
         dialog.dismissDialog(false, false);
         return;
      }
      // Known contacts open the chat, others go to the add-contact screen
      if (dialog.contact.systemContact != null) {
         dialog.launchActivity(Conversation.createIntent(dialog.getHostContext(), dialog.userJid));
         dialog.dismissDialog(false, false);
         return;
      }
      String phoneNumber = NumberParser.getNumber(dialog.userJid);
      Asserts.assertNotNull(phoneNumber);
      Intent intent = ContactIntents.createAddContactIntent(phoneNumber, dialog.contact.displayName, true, false);
      // This extra asks the add-contact screen to finish once saving completes.
      intent.putExtra("finishActivityOnSaveCompleted", true);
      // Uses request code 1, and the dialog stays open on this path, unlike the conversation path.
      dialog.launchActivityForResult(intent, 1, null);
      dialog.eventLogger.logEvent(true, 11);
   }
}
