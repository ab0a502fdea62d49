/*
 * Runs releaseResources for the scanner when stopScanning posts it to the main looper.
 */
package app.lorrevel;

public class ReleaseRunnable implements Runnable {
    public final LorreVel scanner;

    public ReleaseRunnable(LorreVel scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        LorreVel.releaseResources(scanner);
    }
}
