/*
 * Runs the scanner's UI setup when startScanner posts it to the main looper.
 */
package app.lorrevel;

public class BuildUiRunnable implements Runnable {
    public final LorreVel scanner;

    public BuildUiRunnable(LorreVel scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        LorreVel.buildUi(scanner);
    }
}
