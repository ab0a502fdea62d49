/*
 * An exception carrying a state code (one of the STATE_ constants, STATE_UNKNOWN by default), an
 * optional wrapped Exception and a message that can be replaced. getMessage prefers the stored
 * message and otherwise falls back to the standard one, caching it.
 */
package cn.fenvonix.core;

public class ErrorException extends Exception {
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_PARSER_ERROR = 1;
    public static final int STATE_REQUEST_NULL_ERROR = 2;
    public static final int STATE_PERFORM_ERROR = 3;
    public static final int STATE_INTERCEPTOR_ERROR = 4;
    public static final int STATE_MAX = 5;
    private Exception mException;
    private int mState = STATE_UNKNOWN;
    private String mMsg;

    public ErrorException() {
    }

    public ErrorException(String message) {
        super(message);
        this.mMsg = message;
    }

    public ErrorException(String message, Throwable cause) {
        super(message, cause);
        this.mMsg = message;
    }

    /**
     * The stored message stays null, so getMessage falls back to the standard message, which
     * Throwable derives from the cause.
     */
    public ErrorException(Throwable cause) {
        super(cause);
    }

    public ErrorException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
        this.mMsg = message;
    }


    /**
     * Kept apart from the Throwable cause; parseResponse stores the parser's exception here.
     */
    public void wrapException(Exception e) {
        mException = e;
    }

    public Exception getException() {
        return mException;
    }


    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
    }

    @Override
    public String getMessage() {
        if (mMsg == null || mMsg == "") {
            mMsg = super.getMessage();
        }
        return mMsg;
    }

    /**
     * For example, after new ErrorException("a") and setMessage("x"), getMessage(true) returns "a"
     * and getMessage() returns "x".
     */
    public String getMessage(boolean isParent) {
        if (isParent) {
            return super.getMessage();
        } else {
            return getMessage();
        }
    }

    public void setMessage(String msg) {
        this.mMsg = msg;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
