/*
 * Client-side Binder proxy that turns each DeviceService call into one synchronous transaction on
 * a remote IBinder. Each method takes two pooled Parcels, writes the interface token and then its
 * arguments in a fixed order, calls transact with its own numeric code, rethrows any exception the
 * service wrote into the reply, and then reads the result. Hardware getters turn the binder in the
 * reply into a typed interface through the matching Stub.asInterface. The only state shared
 * between calls is the remote binder. The order of arguments and the codes must match how the
 * service reads each transaction, or the call lands on the wrong method or misreads its data.
 */
package app.deviceservice;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import app.emv.EmvHandler;
import app.mifare.M1CardHandlerInterface;
import app.mifareultralight.M0CardHandlerInterface;
import app.printer.MultiAppPrinter;
import app.printer.Printer2;
import app.serialport.driver.SerialPortDriver;
import beeper.Beeper;
import beeper.BeeperStub;
import card.handler.DalnoZaHandler;
import card.handler.DalnoZaHandlerStub;
import card.slot.IccCardReader;
import card.slot.IccCardReaderStub;
import cashbox2.CashBox;
import cashbox2.CashBoxStub;
import logrecorder.ILogRecorder;
import logrecorder.LogRecorderStub;
import magcard.MagCardReader;
import magcard.MagCardReaderStub;
import modem.ipc.ModemDriver;
import modem.ipc.ModemDriverStub;
import network.NetWorkHandler;
import network.NetWorkHandlerStub;
import cpucard.CpuCardHandler;
import cpucard.CpuCardHandlerStub;
import scanner2.LorreVel;
import scanner2.LorreVelStub;
import uapi.externalequipment.ExternalEquipment;
import uapi.externalequipment.ExternalEquipmentStub;
import app.led.LedDriver;
import app.led.LedDriverStub;
import wifiprobe.WiFiProbeService;
import wifiprobe.WiFiProbeServiceStub;
import pinpad.PinPad;
import pinpad.PinPadStub;
import app.printer.PrinterStub;
import app.printer.MultiAppPrinterStub;
import app.serialport.driver.SerialPortDriverStub;
import app.emv.EmvHandlerStub;
import app.mifare.M1CardHandlerStub;
import app.mifareultralight.M0CardHandlerStub;

public class DeviceServiceProxy implements DeviceService {
	/**
	 * Set once by the constructor, and every method transacts on it; asBinder hands it back so
	 * that this proxy can itself be written into a Parcel.
	 */
	public IBinder remote;

	public DeviceServiceProxy(IBinder paramIBinder) {
		this.remote = paramIBinder;
	}

	/**
	 * Returns the wrapped remote binder and not this object, so passing the proxy on sends the
	 * service's own binder.
	 */
	public IBinder asBinder() {
		return this.remote;
	}

	/**
	 * Sends the string under code 20. The reply holds an int flag and then, only if the flag is
	 * nonzero, a Bundle; a flag of 0 gives null.
	 */
	public Bundle authDevice(String paramString) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			// The service checks this token before it reads the arguments; each method writes it
			// first.
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			localParcel1.writeString(paramString);
			// Flag 0 makes the call synchronous, so this blocks until the service has filled the
			// reply.
			this.remote.transact(20, localParcel1, localParcel2, 0);
			// If the service reported an exception, it is rethrown here and the result is never
			// read.
			localParcel2.readException();
			Bundle localBundle = null;
			if (localParcel2.readInt() != 0) {
				localBundle = Bundle.CREATOR
						.createFromParcel(localParcel2);
			}
			return localBundle;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 4 with no arguments; the binder in the reply is wrapped by BeeperStub.asInterface.
	 */
	public Beeper getBeeper() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(4, localParcel1, localParcel2, 0);
			localParcel2.readException();
			Beeper localBeeper2 = BeeperStub.asInterface(localParcel2.readStrongBinder());
			return localBeeper2;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 12. The reader is sent as its binder so the service can match it to the reader it
	 * handed out earlier; a null reader is sent as a null binder.
	 */
	public CpuCardHandler getCPUCardHandler(IccCardReader paramIccCardReader)
			throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		CpuCardHandler localCpuCardHandler;
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			IBinder localIBinder = null;
			if (paramIccCardReader != null) {
				localIBinder = paramIccCardReader.asBinder();
			}
			localParcel1.writeStrongBinder(localIBinder);
			this.remote.transact(12, localParcel1, localParcel2, 0);
			localParcel2.readException();
			// The result is assigned inside try and returned after finally, so it is returned only
			// after both parcels have been recycled.
			localCpuCardHandler = CpuCardHandlerStub.asInterface(localParcel2
					.readStrongBinder());
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
		
		return localCpuCardHandler;
	}

	/**
	 * Code 21 with no arguments; the result is wrapped by CashBoxStub.asInterface.
	 */
	public CashBox getCashBoxDriver() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(21, localParcel1, localParcel2, 0);
			localParcel2.readException();
			CashBox localCashBox = CashBoxStub.asInterface(localParcel2
					.readStrongBinder());
			return localCashBox;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 26, decoded with the same flag-then-Bundle format as authDevice. The Bundle is declared
	 * before try so it can be returned after the parcels are recycled.
	 */
	public Bundle getDevDetail() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		Bundle localBundle = null;
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(26, localParcel1, localParcel2, 0);
			localParcel2.readException();
			if (localParcel2.readInt() != 0) {
				localBundle = Bundle.CREATOR
						.createFromParcel(localParcel2);
			}
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
		
		return localBundle;
	}

	/**
	 * Code 3, with the same flag-then-Bundle reply: flag 1 is followed by a Bundle, and flag 0
	 * returns null.
	 */
	public Bundle getDevInfo() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();

		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(3, localParcel1, localParcel2, 0);
			localParcel2.readException();
			Bundle localBundle = null;
			if (localParcel2.readInt() != 0) {
				localBundle = Bundle.CREATOR
						.createFromParcel(localParcel2);
			}
			return localBundle;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 15 with no arguments; the result is wrapped by EmvHandlerStub.asInterface.
	 */
	public EmvHandler getEmvHandler() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(15, localParcel1, localParcel2, 0);
			localParcel2.readException();
			EmvHandler localEmvHandler = EmvHandlerStub.asInterface(localParcel2
					.readStrongBinder());
			return localEmvHandler;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 31 with no arguments; the result is wrapped by ExternalEquipmentStub.asInterface.
	 */
	public ExternalEquipment getExternalEquipment() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(31, localParcel1, localParcel2, 0);
			localParcel2.readException();
			ExternalEquipment localExternalEquipment = ExternalEquipmentStub
					.asInterface(localParcel2.readStrongBinder());
			return localExternalEquipment;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 33. It writes the listener's binder and then the optional Bundle, and returns the int
	 * the service puts in the reply. Because the listener travels as a binder, the service can
	 * call onGetCardNoResult on it across processes.
	 */
	public int getFinancialCardNo(OnGetFinancialCardNoListener paramOnGetFinancialCardNoListener,
			Bundle paramBundle) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();

		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			IBinder localIBinder = null;
			if (paramOnGetFinancialCardNoListener != null) {
				localIBinder = paramOnGetFinancialCardNoListener.asBinder();
			}
			localParcel1.writeStrongBinder(localIBinder);
			// A Bundle is encoded as the int 1 followed by its contents, and a null Bundle as the
			// int 0 alone, which is the same format the reply decoders read.
			if (paramBundle != null) {
				localParcel1.writeInt(1);
				paramBundle.writeToParcel(localParcel1, 0);
			} else {
				localParcel1.writeInt(0);
			}
			this.remote.transact(33, localParcel1, localParcel2, 0);
			localParcel2.readException();
			int i = localParcel2.readInt();
			return i;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 11. The int goes ahead of the call so the service knows which reader to return; the
	 * result is wrapped by IccCardReaderStub.asInterface.
	 */
	public IccCardReader getIccCardReader(int paramInt) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();

		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			localParcel1.writeInt(paramInt);
			this.remote.transact(11, localParcel1, localParcel2, 0);
			localParcel2.readException();
			IccCardReader localIccCardReader = IccCardReaderStub
					.asInterface(localParcel2.readStrongBinder());
			return localIccCardReader;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 22. The reader is passed as a binder and may be null, as in getCPUCardHandler; the
	 * result is wrapped by DalnoZaHandlerStub.asInterface.
	 */
	public DalnoZaHandler getDalnoZaHandler(IccCardReader paramIccCardReader)
			throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();

		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			IBinder localIBinder = null;
			if (paramIccCardReader != null) {
				localIBinder = paramIccCardReader.asBinder();
			}
			localParcel1.writeStrongBinder(localIBinder);
			this.remote.transact(22, localParcel1, localParcel2, 0);
			localParcel2.readException();
			DalnoZaHandler localDalnoZaHandler = DalnoZaHandlerStub
					.asInterface(localParcel2.readStrongBinder());
			return localDalnoZaHandler;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 7 with no arguments; the result is wrapped by LorreVelStub.asInterface.
	 */
	public LorreVel getLorreVel() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(7, localParcel1, localParcel2, 0);
			localParcel2.readException();
			LorreVel localLorreVel = LorreVelStub.asInterface(localParcel2
					.readStrongBinder());
			return localLorreVel;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 5 with no arguments; the result is wrapped by LedDriverStub.asInterface.
	 */
	public LedDriver getLEDDriver() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(5, localParcel1, localParcel2, 0);
			localParcel2.readException();
			LedDriver localLedDriver = LedDriverStub.asInterface(localParcel2
					.readStrongBinder());
			return localLedDriver;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 27 with no arguments; the result is wrapped by LogRecorderStub.asInterface.
	 */
	public ILogRecorder getLogRecorder() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(27, localParcel1, localParcel2, 0);
			localParcel2.readException();
			ILogRecorder localILogRecorder = LogRecorderStub.asInterface(localParcel2
					.readStrongBinder());
			return localILogRecorder;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 28. The reader is written as a binder, null if none is given, and the result is wrapped
	 * by M0CardHandlerStub.asInterface.
	 */
	public M0CardHandlerInterface getM0CardHandler(IccCardReader paramIccCardReader)
			throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();

		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			IBinder localIBinder = null;
			if (paramIccCardReader != null) {
				localIBinder = paramIccCardReader.asBinder();
			}
			localParcel1.writeStrongBinder(localIBinder);
			this.remote.transact(28, localParcel1, localParcel2, 0);
			localParcel2.readException();
			M0CardHandlerInterface localM0CardHandlerInterface = M0CardHandlerStub
					.asInterface(localParcel2.readStrongBinder());
			return localM0CardHandlerInterface;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 13, with the same reader-binder argument; the result is wrapped by
	 * M1CardHandlerStub.asInterface.
	 */
	public M1CardHandlerInterface getM1CardHandler(IccCardReader paramIccCardReader)
			throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();

		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			IBinder localIBinder = null;
			if (paramIccCardReader != null) {
				localIBinder = paramIccCardReader.asBinder();
			}
			localParcel1.writeStrongBinder(localIBinder);
			this.remote.transact(13, localParcel1, localParcel2, 0);
			localParcel2.readException();
			M1CardHandlerInterface localM1CardHandlerInterface = M1CardHandlerStub
					.asInterface(localParcel2.readStrongBinder());
			return localM1CardHandlerInterface;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 10 with no arguments; the result is wrapped by MagCardReaderStub.asInterface.
	 */
	public MagCardReader getMagCardReader() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(10, localParcel1, localParcel2, 0);
			localParcel2.readException();
			MagCardReader localMagCardReader = MagCardReaderStub
					.asInterface(localParcel2.readStrongBinder());
			return localMagCardReader;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 8 with no arguments; the result is wrapped by ModemDriverStub.asInterface.
	 */
	public ModemDriver getModemDriver() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(8, localParcel1, localParcel2, 0);
			localParcel2.readException();
			ModemDriver localModemDriver = ModemDriverStub.asInterface(localParcel2
					.readStrongBinder());
			return localModemDriver;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 32 with no arguments; the result is wrapped by MultiAppPrinterStub.asInterface.
	 */
	public MultiAppPrinter getMultipleAppPrinter() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(32, localParcel1, localParcel2, 0);
			localParcel2.readException();
			MultiAppPrinter localMultiAppPrinter = MultiAppPrinterStub.asInterface(localParcel2
					.readStrongBinder());
			return localMultiAppPrinter;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 16 with no arguments; the result is wrapped by NetWorkHandlerStub.asInterface.
	 */
	public NetWorkHandler getNetWorkHandler() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(16, localParcel1, localParcel2, 0);
			localParcel2.readException();
			NetWorkHandler localNetWorkHandler = NetWorkHandlerStub.asInterface(localParcel2
					.readStrongBinder());
			return localNetWorkHandler;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 14 with no arguments; the result is wrapped by PinPadStub.asInterface.
	 */
	public PinPad getPinPad() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(14, localParcel1, localParcel2, 0);
			localParcel2.readException();
			PinPad localPinPad = PinPadStub.asInterface(localParcel2.readStrongBinder());
			return localPinPad;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 6. The result is typed Printer2 but is wrapped by PrinterStub.asInterface, so the two
	 * must stay compatible.
	 */
	public Printer2 getPrinter() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(6, localParcel1, localParcel2, 0);
			localParcel2.readException();
			Printer2 localPrinter = PrinterStub.asInterface(localParcel2
					.readStrongBinder());
			return localPrinter;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 9. The int port selector is written before the call, and the result is wrapped by
	 * SerialPortDriverStub.asInterface.
	 */
	public SerialPortDriver getSerialPortDriver(int paramInt) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();

		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			localParcel1.writeInt(paramInt);
			this.remote.transact(9, localParcel1, localParcel2, 0);
			localParcel2.readException();
			SerialPortDriver localSerialPortDriver = SerialPortDriverStub
					.asInterface(localParcel2.readStrongBinder());
			return localSerialPortDriver;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 35. The reply is read with createStringArray, which gives null when the service wrote a
	 * null array.
	 */
	public String[] getWhiteList() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(35, localParcel1, localParcel2, 0);
			localParcel2.readException();
			String[] arrayOfString = localParcel2.createStringArray();
			return arrayOfString;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 25 with no arguments; the result is wrapped by WiFiProbeServiceStub.asInterface.
	 */
	public WiFiProbeService getWiFiProbe() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(25, localParcel1, localParcel2, 0);
			localParcel2.readException();
			WiFiProbeService localWiFiProbeService = WiFiProbeServiceStub
					.asInterface(localParcel2.readStrongBinder());
			return localWiFiProbeService;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 19. The three strings are written in parameter order and the reply carries nothing but
	 * the exception status.
	 */
	public void installApp(String paramString1, String paramString2,
			String paramString3) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			localParcel1.writeString(paramString1);
			localParcel1.writeString(paramString2);
			localParcel1.writeString(paramString3);
			this.remote.transact(19, localParcel1, localParcel2, 0);
			localParcel2.readException();
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 1. It writes the Bundle flag and Bundle, then the string, and returns the int the
	 * service replies with.
	 */
	public int login(Bundle paramBundle, String paramString)
			throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();

		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			if (paramBundle != null) {
				localParcel1.writeInt(1);
				paramBundle.writeToParcel(localParcel1, 0);
			} else {
				localParcel1.writeInt(0);
			}
			localParcel1.writeString(paramString);
			this.remote.transact(1, localParcel1, localParcel2, 0);
			localParcel2.readException();
			int i = localParcel2.readInt();
			return i;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 2 with no arguments; only the exception status is read back.
	 */
	public void logout() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(2, localParcel1, localParcel2, 0);
			localParcel2.readException();
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 29 with no arguments; only the exception status is read back.
	 */
	public void resetSystemSecret() throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			this.remote.transact(29, localParcel1, localParcel2, 0);
			localParcel2.readException();
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 30. The boolean is sent as an int, 1 for true and 0 for false.
	 */
	public void setChargeDisplayMode(boolean paramBoolean) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();

		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			int i = 0;
			if (paramBoolean) {
				i = 1;
			}
			localParcel1.writeInt(i);
			this.remote.transact(30, localParcel1, localParcel2, 0);
			localParcel2.readException();
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 18. It sends the int unchanged and reads back only the exception status.
	 */
	public void setIMEStatus(int paramInt) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			localParcel1.writeInt(paramInt);
			this.remote.transact(18, localParcel1, localParcel2, 0);
			localParcel2.readException();
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 24. It writes the two ints in parameter order and returns the int reply.
	 */
	public int setLanguageType(int paramInt1, int paramInt2) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();

		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			localParcel1.writeInt(paramInt1);
			localParcel1.writeInt(paramInt2);
			this.remote.transact(24, localParcel1, localParcel2, 0);
			localParcel2.readException();
			int i = localParcel2.readInt();
			return i;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 17. It sends the string as given; any parsing is left to the service.
	 */
	public void setSystemClock(String paramString) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			localParcel1.writeString(paramString);
			this.remote.transact(17, localParcel1, localParcel2, 0);
			localParcel2.readException();
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 34. It writes the int and then the array, and returns the int reply; a null array goes
	 * through writeStringArray as a length of -1.
	 */
	public int setWhiteList(int paramInt, String[] paramArrayOfString)
			throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();

		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			localParcel1.writeInt(paramInt);
			localParcel1.writeStringArray(paramArrayOfString);
			this.remote.transact(34, localParcel1, localParcel2, 0);
			localParcel2.readException();
			int i = localParcel2.readInt();
			return i;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Code 23. It writes the package string and then the listener's binder, which is null if no
	 * listener is given.
	 */
	public void uninstallApp(String paramString,
			UninstallAppListener paramUninstallAppListener) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();

		try {
			localParcel1.writeInterfaceToken(getInterfaceDescriptor());
			localParcel1.writeString(paramString);
			IBinder localIBinder = null;
			if (paramUninstallAppListener != null) {
				localIBinder = paramUninstallAppListener.asBinder();
			}
			localParcel1.writeStrongBinder(localIBinder);
			this.remote.transact(23, localParcel1, localParcel2, 0);
			localParcel2.readException();
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	/**
	 * Every method writes this token first, so it must equal the descriptor the service enforces.
	 */
	public String getInterfaceDescriptor() {
		return "com.dorsaza.upos.uapi.engine.DeviceServiceEngine";
	}
}
