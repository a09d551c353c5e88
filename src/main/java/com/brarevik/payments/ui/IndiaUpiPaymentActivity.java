/*
 * Runs one UPI payment or money request to a payee given either as a contact id or as a raw VPA.
 * onCreate resolves the payee, picks the account to pay from, and fetches a credential if none is
 * stored. confirm checks the amount, records it in transactionItem and asks for confirmation in
 * dialog 10. startCredentialFlow opens the PIN sheet, onPinEntered builds lastRequest, and send
 * dispatches it in the background. onPaymentResult then either maps an error code to a dialog or,
 * for a payee on the app, posts the chat message and shows the transaction. The fields requesting,
 * recipientJid and lastRequest steer these steps, and clearPaymentState resets them.
 */
package com.brarevik.payments.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarevik.App;
import com.brarevik.R;
import com.brarevik.payments.pin.ui.PinBottomSheetDialogFragment;
import com.brarevik.payments.ui.widget.PaymentView;
import com.brarevik.server.PaymentsServer;
import com.whatsapp.jid.UserJid;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.UUID;

import app.payments.AsyncTaskRunner;
import app.payments.ContactInfo;
import app.payments.ContactNameFormatter;
import app.payments.ContinueOnClickListener;
import app.payments.CredentialProvider;
import app.payments.DismissFinishOnClickListener;
import app.payments.ExitOnCancelListener;
import app.payments.ExitOnCancelListener10;
import app.payments.ExitOnCancelListener11;
import app.payments.ExitOnCancelListener12;
import app.payments.ExitOnCancelListener13;
import app.payments.ExitOnClickListener;
import app.payments.ExitOnCancelListener19;
import app.payments.ExitOnCancelListenerWithCode;
import app.payments.ExitOnClickListener19;
import app.payments.RetryDeleteKeysOnClickListener;
import app.payments.RunOnClickListener;
import app.payments.ExitOnClickListenerWithCode;
import app.payments.ExpiredRequestRunnable;
import app.payments.FinishOnClickListener;
import app.payments.FinishOnClickListener11;
import app.payments.FinishOnClickListener13;
import app.payments.FinishOnClickListener22;
import app.payments.NonWaPaidRequestRunnable;
import app.payments.NonWaVpaCallbackRunnable;
import app.payments.PaymentConfig;
import app.payments.MessageKey;
import app.payments.PaymentAddress;
import app.payments.PaymentContact;
import app.payments.PaymentMessageBuilder;
import app.payments.PaymentFailPendingTask;
import app.payments.PaymentNetworkError;
import app.payments.PaymentRequest;
import app.payments.PaymentSettings;
import app.payments.PaymentTransaction;
import app.payments.PaymentTransactionHolder;
import app.payments.PaymentTransactionItem;
import app.payments.PaymentTransactionMessage;
import app.payments.PaymentTransactionStore;
import app.payments.PaymentVpaActivity;
import app.payments.PaymentsManager;
import app.payments.PinEntryListener;
import app.payments.PostContext;
import app.payments.ProtocolSendRunnable;
import app.payments.RegisterRetryOnClickListener;
import app.payments.ResetPinOnClickListener;
import app.payments.ResetPinRetryOnClickListener;
import app.payments.RetryCredentialOnClickListener;
import app.payments.SendPaymentCallbackRunnable;
import app.payments.SendPaymentRunnable;
import app.payments.ShowTransactionRunnable;
import app.payments.UpiProvider;

public class IndiaUpiPaymentActivity extends PaymentVpaActivity implements PinEntryListener {

    /**
     * Intent extras: EXTRA_JID names a contact, with EXTRA_NAME as its display name. Without
     * EXTRA_JID, EXTRA_VPA gives the payee address directly.
     */
    public static final String EXTRA_JID = "extra_jid";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_VPA = "extra_vpa";

    public CredentialProvider credentialProvider;
    public PaymentTransactionItem transactionItem;
    public PaymentContact paymentContact;
    /**
     * Points to the same object as paymentContact, because usePaymentMethod sets both.
     */
    public PaymentContact paymentMethod;
    public ContactInfo contactInfo;
    public final ContactNameFormatter contactNameFormatter = new ContactNameFormatter();
    public PaymentTransactionStore transactionStore;
    public final PaymentConfig paymentConfig = PaymentConfig.INSTANCE;
    /**
     * Null when the payee came as a raw VPA. That choice decides the send path and whether a chat
     * message follows a payment.
     */
    public UserJid recipientJid;
    public PaymentsManager transactionManager;
    public PaymentView paymentView;
    /**
     * True for a money request and false for a payment. Set by confirm before the confirmation
     * dialog is shown.
     */
    public boolean requesting;
    /**
     * Kept so the retry paths, retryHelper and dialog 22, can resend the same request.
     */
    private PaymentRequest lastRequest;
    /**
     * Read by dialog 11 to show how many PIN tries remain.
     */
    private PaymentNetworkError lastError;
    /**
     * The credential handed to startCredentialFlow, put into the request once the PIN arrives.
     */
    private String flowCredential;
    private PinBottomSheetDialogFragment pinSheet;
    /**
     * Server callback for request status. It acts only when the reference id equals that of the
     * current transactionItem, running the paid or the expired task in the background. Calls for
     * any other item, or when there is no item, are ignored.
     */
    private final PaymentsServer.RequestStatusListener requestStatusListener = (referenceId, paid) -> {
        PaymentTransactionItem item = transactionItem;
        if (item != null && referenceId != null && referenceId.equals(item.referenceId)) {
            AsyncTaskRunner.execute(paid ? new NonWaPaidRequestRunnable(this) : new ExpiredRequestRunnable(this));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.india_upi_payment);
        // Loads payment settings early, because requestCredential reads the device id from them.
        PaymentSettings.load(this);
        transactionManager = ((App) getApplication()).paymentsManager;
        transactionStore = transactionManager.paymentDatabase.transactionStore;
        credentialProvider = new CredentialProvider(this);
        // A failure to set up offers the retry dialog.
        errorHandler = this::showRetryDialog;
        // Retry after an error. If keys were being deleted, the flag is cleared and a fresh
        // credential is fetched; otherwise the last request is resent unchanged.
        retryHelper = () -> {
            showProgress(R.string.payments_processing);
            if (keysDeleting) {
                keysDeleting = false;
                requestCredential(null, null);
            } else {
                send(lastRequest);
            }
        };
        paymentView = findViewById(R.id.payment_view);
        PaymentsServer server = PaymentsServer.getInstance();
        String jid = getIntent().getStringExtra(EXTRA_JID);
        // For a contact payee, the VPA is looked up from the server by the contact id. For a raw
        // payee, recipientJid and contactInfo stay null and the VPA from the extra is used as
        // given.
        if (jid != null) {
            recipientJid = UserJid.get(jid);
            contactInfo = new ContactInfo(recipientJid);
            contactInfo.displayName = getIntent().getStringExtra(EXTRA_NAME);
            vpa = server.getVpaOfJid(jid);
        } else {
            vpa = getIntent().getStringExtra(EXTRA_VPA);
        }
        payeeVpa = vpa;
        ((TextView) findViewById(R.id.payee_name)).setText(contactInfo == null ? vpa : contactNameFormatter.getDisplayName(contactInfo));
        findViewById(R.id.pay_button).setOnClickListener(v -> confirm(false));
        findViewById(R.id.request_button).setOnClickListener(v -> confirm(true));
        // Registered here and removed in onDestroy, so the server's callbacks stop reaching this
        // screen once it is gone.
        server.setRequestStatusListener(requestStatusListener);
        // Payments start-up: what was left pending for the user as receiver is failed.
        AsyncTaskRunner.execute(new PaymentFailPendingTask(new PaymentTransactionHolder((App) getApplication())));
        findViewById(R.id.pay_from).setOnClickListener(v -> new PaymentMethodsListPickerFragment().show(getSupportFragmentManager(), "methods"));
        // The first method whose type is not 2 is taken, and any later default method replaces it.
        // For example, [A type 1, B type 2, C type 1 default] ends on C, and without C it ends on
        // A.
        for (PaymentsServer.Method method : server.getMethods()) {
            if (method.type != 2 && (paymentContact == null || method.isDefault)) {
                usePaymentMethod(method);
            }
        }
        // With no usable method, the generic error dialog is shown and setup stops.
        if (paymentContact == null) {
            showError();
            return;
        }
        // Without a stored credential, one is fetched first, and the progress text stays until
        // requestCredential finishes.
        if (credentialProvider.getCredential() == null) {
            showProgress(R.string.register_wait_message);
            requestCredential(null, null);
        }
    }

    @Override
    protected void onDestroy() {
        PaymentsServer.getInstance().setRequestStatusListener(null);
        super.onDestroy();
    }

    /**
     * Turns a server payment method into the account to pay from and shows it on the "from" line.
     */
    public void usePaymentMethod(PaymentsServer.Method method) {
        paymentContact = new PaymentContact();
        paymentContact.credentialId = method.credentialId;
        paymentContact.accountName = method.accountName;
        paymentContact.vpaId = method.vpa;
        paymentContact.provider = new UpiProvider(method.bank);
        paymentMethod = paymentContact;
        ((TextView) findViewById(R.id.pay_from)).setText(getString(R.string.payments_from_account, method.accountName, method.vpa));
    }

    private void confirm(boolean request) {
        BigDecimal amount;
        // Text that does not parse counts as zero, so blank, "abc", "0" and "-5" all get the same
        // enter-amount error.
        try {
            amount = new BigDecimal(paymentView.amountEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            paymentView.amountEditText.setError(getString(R.string.payments_enter_amount));
            return;
        }
        requesting = request;
        // The note comes from the payment view's text input, trimmed.
        transactionItem = new PaymentTransactionItem(amount, paymentView.input.getText().toString().trim());
        // Dialog 10 asks the user to confirm the amount and the payee.
        showDialog(10);
    }

    private String payeeName() {
        return contactInfo == null ? vpa : contactNameFormatter.getDisplayName(contactInfo);
    }

    /**
     * Formats in the rupee currency style of the en-IN locale. A null amount gives an empty
     * string.
     */
    private String formatAmount(BigDecimal amount) {
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        return amount == null ? "" : format.format(amount);
    }

    /**
     * Builds the managed dialogs opened with showDialog. Dialog 10 confirms the payment, and 11 to
     * 22 report failures, each with its own button and cancel listeners.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
            case 10:
                String amount = transactionItem == null ? "" : formatAmount(transactionItem.amount);
                return builder.setMessage(getString(requesting ? R.string.payments_confirm_request : R.string.payments_confirm_pay, amount, payeeName()))
                        .setPositiveButton(R.string.payments_continue, new ContinueOnClickListener(this))
                        .setNegativeButton(android.R.string.cancel, new FinishOnClickListener(this))
                        .setOnCancelListener(new ExitOnCancelListener10(this)).create();
            case 11:
                // Without a stored error, the count shown is 0.
                int left = lastError == null ? 0 : lastError.remainingRetries;
                return builder.setMessage(getResources().getQuantityString(R.plurals.upi_pin_wrong, left, left))
                        .setPositiveButton(R.string.upi_reset_pin, new ResetPinOnClickListener(this))
                        .setNegativeButton(android.R.string.cancel, new FinishOnClickListener11(this))
                        .setOnCancelListener(new ExitOnCancelListener11(this)).create();
            case 12:
                return builder.setMessage(R.string.upi_pin_locked)
                        .setPositiveButton(R.string.upi_reset_pin, new ResetPinRetryOnClickListener(this))
                        .setNegativeButton(R.string.payments_exit, new ExitOnClickListener(this))
                        .setOnCancelListener(new ExitOnCancelListener12(this)).create();
            case 13:
                return builder.setMessage(R.string.payments_bank_unavailable)
                        .setPositiveButton(R.string.payments_retry, new RetryCredentialOnClickListener(this))
                        .setNegativeButton(android.R.string.cancel, new FinishOnClickListener13(this))
                        .setOnCancelListener(new ExitOnCancelListener13(this)).create();
            case 15:
                return builder.setMessage(getString(R.string.payments_invalid_payee, payeeName()))
                        .setPositiveButton(android.R.string.ok, new ExitOnClickListenerWithCode(this, 15))
                        .setOnCancelListener(new ExitOnCancelListener(this)).create();
            case 19:
                return builder.setMessage(R.string.payments_upi_app_error)
                        .setPositiveButton(android.R.string.yes, new RetryDeleteKeysOnClickListener(this))
                        .setNegativeButton(android.R.string.no, new ExitOnClickListener19(this))
                        .setOnCancelListener(new ExitOnCancelListener19(this)).create();
            case 22:
                return builder.setMessage(R.string.payments_payment_failed)
                        .setPositiveButton(android.R.string.ok, new FinishOnClickListener22(this))
                        .setNeutralButton(R.string.payments_retry, new RunOnClickListener(this, 22, () -> {
                            // Retry resends lastRequest exactly as it was, PIN included.
                            showProgress(R.string.payments_processing);
                            send(lastRequest);
                        }))
                        .setOnCancelListener(new ExitOnCancelListenerWithCode(this, 22)).create();
            default:
                return super.onCreateDialog(id);
        }
    }

    /**
     * Maps a server error code to a dialog id. Any code not listed falls back to 22, the generic
     * payment-failed dialog.
     */
    public static int dialogForError(int code) {
        switch (code) {
            case PaymentsServer.ERROR_WRONG_PIN:
                return 11;
            case PaymentsServer.ERROR_PIN_LOCKED:
                return 12;
            case PaymentsServer.ERROR_BANK_UNAVAILABLE:
                return 13;
            case PaymentsServer.ERROR_INVALID_PAYEE:
                return 15;
            case PaymentsServer.ERROR_BAD_CREDENTIAL:
                return 19;
            default:
                return 22;
        }
    }

    /**
     * Cannot be cancelled, so the OK button is the only way out.
     */
    public void showError() {
        dismissProgress();
        new AlertDialog.Builder(this).setMessage(R.string.payments_generic_error).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DismissFinishOnClickListener(this)).show();
    }

    /**
     * Shown through errorHandler when fetching a credential fails. It offers retry or cancel and
     * cannot be dismissed any other way.
     */
    private void showRetryDialog() {
        dismissProgress();
        new AlertDialog.Builder(this).setMessage(R.string.payments_setup_failed).setCancelable(false)
                .setPositiveButton(R.string.payments_retry, new RegisterRetryOnClickListener(this))
                .setNegativeButton(android.R.string.cancel, new DismissFinishOnClickListener(this)).show();
    }

    /**
     * "BRV" plus the first 20 hex digits of a random UUID, upper-cased:
     * 123e4567-e89b-12d3-a456-426614174000 gives BRV123E4567E89B12D3A456, which is 23 characters.
     * Locale.ROOT keeps the case mapping the same on every device locale.
     */
    public String buildReferenceId() {
        return "BRV" + UUID.randomUUID().toString().replace("-", "").substring(0, 20).toUpperCase(Locale.ROOT);
    }

    /**
     * Fetches a credential for this device off the main thread, then reports the result back on
     * the main thread through toastHandler.
     */
    public void requestCredential(String previous, Object unused) {
        // The device id is read before the background task starts.
        String deviceId = PaymentSettings.defaultSettings.localId;
        AsyncTaskRunner.execute(() -> {
            String credential;
            try {
                credential = PaymentsServer.getInstance().issueCredential(deviceId);
            } catch (PaymentsServer.Error e) {
                // On a server error, the retry-or-exit handler runs on the main thread and nothing
                // is stored.
                toastHandler.handler.post(() -> errorHandler.retryOrExit());
                return;
            }
            // Stored before the UI update, so the next step finds the credential.
            credentialProvider.setCredential(credential);
            toastHandler.handler.post(() -> {
                dismissProgress();
                // If an amount was already chosen, the confirmation dialog is shown again so the
                // flow can continue.
                if (transactionItem != null) {
                    showDialog(10);
                }
            });
        });
    }

    /**
     * Opens the PIN sheet for the pending transaction. The title lists the amount, the payee name
     * (with the number in brackets when one is given), the account and provider joined by a middle
     * dot, and the payee VPA.
     */
    public void startCredentialFlow(String credential, String vpaId, String providerType, PaymentTransactionItem item, PaymentContact method, String accountName, String name, String number) {
        dismissProgress();
        flowCredential = credential;
        pinSheet = new PinBottomSheetDialogFragment();
        // The title must be set before the sheet is shown, because the sheet reads it when
        // building its view.
        pinSheet.title = getString(requesting ? R.string.upi_pin_request_title : R.string.upi_pin_pay_title,
                formatAmount(item.amount), number == null ? name : name + " (" + number + ")", accountName + " · " + providerType, vpaId);
        pinSheet.listener = this;
        showPinFragment(pinSheet);
    }

    @Override
    public void onPinEntered(String pin) {
        pinSheet.dismiss();
        showProgress(R.string.payments_processing);
        // The VPA goes into the request only for a request to a raw VPA. Payments, and requests to
        // contacts, pass null.
        lastRequest = new PaymentRequest(flowCredential, pin, transactionItem, requesting && recipientJid == null ? vpa : null);
        send(lastRequest);
    }

    @Override
    public void onResetPinClicked(View view) {
        // Forgot-PIN closes the sheet and shows dialog 11 with its reset option.
        pinSheet.dismiss();
        showDialog(11);
    }

    /**
     * Three background paths: a payment, a request to a contact, and a request to a raw VPA, which
     * goes through requestDispatcher with the chosen account.
     */
    private void send(PaymentRequest request) {
        if (!requesting) {
            AsyncTaskRunner.execute(new SendPaymentCallbackRunnable(this, request));
        } else if (recipientJid != null) {
            AsyncTaskRunner.execute(new SendPaymentRunnable(this, request));
        } else {
            AsyncTaskRunner.execute(() -> requestDispatcher.sendRequest(request, null, paymentMethod));
        }
    }

    /**
     * Handles the outcome of send. An error is kept for dialog 11 and mapped to a dialog, and a
     * counterparty not on the app gets the separate callback task. Otherwise a contact payee also
     * gets a chat message before the transaction is shown.
     */
    @Override
    public void onPaymentResult(PaymentTransaction transaction, PaymentNetworkError error, boolean counterpartyOnApp) {
        dismissProgress();
        if (error != null) {
            lastError = error;
            showDialog(dialogForError(error.code));
        } else if (!counterpartyOnApp) {
            AsyncTaskRunner.execute(new NonWaVpaCallbackRunnable(this, requesting));
        } else {
            if (recipientJid != null) {
                sendPaymentMessage(transaction);
            }
            // Runs on the calling thread, not through AsyncTaskRunner.
            new ShowTransactionRunnable(this, transaction).run();
        }
    }

    /** Puts the payment or request into the contact's chat and sends its payment message. */
    private void sendPaymentMessage(PaymentTransaction transaction) {
        // Uses message type 37, with the transaction id as the message id, so the chat row and the
        // transaction share one id.
        PaymentTransactionMessage message = new PaymentTransactionMessage(new MessageKey(recipientJid, true, transaction.transactionId), 37);
        message.paymentTransaction = transaction;
        message.recipient.jabberId = recipientJid;
        message.recipient.paymentAddress = vpa;
        message.recipient.noteText = transaction.transactionItem.note;
        message.address = new PaymentAddress(vpa);
        message.data = ""; // no transaction parts: the row reads "Payment"
        // The message is built and sent through the payment message builder, and then also handed
        // to the protocol sender.
        PaymentMessageBuilder.getInstance().buildPaymentMessage(message).send();
        new ProtocolSendRunnable(new PostContext(recipientJid), message).run();
    }

    public void showTransactionDetails(PaymentTransaction transaction) {
        // Stores the id in the inherited field before opening the details screen.
        transactionId = transaction.transactionId;
        startActivity(new Intent(this, PaymentTransactionDetailsListActivity.class).putExtra("transaction_id", transactionId));
    }

    /**
     * On top of the base class reset, drops the pending transaction and the last request so
     * nothing from the finished flow is reused. The PIN sheet is dismissed only while it is
     * attached.
     */
    @Override
    public void clearPaymentState() {
        super.clearPaymentState();
        transactionItem = null;
        lastRequest = null;
        if (pinSheet != null && pinSheet.isAdded()) {
            pinSheet.dismiss();
        }
    }
}
