/*
 * Synchronous serial-port access: configure, open and close report success as a boolean, while
 * read and write return an int and accept an optional timeout and length.
 */
package printer2;

import com.newland.pospp.openapi.model.serialport.Config;

public interface SerialPortService extends TypedService {
    boolean setConfig(Config config);

    boolean close();

    boolean open();

    int read(byte[] buffer);

    int read(byte[] buffer, int timeout);

    int write(byte[] data);

    int write(byte[] data, int timeout);

    int write(byte[] data, int length, int timeout);
}
