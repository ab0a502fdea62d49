/*
 * Builds an ordered list of print lines plus an optional default PrinterConfig, and carries both
 * across a Parcel. Each add method wraps its argument in a Line, appends it and returns this, so a
 * script is built by chaining calls and the list keeps insertion order.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.newland.pospp.openapi.model.printer.Barcode;
import com.newland.pospp.openapi.model.printer.Divider;
import com.newland.pospp.openapi.model.printer.Image;
import com.newland.pospp.openapi.model.printer.Line;
import com.newland.pospp.openapi.model.printer.PrinterConfig;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.newland.pospp.openapi.model.printer.Text;
import com.newland.pospp.openapi.model.printer.Texts;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印脚本数据类
 */
@SuppressWarnings("unused")
public class PrinterScript implements Parcelable {
    public List<Line> lines;
    public PrinterConfig defaultConfig;

    public static final Parcelable.Creator<PrinterScript> CREATOR = new Parcelable.Creator<PrinterScript>() {
        @Override
        public PrinterScript createFromParcel(Parcel in) {
            return new PrinterScript(in);
        }

        @Override
        public PrinterScript[] newArray(int size) {
            return new PrinterScript[size];
        }
    };

    /**
     * Starts with an empty list, which the add methods need because they append without a null
     * check.
     */
    public PrinterScript() {
        lines = new ArrayList<>();
    }

    public PrinterScript addBarcode(Barcode barcode) {
        lines.add(new Line(barcode));
        return this;
    }

    /**
     * Differs from addFeedLine only in the second Line argument, true here and false there; the
     * int is passed on unchecked.
     */
    public PrinterScript addCutPaper(int line) {
        lines.add(new Line(line, true));
        return this;
    }

    /**
     * Uses a Divider built with its no-argument constructor.
     */
    public PrinterScript addDivider() {
        lines.add(new Line(new Divider()));
        return this;
    }

    public PrinterScript addDivider(Divider divider) {
        lines.add(new Line(divider));
        return this;
    }

    public PrinterScript addFeedLine(int line) {
        lines.add(new Line(line, false));
        return this;
    }

    public PrinterScript addImage(Image image) {
        lines.add(new Line(image));
        return this;
    }

    public PrinterScript addQrcode(Qrcode qrcode) {
        lines.add(new Line(qrcode));
        return this;
    }

    /**
     * Convenience form that wraps the string in a new Text through setTxt, with no other settings.
     */
    public PrinterScript addText(String text) {
        Text printText = new Text();
        printText.setTxt(text);
        lines.add(new Line(printText));
        return this;
    }

    public PrinterScript addText(Text text) {
        lines.add(new Line(text));
        return this;
    }

    public PrinterScript addTexts(Texts texts) {
        lines.add(new Line(texts));
        return this;
    }


    public PrinterConfig getDefaultConfig() {
        return defaultConfig;
    }


    /**
     * Returns null when lineNumber is at or past the end, e.g. getLine(3) on a three-line script.
     * A negative index reaches List.get, which throws IndexOutOfBoundsException.
     */
    public Line getLine(int lineNumber) {
        if (lineNumber < size()) {
            return lines.get(lineNumber);
        } else {
            return null;
        }
    }

    public PrinterScript setDefaultConfig(PrinterConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
        return this;
    }

    public int size() {
        return lines.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Lines are written as a typed list and rebuilt with Line.CREATOR. The Parcel constructor
        // must keep this order: lines first, then the config, which may be null.
        dest.writeTypedList(lines);
        dest.writeParcelable(defaultConfig, flags);
    }

    public PrinterScript(Parcel source) {
        lines = source.createTypedArrayList(Line.CREATOR);
        defaultConfig = source.readParcelable(PrinterConfig.class.getClassLoader());
    }
}
