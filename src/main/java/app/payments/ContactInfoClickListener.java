/*
 * Routes a click on its view straight to the contact info screen's onActionClick handler and keeps
 * no state beyond that screen reference.
 */
package app.payments;

import android.view.View;

import com.brarevik.ContactInfo;

public final class ContactInfoClickListener implements View.OnClickListener {
  private final ContactInfo contactInfo;

  public ContactInfoClickListener(ContactInfo contactInfo) {
    this.contactInfo = contactInfo;
  }

  @Override
  public final void onClick(View view) {
    this.contactInfo.onActionClick();
  }
}
