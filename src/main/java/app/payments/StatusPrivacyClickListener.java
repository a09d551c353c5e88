/*
 * Opens StatusPrivacyActivity from the fragment that owns the adapter. It requests a result with
 * code 1 and passes null as the last argument.
 */
package app.payments;

import android.content.Intent;
import android.view.View;

import com.brarevik.StatusPrivacyActivity;

public final class StatusPrivacyClickListener implements View.OnClickListener {
  private final ContactListAdapter adapter;

  public StatusPrivacyClickListener(ContactListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    BaseFragment hostFragment = this.adapter.fragment;
    hostFragment.launchActivityForResult(new Intent(hostFragment.getHostContext(), StatusPrivacyActivity.class), 1, null);
  }
}
