/*
 * Payment method record that can be flattened into a Parcel and rebuilt through CREATOR.
 * writeToParcel and createFromParcel must keep the same field order, or each later field is read
 * into the wrong slot.
 */
package app.payments;

import android.os.Parcel;
import android.os.Parcelable;
public class PaymentContact implements Parcelable {
    public String credentialId;
    public int type;
    public String accountName;
    public String lastFour;
    public boolean isDefault;
    public boolean verified;
    public String verifyUrl;
    public String vpaId;
    public UpiProvider provider;

    public PaymentContact() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(credentialId);
        dest.writeInt(type);
        dest.writeString(accountName);
        dest.writeString(lastFour);
        // Booleans are written as ints, 1 for true and 0 for false; reading treats any non-zero
        // value as true.
        dest.writeInt(isDefault ? 1 : 0);
        dest.writeInt(verified ? 1 : 0);
        dest.writeString(verifyUrl);
        dest.writeString(vpaId);
        // Only the provider type string is written. A null provider becomes a null string and
        // reads back as null.
        dest.writeString(provider == null ? null : provider.providerType);
    }

    public static final Creator<PaymentContact> CREATOR = new Creator<PaymentContact>() {
        @Override
        public PaymentContact createFromParcel(Parcel in) {
            PaymentContact contact = new PaymentContact();
            contact.credentialId = in.readString();
            contact.type = in.readInt();
            contact.accountName = in.readString();
            contact.lastFour = in.readString();
            contact.isDefault = in.readInt() != 0;
            contact.verified = in.readInt() != 0;
            contact.verifyUrl = in.readString();
            contact.vpaId = in.readString();
            String providerType = in.readString();
            contact.provider = providerType == null ? null : new UpiProvider(providerType);
            return contact;
        }

        @Override
        public PaymentContact[] newArray(int size) {
            return new PaymentContact[size];
        }
    };
}
