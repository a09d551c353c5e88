/*
 * Opens the contact QR screen with an explicit intent built from the picker fragment's host
 * context. It adds no extras and requests no result.
 */
package app.payments;

import android.content.Intent;
import android.view.View;

import com.brarevik.ContactPickerFragment;
import com.brarevik.qrcode.contactqr.ContactQrActivity;

public final class ContactQrClickListener implements View.OnClickListener {
  private final ContactPickerFragment fragment;

  public ContactQrClickListener(ContactPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.launchActivity(new Intent(fragment.getHostContext(), ContactQrActivity.class));
  }
}
