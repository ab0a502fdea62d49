/*
 * Connects an app to a capability manager service and to individual provider services by binding.
 * bindListener resolves the manager by its action, binds it with the application context and
 * reports the connection once to a listener; getCapabilityProviders then queries it.
 * getCapabilityService binds one provider per IntentTarget, caches up to five connections and
 * hands each binder to a callback when it arrives. getStandardManager wraps a raw binder in a
 * typed proxy chosen by its interface descriptor, and the remaining getters forward to
 * ServiceManagersHelper.
 */
package printer2;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.util.LruCache;

import app.device.CapabilityManager;
import app.device.ProviderListCallback;
import com.newland.pospp.openapi.model.CapabilityProviderFilter;
import com.newland.pospp.openapi.model.NewlandError;
import service.binding.IntentTarget;

import java.util.List;

/**
 * @deprecated
 */
@Deprecated
public class CapabilityServiceHelper {
    public static final String TAG = "CapProvServHelper";
    public Context context;
    public CapabilityManager capabilityService;
    /**
     * One-shot: cleared after it receives either connection event.
     */
    public CapabilityServiceHelper.ManagerConnectionListener connectionListener;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("CapProvServHelper", "Connected to service manager");
            // getCapabilityProviders needs this field; until it is set it returns false.
            CapabilityServiceHelper.this.capabilityService = CapabilityManager.CapabilityManagerStub.asInterface(service);
            if (CapabilityServiceHelper.this.connectionListener != null) {
                CapabilityServiceHelper.this.connectionListener.onConnected(CapabilityServiceHelper.this);
                // Cleared so a later disconnect does not reach the same listener.
                CapabilityServiceHelper.this.connectionListener = null;
            }

        }

        public void onServiceDisconnected(ComponentName name) {
            Log.d("CapProvServHelper", "Disconnected from service manager");
            // From here on getCapabilityProviders returns false until a reconnect.
            CapabilityServiceHelper.this.capabilityService = null;
            if (CapabilityServiceHelper.this.connectionListener != null) {
                CapabilityServiceHelper.this.connectionListener.onDisconnected(CapabilityServiceHelper.this);
                CapabilityServiceHelper.this.connectionListener = null;
            } else {
                // With no listener to tell, the manager is rebound right away, and the rebind
                // carries no listener, so it stays silent.
                CapabilityServiceHelper.this.bindListener(null);
            }

        }
    };
    /**
     * Holds up to five provider connections; adding a sixth drops the least recently used entry
     * from the cache.
     */
    public LruCache<IntentTarget, CapabilityServiceConnection> providerCache = new LruCache<>(5);
    public ServiceManagersHelper manager;

    public CapabilityServiceHelper(Context ctx) {
        this.context = ctx;
        this.manager = new ServiceManagersHelper(ctx);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static void initCrashReport(Application application) {
        ServiceManagersHelper.initCrashReport(application);
    }

    public final boolean bindService2(String intentAction, ServiceConnection serviceConnection) {
        String realPkg = null;
        String realSvc = null;
        Intent intent = new Intent();
        PackageManager pkgMgr = this.context.getPackageManager();
        intent.setAction(intentAction);
        // Only services that declare this action for default matching are considered.
        List<ResolveInfo> services = pkgMgr.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_META_DATA);
        // An empty result means no installed package handles the action, so nothing is bound and
        // false is returned.
        if (services.size() <= 0) {
            return false;
        } else {
            // When several services match, only the first one is bound.
            ResolveInfo info = services.get(0);
            realPkg = info.serviceInfo.packageName;
            realSvc = info.serviceInfo.name;
            intent = new Intent();
            intent.setAction(intentAction);
            intent.setClassName(realPkg, realSvc);
            intent.putExtra("API_VERSION", "1.1.8");
            intent.putExtra("SDK_VERSION", "1.1.10");
            Context appContext = this.context.getApplicationContext();
            // The application context keeps the binding alive past the lifetime of an activity
            // context.
            return appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Returns whether the bind was started; the listener hears the outcome later through
     * serviceConnection.
     */
    public final boolean bindListener(CapabilityServiceHelper.ManagerConnectionListener listener) {
        this.connectionListener = listener;
        return this.bindService2(CapabilityManager.CapabilityManagerStub.DESCRIPTOR, this.serviceConnection);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void disconnectCapabilityService(IntentTarget target) {
        // A null target does nothing.
        if (target != null) {

            CapabilityServiceHelper.CapabilityServiceConnection connection = this.providerCache.get(target);
            if (connection != null) {
                // Only a connection still in the cache is unbound here.
                this.context.unbindService(connection);
                this.providerCache.remove(target);
            }

            // ServiceManagersHelper is asked to unbind the target too, whether or not a cached
            // connection was found.
            this.manager.unbindCapabilityService(target);
        }
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void getAuthorizedManager(ServiceCallback.ReportCallback callback) {
        this.manager.getAuthorizedManager(callback);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void getBasicManager(ServiceCallback.PaymentCallback callback) {
        this.manager.getBasicManager(callback);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public boolean getCapabilityProviders(CapabilityProviderFilter filter, ProviderListCallback callback) {
        // Both a callback and a connected manager are required; otherwise nothing is sent, false
        // is returned and the callback is not told.
        if (callback != null && this.capabilityService != null) {
            try {
                // The providers arrive later through the callback; true only means the request was
                // sent.
                this.capabilityService.getCapabilityProviders(filter, callback);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();

                // The caller learns of the failure from both the callback and the false return; a
                // failure of onError itself is only printed.
                try {
                    callback.onError(new NewlandError(257));
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }

                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * @deprecated
     */
    @Deprecated
    public IBinder getCapabilityService(IntentTarget provider, CapabilityServiceHelper.CapabilityConnectionCallback callback) {
        // Example: the first call for a provider creates and caches a connection, starts the bind
        // and returns null, because binding completes asynchronously; the binder then arrives
        // through callback.onConnected, and later calls return it from the cache.
        CapabilityServiceHelper.CapabilityServiceConnection connection = this.providerCache.get(provider);
        if (connection == null) {
            Intent intent = new Intent();
            connection = new CapabilityServiceHelper.CapabilityServiceConnection(provider, callback);
            // Cached before binding, so a repeated call while the bind is pending reuses this
            // connection object.
            this.providerCache.put(provider, connection);
            intent.setAction(provider.getAction());
            intent.setClassName(provider.getPackageName(), provider.getClassName());
            intent.putExtra("API_VERSION", "1.1.8");
            intent.putExtra("SDK_VERSION", "1.1.10");
            this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } else if (connection.getService() == null) {
            Intent intent = new Intent();
            intent.setAction(provider.getAction());
            intent.setClassName(provider.getPackageName(), provider.getClassName());
            intent.putExtra("API_VERSION", "1.1.8");
            intent.putExtra("SDK_VERSION", "1.1.10");
            this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }

        return connection.getService();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void getCardReaderManager(ServiceCallback.CardCallback callback) {
        this.manager.getCardReaderManager(callback);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void getMagCardReaderManager(ServiceCallback.DeviceCallback callback) {
        this.manager.getMagCardReaderManager(callback);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void getPrinterManager(ServiceCallback.PrinterServiceCallback callback) {
        this.manager.getPrinterManager(callback);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void getScannerManager(ServiceCallback.ConfigCallback callback) {
        this.manager.getScannerManager(callback);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public TypedService getStandardManager(IBinder service) {
        // Returns null for a null binder, a null or unreadable descriptor, or a descriptor not
        // matched below.
        if (service == null) {
            return null;
        } else {
            String interfaceDescriptor = null;

            try {
                String descriptor = service.getInterfaceDescriptor();
                if (descriptor == null) {
                    return null;
                }

                interfaceDescriptor = descriptor;
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }

            // Example: a binder whose descriptor equals BasicServiceProxy.DESCRIPTOR comes back as
            // a BasicServiceProxy, typed as TypedService.
            switch (interfaceDescriptor) {
                case "com.newland.pospp.openapi.services.INewlandTransactionService":
                    return TransactionServiceProxy.asInterface(service);
                case BasicServiceProxy.DESCRIPTOR:
                    return BasicServiceProxy.newInstance(service);
                case AuthorizedServiceProxy.DESCRIPTOR:
                    return AuthorizedServiceProxy.newInstance(service);
                case "com.newland.pospp.openapi.services.INewlandPrinterService":
                    return PrinterManager.newInstance(service);
                case "com.newland.pospp.openapi.services.INewlandScannerService":
                    return ScannerServiceProxy.newInstance(service);
                case CardReaderServiceProxy.DESCRIPTOR:
                    return CardReaderServiceProxy.newInstance(service);
                default:
                    return null;
            }
        }
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void getTransactionManager(ServiceCallback.TerminalCallback callback) {
        this.manager.getTransactionManager(callback);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void isSupport(BooleanCallback callback) {
        this.manager.isSupport(callback);
    }

    /**
     * Told once about the manager connection, then dropped by the helper.
     */
    public interface ManagerConnectionListener {
        void onConnected(CapabilityServiceHelper helper);

        void onDisconnected(CapabilityServiceHelper helper);
    }

    /**
     * Holds one provider's binder while it is bound and removes itself from the helper's cache
     * when the provider disconnects.
     */
    public class CapabilityServiceConnection implements ServiceConnection {
        public static final String TAG = "CustomServiceConnection";
        public IntentTarget provider;
        /**
         * Null until onServiceConnected and again after a disconnect; getCapabilityService reads
         * it through getService.
         */
        public IBinder binder;
        public CapabilityServiceHelper.CapabilityConnectionCallback callback;

        public CapabilityServiceConnection(IntentTarget provider, CapabilityServiceHelper.CapabilityConnectionCallback callback) {
            this.provider = provider;
            this.callback = callback;
        }

        public IBinder getService() {
            return this.binder;
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("CustomServiceConnection", "custom tender Service is now connected for " + this.provider.toString());
            this.binder = service;
            if (this.callback != null) {
                this.callback.onConnected(this.provider, service);
            }

        }

        public void onServiceDisconnected(ComponentName name) {
            Log.d("CustomServiceConnection", "custom tender has unexpectedly disconnected for " + this.provider.toString());
            this.binder = null;
            // Dropping the entry makes the next getCapabilityService for this provider create and
            // bind a fresh connection.
            CapabilityServiceHelper.this.providerCache.remove(this.provider);
            if (this.callback != null) {
                this.callback.onDisconnected(this.provider);
            }

        }
    }

    /**
     * Receives a provider's raw binder on connect and only the provider on disconnect.
     */
    public interface CapabilityConnectionCallback<T extends IntentTarget> {
        void onConnected(T provider, IBinder rawService);

        void onDisconnected(T provider);
    }
}
