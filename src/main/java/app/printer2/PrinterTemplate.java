package app.printer2;

import com.dorsaza.upos.sdk.exception.SdkException;

import org.json.JSONObject;

import printer4.BaseCallback;

/**
 * Builds a printable bitmap from a template and JSON data through a callback.
 */
public interface PrinterTemplate extends BaseCallback {

    /**
     * Template names accepted by getBitmap.
     */
    String SALES_SLIP_TPL = "sales_slip";
    String SETTLEMENT_TPL = "settlement";

    /**
     * To print specified template and specified data for building printable bitmap
     *
     * @param template The printable template
     * @param data The json object of out data
     * @param width The specific width of printable bitmap
     * @param height The specific height of printable bitmap
     * @param callback The interface of callback event
     */
    void getBitmap(String template, JSONObject data, int width, int height, BitmapCallback callback) throws SdkException;

}
