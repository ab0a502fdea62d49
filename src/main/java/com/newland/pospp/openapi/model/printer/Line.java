/*
 * Wraps a single printable element together with a type code that says which slot holds it, and
 * copies it across an Android Parcel. The element can be a Barcode, Divider, Image, Qrcode, Text,
 * Texts, a feedline count or a cutpaper count. Each constructor stores its payload along with the
 * matching type code, and the is-methods test that code, so a reader knows which getter has data.
 * The Parcel form carries every slot, with unset ones as null or zero, so both sides read the same
 * layout whatever the type.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Line implements Parcelable {
    /**
     * The type codes 0 to 7 are written to the Parcel as plain ints, so their values must match on
     * both sides. type starts at -1, but every element constructor overwrites it.
     */
    public static final int TYPE_BARCODE = 0;
    public static final int TYPE_DIVIDER = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_QRCODE = 3;
    public static final int TYPE_TEXT = 4;
    public static final int TYPE_FEEDLINE = 5;
    public static final int TYPE_CUTPAPER = 6;
    public static final int TYPE_TEXTS = 7;

    public int type = -1;
    public Barcode barcode;
    public Divider divider;
    public Image image;
    public Qrcode qrcode;
    public Text text;
    public Texts texts;
    /**
     * feedline and cutpaper stay 0 unless the int constructor sets one of them.
     */
    public int feedline = 0;
    public int cutpaper = 0;

    public Line(Barcode barcode) {
        this.barcode = barcode;
        this.type = TYPE_BARCODE;
    }

    public Line(Divider divider) {
        this.divider = divider;
        this.type = TYPE_DIVIDER;
    }

    public Line(Image image) {
        this.image = image;
        this.type = TYPE_IMAGE;
    }

    public Line(Qrcode qrcode) {
        this.qrcode = qrcode;
        this.type = TYPE_QRCODE;
    }

    public Line(Text text) {
        this.text = text;
        this.type = TYPE_TEXT;
    }

    public Line(Texts texts) {
        this.texts = texts;
        this.type = TYPE_TEXTS;
    }

    /**
     * The flag picks which count is stored. Line(3, false) sets feedline to 3 and type to
     * TYPE_FEEDLINE, leaving cutpaper at 0; Line(1, true) sets cutpaper to 1 and type to
     * TYPE_CUTPAPER.
     */
    public Line(int lines, boolean cutPaper) {
        if (cutPaper) {
            this.cutpaper = lines;
            this.type = TYPE_CUTPAPER;
        } else {
            this.feedline = lines;
            this.type = TYPE_FEEDLINE;
        }
    }

    /**
     * At most one is-method returns true for a given Line, because each compares the same type
     * field to a different constant.
     */
    public boolean isBarcode() {
        return type == TYPE_BARCODE;
    }

    public boolean isDivider() {
        return TYPE_DIVIDER == type;
    }

    public boolean isImage() {
        return TYPE_IMAGE == type;
    }

    public boolean isQrcode() {
        return TYPE_QRCODE == type;
    }

    public boolean isText() {
        return TYPE_TEXT == type;
    }

    public boolean isFeedline() {
        return TYPE_FEEDLINE == type;
    }

    public boolean isCutPaper() {
        return TYPE_CUTPAPER == type;
    }

    public boolean isTexts() {
        return TYPE_TEXTS == type;
    }

    public int getFeedline() {
        return feedline;
    }

    public int getCutpaper() {
        return cutpaper;
    }

    public Barcode getBarcode() {
        return barcode;
    }

    public Divider getDivider() {
        return divider;
    }

    public Image getImage() {
        return image;
    }

    public Qrcode getQrcode() {
        return qrcode;
    }

    public Texts getTexts() {
        return texts;
    }

    public Text getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type goes first and every payload slot follows, even when null. writeParcelable
        // writes a null marker for an empty slot, which readParcelable turns back into null.
        dest.writeInt(this.type);
        dest.writeParcelable(this.barcode, flags);
        dest.writeParcelable(this.divider, flags);
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.qrcode, flags);
        dest.writeParcelable(this.text, flags);
        dest.writeInt(this.feedline);
        dest.writeInt(this.cutpaper);
        dest.writeParcelable(this.texts, flags);
    }

    public static final Parcelable.Creator<Line> CREATOR = new Parcelable.Creator<Line>() {
        @Override
        public Line createFromParcel(Parcel source) {
            return new Line(source);
        }

        @Override
        public Line[] newArray(int size) {
            return new Line[size];
        }
    };

    /**
     * Reads in exactly the order of writeToParcel; feedline and cutpaper sit between text and
     * texts.
     */
    public Line(Parcel source) {
        this.type = source.readInt();
        // Each nested read is wrapped, so a failure is printed and leaves that field null while
        // reading moves on to the next slot. type and the two int counts are read without such
        // guarding.
        try{
            this.barcode = source.readParcelable(Barcode.class.getClassLoader());
        }catch (Exception e){
            e.printStackTrace();
            this.barcode = null;
        }
        try{
            this.divider = source.readParcelable(Divider.class.getClassLoader());
        }catch (Exception e){
            e.printStackTrace();
            this.divider = null;
        }
        try{
            this.image = source.readParcelable(Image.class.getClassLoader());
        }catch (Exception e){
            e.printStackTrace();
            this.image = null;
        }
        try{
            this.qrcode = source.readParcelable(Qrcode.class.getClassLoader());
        }catch (Exception e){
            e.printStackTrace();
            this.qrcode = null;
        }
        try{
            this.text = source.readParcelable(Text.class.getClassLoader());
        }catch (Exception e){
            e.printStackTrace();
            this.text = null;
        }
        this.feedline = source.readInt();
        this.cutpaper = source.readInt();
        try{
            this.texts = source.readParcelable(Texts.class.getClassLoader());
        }catch (Exception e){
            e.printStackTrace();
            this.texts = null;
        }
    }
}
