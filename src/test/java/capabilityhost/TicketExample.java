/*
 * Runs one scenario end to end, from priming the host to printing the ticket. HostSetup.all()
 * builds a host whose scanner, card reader, authorization code and face camera are given fixed
 * inputs, and one ServiceManagersHelper on the host's context binds each capability by
 * ServiceType. Each asynchronous call goes through HostSetup.call, which gets the callback
 * interface the service expects and yields the result reported through it as an Object, so the
 * test reads top to bottom. Every other result is gathered before the printer is bound because the
 * printed script embeds them all. Finally the file the host's printer wrote is echoed.
 */
package capabilityhost;

import android.app.Application;
import android.graphics.Bitmap;

import com.newland.pospp.openapi.model.DeviceInfo;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentType;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;
import com.newland.pospp.openapi.model.printer.Barcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import printer2.AuthorizationService;
import printer2.BasicService;
import printer2.CardReaderCallback;
import printer2.CardReaderService;
import printer2.DrawerOpenCallback;
import printer2.DrawerService;
import printer2.MemberService;
import printer2.PaymentCallback;
import printer2.PaymentService;
import printer2.PrinterService;
import printer2.ResultCallback;
import printer2.ScanCallback;
import printer2.ScannerApi;
import printer2.SerialPortService;
import printer2.ServiceManagersHelper;
import printer2.ServiceType;
import printer2.StringCallback;
import printer2.StringCallback2;
import printer2.SuccessCallback;

/**
 * Example: binds the printer capability of the stand-in host and prints a ticket, with one call
 * to each other capability on the way. Run: mvn -o test -Dtest=TicketExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketExample {

    @Test
    public void printTicket() throws Exception {
        HostSetup host = HostSetup.all();
        // Primes the code that scan later returns; the same code becomes the item line and the
        // printed barcode.
        host.scanner.show("6901234567892");
        // A card is inserted before openCardReader is called, so the read has something to report.
        host.cardReader.insertM1Card();
        host.authorization.code = "AUTH-77";
        // A 4 by 4 ARGB frame is placed in front of the camera for the member lookup below; its
        // pixels are never inspected here.
        host.faceId.inFrontOfCamera = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ServiceManagersHelper helper = new ServiceManagersHelper(host.context);

        ScannerApi scanner = HostSetup.bind(helper, ServiceType.SCANNER);
        // The method reference fits call's callback-taking function, so call supplies its own
        // ScanCallback and returns what it reports, cast here to String.
        String code = (String) HostSetup.call(ScanCallback.class, scanner::scan);
        CardReaderService reader = HostSetup.bind(helper, ServiceType.CARD_READER);
        // Searches the RF reader only, passing 1000 as the timeout argument; the result stays an
        // Object and is printed with its string form.
        Object card = HostSetup.call(CardReaderCallback.class, cb -> reader.openCardReader(
                new ReaderType[] {ReaderType.RF_READER}, SearchRule.NORMAL, 1000, cb));
        PaymentService payments = HostSetup.bind(helper, ServiceType.TRANSACTION);
        // 1250 lines up with the 12.50 written to the display and the ticket; the Payment handed
        // back supplies the voucher number printed below.
        Payment paid = (Payment) HostSetup.call(PaymentCallback.class, cb -> payments.startPayment(
                new Payment().setReferenceId("T-1").setAmount(1250).setPaymentType(PaymentType.CUPS), cb));
        DrawerService drawer = HostSetup.bind(helper, ServiceType.CASH_DRAWER);
        Object drawerOpened = HostSetup.call(SuccessCallback.class, drawer::openDrawer);
        SerialPortService display = HostSetup.bind(helper, ServiceType.SERIAL_PORT);
        // The port is opened before the first write, and the total goes out as US-ASCII bytes.
        display.open();
        display.write("12.50".getBytes(StandardCharsets.US_ASCII));
        MemberService members = HostSetup.bind(helper, ServiceType.MEMBER_FACE_ID);
        // Passes null as the first argument and depends on the camera frame primed above.
        Object member = HostSetup.call(StringCallback2.class, cb -> members.preRegisteredMemberByCamera(null, cb));
        AuthorizationService authorization = HostSetup.bind(helper, ServiceType.AUTHORIZED);
        // Reports the AUTH-77 code set on the host above.
        Object authCode = HostSetup.call(StringCallback.class, authorization::getAuthorizationCode);
        BasicService basic = HostSetup.bind(helper, ServiceType.BASIC);
        // getDeviceInfo reports through a DrawerOpenCallback, so that class is what call receives;
        // the DeviceInfo supplies terminal.sn for the header.
        DeviceInfo terminal = (DeviceInfo) HostSetup.call(DrawerOpenCallback.class, basic::getDeviceInfo);

        PrinterService printer = HostSetup.bind(helper, ServiceType.PRINTER);
        // Each text line embeds a result gathered above, and the script ends with one feed line
        // and one paper cut.
        PrinterScript ticket = new PrinterScript().addText("MALL ASSISTANT").addText("Terminal " + terminal.sn)
                .addText("Item " + code + "  12.50").addBarcode(new Barcode().setBarcode(code))
                .addText("Card reader: " + card).addText("Paid voucher " + paid.getTransaction().voucherNo)
                .addText("Drawer: " + drawerOpened + ", member: " + member + ", authorization: " + authCode)
                .addFeedLine(1).addCutPaper(1);
        // print reports through a ResultCallback, whose result is echoed before the paper
        // contents.
        System.out.println("print: " + HostSetup.call(ResultCallback.class, cb -> printer.print(ticket, cb)));
        // Decodes the host printer's paper file as UTF-8 so the rendered ticket shows in the test
        // output.
        System.out.print(new String(Files.readAllBytes(host.printer.paper.toPath()), StandardCharsets.UTF_8));
    }
}
