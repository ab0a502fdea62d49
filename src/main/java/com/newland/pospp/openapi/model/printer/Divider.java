/*
 * Describes a divider element as a character, an alignment, a size and an optional yspace, and
 * copies it across an Android Parcel. The three constructors fill progressively more fields, and
 * the setters return this for chaining. writeToParcel and the Parcel constructor must keep the
 * same order: character, align, size, yspace.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Divider implements Parcelable {
    /**
     * Defaults are '-' for the character, no alignment, size -1 and no yspace. The first two
     * constructors leave size at -1.
     */
    public char divChar = '-';
    public Align align;
    public int size = -1;
    public Integer yspace;

    public Divider() {
    }

    public Divider(char divChar) {
        this.divChar = divChar;
    }

    public Divider(char divChar, Align align, int size) {
        this.divChar = divChar;
        this.align = align;
        this.size = size;
    }

    public Align getAlign() {
        return align;
    }

    public char getDivChar() {
        return divChar;
    }

    public int getSize() {
        return size;
    }

    public Integer getYspace() {
        return yspace;
    }

    public Divider setAlign(Align align) {
        this.align = align;
        return this;
    }

    public Divider setDivChar(char divChar) {
        this.divChar = divChar;
        return this;
    }

    public Divider setSize(int size) {
        this.size = size;
        return this;
    }

    public Divider setYspace(Integer yspace) {
        this.yspace = yspace;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The char is widened to an int for the Parcel and narrowed back with a cast when read,
        // which loses nothing because every char fits in an int.
        dest.writeInt(this.divChar);
        dest.writeParcelable(this.align, flags);
        dest.writeInt(this.size);
        dest.writeSerializable(this.yspace);
    }

    public static final Parcelable.Creator<Divider> CREATOR = new Parcelable.Creator<Divider>() {
        @Override
        public Divider createFromParcel(Parcel source) {
            return new Divider(source);
        }

        @Override
        public Divider[] newArray(int size) {
            return new Divider[size];
        }
    };

    public Divider(Parcel source) {
        this.divChar = (char) source.readInt();
        this.align = source.readParcelable(Align.class.getClassLoader());
        this.size = source.readInt();
        // yspace may be null, and readSerializable hands back the null that writeSerializable
        // stored.
        this.yspace = (Integer) source.readSerializable();
    }

}
