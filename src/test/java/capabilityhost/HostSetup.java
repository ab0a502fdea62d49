package capabilityhost;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import app.device.CapabilityManager;

import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.CapabilityType;
import com.newland.pospp.openapi.model.NewlandError;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import printer2.ServiceCallback;
import printer2.ServiceManagersHelper;
import printer2.ServiceType;
import printer2.TypedService;
import service.binding.IntentTarget;

/**
 * Registers the capability host stand-ins with Robolectric's service binding: the capability
 * manager under its action, and each provider under the capability's action. Every binder is
 * reached through a plain Binder that forwards transactions, so the client talks to the host
 * through its proxies and parcels, as it would to another process.
 */
public final class HostSetup {
    public static final String HOST_PACKAGE = "capabilityhost";

    public final Context context = RuntimeEnvironment.getApplication();
    public final HostCapabilityManager manager = new HostCapabilityManager();
    public final HostPrinterService printer = new HostPrinterService(new File(context.getFilesDir(), "printer"));
    public final HostTransactionService payments = new HostTransactionService();
    public final HostScannerService scanner = new HostScannerService();
    public final HostCardReaderService cardReader = new HostCardReaderService();
    public final HostCashDrawer drawer = new HostCashDrawer();
    public final HostSerialPort serialPort = new HostSerialPort();
    public final HostFaceIdService faceId = new HostFaceIdService();
    public final HostAuthorizedService authorization = new HostAuthorizedService();
    public final HostBasicService basic = new HostBasicService("N5-0001", "CPOS X5");

    /** The manager and the printer only. */
    public HostSetup() {
        register(CapabilityManager.CapabilityManagerStub.DESCRIPTOR, "CapabilityManagerService", manager);
        provide(CapabilityType.PRINTER, printer);
    }

    /** The manager with a provider for every capability. */
    public static HostSetup all() {
        HostSetup host = new HostSetup();
        return host.provide(CapabilityType.TRANSACTION, host.payments).provide(CapabilityType.SCANNER, host.scanner)
                .provide(CapabilityType.CARD_READER, host.cardReader).provide(CapabilityType.CASH_DRAWER, host.drawer)
                .provide(CapabilityType.SERIAL_PORT, host.serialPort).provide(CapabilityType.MEMBER_FACE_ID, host.faceId)
                .provide(CapabilityType.AUTHORIZED, host.authorization).provide(CapabilityType.BASIC, host.basic);
    }

    /** Lists a provider for the capability and binds its action to the host binder. */
    public HostSetup provide(CapabilityType type, Binder host) {
        String service = type.name() + "Service";
        // For example, PRINTER gives component "capabilityhost.PRINTERService", bound under the
        // action type.type().
        manager.add(new CapabilityProvider(type, "host " + type.name(), HOST_PACKAGE, HOST_PACKAGE + "." + service));
        register(type.type(), service, host);
        return this;
    }

    private void register(String action, String service, Binder host) {
        ComponentName component = new ComponentName(HOST_PACKAGE, HOST_PACKAGE + "." + service);
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        // The filter lets a lookup by action find the component, alongside the explicit intent
        // registered below.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForService(component, filter);
        // Robolectric matches bindService on this exact intent, action plus explicit class, and
        // returns the wrapped host.
        Intent intent = new Intent(action).setClassName(HOST_PACKAGE, component.getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, component, remote(host));
    }

    /** A binder with no local interface, so asInterface hands back the proxy. */
    public static IBinder remote(final Binder host) {
        // There is no attachInterface here, so queryLocalInterface gives null. The client then
        // builds its proxy, and every call crosses onTransact with real parcels.
        return new Binder() {
            @Override
            public String getInterfaceDescriptor() {
                // Forwarded so descriptor checks on this wrapper see the host's interface.
                return host.getInterfaceDescriptor();
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return host.transact(code, data, reply, flags);
            }
        };
    }

    /** Runs the main looper until the value is set, for up to five seconds. */
    public static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // Idles before each sleep so queued work runs first. Gives null if nothing arrives within
        // 3000 rounds of 10 ms.
        for (int i = 0; i < 3000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    /** Binds the capability through the client and gives its service, or null. */
    public static <T extends TypedService> T bind(ServiceManagersHelper helper, ServiceType type)
            throws InterruptedException {
        final AtomicReference<T> bound = new AtomicReference<>();
        helper.getServiceManager(type, new ServiceCallback<T, IntentTarget>() {
            @Override
            public void onSuccess(T service, IntentTarget provider) {
                bound.set(service);
            }

            @Override
            public void onError(NewlandError error) {
            }
        });
        return await(bound);
    }

    public interface Call<C> {
        void run(C callback);
    }

    /**
     * Runs the call with a callback of the given type and gives what its onSuccess got (one
     * value, a list of several, or "ok" for none), or the error code that onError got.
     */
    @SuppressWarnings("unchecked")
    public static <C> Object call(Class<C> type, Call<C> call) throws InterruptedException {
        final AtomicReference<Object> result = new AtomicReference<>();
        call.run((C) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Matched by name because the callback types differ; onError keeps only the error
                // code.
                if (method.getName().equals("onError")) {
                    result.set(((NewlandError) args[0]).code);
                } else if (method.getName().startsWith("on")) {
                    // No arguments give "ok", one gives itself, and more give a list. A single
                    // null leaves the result unset, so the wait runs out and returns null.
                    result.set(args == null ? "ok" : args.length == 1 ? args[0] : Arrays.asList(args));
                }
                return null;
            }
        }));
        return await(result);
    }
}
