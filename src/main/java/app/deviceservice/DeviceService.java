/*
 * Declares every operation a client can ask of the remote device service: login and logout, device
 * info and detail bundles, system settings, app install and uninstall, a whitelist, and getters
 * that hand back separate interfaces for each hardware unit. Each method can throw
 * RemoteException, because each call crosses a process boundary. Several card handlers are
 * obtained by passing in an IccCardReader that was itself obtained earlier from getIccCardReader.
 */
package app.deviceservice;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import app.emv.EmvHandler;
import app.mifare.M1CardHandlerInterface;
import app.mifareultralight.M0CardHandlerInterface;
import app.printer.MultiAppPrinter;
import app.printer.Printer2;
import app.serialport.driver.SerialPortDriver;
import beeper.Beeper;
import card.handler.DalnoZaHandler;
import card.slot.IccCardReader;
import cashbox2.CashBox;
import logrecorder.ILogRecorder;
import magcard.MagCardReader;
import modem.ipc.ModemDriver;
import network.NetWorkHandler;
import cpucard.CpuCardHandler;
import scanner2.LorreVel;
import uapi.externalequipment.ExternalEquipment;
import app.led.LedDriver;
import wifiprobe.WiFiProbeService;
import pinpad.PinPad;

/**
 * Extends IInterface, so every implementation must also supply asBinder, which lets the object
 * itself be sent across Binder.
 */
public interface DeviceService extends IInterface {
	Bundle authDevice(String paramString) throws RemoteException;

	Beeper getBeeper() throws RemoteException;

	/**
	 * Takes a reader already obtained through getIccCardReader, which ties the returned handler to
	 * that reader.
	 */
	CpuCardHandler getCPUCardHandler(IccCardReader paramIccCardReader)
			throws RemoteException;

	CashBox getCashBoxDriver() throws RemoteException;

	Bundle getDevDetail() throws RemoteException;

	Bundle getDevInfo() throws RemoteException;

	EmvHandler getEmvHandler() throws RemoteException;

	ExternalEquipment getExternalEquipment() throws RemoteException;

	/**
	 * Takes a listener object that the service can call back, plus an optional Bundle of options,
	 * and returns an int status.
	 */
	int getFinancialCardNo(OnGetFinancialCardNoListener paramOnGetFinancialCardNoListener,
			Bundle paramBundle) throws RemoteException;

	/**
	 * The int chooses which reader is returned; the allowed values are decided by the service.
	 */
	IccCardReader getIccCardReader(int paramInt) throws RemoteException;

	DalnoZaHandler getDalnoZaHandler(IccCardReader paramIccCardReader)
			throws RemoteException;

	LorreVel getLorreVel() throws RemoteException;

	LedDriver getLEDDriver() throws RemoteException;

	ILogRecorder getLogRecorder() throws RemoteException;

	M0CardHandlerInterface getM0CardHandler(IccCardReader paramIccCardReader)
			throws RemoteException;

	M1CardHandlerInterface getM1CardHandler(IccCardReader paramIccCardReader)
			throws RemoteException;

	MagCardReader getMagCardReader() throws RemoteException;

	ModemDriver getModemDriver() throws RemoteException;

	MultiAppPrinter getMultipleAppPrinter() throws RemoteException;

	NetWorkHandler getNetWorkHandler() throws RemoteException;

	PinPad getPinPad() throws RemoteException;

	Printer2 getPrinter() throws RemoteException;

	/**
	 * The int chooses which serial port driver is returned.
	 */
	SerialPortDriver getSerialPortDriver(int paramInt) throws RemoteException;

	String[] getWhiteList() throws RemoteException;

	WiFiProbeService getWiFiProbe() throws RemoteException;

	void installApp(String paramString1, String paramString2, String paramString3)
			throws RemoteException;

	int login(Bundle paramBundle, String paramString) throws RemoteException;

	void logout() throws RemoteException;

	void resetSystemSecret() throws RemoteException;

	void setChargeDisplayMode(boolean paramBoolean) throws RemoteException;

	void setIMEStatus(int paramInt) throws RemoteException;

	int setLanguageType(int paramInt1, int paramInt2) throws RemoteException;

	void setSystemClock(String paramString) throws RemoteException;

	/**
	 * Replaces or edits the whitelist according to the int and returns an int status; getWhiteList
	 * reads the list back.
	 */
	int setWhiteList(int paramInt, String[] paramArrayOfString)
			throws RemoteException;

	/**
	 * The listener is handed to the service so that it can report the outcome of the uninstall.
	 */
	void uninstallApp(String paramString, UninstallAppListener paramUninstallAppListener)
			throws RemoteException;
}
