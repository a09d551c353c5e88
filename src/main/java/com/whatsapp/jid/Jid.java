/*
 * Wraps an ID string. Equality, hash code and toString all come from that string alone, so two
 * Jids with the same text are equal whatever their subclass; rawString must be non-null for equals
 * and hashCode.
 */
package com.whatsapp.jid;

public class Jid {

    public final String rawString;

    protected Jid(String rawString) {
        this.rawString = rawString;
    }

    public String getRawString() {
        return rawString;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Jid && rawString.equals(((Jid) other).rawString);
    }

    @Override
    public int hashCode() {
        return rawString.hashCode();
    }

    @Override
    public String toString() {
        return rawString;
    }
}
