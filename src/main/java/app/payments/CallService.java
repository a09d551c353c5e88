/*
 * Singleton bus subscriber that places outgoing calls and reacts when calls end. On start_call it
 * offers the call to the call server, starts local Voip only if the server reports ringing, and
 * records the call in the call log. Its instance initializer registers a receiver on CallServer
 * that tells every listener about each call end.
 */
package app.payments;

import android.content.Intent;

import com.brarevik.App;
import com.brarevik.CallSpamActivity;
import com.brarevik.server.CallServer;
import com.whatsapp.jid.UserJid;
import com.whatsapp.util.Log;
import com.whatsapp.voipcalling.Voip;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallService implements MessageBus.Subscriber {
    public static final CallService INSTANCE = new CallService();
    public final List<ConversationListener> listeners = new CopyOnWriteArrayList<>();

    {
        CallServer.getInstance().receiver = callId -> {
            listeners.forEach(ConversationListener::onCallEnded);
            // after a call with a number not in the contacts
            if (callId.equals(Voip.currentCallId) && ContactsManager.getInstance().getContactInfo(JabberId.fromString(Voip.currentPeer)).isNameUnknown()) {
                // Runs only for the current call, when the peer's contact info has no known name.
                // FLAG_ACTIVITY_NEW_TASK lets the launch start from outside an activity, and the
                // extras pass along the peer and the call id.
                App.instance.startActivity(new Intent(App.instance, CallSpamActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("caller_jid", Voip.currentPeer).putExtra("call_id", callId));
            }
        };
    }

    @Override
    public void onMessage(BusMessage busMessage) {
        if (!"start_call".equals(busMessage.action)) {
            return;
        }
        CallParams params = (CallParams) busMessage.message.obj;
        // Any flags value with bit 1 set, such as 1 or 3, makes this a video call.
        boolean video = (params.flags & CallParams.FLAG_VIDEO) != 0;
        List<String> participants = new ArrayList<>();
        for (Object jid : params.participants.keySet()) {
            participants.add(((UserJid) jid).getRawString());
        }
        // The raw strings of all participants go to the server in the map's insertion order.
        String state = CallServer.getInstance().offer(params.callId, participants, video);
        Log.i("voipservice/startcall " + params.callId + " state:" + state);
        if (CallServer.STATE_RINGING.equals(state)) {
            Voip.startCall(params.callId, params.peer.getRawString(), video);
        }
        // Recorded as outgoing with the current time whatever state the server returned, so calls
        // that never rang still show up in the history.
        CallsMessageStore.getInstance().addCall(params.peer, params.callId, true, video, System.currentTimeMillis());
    }
}
