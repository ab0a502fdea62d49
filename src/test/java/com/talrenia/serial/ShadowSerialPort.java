// Stand-in for the native side of com.talrenia.serial.SerialPort (its JNI library can't be had on
// this host): a loopback plug on the port, so what is written comes back to be read.
package com.talrenia.serial;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/**
 * Robolectric runs these bodies in place of SerialPort's native methods, and all of them share one
 * byte queue, so bytes come back in the order they were written.
 */
@Implements(SerialPort.class)
public class ShadowSerialPort {
    /**
     * Unbounded FIFO that holds bytes written and not yet read; flush empties it and each read
     * drains it.
     */
    private final ArrayDeque<Byte> line = new ArrayDeque<>();

    @Implementation
    protected int native_open(String path, int baudRate, int flags, int readSize) throws IOException {
        // Open succeeds only when the path exists on the host file system: the handle is then the
        // fixed number 3, and otherwise -1.
        return new File(path).exists() ? 3 : -1;
    }

    @Implementation
    protected void native_close() {
    }

    @Implementation
    protected int native_poll(int timeout) {
        // Poll ignores the timeout and returns the number of queued bytes at once, so 0 means
        // there is nothing to read.
        return line.size();
    }

    @Implementation
    protected int native_write_array(byte[] bytes, int count) {
        for (int i = 0; i < count; i++) {
            line.add(bytes[i]);
        }
        // Writes are never short, because the queue has no limit and the full count is reported.
        return count;
    }

    @Implementation
    protected int native_read_array(byte[] bytes, int count) {
        int n = 0;
        // A read stops at count or when the queue is empty, so after a 3-byte write a read of 8
        // returns 3, and an empty queue returns 0.
        while (n < count && !line.isEmpty()) {
            bytes[n++] = line.poll();
        }
        return n;
    }

    @Implementation
    protected int native_write_direct(ByteBuffer buffer, int count) {
        for (int i = 0; i < count; i++) {
            // The relative get moves the buffer's position on, so count must not exceed the bytes
            // remaining.
            line.add(buffer.get());
        }
        return count;
    }

    @Implementation
    protected int native_read_direct(ByteBuffer buffer, int count) {
        int n = 0;
        while (n < count && !line.isEmpty()) {
            // The relative put fills the buffer from its current position, which moves on with
            // each byte.
            buffer.put(line.poll());
            n++;
        }
        return n;
    }

    @Implementation
    protected int native_flush(int queueFlag) {
        // Every queued byte is dropped whatever queueFlag asks for.
        line.clear();
        return 0;
    }
}
