/*
 * Lazily creates one process-wide CallManager and, on that first creation, subscribes CallService
 * to the message bus. startCall builds CallParams for a one-to-one call and hands them to a
 * StartCallRunnable on AsyncTaskRunner's single background thread.
 */
package app.payments;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.brarevik.App;
import com.whatsapp.jid.UserJid;

import java.util.LinkedHashMap;
import java.util.UUID;

public class CallManager {
    public static volatile CallManager instance;
    public final ParticipantInfoResolver participantInfoResolver;
    public final NetworkRestrictionsHolder networkRestrictionsHolder;

    public CallManager(ParticipantInfoResolver participantInfoResolver, NetworkRestrictionsHolder networkRestrictionsHolder) {
        this.participantInfoResolver = participantInfoResolver;
        this.networkRestrictionsHolder = networkRestrictionsHolder;
    }

    public static CallManager getInstance() {
        if (instance == null) {
            synchronized (CallManager.class) {
                if (instance == null) {
                    instance = new CallManager(new ParticipantInfoResolver(),
                            new NetworkRestrictionsHolder(VoipPreferences.getInstance()));
                    // Subscribing inside the locked creation block registers CallService only
                    // once, even under concurrent first calls.
                    MessageBus.subscribe(CallService.INSTANCE);
                }
            }
        }
        return instance;
    }

    public void startCall(UserJid peer, boolean video, int origin, boolean fromContactInfo) {
        // The linked map keeps insertion order; its only key is the peer, with a null value.
        LinkedHashMap participants = new LinkedHashMap();
        participants.put(peer, null);
        Bundle extras = new Bundle();
        extras.putInt("origin", origin);
        extras.putBoolean("from_contact_info", fromContactInfo);
        // The call id is a random UUID with its dashes removed and its letters uppercased, giving
        // 32 hex characters. A video call sets the FLAG_VIDEO bit in the flags; otherwise they are
        // 0.
        CallParams params = new CallParams(UUID.randomUUID().toString().replace("-", "").toUpperCase(),
                participants, peer, video ? CallParams.FLAG_VIDEO : 0, extras);
        AsyncTaskRunner.execute(new StartCallRunnable(this, params));
    }

    /**
     * Calling is available only when the device reports a microphone.
     */
    public static boolean isCallingAvailable() {
        return App.instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }
}
