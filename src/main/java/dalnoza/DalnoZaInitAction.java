/*
 * Powers on a card through the service's handler, reports success in mRet and writes the power-on
 * response into the caller's buffer. The reader comes from ServiceAction's extra service, and a
 * RemoteException becomes CallServiceException.
 */
package dalnoza;

import app.action.ServiceAction;
import action.ServiceRequest;
import card.handler.DalnoZaHandler;
import card.slot.IccCardReader;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;

public class DalnoZaInitAction extends ServiceRequest {
	private static final String TAG = "DalnoZaInitAction";
	private CardSlotTypeEnum slotType;
	private byte[] atr;
	
	public DalnoZaInitAction(byte[] atr,CardSlotTypeEnum slotType){
		this.atr = atr;
		this.slotType = slotType;
	}
	
	@Override
	public void execute(String info) throws CallServiceException {
		try {
			// Buffers shorter than 4 bytes are refused without touching the handler, and mRet
			// becomes false.
			if(atr == null || atr.length < 4) {
				mRet = false;
				Log.e(TAG,"active fail,mAtr is null");
				return;
			}

			IccCardReader reader = ServiceAction.getInstance().getExtraService();
			DalnoZaHandler icHandler = ServiceAction.getInstance().getDeviceService().getDalnoZaHandler(reader);

			// The response buffer is a fixed 512 bytes. With a 32-byte atr only the first 32
			// response bytes are copied back, and an atr longer than 512 bytes keeps its tail
			// unchanged.
			byte[] respData = new byte[512];
			boolean setPowerOnResult = icHandler.setPowerOn(respData);
			Log.e(TAG,"setPowerOn success:" + setPowerOnResult);
			if(!setPowerOnResult)
			{
				mRet = false;
				return;
			}
			// Copy the power-on response back into the caller's ATR buffer, truncated to its size
			System.arraycopy(respData, 0, atr, 0,respData.length > atr.length ? atr.length : respData.length);
			mRet = setPowerOnResult;
		} catch (RemoteException e) {
			Log.e(TAG, "ic init with remote exception", e);
			throw new CallServiceException();
		}
	}

}
