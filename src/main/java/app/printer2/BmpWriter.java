/*
 * Encodes 1-bit-per-pixel image data as a BMP, either to a FileOutputStream or into a byte array.
 * setPixels must run first. It stores the data and derives width, height, padded row size and file
 * size, which the header and row writers then read from fields. The output is a 14-byte file
 * header, a 40-byte info header, the 8-byte palette, then the pixel rows from last to first.
 * Exceptions are printed or logged rather than thrown, so callers get no failure signal.
 */
package app.printer2;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BmpWriter {
    /**
     * BMP signature bytes, written first in the file header.
     */
    public byte magic[] = {66, 77};
    public int fileSize = 0;
    public int reserved1 = 0;
    public int reserved2 = 0;
    /**
     * Pixel data starts after the 14-byte file header, the 40-byte info header and the 8-byte
     * palette: 14 + 40 + 8 = 62.
     */
    public int pixelOffset = 62;
    public static final int FILE_HEADER_SIZE = 14;
    public int infoHeaderSize = 40;
    public int width = 0;
    public int height = 0;
    public int planeCount = 1;
    public int bitsPerPixel = 1;
    public int compression = 0;
    /**
     * Stays 0, which BMP allows for uncompressed images such as this one with compression 0.
     */
    public int imageDataSize = 0;
    public int xPixelsPerMeter = 0;
    public int yPixelsPerMeter = 0;
    public int colorsUsed = 2;
    public int importantColors = 2;
    /**
     * Eight bytes written right after the info header as the two palette entries that colorsUsed
     * counts.
     */
    public byte colorMask[] = {0, 0, 0, (byte) 0xff,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff};
    public static final int INFO_HEADER_SIZE = 40;

    /**
     * Holds the caller's array, not a copy. It must hold rowBytes * height bytes in top-down row
     * order, each row padded to rowBytes.
     */
    public byte pixels[];
    public int rowBytes = 0;

    public void writeBmp(FileOutputStream out, byte[] data, int width, int height) {
        try {
            writeBmpToStream(out, data, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The stream is closed in every case, so it cannot be written to after this call.
     */
    public final void writeBmpToStream(FileOutputStream out, byte[] data, int width, int height) {
        try {
            setPixels(data, width, height);
            writeFileHeader(out);
            writeInfoHeader(out);
            writePixelRows(out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // BMP rows are stored bottom-up
    public final void writePixelRows(FileOutputStream out) {
        try {
            // Example: height 3 and rowBytes 4 write bytes 8 to 11, then 4 to 7, then 0 to 3.
            for (int y = height; y > 0; y--) {
                for (int p = (y - 1) * rowBytes; p < (y - 1) * rowBytes + rowBytes; p++) {
                    out.write(pixels[p] & 0xff);

                }
            }
        } catch (Exception e) {
            Log.e("BMPFile", e.toString());
        }
    }

    /**
     * Same row order as the FileOutputStream overload; encodeBmp uses this one.
     */
    public final void writePixelRows(ByteArrayOutputStream out) {
        try {
            for (int y = height; y > 0; y--) {
                for (int p = (y - 1) * rowBytes; p < (y - 1) * rowBytes + rowBytes; p++) {
                    out.write(pixels[p] & 0xff);

                }
            }
        } catch (Exception e) {
            Log.e("BMPFile", e.toString());
        }
    }

    /**
     * Little-endian, as BMP headers store numbers: 0x1234 gives {0x34, 0x12}.
     */
    public final byte[] shortToLeBytes(int n) {
        byte b[] = {(byte) (n & 0xff), (byte) ((n >> 8) & 0xff)};
        return b;
    }

    /**
     * Example: 62 gives {62, 0, 0, 0}.
     */
    public final byte[] intToLeBytes(int n) {
        byte b[] = {(byte) (n & 0xff), (byte) ((n >> 8) & 0xff),
                (byte) ((n >> 16) & 0xff), (byte) ((n >> 24) & 0xff)};
        return b;
    }

    public final void writeFileHeader(FileOutputStream out) {
        try {
            out.write(magic);
            out.write(intToLeBytes(fileSize));
            out.write(shortToLeBytes(reserved1));
            out.write(shortToLeBytes(reserved2));
            out.write(intToLeBytes(pixelOffset));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void writeFileHeader(ByteArrayOutputStream out) {
        try {
            out.write(magic);
            out.write(intToLeBytes(fileSize));
            out.write(shortToLeBytes(reserved1));
            out.write(shortToLeBytes(reserved2));
            out.write(intToLeBytes(pixelOffset));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void writeInfoHeader(FileOutputStream out) {
        try {
            out.write(intToLeBytes(infoHeaderSize));
            out.write(intToLeBytes(width));
            out.write(intToLeBytes(height));
            out.write(shortToLeBytes(planeCount));
            out.write(shortToLeBytes(bitsPerPixel));
            out.write(intToLeBytes(compression));
            out.write(intToLeBytes(imageDataSize));
            out.write(intToLeBytes(xPixelsPerMeter));
            out.write(intToLeBytes(yPixelsPerMeter));
            out.write(intToLeBytes(colorsUsed));
            out.write(intToLeBytes(importantColors));
            out.write(colorMask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void writeInfoHeader(ByteArrayOutputStream out) {
        try {
            out.write(intToLeBytes(infoHeaderSize));
            out.write(intToLeBytes(width));
            out.write(intToLeBytes(height));
            out.write(shortToLeBytes(planeCount));
            out.write(shortToLeBytes(bitsPerPixel));
            out.write(intToLeBytes(compression));
            out.write(intToLeBytes(imageDataSize));
            out.write(intToLeBytes(xPixelsPerMeter));
            out.write(intToLeBytes(yPixelsPerMeter));
            out.write(intToLeBytes(colorsUsed));
            out.write(intToLeBytes(importantColors));
            out.write(colorMask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean setPixels(byte[] data, int width, int height) {
        pixels = data;
        // Each row is padded to a multiple of 4 bytes: width 1 gives (1 + 31) / 32 * 4 = 4, width
        // 33 gives 8, and width 384 gives 48.
        int rowBytes = (width + 31) / 32 * 4;
        int imageDataSize = rowBytes * height;
        // Adds the 62 header and palette bytes: 48-byte rows times 100 rows give 4800 + 62 = 4862.
        fileSize = imageDataSize + 62;
        this.width = width;
        this.height = height;
        this.rowBytes = rowBytes;
        return true;
    }

    public byte[] encodeBmp(byte[] data, int width, int height) {
        ByteArrayOutputStream out = null;
        try {
            setPixels(data, width, height);
            // Initial capacity is the pixel bytes plus 64, which covers the 62-byte prefix.
            out = new ByteArrayOutputStream(rowBytes * height + 64);
            writeFileHeader(out);
            writeInfoHeader(out);
            writePixelRows(out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // out stays null when creating the buffer threw, for example on a negative size, and then
        // null is returned.
        if (out != null) {
            return out.toByteArray();
        }
        return null;
    }

}
