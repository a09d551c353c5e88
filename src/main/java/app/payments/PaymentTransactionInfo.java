/*
 * Protocol-buffer-style message for transaction info that writes its fields by tag number.
 * Optional numeric fields are emitted only when their bit in bitField is set. createBuilder wraps
 * a copy of this message.
 */
package app.payments;

public class PaymentTransactionInfo extends ProtoMessage {
    public static final PaymentTransactionInfo DEFAULT_INSTANCE = new PaymentTransactionInfo();
    public String rawJid;
    public long amount;
    public int status;
    public long timestampInSeconds;
    public PaymentParty payer;
    public long accountTimestampInSeconds;
    public boolean notApplicable;
    public String transactionId;
    public int collectStatus;
    public boolean isFinal;

    @Override
    public ProtoBuilder createBuilder() {
        return new PaymentTransactionInfoBuilder(copy());
    }

    @Override
    void writeTo(ProtoWriter out) {
        // rawJid, payer and transactionId are written without a bitField check.
        out.string(1, rawJid);
        // Each presence bit is 1 << (tag - 1): 0x2 for tag 2, 0x8 for tag 4, up to 0x200 for tag
        // 10.
        if ((bitField & 0x2) != 0) out.number(2, amount);
        if ((bitField & 0x8) != 0) out.number(4, status);
        if ((bitField & 0x10) != 0) out.number(5, timestampInSeconds);
        out.message(6, payer);
        if ((bitField & 0x40) != 0) out.number(7, accountTimestampInSeconds);
        // The boolean is written as 1 or 0.
        if ((bitField & 0x80) != 0) out.number(8, notApplicable ? 1 : 0);
        out.string(9, transactionId);
        if ((bitField & 0x200) != 0) out.number(10, collectStatus);
    }
}
