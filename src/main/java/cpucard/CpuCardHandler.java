package cpucard;

import android.os.IInterface;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.card.cpu.APDUCmd;

/**
 * Binder contract of a CPU card (IC or PSAM) in the reader it was asked for.
 */
public interface CpuCardHandler extends IInterface {
	/**
	 * Powers the card on and copies its ATR into the given buffer.
	 */
	boolean setPowerOn(byte[] atr) throws RemoteException;

	/**
	 * As with every method here, this throws RemoteException when the service's process is gone.
	 */
	void setPowerOff() throws RemoteException;

	/**
	 * Activates a contactless card.
	 */
	boolean active() throws RemoteException;

	boolean halt() throws RemoteException;

	/**
	 * Sends the command and writes the card's answer into it; 0 means the exchange took place.
	 */
	int exchangeAPDUCmd(APDUCmd cmd) throws RemoteException;
}
