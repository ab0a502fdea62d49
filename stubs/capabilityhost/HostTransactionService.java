// Stand-in for the POS terminal's payment application (a host program that takes card and code
// payments): it keeps the payments it was asked for, so query, refund, void and pre-auth
// completion act on them. Payments are found by reference id, by the voucher number it gives each
// one, or, for a pre-authorization, by the approval code it gives.
package capabilityhost;

import android.os.RemoteException;

import app.device.RemoteCallback;
import app.device.TransactionService;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentStatus;
import com.newland.pospp.openapi.model.PaymentType;
import com.newland.pospp.openapi.model.Transaction;

import java.util.ArrayList;
import java.util.List;

public class HostTransactionService extends TransactionService.Stub {

    public final List<Payment> payments = new ArrayList<>();

    @Override
    public void startPayment(Payment payment, RemoteCallback callback) throws RemoteException {
        if (payment.getReferenceId() != null && byReference(payment.getReferenceId()) != null) {
            callback.onError(new NewlandError(NewlandError.PAYMENT_REPEAT_REFERENCEID));
            return;
        }
        String number = String.format("%06d", payments.size() + 1);
        payment.setTransaction(new Transaction().setAmount(payment.getAmount()).setVoucherNo(number)
                .setApprovalCode(payment.isAuthzOnly() ? "A" + number : null));
        payment.setStatus(payment.isAuthzOnly() ? PaymentStatus.AUTHORIZED : PaymentStatus.COLLECTED);
        payments.add(payment);
        callback.onSuccess(payment);
    }

    @Override
    public void queryPayment(PaymentType type, String voucherNo, RemoteCallback callback) throws RemoteException {
        answer(byVoucher(voucherNo), null, callback);
    }

    @Override
    public void queryPaymentByReferenceId(String referenceId, RemoteCallback callback) throws RemoteException {
        answer(byReference(referenceId), null, callback);
    }

    @Override
    public void queryPaymentByReferenceIdForTarget(PaymentType type, String referenceId, RemoteCallback callback)
            throws RemoteException {
        answer(byReference(referenceId), null, callback);
    }

    @Override
    public void displayPayment(PaymentType type, String voucherNo, RemoteCallback callback) throws RemoteException {
        answer(byVoucher(voucherNo), null, callback);
    }

    @Override
    public void displayPaymentByReferenceId(String referenceId, RemoteCallback callback) throws RemoteException {
        answer(byReference(referenceId), null, callback);
    }

    @Override
    public void displayPaymentByReferenceIdForTarget(PaymentType type, String referenceId, RemoteCallback callback)
            throws RemoteException {
        answer(byReference(referenceId), null, callback);
    }

    @Override
    public void reprint(String voucherNo, RemoteCallback callback) throws RemoteException {
        answer(byVoucher(voucherNo), null, callback);
    }

    @Override
    public void refundPayment(PaymentType type, String referenceId, long date, long amount, RemoteCallback callback)
            throws RemoteException {
        answer(byReference(referenceId), PaymentStatus.REFUNDED, callback);
    }

    @Override
    public void refundPaymentForVerify(PaymentType type, String referenceId, String refundReferenceId, long date,
            long amount, boolean signature, RemoteCallback callback) throws RemoteException {
        answer(byReference(referenceId), PaymentStatus.REFUNDED, callback);
    }

    @Override
    public void voidPayment(String voucherNo, RemoteCallback callback) throws RemoteException {
        answer(byVoucher(voucherNo), PaymentStatus.VOIDED, callback);
    }

    @Override
    public void voidPaymentForVerify(String referenceId, String voucherNo, boolean signature, RemoteCallback callback)
            throws RemoteException {
        answer(byVoucher(voucherNo), PaymentStatus.VOIDED, callback);
    }

    @Override
    public void authComplete(String approvalCode, long date, long amount, RemoteCallback callback)
            throws RemoteException {
        Payment payment = byApproval(approvalCode);
        if (payment != null) {
            payment.setAmount(amount);
        }
        answer(payment, PaymentStatus.CAPTURED, callback);
    }

    @Override
    public void voidPreAuthPayment(String approvalCode, long date, long amount, RemoteCallback callback)
            throws RemoteException {
        answer(byApproval(approvalCode), PaymentStatus.VOIDED, callback);
    }

    @Override
    public void voidPreAuthPaymentForVerify(String referenceId, String approvalCode, long date, long amount,
            boolean signature, RemoteCallback callback) throws RemoteException {
        answer(byApproval(approvalCode), PaymentStatus.VOIDED, callback);
    }

    /** Settles the collected and captured payments; the answer carries their total. */
    @Override
    public void settlePayment(RemoteCallback callback) throws RemoteException {
        long total = 0;
        for (Payment payment : payments) {
            if (payment.getStatus() == PaymentStatus.COLLECTED || payment.getStatus() == PaymentStatus.CAPTURED) {
                total += payment.getAmount();
            }
        }
        callback.onSuccess(new Payment().setAmount(total).setStatus(PaymentStatus.SETTLED));
    }

    @Override
    public void balance(RemoteCallback callback) throws RemoteException {
        callback.onSuccess(new Payment().setStatus(PaymentStatus.BALANCED));
    }

    @Override
    public void login(RemoteCallback callback) throws RemoteException {
        callback.onSuccess(new Payment().setStatus(PaymentStatus.LOGINED));
    }

    private void answer(Payment payment, PaymentStatus status, RemoteCallback callback) throws RemoteException {
        if (payment == null) {
            callback.onError(new NewlandError(NewlandError.PAYMENT_TRANS_NOT_FOUND));
            return;
        }
        if (status != null) {
            payment.setStatus(status);
        }
        callback.onSuccess(payment);
    }

    private Payment byReference(String referenceId) {
        for (Payment payment : payments) {
            if (referenceId != null && referenceId.equals(payment.getReferenceId())) {
                return payment;
            }
        }
        return null;
    }

    private Payment byVoucher(String voucherNo) {
        for (Payment payment : payments) {
            if (voucherNo != null && voucherNo.equals(payment.getTransaction().voucherNo)) {
                return payment;
            }
        }
        return null;
    }

    private Payment byApproval(String approvalCode) {
        for (Payment payment : payments) {
            if (approvalCode != null && approvalCode.equals(payment.getTransaction().getApprovalCode())) {
                return payment;
            }
        }
        return null;
    }
}
