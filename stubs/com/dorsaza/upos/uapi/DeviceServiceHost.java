/*
 * Stand-in for the POS device service (package com.dorsaza.upos.uapi, bound with action
 * com.dorsaza.upos.uservice), the device's host program. A run registers it with Robolectric's
 * service binding; it accepts the login and its sub-devices record what they are sent or answer
 * from what the run gives them: printer, multi-app printer, beeper, cash box, log recorder, LED,
 * card slots (magnetic track, IC/PSAM/contactless cards with ATR, APDU echo, M1/M0 blocks), modem
 * and serial port (loop back), scanner, Wi-Fi probe and external screen. Network, EMV and PIN pad
 * are not provided (null). A search or scan that finds nothing within its timeout reports -1.
 */
package com.dorsaza.upos.uapi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import app.deviceservice.DeviceServiceStub;
import app.deviceservice.OnGetFinancialCardNoListener;
import app.deviceservice.UninstallAppListener;
import app.emv.EmvHandler;
import app.led.LedDriverStub;
import app.mifare.M1CardHandlerStub;
import app.mifareultralight.M0CardHandlerStub;
import app.printer.MultiAppPrinterStub;
import app.printer.OnPrintListener;
import app.printer.PrinterStub;
import app.serialport.driver.SerialPortDriverStub;
import beeper.BeeperStub;
import card.handler.DalnoZaHandlerStub;
import card.slot.IccCardReader;
import card.slot.IccCardReaderStub;
import card.slot.OnSearchIccCardListener;
import cashbox2.CashBoxListener;
import cashbox2.CashBoxStub;
import com.dorsaza.upos.uapi.card.cpu.APDUCmd;
import com.dorsaza.upos.uapi.card.industry.DalnoZaCmd;
import com.dorsaza.upos.uapi.device.modem.DialParam;
import com.dorsaza.upos.uapi.device.printer.MulPrintStrEntity;
import com.dorsaza.upos.uapi.device.reader.mag.MagCardInfoEntity;
import cpucard.CpuCardHandlerStub;
import logrecorder.LogRecorderStub;
import magcard.MagCardReaderStub;
import magcard.OnSearchMagCardListener;
import modem.ipc.DialListener;
import modem.ipc.ModemDriverStub;
import network.NetWorkHandler;
import pinpad.PinPad;
import scanner2.LorreVelStub;
import scanner2.ScannedListener;
import uapi.externalequipment.ExternalEquipmentStub;
import uapi.externalequipment.SignatureListener;
import wifiprobe.OnSwitchListener;
import wifiprobe.OnTaskStaListener;
import wifiprobe.WiFiProbeServiceStub;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceServiceHost extends DeviceServiceStub {
    public static final String ACTION = "com.dorsaza.upos.uservice";
    public static final String PACKAGE = "com.dorsaza.upos.uapi";
    public static final int TIMEOUT = -1;

    /** A card the run puts into a slot: its type name, ATR and (for M1/M0) its blocks. */
    public static class Card {
        public final String type;
        public final byte[] atr;
        public final Map<Integer, byte[]> blocks = new HashMap<Integer, byte[]>();
        public byte[] key = {(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff};

        public Card(String type, byte[] atr) {
            this.type = type;
            this.atr = atr;
        }
    }

    // what the run gives
    public final Bundle devInfo = new Bundle();
    public final Bundle devDetail = new Bundle();
    public MagCardInfoEntity magCard;
    public final Map<Integer, Card> slots = new HashMap<Integer, Card>();
    public byte[] scanCode;
    public final List<String[]> stations = new ArrayList<String[]>();
    public byte[] signature;
    public int printerStatus = 0;

    // what the host records
    public String appKey;
    public Bundle loginExtras;
    public boolean loggedIn;
    public final List<String> calls = new CopyOnWriteArrayList<String>();
    public final List<String> printedLines = new CopyOnWriteArrayList<String>();
    public final List<Bitmap> printedBitmaps = new CopyOnWriteArrayList<Bitmap>();
    public final List<Object> pending = new ArrayList<Object>();
    public final Bundle printerConfig = new Bundle();
    public final List<Integer> beeps = new CopyOnWriteArrayList<Integer>();
    public int cashBoxOpened;
    public boolean recording;
    public String logFilePath = "/data/upos/log/record.log";
    public final Map<Integer, Boolean> leds = new HashMap<Integer, Boolean>();
    public boolean modemConnected;
    public DialParam dialParam;
    public final ByteArrayOutputStream modemLine = new ByteArrayOutputStream();
    public final Map<Integer, ByteArrayOutputStream> serialLines = new HashMap<Integer, ByteArrayOutputStream>();
    public boolean probeOpen;
    public final List<OnTaskStaListener> staListeners = new CopyOnWriteArrayList<OnTaskStaListener>();
    public Bundle signatureParams;

    public volatile boolean searching;

    /** Waits up to timeoutMs for the condition, in small steps; true when it held in time. */
    public interface Condition {
        boolean holds();
    }

    public boolean waitFor(Condition condition, int timeoutMs) {
        long end = System.currentTimeMillis() + Math.max(timeoutMs, 0);
        while (!condition.holds()) {
            if (!searching || System.currentTimeMillis() >= end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int login(Bundle bundle, String key) {
        calls.add("login");
        loginExtras = bundle;
        appKey = key;
        loggedIn = true;
        return 0;
    }

    @Override
    public void logout() {
        calls.add("logout");
        loggedIn = false;
    }

    @Override
    public Bundle getDevInfo() {
        return devInfo;
    }

    @Override
    public Bundle getDevDetail() {
        return devDetail;
    }

    @Override
    public Bundle authDevice(String s) {
        calls.add("authDevice " + s);
        return new Bundle();
    }

    @Override
    public void installApp(String a, String b, String c) {
        calls.add("installApp " + a);
    }

    @Override
    public void uninstallApp(String pkg, UninstallAppListener listener) throws RemoteException {
        calls.add("uninstallApp " + pkg);
        listener.onUninstallAppResult(0);
    }

    @Override
    public void resetSystemSecret() {
        calls.add("resetSystemSecret");
    }

    @Override
    public void setChargeDisplayMode(boolean display) {
        calls.add("setChargeDisplayMode " + display);
    }

    @Override
    public void setIMEStatus(int status) {
        calls.add("setIMEStatus " + status);
    }

    @Override
    public int setLanguageType(int a, int b) {
        calls.add("setLanguageType " + a + " " + b);
        return 0;
    }

    @Override
    public void setSystemClock(String time) {
        calls.add("setSystemClock " + time);
    }

    public String[] whiteList = new String[0];

    @Override
    public String[] getWhiteList() {
        return whiteList;
    }

    @Override
    public int setWhiteList(int mode, String[] list) {
        whiteList = list;
        return 0;
    }

    /** The card number is the swiped card's track 2 up to '='; -1 when no card was swiped. */
    @Override
    public int getFinancialCardNo(OnGetFinancialCardNoListener listener, Bundle params) throws RemoteException {
        if (magCard == null || magCard.getTk2() == null) {
            listener.onGetCardNoResult(TIMEOUT, null);
            return 0;
        }
        Bundle result = new Bundle();
        result.putString("cardNo", magCard.getTk2().split("=")[0]);
        listener.onGetCardNoResult(0, result);
        return 0;
    }

    // ---- printing
    public final PrinterStub printer = new PrinterStub() {
        public int initPrinter() {
            pending.clear();
            return 0;
        }

        public void setConfig(Bundle bundle) {
            printerConfig.putAll(bundle);
        }

        public int getStatus() {
            return printerStatus;
        }

        public int appendPrnStr(String str, int fontSize, boolean isBold) {
            pending.add(str);
            return 0;
        }

        public int appendImage(Bitmap bitmap) {
            pending.add(bitmap);
            return 0;
        }

        public int appendScript(String script, String timeout) {
            pending.add(script);
            return 0;
        }

        public int setPrnTplText(String name) {
            pending.add(name);
            return 0;
        }

        public void feedPaper(int n, int unit) {
            calls.add("feedPaper " + n + " " + unit);
        }

        public void cutPaper() {
            calls.add("cutPaper");
        }

        /** Prints what was appended since init and reports the printer status as the result. */
        public int startPrint(OnPrintListener listener) throws RemoteException {
            if (printerStatus == 0) {
                for (Object item : pending) {
                    if (item instanceof Bitmap) {
                        printedBitmaps.add((Bitmap) item);
                    } else {
                        printedLines.add((String) item);
                    }
                }
                pending.clear();
            }
            listener.onPrintResult(printerStatus);
            return 0;
        }
    };

    public final MultiAppPrinterStub multiPrinter = new MultiAppPrinterStub() {
        public int printStr(List<MulPrintStrEntity> entities, OnPrintListener listener, Bundle bundle) throws RemoteException {
            for (MulPrintStrEntity entity : entities) {
                printedLines.add(entity.getText());
            }
            listener.onPrintResult(0);
            return 0;
        }

        public int printImage(Bitmap bitmap, OnPrintListener listener, Bundle bundle) throws RemoteException {
            printedBitmaps.add(bitmap);
            listener.onPrintResult(0);
            return 0;
        }

        public int printScript(String script, OnPrintListener listener, Bundle bundle) throws RemoteException {
            printedLines.add(script);
            listener.onPrintResult(0);
            return 0;
        }
    };

    @Override
    public PrinterStub getPrinter() {
        return printer;
    }

    @Override
    public MultiAppPrinterStub getMultipleAppPrinter() {
        return multiPrinter;
    }

    @Override
    public BeeperStub getBeeper() {
        return new BeeperStub() {
            public void beep(int ms) {
                beeps.add(ms);
            }
        };
    }

    @Override
    public CashBoxStub getCashBoxDriver() {
        return new CashBoxStub() {
            public void openCashBox(CashBoxListener listener) throws RemoteException {
                cashBoxOpened++;
                listener.onOpenResult(0);
            }
        };
    }

    @Override
    public LogRecorderStub getLogRecorder() {
        return new LogRecorderStub() {
            public int openRecorder() {
                recording = true;
                return 0;
            }

            public int closeRecorder() {
                recording = false;
                return 0;
            }

            public int getStatus() {
                return recording ? 1 : 0;
            }

            public String getLogFilePath() {
                return logFilePath;
            }
        };
    }

    @Override
    public LedDriverStub getLEDDriver() {
        return new LedDriverStub() {
            public void setLed(int index, boolean on) {
                leds.put(index, on);
            }
        };
    }

    // ---- card slots
    @Override
    public MagCardReaderStub getMagCardReader() {
        return new MagCardReaderStub() {
            public int searchCard(final OnSearchMagCardListener listener, final int timeout) {
                searching = true;
                new Thread() {
                    public void run() {
                        boolean found = waitFor(new Condition() {
                            public boolean holds() {
                                return magCard != null;
                            }
                        }, timeout);
                        try {
                            listener.onSearchResult(found ? 0 : TIMEOUT, found ? magCard : null);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                return 0;
            }

            public int searchCardEx(OnSearchMagCardListener listener, int timeout, Bundle bundle) {
                return searchCard(listener, timeout);
            }

            public void setIsCheckLrc(boolean check) {
                calls.add("setIsCheckLrc " + check);
            }

            public void stopSearch() {
                searching = false;
            }
        };
    }

    public final Map<Integer, Reader> readers = new HashMap<Integer, Reader>();

    /** One card slot of the given number (1-3 IC, 4-6 PSAM, 7 contactless). */
    public class Reader extends IccCardReaderStub {
        public final int slot;
        public final Bundle config = new Bundle();

        public Reader(int slot) {
            this.slot = slot;
        }

        public Card card() {
            return slots.get(slot);
        }

        public void searchCard(final OnSearchIccCardListener listener, final int timeout, String[] types) {
            searching = true;
            new Thread() {
                public void run() {
                    boolean found = waitFor(new Condition() {
                        public boolean holds() {
                            return card() != null;
                        }
                    }, timeout);
                    Bundle data = null;
                    if (found) {
                        data = new Bundle();
                        data.putString("CardType", card().type);
                    }
                    try {
                        listener.onSearchResult(found ? 0 : TIMEOUT, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

        public void stopSearch() {
            searching = false;
        }

        public boolean setupReaderConfig(Bundle bundle) {
            config.putAll(bundle);
            return true;
        }

        public boolean isCardExists() {
            return card() != null;
        }
    }

    @Override
    public IccCardReader getIccCardReader(int slot) {
        if (slot < 1 || slot > 7) {
            return null;
        }
        if (!readers.containsKey(slot)) {
            readers.put(slot, new Reader(slot));
        }
        return readers.get(slot);
    }

    public Card cardIn(IccCardReader reader) {
        return reader instanceof Reader ? ((Reader) reader).card() : null;
    }

    /** The answer of a card to a command: the command data back, then 90 00. */
    public static byte[] answer(byte[] dataIn, int lc) {
        int n = dataIn == null ? 0 : Math.min(Math.max(lc, 0), dataIn.length);
        byte[] out = new byte[n];
        if (n > 0) {
            System.arraycopy(dataIn, 0, out, 0, n);
        }
        return out;
    }

    @Override
    public CpuCardHandlerStub getCPUCardHandler(final IccCardReader reader) {
        return new CpuCardHandlerStub() {
            public boolean setPowerOn(byte[] atr) {
                Card card = cardIn(reader);
                if (card == null) {
                    return false;
                }
                System.arraycopy(card.atr, 0, atr, 0, Math.min(card.atr.length, atr.length));
                return true;
            }

            public void setPowerOff() {
                calls.add("powerOff");
            }

            public boolean active() {
                return cardIn(reader) != null;
            }

            public boolean halt() {
                return true;
            }

            public int exchangeAPDUCmd(APDUCmd cmd) {
                if (cardIn(reader) == null) {
                    return TIMEOUT;
                }
                byte[] out = answer(cmd.getDataIn(), cmd.getLc());
                cmd.setDataOut(out);
                cmd.setDataOutLen(out.length);
                cmd.setSwa((byte) 0x90);
                cmd.setSwb((byte) 0x00);
                return 0;
            }
        };
    }

    @Override
    public DalnoZaHandlerStub getDalnoZaHandler(final IccCardReader reader) {
        return new DalnoZaHandlerStub() {
            public boolean setPowerOn(byte[] result) {
                Card card = cardIn(reader);
                if (card == null) {
                    return false;
                }
                System.arraycopy(card.atr, 0, result, 0, Math.min(card.atr.length, result.length));
                return true;
            }

            public void setPowerOff() {
                calls.add("powerOff");
            }

            public int exchangeDalnoZaCmd(DalnoZaCmd cmd) {
                if (cardIn(reader) == null) {
                    return TIMEOUT;
                }
                byte[] out = answer(cmd.getDataIn(), cmd.getLc());
                cmd.setDataOut(out);
                cmd.setDataOutLen(out.length);
                cmd.setSwa((byte) 0x90);
                cmd.setSwb((byte) 0x00);
                return 0;
            }

            public String getCardType() {
                Card card = cardIn(reader);
                return card == null ? null : card.type;
            }
        };
    }

    public byte[] block(Card card, int no, int size) {
        if (!card.blocks.containsKey(no)) {
            card.blocks.put(no, new byte[size]);
        }
        return card.blocks.get(no);
    }

    public static int valueOf(byte[] b) {
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    public static void putValue(byte[] b, int v) {
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) (v >> (8 * i));
        }
    }

    /**
     * Value operation as the client sends it: operation (0 plus, 1 minus, 2 copy), source block,
     * amount (4 bytes, little endian) and destination block.
     */
    public int operate(Card card, int op, int src, byte[] amount, int dest, int size) {
        if (card == null) {
            return TIMEOUT;
        }
        int value = valueOf(block(card, src, size));
        int delta = amount == null || amount.length < 4 ? 0 : valueOf(amount);
        putValue(block(card, dest, size), op == 0 ? value + delta : op == 1 ? value - delta : value);
        return 0;
    }

    public int copyBlock(Card card, int no, byte[] buffer, boolean write, int size) {
        if (card == null) {
            return TIMEOUT;
        }
        byte[] b = block(card, no, size);
        if (write) {
            System.arraycopy(buffer, 0, b, 0, Math.min(size, buffer.length));
        } else {
            System.arraycopy(b, 0, buffer, 0, Math.min(size, buffer.length));
        }
        return 0;
    }

    @Override
    public M1CardHandlerStub getM1CardHandler(final IccCardReader reader) {
        return new M1CardHandlerStub() {
            /** 0 when the key matches the card's key, else -1. */
            public int authority(int keyType, int block, byte[] password, byte[] serialNo) {
                Card card = cardIn(reader);
                return card != null && java.util.Arrays.equals(card.key, password) ? 0 : TIMEOUT;
            }

            public int readBlock(int pos, byte[] buffer) {
                return copyBlock(cardIn(reader), pos, buffer, false, 16);
            }

            public int writeBlock(int pos, byte[] buffer) {
                return copyBlock(cardIn(reader), pos, buffer, true, 16);
            }

            public int operateBlock(int op, int block, byte[] amount, int dest) {
                return operate(cardIn(reader), op, block, amount, dest, 16);
            }
        };
    }

    @Override
    public M0CardHandlerStub getM0CardHandler(final IccCardReader reader) {
        return new M0CardHandlerStub() {
            public int readBlock(int pos, byte[] buffer) {
                return copyBlock(cardIn(reader), pos, buffer, false, 4);
            }

            public int writeBlock(int pos, byte[] buffer) {
                return copyBlock(cardIn(reader), pos, buffer, true, 4);
            }

            public int operateBlock(int op, int block, byte[] amount, int dest) {
                return operate(cardIn(reader), op, block, amount, dest, 4);
            }
        };
    }

    // ---- modem, serial port, scanner, Wi-Fi probe, external screen
    public static int take(ByteArrayOutputStream line, byte[] buf, int max) {
        synchronized (line) {
            byte[] all = line.toByteArray();
            int n = Math.min(Math.min(all.length, max), buf.length);
            System.arraycopy(all, 0, buf, 0, n);
            line.reset();
            line.write(all, n, all.length - n);
            return n;
        }
    }

    @Override
    public ModemDriverStub getModemDriver() {
        return new ModemDriverStub() {
            public void initModem(Bundle conf) {
                calls.add("initModem");
            }

            public int connect(DialParam param, final DialListener listener) {
                dialParam = param;
                modemConnected = param.getPhoneNumber1() != null;
                new Thread() {
                    public void run() {
                        try {
                            listener.onConnectResult(modemConnected ? 0 : TIMEOUT);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                return 0;
            }

            public boolean isConnected() {
                return modemConnected;
            }

            public void disconnect() {
                modemConnected = false;
            }

            public int send(byte[] data) {
                synchronized (modemLine) {
                    modemLine.write(data, 0, data.length);
                }
                return data.length;
            }

            public int recv(byte[] data) {
                return take(modemLine, data, data.length);
            }

            public void clrBuffer() {
                synchronized (modemLine) {
                    modemLine.reset();
                }
            }
        };
    }

    @Override
    public SerialPortDriverStub getSerialPortDriver(int port) {
        if (!serialLines.containsKey(port)) {
            serialLines.put(port, new ByteArrayOutputStream());
        }
        final ByteArrayOutputStream line = serialLines.get(port);
        return new SerialPortDriverStub() {
            public void clrBuffer() {
                synchronized (line) {
                    line.reset();
                }
            }

            public int connect(String params) {
                calls.add("serial connect " + params);
                return 0;
            }

            public int disconnect() {
                calls.add("serial disconnect");
                return 0;
            }

            /** Waits up to the timeout for looped-back bytes; 0 bytes on timeout. */
            public int recv(byte[] buf, int len, long timeout) {
                long end = System.currentTimeMillis() + timeout;
                while (line.size() == 0 && System.currentTimeMillis() < end) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                return take(line, buf, len);
            }

            public int send(byte[] buf, int len) {
                synchronized (line) {
                    line.write(buf, 0, Math.min(len, buf.length));
                }
                return Math.min(len, buf.length);
            }
        };
    }

    @Override
    public LorreVelStub getLorreVel() {
        return new LorreVelStub() {
            public void initScanner(Bundle bundle) {
                calls.add("initScanner");
            }

            public int startScan(final int timeout, final ScannedListener listener) {
                searching = true;
                new Thread() {
                    public void run() {
                        boolean found = waitFor(new Condition() {
                            public boolean holds() {
                                return scanCode != null;
                            }
                        }, timeout);
                        try {
                            listener.onScanResult(found ? 0 : TIMEOUT, found ? scanCode : null);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                return 0;
            }

            public void stopScan() {
                searching = false;
            }
        };
    }

    @Override
    public WiFiProbeServiceStub getWiFiProbe() {
        return new WiFiProbeServiceStub() {
            public void openWifiStaProbe(OnSwitchListener listener) throws RemoteException {
                probeOpen = true;
                listener.swich(0, "open");
            }

            public void closeWifiStaProbe(OnSwitchListener listener) throws RemoteException {
                probeOpen = false;
                listener.swich(0, "close");
            }

            public void closeWifiStaProbeInfo(OnSwitchListener listener) throws RemoteException {
                listener.swich(0, "close info");
            }

            public void registerStaCallback(OnTaskStaListener listener) {
                staListeners.add(listener);
            }

            public void unregisterStaCallback(OnTaskStaListener listener) {
                staListeners.remove(listener);
            }

            /** Each station the run gave (mac, info, time) goes to each registered listener. */
            public void startGetStaProbeInfo() throws RemoteException {
                if (!probeOpen) {
                    return;
                }
                for (OnTaskStaListener listener : staListeners) {
                    for (String[] sta : stations) {
                        listener.getWiFiProbeOfSta(sta[0], sta[1], Long.parseLong(sta[2]));
                    }
                }
            }
        };
    }

    @Override
    public ExternalEquipmentStub getExternalEquipment() {
        return new ExternalEquipmentStub() {
            public int showExScreenSignature(Bundle bundle, SignatureListener listener) throws RemoteException {
                signatureParams = bundle;
                listener.onResult(signature != null ? 0 : TIMEOUT, signature);
                return 0;
            }
        };
    }

    @Override
    public NetWorkHandler getNetWorkHandler() {
        return null;
    }

    @Override
    public EmvHandler getEmvHandler() {
        return null;
    }

    @Override
    public PinPad getPinPad() {
        return null;
    }
}
