/*
 * Payment operations on a terminal: start, settle, query, login, reprint, balance, refund, void,
 * authorization completion and display. Every method returns void and takes a PaymentCallback
 * last, so each outcome arrives asynchronously as a Payment or an error. Dates are passed as
 * Calendar and amounts as long.
 */
package printer2;

import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentType;

import java.util.Calendar;

public interface PaymentService
        extends TypedService {
    void startPayment(Payment payment, PaymentCallback callback);

    void settlePayment(PaymentCallback callback);

    void queryPayment(PaymentType type, String referenceId, PaymentCallback callback);

    void queryPayment(String referenceId, PaymentCallback callback);

    void login(PaymentCallback callback);

    void reprint(String referenceId, PaymentCallback callback);

    void balance(PaymentCallback callback);

    /**
     * Four refund overloads: the shorter ones take a reference id and a date, and the longer ones
     * add an original transaction id, an amount and an autoLookup flag.
     */
    void refundPayment(PaymentType type, String referenceId, Calendar date, PaymentCallback callback);

    void refundPayment(PaymentType type, String referenceId, Calendar date, long amount, PaymentCallback callback);

    void refundPayment(PaymentType type, String referenceId, String originalTransactionId, Calendar originalTransactionDate, long amount, boolean autoLookup, PaymentCallback callback);

    void refundPayment(PaymentType type, String referenceId, String originalTransactionId, Calendar originalTransactionDate, boolean autoLookup, PaymentCallback callback);

    void voidPayment(String referenceId, PaymentCallback callback);

    void voidPayment(String referenceId, String originalId, boolean autoLookup, PaymentCallback callback);

    void authComplete(String referenceId, Calendar date, long amount, PaymentCallback callback);

    void voidAuthPayment(String referenceId, Calendar date, long amount, PaymentCallback callback);

    void displayPayment(String referenceId, PaymentCallback callback);

    void displayPayment(PaymentType type, String referenceId, PaymentCallback callback);

    /**
     * Unlike the other voidAuthPayment overload, this one also takes an original transaction id
     * and date and a manualEntry flag.
     */
    void voidAuthPayment(String referenceId, String originalTransactionId, Calendar originalTransactionDate, long amount, boolean manualEntry, PaymentCallback callback);

    void displayPaymentByReferenceIdForTarget(PaymentType type, String referenceId, PaymentCallback callback);

    void queryPaymentByReferenceIdForTarget(PaymentType type, String referenceId, PaymentCallback callback);
}
