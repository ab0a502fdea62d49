/*
 * Describes a scanner device by name, type, id and version and carries it across a Parcel. Setters
 * change the object in place and return it for chaining.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScannerIdentify implements Parcelable {
    /**
     * 设备名称
     */
    public String name;

    /**
     * 设备类型
     */
    public ScannerType type;

    /**
     * 设备ID
     */
    public String id;

    /** 版本号 */
    public String version;

    /**
     * Shared instances with only type set. Since the fields are public and the setters mutate in
     * place, changing one of these alters it for every holder.
     */
    public static final ScannerIdentify POS_FORWARD = new ScannerIdentify(ScannerType.POS_FORWARD);
    public static final ScannerIdentify POS_BACKWARD = new ScannerIdentify(ScannerType.POS_BACKWARD);

    public static final Parcelable.Creator<ScannerIdentify> CREATOR = new Parcelable.Creator<ScannerIdentify>() {
        @Override
        public ScannerIdentify createFromParcel(Parcel in) {
            return new ScannerIdentify(in);
        }

        @Override
        public ScannerIdentify[] newArray(int size) {
            return new ScannerIdentify[size];
        }
    };

    public ScannerIdentify() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ScannerType getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public ScannerIdentify setId(String id) {
        this.id = id;
        return this;
    }

    public ScannerIdentify setName(String name) {
        this.name = name;
        return this;
    }

    public ScannerIdentify setType(ScannerType type) {
        this.type = type;
        return this;
    }

    public ScannerIdentify setVersion(String version) {
        this.version = version;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order id, version, name, type, which is not declaration order; the Parcel
        // constructor reads in that same order.
        dest.writeString(id);
        dest.writeString(version);
        dest.writeString(name);
        dest.writeParcelable(type, flags);
    }

    /**
     * Leaves name, id and version null.
     */
    public ScannerIdentify(ScannerType type) {
        this.type = type;
    }

    public ScannerIdentify(Parcel in) {
        id = in.readString();
        version = in.readString();
        name = in.readString();
        // Goes through ScannerType.CREATOR, which returns null when the value cannot be read.
        type = in.readParcelable(ScannerType.class.getClassLoader());
    }
}
