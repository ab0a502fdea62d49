/*
 * Base for requests. Subclasses supply the server, the target class, a builder, whether to repeat,
 * and the Call that runs them. start obtains that Call and enqueues this request. CallJar then
 * reads the callback, cancel flag, UI flag and isWait on the worker thread. parseResponse converts
 * raw bytes through the configured Parser into a Response holding both the bytes and the parsed
 * value.
 */
package cn.fenvonix.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class Request<T> {

    public static final String ENCODING = "UTF-8";
    public RetryPolicy mRetryPolicy;
    /**
     * When true, callbacks are posted to the main looper rather than run on the worker thread.
     */
    public boolean isUICallback = true;

    public Parser mParser = null;
    public boolean mCanceled;
    public Callback mCallback;
    public Map<String, Object> mKeyTag = new HashMap<>();

    public Request() {
    }

    @Override
    public void finalize() throws Throwable {

    }

    public abstract String getServer();

    public void cancel() {
        mCanceled = true;
    }

    public Callback getCallback() {

        return mCallback;
    }

    public Call call() {

        return null;
    }

    /**
     * Returns false when call() gives null, as the base implementation does; otherwise returns the
     * Call's enqueue result.
     */
    public boolean start() {
        Call call = call();
        if (call != null) {
           return call.enqueue(this);
        }
        return false;
    }

    public Parser getParser() {
        return mParser;
    }

    public Response<T> parseResponse(byte[] response) throws ErrorException {
        T data = null;
        try {
            // With no parser, the value stays null but the Response still carries the raw bytes.
            // Any exception from the parser becomes a STATE_PARSER_ERROR that wraps it.
            if (getParser() != null) {
                data = getParser().parser(ENCODING, getClazz(), response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorException exception = new ErrorException("parse error");
            exception.wrapException(e);
            exception.setState(ErrorException.STATE_PARSER_ERROR);
            throw exception;
        }
        return Response.response(response, data);
    }

    public abstract Class<T> getClazz();

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public abstract Builder builder();

    public Object getTag(String key) {
        return mKeyTag.get(key);
    }

    /**
     * True makes the CallJar run this request again after each outcome until it is cancelled.
     */
    public abstract boolean isWait();

    public boolean isCancel() {
        return mCanceled;
    }

    public void setUICallback(boolean set) {
        isUICallback = set;
    }

    public boolean isUICallback() {
        return isUICallback;
    }

    public <K extends Callback> Request setCallback(K callback) {
        mCallback = callback;
        return this;
    }

    public Request setParser(Parser parser) {
        mParser = parser;
        return this;
    }

    public Request setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public Request setTag(String key, Object tag) {
        // Null or empty keys are ignored, and the same request is still returned for chaining.
        if (!TextUtils.isEmpty(key))
            mKeyTag.put(key, tag);
        return this;
    }

    public static class Builder {

        public Request build() {
            return null;
        }

        public Callback mCallback;
        public RetryPolicy mRetryPolicy;

        @Override
        public void finalize() throws Throwable {

        }

    }
}
