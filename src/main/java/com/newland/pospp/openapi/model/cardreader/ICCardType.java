/*
 * Lists IC card types and carries one across an Android Parcel as a serialized enum. Java enum
 * serialization records only the constant's name, so renaming a constant makes a parcel written
 * under the old name unreadable, while reordering constants does not.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * IC卡类型
 */
public enum ICCardType implements Parcelable {
    AT24C01, AT24C02, AT24C04, AT24C08, AT24C16, AT24C33, AT24C64, AT88SC102, AT88SC153, AT88SC1604, AT88SC1608, CPUCARD, ISO7816, SLE44X2, SLE44X8;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<ICCardType> CREATOR = new Creator<ICCardType>() {
        @Override
        public ICCardType createFromParcel(Parcel source) {
            // A read failure is printed, and the method then falls through to return null.
            try {
                return (ICCardType) source.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public ICCardType[] newArray(int size) {
            return new ICCardType[size];
        }
    };
}
