/*
 * Describes one provider of a capability: its CapabilityType plus a provider name, package and
 * class. As an IntentTarget it exposes the package and class, and its action is the capability
 * type's string. An instance can be built with the full constructor, or with the no-arg
 * constructor and chained setters, and can be passed in a Parcel. The Parcel constructor reads
 * type, providerName, packageName and className in exactly the order writeToParcel writes them, so
 * changing one order without the other shifts the strings.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import service.binding.IntentTarget;

public class CapabilityProvider implements Parcelable, IntentTarget {

    public CapabilityType capabilityType;// 能力类型
    public String providerName;// 能力拥有者名字
    public String packageName;// 包名
    public String className;// 全名

    public CapabilityProvider(CapabilityType capabilityType, String providerName,
                              String packageName, String className) {
        this.capabilityType = capabilityType;
        this.providerName = providerName;
        this.packageName = packageName;
        this.className = className;
    }

    /**
     * Leaves every field null. Call setType before getAction.
     */
    public CapabilityProvider() {
    }

    /**
     * Each setter returns this, so calls chain, as in new
     * CapabilityProvider().setType(t).setPackageName(p).
     */
    public CapabilityProvider setType(CapabilityType type) {
        this.capabilityType = type;
        return this;
    }

    public CapabilityProvider setProviderName(String providerName) {
        this.providerName = providerName;
        return this;
    }

    public CapabilityProvider setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public CapabilityProvider setClassName(String className) {
        this.className = className;
        return this;
    }

    public CapabilityType getType() {
        return capabilityType;
    }

    public String getProviderName() {
        return providerName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getClassName() {
        return className;
    }

    @Override
    public String getAction() {
        // Throws NullPointerException while no type is set, for example after the no-arg
        // constructor without setType.
        return capabilityType.type();
    }

    /** implements <b>Parcelable</b> **/

    public CapabilityProvider(Parcel in) {
        // CapabilityType's class loader is passed so the nested enum can be resolved when the
        // Parcel is read.
        capabilityType = in.readParcelable(CapabilityType.class.getClassLoader());
        providerName = in.readString();
        packageName = in.readString();
        className = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as a null parcelable and reads back as null.
        dest.writeParcelable(capabilityType, flags);
        dest.writeString(providerName);
        dest.writeString(packageName);
        dest.writeString(className);
    }

    public static final Creator<CapabilityProvider> CREATOR = new Creator<CapabilityProvider>() {

        @Override
        public CapabilityProvider createFromParcel(Parcel source) {
            return new CapabilityProvider(source);
        }

        @Override
        public CapabilityProvider[] newArray(int size) {
            return new CapabilityProvider[size];
        }
    };

    @Override
    public String toString() {
        return "CapabilityProvider{" +
                "type=" + capabilityType +
                ", providerName='" + providerName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", className='" + className + '\'' +
                '}';
    }
}
