/*
 * Finds and binds device capability services in two steps: first a manager service found by intent
 * action, then the provider service it lists. requestCapability queries providers for one type,
 * binds the first one, turns its binder into a typed proxy by interface descriptor, and reports
 * through a wrapped callback. The get...Manager methods wrap requestCapability, and some re-wrap
 * the card reader service. Provider connections sit in a five-entry LruCache keyed by target,
 * which the disconnect methods use to unbind. The manager reference, latch and pending callback
 * are shared with ServiceBindTask, which waits for the bind off the calling thread.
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

import androidx.lifecycle.LifecycleOwner;

import app.device.CapabilityManager;
import app.device.ProviderListCallback;

import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.CapabilityProviderFilter;
import com.newland.pospp.openapi.model.CapabilityType;
import com.newland.pospp.openapi.model.NewlandError;

import service.binding.IntentTarget;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class ServiceManagersHelper {
    public static final String TAG = "ServiceManagersHelper";
    /**
     * Only ServiceBindTask creates this, the first time it finds it null, and
     * CapabilityConnectionListener counts it down. This class never resets it, so later tasks find
     * it already released.
     */
    public volatile CountDownLatch managerLatch;//管理服务的锁
    public Context context;
    /**
     * Set when the manager connection comes up and set to null on disconnect. It is volatile
     * because ServiceBindTask reads it on a worker thread.
     */
    public volatile CapabilityManager managerService;//能力管理的服务
    /**
     * Every manager bind uses this one connection. A pending connectionCallback is called once and
     * then cleared.
     */
    public ServiceConnection managerConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d(TAG, "Connected to service manager");
            managerService = CapabilityManager.CapabilityManagerStub.asInterface(iBinder); //将IBinder转换为特定类型
            // Because the callback is cleared right after it is called, each bindManagerService
            // callback sees at most one connect or disconnect event.
            if (connectionCallback != null) {
                connectionCallback.onConnected(ServiceManagersHelper.this);
                connectionCallback = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d(TAG, "Disconnected from service manager");
            managerService = null;
            if (connectionCallback != null) {
                connectionCallback.onDisconnected(ServiceManagersHelper.this);
                connectionCallback = null;
            } else {
                // With no callback pending, for example after an earlier connect already consumed
                // it, a lost manager connection is rebound automatically through the same
                // connection object.
                ServiceManagersHelper.this.bindByAction(CapabilityManager.CapabilityManagerStub.DESCRIPTOR, ServiceManagersHelper.this.managerConnection);
            }
        }
    };
    /**
     * This is a single slot. A second bindManagerService call before the first connects overwrites
     * it, so only the latest callback is called.
     */
    public ManagerConnectionCallback connectionCallback;
    /**
     * Holds up to five provider connections keyed by target. bindCapabilityService reuses an
     * existing entry instead of creating a new connection.
     */
    public LruCache<IntentTarget, ProviderServiceConnection> serviceCache = new LruCache<>(5);

    public ServiceManagersHelper(Context context) {
        this.context = context;
    }

    public static void initCrashReport(Application application) {
        // The BasicService proxy is built with a null binder rather than one obtained through
        // requestCapability.
        BasicService basicServiceProxy = BasicServiceProxy.newInstance(null);
        basicServiceProxy.initCrashReport(application);
    }

    /**
     * 断开能力服务
     *
     * @param serviceType 服务类型
     */
    public void disconnectService(ServiceType serviceType) {
        // A null serviceType, or one whose type is null, does nothing; otherwise cached
        // connections for the mapped CapabilityType are unbound.
        if(serviceType != null && serviceType.getType() != null) {
            CapabilityType type = toCapabilityType(serviceType);
            disconnectType(type);
        }
    }

    /**
     * 断开所有能力服务
     */
    public void disconnectServices() {
        // Loops over a snapshot because unbindCapabilityService removes entries from the live
        // cache while the loop runs.
        Set<IntentTarget> keys = serviceCache.snapshot().keySet();
        for(IntentTarget key : keys) {
            unbindCapabilityService(key);
        }
    }

    /**
     * 获取授权管理服务
     */
    public void getAuthorizedManager(ServiceCallback.ReportCallback callback) {
        requestCapability(CapabilityType.AUTHORIZED, callback);
    }

    /**
     * 获取基础服务
     */
    public void getBasicManager(ServiceCallback.PaymentCallback callback) {
        requestCapability(CapabilityType.BASIC, callback);
    }

    /**
     * 获取卡片读取服务管理
     */
    public void getCardReaderManager(ServiceCallback.CardCallback callback) {
        requestCapability(CapabilityType.CARD_READER, callback);
    }

    /**
     * 获取钱箱服务管理
     */
    public void getCashDrawerManager(ServiceCallback.JournalCallback callback) {
        requestCapability(CapabilityType.CASH_DRAWER, callback);
    }

    /**
     * 获取M1卡读取的服务管理
     */
    public void getM1CardReaderManager(ServiceCallback.LinkCallback callback) {
        // Requests the card reader capability and wraps the service it gets in CardReaderStub
        // before passing it on; errors are forwarded unchanged.
        requestCapability(CapabilityType.CARD_READER, new ServiceCallback.CardCallback() {
            @Override
            public void onError(NewlandError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(CardReaderService cardReaderService, CapabilityProvider result) {
                CardReaderService2 service = CardReaderStub.newInstance(cardReaderService);
                callback.onSuccess(service, result);
            }
        });
    }

    /**
     * 获取磁卡读取服务管理
     */
    public void getMagCardReaderManager(ServiceCallback.DeviceCallback callback) {
        // Same card reader request as the M1 variant, but the service is wrapped in
        // TrackReaderStub instead.
        requestCapability(CapabilityType.CARD_READER, new ServiceCallback.CardCallback() {
            @Override
            public void onError(NewlandError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(CardReaderService cardReaderService, CapabilityProvider result) {
                TrackReaderService service = TrackReaderStub.newInstance(cardReaderService);
                callback.onSuccess(service, result);
            }
        });

    }

    /**
     * 获取人脸识别的服务管理
     */
    public void getMemberFaceIDManager(ServiceCallback.QueryCallback callback) {
        requestCapability(CapabilityType.MEMBER_FACE_ID, callback);
    }

    /**
     * 获取打印机服务管理
     */
    public void getPrinterManager(ServiceCallback.PrinterServiceCallback callback) {
        requestCapability(CapabilityType.PRINTER, callback);
    }

    /**
     * 获取扫码的服务管理
     */
    public void getScannerManager(ServiceCallback.ConfigCallback callback) {
        requestCapability(CapabilityType.SCANNER, callback);
    }

    /**
     * 获取串口服务管理
     */
    public void getSerialPortManager(ServiceCallback.AccountCallback callback) {
        requestCapability(CapabilityType.SERIAL_PORT, callback);
    }

    /**
     * 获取能力服务
     *
     * @param serviceType 服务类型
     */
    public <T extends TypedService> void getServiceManager(ServiceType serviceType, final ServiceCallback<T, IntentTarget> callback) {
        // A null callback ends the call at once. A serviceType that toCapabilityType does not map
        // also returns without ever calling the callback.
        if (callback == null) {
            return;
        }

        CapabilityType type = toCapabilityType(serviceType);
        if (type != null) {
            requestCapability(type, new ServiceCallback<TypedService, CapabilityProvider>() {
                @Override
                public void onError(NewlandError error) {
                    callback.onError(error);
                }

                @Override
                public void onSuccess(TypedService typedService, CapabilityProvider type) {
                    // An unchecked cast: the proxy produced from the provider's binder is assumed
                    // to match the T the caller asked for.
                    callback.onSuccess((T) typedService, type);
                }
            });
        }
    }

    /**
     * 获取支付事务服务
     */
    public void getTransactionManager(ServiceCallback.TerminalCallback callback) {
        requestCapability(CapabilityType.TRANSACTION, callback);
    }

    /**
     * 是否支持服务管理
     */
    public void isSupport(final BooleanCallback callback) {

        if (callback == null) {
            return;
        }

        // With no manager yet, it binds first and answers from onConnected. If bindByAction finds
        // no service or the bind fails, it answers false at once. A RemoteException also answers
        // false.
        if (managerService == null) {
            boolean bound = bindManagerService(new ManagerConnectionCallback() {
                @Override
                public void onConnected(ServiceManagersHelper helper) {
                    try {
                        callback.onResponse(managerService.isSupport());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        callback.onResponse(false);
                    }
                }

                @Override
                public void onDisconnected(ServiceManagersHelper helper) {

                }
            });
            if (!bound) {
                callback.onResponse(false);
            }
        } else {
            try {
                callback.onResponse(managerService.isSupport());
            } catch (RemoteException e) {
                e.printStackTrace();
                callback.onResponse(false);
            }
        }
    }



    /**
     * 用Action业务名称的Service，
     */
    public final boolean bindByAction(String action, ServiceConnection connection) {
        // Resolves the services that match the action and binds only to the first one, using its
        // explicit package and class, through the application context. It returns false when
        // nothing matches; otherwise it returns bindService's result.
        boolean result = false;

        PackageManager pManager = context.getPackageManager();
        final Intent tempIntent = new Intent();
        tempIntent.setAction(action);
        List<ResolveInfo> resList = pManager.queryIntentServices(tempIntent, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_META_DATA);
        final int size = resList.size();
        ServiceInfo sInfo = null;
        if (size > 0) {
            sInfo = resList.get(0).serviceInfo;
            final String pkgName = sInfo.packageName;
            final String clsName = sInfo.name;
            Intent connectIntent = new Intent();
            connectIntent.setAction(action);
            connectIntent.setClassName(pkgName, clsName);

            //绑定服务时附带版本信息
            connectIntent.putExtra("API_VERSION","1.1.8");
            connectIntent.putExtra("SDK_VERSION","1.1.10");
            // 绑定服务端的service
            result = context.getApplicationContext().bindService(connectIntent, connection, Context.BIND_AUTO_CREATE);
        }
        return result;
    }

    /**
     * 查找对应的能力服务设备列表
     */
    public final void queryProviders(CapabilityProviderFilter filter, ProviderListCallback callback) {

        // Tries the connected manager first. Only when queryProvidersDirect returns false does it
        // start a ServiceBindTask on a new thread, which binds and then queries.
        if (callback == null) {
            return;
        }

        if (queryProvidersDirect(filter, callback))
            return;
        // 无连接
        ServiceBindTask bindTask = new ServiceBindTask(ServiceManagersHelper.this, callback, filter);
        new Thread(bindTask).start();
    }

    /**
     * 直接调用能力服务
     *
     * @return 是否调用成功
     */
    public final boolean queryProvidersDirect(CapabilityProviderFilter filter, ProviderListCallback callback) {
        // Returns false without calling anything when the callback or manager is null. On a
        // RemoteException it sends error code 257 to the callback and still returns false.
        boolean result = false;

        if (callback != null && managerService != null) {
            try {
                managerService.getCapabilityProviders(filter, callback);
                result = true;
            } catch (RemoteException e) {
                e.printStackTrace();

                try {
                    callback.onError(new NewlandError(257));
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 连接服务Provider
     *
     * @param capability 要连接的Service
     * @param callback   连接回调结果
     * @return 连接返回结果
     */
    public final IBinder bindCapabilityService(IntentTarget capability, ProviderConnectionCallback callback) {
        // There are three cases. With no cache entry, it creates a connection, caches it, binds
        // and returns null. With an entry not yet connected, it chains the new callback and binds
        // again, returning null. With a connected entry, it returns the binder and does not call
        // the new callback. For example, a first printer request returns null and succeeds later
        // in onConnected; a repeat request gets the binder straight back.
        ProviderServiceConnection proxy = serviceCache.get(capability);

        if (proxy == null) {
            Intent intent = new Intent();
            proxy = new ProviderServiceConnection(capability, callback);
            // The entry is cached before bindService, so a second request made before connect
            // finds it and chains its callback instead of creating another connection.
            serviceCache.put(capability, proxy);
            intent.setAction(capability.getAction());
            intent.setClassName(capability.getPackageName(), capability.getClassName());
            //绑定服务时附带版本信息
            intent.putExtra("API_VERSION","1.1.8");
            intent.putExtra("SDK_VERSION","1.1.10");

            // 绑定服务端的service
            context.bindService(intent, proxy, Context.BIND_AUTO_CREATE);
        } else if (proxy.getService() == null) {
            // Both the earlier waiter and this one are notified when the pending bind connects.
            proxy.callback = chainCallbacks(proxy.callback, callback);
            Intent intent = new Intent();
            intent.setAction(capability.getAction());
            intent.setClassName(capability.getPackageName(), capability.getClassName());
            //绑定服务时附带版本信息
            intent.putExtra("API_VERSION","1.1.8");
            intent.putExtra("SDK_VERSION","1.1.10");

            // 绑定服务端的service
            context.bindService(intent, proxy, Context.BIND_AUTO_CREATE);
        }
        return proxy.getService();
    }

    /**
     * If either side is null, the other is returned as is. Otherwise first runs before second, and
     * repeated chaining nests these wrappers, so callbacks fire in the order they were added.
     */
    private static ProviderConnectionCallback chainCallbacks(final ProviderConnectionCallback first, final ProviderConnectionCallback second) {
        if (first == null) return second;
        if (second == null) return first;
        return new ProviderConnectionCallback<IntentTarget>() {
            @Override
            public void onConnected(IntentTarget csTarget, IBinder service) {
                first.onConnected(csTarget, service);
                second.onConnected(csTarget, service);
            }

            @Override
            public void onDisconnected(IntentTarget csTarget) {
                first.onDisconnected(csTarget);
                second.onDisconnected(csTarget);
            }
        };
    }

    /**
     * 通过{@link CapabilityType}断开对应的能力服务
     */
    public void disconnectType(CapabilityType type) {
        // Unbinds every cached target whose action equals the capability type's string. The type
        // must not be null.
        Set<IntentTarget> keys = serviceCache.snapshot().keySet();
        for(IntentTarget key : keys) {
            if (type.type().equals(key.getAction())) {
                unbindCapabilityService(key);
            }
        }
    }

    /**
     * 断开某个能力服务
     *
     * @param capability 要断开的能力服务
     */
    public void unbindCapabilityService(IntentTarget capability) {
        if(capability == null) {
            return;
        }

        // A target not in the cache, for example one already evicted or disconnected, is ignored;
        // otherwise it is unbound and its entry removed.
        ProviderServiceConnection connection = serviceCache.get(capability);
        if (connection != null) {
            context.unbindService(connection);
            serviceCache.remove(capability);
        }
    }

    /**
     * 转换能力服务对象
     *
     * @return 能力服务对象
     */
    public final TypedService convertBinder(IBinder service) {


        // Returns null for a null binder, a RemoteException while reading the descriptor, a null
        // descriptor, or any descriptor not listed below.
        if (service == null) {
            return null;
        }

        String interfaceDescriptor = null;
        try {
            interfaceDescriptor = service.getInterfaceDescriptor();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }

        if (interfaceDescriptor == null) return null;

        // Each known interface descriptor maps to the proxy or stub that wraps that service type.
        switch (interfaceDescriptor) {
            case "com.newland.pospp.openapi.services.INewlandAuthorizedService":
                return AuthorizedServiceProxy.newInstance(service);
            case "com.newland.pospp.openapi.services.INewlandBasicService":
                return BasicServiceProxy.newInstance(service);
            case "com.newland.pospp.openapi.services.INewlandTransactionService":
                return TransactionServiceProxy.asInterface(service);
            case "com.newland.pospp.openapi.services.INewlandPrinterService":
                return PrinterManager.newInstance(service);
            case "com.newland.pospp.openapi.services.INewlandCardReaderService":
                return CardReaderServiceProxy.newInstance(service);
            case "com.newland.pospp.openapi.services.INewlandScannerService":
                return ScannerServiceProxy.newInstance(service);
            case "com.newland.pospp.openapi.services.INewlandCashDrawerService":
                return CashDrawerStub.newInstance(service);
            case "com.newland.pospp.openapi.services.INewlandSerialPortService":
                return SerialPortServiceProxy.newInstance(service);
            case "com.newland.pospp.openapi.services.INewlandMemberFaceIDService":
                return FaceIdStub.newInstance(service);

            default:
                return null;
        }
    }

    /**
     * 请求能力服务
     */
    public final <T extends TypedService> void requestCapability(final CapabilityType capabilityType,
                                                                 ServiceCallback<T, CapabilityProvider> callback) {
        if (callback == null) {
            return;
        }

        // Every result below goes to this wrapper rather than to the raw callback.
        final ServiceCallback<T, CapabilityProvider> mainCallback = new ServiceCallback.MainThreadCallback<>(callback);

        // 查找设备
        queryProviders(new CapabilityProviderFilter(capabilityType), new ProviderListCallback.ProviderListCallbackStub() {

            @Override
            public void onError(NewlandError e) {
                mainCallback.onError(e);
            }

            @Override
            public void onSuccess(List<CapabilityProvider> providers) {
                // Takes the first provider; with none the capability is not found.
                if (providers == null || providers.isEmpty()) {
                    mainCallback.onError(new NewlandError(NewlandError.CAPABILITY_NOT_FOUND));
                    return;
                }
                CapabilityProvider capabilityProvider = providers.get(0);

                // 连接服务设备
                IBinder bound = bindCapabilityService(capabilityProvider, new ServiceManagersHelper.ProviderConnectionCallback<CapabilityProvider>() {
                    @Override
                    public void onConnected(CapabilityProvider csTarget, IBinder service) {
                        // convertBinder can return null for an unknown descriptor, and that null
                        // is still reported through onSuccess.
                        TypedService iService = convertBinder(service);

                        T serviceProxy = (T) iService;
                        mainCallback.onSuccess(serviceProxy, csTarget);
                    }

                    @Override
                    public void onDisconnected(CapabilityProvider csTarget) {

                    }
                });
                // A connection already made hands its binder back at once and calls no callback.
                if (bound != null) {
                    mainCallback.onSuccess((T) convertBinder(bound), capabilityProvider);
                }
            }
        });

        // 宿主有生命周期时注册释放能力服务的观察者
        try {
            // When the context is a LifecycleOwner, each requestCapability call adds a new
            // CapabilityReleaser for this type. Any Throwable during registration is swallowed.
            if (context instanceof LifecycleOwner) {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
                CapabilityReleaser capabilityReleaser = new CapabilityReleaser(this, capabilityType);
                lifecycleOwner.getLifecycle().addObserver(capabilityReleaser);
            }
        } catch (Throwable e) {
            // 注册失败时忽略
        }

    }

    /**
     * 能力的表达式转换能力类型对象
     */
    public final CapabilityType toCapabilityType(ServiceType serviceType) {
        // Comparing from the constant side means a null serviceType falls through every branch to
        // null instead of throwing.
        if (ServiceType.PRINTER.equals(serviceType)) {
            return CapabilityType.PRINTER;
        } else if (ServiceType.SCANNER.equals(serviceType)) {
            return CapabilityType.SCANNER;
        } else if (ServiceType.BASIC.equals(serviceType)) {
            return CapabilityType.BASIC;
        } else if (ServiceType.TRANSACTION.equals(serviceType)) {
            return CapabilityType.TRANSACTION;
        } else if (ServiceType.CARD_READER.equals(serviceType)) {
            return CapabilityType.CARD_READER;
        } else if (ServiceType.AUTHORIZED.equals(serviceType)) {
            return CapabilityType.AUTHORIZED;
        } else if (ServiceType.SERIAL_PORT.equals(serviceType)) {
            return CapabilityType.SERIAL_PORT;
        } else if (ServiceType.CASH_DRAWER.equals(serviceType)) {
            return CapabilityType.CASH_DRAWER;
        } else if (ServiceType.MEMBER_FACE_ID.equals(serviceType)) {
            return CapabilityType.MEMBER_FACE_ID;
        }
        return null;
    }

    /**
     * 绑定服务时回调
     * 参考{@link #bindManagerService} {@link #managerConnection}
     */
    public interface ManagerConnectionCallback {
        void onConnected(ServiceManagersHelper helper);

        void onDisconnected(ServiceManagersHelper helper);
    }

    /**
     * 绑定能力服务时回调
     * 参考 {@link #bindCapabilityService(IntentTarget, ProviderConnectionCallback)} {@link #requestCapability(CapabilityType, ServiceCallback)}
     */
    public interface ProviderConnectionCallback<T extends IntentTarget> {
        void onConnected(T csTarget, IBinder service);
        void onDisconnected(T csTarget);
    }

    /**
     * 管理服务的连接
     */
    public final boolean bindManagerService(ManagerConnectionCallback managerConnectionCallback) {
        // The callback is stored before binding so managerConnection can find it when the service
        // connects. The return value is false when no service answers the action or the bind
        // fails.
        this.connectionCallback = managerConnectionCallback;
        return bindByAction(CapabilityManager.CapabilityManagerStub.DESCRIPTOR, managerConnection);
    }

    /**
     * 能力服务的连接类对象
     */
    public class ProviderServiceConnection implements ServiceConnection {
        /**
         * An inner class, so a disconnect can remove its own entry from the outer serviceCache.
         */
        public static final String TAG = "CustomServiceConnection";
        public IntentTarget capability;
        public IBinder binder;
        public ProviderConnectionCallback callback;

        public ProviderServiceConnection(IntentTarget capability, ProviderConnectionCallback callback) {
            this.capability = capability;
            this.callback = callback;
        }

        public IBinder getService() {
            return binder;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d(TAG, "custom tender Service is now connected for " + capability.toString());
            // Kept so that later bindCapabilityService calls for this target return the binder
            // directly.
            this.binder = iBinder;
            if (callback != null) {
                callback.onConnected(capability, iBinder);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d(TAG, "custom tender has unexpectedly disconnected for " + capability.toString());
            this.binder = null;
            // Dropping the entry makes the next request for this target create a fresh connection
            // and bind again.
            serviceCache.remove(capability);
            if (callback != null) {
                callback.onDisconnected(capability);
            }
        }
    }
}
