/*
 * Activates a contactless (RF) card, or powers on a card in any other slot and copies its
 * answer-to-reset bytes back into the caller's atr array, using the CPU card handler from the
 * ServiceAction singleton. Success goes into mRet, and a RemoteException becomes a
 * CallServiceException.
 */
package iccard;

import app.action.ServiceAction;
import action.ServiceRequest;
import cpucard.CpuCardHandler;
import card.slot.IccCardReader;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;

public class IcCardInitAction extends ServiceRequest {
    public static final String TAG = "IcCardInitAction";

    public byte[] atr;
    public CardSlotTypeEnum cardSlotType;

    public IcCardInitAction(byte[] atr, CardSlotTypeEnum cardSlotType) {
        this.atr = atr;
        this.cardSlotType = cardSlotType;
    }

    @Override
    public void execute(String appId) throws CallServiceException {

        try {
            // A null atr, or one shorter than 4 bytes, fails before any service call is made.
            if (this.atr == null || this.atr.length < 4) {
                this.mRet = false;
                Log.e(TAG, "active fail,mAtr is null");
                return;
            }
            IccCardReader icCardReader = ServiceAction.getInstance().getExtraService();
            CpuCardHandler cpuCardHandler = ServiceAction.getInstance().getDeviceService().getCPUCardHandler(icCardReader);
            // The RF path leaves atr untouched.
            if (CardSlotTypeEnum.RF == this.cardSlotType) {
                // 激活卡片 (寻卡)
                boolean ret = cpuCardHandler.active();
                Log.e(TAG, "active success:" + ret);
                this.mRet = ret;
            } else {
                // Reset bytes go into a 512-byte buffer, and then min(512, atr.length) of them are
                // copied back, so a 32-byte atr receives the first 32.
                byte[] atrRet = new byte[512];
                boolean ret = cpuCardHandler.setPowerOn(atrRet);
                Log.e(TAG, "setPowerOn success:" + ret);
                if (!ret) {
                    this.mRet = false;
                    return;
                }
                // 将数据返回给上层
                System.arraycopy(atrRet, 0, this.atr, 0,
                        atrRet.length > this.atr.length ? this.atr.length
                                : atrRet.length);
                this.mRet = ret;
            }

        } catch (RemoteException e) {
            Log.e(TAG, "ic init with remote exception", e);
            throw new CallServiceException();
        }
    }
}
