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

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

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
    public final HostPrinterService printer;

    public HostSetup() {
        printer = new HostPrinterService(new File(context.getFilesDir(), "printer"));
        register(CapabilityManager.CapabilityManagerStub.DESCRIPTOR, "CapabilityManagerService", manager);
        provide(CapabilityType.PRINTER, printer);
    }

    /** Lists a provider for the capability and binds its action to the host binder. */
    public HostSetup provide(CapabilityType type, Binder host) {
        String service = type.name() + "Service";
        manager.add(new CapabilityProvider(type, "host " + type.name(), HOST_PACKAGE, HOST_PACKAGE + "." + service));
        register(type.type(), service, host);
        return this;
    }

    private void register(String action, String service, Binder host) {
        ComponentName component = new ComponentName(HOST_PACKAGE, HOST_PACKAGE + "." + service);
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForService(component, filter);
        Intent intent = new Intent(action).setClassName(HOST_PACKAGE, component.getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, component, remote(host));
    }

    /** A binder with no local interface, so asInterface hands back the proxy. */
    public static IBinder remote(final Binder host) {
        return new Binder() {
            @Override
            public String getInterfaceDescriptor() {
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
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }
}
