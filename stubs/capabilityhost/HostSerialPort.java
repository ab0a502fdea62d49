// Stand-in for the POS terminal's serial port service (a host program owning the RS-232 port):
// the port is looped back, so what is written is read again; a closed port reads and writes -1.
package capabilityhost;

import app.device.ISerialPort;

import com.newland.pospp.openapi.model.serialport.Config;

import java.io.ByteArrayOutputStream;

public class HostSerialPort extends ISerialPort.Stub {

    public boolean open;
    public Config config;
    private final ByteArrayOutputStream line = new ByteArrayOutputStream();

    @Override
    public boolean open() {
        open = true;
        return true;
    }

    @Override
    public boolean close() {
        open = false;
        line.reset();
        return true;
    }

    @Override
    public boolean setConfig(Config config) {
        this.config = config;
        return config != null;
    }

    @Override
    public int read(byte[] buffer, int timeout) {
        if (!open) {
            return -1;
        }
        byte[] waiting = line.toByteArray();
        int count = Math.min(buffer.length, waiting.length);
        System.arraycopy(waiting, 0, buffer, 0, count);
        line.reset();
        line.write(waiting, count, waiting.length - count);
        return count;
    }

    @Override
    public int write(byte[] data, int length, int timeout) {
        if (!open) {
            return -1;
        }
        line.write(data, 0, length);
        return length;
    }
}
