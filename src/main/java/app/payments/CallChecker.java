/*
 * True only while a call is active and that call is video.
 */
package app.payments;

import com.whatsapp.voipcalling.Voip;

public class CallChecker {

    public boolean isInVideoCall() {
        return Voip.currentCallId != null && Voip.currentVideo;
    }
}
