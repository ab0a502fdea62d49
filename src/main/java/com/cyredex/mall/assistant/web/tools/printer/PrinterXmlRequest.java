/*
 * Wraps receipt XML as an AsyncRequest whose run() parses it with a fresh PrinterXmlParser into a
 * PrinterXmlBean. The result is null for empty or malformed XML. callId is only stored for the
 * caller and is not read here.
 */
package com.cyredex.mall.assistant.web.tools.printer;

import com.cyredex.retail.bridge.async.AsyncRequest;

public class PrinterXmlRequest extends AsyncRequest<PrinterXmlBean> {
    public String xmlTxt;
    public String callId;

    public PrinterXmlRequest(String txt) {
        this.xmlTxt = txt;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    @Override
    public Class<PrinterXmlBean> getClazz() {
        return PrinterXmlBean.class;
    }

    @Override
    public PrinterXmlBean run() {
        PrinterXmlParser printerXmlParser = new PrinterXmlParser();
        return printerXmlParser.parser(xmlTxt, PrinterXmlBean.class);
    }
}
