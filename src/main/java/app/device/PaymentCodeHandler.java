package app.device;

import com.newland.pospp.openapi.model.Payment;

/**
 * 获取付款码的处理接口.
 */
public interface PaymentCodeHandler {

    /**
     * 扫描并返回付款码
     *
     * @param payment
     */
    String doScanPaymentCode(Payment payment);

    /**
     * service调用该方法判断条码识别中返回空字符时的操作
     * true：执行条码识别失败流程，Service直接返回上述条码识别失败错误码；
     * false：直接返回空串给APP
     */
    boolean isErrorWhenPaymentCodeNull();

}
