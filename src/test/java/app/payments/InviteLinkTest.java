/*
 * Robolectric tests for group invite links and for one effect a call has on chats. Helpers open
 * activities and then drain the background executor and the main looper so async work finishes
 * before the asserts. They also deliver a message containing a link to a chat and tap its last row
 * to capture the intent it starts. The tests cover preview and join from a link, the invite link
 * screen with its copy popup, and an ended call cancelling a chat's pending operation.
 */
package app.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brarevik.AcceptInviteLinkActivity;
import com.brarevik.Conversation;
import com.brarevik.R;
import com.brarevik.ShareInviteLinkActivity;
import com.brarevik.server.CallServer;
import com.brarevik.server.GroupsServer;
import com.whatsapp.jid.UserJid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InviteLinkTest {
    /**
     * Each test uses its own ID range (7000s, 7200s, 7400s) on this shared instance.
     */
    private final GroupsServer server = GroupsServer.getInstance();

    private static void idle() throws Exception {
        // Submitting an empty task and waiting for it lets tasks queued before it on
        // AsyncTaskRunner.executor go first; idling the main looper then runs callbacks they
        // posted.
        AsyncTaskRunner.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        // setup drives the activity through create, start and resume before the queues are
        // drained.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the chat and taps its last row. */
    public static Conversation tapLastRow(String jid) {
        Conversation chat = Robolectric.buildActivity(Conversation.class, new Intent().putExtra("jid", jid)).setup().get();
        // Clicks the row at the last adapter index, count - 1.
        shadowOf((android.widget.ListView) chat.findViewById(R.id.messages)).performItemClick(chat.adapter.getCount() - 1);
        return chat;
    }

    public static Conversation tapLinkInChat(String link) {
        ChatMessage m = new ChatMessage(new MessageKey(UserJid.fromNumber("7009"), false, link), 0);
        m.text = "Join " + link;
        com.brarevik.server.MessagesServer.getInstance().deliver("7009@s.brarevik.net", m);
        return tapLastRow("7009@s.brarevik.net");
    }

    private static Intent link(String code) {
        // Returns the intent that tapping a link with this code started.
        return shadowOf(tapLinkInChat(ShareInviteLinkActivity.formatLink(code))).getNextStartedActivity();
    }

    /**
     * Gives the contact a display name and empty details, then registers it so the preview can
     * show the name.
     */
    private static void known(ContactInfo contact, String name) {
        contact.displayName = name;
        contact.contactDetails = "";
        ContactsManager.getInstance().addContact(contact);
    }

    @Test
    public void inviteLinkPreviewThenJoin() throws Exception {
        MeManager.getInstance().meJid = UserJid.fromNumber("7000");
        GroupsServer.Group group = server.group("7001-1@g.us");
        group.subject = "Hikers";
        group.photo = new byte[] {1};
        // Zed comes from the manager's existing record and Amy from a new ContactInfo; 7004 stays
        // unknown, and the expected preview "Hikers\nZed\nAmy" leaves it out.
        known(ContactsManager.getInstance().getContactInfo(UserJid.fromNumber("7002")), "Zed");
        known(new ContactInfo(UserJid.fromNumber("7003")), "Amy");
        group.participants.addAll(List.of("7002@s.brarevik.net", "7003@s.brarevik.net", "7004@s.brarevik.net"));
        // Code "x" is not a known invite, so the screen shows the failure text filled with 404.
        AcceptInviteLinkActivity bad = open(AcceptInviteLinkActivity.class, link("x"));
        assertEquals(bad.getString(R.string.invite_link_failed, 404), bad.preview.getText().toString());
        Intent link = link(server.inviteCode(group.jid));
        AcceptInviteLinkActivity screen = open(AcceptInviteLinkActivity.class, link);
        // Checks that the link intent resolves to AcceptInviteLinkActivity.
        assertEquals(AcceptInviteLinkActivity.class.getName(), screen.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertEquals("Hikers\nZed\nAmy", screen.preview.getText().toString());
        assertTrue(screen.photo.getDrawable() != null);
        screen.join.performClick();
        // Joining runs in the background, so the queues are drained before the participant list is
        // checked.
        idle();
        assertTrue(group.participants.contains("7000@s.brarevik.net"));
        // After joining, the screen starts an activity carrying the group's jid.
        assertEquals(group.jid, shadowOf(screen).getNextStartedActivity().getStringExtra("jid"));
    }

    @Test
    public void groupMenuLinkAndItsPopup() throws Exception {
        String jid = "7201-1@g.us";
        server.group(jid);
        Conversation chat = open(Conversation.class, new Intent().putExtra("jid", jid));
        // The menu item starts ShareInviteLinkActivity, and the captured intent is used to open
        // it.
        shadowOf(chat).clickMenuItem(R.id.menuitem_invite_link);
        ShareInviteLinkActivity share = open(ShareInviteLinkActivity.class, shadowOf(chat).getNextStartedActivity());
        String link = ShareInviteLinkActivity.formatLink(server.inviteCode(jid));
        assertEquals(link, share.linkText.getText().toString());
        // Tapping the link text opens the popup held in share.popup.
        share.linkText.performClick();
        InviteLinkPopup popup = share.popup;
        // A long press copies the link to the clipboard and shows a confirmation toast.
        popup.popupView.performLongClick();
        assertEquals(link, share.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(share.getString(R.string.link_copied_confirmation), ShadowToast.getTextOfLatestToast());
        // A plain tap closes the popup and clears share.popup.
        popup.popupView.performClick();
        assertFalse(popup.popupHolder.controller.isShowing());
        assertNull(share.popup);

        assertEquals(View.GONE, open(ShareInviteLinkActivity.class, new Intent().putExtra("jid", "7202-1@g.us")).linkText.getVisibility());
    }

    @Test
    public void endedCallCancelsChatsPendingOperation() throws Exception {
        BackgroundTask pending = new BackgroundTask() { };
        // The pending task is attached to the chat with 7401.
        open(Conversation.class, new Intent().putExtra("jid", "7401@s.brarevik.net")).pendingOperation = pending;
        // Offering a call that includes 7401 and then ending it must cancel that chat's pending
        // task.
        CallServer.getInstance().offer("c7401", List.of("7401@s.brarevik.net"), false);
        CallServer.getInstance().end("c7401");
        assertTrue(pending.cancelled);
    }
}
