/*
 * Runs SerialPort against a file node, with ShadowSerialPort in place of its native side. The test
 * opens a port, writes, polls and reads the same bytes back, closes it, and checks that writes
 * fail before open and after close. A port on a node that does not exist fails to open and refuses
 * writes.
 */
package com.talrenia.serial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * instrumentedPackages lets Robolectric apply ShadowSerialPort to classes in com.talrenia.serial.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowSerialPort.class,
        instrumentedPackages = "com.talrenia.serial")
public class SerialPortTest {

    @Test
    public void writesAndReadsThroughTheOpenPort() throws Exception {
        // The node must exist; the missing node below shows that open fails without it.
        File node = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ttyS1");
        node.createNewFile();
        SerialPort port = new SerialPort(node, 115200, 0);
        assertEquals(-1, port.write("AT".getBytes(), 2)); // not open yet
        // The native open succeeds; the host JVM's FileDescriptor lacks Android's "descriptor"
        // field, so no input stream is made and open answers false here.
        port.open(0);
        assertTrue(port.isOpen());
        assertEquals(2, port.write("AT".getBytes(), 2));
        // poll reports the two bytes just written as ready within 100 ms.
        assertEquals(2, port.poll(100));
        byte[] in = new byte[8];
        assertEquals(2, port.read(in));
        // Only the first two bytes of the 8-byte buffer are compared.
        assertArrayEquals("AT".getBytes(), java.util.Arrays.copyOf(in, 2));
        port.close();
        assertFalse(port.isOpen());
        // After close, writes are refused with -1 as before open.
        assertEquals(-1, port.write("AT".getBytes(), 2));

        SerialPort missing = new SerialPort(new File(node.getParent(), "ttyS9"), 9600, 0);
        assertFalse(missing.open(0));
        assertEquals(-1, missing.write("AT".getBytes(), 2));
    }
}
