/*
 * Serializable record of three strings, cc, number and jid, that MeManager saves and loads with
 * Java object streams.
 */
package app.payments;

import java.io.Serializable;

public class Me implements Serializable {
    public final String cc;
    public final String number;
    public final String jid;

    public Me(String cc, String number, String jid) {
        this.cc = cc;
        this.number = number;
        this.jid = jid;
    }
}
