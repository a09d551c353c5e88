/*
 * Turns a Protocol's payment transaction into a PaymentTransactionInfo message and wraps it, with
 * a payer party and message context, into a serialized OutgoingMessage. buildPaymentMessage is the
 * entry point. It fills the party and context, then attachPaymentInfo calls
 * buildPaymentTransaction for the protocol's own transaction and again for its quoted protocol's,
 * each only when a transaction with an amount exists. buildPaymentTransaction writes fields
 * straight into the builder's instance and ORs a presence bit into bitField beside each value. The
 * singleton holds the config and MeManager used throughout.
 */
package app.payments;

import android.text.TextUtils;

import com.whatsapp.jid.Jid;

public class PaymentMessageBuilder {

    public final PaymentConfig paymentConfig;
    public final MeManager meManager;

    /**
     * Volatile so that a thread seeing a non-null value in getInstance's unlocked first check also
     * sees the fully constructed builder.
     */
    public static volatile PaymentMessageBuilder instance;

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both
     * passed the first test from each creating an instance, so every call returns the same object.
     */
    public static PaymentMessageBuilder getInstance() {
        if (instance == null) {
            synchronized (PaymentMessageBuilder.class) {
                if (instance == null) {
                    instance = new PaymentMessageBuilder(PaymentConfig.INSTANCE,
                            MeManager.getInstance());
                }
            }
        }
        return instance;
    }

    public PaymentMessageBuilder(PaymentConfig paymentConfig, MeManager meManager) {
        this.paymentConfig = paymentConfig;
        this.meManager = meManager;
    }

    /**
     * Requires protocol.paymentTransaction and its amount to be non-null, as the asserts below
     * enforce. Each field write follows one pattern: copyOnWrite, fetch the builder's instance,
     * assign the value and OR its presence bit into bitField, so a field whose bit stays clear
     * counts as absent.
     */
    public final PaymentTransactionInfo buildPaymentTransaction(final Protocol protocol) {
        PaymentTransaction paymentTransaction = protocol.paymentTransaction;
        Asserts.checkNotNull(paymentTransaction);
        Asserts.checkNotNull(paymentTransaction.amount);
        // Starts from the default message, so every field not written below keeps its default
        // value and a clear presence bit.
        PaymentTransactionInfoBuilder paymentTransactionBuilder =
                (PaymentTransactionInfoBuilder) PaymentTransactionInfo.DEFAULT_INSTANCE.createBuilder();
        // Transaction type 5, or an amount object whose hasAmount reports false, yields a message
        // with only bit 0x80 set; no id, amount, time or status is written.
        if (paymentTransaction.transactionType == 5 || !paymentTransaction.hasAmount()) {
            // Only the "not applicable" flag is reported for such transactions
            paymentTransactionBuilder.copyOnWrite();
            PaymentTransactionInfo notApplicableInfo =
                    (PaymentTransactionInfo) paymentTransactionBuilder.instance;
            notApplicableInfo.bitField |= 0x80;
            notApplicableInfo.notApplicable = true;
            return (PaymentTransactionInfo) paymentTransactionBuilder.build();
        }
        String transactionId = paymentTransaction.transactionId;
        // copyOnWrite precedes every direct write to the instance so the write lands on a copy
        // owned by this builder, not on an instance shared with the default or an already built
        // message.
        paymentTransactionBuilder.copyOnWrite();
        PaymentTransactionInfo info = (PaymentTransactionInfo) paymentTransactionBuilder.instance;
        // A missing transaction id escapes to the caller as a NullPointerException instead of
        // producing a message without bit 0x100.
        if (transactionId == null) {
            throw new NullPointerException();
        }
        info.bitField |= 0x100;
        info.transactionId = transactionId;
        // Scales the decimal amount by a thousand and drops any remaining fraction: 12.345 becomes
        // 12345, and 1.2345 becomes 1234. A value too large for a long is not rejected, because
        // longValue keeps only its low-order bits.
        long amount = paymentTransaction.amount.value
                .scaleByPowerOfTen(3)
                .longValue();
        paymentTransactionBuilder.copyOnWrite();
        info = (PaymentTransactionInfo) paymentTransactionBuilder.instance;
        info.bitField |= 2;
        info.amount = amount;
        // Integer division of the millisecond timestamp, so 1999 becomes 1 and the sub-second part
        // is lost.
        long timestampInSeconds = paymentTransaction.timestamp / 1000L;
        paymentTransactionBuilder.copyOnWrite();
        info = (PaymentTransactionInfo) paymentTransactionBuilder.instance;
        info.bitField |= 0x10;
        info.timestampInSeconds = timestampInSeconds;
        // Maps the transaction status to the reported status; unknown codes report nothing
        TransactionStatus occurrence;
        // Status 0 is reported as UNKNOWN_STATUS, while a nonzero code outside the listed cases
        // reaches default and leaves the status field and bit 8 unset. Several codes share one
        // result; for example 17, 106 and 405 all become COMPLETE.
        if (paymentTransaction.status != 0) {
            switch (paymentTransaction.status) {
                case 107:
                    occurrence = TransactionStatus.EXPIRED;
                    break;
                case 18:
                    occurrence = TransactionStatus.CANCELLED;
                    break;
                case 102:
                    occurrence = TransactionStatus.NEED_TO_ACCEPT;
                    break;
                case 17:
                case 106:
                case 405:
                    occurrence = TransactionStatus.COMPLETE;
                    break;
                case 408:
                    occurrence = TransactionStatus.REFUNDED;
                    break;
                case 402:
                    occurrence = TransactionStatus.SENT;
                    break;
                // The only case that also depends on the transaction type: status 12 with type 10
                // reports WAITING_FOR_PAYER, and status 12 with any other type reports WAITING.
                case 12:
                    if (paymentTransaction.transactionType == 10) {
                        occurrence = TransactionStatus.WAITING_FOR_PAYER;
                        break;
                    }
                    occurrence = TransactionStatus.WAITING;
                    break;
                case 13:
                case 14:
                case 105:
                case 404:
                case 406:
                case 407:
                case 409:
                case 411:
                case 412:
                case 413:
                case 414:
                case 415:
                    occurrence = TransactionStatus.COULD_NOT_COMPLETE;
                    break;
                case 15:
                    occurrence = TransactionStatus.REJECTED;
                    break;
                case 16:
                case 416:
                    occurrence = TransactionStatus.EXPIRED;
                    break;
                case 11:
                case 101:
                case 103:
                case 104:
                case 401:
                case 403:
                case 410:
                    occurrence = TransactionStatus.PROCESSING;
                    break;
                default:
                    occurrence = null;
                    break;
            }
        } else {
            occurrence = TransactionStatus.UNKNOWN_STATUS;
        }
        // Stores the enum's numeric value, not the enum itself, together with bit 8.
        if (occurrence != null) {
            paymentTransactionBuilder.copyOnWrite();
            info = (PaymentTransactionInfo) paymentTransactionBuilder.instance;
            if (occurrence == null) {
                throw new NullPointerException();
            }
            info.bitField |= 8;
            info.status = occurrence.value;
        }
        // Maps the transaction status to the collect status; unknown codes report nothing
        CollectStatus occurrence2;
        // Reads the same code as the switch above but through its own table, so coverage differs.
        // Status 19 has no case above and leaves the status unset, but here it becomes
        // COLLECT_CANCELLING. Status 0 gives UNKNOWN, and separate codes can collapse together, as
        // 101 and 401 both give INIT.
        if (paymentTransaction.status != 0) {
            switch (paymentTransaction.status) {
                case 11:
                    occurrence2 = CollectStatus.COLLECT_INIT;
                    break;
                case 12:
                    occurrence2 = CollectStatus.COLLECT_SUCCESS;
                    break;
                case 13:
                    occurrence2 = CollectStatus.COLLECT_FAILED;
                    break;
                case 14:
                    occurrence2 = CollectStatus.COLLECT_FAILED_RISK;
                    break;
                case 15:
                    occurrence2 = CollectStatus.COLLECT_REJECTED;
                    break;
                case 16:
                    occurrence2 = CollectStatus.COLLECT_EXPIRED;
                    break;
                case 107:
                    occurrence2 = CollectStatus.EXPIRED_TXN;
                    break;
                case 18:
                    occurrence2 = CollectStatus.COLLECT_CANCELED;
                    break;
                case 19:
                    occurrence2 = CollectStatus.COLLECT_CANCELLING;
                    break;
                case 101:
                    occurrence2 = CollectStatus.INIT;
                    break;
                case 102:
                    occurrence2 = CollectStatus.PENDING_SETUP;
                    break;
                case 103:
                    occurrence2 = CollectStatus.FAILED_DA;
                    break;
                case 104:
                    occurrence2 = CollectStatus.FAILED_PROCESSING;
                    break;
                case 105:
                    occurrence2 = CollectStatus.FAILED;
                    break;
                case 17:
                case 106:
                case 405:
                    occurrence2 = CollectStatus.SUCCESS;
                    break;
                case 401:
                    occurrence2 = CollectStatus.INIT;
                    break;
                case 402:
                    occurrence2 = CollectStatus.PENDING_RECEIVER_SETUP;
                    break;
                case 403:
                    occurrence2 = CollectStatus.FAILED_DA;
                    break;
                case 404:
                    occurrence2 = CollectStatus.REFUND_FAILED_DA;
                    break;
                case 406:
                    occurrence2 = CollectStatus.FAILED;
                    break;
                case 407:
                    occurrence2 = CollectStatus.FAILED_RISK;
                    break;
                case 408:
                    occurrence2 = CollectStatus.REFUNDED_TXN;
                    break;
                case 409:
                    occurrence2 = CollectStatus.REFUND_FAILED;
                    break;
                case 410:
                    occurrence2 = CollectStatus.FAILED_RECEIVER_PROCESSING;
                    break;
                case 411:
                    occurrence2 = CollectStatus.REFUND_FAILED_PROCESSING;
                    break;
                case 412:
                    occurrence2 = CollectStatus.FAILED_DA_FINAL;
                    break;
                case 413:
                    occurrence2 = CollectStatus.AUTH_CANCEL_FAILED_PROCESSING;
                    break;
                case 414:
                    occurrence2 = CollectStatus.AUTH_CANCEL_FAILED;
                    break;
                case 415:
                    occurrence2 = CollectStatus.AUTH_CANCELED;
                    break;
                case 416:
                    occurrence2 = CollectStatus.EXPIRED_TXN;
                    break;
                default:
                    occurrence2 = null;
                    break;
            }
        } else {
            occurrence2 = CollectStatus.UNKNOWN;
        }
        // Written with presence bit 0x200 only when a mapping was found.
        if (occurrence2 != null) {
            paymentTransactionBuilder.copyOnWrite();
            info = (PaymentTransactionInfo) paymentTransactionBuilder.instance;
            if (occurrence2 == null) {
                throw new NullPointerException();
            }
            info.bitField |= 0x200;
            info.collectStatus = occurrence2.value;
        }
        // An outgoing transaction carries the sender's raw JID and an account timestamp; any other
        // transaction carries the receiver's raw JID and possibly a payer party. Either JID is
        // skipped when it is null.
        if (paymentTransaction.isOutgoing()) {
            if (paymentTransaction.senderJid != null) {
                paymentTransactionBuilder.setRawJid(paymentTransaction.senderJid.getRawString());
            }
            // Without account info the timestamp is written as 0 and bit 0x40 is still set, so the
            // field counts as present.
            long accountTimestampInSeconds =
                    paymentTransaction.accountInfo == null ? 0
                            : paymentTransaction.accountInfo.getTimestamp() / 1000;
            paymentTransactionBuilder.copyOnWrite();
            info = (PaymentTransactionInfo) paymentTransactionBuilder.instance;
            info.bitField |= 0x40;
            info.accountTimestampInSeconds = accountTimestampInSeconds;
        } else {
            if (paymentTransaction.receiverJid != null) {
                paymentTransactionBuilder.setRawJid(paymentTransaction.receiverJid.getRawString());
            }
            // A payer party is built only when there is note text. With null or empty text the
            // payer field and bit 0x20 stay unset.
            if (!TextUtils.isEmpty(paymentTransaction.noteText)) {
                PaymentPartyBuilder payerBuilder =
                        (PaymentPartyBuilder) PaymentParty.DEFAULT_INSTANCE.createBuilder();
                payerBuilder.setNoteText(paymentTransaction.noteText);
                payerBuilder.setPaymentAddress(
                        this.meManager.getPaymentAddress(paymentTransaction.receiverJid));
                // The receiver's raw JID is copied onto the payer only when the recipient's
                // jabberId is a group JID and the receiver is known. Otherwise the payer holds
                // only the agent, address and note.
                if (protocol.recipient.jabberId != null &&
                        ArgumentUtils.isGroupJid(protocol.recipient.jabberId) &&
                        paymentTransaction.receiverJid != null) {
                    payerBuilder.setRawJid(paymentTransaction.receiverJid.getRawString());
                }
                // The agent is the recipient's jabberId rendered by ArgumentUtils.toRawString, and
                // it is set whether or not the recipient is a group.
                payerBuilder.setRawAgent(ArgumentUtils.toRawString(protocol.recipient.jabberId));
                PaymentParty payer = (PaymentParty) payerBuilder.build();
                paymentTransactionBuilder.copyOnWrite();
                info = (PaymentTransactionInfo) paymentTransactionBuilder.instance;
                if (payer == null) {
                    throw new NullPointerException();
                }
                info.payer = payer;
                info.bitField |= 0x20;
            }
        }
        return (PaymentTransactionInfo) paymentTransactionBuilder.build();
    }

    /**
     * Builds the top-level message in a fixed order. The payer party comes first, from the
     * recipient's jabberId, payment address and note text, followed by the message context and
     * then the payment infos. The result is serialized into the OutgoingMessage body.
     */
    public OutgoingMessage buildPaymentMessage(final Protocol protocol) {
        MessageProtoBuilder messageProtoBuilder =
                (MessageProtoBuilder) MessageProto.DEFAULT_INSTANCE.createBuilder();
        PaymentPartyBuilder payerBuilder =
                (PaymentPartyBuilder) PaymentParty.DEFAULT_INSTANCE.createBuilder();
        payerBuilder.setRawAgent(ArgumentUtils.toRawString(protocol.recipient.jabberId));
        payerBuilder.setPaymentAddress(protocol.recipient.paymentAddress);
        payerBuilder.setNoteText(protocol.recipient.noteText);
        messageProtoBuilder.setPaymentParty((PaymentParty) payerBuilder.build());
        MessageContextBuilder messageContextBuilder =
                (MessageContextBuilder) MessageContext.DEFAULT_INSTANCE.createBuilder();
        // Context filling is delegated to MessageContextHelper with this builder's config and
        // MeManager, and the two boolean flags are passed as constants.
        MessageContextHelper.populate(this.paymentConfig, this.meManager, protocol, messageContextBuilder,
                true, false);
        messageProtoBuilder.setMessageContext((MessageContext) messageContextBuilder.build());

        attachPaymentInfo(messageProtoBuilder, protocol);

        // The serialized bytes become the payload of an OutgoingMessage tagged "message", with
        // both middle arguments null.
        return new OutgoingMessage("message", null, null, ((MessageProto) messageProtoBuilder.build()).toBytes());
    }

    /**
     * Both attachments are optional and independent, so a message can get paymentInfo (bit
     * 0x10000), quotedPaymentInfo (bit 0x40000), both or neither. The guards match the asserts in
     * buildPaymentTransaction, so those asserts pass on calls made from here. A transaction with a
     * null id still throws out of this method.
     */
    public void attachPaymentInfo(MessageProtoBuilder messageProtoBuilder, final Protocol protocol) {
        if (!(protocol.paymentTransaction == null ||
                protocol.paymentTransaction.amount == null)) {
            PaymentTransactionInfo paymentInfo = buildPaymentTransaction(protocol);
            messageProtoBuilder.copyOnWrite();
            MessageProto message = (MessageProto) messageProtoBuilder.instance;
            if (paymentInfo == null) {
                throw new NullPointerException();
            }
            message.paymentInfo = paymentInfo;
            message.bitField |= 0x10000;
        }
        // The chained null tests short-circuit, so a missing quoted protocol, transaction or
        // amount just skips the quoted field.
        if (!(protocol.getQuotedProtocol() == null || protocol.getQuotedProtocol()
                .paymentTransaction == null || protocol.getQuotedProtocol()
                .paymentTransaction.amount == null)) {
            PaymentTransactionInfo quotedPaymentInfo = buildPaymentTransaction(protocol.getQuotedProtocol());
            messageProtoBuilder.copyOnWrite();
            MessageProto message = (MessageProto) messageProtoBuilder.instance;
            if (quotedPaymentInfo == null) {
                throw new NullPointerException();
            }
            message.quotedPaymentInfo = quotedPaymentInfo;
            message.bitField |= 0x40000;
        }
    }
}
