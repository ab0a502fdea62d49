/*
 * Binds each device capability through ServiceManagersHelper against a host from HostSetup.all()
 * and drives it as a client would. The capabilities are payments, scanner, card reader, M1 card,
 * magstripe, cash drawer, serial port, face ID members, authorization, device info and the crash
 * handler. setUp makes a fresh host and helper for each test, so no state carries over between
 * tests. bind and await wrap HostSetup so that one asynchronous callback becomes a returned value,
 * and a test compares that value with the expected result or NewlandError code. The state is kept
 * by the host objects, which the tests set up (host.scanner.show, insertM1Card, swipe) before
 * calling.
 */
package printer2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import app.device.ScannerScanCallback;

import capabilityhost.HostSetup;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentStatus;
import com.newland.pospp.openapi.model.PaymentType;
import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;
import com.newland.pospp.openapi.model.merchant.MemberTagInfo;
import com.newland.pospp.openapi.model.serialport.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class DeviceCapabilitiesTest {
    private HostSetup host;
    private ServiceManagersHelper helper;

    @Before
    public void setUp() {
        host = HostSetup.all();
        helper = new ServiceManagersHelper(host.context);
    }

    /**
     * The cast to T is unchecked, so the variable a test assigns to decides the service type.
     */
    private <T extends TypedService> T bind(ServiceType type) throws Exception {
        return HostSetup.bind(helper, type);
    }

    /**
     * The return is Object because a callback can give back a value or an error code, and callers
     * cast it.
     */
    private static <C> Object await(Class<C> type, HostSetup.Call<C> call) throws Exception {
        return HostSetup.call(type, call);
    }

    private static Payment pay(HostSetup.Call<PaymentCallback> call) throws Exception {
        return (Payment) await(PaymentCallback.class, call);
    }

    @Test
    public void paymentsAreKeptQueriedRefundedVoidedCompletedAndSettled() throws Exception {
        final PaymentService payments = bind(ServiceType.TRANSACTION);
        final Calendar today = Calendar.getInstance();
        // A sale must report COLLECTED, and its voucher number is the key for the voucher-based
        // calls below.
        Payment sale = pay(cb -> payments.startPayment(new Payment().setReferenceId("R1").setAmount(1250)
                .setPaymentType(PaymentType.CUPS), cb));
        final String voucher = sale.getTransaction().voucherNo;
        assertEquals(PaymentStatus.COLLECTED, sale.getStatus());
        // The same sale is looked up by voucher, by reference alone and by reference with a target
        // type.
        assertEquals(1250, pay(cb -> payments.queryPayment(PaymentType.CUPS, voucher, cb)).getAmount());
        assertEquals("R1", pay(cb -> payments.queryPayment("R1", cb)).getReferenceId());
        assertEquals("R1", pay(cb -> payments.queryPaymentByReferenceIdForTarget(PaymentType.CUPS, "R1", cb)).getReferenceId());
        assertEquals(voucher, pay(cb -> payments.displayPayment(PaymentType.CUPS, voucher, cb)).getTransaction().voucherNo);
        assertEquals("R1", pay(cb -> payments.displayPayment("R1", cb)).getReferenceId());
        assertEquals("R1", pay(cb -> payments.displayPaymentByReferenceIdForTarget(PaymentType.CUPS, "R1", cb)).getReferenceId());
        assertEquals("R1", pay(cb -> payments.reprint(voucher, cb)).getReferenceId());
        // Refunding the full 1250 moves R1 to REFUNDED.
        assertEquals(PaymentStatus.REFUNDED, pay(cb -> payments.refundPayment(PaymentType.CUPS, "R1", today, 1250, cb)).getStatus());

        // No payment type is set here, and the sale still gives a voucher that voidPayment
        // accepts.
        final String voucher2 = pay(cb -> payments.startPayment(new Payment().setReferenceId("R2").setAmount(300), cb))
                .getTransaction().voucherNo;
        assertEquals(PaymentStatus.VOIDED, pay(cb -> payments.voidPayment(voucher2, cb)).getStatus());
        // With authzOnly set, the test keeps the approval code, and authComplete and
        // voidAuthPayment take it in place of a voucher.
        final String auth = pay(cb -> payments.startPayment(new Payment().setReferenceId("R3").setAmount(1000)
                .setAuthzOnly(true), cb)).getTransaction().getApprovalCode();
        // Completing for 900 of the 1000 authorized is enough for CAPTURED.
        Payment captured = pay(cb -> payments.authComplete(auth, today, 900, cb));
        assertEquals(PaymentStatus.CAPTURED, captured.getStatus());
        final String auth2 = pay(cb -> payments.startPayment(new Payment().setReferenceId("R4").setAmount(500)
                .setAuthzOnly(true), cb)).getTransaction().getApprovalCode();
        assertEquals(PaymentStatus.VOIDED, pay(cb -> payments.voidAuthPayment(auth2, today, 500, cb)).getStatus());

        // Of the four payments, R1 was refunded and R2 and R4 were voided, so only R3's captured
        // 900 is left in the settled amount.
        Payment settled = pay(payments::settlePayment);
        assertEquals(PaymentStatus.SETTLED, settled.getStatus());
        assertEquals(900, settled.getAmount());
        assertEquals(PaymentStatus.BALANCED, pay(payments::balance).getStatus());
        assertEquals(PaymentStatus.LOGINED, pay(payments::login).getStatus());
    }

    @Test
    public void unknownPaymentGivesTheErrorCallback() throws Exception {
        final PaymentService payments = bind(ServiceType.TRANSACTION);
        // A reference never used in this host gives the error callback's code.
        assertEquals(NewlandError.PAYMENT_TRANS_NOT_FOUND, await(PaymentCallback.class, cb -> payments.queryPayment("R9", cb)));
        assertEquals(NewlandError.PAYMENT_TRANS_NOT_FOUND,
                await(PaymentCallback.class, cb -> payments.queryPaymentByReferenceIdForTarget(PaymentType.CUPS, "R9", cb)));
    }

    @Test
    public void scansListsScannersAndStops() throws Exception {
        final ScannerApi scanner = bind(ServiceType.SCANNER);
        // show sets the code the host's camera will read on the next scan.
        host.scanner.show("6901234567892");
        assertEquals("6901234567892", await(ScanCallback.class, scanner::scan));
        List<?> scanners = (List<?>) await(ScannerIdentifyCallback.class, scanner::getSupportScanners);
        assertEquals("back", ((ScannerIdentify) scanners.get(0)).getId());
        host.scanner.show("CODE-2");
        final AtomicReference<Object> code = new AtomicReference<>();
        // The lower-level scanner is called with null as its first argument and an AIDL-style
        // Stub, and the result is kept in an AtomicReference.
        scanner.getScanner().scan(null, new ScannerScanCallback.Stub() {
            @Override
            public void onSuccess(String result) {
                code.set(result);
            }

            @Override
            public void onError(NewlandError error) {
                code.set(error.code);
            }
        });
        assertEquals("CODE-2", HostSetup.await(code));
        // CODE-3 is waiting when stop is called, so the next scan must report the cancellation
        // instead of that code.
        host.scanner.show("CODE-3");
        scanner.stop();
        // Polls up to 3000 × 10 ms = 30 s for the host to record the stop before scanning again.
        for (int i = 0; i < 3000 && !host.scanner.stopped; i++) {
            Thread.sleep(10);
        }
        assertEquals(NewlandError.SCANNER_CANCELED, await(ScanCallback.class, scanner::scan));
    }

    @Test
    public void cardReaderFindsTheInsertedCardOrReportsNone() throws Exception {
        final CardReaderService reader = bind(ServiceType.CARD_READER);
        final ReaderType[] types = {ReaderType.SWIPER, ReaderType.RF_READER};
        // No card is present, so the 1000 ms search ends with the timeout code.
        assertEquals(NewlandError.CARD_READER_TIMEOUT,
                await(CardReaderCallback.class, cb -> reader.openCardReader(types, SearchRule.NORMAL, 1000, cb)));
        host.cardReader.insertM1Card();
        // Once an M1 card is inserted, the search returns the RF_READER constant itself among the
        // two types asked for.
        assertSame(ReaderType.RF_READER,
                await(CardReaderCallback.class, cb -> reader.openCardReader(types, SearchRule.NORMAL, 1000, cb)));
        assertEquals("contactless reader", reader.getCardReader(ReaderType.RF_READER).getDescription());
        assertEquals(2, reader.getSupportTypes().length);
    }

    @Test
    public void m1CardBlocksAreWrittenReadIncrementedAndDecremented() throws Exception {
        final AtomicReference<CardReaderService2> bound = new AtomicReference<>();
        // The M1 reader is bound through its own manager call and not through bind, and its
        // callback only stores the service.
        helper.getM1CardReaderManager(new ServiceCallback.LinkCallback() {
            @Override
            public void onSuccess(CardReaderService2 service, com.newland.pospp.openapi.model.CapabilityProvider provider) {
                bound.set(service);
            }

            @Override
            public void onError(NewlandError error) {
            }
        });
        final CardReaderService2 m1 = HostSetup.await(bound);
        host.cardReader.insertM1Card();
        final byte[] key = host.cardReader.key;
        // A 16-byte block whose first byte is 100 and whose other bytes are 0.
        final byte[] value = {100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        assertEquals("ok", await(VoidCallback.class, cb -> m1.writeDataBlock(value, 5, key, cb)));
        assertEquals("ok", await(VoidCallback.class, cb -> m1.incrementOperation(new byte[] {20, 0, 0, 0}, 5, key, cb)));
        assertEquals("ok", await(VoidCallback.class, cb -> m1.decrementOperation(new byte[] {5, 0, 0, 0}, 5, key, cb)));
        byte[] read = (byte[]) await(ByteArrayCallback.class, cb -> m1.readDataBlock(5, key, cb));
        // 100 written, plus 20, minus 5 gives 115 in the first byte of block 5.
        assertEquals(115, read[0]);
        assertEquals(4101, await(ByteArrayCallback.class, cb -> m1.readDataBlock(5, new byte[6], cb)));
    }

    @Test
    public void magstripeTracksAreRead() throws Exception {
        final AtomicReference<TrackReaderService> bound = new AtomicReference<>();
        helper.getMagCardReaderManager(new ServiceCallback.DeviceCallback() {
            @Override
            public void onSuccess(TrackReaderService service, com.newland.pospp.openapi.model.CapabilityProvider provider) {
                bound.set(service);
            }

            @Override
            public void onError(NewlandError error) {
            }
        });
        final TrackReaderService tracks = HostSetup.await(bound);
        host.cardReader.swipe(Arrays.asList("B6212".getBytes(), "6212=2512".getBytes()));
        // The three tracks come back as a list; index 1 is the second swiped track, and the third,
        // never supplied, is null.
        List<?> read = (List<?>) await(ByteArrayTripleCallback.class, cb -> tracks.readTrackData(1000, cb));
        assertArrayEquals("6212=2512".getBytes(), (byte[]) read.get(1));
        assertEquals(null, read.get(2));
    }

    @Test
    public void drawerOpens() throws Exception {
        final DrawerService drawer = bind(ServiceType.CASH_DRAWER);
        // The no-argument open reports "ok", and the host counts one opening.
        assertEquals("ok", await(SuccessCallback.class, drawer::openDrawer));
        assertEquals(1, host.drawer.opened);
        assertEquals(5400, await(SuccessCallback.class, cb -> drawer.openDrawer(3, 500, cb)));
    }

    @Test
    public void serialPortLoopsBackAndRefusesWhenClosed() throws Exception {
        SerialPortService port = bind(ServiceType.SERIAL_PORT);
        // The port must be opened before setConfig, write and read, and the 9600 baud rate must
        // reach the host's config.
        assertTrue(port.open());
        assertTrue(port.setConfig(new Config(9600)));
        assertEquals(9600, host.serialPort.config.baudRate);
        assertEquals(3, port.write(new byte[] {1, 2, 3}));
        byte[] buffer = new byte[8];
        // The host loops the written bytes back, so a read into an 8-byte buffer returns the 3
        // bytes written.
        assertEquals(3, port.read(buffer, 100));
        assertArrayEquals(new byte[] {1, 2, 3}, Arrays.copyOf(buffer, 3));
        assertTrue(port.close());
        // After close, both write and read return -1 instead of throwing.
        assertEquals(-1, port.write(new byte[] {4}));
        assertEquals(-1, port.read(buffer));
    }

    @Test
    public void faceIdRegistersMembersAndKeepsTheirTags() throws Exception {
        final MemberService members = bind(ServiceType.MEMBER_FACE_ID);
        assertEquals(NewlandError.MERCHANT_FACE_NOT_FOUND,
                await(StringCallback2.class, cb -> members.preRegisteredMemberByCamera(null, cb)));
        final Bitmap face = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        face.eraseColor(0xff336699);
        host.faceId.inFrontOfCamera = face;
        String id = (String) await(StringCallback2.class, cb -> members.preRegisteredMemberByCamera(null, cb));
        // Registering the same bitmap again returns the id already given to it.
        assertEquals(id, await(StringCallback2.class, cb -> members.preRegisteredMemberByBitmap(face, cb)));
        assertTrue(members.setMemberTagInfos(id, "likes", Arrays.asList("tea", "cake", "fruit")));
        // Three tags split two per page give 2 pages, and page 2 holds only "fruit".
        List<?> infos = (List<?>) await(MemberInfoCallback.class, cb -> members.queryMemberInfo(id, "likes", 2, 2, cb));
        MemberTagInfo info = (MemberTagInfo) infos.get(0);
        assertEquals(Arrays.asList("fruit"), info.getInfos());
        assertEquals(2, info.getTotalPage());
    }

    @Test
    public void authorizationCodeAndDeviceInfoAndCrashReport() throws Exception {
        final AuthorizationService authorization = bind(ServiceType.AUTHORIZED);
        // No authorization code is set on the host yet, so the token error comes back.
        assertEquals(NewlandError.AUTHORIZATION_TOKEN_ERROR, await(StringCallback.class, authorization::getAuthorizationCode));
        host.authorization.code = "AUTH-77";
        assertEquals("AUTH-77", await(StringCallback.class, authorization::getAuthorizationCode));
        final BasicService basic = bind(ServiceType.BASIC);
        Object info = await(DrawerOpenCallback.class, basic::getDeviceInfo);
        assertEquals("N5-0001", ((com.newland.pospp.openapi.model.DeviceInfo) info).sn);
        // The JVM's default handler is saved and put back in finally, so the reporter does not
        // leak into other tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            ServiceManagersHelper.initCrashReport(RuntimeEnvironment.getApplication());
            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(installed instanceof CrashReporter);
            // A second init must keep the same handler instance installed.
            ServiceManagersHelper.initCrashReport(RuntimeEnvironment.getApplication());
            assertSame(installed, Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
