package cn.fenvonix.common.crash;

/**
 * Unchecked, so it can be thrown from methods that declare no exceptions.
 */
public class QuitCrashNeverException extends RuntimeException {
    /**
     * Constructs a new QuitCrashNeverException that includes the current stack trace.
     */
    public QuitCrashNeverException(String detailMessage) {
        super(detailMessage);
    }
}
