/*
 * Holds the ordered list of raw printer command byte arrays that PrinterXmlParser builds from
 * receipt XML.
 */
package com.cyredex.mall.assistant.web.tools.printer;

import java.io.Serializable;
import java.util.List;

public class PrinterXmlBean implements Serializable {
    public static final String TAG = "PrinterXmlBean";
    private List<byte[]> cmd;

    public List<byte[]> getCmd() {
        return this.cmd;
    }

    public void setCmd(List<byte[]> cmd) {
        this.cmd = cmd;
    }
}
