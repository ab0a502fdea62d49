/*
 * Holds the settings of one image print element (path, alignment, width, and an optional yspace
 * and offset) and copies them across an Android Parcel. Every setter returns this, so calls can be
 * chained after the no-argument constructor. Both Parcel methods handle the fields in one order:
 * align, path, width, yspace, offset.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    public Align align;
    public String path;
    /**
     * Width stays -1 when never set. yspace and offset are boxed, so null can mean unset for them,
     * which width cannot express.
     */
    public int width = -1;
    public Integer yspace;
    public Integer offset;

    public Image() {
    }

    public Align getAlign() {
        return align;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public Integer getYspace() {
        return yspace;
    }

    public Integer getOffset() {
        return offset;
    }

    public Image setAlign(Align align) {
        this.align = align;
        return this;
    }

    public Image setPath(String path) {
        this.path = path;
        return this;
    }

    public Image setWidth(int width) {
        this.width = width;
        return this;
    }

    public Image setYspace(Integer yspace) {
        this.yspace = yspace;
        return this;
    }

    public Image setOffset(Integer offset) {
        this.offset = offset;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.align, flags);
        dest.writeString(this.path);
        dest.writeInt(this.width);
        // Both nullable Integers go through writeSerializable, so null is preserved and a set
        // value comes back as an Integer.
        dest.writeSerializable(this.yspace);
        dest.writeSerializable(this.offset);
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public Image(Parcel source) {
        this.align = source.readParcelable(Align.class.getClassLoader());
        this.path = source.readString();
        this.width = source.readInt();
        // yspace is read before offset to match the write order. Swapping the two reads would
        // silently exchange the values, since both are Integers.
        this.yspace = (Integer) source.readSerializable();
        this.offset = (Integer) source.readSerializable();
    }
}
