/*
 * Generic callback that delivers a bound service object together with the provider it came from,
 * or an error. Nested interfaces fix the type pair for particular services. MainThreadCallback
 * wraps any such callback so that its results are posted to the Android main thread instead of
 * running on the reporting thread.
 */
package printer2;

import android.os.Handler;
import android.os.Looper;

import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;

import service.binding.IntentTarget;

public interface ServiceCallback<MANAGER extends TypedService, PROVIDER extends IntentTarget>
        extends ErrorCallback {

    @Override
    void onError(NewlandError error);

    /**
     * Receives the typed service instance and the provider it was obtained from.
     */
    void onSuccess(MANAGER service, PROVIDER provider);

    /**
     * Each nested interface pins MANAGER to one concrete service type and PROVIDER to
     * CapabilityProvider, so implementers need no generic arguments.
     */
    interface PaymentCallback extends
            ServiceCallback<BasicService, CapabilityProvider> { }

    interface TerminalCallback extends
            ServiceCallback<PaymentService, CapabilityProvider> { }

    interface AccountCallback extends
            ServiceCallback<SerialPortService, CapabilityProvider> { }

    interface ConfigCallback extends
            ServiceCallback<ScannerApi, CapabilityProvider> { }

    interface CardCallback extends
            ServiceCallback<CardReaderService, CapabilityProvider> { }

    interface QueryCallback extends
            ServiceCallback<MemberService, CapabilityProvider> { }

    interface JournalCallback extends
            ServiceCallback<DrawerService, CapabilityProvider> { }

    interface ReportCallback extends
            ServiceCallback<AuthorizationService, CapabilityProvider> { }

    interface DeviceCallback extends
            ServiceCallback<TrackReaderService, CapabilityProvider> { }

    interface LinkCallback extends
            ServiceCallback<CardReaderService2, CapabilityProvider> { }

    interface PrinterServiceCallback extends
            ServiceCallback<PrinterService, CapabilityProvider> { }

    /**
     * Forwards results to the wrapped callback on the main thread.
     */
    class MainThreadCallback<MANAGER extends TypedService, PROVIDER extends IntentTarget>
            implements ServiceCallback<MANAGER, PROVIDER> {

        /**
         * Bound to the main looper in the constructor, so the wrapper can be created on any thread
         * and still deliver on the main thread.
         */
        public Handler handler;
        /**
         * Wrapped callback; if it is null, both result methods return without posting.
         */
        public ServiceCallback<MANAGER, PROVIDER> delegate;

        public MainThreadCallback(ServiceCallback<MANAGER, PROVIDER> delegate) {
            this.delegate = delegate;
            this.handler = new Handler(Looper.getMainLooper());
        }

        /**
         * Static accessor returning the wrapped callback as a raw ServiceCallback, without its
         * type arguments.
         */
        public static ServiceCallback delegateOf(MainThreadCallback callback) {
            return callback.delegate;
        }

        @Override
        public void onSuccess(final MANAGER service, final PROVIDER provider) {
            // The null check runs on the calling thread before anything is posted, so a null
            // delegate posts nothing.
            if (delegate == null) {
                return;
            }
            // Posting makes delivery asynchronous: onSuccess returns before the delegate runs, and
            // results arrive in the order they were posted.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onSuccess(service, provider);
                }
            });
        }

        @Override
        public void onError(final NewlandError error) {
            // Errors take the same main-thread route as successes.
            if (delegate == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onError(error);
                }
            });
        }
    }
}
