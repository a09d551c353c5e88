/*
 * Static hooks that the host messaging app calls for startup, theming and layout choice, per-chat
 * receipt and typing flags, the locked "hidden chats" list, tab unread badges and the home screen
 * menu. Most state is read from and written to preferences through shp and Prefs. The class itself
 * keeps only process-wide caches: the app context, the home activity, the locked-jid sets,
 * resource ids and unread counters. yo(Context) has to run first, because it sets appContext and,
 * when the version check passes, loads lockedJids, which H3T(String) reads without a null check.
 * Hiding and unhiding chats go through lock activities started for result with request codes 1280
 * and 1281, and the results are applied in Home_onActivityResult.
 */
package com.brarevik.yo;

import app.payments.ContactInfo;
import app.payments.JabberId;
import app.payments.Protocol;
import app.payments.StringResolver;
import app.payments.ColorResolver;
import app.payments.HiddenChatEntry;
import app.payments.StatusRowBinder;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevik.ConversationsFragment;
import com.brarevik.GroupChatInfo;
import com.brarevik.HiddenConversationsActivity;
import com.brarevik.HomeActivity;
import com.brarevik.Main;
import com.brarevik.StatusesFragment;
import com.brarevik.WebImagePicker;
import com.brarevik.emoji.cem;
import com.brarevik.gallerypicker.GalleryPicker;
import com.brarevik.jobqueue.job.SendReadReceiptJob;
import com.brarevik.service.YoHiddenService;
import com.brarevik.youbasha.app;
import com.brarevik.youbasha.others;
import com.brarevik.youbasha.task.changelog;
import com.brarevik.youbasha.task.devMsg;
import com.brarevik.youbasha.task.utils;
import com.brarevik.youbasha.ui.YoSettings.AllSettings;
import com.brarevik.youbasha.ui.YoSettings.HideMedia;
import com.brarevik.youbasha.ui.YoSettings.Updates;
import com.brarevik.youbasha.ui.activity.CallsPrivacy;
import com.brarevik.youbasha.ui.lockV2.LockOptions;
import com.brarevik.youbasha.ui.lockV2.LockUtils;
import com.brarevik.youbasha.ui.views.FloatingActionButton;
import com.brarevik.youbasha.ui.views.IGStatusesFragment;
import com.brarevik.youbasha.ui.views.YoBottomBar;
import com.brarevik.youbasha.ui.views.YoBottomBarView;
import com.whatsapp.jid.Jid;
import com.whatsapp.jid.UserJid;

import id.nusantara.auto.Auto;
import id.nusantara.dialog.DialogDnd;
import id.nusantara.neomorp.Neomorp;
import id.nusantara.schedule.Schedule;
import id.nusantara.utils.Colors;
import id.nusantara.utils.Prefs;
import id.nusantara.utils.Themes;
import id.nusantara.utils.Tools;
import id.nusantara.value.Config;
import id.nusantara.value.Row;
import id.nusantara.value.Tabs;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * Every member is static, so the class acts as a namespace of hooks. It extends dep, whose
 * initBase is called at the end of startup.
 */
public class yo extends dep {

    /**
     * Set by homeAfter_setContentView. Several hooks dereference it directly
     * (onHiddenChatsClicked, bringYoFAB_Chats, setBotUnreadCh), so they may only run once the home
     * activity has set its content view.
     */
    public static HomeActivity Homeac;
    /**
     * Assigned through SetDB and used only by queryMessageCounts to query the messages table.
     */
    static SQLiteOpenHelper dbHelper;

    /**
     * Hex text built up in yo(Context); it is hex-decoded three times in a row into ThemeTask.key.
     */
    static String keyBuffer;
    /**
     * datafolder is joined directly with "files/..." when building the log and theme backup paths,
     * so it has to end with a path separator.
     */
    public static String datafolder, emojifolder;
    static ConversationsFragment conversationsFragment;
    private static Context appContext;

    /**
     * -1 means "not loaded yet". The first ChangeSize call fills this and darkTextFlag, and later
     * preference changes are not picked up until the process restarts.
     */
    private static int cachedTextSize = -1;
    public static final String mpack = "com.brarevik", pname = "Delta3";
    private static boolean darkTextFlag;
    private static StringResolver stringResolver;
    /**
     * Keyed by (resource name, resource type). getID also stores a 0 result here, so a resource
     * name that does not exist costs only one getIdentifier call.
     */
    private static HashMap<Pair<String, String>, Integer> idCache = new HashMap<>();
    private static Ringtone ringtone;
    /**
     * Only the "hide chat" item is remembered here, so hHideOpt can show or hide that item but
     * never the "unhide" one.
     */
    private static MenuItem hideMenuItem;
    /**
     * Set by HiActv. openUnhideChatLock starts the lock screen from it, and a successful unhide
     * restarts it.
     */
    private static Activity currentActivity = null;
    private static Vibrator vibrator = null;

    /**
     * Decides whether addHiOpt offers "unhide" (true) or "hide" (false). setHOp sets it, and
     * homeAfter_setContentView resets it to false.
     */
    private static boolean hiddenOptionsEnabled = false;
    /**
     * Serves both as the pseudo-JID whose lock type LockUtils looks up and as the prefix of every
     * hidden-chat preference key, for example "hidech_lockedlist" or "hidech_vibrate".
     */
    public static String hideJidCode = "hidech";
    public static IGStatusesFragment mIGStatusesFragment;

    public static void yo(Context context) {
        // Assigned first because getCtx() returns this field, and later steps such as setLanguage
        // and rebootYo call getCtx().
        appContext = context;
        app.initApp(context);
        shp.setup();
        cem.initEm();

        // The whole setup block runs only when utils.vs() equals computeVersionMarker(). If it
        // doesn't, only the weekly log cleanup and the shp file check below run.
        if (utils.vs() == getDefaultOrVersionCode(true)) {
            // One-time setup guarded by "installation_v796". The flag has to be stored before
            // rebootYo, because rebootYo always ends in Runtime.exit, so nothing after it in this
            // call runs and the next launch would otherwise redo this block.
            if (!shp.getBooleanPriv("installation_v796")) {
                shp.setStringPriv("android_id", Long.toHexString(new SecureRandom().nextLong()));
                String deviceId = UUID.randomUUID().toString();
                shp.serverEdit.putString("perf_device_id", deviceId).commit();
                markClientUpgraded();
                clearWALogs();
                shp.setBooleanPriv("installation_v796", true);
                rebootYo();
            }
            setLanguage();
            others.init();

            // getDefaultOrVersionCode(false) always returns 1, so valueInMs is 3. Its digit is put
            // in front of the hex text that goes into keyBuffer.
            int valueInMs = (getDefaultOrVersionCode(false) + 2);
            String themePath;
            if (valueInMs < 5) {
                // With the default "yo_want_nightmode" of true the result is "files/night". When
                // the preference is false it is "files/light".
                themePath = "files/" + (shp.getBoolean("yo_want_nightmode", true) ? "night" : "light");
                keyBuffer = valueInMs + "33633383337333433373334333733303333363133323636333236363337333533373330333633343336333133373334333633353332363533363336333636363337333533363331333633343336363433363636333633343337333333323635333633333336363633363634";
            } else {
                themePath = "f";
            }

            if (themePath.equals("l")) {
                keyBuffer = keyBuffer + valueInMs + "332363633363631333633393336363433323635333733343337333833373334";
            }
            // serverProps writes the image and limit overrides before loadLockedJids fills
            // lockedJids and lockedJidList, which the H3T checks need.
            serverProps();
            loadLockedJids();
            CacheHolder.map = new HashMap<>();
            callsList = CallsPrivacy.getActiveList();
            // Three rounds of hexToString: each round halves the text length, since every two hex
            // digits become one character.
            ThemeTask.key = hexToString(hexToString(hexToString(keyBuffer)));
            dep.initBase();
        }
        // Day-of-year arithmetic with a separate key per year, "lastWCheck<year>". Example: stored
        // day 10, today day 18 gives 8 > 7, so logs are cleared and 18 is stored.
        final Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_YEAR);
        String currentYear = "lastWCheck" + c.get(Calendar.YEAR);
        final int daysPassed = day - shp.getIntPriv(currentYear);

        if (daysPassed > 7) {
            // Clear WA logs at most once every 7 days
            shp.setIntPriv(currentYear, day);
            clearWALogs();
        }
        // When the private shp file had to be recreated, the process restarts so it comes up with
        // the new file.
        if (ensureShpPrivXml()) {
            rebootYo();
        }
    }

    public static boolean d() {
        return true;
    }

    public static int LStatus() {
        return 250;
    }

    public static int SMore() {
        return 100;
    }

    public static void SetDB(SQLiteOpenHelper dbHelper) {
        yo.dbHelper = dbHelper;
    }

    /**
     * The archive button is GONE when the "Archv_chats" preference is set and VISIBLE otherwise.
     */
    public static void ArchiH(TextView button) {
        button.setVisibility(shp.getBoolean("Archv_chats") ? View.GONE : View.VISIBLE);
    }

    /**
     * Resolves the layout named by Conversation.whichEntry() through getID.
     */
    public static int ConvoStyle() {
        return getID(Conversation.whichEntry(), "layout");
    }

    /**
     * Maps a bubble slot (0 incoming, 1 outgoing, 2 outgoing ext, 3 incoming ext) to a drawable
     * from the style chosen in "bubble_style". Outgoing bubbles are tinted with tintBubble(true,
     * ...) and incoming ones with false. Any exception, or a bubble_type outside 0 to 3, leads to
     * the untinted def drawable.
     */
    public static Drawable BubbleStyle(Context context, int bubble_type, int def) {
        try {
            String bubbleStyle = shp.getPrefString("bubble_style", "classic");
            // Resource names cannot start with a digit, so style "3d" is stored under the prefix
            // "d3", as in "d3_balloon_incoming_normal".
            if (bubbleStyle.equals("3d")) bubbleStyle = "d3";

            // A style without an incoming-normal drawable falls back to classic. Classic leaves
            // all four ids at def, so def is then used for every slot.
            if (ids.getId(bubbleStyle + "_balloon_incoming_normal") == -1) {
                bubbleStyle = "classic";
            }
            // init bubbles
            int balloon_in_normal = def;
            int balloon_in_normal_ext = def;
            int balloon_out_normal = def;
            int balloon_out_normal_ext = def;

            if (!bubbleStyle.equals("classic")) {
                balloon_in_normal = ids.getId(bubbleStyle + "_balloon_incoming_normal");
                balloon_out_normal = ids.getId(bubbleStyle + "_balloon_outgoing_normal");
                balloon_out_normal_ext = ids.getId(bubbleStyle + "_balloon_outgoing_normal_ext");
                balloon_in_normal_ext = ids.getId(bubbleStyle + "_balloon_incoming_normal_ext");
            }
            // actual_type stays 0 for unknown bubble_type values, and that skips both tint
            // branches below. Example: style "d3" and bubble_type 2 give
            // "d3_balloon_outgoing_normal_ext" and actual_type 4, so the bubble is tinted as
            // outgoing.
            int actual_type = 0;
            int bubble = def;

            switch (bubble_type) {
                case 0:
                    bubble = balloon_in_normal;
                    actual_type = 1;
                    break;
                case 1:
                    bubble = balloon_out_normal;
                    actual_type = 3;
                    break;
                case 2:
                    bubble = balloon_out_normal_ext;
                    actual_type = 4;
                    break;
                case 3:
                    bubble = balloon_in_normal_ext;
                    actual_type = 2;
                    break;
            }

            // ids.getId returns -1 for a missing name, so any non-positive id falls back to def.
            if (bubble <= 0) {
                bubble = def;
            }

            if (actual_type == 3 || actual_type == 4) {//us
                return Conversation.tintBubble(true, ColorResolver.getDrawable(getCtx(), bubble));
            } else if (actual_type == 1 || actual_type == 2) {//others
                return Conversation.tintBubble(false, ColorResolver.getDrawable(getCtx(), bubble));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ColorResolver.getDrawable(getCtx(), def);
    }

    /**
     * Applies the cached text size minus smallerBy, in sp. Example: "main_text" 17 and smallerBy 3
     * give 14sp. A null view is ignored.
     */
    public static void ChangeSize(TextView view, int smallerBy) {
        if (view == null) {
            return;
        }
        if (cachedTextSize == -1) {
            cachedTextSize = shp.getPrefInt("main_text", 17);
            // When "start_bl" is on and the main text color is exactly #303031, the text is drawn
            // white instead.
            darkTextFlag = yo.start_bl() && mainTextColor() == Color.parseColor("#303031");
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, cachedTextSize - smallerBy);
        view.setTextColor(darkTextFlag ? Color.WHITE : mainTextColor());

    }

    public static void Conv_call_btn(MenuItem item) {
        // With "Conv_call_btn" set, the call item moves into the overflow menu. Otherwise the
        // item's own setting is left unchanged.
        if (shp.getBoolean("Conv_call_btn")) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    public static boolean AttBt() {
        return shp.getBoolean("AttBt");
    }

    /**
     * Returns the stored "hide read receipt" flag for the job's chat, except when "yoBlueOnReply"
     * is on and the first message id was marked "<id>rpass". In that case the mark is removed
     * once, the ids are saved under "<jid>_bluedmsgs", and false is returned. It needs messageIds
     * to be non-empty whenever it is non-null.
     */
    public static boolean BlueTi(SendReadReceiptJob job) {
        boolean blueOnReply = shp.getBooleanPriv("yoBlueOnReply");
        if (blueOnReply && job.messageIds != null) {
            String passKey = job.messageIds[0] + "rpass";
            if (shp.getBooleanPriv(passKey)) {
                shp.removePrivKey(passKey);
                shp.setStringPriv(stripJID(job.jid) + "_bluedmsgs", Arrays.toString(job.messageIds));
                return false;
            }
        }
        // Only one-to-one chats save their ids this way: the job must have no participant and the
        // jid must not look like a group.
        if (blueOnReply && job.participant == null && !isGroupJid(job.jid)) {
            saveMessageIds(job.jid, job.messageIds);
        }
        String jid = job.jid;
        String strippedJid = stripJID(jid);
        String hideRead;
        if (wantsSpecific(strippedJid)) {
            hideRead = "yoHideRead_" + strippedJid;
        } else {
            String type = jid.contains("@g.us") ? "G"
                    : jid.contains("@" + UserJid.SERVER) ? "C" : jid.contains("status@broadcast") ? "SB" : "B";
            hideRead = "yoHideRead" + type;
        }
        return shp.getBooleanPriv(hideRead);
    }

    /**
     * A non-null status is passed to SS.process first. The return value is the negation of the
     * stored flag, so true means the view is not hidden. The per-chat key uses the jid stored by
     * setCurr_sJid.
     */
    public static boolean yoHideStatusView(Object status) {
        if (status != null) {
            SS.process((Protocol) status);
        }
        if (wantsSpecific()) {
            return !shp.getBooleanPriv("yoHideViewStatus_" + getCurr_sJid());
        } else {
            return !shp.getBooleanPriv("yoHideStatViewV2");
        }
    }

    public static boolean NameProf() {
        return shp.getBoolean("NameProf");
    }

    public static boolean PicProf() {
        return shp.getBoolean("PicProf");
    }

    /**
     * Shows the participant's message count from groupChatInfo.messageCounts, which setGID fills.
     * "me" is looked up under the null key, and a participant without an entry shows "0". When the
     * map is null the counter view is left as it was.
     */
    public static void SetMsgs(String who, GroupChatInfo groupChatInfo, View view) {
        TextView counter = view.findViewById(getID("counter", "id"));
        if (groupChatInfo.messageCounts != null) {
            counter.setVisibility(View.VISIBLE);
            if (who.equals("me")) {
                who = null;
            }

            if (groupChatInfo.messageCounts.get(who) == null) {
                counter.setText("0");
            } else {
                counter.setText(String.valueOf(groupChatInfo.messageCounts.get(who)));
            }
        }
    }

    public static void MyStatusesActivity_onActivityResult(int req, int res, Intent data, Activity ac) {
        // Request code 1285 comes from statusSplitter. Only a successful result with data goes on
        // to openVideoFile.
        if (res == Activity.RESULT_OK && req == 1285 && data != null) {
            openVideoFile(data.getData(), ac);
        }
    }

    public static boolean Img_highres_btn() {
        return shp.getBooleanPriv("Img_highres_btn");
    }

    /**
     * If a lock type is registered for hideJidCode, the lock activity opens with
     * HiddenConversationsActivity as the intent to start after a successful unlock. If none is
     * registered, the lock setup dialog is shown instead.
     */
    public static void onHiddenChatsClicked(View v) {
        Class<?> requestLockActivity = LockUtils.getLockTypeByJID(hideJidCode);
        if (requestLockActivity != null) {
            Intent intent = new Intent(getCtx(), HiddenConversationsActivity.class);

            LockOptions lockOptions = new LockOptions();
            lockOptions
                    .setJustCloseAfterSuccess(false)
                    .setJID(hideJidCode)
                    .setChangePass(false)
                    .setDisableLock(false)
                    .setConversation(false)
                    .setPassedIntent(intent);
            Homeac.startActivity(new Intent(Homeac, requestLockActivity)
                    .putExtra("lockoptions", lockOptions.getBundle()));
        } else {
            showHChatsLockSetupDlg(Homeac);
        }
    }

    /**
     * Setup mode: setChangePass(true), with no follow-up intent, and the lock screen just closes
     * after success.
     */
    public static void showHChatsLockSetupDlg(Activity ac) {
        LockOptions lockOptions = new LockOptions();
        lockOptions
                .setConversation(false)
                .setChangePass(true)
                .setJID(hideJidCode)
                .setPassedIntent(null)
                .setDisableLock(false)
                .setJustCloseAfterSuccess(true);
        LockUtils.showAvailableLockTypes(ac, lockOptions);
    }

    /**
     * Only the home activity's action bar is bound. Posting with a 10 ms delay makes bindHomeTitle
     * run on a later turn of the message queue rather than inline.
     */
    public static void H1(final ViewGroup viewGroup, Activity activity) {
        if (!(activity instanceof HomeActivity)) {
            return;
        }
        viewGroup.postDelayed(() -> bindHomeTitle(viewGroup), 10L);
    }

    private static void bindHomeTitle(final ViewGroup viewGroup) {
        // The title is taken to be the first child of the group. Any other kind of view there
        // leaves homeActionbarTitle unchanged and skips H2.
        View virtualActionBarChildAt = viewGroup.getChildAt(0);
        if ((virtualActionBarChildAt instanceof TextView)) {
            homeActionbarTitle = (TextView) virtualActionBarChildAt;
            H2();
        }
    }

    public static TextView homeActionbarTitle = null;

    /**
     * Dials "+" followed by the stripped current jid, for example jid "123" gives "tel:+123". A
     * missing dialer is only logged.
     */
    static void DialAc(Activity ac) {
        try {
            final Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri
                    .parse("tel:+" + getCurr_sJid()));
            ac.startActivity(dialIntent);
        } catch (final ActivityNotFoundException anf) {
            Log.w("YoWA", "dialer app not found");
        }
    }

    /**
     * true gives computeVersionMarker(), false gives the constant 1 that yo(Context) uses for
     * valueInMs.
     */
    private static int getDefaultOrVersionCode(boolean isDev) {
        if (isDev) {
            return computeVersionMarker();
        } else {
            return 1;
        }
    }

    public static void hHideOpt(boolean visible) {
        if (hideMenuItem != null) {
            hideMenuItem.setVisible(visible);
        }
    }

    /**
     * Adds one menu item with id "div2" at order 2. It is "unhide" when hiddenOptionsEnabled is
     * true and "hide" otherwise. The selected jids are captured into hiddenMenuJids now, because
     * Home_onActivityResult reads them when the lock screen returns.
     */
    public static void addHiOpt(Menu menu, ConversationsFragment cf) {
        int sec = getID("div2", "id");
        LockOptions lockOptions = new LockOptions();
        lockOptions
                .setJID(hideJidCode)
                .setPassedIntent(null)
                .setJustCloseAfterSuccess(true)
                .setFingerprintBlackBack(true)
                .setChangePass(false)
                .setDisableLock(false)
                .setConversation(false);
        MenuItem item;
        hiddenMenuJids = cf.selectedJids;

        if (hiddenOptionsEnabled) {
            item = menu.add(0, sec, 2, getString("unhide_chat"))
                    .setIcon(getID("design_ic_visibility", "drawable"))
                    .setOnMenuItemClickListener(item1 -> openUnhideChatLock(lockOptions, item1));

        } else {
            item = menu.add(0, sec, 2, getString("hide_chat"))
                    .setIcon(getID("design_ic_visibility_off", "drawable"))
                    .setOnMenuItemClickListener(item1 -> openHideChatLock(lockOptions, item1));

            hideMenuItem = item;
        }
        others.menuItemColor(item);
    }

    private static LinkedHashSet<String> lockedJids;
    private static ArrayList<JabberId> lockedJidList;
    private static LinkedHashSet<JabberId> hiddenMenuJids;

    /**
     * Parses the "hidech_lockedlist" text, written as a LinkedHashSet.toString(), back into
     * lockedJids. lockedJidList is then rebuilt as JabberId objects in the same iteration order. A
     * missing key or an unparsable value leaves both empty rather than null.
     */
    private static void loadLockedJids() {
        String rawData = shp.getStringPriv(hideJidCode + "_lockedlist", null);
        LinkedHashSet<String> listMap = new LinkedHashSet<>();

        if (rawData != null) {
            HashSet<String> data = utils.StringToHashSet(rawData);
            if (data != null) {
                listMap.addAll(data);
            }
        }

        lockedJids = listMap;
        lockedJidList = new ArrayList<>();

        for (String jidData : lockedJids) {
            lockedJidList.add(JabberId.fromString(jidData));
        }
    }

    /**
     * A group row is one that is not locked and whose jid string passes isGroupJid.
     */
    public static boolean H3G(JabberId jid) {
        return !H3T(jid) && isGroupJid(getJID_t(jid));
    }

    /**
     * With group separation on, the private list keeps only unlocked non-group chats. Without it,
     * the list keeps every unlocked chat.
     */
    public static boolean H3P(JabberId jid) {
        boolean lockedJid = H3T(jid);
        if (isGrpSeparateEnabled()) {
            return !lockedJid && !isGroupJid(getJID_t(jid));
        } else {
            return !lockedJid;
        }
    }

    public static boolean H3T(JabberId jid) {
        return H3T(getJID_t(jid));
    }

    /**
     * Variant that is safe to call before yo(Context): it loads the locked list lazily and turns
     * any exception into false.
     */
    public static boolean H3T(JabberId jid, Context context) {
        try {
            if (lockedJids == null) {
                shp.init(context);
                loadLockedJids();
            }

            return H3T(getJID_t(jid));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean H3T(Protocol jid) {
        return H3T(getJID_msg(jid));
    }

    public static boolean H3T(Jid jid) {
        return H3T(getJID_t(jid));
    }

    /**
     * Exact string match against the getJID_t / getJID_msg form of the jid. Null is never locked.
     */
    public static boolean H3T(String jid) {
        if (jid == null) {
            return false;
        }

        return lockedJids.contains(jid);
    }

    /**
     * Wraps each locked jid in a HiddenChatEntry with timestamp 0, in lockedJidList order.
     */
    public static ArrayList H4N() {
        ArrayList wrapperList = new ArrayList(lockedJidList.size());

        for (JabberId lockedJid : lockedJidList) {
            HiddenChatEntry hiddenChatEntry = new HiddenChatEntry();
            hiddenChatEntry.jid = lockedJid;
            hiddenChatEntry.timestamp = 0L;
            wrapperList.add(hiddenChatEntry);
        }

        return wrapperList;
    }

    public static void H5CallsN(LinkedHashMap map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String substring = key.substring(0, key.lastIndexOf("t") + 1).replace("O:", "");
            if (H3T(substring)) {
                iterator.remove();
            }
        }
    }

    /**
     * Adds every locked JabberId to the caller's set, so those chats end up in it. Failures are
     * only printed.
     */
    public static void HCoN(Set<JabberId> target) {
        try {
            target.addAll(lockedJidList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Alerts the user about a message in a hidden chat
    private static void showHiddenNotifications() {
        // animatehome is read with a default of true. The other three flags are read with shp's
        // own default and are switched in showHChatsSettings.
        boolean showNotif = shp.getBooleanPriv(hideJidCode + "_shownotif");
        boolean animateHome = shp.getBooleanPriv(hideJidCode + "_animatehome", true);
        boolean playSound = shp.getBooleanPriv(hideJidCode + "_playsound");
        boolean vibrate = shp.getBooleanPriv(hideJidCode + "_vibrate");

        if (showNotif) {
            YoHiddenService.start(getCtx());
        }

        if (animateHome) {
            // Clearing titleAnimated lets the next H2 call bounce the title again.
            yo.titleAnimated = false;
        }

        if (playSound) {
            playNotificationSound();
        }

        if (vibrate) {
            // The vibrator service is looked up once and cached. The pattern means no delay, 250
            // ms on, 250 ms off, 250 ms on, and -1 means it does not repeat.
            if (vibrator == null) {
                vibrator = (Vibrator) getCtx().getSystemService(Context.VIBRATOR_SERVICE);
            }
            if (vibrator.hasVibrator()) {
                long[] pattern = {0, 250, 250, 250};
                vibrator.vibrate(pattern, -1);
            }
        }
    }

    private static void playNotificationSound() {
        try {
            // The default notification ringtone is resolved once and reused. Any failure,
            // including a null ringtone, is caught and printed.
            if (ringtone == null) {
                Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(getCtx(), defaultUri);
            }

            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the title bounce at most once per pending "hidech_notifC" flag.
     */
    private static boolean titleAnimated = false;

    /**
     * Reattaches the hidden-chats click listener unless "disable_hiddenchat_access" is set. If
     * HNoNotif has left a pending "_notifC" flag and the title has not bounced yet, it replays the
     * alerts, bounces the title, sets titleAnimated and clears the flag, in that order.
     */
    public static void H2() {
        if (homeActionbarTitle == null) {
            return;
        }

        if (!shp.getBoolean("disable_hiddenchat_access")) {
            homeActionbarTitle.setOnClickListener(yo::onHiddenChatsClicked);
        }

        if (!shp.getBooleanPriv(hideJidCode + "_notifC") || titleAnimated) {
            return;
        }

        yo.showHiddenNotifications();
        boolean animate = shp.getBooleanPriv(hideJidCode + "_animatehome", true);
        if (animate && homeActionbarTitle != null) {
            homeActionbarTitle.startAnimation(AnimationUtils.loadAnimation(getCtx(), getID("yobounce", "anim")));
        }

        titleAnimated = true;
        shp.removePrivKey(hideJidCode + "_notifC");
    }

    /**
     * Returns whether the contact's chat is locked. When it is, the pending flag is stored and the
     * hidden-chat alerts run right away, and H2 bounces the title later. Errors give false.
     */
    public static boolean HNoNotif(ContactInfo contact) {
        try {
            String jid = getJID_data(contact);
            final boolean aLock = H3T(jid);
            if (aLock) {
                shp.setBooleanPriv(hideJidCode + "_notifC", true);
                showHiddenNotifications();
            }
            return aLock;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Notification titles for locked chats are replaced with pname. Any error keeps originalTitle.
     */
    public static String HNotifTitle(ContactInfo jid, String originalTitle) {
        try {
            String rJID = getJID_data(jid);
            if (H3T(rJID)) {
                return pname;
            }
        } catch (Exception e) {
        }
        return originalTitle;
    }

    /**
     * Chat and group counts are counters that grow through unreadCh, while the status and call
     * counts are set directly by setTabUnreadCount. resetUnreadCh clears only the first two.
     */
    private static int unreadChatCount, unreadGroupCount, unreadStatusCount, unreadCallCount;

    public static void resetUnreadCh() {
        unreadChatCount = 0;
        unreadGroupCount = 0;
    }

    /**
     * The calls tab sits at index 3 in left-to-right layouts and 1 in right-to-left ones. The
     * status tab is 2 either way. Other tab indices are ignored.
     */
    public static void setTabUnreadCount(int tab, int count) {
        boolean isRtL = utils.isRTL();
        int callsId = isRtL ? 1 : 3;

        if (tab == 2) {
            unreadStatusCount = count;
        } else if (tab == callsId) {
            unreadCallCount = count;
        }
    }

    /**
     * Counts chats rather than messages: each chat with a non-zero unread count adds 1. Example:
     * three chats with 5 unread each give 3.
     */
    public static void unreadCh(JabberId rawJid, int unread) {
        if (unread != 0) {
            String jid = getJID_t(rawJid);
            boolean isGroup = isGroupJid(jid);

            if (isGroup) {
                unreadGroupCount++;
            } else {
                unreadChatCount++;
            }
        }
    }

    /**
     * Top tabs: only with group separation on and no bottom bar. Indices are mirrored in
     * right-to-left layouts (chats 1 or 3, status 3 or 1, calls 4 or 0), while groups always use
     * 2.
     */
    public static void setTabUnread(View view, int tabRef, int unreadCount) {
        boolean useSep = isGrpSeparateEnabled();
        boolean useBotStyle = isBottomBarEnabled();

        if (useSep && !useBotStyle) {
            boolean isRtL = utils.isRTL();
            int chatsId = isRtL ? 3 : 1;
            int statusId = isRtL ? 1 : 3;
            int callsId = isRtL ? 0 : 4;

            if (tabRef == chatsId && view instanceof TextView) {
                boolean showUnread = unreadChatCount > 0;
                int visibility = showUnread ? View.VISIBLE : View.GONE;
                view.setVisibility(visibility);

                TextView unreadButton = (TextView) view;
                unreadButton.setText(String.valueOf(unreadChatCount));
            }

            // On the groups tab the image badge is always hidden and the text badge shows
            // unreadGroupCount.
            if (tabRef == 2) {
                if (view instanceof ImageView) {
                    view.setVisibility(View.GONE);
                } else if (view instanceof TextView) {
                    boolean showUnread = unreadGroupCount > 0;
                    int visibility = showUnread ? View.VISIBLE : View.GONE;
                    view.setVisibility(visibility);

                    TextView unreadButton = (TextView) view;
                    unreadButton.setText(String.valueOf(unreadGroupCount));
                }
            }

            // For the status tab the text badge is always hidden. The image at child index 2 of
            // the parent becomes a half-transparent "new status" dot with a 5dp start margin.
            if (tabRef == statusId && view instanceof TextView) {
                boolean newStatus = unreadStatusCount > 0;
                int visibility = newStatus ? View.VISIBLE : View.GONE;
                view.setVisibility(View.GONE);

                ViewGroup parent = (ViewGroup) view.getParent();
                ImageView statusIcon = (ImageView) parent.getChildAt(2);
                statusIcon.setVisibility(visibility);

                if (newStatus) {
                    statusIcon.setImageResource(getID("new_status_indicator", "drawable"));
                    statusIcon.setAlpha(0.5f);

                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) statusIcon.getLayoutParams();
                    layoutParams.setMarginStart(utils.dimenInDP(5));
                    statusIcon.setLayoutParams(layoutParams);
                }
            }

            if (tabRef == callsId && view instanceof TextView) {
                boolean newCalls = unreadCallCount > 0;
                int visibility = newCalls ? View.VISIBLE : View.GONE;
                view.setVisibility(visibility);
                if (newCalls) {
                    TextView unreadButton = (TextView) view;
                    unreadButton.setText(String.valueOf(unreadCallCount));
                }
            }
        }

        // Bottom bar badges: with separation, tabs 1 to 4 are chats, groups, status and calls.
        // Without it, tab 1 is chats plus groups, then status and calls. Example: 2 chats and 1
        // group unread without separation give a "3" on tab 1. Unmatched tabs get "0".
        if (useBotStyle) {
            if (Homeac.yoBottomBarView != null) {
                YoBottomBar yoBottomBar = (YoBottomBar) Homeac.yoBottomBarView;
                int intValue = 0;

                if (isGrpSeparateEnabled()) {
                    if (tabRef == 1) {
                        intValue = unreadChatCount;
                    } else if (tabRef == 2) {
                        intValue = unreadGroupCount;
                    } else if (tabRef == 3) {
                        intValue = unreadStatusCount;
                    } else if (tabRef == 4) {
                        intValue = unreadCallCount;
                    }
                } else {
                    if (tabRef == 1) {
                        intValue = unreadChatCount + unreadGroupCount;
                    } else if (tabRef == 2) {
                        intValue = unreadStatusCount;
                    } else if (tabRef == 3) {
                        intValue = unreadCallCount;
                    }
                }

                yoBottomBar.setBadgeValue(tabRef, String.valueOf(intValue));
            }
        }
    }

    /**
     * Maps a tab title string id to the title used when groups are shown in their own tab.
     */
    public static int getFragmentTabTitle(int tabRef) {
        // Without separation the id comes back unchanged. With it, the statuses id becomes the
        // groups title, the calls id becomes statuses, the literal 4 becomes calls, and anything
        // else becomes the "test" string id.
        boolean useSep = isGrpSeparateEnabled();

        if (useSep) {
            if (tabRef == getID("statuses", "string")) {
                tabRef = getID("notification_settings_title_groups", "string");
            } else if (tabRef == getID("calls", "string")) {

                tabRef = getID("statuses", "string");
            } else if (tabRef == 4) {
                tabRef = getID("calls", "string");
            } else {
                tabRef = getID("test", "string");
            }
        }

        return tabRef;
    }

    /**
     * With "Pop_Heds" set, the notification is built with PRIORITY_LOW, below the priority needed
     * to pop up as a heads-up before Android O. Nothing happens while no context is stored.
     */
    public static void Pop_Heds(Notification.Builder builder) {

        Context ctx = getCtx();

        if (ctx == null) {
            return;
        }

        boolean enabled = shp.getBooleanPriv("Pop_Heds");
        if (enabled) {
            builder.setPriority(Notification.PRIORITY_LOW);
        }
    }

    /**
     * Android O and later take the channel importance instead. IMPORTANCE_DEFAULT makes a sound
     * but does not pop up, while IMPORTANCE_HIGH is needed for that. Otherwise the caller's
     * importance is kept.
     */
    public static int Pop_Heds_O(int importance) {

        boolean enabled = shp.getBooleanPriv("Pop_Heds");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && enabled) {
            return NotificationManager.IMPORTANCE_DEFAULT;
        }

        return importance;
    }

    public static boolean HideRStatus() {
        return shp.getBoolean("imsHideRStatus");
    }

    public static boolean HideMStatus() {
        return shp.getBoolean("imsHideMStatus");
    }

    public static boolean HideVStatus() {
        return shp.getBoolean("imsHideVStatus");
    }

    public static boolean Hide_Frequently_contacted() {
        return shp.getBoolean("Hide_contact_picker_section_frequent_chats");
    }

    public static boolean Hide_Other_contacts() {
        return shp.getBoolean("Hide_contact_picker_section_other_contacts");
    }

    public static boolean Hide_Recent_chats() {
        return shp.getBoolean("Hide_contact_picker_section_recent_chats");
    }

    /**
     * Looks up the "<HomeEntry>_conversations_row" layout. "classic", or a name getID cannot
     * resolve (0 or -1), keeps def.
     */
    public static int HomeStyle(int def) {
        String homeEntry = shp.getPrefString("HomeEntry", "classic");
        if ("classic".equals(homeEntry)) {
            return def;
        }
        int rowId = getID(homeEntry + "_conversations_row", "layout");
        if (rowId <= 0) {
            return def;
        }
        return rowId;
    }

    static int getFreqId(String itemName) {
        return freqids.getId(itemName);
    }

    static boolean isBlueOnReply() {
        return shp.getBooleanPriv("yoBlueOnReply");
    }

    /**
     * Any exception while reading the flag counts as false.
     */
    public static boolean dis_audioHeds() {
        try {
            return shp.getBooleanPriv("disable_audioheads");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean yo_hideinfo() {

        return shp.getBoolean("yo_hideinfo");
    }

    public static void setHOp(boolean act) {
        hiddenOptionsEnabled = act;
    }

    /**
     * 1283 passes the picked contact name to onContactPicked, and data that is null ends the
     * method there. 1285 opens the picked video. Lock screen results count only with the result
     * code -11.
     */
    public static void Home_onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1283) {
            if (data == null) return;
            String name = data.getStringExtra("contact");
            onContactPicked(name);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1285) {
            if (data != null) {
                Uri uri = data.getData();
                openVideoFile(uri, yo.Homeac);
            }
        }

        if (resultCode != -11) return;

        // Hide (1280): the captured jids are added to both lists and the set is saved in the
        // LinkedHashSet.toString() form that loadLockedJids parses. The home screen is then
        // restarted so the conversation list is rebuilt.
        if (requestCode == 1280) {
            lockedJidList.addAll(hiddenMenuJids);

            for (JabberId jid : hiddenMenuJids) {
                lockedJids.add(getJID_t(jid));
            }

            shp.setStringPriv(hideJidCode + "_lockedlist",
                    lockedJids.toString());
            restartActivity(yo.Homeac);
        } else if (requestCode == 1281) {

            removeLockedJids(hiddenMenuJids);
            restartActivity(currentActivity);
        }
    }

    /**
     * Finishes the activity and starts its own intent again. Both transitions are set to 0 so the
     * restart shows no animation. A null activity is ignored.
     */
    private static void restartActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(activity.getIntent());
        activity.overridePendingTransition(0, 0);
    }

    /**
     * When nothing is left locked, the key is removed instead of storing an empty set.
     * loadLockedJids then sees no key and starts empty.
     */
    private static void removeLockedJids(LinkedHashSet<JabberId> hiddenMenuJids) {
        lockedJidList.removeAll(hiddenMenuJids);

        for (JabberId jid : hiddenMenuJids) {
            lockedJids.remove(getJID_t(jid));
        }

        if (lockedJids.size() == 0) {
            shp.removePrivKey(hideJidCode + "_lockedlist");
        } else {
            shp.setStringPriv(hideJidCode + "_lockedlist",
                    lockedJids.toString());
        }
    }

    /**
     * The "ModConColor" preference, with the primary color as its default.
     */
    public static int circleColor() {
        return others.getColor("ModConColor", ColorStore.getPrimaryColor());
    }

    /**
     * Confirmation dialog. The message offers the opposite of the current mode, and OK hands over
     * to nmChanger.
     */
    private static boolean toggleNightTheme(MenuItem item) {
        boolean yoAutoNight = isNightModeActive();

        String alertTitle = getString("settings_theme");
        String alertMsg = getString(yoAutoNight ? "settings_theme_light" : "settings_theme_dark");

        new AlertDialog.Builder(yo.Homeac).setTitle(alertTitle)
                .setMessage(alertMsg)
                .setNegativeButton(android.R.string.cancel, (dialog, whichButton) -> {
                    cancelDialog(dialog, whichButton);
                })
                .setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
                            nmChanger(dialog, whichButton);
                        }
                ).create().show();
        return true;
    }

    private static boolean openCallsPrivacy(MenuItem item) {
        yo.Homeac.startActivity(new Intent(yo.Homeac, CallsPrivacy.class));
        return true;
    }

    /**
     * The menu is built only while it is empty, so repeated calls add no duplicates. Group 10
     * holds the general items and group 30 the calls privacy item, and their visibility depends on
     * the current tab.
     */
    public static void setHoMenu(Menu menu) {
        if (menu.size() == 0) {
            int sec = getID("div2", "id");
            menu.add(10, sec, 0, getString("yoMods")).setOnMenuItemClickListener(item -> openAllSettings(item));
            menu.add(10, sec, 0, getString("acjrestart")).setOnMenuItemClickListener(item -> rebootFromMenu(item));
            menu.add(10, sec, 0, getString("msg_num")).setOnMenuItemClickListener(item -> openMessageNumbers(item));
            menu.add(30, sec, 0, getString("whocancall")).setOnMenuItemClickListener(item -> openCallsPrivacy(item));

            boolean isAirPlaneEnabled = getAirplaneMode();
            String airPlaneIconName = isAirPlaneEnabled ? "airplane" : "airplane_off";
            Drawable airPlaneIcon = ColorResolver.getDrawable(getCtx(), getID(airPlaneIconName, "drawable"));
            // mutate() gives this menu item its own drawable state, so the color filter does not
            // tint other uses of the same icon.
            airPlaneIcon.mutate().setColorFilter(mainpagercolor(), PorterDuff.Mode.SRC_ATOP);

            //Airplane mode button
            menu.add(10, sec, 0, "")
                    .setIcon(airPlaneIcon)
                    .setOnMenuItemClickListener(item -> toggleAirplaneMode(item))
                    .setVisible(showAirplaneMode())
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            boolean isNightModeActive = isNightModeActive();
            String nightModeIconName = isNightModeActive ? "sun" : "moon";
            Drawable nightModeIcon = ColorResolver.getDrawable(getCtx(), getID(nightModeIconName, "drawable"));
            nightModeIcon.mutate().setColorFilter(mainpagercolor(), PorterDuff.Mode.SRC_ATOP);

            //Night mode button
            menu.add(10, sec, 0, "")
                    .setIcon(nightModeIcon)
                    .setOnMenuItemClickListener(item -> toggleNightTheme(item))
                    .setVisible(showNightMode())
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            Drawable searchIcon = ColorResolver.getDrawable(getCtx(), getID("ic_action_search", "drawable"));
            searchIcon.mutate().setColorFilter(mainpagercolor(), PorterDuff.Mode.SRC_ATOP);

            // The search item has no listener here; it is handled through its "menuitem_search" id
            // like the host's own search item.
            menu.add(Menu.NONE, getID("menuitem_search", "id"), 0, android.R.string.search_go)
                    .setIcon(searchIcon)
                    .setVisible(true)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            if (yo.Homeac != null) {

                boolean groupSeparation = yo.isGrpSeparateEnabled();
                // Group 10 shows only on tab 200, or on tab 300 when groups are separated.
                if (yo.Homeac.currentTab != 200) {
                    menu.setGroupVisible(10, false);
                }
                if (groupSeparation && yo.Homeac.currentTab == 300) {
                    menu.setGroupVisible(10, true);
                }
                // Group 30 shows only on the calls tab: 400 without separation, 500 with it. Tab
                // 100 is treated as the camera tab for the stories strip.
                if (!groupSeparation && yo.Homeac.currentTab != 400 || groupSeparation && yo.Homeac.currentTab != 500) {
                    menu.setGroupVisible(30, false);
                }
                if (yo.mIGStatusesFragment != null) {
                    boolean isCamera = yo.Homeac.currentTab == 100;
                    mIGStatusesFragment.setCameraTab(isCamera);

                    mIGStatusesFragment.setTranslationY(0);
                }

                YoBottomBarView.tabChanged(yo.Homeac.currentTab);
            }
        }
    }

    /**
     * Turning the mode on asks for confirmation first. Turning it off flips the flag at once. Both
     * paths end in rebootYo, which exits the process.
     */
    private static boolean toggleAirplaneMode(MenuItem item) {
        if (!getAirplaneMode()) {
            new AlertDialog.Builder(yo.Homeac).setTitle(android.R.string.dialog_alert_title)
                    .setMessage(getString("yo_airplane_mode_warning"))
                    .setNegativeButton(android.R.string.cancel, (dialog, whichButton) -> {
                        closeDialog(dialog, whichButton);
                    })
                    .setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
                                yoAirplaneMode(dialog, whichButton);
                            }
                    ).create().show();
        } else {
            toggleAirplaneFlag();
            rebootYo();
        }

        return true;
    }

    /**
     * Stores the inverse of the current getAirplaneMode() value under "yo_airplanemode".
     */
    private static void toggleAirplaneFlag() {
        Prefs.putBoolean("yo_airplanemode", !getAirplaneMode());
    }

    /**
     * Remembers the hidden chats activity for the unhide flow, paints its container background and
     * sets a colored title.
     */
    public static void HiActv(Activity ac) {
        currentActivity = ac;
        others.MainBKC(ac.findViewById(getID("container", "id")));
        ac.setTitle(makeSpannableTitle("Delta3"));
    }

    public static void ArchivedChats(Activity ac) {
        try {
            others.MainBKC(ac.findViewById(getID("container", "id")));
            CharSequence old = ac.getTitle();
            ac.setTitle(makeSpannableTitle(old));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole title is colored with mainpagercolor(). When shp.fontName is not "Default", the
     * custom typeface is also applied, with an empty family name. EXCLUSIVE_INCLUSIVE lets the
     * typeface span grow with text appended at the end.
     */
    private static SpannableString makeSpannableTitle(CharSequence title) {
        SpannableString sTitle = new SpannableString(title);

        int titleColor = mainpagercolor();
        sTitle.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        boolean useCustomFont = !shp.fontName.equals("Default");

        if (useCustomFont) {
            String customFontFamily = "";
            sTitle.setSpan(new CustomTypefaceSpan(customFontFamily, shp.getTypeface(shp.FontStyle.NORMAL)), 0,
                    title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return sTitle;
    }

    /**
     * Maps the numeric "Language" preference to a locale code. Values not listed, such as 0 or 7,
     * keep the system locale and store an empty "forced_language". A non-numeric value throws, is
     * caught and printed, and changes nothing.
     */
    public static void setLanguage() {
        try {
            String lang = "def";
            Locale locale;

            switch (Integer.parseInt(shp.modPrefs.getString("Language", "0"))) {
                case 1:
                    lang = "ar";
                    break;
                case 2:
                    lang = "en_US";
                    break;
                case 3:
                    lang = "es";
                    break;
                case 4:
                    lang = "it";
                    break;
                case 5:
                    lang = "pt-BR";
                    break;
                case 6:
                    lang = "hi";
                    break;
                case 8:
                    lang = "de";
                    break;
                case 9:
                    lang = "tr";
                    break;
                case 12:
                    lang = "ru";
                    break;
                case 14:
                    lang = "in";
                    break;
                case 16:
                    lang = "bah";
                    break;
                case 17:
                    lang = "az";
                    break;
            }
            SharedPreferences.Editor editor;
            if (lang.equals("def")) {
                locale = Locale.getDefault();
                editor = shp.stockEditLight.putString("forced_language", "");
            } else {
                // Locale("pt-BR") would not form a valid language tag, so Brazilian Portuguese is
                // built from its two parts. Its layout direction is taken from an en_US locale,
                // which keeps it left to right.
                if (lang.equals("pt-BR")) {
                    locale = new Locale("pt", "BR");
                } else {
                    locale = new Locale(lang);
                }
                editor = shp.stockEditLight.putString("forced_language", lang);
            }
            editor.commit();

            Locale.setDefault(locale);
            Resources res = getCtx().getResources();
            Configuration config = res.getConfiguration();
            config.locale = locale;
            config.uiMode = (isNightModeActive())
                    ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            if (lang.equals("pt-BR")) {
                config.setLayoutDirection(new Locale("en_US"));
            } else {
                config.setLayoutDirection(locale);
            }
            // The configured context replaces appContext, so later getCtx() calls resolve strings
            // in the chosen locale. The stock Resources are also updated in place.
            Context context = getCtx().createConfigurationContext(config);
            if (context != null) {
                yo.appContext = context;
            }
            res.updateConfiguration(config, res.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the scheduler and, when "auto_reply_boolean" is set, the auto-reply hook for every
     * incoming message before choosing the receipt flag. So these side effects happen whatever the
     * return value is.
     */
    public static boolean yoHideReceipt(Object message) {
        Protocol m = (Protocol) message;

        Schedule.getMessage(m);

        if (shp.getBoolean("auto_reply_boolean")) {
            Auto.logState("AUTO_R", "started");
            Auto.reply(m);
        }

        String jid = getJID_msg(m);
        jid = stripJID(jid);

        String hideRead;
        if (wantsSpecific(jid)) {
            hideRead = "yoHideReceipt_" + jid;
        } else {
            // Without a per-chat override, the key becomes "yoHideReceiptB", "yoHideReceiptG" or
            // "yoHideReceiptC".
            hideRead = "yoHideReceipt" + getContactTypeCode(message);
        }

        return shp.getBooleanPriv(hideRead);
    }

    // Chat type code ("B", "G" or "C") from the first JID-like String field of a message
    private static String getContactTypeCode(Object message) {
        // getFields() returns only public fields, in no fixed order, so the first String field
        // that matches decides. Within a field, "@broadcast" is checked before "g.us" and that
        // before the user server. Null fields and fields that cannot be read are skipped.
        for (Field field : message.getClass().getFields()) {
            if (!String.class.isAssignableFrom(field.getType())) {
                continue;
            }
            try {
                Object value = field.get(message);
                if (value == null) {
                    continue;
                }
                if (value.toString().contains("@broadcast")) {
                    return "B";
                }
                if (value.toString().contains("g.us")) {
                    return "G";
                }
                if (value.toString().contains("@" + UserJid.SERVER)) {
                    return "C";
                }
            } catch (Exception e) {
            }
        }
        return "C";
    }

    /**
     * Like yoHideComposeG and yoHideCR below: a per-chat key when the current jid has an override,
     * otherwise the G or C key chosen by the "is_group_chat" flag that setGroupBoolean stores.
     */
    public static boolean yoHidePlay() {
        String hidePlay;
        if (wantsSpecific()) {
            hidePlay = "yoHidePlay_" + getCurr_sJid();
        } else {
            hidePlay = getGroupBoolean() ? "yoHidePlayG" : "yoHidePlayC";
        }
        return shp.getBooleanPriv(hidePlay);
    }

    public static boolean yoHideComposeG() {
        String hideCompose;
        if (wantsSpecific()) {
            hideCompose = "yoHideCompose_" + getCurr_sJid();
        } else {
            hideCompose = getGroupBoolean() ? "yoHideComposeG" : "yoHideComposeC";
        }
        return shp.getBooleanPriv(hideCompose);
    }

    public static boolean yoHideCR(String GID) {
        String hideRecord;
        if (wantsSpecific()) {
            hideRecord = "yoHideRecord_" + getCurr_sJid();
        } else {
            hideRecord = getGroupBoolean() ? "yoHideRecordG" : "yoHideRecordC";
        }
        return shp.getBooleanPriv(hideRecord);
    }

    public static boolean yoHideSeen() {
        return shp.getBooleanPriv("yoHideSeen");
    }

    public static boolean showHiddenInForward() {

        return shp.getBooleanPriv(hideJidCode + "_showinforward");
    }

    public static String getUIBottomStyle() {
        return shp.getPrefString("ui_bottom_style", "bubble");
    }

    public static int getUIBottomStyleID() {
        return getID("yo_bottom_" + getUIBottomStyle(), "layout");
    }

    public static boolean isAppLocked() {
        return shp.getBooleanPriv("applockV2") && LockUtils.getAppLockType() != null;
    }

    /**
     * Checked in this order by path substring: "Images", "Video", "Gifs". Example: a path
     * containing "Gifs" only returns HideMedia.isHideGIFs(). A null uri gives false.
     */
    public static boolean isHidingFldr(final Uri uri) {
        if (uri == null) {
            return false;
        }
        final String path = uri.getPath();
        if (path.contains("Images")) {
            return HideMedia.isHideImages();
        } else if (path.contains("Video")) {
            return HideMedia.isHideVideos();
        } else if (path.contains("Gifs")) {
            return HideMedia.isHideGIFs();
        }
        return false;
    }

    public static boolean isPrivOnly() {
        return shp.getBooleanPriv("isPrivOnly");
    }

    /**
     * Returns the negation of the stored preference.
     */
    public static boolean onlinechat() {

        return !shp.getBoolean("onlinechat");
    }

    public static boolean chats_show_contact_online_toast_check() {

        return !shp.getBoolean("chats_show_contact_online_toast_check");
    }

    public static int getContactStatusStr() {
        return getID("conversations_contact_status", "id");
    }

    /**
     * Asks the int overload with -1 as a marker. Only a stored ratio other than 100 replaces the
     * caller's value. Example: ratio 80 gives 80.0f, while ratio 100 or no ratio returns sqpc
     * unchanged.
     */
    public static float setSQPC(float sqpc) {
        int temp = setSQPC(-1);
        if (temp == -1) {
            return sqpc;
        }
        return temp;
    }

    public static int setSQPC(int sqpc) {
        try {
            int ratio = shp.prefs.getInt("square_photo_ratio_picker", -1);
            if (ratio != -1 && ratio != 100) {
                return ratio;
            }
        } catch (Exception ignored) {
        }
        return sqpc;
    }

    /**
     * Initialises shp with the given context first, so this can run before yo(Context).
     */
    public static float setSQPC(Context context, float sqpc) {
        shp.init(context);
        return setSQPC(sqpc);
    }

    /**
     * -1 when no color has been stored.
     */
    public static int SeenST() { //get color end status seen
        return shp.prefs.getInt("SeenColor", -1);
    }

    public static int UnSeenST(int sqpc) { //get color end status unseen
        return others.getColor("UnSeenColor", sqpc);
    }

    public static int getReadTick(int msgStatusReadTint, int def) { //get icon message read tint

        // Only the caller's read-tint id, as found in freqids, is swapped for the styled read
        // tick. Any other value returns def.
        return msgStatusReadTint == freqids.getId("msgStatusReadTint") ? getBubbleTick("message_got_read_receipt_from_target") : def;
    }

    /**
     * Turns a tick name into a drawable id for the "tick_style" preference. "classic" counts as
     * "stockorg", and the three "msg_status_*" names map to their "message_*" forms. Example:
     * style "x" and "msg_status_client" give "x_message_got_receipt_from_target".
     */
    public static int getBubbleTick(String name) {
        String tickStyle = "stockorg";
        String prefString = shp.getPrefString("tick_style", "stockorg");
        if (name.startsWith("msg_")) {
            switch (name) {
                case "msg_status_waiting":
                    name = "message_unsent";
                    break;
                case "msg_status_server_receive":
                    name = "message_got_receipt_from_server";
                    break;
                case "msg_status_client":
                    name = "message_got_receipt_from_target";
                    break;
            }
        }
        if (!prefString.equals("classic")) {
            tickStyle = prefString;
        }
        // A style counts as installed only if its "_message_unsent" drawable exists. Otherwise the
        // stockorg variant is used. An installed style missing a single tick falls back to the
        // unprefixed name.
        if (ids.getId(tickStyle + "_message_unsent") == -1) {
            return ids.getId("stockorg_" + name);
        }
        int tickId = ids.getId(tickStyle + "_" + name);
        return tickId == -1 ? ids.getId(name) : tickId;
    }

    public static boolean getAirplaneMode() {
        return DialogDnd.getDndMode();
    }


    public static boolean isNightModeActive() {
        // Stored value 0 means "follow the system" and 2 means night. Any other value, such as the
        // 1 that nmChanger writes, means light.
        int userNightPref = shp.stockPrefsLight.getInt("night_mode", 0);
        if (userNightPref != 0) {
            return userNightPref == 2;
        }

        // The home activity's resources are used when it exists, because their configuration
        // reflects that screen.
        Resources res = (Homeac != null) ? Homeac.getResources() : getCtx().getResources();
        int currentNightMode = res.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Opens the gallery picker limited to one video, with request code 1285. The result goes to
     * MyStatusesActivity_onActivityResult or Home_onActivityResult. Without storage permission
     * only a toast is shown.
     */
    public static void statusSplitter(Activity ac) {
        try {
            if (utils.isStorageGranted()) {
                Intent intent;

                intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        ac, GalleryPicker.class);

                intent.putExtra("max_items", 1).putExtra("preview", false).putExtra("picker_open_time", SystemClock
                        .elapsedRealtime()).putExtra("include_media", 4);
                ac.startActivityForResult(intent, 1285);
            } else {
                Toast.makeText(getCtx(), getString(
                        "permission_storage_need_access"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A video uri is handed to the VideoTask singleton before WebPickerTask starts. Any other file
     * shows the "error_load_video" toast.
     */
    private static void openVideoFile(Uri uri, Activity activity) {
        boolean isVideo = utils.isVideoFile(uri);
        if (isVideo) {
            VideoTask.getInstance().setUri(uri);
            new WebPickerTask(activity).start();
        } else if (!isVideo) {
            Toast.makeText(activity, getString("error_load_video"), Toast.LENGTH_SHORT).show();

        } else Toast.makeText(activity, getString("view_contact_unsupport"), Toast.LENGTH_SHORT).show();
    }

    static void ActivityIcon(Activity activity, String label) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The OR forces full alpha, since a task description color must be opaque.
                // Example: 0x80336699 becomes 0xFF336699.
                int color = getUniversalColor() | 0xff000000;
                ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(
                        label, BitmapFactory.decodeResource(
                        getCtx().getResources(),
                        getID("icon", "drawable")), color);
                activity.setTaskDescription(td);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void cancelDialog(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

    private static void yoAirplaneMode(DialogInterface dialog, int whichButton) {
        toggleAirplaneFlag();
        rebootYo();
    }

    /**
     * Flips the stored mode (night active writes 1, light; otherwise 2) and saves the current
     * theme as "<mode>_bak". Then it restores the other mode's "_bak.xml" if it exists. If not,
     * the mod settings are reset and the process restarts. Example: in night mode it saves
     * "night_bak" and looks for "light_bak.xml".
     */
    private static void nmChanger(DialogInterface dialog, int whichButton) {
        boolean nightModeActive = isNightModeActive();
        int mode = nightModeActive ? 1 : 2;
        SharedPreferences.Editor editor = shp.stockEditLight.putInt("night_mode", mode);
        editor.commit();

        String themeName1 = datafolder + "files/" + (nightModeActive ? "night" : "light") + "_bak";
        String themeName2 = datafolder + "files/" + (nightModeActive ? "light" : "night") + "_bak" + ".xml";
        File theme2 = new File(themeName2);

        utils.saveTheme(themeName1);
        if (theme2.exists()) {
            utils.restoreTheme(Homeac, themeName2);
        } else {
            utils.resetMod();
            rebootYo();
        }
    }

    private static boolean openAllSettings(MenuItem item) {
        yo.Homeac.startActivity(new Intent(
                yo.Homeac, AllSettings.class));
        return true;
    }

    private static boolean rebootFromMenu(MenuItem item) {
        rebootYo();
        return true;
    }

    private static boolean openMessageNumbers(MenuItem item) {

        anyNum();

        return true;
    }

    /**
     * Defaults to true, so the night mode button shows unless it has been turned off.
     */
    public static boolean showNightMode() {
        return shp.getBoolean("yo_want_nightmode", true);
    }

    public static boolean showAirplaneMode() {
        return shp.getBoolean("yo_want_airplanemode", true);
    }

    public static void hideDiv(ListView listView) {
        if (shp.getBoolean("Hide_div")) {
            // Removes dividers by making them 0 pixels tall rather than removing the drawable.
            listView.setDividerHeight(0);
        }
    }

    public static void hideDiv(View view, Drawable drawable) {

        if (!shp.getBoolean("Hide_div")) {
            view.setBackground(drawable);
        }
    }

    /**
     * While the app lock is on, any intent not aimed at the home class is rewrapped: it points to
     * the home class and carries the original intent inside "lockoptions". The intent must have a
     * component. Example: ".Conversation" gives the simple name "Conversation".
     */
    public static Intent notifIn(Intent intent) {
        if (yo.isAppLocked()) {
            Class<?> home = yo.getHomeClass();

            String className = intent.getComponent().getShortClassName();
            String simpleName = className.substring(className.lastIndexOf("."), className.length()).replace(".", "");
            if (simpleName != null && simpleName.equals(home.getSimpleName())) {
                return intent;
            } else {
                LockOptions lockOptions = new LockOptions();
                lockOptions
                        .setPassedIntent(intent)
                        .setJID(null)
                        .setConversation(false)
                        .setDisableLock(false)
                        .setChangePass(false)
                        .setJustCloseAfterSuccess(false);

                return new Intent(getCtx(), yo.getHomeClass())
                        .putExtra("lockoptions", lockOptions.getBundle());
            }
        }
        return intent;
    }

    /**
     * Under app lock the "home" class is the lock activity, and without one it is HomeActivity. It
     * is never null.
     */
    public static Class<?> getHomeClass() {
        Class<?> homeClass = null;
        if (isAppLocked()) {
            homeClass = LockUtils.getAppLockType();
        } else {
            homeClass = HomeActivity.class;
        }
        if (homeClass == null) {
            homeClass = HomeActivity.class;
        }
        return homeClass;
    }

    /**
     * Sets each badge to an empty string when its count is above zero and to null otherwise. With
     * separation, tabs 1 and 2 use the chat and group counters. Without it, only tab 1 is set from
     * tot.
     */
    public static void setBotUnreadCh(int tot) {
        boolean groupSeparation = isGrpSeparateEnabled();
        if (isBottomBarEnabled()) {
            YoBottomBar yoBottomBar = (YoBottomBar) Homeac.yoBottomBarView;
            if (yoBottomBar != null) {
                if (groupSeparation) {
                    yoBottomBar.setBadgeValue(1, unreadChatCount > 0 ? "" : null);
                    yoBottomBar.setBadgeValue(2, unreadGroupCount > 0 ? "" : null);
                } else {
                    yoBottomBar.setBadgeValue(1, tot > 0 ? "" : null);
                }
            }
        }
    }

    public static boolean statuschat_disabled() {
        return shp.getBoolean("statuschat");
    }

    /**
     * Returns "classic" when the badge counter is disabled. Otherwise it returns "com.brarevik."
     * followed by the stored "cIcon" number, for example 3 gives "com.brarevik.3".
     */
    public static String bIc() {
        String basicName = "classic";
        int cusBadgeId = shp.getIntPriv("cIcon");
        if (shp.getBooleanPriv("disable_bcounter")) {
            return basicName;
        }

        return "com.brarevik." + cusBadgeId;
    }

    /**
     * The private "yo_nicons" value wins over the general preference, which defaults to "0".
     * Example: "5" gives "yo_notifybar_5". A name that does not resolve resets the private value
     * to "0" and returns that icon.
     */
    public static int getNIcon(int defaultIcon) {
        try {
            int st = getID("yo_notifybar_"
                    + shp.getStringPriv("yo_nicons",
                    shp.getPrefString("yo_nicons", "0")),
                    "drawable");
            if (st <= 0) {
                shp.setStringPriv("yo_nicons", "0");
                return getID("yo_notifybar_0", "drawable");
            }

            return st;
        } catch (Exception ignored) {

        }
        return defaultIcon;
    }

    public static void setConversationsFragment(ConversationsFragment fragment) {
        yo.conversationsFragment = fragment;
    }

    private static void closeDialog(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

    public static boolean isGroupJid(String j) {
        if (j != null) {
            return j.contains("-") || j.contains("@g.us");
        } else {
            return false;
        }
    }

    /**
     * Only on tab 200, or on tab 300 with separation, and only when "hide_fab" is off. INVISIBLE
     * keeps the buttons' layout space while hiding them.
     */
    public static void bringYoFAB_Chats() {
        boolean hideFab = shp.getBoolean("hide_fab");
        boolean isGroupTab = Homeac.currentTab == 200;
        boolean isPrivateChatTab = isGrpSeparateEnabled() && Homeac.currentTab == 300;

        if (hideFab || (!isGroupTab && !isPrivateChatTab)) {
            return;
        }

        ImageView fab = Homeac.findViewById(getID("fab", "id"));
        fab.setVisibility(View.INVISIBLE);

        if (isPrivateChatTab) {
            ImageView aux = Homeac.findViewById(getID("fab_aux", "id"));
            aux.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The button background is tinted with "ModFabNormalColor" and its icon with the FAB icon
     * color. The auxiliary button is optional. A missing main button throws, and the exception is
     * caught and printed.
     */
    public static void paintHomeFAB(Activity ac) {
        boolean hideFab = shp.getBoolean("hide_fab");

        try {
            int customColor = others.getColor("ModFabNormalColor", ColorStore.getFabColorNormal());
            ImageView fab = ac.findViewById(getID("fab", "id"));
            Drawable drawable = fab.getBackground();

            drawable.setColorFilter(customColor, PorterDuff.Mode.SRC_ATOP);
            if (!hideFab) fab.setBackground(drawable);
            fab.setColorFilter(FloatingActionButton.getFABIconsColor(), PorterDuff.Mode.SRC_IN);

            ImageView fab2 = ac.findViewById(getID("fab_aux", "id"));
            if (fab2 != null) {
                Drawable aux = fab2.getBackground();
                aux.setColorFilter(customColor, PorterDuff.Mode.SRC_ATOP);
                fab2.setColorFilter(FloatingActionButton.getFABIconsColor(), PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGrpSeparateEnabled() {
        return shp.getBoolean("enable_grp_separation", false);
    }

    /**
     * Home style "1", the default, means the bottom bar layout. When Config.isDeltaHome() is true,
     * the neomorphic look must also be off and Tabs must choose the bottom bar.
     */
    public static boolean isBottomBarEnabled() {
        if (Config.isDeltaHome()) {
            return !Neomorp.isNeomorp() && Tabs.isYoBottomBar() && getHomeStyleKey().equals("1");
        } else {
            return getHomeStyleKey().equals("1");
        }
    }

    public static boolean IGStoriesEnabled() {
        return shp.getBoolean("enable_ig_stories", true);
    }

    public static boolean isSwipeEnabled() {
        return shp.getBoolean("isSwipeEnabled", false);
    }

    /**
     * The swipeable row wins when swiping is enabled. Otherwise Row picks the row layout, with def
     * as its fallback.
     */
    public static int isSwiRow(int def) {
        if (isSwipeEnabled()) {
            return getID("yoswipeable_conversations_row", "layout");
        }
        return Row.getConversationsRow(def);
    }

    /**
     * Style "0" selects "home" and any other value selects "homebot". "_ig" is added when stories
     * are enabled. Example: "0" with stories gives "home_ig".
     */
    public static int NewOldUI(int tabId) {

        String homeStyleKey = getHomeStyleKey();
        int index = -1;
        switch (homeStyleKey) {
            case "0":
                index = 0;
                break;
            case "1":
                index = 1;
                break;
        }

        String layoutName;
        switch (index) {
            case 0:
                layoutName = "home";
                break;
            default:
                layoutName = "homebot";
        }

        String suffix = IGStoriesEnabled() ? "_ig" : "";

        return getID(layoutName + suffix, "layout");
    }

    private static String getHomeStyleKey() {
        return shp.getPrefString("ui_home_styleV2", "1");
    }

    /**
     * freqids is checked first, and -1 there means "not listed". Otherwise the id comes from a
     * cached getIdentifier lookup in mpack, which gives 0 for unknown names, and that 0 is cached
     * too. Callers therefore test for <= 0 or -1.
     */
    public static int getID(String str, String c) {
        try {
            int fid = freqids.getId(str);
            if (fid != -1) {
                return fid;
            }

            Pair<String, String> pair = Pair.create(str, c);
            Integer result = idCache.get(pair);
            if (result == null) {
                result = getCtx().getResources().getIdentifier(str, c, mpack);
                idCache.put(pair, result);
            }
            return result;
        } catch (Resources.NotFoundException unused) {
            return -1;
        }
    }

    public static String getMyStatus(String statusMsg) {
        return shp.stockPrefsLight.getString("my_current_status", statusMsg);
    }

    public static boolean getGroupBoolean() {
        return shp.getBooleanPriv("is_group_chat");
    }

    public static void setGroupBoolean(boolean isGroup) {
        shp.setBooleanPriv("is_group_chat", isGroup);
    }

    /**
     * Stores the group as the current jid, stripped, and attaches its per-participant message
     * counts.
     */
    public static void setGID(GroupChatInfo groupChatInfo, Object groupJid) {
        String jid = getJID_t((JabberId) groupJid);

        setCurr_sJid(jid);
        groupChatInfo.messageCounts = queryMessageCounts(jid);
    }

    // Message count per group participant
    private static LinkedHashMap<String, Integer> queryMessageCounts(String jid) {
        // Union of two queries: incoming messages counted per sender, and the user's own messages
        // with a server timestamp other than -1, grouped by remote_resource. Rows come sorted by
        // total, highest first, and the LinkedHashMap keeps that order. A failure returns what was
        // collected so far.
        LinkedHashMap<String, Integer> counts = new LinkedHashMap<>();
        try {
            String qry = "SELECT remote_resource, count(remote_resource) as total FROM messages WHERE key_remote_jid=? AND remote_resource!=\"\" GROUP BY remote_resource UNION SELECT remote_resource, count(key_from_me) as total FROM messages WHERE key_remote_jid=? AND key_from_me=1 And receipt_server_timestamp!=-1 GROUP BY remote_resource ORDER BY total DESC";
            Cursor cursor = dbHelper.getReadableDatabase().rawQuery(qry, new String[]{jid, jid});

            cursor.moveToFirst();

            if (cursor != null && cursor.getCount() > 0) {

                do {
                    counts.put(cursor.getString(0), cursor.getInt(1));

                } while (cursor.moveToNext());
                cursor.close();
            } else
                cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return counts;
    }

    /**
     * Stored without the server part, so the per-chat keys built from getCurr_sJid() match those
     * built from stripJID.
     */
    public static void setCurr_sJid(String j) {
        shp.setStringPriv("jid", stripJID(j));
    }

    static void setAppContext(Context c) {
        yo.appContext = c;
    }

    public static Context getCtx() {
        return appContext;
    }

    public static String getCurr_sJid() {
        return shp.getStringPriv("jid");
    }

    public static void setHideSeen(boolean seen) {
        shp.setBooleanPriv("yoHideSeen", seen);
    }

    public static String getOnlineString() {
        return getString("conversation_contact_online");
    }

    /**
     * "convostyle" 0 to 3 pick one of four action bar layouts. Other numbers, or a layout that
     * does not resolve, keep layout_id. The preference must be numeric, because parseInt is not
     * guarded here.
     */
    public static int cen(int layout_id) {
        int layout = Integer.parseInt(
                shp.getPrefString("convostyle", "0"));
        String styleName;
        int styleId = layout_id;
        switch (layout) {
            case 2:
                styleName = "yowa_style_wamod_conversation_actionbar";
                styleId = getID(styleName, "layout");
                break;
            case 3:
                styleName = "yowa_style_wamodcentered_conversation_actionbar";
                styleId = getID(styleName, "layout");
                break;
            case 1:
                styleName = "yowa_style_stockcentered_conversation_actionbar";
                styleId = getID(styleName, "layout");
                break;
            case 0:
                styleName = "yowa_style_stock_conversation_actionbar";
                styleId = getID(styleName, "layout");
                break;
        }
        if (styleId > 0) return styleId;

        return layout_id;
    }

    /**
     * The StringResolver instance is fetched once and reused. Any failure returns "".
     */
    public static String getString(int id) {
        try {
            if (stringResolver == null) {
                stringResolver = StringResolver.getInstance();
            }

            return stringResolver.getString(id);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getString(String name) {
        int id = getID(name, "string");

        return getString(id);
    }

    /**
     * The string resource is formatted with num as its single argument. Failures return "".
     */
    public static String getString(String name, int num) {
        try {
            return getCtx().getString(getID(name, "string"), num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean wantsSpecific() {
        return wantsSpecific(getCurr_sJid());
    }

    /**
     * The jid itself is the key of the per-chat override flag. Example: when "123" is true, the
     * hooks read "yoHideRead_123" rather than the type-wide key.
     */
    public static boolean wantsSpecific(String jid) {
        return shp.getBooleanPriv(jid);
    }

    /**
     * Looks up the stories fragment in the "yo_igstories_holder" container and links it to the
     * statuses fragment. Nothing happens when stories are disabled.
     */
    public static void setIGStatusFragment(StatusesFragment ac) {
        if (!IGStoriesEnabled()) {
            return;
        }

        try {
            mIGStatusesFragment = (IGStatusesFragment) Homeac.getFragmentHost().findFragment(getID("yo_igstories_holder", "id"));
            if (mIGStatusesFragment != null) {
                mIGStatusesFragment.setStatusesFragment(Homeac, ac);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the stories strip at half the scroll speed. Example: scrollY 200 moves it up 100px.
     * Returns false, so the scroll is left to the caller, unless stories, the bottom bar and the
     * fragment are all present.
     */
    public static boolean hideIGStatusesOnScroll(int scrollY) {
        if (IGStoriesEnabled() && isBottomBarEnabled()
                && mIGStatusesFragment != null) {
            mIGStatusesFragment.setTranslationY(-scrollY / 2f);
            return true;
        }
        return false;
    }

    /**
     * H2 runs on every resume, so a hidden-chat alert left pending while the home screen was in
     * the background bounces the title when it comes back.
     */
    public static void homeAfter_onResume() {
        app.checkInternet();
        H2();
        ActivityIcon(Homeac, "Delta3");
    }

    /**
     * Must run before the other home hooks, because it sets Homeac. It also resets the hide option
     * to "hide". A ViewStub can be inflated only once, so the bottom bar is inflated here, with
     * the layout chosen by getUIBottomStyleID.
     */
    public static void homeAfter_setContentView(Activity ac) {
        Homeac = (HomeActivity) ac;
        ActivityIcon(Homeac, "Delta3");
        others.setStatusNavBar(ac);
        WidgetProvider.updateYoWAWidget(ac);

        setHOp(false);
        paintHomeFAB(Homeac);

        if (isBottomBarEnabled()) {
            ViewStub stub = Homeac.findViewById(getID("navigation_holder", "id"));
            stub.setLayoutResource(getUIBottomStyleID());
            Homeac.yoBottomBarView = stub.inflate();
        }
    }

    /**
     * Returns 250 when "fwd_lim_incr" is set, otherwise the caller's limit.
     */
    public static int fwd_lim(int def) {
        if (shp.getBooleanPriv("fwd_lim_incr")) {
            return 250;
        } else
            return def;
    }

    /**
     * Used only outside the Delta home layout.
     */
    public static void setStatusesFragment(StatusesFragment sFrag) {
        if (!Config.isDeltaHome()) {
            yo.setIGStatusFragment(sFrag);
        }
    }

    public static boolean start_bl() {
        return shp.getBoolean("start_bl");
    }

    public static boolean always_online() {
        return shp.getBooleanPriv("always_online");
    }

    /**
     * Output file name carries a yyyyMMddHHmmss timestamp. The text in the "entry" field becomes
     * the search query. If the picker cannot be started directly, it is offered through a chooser
     * with the same request code 21.
     */
    static void openWebImagePicker(Activity ac) {
        final File outputPhoto = new File(Environment.getExternalStorageDirectory() +
                       "/YoWhatsApp/Media/YoWhatsApp Images/Sent/" +
                       "YoWEB-" +
                       new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new
                               Date()) +
                       ".jpg");
        Intent intent = new Intent(ac, WebImagePicker.class);
        intent.putExtra("output", Uri.parse("file://" + outputPhoto.getAbsolutePath()));
        EditText editText = ac.findViewById(getID("entry", "id"));
        if (editText != null) {
            String query = editText.getText().toString();
            intent.putExtra("query", query);
        }
        try {
            ac.startActivityForResult(intent, 21);
        } catch (Exception e) {
            ac.startActivityForResult(Intent.createChooser(intent, ""), 21);
        }
    }

    /**
     * The stored color is used only when the flag named by Tools.CHECK for the same key is set.
     * Otherwise the default title color is returned.
     */
    public static int mainpagercolor() {
        if (Prefs.getBoolean(Tools.CHECK("key_toolbar_picker"), false)) {
            return Prefs.getInt("key_toolbar_picker", Colors.defaultTitleColor());
        }
        return Colors.defaultTitleColor();
    }

    public static int mainTextColor() {
        int defCol = Themes.defaultTextColor();
        return Prefs.getBoolean(Tools.CHECK("ModConTextColor"), false)
                ? Prefs.getInt("ModConTextColor", defCol)
                : defCol;
    }

    public static int getUniversalColor() {
        return others.getColor(
                "ModConPickColor", ColorStore.getPrimaryColor());
    }

    public static boolean Audio_sensor() {
        return shp.getBooleanPriv("Audio_sensor", true);
    }

    public static boolean Audio_ears() {
        return shp.getBooleanPriv("Audio_ears");
    }

    /**
     * Relaunches the app and always ends the process with exit(0), so no caller code after this
     * call runs. From API 29 the relaunch is started from Homeac, since starting activities from
     * the background is restricted there. With Homeac null nothing is relaunched.
     */
    public static void rebootYo() {
        if (Build.VERSION.SDK_INT < 29) {
            Intent mStartActivity = new Intent(getCtx(), Main.class);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getCtx().startActivity(mStartActivity);
            if (yo.Homeac != null) {
                yo.Homeac.finishAffinity();
            }
        } else {
            Context ctx = getCtx();
            final Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            if (Homeac != null) {
                Homeac.finishAffinity();
                Homeac.startActivity(intent);
            }
        }
        Runtime.getRuntime().exit(0);
    }

    /**
     * Writes the media size, subject length and list size entries to serverEdit in one batch, with
     * apply().
     */
    public static void serverProps() {
        applyImageQuality();
        int gifProvider = shp.getBooleanPriv("tenor_giphy") ? 1 : 0;
        shp.serverEdit.putInt("gif_provider", gifProvider).putInt("media_limit_mb", 1024).putInt("document_limit_mb", 1024)
                .putInt("subject_length_limit", 1024).putInt("broadcast_list_size_limit", 1024).apply();
    }

    /**
     * Level 0 (unset) is stored as 1. The edge is level × 1000 pixels and the same number is used
     * as the kilobyte cap, with quality 95 above level 1 and 80 otherwise. Example: level 3 gives
     * 3000, 3000 and 95.
     */
    static void applyImageQuality() {
        int level = shp.getIntPriv("Img_highres_seek");
        if (level == 0) {
            shp.setIntPriv("Img_highres_seek", 1);
            level = 1;
        }
        int quality = level > 1 ? 95 : 80;
        int maxEdge = level * 1000;
        shp.serverEdit.putInt("image_max_edge", maxEdge).putInt("image_max_kbytes", maxEdge)
                .putInt("image_quality", quality).commit();
        shp.serverEdit.putInt("status_image_quality", quality).putInt("status_image_max_edge", maxEdge).commit();
        // A 300-second status video limit applies only while "enable_fivminstatus" is set.
        // Otherwise the entry is removed.
        if (shp.getBoolean("enable_fivminstatus")) {
            shp.serverEdit.putInt("status_video_max_duration", 300).commit();
        } else {
            shp.serverEdit.remove("status_video_max_duration").commit();
        }
    }

    /**
     * Needs currentActivity from HiActv. Returning false lets the menu's normal handling continue
     * after the lock screen starts.
     */
    private static boolean openUnhideChatLock(LockOptions options, MenuItem item) {
        Intent intent = new Intent(getCtx(), LockUtils.getLockTypeByJID(hideJidCode))
                .putExtra("lockoptions", options.getBundle());
        currentActivity.startActivityForResult(intent, 1281);
        return false;
    }

    /**
     * Without a registered lock type, a toast and the setup dialog come up instead of the lock
     * screen.
     */
    private static boolean openHideChatLock(LockOptions options, MenuItem item) {
        Class<?> requestLockActivity = LockUtils.getLockTypeByJID(hideJidCode);
        if (requestLockActivity != null) {
            Intent intent = new Intent(getCtx(), requestLockActivity)
                    .putExtra("lockoptions", options.getBundle());
            Homeac.startActivityForResult(intent, 1280);
        } else {
            Toast.makeText(getCtx(), getString("yo_sethidepass"), Toast.LENGTH_LONG).show();
            showHChatsLockSetupDlg(Homeac);
        }
        return false;
    }

    static int getColorById(String id) {
        // Context.getColor exists only from Android M, so older versions use the Resources call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            return getCtx().getColor(getID(id, "color"));
        else
            return getCtx().getResources().getColor(getID(id, "color"));
    }

    /**
     * Returns the stored random hex id, creating and saving one if it is empty. Any exception,
     * such as a null stored value, returns the caller's value instead.
     */
    public static String getYoAndroidID(String origAndroidPref) {
        try {
            String phaNo = shp.getStringPriv("android_id");
            if (phaNo.equals("")) {
                phaNo = Long.toHexString(new SecureRandom().nextLong());
                shp.setStringPriv("android_id", phaNo);
            }
            return phaNo;
        } catch (Exception ignored) {

        }
        return origAndroidPref;
    }

    /**
     * Key "exp" followed by the two build numbers. Both a missing value and a failure give 180.
     */
    public static long getExpDays() {
        try {
            return shp.getLongPriv("exp" + utils.buildNo1 + utils.buildNo2, 180L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 180L;
    }

    /**
     * Update checks run once per calendar day, or whenever the Updates screen asks, and only while
     * internet is available. The day is recorded only for the daily case, so opening Updates does
     * not use up the daily check.
     */
    public static void checkV(Activity ac, boolean showToast) {
        String c = shp.getStringPriv("currv");
        String r = utils.buildNo1 + "." + utils.buildNo2;

        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_YEAR);
        String checkKey = "last_upcheck" + now.get(Calendar.YEAR);
        // check daily
        boolean dailyCheckDue = day - shp.getIntPriv(checkKey) > 0;
        boolean mustCheckAppUp = dailyCheckDue || ac instanceof Updates;
        if (mustCheckAppUp && app.isInternetActive()) {
            if (dailyCheckDue) {
                shp.setIntPriv(checkKey, day);
            }
            ac.runOnUiThread(() ->
                    checkUpdates(showToast, ac));
        }

        // A stored version that differs from the build, for example "1.2" against "1.3", shows the
        // changelog once and marks the client as upgraded.
        if (!c.equals(r)) {

            shp.setStringPriv("currv", r);

            new changelog(ac);
            markClientUpgraded();
        }
    }

    /**
     * Both tasks run in parallel on the shared AsyncTask thread pool rather than the serial
     * executor.
     */
    private static void checkUpdates(boolean showToast, Activity ac) {
        try {
            new ThemeTask(showToast, ac).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new devMsg().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void markClientUpgraded() {
        try {
            shp.stockEditLight.putLong("client_version_upgrade_timestamp", System.currentTimeMillis())
                    .putBoolean("client_version_upgraded", true).commit();
        } catch (Exception e) {
        }
    }

    /**
     * Deletes only regular files in "files/Logs" and leaves subfolders. When the folder is
     * missing, listFiles returns null; the resulting exception is caught and nothing is deleted.
     */
    public static void clearWALogs() {
        try {
            File[] files = new File(datafolder + "files/Logs").listFiles(File::isFile);
            for (File file : files) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * When the private shp file is missing, the other shp file is deleted and an empty private
     * file is created. Returns true only after that creation succeeds, and yo(Context) then
     * restarts.
     */
    private static boolean ensureShpPrivXml() {
        File shpPrivXml = utils.getShpPrivXML();
        if (!shpPrivXml.exists()) {
            File yoInfo = utils.getShpXML();
            yoInfo.setWritable(true);
            yoInfo.delete();
            try {
                shpPrivXml.createNewFile();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * which is the row index, and it matches the keys array position, so row i toggles keys[i].
     */
    private static void setHideOptionChecked(String[] keys, DialogInterface dialog, int which, boolean isChecked) {
        shp.setBooleanPriv(keys[which], isChecked);
    }

    /**
     * Each name at index i pairs with keys[i]. The stored states are applied through the ListView
     * after show() rather than passed as a checked-items array, and the first failure stops that
     * loop.
     */
    public static void showHChatsSettings(Activity ac) {
        CharSequence[] names = {
                getString("settings_notifications"),
                getString("hide_shakeHome"),
                getString("settings_notification_sound"),
                getString("settings_notification_vibrate"),
                getString("forward_to")
        };
        String[] keys = {
                hideJidCode + "_shownotif",
                hideJidCode + "_animatehome",
                hideJidCode + "_playsound",
                hideJidCode + "_vibrate",
                hideJidCode + "_showinforward"
        };

        AlertDialog dialog = new AlertDialog.Builder(ac,
                yo.getID("Base.Theme.AppCompat.Light.Dialog.Alert", "style"))
                .setTitle(yo.getString("menuitem_settings"))
                .setMultiChoiceItems(names, null, (d, which, isChecked) -> setHideOptionChecked(keys, d, which, isChecked))
                .setPositiveButton(android.R.string.ok, (d, which) -> dismissDialog(d, which))
                .create();
        dialog.show();

        ListView listView = dialog.getListView();
        for (int i = 0; i < names.length; i++) {
            try {
                listView.setItemChecked(i, shp.getBooleanPriv(keys[i]));
            } catch (Exception ignored) {
                break;
            }
        }

    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Every two hex digits become one byte, and the bytes are decoded with the default charset.
     * Example: "4142" gives "AB". The input must have even length.
     */
    private static String hexToString(String yo) {
        int j = yo.length();
        byte[] o = new byte[j / 2];
        for (int i = 0; i < j; i += 2)
            o[i / 2] = (byte) ((Character.digit(yo.charAt(i), 16) << 4)
                    + Character.digit(yo.charAt(i + 1), 16));
        return new String(o);
    }

    public static String stripJID(String j) {

        try {
            if (j.contains("@g.us") || j.contains("@" + UserJid.SERVER)
                    || j.contains("@broadcast")) {
                j = j.substring(0, j.indexOf("@"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return j;
    }

    /**
     * Returns the combined length of the two constant strings. yo(Context) compares that number
     * with utils.vs().
     */
    private static int computeVersionMarker() {
        String a = "WVVWVVWVVWVVWVVWVVWVVWVVWVVWVVWVVWVVWVVWVVYOYOYOYOOYO";
        String b = "=WVVWVVWVVWVVWVVWVVWVVWVVWVVWVVWVVWVVWVVWVVYOYOYOYOOYO";
        String c = a + b;
        return c.length();
    }

    /**
     * Colors the status row title. The own-status line is added as a subtitle only when "my_name"
     * is on and "my_statusd" is off. Errors leave the row as far as it got.
     */
    static void applyStatusTitle(StatusRowBinder statusRowBinder, CharSequence title) {
        try {
            boolean showWaStatus = shp.getBoolean("my_name");
            boolean hideMyStatus = shp.getBoolean("my_statusd");

            statusRowBinder.setTitle(makeSpannableTitle(title));

            if (showWaStatus && !hideMyStatus) {
                String MsgStatus = getMyStatus("-open 'Settings' page'-");
                statusRowBinder.setSubtitle(makeSpannableTitle(MsgStatus));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Puts the revoked-message icon at the start of the text, tinted white when colored is true. A
     * null view or icon changes nothing.
     */
    public static void setDelIcon(TextView text, boolean colored) {
        Drawable drawable = ColorResolver.getDrawable(getCtx(), getID("message_got_receipt_revoked", "drawable"));

        if (text != null && drawable != null) {
            if (colored) {
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
            text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
