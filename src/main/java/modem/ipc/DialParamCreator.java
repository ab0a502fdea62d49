/*
 * Rebuilds DialParam from a Parcel for binder transport, setting each field through DialParam's
 * static setters.
 */
package modem.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsaza.upos.uapi.device.modem.DialParam;

/**
* 从Parcel展开自定义类型DialParam
*/
public class DialParamCreator implements Parcelable.Creator<DialParam>{

	public DialParam createFromParcel(Parcel source){
		return readDialParam(source);
	}
	public DialParam[] newArray(int size){
		return newDialParamArray(size);
	}
	
	
	
	public DialParam readDialParam(Parcel source){
		DialParam object = new DialParam();
		
		// Fields are read positionally, so this order must match the order in which the DialParam
		// was written.
		DialParam.setPhoneNumber1(object, source.readString());
		DialParam.setPhoneNumber2(object, source.readString());
		DialParam.setPhoneNumber3(object, source.readString());
		// The flag travels as an int; only 1 yields true.
		DialParam.setNeedOutLine(object, source.readInt() == 1);
		DialParam.setOutLineNumber(object, source.readString());
		DialParam.setOutDelayTime(object, source.readInt());
		DialParam.setConnTimeOut(object, source.readInt());
		return object;
	}
	
	public DialParam[] newDialParamArray(int size){
		return new DialParam[size];
	}

}
