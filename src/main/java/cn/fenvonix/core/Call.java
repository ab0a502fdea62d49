/*
 * Runs requests through a pluggable Perform, optionally wrapped by an Interceptor, and reports
 * each outcome to the request's callback. Call.enqueue wraps the request, the current Perform and
 * the interceptor in a CallJar and hands it to the Dispatcher. The dispatcher's thread later runs
 * the CallJar. It either lets the interceptor drive the work through proceed, or calls the Perform
 * directly. doResponse or doFailure then deliver the result, on the main looper when the request
 * asks for UI callbacks. This repeats while the request reports isWait and has not been cancelled.
 */
package cn.fenvonix.core;

import android.os.Handler;
import android.os.Looper;

public abstract class Call {
    public Perform perform;
    /**
     * Each Call instance gets its own dispatcher, and with it its own lazily created pool, named
     * after the runtime subclass.
     */
    public Dispatcher dispatcher = new SynchronousDispatcher(getClass().getName());

    public synchronized boolean enqueue(Request request) {
        return enqueue(request, null);
    }

    /**
     * Returns false without queuing when the request or the dispatcher is null; otherwise returns
     * the dispatcher's answer. The Perform is read now, so a later setPerform does not affect jars
     * already queued.
     */
    public synchronized boolean enqueue(Request request, Interceptor interceptor) {
        if (request == null) {
            return false;
        }
        if (dispatcher == null) {
            return false;
        }
        Log.d(getClass().getName() + ":" + this, "enqueue");
        CallJar call = new CallJar(request, getPerform(), interceptor);
        return dispatcher.enqueue(call);
    }

    public Perform getPerform() {
        return perform;
    }

    public void setPerform(Perform perform) {
        this.perform = perform;
    }

    /**
     * One object serves as both the Runnable handed to the executor and the Chain passed to the
     * interceptor, so intercept and proceed share this jar's Perform.
     */
    public static class CallJar implements Runnable, Interceptor.Chain {

        public final String name;
        public Request request;
        public Perform perform;

        public Interceptor mInterceptor;

        public CallJar(String name) {
            this.name = System.currentTimeMillis() + "";
        }

        public CallJar(Request request, Perform perform) {
            this(request, perform, null);
        }

        public CallJar(Request request, Perform perform, Interceptor interceptor) {
            this.request = request;
            this.perform = perform;
            this.mInterceptor = interceptor;
            // The name combines the timestamp with the toString of request, perform and
            // interceptor; run uses it as the worker thread's name.
            this.name = System.currentTimeMillis() + ":" + request + ":" + perform + ":" + interceptor;
        }

        @Override
        public void run() {
            // Pool threads are reused, so the previous name is saved and restored in finally even
            // when execute throws.
            String oldName = Thread.currentThread().getName();
            Log.d(getClass().getName() + ":" + this, "run");
            Thread.currentThread().setName(this.name);
            try {
                execute();
            } finally {
                Thread.currentThread().setName(oldName);
            }
        }

        public void execute() {
            Log.d(getClass().getName() + ":" + this, "execute start");
            // A null request runs nothing and reaches no callback.
            if (this.request != null) {
                // keep running while the request asks to wait and is not cancelled
                do {
                    if (this.mInterceptor != null) {
                        try {
                            Response response = this.mInterceptor.intercept(this);
                            if (response != null) {
                                doResponse(request, response);
                            } else {
                                Log.d(getClass().getName() + ":" + this, "response null");
                                ErrorException exception = new ErrorException();
                                // A null result from the interceptor is reported as
                                // STATE_INTERCEPTOR_ERROR. A null result from the Perform, below,
                                // keeps the default STATE_UNKNOWN.
                                exception.setState(ErrorException.STATE_INTERCEPTOR_ERROR);
                                doFailure(request, exception);
                            }
                        } catch (ErrorException e) {
                            e.printStackTrace();
                            doFailure(request, e);
                        }
                    } else {
                        try {
                            Response response = doProccess(this.request);
                            if (response != null) {
                                doResponse(request, response);
                            } else {
                                ErrorException exception = new ErrorException();
                                doFailure(request, exception);
                            }
                        } catch (ErrorException e) {
                            e.printStackTrace();
                            doFailure(request, e);
                        }
                    }
                } while (request.isWait() && !request.isCancel());
            }
            Log.d(getClass().getName() + ":" + this, "execute end");
        }

        /**
         * Uses the argument rather than the field, so an interceptor can pass a different request
         * to proceed. A missing Perform becomes a STATE_PERFORM_ERROR exception instead of a
         * NullPointerException.
         */
        public final Response doProccess(Request request) throws ErrorException {
            Log.d(getClass().getName() + ":" + this, "doProccess");
            if (perform == null) {
                ErrorException errorException = new ErrorException("perform is null");
                errorException.setState(ErrorException.STATE_PERFORM_ERROR);
                throw errorException;
            }
            return perform.execute(request);
        }

        public final void doResponse(final Request request, final Response response) {
            Log.d(getClass().getName() + ":" + this, "doResponse:" + request.getCallback());
            // The callback and cancel flag are checked here and again inside the posted runnable.
            // A cancel that lands between posting and delivery on the main thread therefore still
            // suppresses the callback.
            if (request.getCallback() != null && !request.isCancel()) {
                if (request.isUICallback()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (request.getCallback() != null && !request.isCancel()) {
                                try {
                                    // Exceptions from the callback are printed and swallowed, so a
                                    // faulty callback cannot end a waiting loop.
                                    request.getCallback().onResponse(request, response);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
                } else {
                    if (request.getCallback() != null && !request.isCancel()) {
                        try {
                            request.getCallback().onResponse(request, response);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }

        /**
         * Mirrors doResponse but calls onFailure, with the same double check and swallowing of
         * callback exceptions.
         */
        public final void doFailure(final Request request, final ErrorException e) {
            Log.d(getClass().getName() + ":" + this, "doFailure");
            if (request.getCallback() != null && !request.isCancel()) {
                if (request.isUICallback()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (request.getCallback() != null && !request.isCancel()) {
                                try {
                                    request.getCallback().onFailure(request, e);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
                } else {
                    if (request.getCallback() != null && !request.isCancel()) {
                        try {
                            request.getCallback().onFailure(request, e);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public void finalize() throws Throwable {
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request request) throws ErrorException {
            // Gives the interceptor its only route to the Perform, through the same null check as
            // the direct path.
            return doProccess(request);
        }
    }

    public void cancel() {

    }

    @Override
    public void finalize() throws Throwable {

    }
}
