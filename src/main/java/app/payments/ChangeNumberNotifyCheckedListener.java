/*
 * Reacts to the notify-contacts switch on the change-number contacts screen. Turning it on without
 * contacts permission opens the permission request instead. With permission, it loads contacts and
 * then refreshes the notify state. Turning it off clears the mode, the visible list and the
 * selection before that same refresh.
 */
package app.payments;

import android.view.View;
import android.widget.CompoundButton;

import com.brarevik.R;
import com.brarevik.RequestPermissionActivity;
import com.brarevik.registration.ChangeNumberNotifyContacts;

public final class ChangeNumberNotifyCheckedListener implements CompoundButton.OnCheckedChangeListener {
   private final ChangeNumberNotifyContacts contacts;

   public ChangeNumberNotifyCheckedListener(ChangeNumberNotifyContacts contacts) {
      this.contacts = contacts;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      if (checked) {
         if (!contacts.permissionChecker.hasContactsPermission()) {
            RequestPermissionActivity.requestPermission(contacts,
                  R.string.permission_contacts_access_on_notify_contacts_change_number_request,
                  R.string.permission_contacts_access_on_notify_contacts_change_number);
            // Nothing is loaded while permission is missing, and the notify state is not refreshed
            // on this path.
            return;
         }
         // Contacts are loaded before updateNotifyState runs, so the refresh sees the loaded list.
         contacts.loadContacts();
         contacts.updateNotifyState();
         return;
      }
      // Unchecking resets the mode to 0, hides the list and clears the selection
      // before updating the state.
      contacts.notifyMode = 0;
      contacts.contactsView.setVisibility(View.GONE);
      contacts.selectedContacts.clear();
      contacts.updateNotifyState();
   }
}
