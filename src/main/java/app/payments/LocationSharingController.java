/*
 * Eagerly created singleton that asks LocationServer to stop live location for one JID and key,
 * then logs the value the server returns.
 */
package app.payments;

import com.brarevik.server.LocationServer;
import com.whatsapp.util.Log;

public class LocationSharingController {
    public static final LocationSharingController instance = new LocationSharingController();

    public static LocationSharingController getInstance() {
        return instance;
    }

    public void stopLiveLocation(String key, JabberId jid) {
        // The server call takes the raw JID first and the key second, the reverse of this method's
        // parameters.
        long stoppedAt = LocationServer.getInstance().stopLiveLocation(jid.getRawString(), key);
        Log.i("LocationSharingController/stopLiveLocation " + jid + " " + key + " acked:" + stoppedAt);
    }
}
