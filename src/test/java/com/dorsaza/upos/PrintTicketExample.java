/*
 * Shows the client calls needed to print: bind the host, log in through SystemManager, queue three
 * text lines, then start the print. Login and print both answer through callbacks, so each is
 * awaited on its own -100 sentinel before moving on. The test checks for result 0, writes the
 * host's printedLines to standard output and logs out at the end.
 */
package com.dorsaza.upos;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorsaza.upos.uapi.DeviceServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import printer.PrinterManager;
import system.manager.SystemManager;

/**
 * Library example: log in to the device service (here the stand-in host) and print a ticket.
 * Run: mvn -o test -Dtest=PrintTicketExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrintTicketExample {
    /**
     * -100 marks the login callback as not yet run.
     */
    int status = -100;
    /**
     * -100 marks the print callback as not yet run.
     */
    int printed = -100;

    @Test
    public void loginAndPrintTicket() throws Exception {
        DeviceServiceHost host = UposHost.bind();

        // The status is waited for but not asserted, so a refused login shows up as a non-zero
        // print result.
        SystemManager.getInstance().deviceServiceLogin(RuntimeEnvironment.getApplication(), null, "12345678", s -> status = s);
        UposHost.await(() -> status != -100);

        PrinterManager printer = new PrinterManager();
        // The printer is initialised before any text is queued.
        printer.initPrinter();
        printer.setPrnText("MALL ASSISTANT", null);
        printer.setPrnText("1 x coffee      3.50", null);
        printer.setPrnText("TOTAL           3.50", null);
        printer.startPrint(result -> printed = result);
        // Printing finishes only after this wait; printedLines is read after it.
        UposHost.await(() -> printed != -100);

        assertEquals(0, printed);
        for (String line : host.printedLines) {
            System.out.println(line);
        }
        SystemManager.getInstance().deviceServiceLogout();
    }
}
