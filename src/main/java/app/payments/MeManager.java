package app.payments;

import com.whatsapp.jid.Jid;
import com.whatsapp.jid.UserJid;
import com.whatsapp.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Knows the registered user of this device.
 */
public class MeManager {
    private static volatile MeManager instance;
    /** This device's user; null until registered. */
    public UserJid meJid;

    public static MeManager getInstance() {
        if (instance == null) {
            synchronized (MeManager.class) {
                if (instance == null) {
                    instance = new MeManager();
                }
            }
        }
        return instance;
    }

    public boolean isMe(Jid jid) {
        return jid != null && jid.equals(meJid);
    }

    /** This device's user as a contact; null until registered. */
    public ContactInfo contactInfo;

    /** This device's user with the number; null until registered. */
    public Me me;

    /** Writes me to the app file fileName ("me", or "me_old" before a number change). */
    public void saveMe(Me me, String fileName) {
        File file = new File(com.brarevik.App.instance.getFilesDir(), fileName);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(me);
        } catch (IOException e) {
            Log.e("memanager/save " + fileName, e);
        }
    }

    /** Makes me the registered user and saves it. */
    public void setMe(Me me) {
        this.me = me;
        meJid = UserJid.get(me.jid);
        saveMe(me, "me");
    }

    /** This device user's UPI address (VPA), once loaded from the payments server. */
    public String paymentAddress;

    /** The UPI address of the user, known only for this device's user. */
    public String getPaymentAddress(UserJid jid) {
        return isMe(jid) ? paymentAddress : null;
    }
}
