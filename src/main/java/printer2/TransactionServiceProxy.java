/*
 * Turns each PaymentService call into a task. The public method checks its arguments, throws
 * IllegalArgumentException at once on bad input so that no task is queued and the callback is
 * never called, builds the matching task with this proxy as its enclosing instance, and hands the
 * task to runAsync. When a task executes, it fetches remoteService through getRemoteService, calls
 * the matching remote TransactionService method, and passes a new per-request RemoteCallback stub
 * that relays onError or onSuccess to the caller's PaymentCallback. remoteService is the one
 * instance field declared here.
 */
package printer2;

import android.os.IBinder;

import app.device.TransactionService;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentType;

import java.util.Calendar;

/**
 * 交易服务远程代理
 */
public final class TransactionServiceProxy extends AsyncServiceBase implements
        PaymentService {

    /**
     * Tasks read this field when they execute, not when they are created, so each one uses
     * whatever value it holds at that moment.
     */
    public TransactionService remoteService;

    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandTransactionService";

    public TransactionServiceProxy(IBinder binder) {
        // The binder is converted once, and every later remote call goes through the resulting
        // TransactionService.
        remoteService = TransactionService.Stub.asInterface(binder);
    }

    /**
     * Static accessor that every task class uses to reach the remote service of its proxy.
     */
    public static TransactionService getRemoteService(TransactionServiceProxy proxy) {
        return proxy.remoteService;
    }

    /**
     * 创建代理的静态工具方法
     *
     * @param binder 交易服务binder源
     */
    public static PaymentService asInterface(IBinder binder) {
        // Returns the new proxy typed only as PaymentService.
        return new TransactionServiceProxy(binder);
    }

    /**
     * 登陆到交易服务
     *
     * @param callback 登陆结果回调
     */
    @Override
    public void login(PaymentCallback callback) {
        // Login takes no arguments, so nothing is checked before the task is queued.
        runAsync(new LoginTask(this, callback));
    }
    
    /**
     * 退货
     *
     * @param type               退货的原交易类型
     * @param referenceId        销售单号
     * @param date               原交易日期
     * @param amount             金额
     * @param isSignatureNeed    是否需要签名
     * @param callback           结果回调
     */
    @Override
    public void refundPayment(PaymentType type, String referenceId, String refundReferenceId,Calendar date, long amount, boolean isSignatureNeed, PaymentCallback callback) {
    	// Only type is validated. referenceId, refundReferenceId and date may be null, and the
    	// task sends a null date as 0.
    	if (type == null) {
            throw new IllegalArgumentException("paymentType can't null");
        }
       
        // refundReferenceId fills the task's approvalCode position, so it reaches
        // refundPaymentForVerify as its third argument.
        runAsync(new RefundPaymentForVerifyTask(this, callback, type
                 , referenceId,refundReferenceId, date,amount, isSignatureNeed));
	
    }

    /**
     * 退货
     *
     * @param type        退货的原交易类型
     * @param referenceId 退货的单号
     * @param date        退货的交易日期
     * @param callback      结果回调
     */
    @Override
    public void refundPayment(final PaymentType type,
                              String referenceId, Calendar date, final PaymentCallback callback) {
        // Delegates with amount -1: for example, refundPayment(t, id, d, cb) runs as
        // refundPayment(t, id, d, -1, cb), and the null check on type happens there.
        refundPayment(type, referenceId, date, -1, callback);
    }

    @Override
    public ServiceType type() {
        return ServiceType.TRANSACTION;
    }

    @Override
    public void startPayment(Payment payment, final PaymentCallback callback) {
        // Only a null payment is rejected here. Any custom code scanning happens later, inside
        // StartPaymentTask.execute.
        if (payment == null) {
            throw new IllegalArgumentException("payment can't null");
        }
        runAsync(new StartPaymentTask(this, callback, payment));
    }

    @Override
    public void reprint(final String voucherNo, final PaymentCallback callback) {
        // voucherNo is not checked and is stored in the task's referenceId field.
        runAsync(new ReprintTask(this, callback, voucherNo));
    }

    @Override
    public void voidAuthPayment(final String authNo, Calendar date, final long amount,
                                final PaymentCallback callback) {
        // The checks run in order, so the first failure decides the message: with authNo "A", a
        // null date and amount 0, the date message is thrown.
        if (authNo == null) {
            throw new IllegalArgumentException("approvalCode can't null");
        }
        if (date == null) {
            throw new IllegalArgumentException("date can't null");
        }
        // An amount of 0 or any negative value throws, while 1 passes.
        if (amount <= 0l) {
            throw new IllegalArgumentException("amount must > 0");
        }

        runAsync(new VoidPreAuthPaymentTask(this, callback, authNo, date, amount));
    }
    
    @Override
    public void voidAuthPayment(String referenceId,final String authNo, Calendar date, final long amount,
    		 boolean isSignatureNeed,final PaymentCallback callback) {
    	if (authNo == null) {
            throw new IllegalArgumentException("approvalCode can't null");
        }
        if (date == null) {
            throw new IllegalArgumentException("date can't null");
        }
        if (amount <= 0l) {
            throw new IllegalArgumentException("amount must > 0");
        }

        // referenceId is not checked and may reach the remote call as null.
        runAsync(new VoidPreAuthPaymentForVerifyTask(this, callback, referenceId, authNo, date, amount,isSignatureNeed));
    }

    @Override
    public void authComplete(String authNo, Calendar origDate,
                             final long amount, final PaymentCallback callback) {
        if (authNo == null) {
            throw new IllegalArgumentException("approvalCode can't null");
        }
        if (origDate == null) {
            throw new IllegalArgumentException("date can't null");
        }
        if (amount <= 0l) {
            throw new IllegalArgumentException("amount must > 0");
        }

        // Same three checks as voidAuthPayment. They ensure that AuthCompleteTask can call
        // getTimeInMillis on origDate.
        runAsync(new AuthCompleteTask(this, callback, authNo, origDate, amount));
    }

    @Override
    public void queryPayment(PaymentType type, String voucherNo,
                             final PaymentCallback callback) {
        if (type == null) {
            throw new IllegalArgumentException("type can't null");
        }
        if (voucherNo == null) {
            throw new IllegalArgumentException("voucherNo can't null");
        }

        // This task is queued only after both type and voucherNo are non-null.
        runAsync(new QueryPaymentTask(this, callback, type, voucherNo));
    }
    
    /**
     * 通过referenceId查询交易
     * 
     * @param referenceId    referenceId
     * @param callback       结果回调
     */
    @Override
    public void queryPayment(String referenceId, final PaymentCallback callback) {
    	if (referenceId == null) {
            throw new IllegalArgumentException("referenceId can't null");
        }
    	
    	// The String-only overload queries by reference id instead of by type and voucher.
    	runAsync(new QueryPaymentByReferenceIdTask(this, callback, referenceId));
    }

    /**
     * 结算
     */
    @Override
    public void settlePayment(final PaymentCallback callback) {
        // Takes no arguments, so the task is queued without any checks.
        runAsync(new SettlePaymentTask(this, callback));
    }

    /**
     * 查询余额
     */
    @Override
    public void balance(final PaymentCallback callback) {
        // Takes no arguments, so the task is queued without any checks.
        runAsync(new BalanceTask(this, callback));
    }

    @Override
    public void refundPayment(PaymentType type, String referenceId,String refundReferenceId, Calendar date,
    		boolean isSignatureNeed, PaymentCallback callback) {
    	// Only type is validated here, as in the overload that takes an amount.
    	if (type == null) {
            throw new IllegalArgumentException("paymentType can't null");
        }
       
        // With no amount parameter, this overload sends -1L, and refundReferenceId again fills the
        // approvalCode position.
        runAsync(new RefundPaymentForVerifyTask(this, callback, type
                 , referenceId,refundReferenceId,date,-1L, isSignatureNeed) );
    }
    
    /**
     * 退货
     *
     * @param type        退货的原交易类型
     * @param referenceId 退货的单号
     * @param date        退货的交易日期
     * @param amount      金额
     * @param callback      结果回调
     */
    @Override
    public void refundPayment(PaymentType type,
                              String referenceId, Calendar date, long amount, final PaymentCallback callback) {
    	if (type == null) {
            throw new IllegalArgumentException("paymentType can't null");
        }
       
        // The task, not this method, converts a null date to 0.
        runAsync(new RefundPaymentTask(this, callback, type
                 , referenceId, date,amount));
    }

    /**
     * 撤销指定系统凭证号的交易
     *
     * @param voucherNo 要撤销的系统凭证号
     */
    @Override
    public void voidPayment(String voucherNo,
                            final PaymentCallback callback) {

        if (voucherNo == null) {
            throw new IllegalArgumentException("voucherNo can't null");
        }
        // This overload goes to the plain voidPayment remote call, with no reference id or
        // signature flag.
        runAsync(new VoidPaymentTask(this, callback, voucherNo));
    }
    
    
    @Override
    public void voidPayment(final String referenceId, final String voucherNo, 
    		boolean isSignatureNeed, final PaymentCallback callback) {
        // Only voucherNo is checked, so referenceId may be null.
        if (voucherNo == null) {
            throw new IllegalArgumentException("voucherNo can't null");
        }
        runAsync(new VoidPaymentForVerifyTask(this, callback, referenceId, voucherNo,isSignatureNeed));
    }


    /**
     * 显示交易状态
     *
     * @param paymentType 交易类型
     * @param requestKey  凭证号
     * @param callback    结果回调
     */
    @Override
    public void displayPayment(final PaymentType paymentType, final String requestKey,
                               final PaymentCallback callback) {

        // The exception messages say "type" and "voucherNo" for paymentType and requestKey.
        if (paymentType == null) {
            throw new IllegalArgumentException("type can't null");
        }
        if (requestKey == null) {
            throw new IllegalArgumentException("voucherNo can't null");
        }
        runAsync(new DisplayPaymentTask(this, callback, paymentType, requestKey));
    }

    @Override
    public void displayPayment(final String referenceId, final PaymentCallback callback) {
        if (referenceId == null) {
            throw new IllegalArgumentException("referenceId can't null");
        }

        // The String-only overload displays by reference id instead of by type and key.
        runAsync(new DisplayPaymentByReferenceIdTask(this, callback, referenceId));
    }

    @Override
    public void displayPaymentByReferenceIdForTarget(final PaymentType paymentType, final String otherReferenceId,
                                         final PaymentCallback callback) {
        // Only otherReferenceId is validated, so paymentType goes to the task as given.
        if (otherReferenceId == null) {
            throw new IllegalArgumentException("referenceId can't null");
        }
        runAsync(new DisplayPaymentByReferenceIdForTargetTask(this, callback, paymentType, otherReferenceId));
    }

    @Override
    public void queryPaymentByReferenceIdForTarget(final PaymentType paymentType, final String otherReferenceId,
                                                   final PaymentCallback callback) {
        // Only otherReferenceId is validated, so paymentType goes to the task as given.
        if (otherReferenceId == null) {
            throw new IllegalArgumentException("referenceId can't null");
        }
        runAsync(new QueryPaymentByReferenceIdForTargetTask(this, callback, paymentType, otherReferenceId));
    }

}
