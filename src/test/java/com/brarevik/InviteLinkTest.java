package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.payments.AsyncTaskRunner;
import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.InviteLinkCopyListener;
import app.payments.InviteLinkInfo;
import app.payments.InviteLinkPopup;
import app.payments.InviteLinkUpdater;
import app.payments.JabberId;
import app.payments.MeManager;
import com.brarevik.server.CallServer;
import com.brarevik.server.GroupsServer;
import com.whatsapp.jid.UserJid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InviteLinkTest {
    private final GroupsServer server = GroupsServer.getInstance();

    private static void idle() throws Exception {
        AsyncTaskRunner.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private AcceptInviteLinkActivity preview(String code) throws Exception {
        return open(AcceptInviteLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(ShareInviteLinkActivity.formatLink(code))));
    }

    private static void known(ContactInfo contact, String name) {
        contact.displayName = name;
        contact.contactDetails = "";
        ContactsManager.getInstance().addContact(contact);
    }

    @Test
    public void inviteLinkShowsTheGroupAndJoinOpensIt() throws Exception {
        MeManager.getInstance().meJid = UserJid.fromNumber("7000");
        GroupsServer.Group group = server.group("7001-1@g.us");
        group.subject = "Hikers";
        group.photo = new byte[] {1};
        known(ContactsManager.getInstance().getContactInfo(UserJid.fromNumber("7002")), "Zed");
        known(new ContactInfo(UserJid.fromNumber("7003")), "Amy");
        Collections.addAll(group.participants, "7002@s.brarevik.net", "7003@s.brarevik.net", "7004@s.brarevik.net");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(ShareInviteLinkActivity.formatLink(server.inviteCode(group.jid))));
        AcceptInviteLinkActivity screen = preview(link.getData().getLastPathSegment());
        assertEquals(AcceptInviteLinkActivity.class.getName(), screen.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertEquals("Hikers\nZed\nAmy", screen.preview.getText().toString());
        assertTrue(screen.photo.getDrawable() != null);
        screen.join.performClick();
        idle();
        assertTrue(group.participants.contains("7000@s.brarevik.net"));
        assertEquals(group.jid, shadowOf(screen).getNextStartedActivity().getStringExtra("jid"));
    }

    @Test
    public void aBadCodeShowsTheServerStatusAndNoPhotoLeavesNone() throws Exception {
        AcceptInviteLinkActivity screen = preview("x");
        assertEquals(screen.getString(R.string.invite_link_failed, 404), screen.preview.getText().toString());
        assertEquals(View.GONE, screen.join.getVisibility());
        server.group("7101-1@g.us").subject = "Quiet";
        assertNull(preview(server.inviteCode("7101-1@g.us")).photo.getDrawable());
    }

    @Test
    public void groupMenuShowsItsLinkInAPopupThatCopiesAndShrinksAway() throws Exception {
        String jid = "7201-1@g.us";
        server.group(jid);
        Conversation chat = open(Conversation.class, new Intent().putExtra("jid", jid));
        shadowOf(chat).clickMenuItem(R.id.menuitem_invite_link);
        ShareInviteLinkActivity share = open(ShareInviteLinkActivity.class, shadowOf(chat).getNextStartedActivity());
        String link = ShareInviteLinkActivity.formatLink(server.inviteCode(jid));
        assertEquals(link, share.linkText.getText().toString());
        share.linkText.performClick();
        InviteLinkPopup popup = share.popup;
        popup.popupView.performLongClick();
        assertEquals(link, share.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(share.getString(R.string.link_copied_confirmation), ShadowToast.getTextOfLatestToast());
        popup.popupView.performClick();
        assertFalse(popup.popupHolder.controller.isShowing());
        assertNull(share.popup);
    }

    @Test
    public void noCodeHidesTheLinkAnotherGroupsIsDroppedAndAnEmptyOneCopiesNothing() throws Exception {
        ShareInviteLinkActivity share = open(ShareInviteLinkActivity.class, new Intent().putExtra("jid", "7301-1@g.us"));
        assertEquals(View.GONE, share.linkText.getVisibility());
        new InviteLinkUpdater(share, new InviteLinkInfo(JabberId.fromString("7302-1@g.us"), "abc")).run();
        assertEquals(" \n ", share.linkText.getText().toString());
        new InviteLinkCopyListener(new InviteLinkPopup(share, share.linkText), "").onLongClick(null);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anEndedCallCancelsTheChatsPendingOperation() throws Exception {
        boolean[] cancelled = {false};
        open(Conversation.class, new Intent().putExtra("jid", "7401@s.brarevik.net")).pendingOperation = () -> cancelled[0] = true;
        CallServer.getInstance().offer("c7401", Collections.singletonList("7401@s.brarevik.net"), false);
        CallServer.getInstance().end("c7401");
        assertTrue(cancelled[0]);
    }
}
