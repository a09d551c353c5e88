/*
 * Shows an invite link's group preview and lets the user join. The invite code is the last path
 * segment of the launching intent's data URI. A SyncState task's result is shown by showPreview,
 * which reveals the join button. Join runs an AcceptLinkTask that joins in the background and then
 * opens the group conversation.
 */
package com.brarevik;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevik.server.GroupsServer;

import app.payments.AcceptLinkTask;
import app.payments.AsyncTaskRunner;
import app.payments.ContactInfo;
import app.payments.DialogToastActivity;
import app.payments.GroupInfo;
import app.payments.MeManager;
import app.payments.SyncState;

public class AcceptInviteLinkActivity extends DialogToastActivity {
    public ImageView photo;
    public TextView preview;
    public Button join;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(photo = new ImageView(this));
        layout.addView(preview = new TextView(this));
        layout.addView(join = new Button(this));
        join.setText(R.string.join_group);
        // Join stays hidden until a preview loads successfully.
        join.setVisibility(View.GONE);
        setContentView(layout);
        String code = getIntent().getData().getLastPathSegment();
        // Each click builds and runs a fresh join task for the same code.
        join.setOnClickListener(v -> AsyncTaskRunner.execute(join(this, code)));
        AsyncTaskRunner.execute(new SyncState(this, code));
    }

    public void showPreview(SyncState state) {
        // A null result means the lookup failed: the status goes into the error text and join
        // stays hidden.
        if (state.result == null) {
            preview.setText(getString(R.string.invite_link_failed, state.status));
            return;
        }
        // The subject comes first, then one participant full name per line.
        StringBuilder text = new StringBuilder(state.result.subject);
        for (ContactInfo contact : state.result.participants) {
            text.append('\n').append(state.nameFormatter.getFullName(contact));
        }
        preview.setText(text);
        join.setVisibility(View.VISIBLE);
    }

    static AcceptLinkTask join(AcceptInviteLinkActivity activity, String code) {
        return new AcceptLinkTask(activity, code) {
            @Override
            protected Object doInBackground(Void... params) {
                // Runs in the background and identifies the current user by the raw string form of
                // their jid.
                GroupsServer.Group group = GroupsServer.getInstance().join(inviteCode, MeManager.getInstance().meJid.getRawString());
                groupInfo = new GroupInfo(group.jid);
                // Stores the subject as the group contact's display name before the conversation
                // is opened.
                contactsManager.getContactInfo(groupInfo).displayName = group.subject;
                return null;
            }

            @Override
            protected void onPostExecute(Object unused) {
                DialogToastActivity activity = (DialogToastActivity) activityRef.get();
                // activityRef may no longer yield the activity; in that case nothing is launched.
                if (activity != null) {
                    activity.launchIntent(Conversation.createIntent(activity, groupInfo), true);
                }
            }
        };
    }
}
