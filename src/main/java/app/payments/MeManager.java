/*
 * Keeps the Me record in memory and in a file named "me" in the app's files directory. The lazily
 * created singleton loads that file when it is constructed. setMe updates memory first and then
 * rewrites the file. useMe derives the UserJid and the contact info from the record, so these
 * fields always change together.
 */
package app.payments;

import com.whatsapp.jid.Jid;
import com.whatsapp.jid.UserJid;
import com.whatsapp.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class MeManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile MeManager instance;
    public UserJid meJid;

    public MeManager() {
        File file = new File(com.brarevik.App.instance.getFilesDir(), "me");
        // With no saved file, me, meJid and contactInfo all stay null until setMe is called.
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                useMe((Me) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                Log.e("memanager/load", e);
            }
        }
    }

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
        // A null JID is never treated as the user's, even while meJid is still null.
        return jid != null && jid.equals(meJid);
    }

    public ContactInfo contactInfo;

    public Me me;

    public void saveMe(Me me, String fileName) {
        File file = new File(com.brarevik.App.instance.getFilesDir(), fileName);
        // Rewrites the whole file, replacing whatever was saved there before.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(me);
        } catch (IOException e) {
            Log.e("memanager/save " + fileName, e);
        }
    }

    public void setMe(Me me) {
        // The in-memory state changes first, so a failed save leaves memory and disk out of step
        // until the next successful save.
        useMe(me);
        saveMe(me, "me");
    }

    private void useMe(Me me) {
        this.me = me;
        meJid = UserJid.get(me.jid);
        contactInfo = ContactsManager.getInstance().getContactInfo(meJid);
    }

    public String paymentAddress;

    public String getPaymentAddress(UserJid jid) {
        // The payment address is given only for the JID that matches meJid, and null for anyone
        // else.
        return isMe(jid) ? paymentAddress : null;
    }
}
