/*
 * Parcelable wrapper around a single CapabilityType. The type is written as one nested parcelable
 * and read back with CapabilityType's class loader, and a null type survives the round trip as
 * null.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CapabilityProviderFilter implements Parcelable {

    public CapabilityType capabilityType;

    public CapabilityProviderFilter(CapabilityType capabilityType) {
        this.capabilityType = capabilityType;
    }

    public CapabilityType getCapabilityType() {
        return capabilityType;
    }

    /**
     * Returns this so that the setter can be chained.
     */
    public CapabilityProviderFilter setCapabilityType(CapabilityType capabilityType) {
        this.capabilityType = capabilityType;
        return this;
    }

    public CapabilityProviderFilter(Parcel in) {
        // Must mirror writeToParcel, which writes one parcelable and nothing else.
        capabilityType = in.readParcelable(CapabilityType.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(capabilityType, flags);
    }

    public static final Creator<CapabilityProviderFilter> CREATOR = new Creator<CapabilityProviderFilter>() {

        @Override
        public CapabilityProviderFilter createFromParcel(Parcel source) {
            return new CapabilityProviderFilter(source);
        }

        @Override
        public CapabilityProviderFilter[] newArray(int size) {
            return new CapabilityProviderFilter[size];
        }
    };

}
