package printer;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsaza.upos.uapi.device.printer.MulPrintStrEntity;

/**
 * Rebuilds MulPrintStrEntity from a parcel, in the order its writeToParcel writes.
 */
public class MulPrintStrEntityCreator implements Parcelable.Creator<MulPrintStrEntity> {

	public MulPrintStrEntity createFromParcel(Parcel source) {
		MulPrintStrEntity entity = new MulPrintStrEntity();
		// readFromParcel must read the fields in the same order writeToParcel wrote them.
		entity.readFromParcel(source);
		return entity;
	}

	public MulPrintStrEntity[] newArray(int size) {
		// The array's elements are all null.
		return new MulPrintStrEntity[size];
	}
}
