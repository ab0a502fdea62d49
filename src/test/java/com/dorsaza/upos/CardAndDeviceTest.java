/*
 * Exercises the client managers for card reading, IC, PSAM and industry-card APDU exchange, M1 and
 * M0 blocks, modem, scanner, serial port, Wi-Fi probe and external-screen signature. Each runs
 * against a DeviceServiceHost registered through UposHost. Most tests log in, seed the host's
 * public fields (mag card, slots map, scan code, stations, signature), then call a manager and
 * check its return code and the data that comes back. Asynchronous callbacks store into the shared
 * fields code and card, where -100 means the callback has not run yet, and UposHost.await pumps
 * the main looper until that changes. The last test binds without logging in and expects every
 * manager to throw SdkException.
 */
package com.dorsaza.upos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Bundle;

import app.action.ServiceAction;
import app.equipment.ExternalEquipmentManager;
import app.pay.card.CardManager;
import app.pay.card.CardReadResult;
import app.serialport.SerialPortManager;
import apdu.DalnoZaManager;
import com.dorsaza.upos.sdk.card.m1.KeyTypeEnum;
import com.dorsaza.upos.sdk.card.m1.OperateTypeEnum;
import com.dorsaza.upos.sdk.card.psam.PsamSlot;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardTypeEnum;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.serialport.SerialPortEnum;
import com.dorsaza.upos.uapi.DeviceServiceHost;
import com.dorsaza.upos.uapi.card.cpu.APDUCmd;
import com.dorsaza.upos.uapi.device.reader.mag.MagCardInfoEntity;

import galvifen.WifiProbeManager;
import iccard.IcCardInitAction;
import iccard.IcExchangeAction;
import iccard.IcQuitAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import m1card.M1AuthParams;
import m1card.M1BlockData;
import m1card.M1CardManager;
import mifare.BlockData;
import mifare.MifareCardManager;
import modem.DialParam2;
import modem.ModemManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import psam.PsamCardManager;
import scanner.ScannerManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardAndDeviceTest {
    /**
     * Answer-to-reset bytes given to seeded cards and expected back unchanged from card init.
     */
    static final byte[] ATR = {0x3b, 0x65, 0x00, 0x00, 0x20};
    /**
     * -100 is the value no callback uses; JUnit 4 makes a new instance for each test, so it starts
     * there every time.
     */
    int code = -100;
    CardReadResult card;

    /**
     * Wraps slot and type in one-element sets, or passes null when type is null, resets code, then
     * waits for the callback. The card returned is whatever the callback delivered, which tests
     * check for type.
     */
    CardReadResult read(CardSlotTypeEnum slot, CardTypeEnum type, int timeout) throws Exception {
        code = -100;
        new CardManager().readCard(new HashSet<>(Collections.singleton(slot)),
                type == null ? null : new HashSet<>(Collections.singleton(type)), timeout, (r, c) -> {
                    code = r;
                    card = c;
                }, null);
        // await stops at its round limit without failing, so a missing callback shows up later as
        // code still at -100.
        UposHost.await(() -> code != -100);
        return card;
    }

    /**
     * Builds a command with fixed class and instruction bytes; Lc is set to the payload length so
     * it matches the data sent.
     */
    static APDUCmd apdu(byte... data) {
        APDUCmd cmd = new APDUCmd();
        cmd.setCla((byte) 0x00);
        cmd.setIns((byte) 0xa4);
        cmd.setDataIn(data);
        cmd.setLc(data.length);
        return cmd;
    }

    @Test
    public void swipedTracksComeBack() throws Exception {
        DeviceServiceHost host = UposHost.login();
        host.magCard = new MagCardInfoEntity();
        MagCardInfoEntity.setTk1(host.magCard, "B6222020000000001^TEST^2512");
        MagCardInfoEntity.setTk2(host.magCard, "6222020000000001=2512");
        // A null type means only the swipe slot is named; the host answers with the seeded tracks.
        CardReadResult r = read(CardSlotTypeEnum.SWIPE, null, 1000);
        assertEquals(0, code);
        assertEquals(CardTypeEnum.MAG_CARD, r.getActuralEnterType());
        assertEquals("6222020000000001=2512", r.getTk2());
    }

    @Test
    public void noCardTimesOut() throws Exception {
        UposHost.login();
        // Nothing is seeded in slot 1, so a 50 ms wait ends in the host's TIMEOUT code and the
        // card-exists check then answers false.
        read(CardSlotTypeEnum.ICC1, CardTypeEnum.CPUCARD, 50);
        assertEquals(DeviceServiceHost.TIMEOUT, code);
        assertFalse(new CardManager().checkIcCardExist());
    }

    @Test
    public void icCardReadPoweredAndExchanged() throws Exception {
        DeviceServiceHost host = UposHost.login();
        // Key 1 in the host's slots map is where ICC1 looks for a card in these tests.
        host.slots.put(1, new DeviceServiceHost.Card("CPUCARD", ATR));
        assertEquals(CardTypeEnum.CPUCARD, read(CardSlotTypeEnum.ICC1, CardTypeEnum.CPUCARD, 1000).getActuralEnterType());
        assertTrue(new CardManager().checkIcCardExist());

        // The buffer is the same length as ATR, and init fills it from the seeded card.
        byte[] atr = new byte[5];
        IcCardInitAction init = new IcCardInitAction(atr, CardSlotTypeEnum.ICC1);
        // execute(null) has finished by the time getRet is read on the next line.
        init.execute(null);
        assertEquals(true, init.getRet());
        assertArrayEquals(ATR, atr);
        APDUCmd cmd = apdu((byte) 0x3f, (byte) 0x00);
        IcExchangeAction exchange = new IcExchangeAction(cmd);
        exchange.execute(null);
        assertEquals(true, exchange.getRet());
        // The host echoes the data sent as the data received, with status byte 0x90.
        assertArrayEquals(new byte[] {0x3f, 0x00}, cmd.getDataOut());
        assertEquals((byte) 0x90, cmd.getSwa());
        new IcQuitAction().execute(null);
        // Quitting the IC card leaves ServiceAction with no extra service.
        assertNull(ServiceAction.getInstance().getExtraService());
    }

    @Test
    public void psamInitExchangeQuit() throws Exception {
        DeviceServiceHost host = UposHost.login();
        // The PSAM slot's own slot type is the key, so PSAM1 has a card and PSAM2 does not.
        host.slots.put(PsamSlot.PSAM1.getSlotType(), new DeviceServiceHost.Card("CPUCARD", ATR));
        PsamCardManager psam = new PsamCardManager();
        // No card is seeded for PSAM2, so its init answers false.
        assertFalse(psam.init(PsamSlot.PSAM2, null));
        assertTrue(psam.init(PsamSlot.PSAM1, null));
        APDUCmd cmd = apdu((byte) 0x11, (byte) 0x22, (byte) 0x33);
        assertEquals(0, psam.exchange(cmd));
        // Three bytes in, three bytes echoed back.
        assertEquals(3, cmd.getDataOutLen());
        psam.quit();
        // After quit, exchange must throw SdkException; fail() catches the case where it returns
        // instead.
        try {
            psam.exchange(cmd);
            fail();
        } catch (SdkException expected) {
        }
    }

    @Test
    public void industryCard() throws Exception {
        DeviceServiceHost host = UposHost.login();
        host.slots.put(1, new DeviceServiceHost.Card("DALNOZA", ATR));
        assertEquals(CardTypeEnum.DALNOZA, read(CardSlotTypeEnum.ICC1, CardTypeEnum.DALNOZA, 1000).getActuralEnterType());
        assertEquals(0, code);
        DalnoZaManager industry = new DalnoZaManager();
        // Init takes an 8-byte buffer here and reports success for the seeded card.
        assertTrue(industry.init(new byte[8], CardSlotTypeEnum.ICC1));
        assertEquals("DALNOZA", industry.getCardType());
        APDUCmd cmd = apdu((byte) 0x05);
        assertEquals(0, industry.exchange(cmd));
        assertEquals(0x05, cmd.getDataOut()[0]);
        industry.quit();
    }

    @Test
    public void m1AndM0Blocks() throws Exception {
        DeviceServiceHost host = UposHost.login();
        // Key 7 in the slots map is where the RF slot looks for a card.
        host.slots.put(7, new DeviceServiceHost.Card("M1CARD", ATR));
        read(CardSlotTypeEnum.RF, CardTypeEnum.M1CARD, 1000);
        M1CardManager m1 = new M1CardManager();
        M1AuthParams auth = new M1AuthParams();
        auth.setKeyType(KeyTypeEnum.KEY_A);
        auth.setBlkNo(4);
        auth.setSerialNo("01020304");
        auth.setPwd(new byte[6]);
        // An all-zero key does not match the card, and the host answers with TIMEOUT.
        assertEquals(DeviceServiceHost.TIMEOUT, m1.authority(auth));
        // The seeded card's own key is accepted.
        auth.setPwd(host.slots.get(7).key);
        assertEquals(0, m1.authority(auth));
        M1BlockData block = new M1BlockData();
        block.setBlkNo(4);
        block.setBlkData(new byte[] {100, 0, 0, 0});
        assertEquals(0, m1.writeBlock(block));
        // PLUS adds the given value to block 4 and stores the sum in block 5: 100 + 5 gives 105 in
        // the first byte.
        assertEquals(0, m1.operateBlock(OperateTypeEnum.PLUS, 4, 5, new byte[] {5, 0, 0, 0}));
        M1BlockData out = new M1BlockData();
        out.setBlkNo(5);
        assertEquals(0, m1.readBlock(out));
        assertEquals(105, out.getBlkData()[0]);

        // Replacing the card in slot 7 switches the RF slot to an M0 card for the page tests.
        host.slots.put(7, new DeviceServiceHost.Card("M0CARD", ATR));
        read(CardSlotTypeEnum.RF, CardTypeEnum.M0CARD, 1000);
        MifareCardManager m0 = new MifareCardManager();
        BlockData page = new BlockData();
        page.setBlkNo(2);
        page.setBlkData(new byte[] {1, 2, 3, 4});
        assertEquals(0, m0.writeBlock(page));
        BlockData back = new BlockData();
        back.setBlkNo(2);
        assertEquals(0, m0.readBlock(back));
        assertEquals(4, back.getBlkData()[3]);
    }

    /**
     * Connects to the host and checks that dial parameters arrive and that sent bytes come back on
     * receive.
     */
    @Test
    public void modemDialsAndLoopsBack() throws Exception {
        DeviceServiceHost host = UposHost.login();
        ModemManager modem = new ModemManager();
        modem.initModem(new Bundle());
        DialParam2 dial = new DialParam2();
        dial.setPhoneNumber1("95566");
        modem.connect(dial, r -> code = r);
        UposHost.await(() -> code != -100);
        assertEquals(0, code);
        // The host keeps the dial parameters it was given.
        assertEquals("95566", host.dialParam.getPhoneNumber1());
        assertTrue(modem.isConnected());
        assertEquals(3, modem.send(new byte[] {1, 2, 3}));
        byte[] buf = new byte[8];
        // Three bytes sent come back into the 8-byte buffer, and recv reports the count, not the
        // buffer size.
        assertEquals(3, modem.recv(buf));
        assertEquals(3, buf[2]);
        modem.send(new byte[] {9});
        // The byte sent just before is dropped, so the next recv finds nothing and returns 0.
        modem.clrBuffer();
        assertEquals(0, modem.recv(buf));
        modem.disconnect();
        // disconnect leaves isConnected false.
        assertFalse(modem.isConnected());
    }

    @Test
    public void scannerReturnsCodeOrTimesOut() throws Exception {
        DeviceServiceHost host = UposHost.login();
        ScannerManager scanner = new ScannerManager();
        scanner.initScanner(null);
        // One-element array so the lambda can store the scanned bytes.
        byte[][] got = new byte[1][];
        // No scan code is seeded yet, so a 50 ms scan ends with TIMEOUT.
        scanner.startScan(50, (t, d) -> {
            code = t;
            got[0] = d;
        });
        UposHost.await(() -> code != -100);
        assertEquals(DeviceServiceHost.TIMEOUT, code);

        // The sentinel is reset, since the first scan already set code.
        code = -100;
        host.scanCode = "6901234567892".getBytes();
        scanner.startScan(1000, (t, d) -> {
            code = t;
            got[0] = d;
        });
        UposHost.await(() -> code != -100);
        assertEquals("6901234567892", new String(got[0]));
        scanner.stopScan();
    }

    @Test
    public void serialPortLoopsBack() throws Exception {
        UposHost.login();
        SerialPortManager port = new SerialPortManager();
        port.init(SerialPortEnum.COM2);
        // The settings string gives baud rate, data bits, parity and stop bits.
        assertEquals(0, port.connect("115200,8,n,1"));
        // A zero-length send is accepted and reports 0 bytes.
        assertEquals(0, port.send(new byte[0], 0));
        assertEquals(4, port.send("PING".getBytes(), 4));
        byte[] buf = new byte[16];
        // The four bytes sent come back within the 200 ms timeout.
        assertEquals(4, port.recv(buf, 16, 200));
        assertEquals("PING", new String(buf, 0, 4));
        // Nothing more is pending, so a 20 ms receive returns 0.
        assertEquals(0, port.recv(buf, 16, 20));
        assertEquals(0, port.disconnect());
    }

    @Test
    public void wifiProbeReportsStationsUntilUnregistered() throws Exception {
        DeviceServiceHost host = UposHost.login();
        // Each station row is MAC, info and time, passed to the callback as three strings.
        host.stations.add(new String[] {"a4:5e:60:01:02:03", "rssi=-51", "1700000000"});
        WifiProbeManager probe = new WifiProbeManager();
        List<String> seen = new ArrayList<>();
        // The open callback has already run when the next line reads code.
        probe.openWifiStaProbe((c, m) -> code = c);
        assertEquals(0, code);
        galvifen.StaProbeCallback cb = (mac, info, time) -> seen.add(mac + " " + info + " " + time);
        probe.registerStaCallback(cb);
        probe.startGetStaProbeInfo();
        // Station callbacks are delivered before startGetStaProbeInfo returns, since seen is
        // checked right after.
        assertEquals(Arrays.asList("a4:5e:60:01:02:03 rssi=-51 1700000000"), seen);
        probe.unregisterStaCallback(cb);
        // After unregistering, a second start adds nothing, so seen keeps one entry.
        probe.startGetStaProbeInfo();
        assertEquals(1, seen.size());
    }

    @Test
    public void externalScreenSignature() throws Exception {
        DeviceServiceHost host = UposHost.login();
        // The host returns these bytes to the callback as the signature.
        host.signature = new byte[] {(byte) 0x89, 'P', 'N', 'G'};
        byte[][] got = new byte[1][];
        Bundle params = new Bundle();
        params.putString("amount", "9.90");
        // The call itself returns 0 at once; the signature arrives later through the callback.
        assertEquals(0, new ExternalEquipmentManager().showExScreenSignature(params, (r, bmp) -> {
            code = r;
            got[0] = bmp;
        }));
        UposHost.await(() -> code != -100);
        assertEquals(0, code);
        assertArrayEquals(host.signature, got[0]);
        // The parameters Bundle is passed through to the host.
        assertEquals("9.90", host.signatureParams.getString("amount"));
    }

    @Test
    public void everyPartRefusesWithoutLogin() throws Exception {
        // Bound but not logged in, so every manager below should refuse.
        UposHost.bind();
        List<Object> refused = new ArrayList<>();
        // Each call catches its own exception, so one refusal does not stop the rest from running.
        Runnable[] calls = {
            () -> { try { new CardManager().checkIcCardExist(); } catch (Exception e) { refused.add(e); } },
            () -> { try { new PsamCardManager().init(PsamSlot.PSAM1, null); } catch (Exception e) { refused.add(e); } },
            () -> { try { new DalnoZaManager().getCardType(); } catch (Exception e) { refused.add(e); } },
            () -> { try { new M1CardManager().readBlock(new M1BlockData()); } catch (Exception e) { refused.add(e); } },
            () -> { try { new MifareCardManager().readBlock(new BlockData()); } catch (Exception e) { refused.add(e); } },
            () -> { try { new ModemManager().initModem(new Bundle()); } catch (Exception e) { refused.add(e); } },
            () -> { try { new ScannerManager().initScanner(null); } catch (Exception e) { refused.add(e); } },
            () -> { try { new SerialPortManager().init(SerialPortEnum.COM1); } catch (Exception e) { refused.add(e); } },
            () -> { try { new ExternalEquipmentManager().showExScreenSignature(null, (r, b) -> { }); } catch (Exception e) { refused.add(e); } },
        };
        for (Runnable call : calls) {
            call.run();
        }
        // Every call threw, one exception each.
        assertEquals(calls.length, refused.size());
        for (Object e : refused) {
            // The message shows the exception when it is not an SdkException.
            assertTrue(e.toString(), e instanceof SdkException);
        }
    }
}
