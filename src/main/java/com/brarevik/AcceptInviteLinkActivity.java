package com.brarevik;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.server.GroupsServer;

import app.payments.AcceptLinkTask;
import app.payments.AsyncTaskRunner;
import app.payments.ContactInfo;
import app.payments.DialogToastActivity;
import app.payments.GroupInfo;
import app.payments.MeManager;
import app.payments.SyncState;

/** A group invite link (the VIEW intent's data): the group's preview, and Join. */
public class AcceptInviteLinkActivity extends DialogToastActivity {
    public ImageView photo;
    public TextView preview;
    public View join;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accept_invite_link);
        photo = findViewById(R.id.group_photo);
        preview = findViewById(R.id.subject);
        join = findViewById(R.id.join);
        String code = getIntent().getData().getLastPathSegment();
        join.setOnClickListener(v -> AsyncTaskRunner.execute(join(this, code)));
        AsyncTaskRunner.execute(new SyncState(this, code));
    }

    public void showPreview(SyncState state) {
        if (state.result == null) {
            preview.setText(getString(R.string.invite_link_failed, state.status));
            return;
        }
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
                GroupsServer.Group group = GroupsServer.getInstance().join(inviteCode, MeManager.getInstance().meJid.getRawString());
                groupInfo = new GroupInfo(group.jid);
                contactsManager.getContactInfo(groupInfo).displayName = group.subject;
                return null;
            }

            @Override
            protected void onPostExecute(Object unused) {
                AcceptInviteLinkActivity activity = (AcceptInviteLinkActivity) activityRef.get();
                if (activity != null) {
                    activity.startActivity(Conversation.createIntent(activity, groupInfo));
                    activity.finish();
                }
            }
        };
    }
}
