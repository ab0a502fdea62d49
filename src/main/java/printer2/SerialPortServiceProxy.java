/*
 * Forwards each serial port call to a remote ISerialPort interface obtained from a binder. Remote
 * exceptions are caught and printed, after which the method returns its default: false for open,
 * close and setConfig, and -1 for read and write. The shorter overloads fill in a timeout of 0
 * and, for write, the full array length.
 */
package printer2;

import android.os.IBinder;
import android.os.RemoteException;

import app.device.ISerialPort;
import com.newland.pospp.openapi.model.serialport.Config;

public final class SerialPortServiceProxy extends AsyncServiceBase
        implements SerialPortService {

	public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandSerialPortService";
	private final ISerialPort service;

	public SerialPortServiceProxy(IBinder binder) {
		service = ISerialPort.Stub.asInterface(binder);
	}

    public static SerialPortService newInstance(IBinder iBinder){
        return new SerialPortServiceProxy(iBinder);
    }

	@Override
	public boolean close() {
		boolean closeResult = false;
		try {
			closeResult = service.close();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return closeResult;
	}

	@Override
	public boolean open() {
		boolean openResult = false;
		try {
			openResult = service.open();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return openResult;
	}

	@Override
	public int read(byte[] buffer, int timeout) {
		// -1 is returned only when the remote call throws; otherwise the service's own return
		// value is passed back.
		int result = -1;
		try {
			result = service.read(buffer, timeout);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean setConfig(Config config) {
		boolean isSuccess = false;
		try {
			isSuccess = service.setConfig(config);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

    @Override
    public ServiceType type() {
        return ServiceType.SERIAL_PORT;
    }

    @Override
	public int write(byte[] data, int length, int timeout) {
		int result = -1;
		try {
			result = service.write(data, length, timeout);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public int read(byte[] data) {
		return read(data, 0);
	}

	@Override
	public int write(byte[] data, int timeout) {
		// Example: a 16-byte array becomes write(data, 16, timeout), and a null array throws
		// NullPointerException here before any remote call.
		return write(data, data.length, timeout);
	}

	@Override
	public int write(byte[] data) {
		return write(data, 0);
	}


}
