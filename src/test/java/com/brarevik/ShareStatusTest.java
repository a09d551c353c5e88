/*
 * Checks how statuses are turned into share intents and share setups. The first test shares a text
 * status from the MyStatusesActivity popup menu and expects an ACTION_SEND intent carrying the
 * status text plus a rendered JPEG file. It then shows that two statuses get separate files. The
 * second test feeds ShareSetup.prepareShare different mixes of video, GIF and file-less entries
 * and pins the resulting mode numbers.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupMenu;

import com.brarevik.status.playback.MyStatusesActivity;
import com.whatsapp.jid.UserJid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Arrays;

import app.payments.FileData;
import app.payments.GifProtocol;
import app.payments.MeManager;
import app.payments.Protocol;
import app.payments.ShareContext;
import app.payments.ShareEntry;
import app.payments.ShareSetup;
import app.payments.StatusesHelper;
import app.payments.TextStatusProtocol;
import app.payments.VideoProtocol;

@RunWith(RobolectricTestRunner.class)
public class ShareStatusTest {

    @Test
    public void aTextStatusIsSharedAsAnImage() {
        // The own jid is fixed so the expected file name, which embeds it, is known.
        MeManager.getInstance().meJid = UserJid.fromNumber("4540");
        Protocol text = StatusesHelper.getInstance().addOwn(new TextStatusProtocol("mine", 0xFF00796B, 0));
        MyStatusesActivity mine = Robolectric.buildActivity(MyStatusesActivity.class).setup().get();
        mine.showStatusMenu(text, mine.findViewById(android.R.id.content));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menuitem_share_status));
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent wraps the real ACTION_SEND intent in EXTRA_INTENT, as a chooser
        // intent does, so the test unwraps it.
        Intent send = shadowOf(mine).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("mine", send.getStringExtra(Intent.EXTRA_TEXT));
        File image = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The image name follows "share-" + own jid + "-" + message id + ".jpg", and the file must
        // not be empty.
        assertEquals("share-4540@s.brarevik.net-" + text.messageKey.id + ".jpg", image.getName());
        assertTrue(image.length() > 0);
        Protocol more = StatusesHelper.getInstance().addOwn(new TextStatusProtocol("more", 0xFF00796B, 0));
        // Sharing two statuses together must give each one its own ShareEntry file, keyed by the
        // status object in files.
        ShareSetup both = ShareSetup.prepareShare(new ShareContext(mine), mine, Arrays.asList(text, more));
        assertNotEquals(((ShareEntry) both.files.get(text)).file, ((ShareEntry) both.files.get(more)).file);
    }

    @Test
    public void shareModeFollowsTheKinds() {
        MyStatusesActivity activity = Robolectric.buildActivity(MyStatusesActivity.class).setup().get();
        ShareContext context = new ShareContext(activity);
        // Only a File path is built here; the test never writes it.
        File file = new File(activity.getCacheDir(), "x.mp4");
        VideoProtocol video = new VideoProtocol(null, new FileData(file));
        GifProtocol gif = new GifProtocol(null, new FileData(file));
        // A FileData with a null file stands for an entry with no media.
        VideoProtocol missing = new VideoProtocol(null, new FileData(null));
        // Modes traced here: video plus GIF gives 5, two videos around a file-less one give 3, a
        // lone GIF gives 2, a lone file-less video gives 0.
        assertEquals(5, ShareSetup.prepareShare(context, activity, Arrays.asList(video, gif)).mode);
        assertEquals(3, ShareSetup.prepareShare(context, activity, Arrays.asList(video, missing, new VideoProtocol(null, new FileData(file)))).mode);
        assertEquals(2, ShareSetup.prepareShare(context, activity, Arrays.asList(gif)).mode);
        assertEquals(0, ShareSetup.prepareShare(context, activity, Arrays.asList(missing)).mode);
    }
}
