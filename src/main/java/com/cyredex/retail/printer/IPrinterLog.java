/*
 * Receives log lines, each with a name and a message.
 */
package com.cyredex.retail.printer;

public interface IPrinterLog {
    void log(String name, String message);
}
