/*
 * Runs remote-service calls on a new worker thread and sends their callbacks back to the thread
 * that started them. runAsync binds a Handler to the caller's looper, starts the task and, on a
 * non-main thread, runs that looper until a delivered callback quits it. AsyncTask wraps the
 * caller's callback in a dynamic proxy that posts each call to that handler. It also turns any
 * exception thrown by execute into onError.
 */
package printer2;

import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;

import com.newland.pospp.openapi.model.NewlandError;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class AsyncServiceBase
        implements TypedService {

    /**
     * Shared by every task of this service and replaced when runAsync is entered from another
     * thread, so callbacks go to the thread that called runAsync most recently.
     */
    public Handler handler = null;

    public void runAsync(AsyncServiceBase.AsyncTask<?> task) {
        // new Handler() needs a looper on the calling thread, so a plain thread gets one prepared
        // here; the main thread already has one.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        if (handler == null || handler.getLooper().getThread() != Thread.currentThread()) {
            handler = new Handler();
        }

        Looper looper = handler.getLooper();
        // Either way the task runs on its own thread; only a non-main caller must also run its
        // looper so posted callbacks get processed.
        if (looper == Looper.getMainLooper()) {
            (new Thread(task)).start();
        } else {
            (new Thread(task)).start();
            // Blocks the calling thread until the looper is quit, which the callback proxy does
            // after it delivers a callback.
            Looper.loop();
        }

    }

    public final void postToHandler(final Runnable runnable) {
        // Before the first runAsync there is no handler, and the runnable is dropped.
        if (handler != null && runnable != null) {
            handler.post(runnable);
        }
    }

    /**
     * A DeadObjectException, meaning the remote process died, maps to CAPABILITY_DISCONNECTED and
     * every other exception to 258.
     */
    public final NewlandError toNewlandError(Exception e) {
        e.printStackTrace();
        final int errorCode;
        if (e instanceof DeadObjectException) {
            errorCode = NewlandError.CAPABILITY_DISCONNECTED;
        } else {
            errorCode = 258;
        }
        return new NewlandError(errorCode, e);
    }

    public abstract class AsyncTask<T extends ErrorCallback>
            implements Runnable {

        public T callback;

        /**
         * A null callback leaves the field null, so the task's results and errors are discarded.
         */
        public AsyncTask(T callback) {
            if (callback != null) {
                final T target = callback;
                Class<?> clz = callback.getClass();
                // Callbacks are delivered on the handler's thread, whose looper is then stopped if it is not the main one
                this.callback = (T) Proxy.newProxyInstance(clz.getClassLoader(), clz.getInterfaces(),
                        new InvocationHandler() {
                            public Object invoke(Object proxy, final Method method, final Object[] args) {
                                AsyncServiceBase.this.postToHandler(new Runnable() {
                                    public void run() {
                                        try {
                                            // Exceptions from the caller's own callback are
                                            // printed and swallowed, so the looper below is still
                                            // quit.
                                            method.invoke(target, args);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Quitting lets Looper.loop() in runAsync return; quitting
                                        // the main looper throws, hence the check.
                                        if (AsyncServiceBase.this.handler.getLooper() != null &&
                                                AsyncServiceBase.this.handler.getLooper() != Looper.getMainLooper()) {
                                            AsyncServiceBase.this.handler.getLooper().quitSafely();
                                        }

                                    }
                                });
                                // The invoking thread returns at once and does not wait for the
                                // posted call.
                                return null;
                            }
                        });
            }
        }

        public void run() {
            try {
                this.execute(this.callback);
            } catch (Exception e) {
                // RemoteException and every other exception from execute reach the proxied
                // callback, so onError also arrives on the handler thread.
                if (this.callback != null) {
                    this.callback.onError(AsyncServiceBase.this.toNewlandError(e));
                }
            }

        }

        /**
         * Receives the proxied callback; implementations start the remote call and pass it a
         * listener that forwards to this callback.
         */
        public abstract void execute(T callback)
                throws Exception;
    }
}
