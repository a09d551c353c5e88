package app.payments;

import com.whatsapp.voipcalling.Voip;

/** Tells whether a video call is going on, which keeps the camera busy. */
public class CallChecker {

    public boolean isInVideoCall() {
        return Voip.currentCallId != null && Voip.currentVideo;
    }
}
