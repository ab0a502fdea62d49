/*
 * Holds the settings of one barcode print element (content, alignment, width, height and an
 * optional offset) and copies them across an Android Parcel. The setters for align, barcode and
 * offset return this so calls can be chained; setWidth and setHeight return nothing. writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Barcode implements Parcelable {
    public Align align;
    public String barcode;
    /**
     * Width 2 and height 64 stay in place when a caller never sets them, and they are parcelled
     * like any other value.
     */
    public int width = 2;
    public int height = 64;
    /**
     * Boxed so that an unset offset can be told apart from zero; a null offset survives the Parcel
     * because writeSerializable and readSerializable both carry null.
     */
    public Integer offset;

    public Barcode() {
    }

    public Align getAlign() {
        return align;
    }

    public String getBarcode() {
        return barcode;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Integer getOffset() {
        return offset;
    }

    public Barcode setAlign(Align align) {
        this.align = align;
        return this;
    }

    public Barcode setBarcode(String barcode) {
        this.barcode = barcode;
        return this;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Barcode setOffset(Integer offset) {
        this.offset = offset;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(align, flags);
        dest.writeString(barcode);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeSerializable(offset);
    }

    public static final Parcelable.Creator<Barcode> CREATOR = new Parcelable.Creator<Barcode>() {
        @Override
        public Barcode createFromParcel(Parcel source) {
            return new Barcode(source);
        }

        @Override
        public Barcode[] newArray(int size) {
            return new Barcode[size];
        }
    };

    public Barcode(Parcel source) {
        this.align = source.readParcelable(Align.class.getClassLoader());
        this.barcode = source.readString();
        this.width = source.readInt();
        this.height = source.readInt();
        this.offset = (Integer) source.readSerializable();
    }
}
