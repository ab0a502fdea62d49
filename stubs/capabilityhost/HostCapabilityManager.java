// Stand-in for the POS terminal's capability manager (a host program on the device, not on this
// machine): it lists the providers it was given, one per capability, to the client in printer2.
package capabilityhost;

import android.os.RemoteException;

import app.device.CapabilityManager;
import app.device.ProviderListCallback;

import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.CapabilityProviderFilter;

import java.util.ArrayList;
import java.util.List;

public class HostCapabilityManager extends CapabilityManager.CapabilityManagerStub {

    public final List<CapabilityProvider> providers = new ArrayList<>();

    public HostCapabilityManager add(CapabilityProvider provider) {
        providers.add(provider);
        return this;
    }

    @Override
    public void getCapabilityProviders(CapabilityProviderFilter filter, ProviderListCallback callback)
            throws RemoteException {
        List<CapabilityProvider> found = new ArrayList<>();
        for (CapabilityProvider provider : providers) {
            if (filter == null || filter.getCapabilityType() == provider.getType()) {
                found.add(provider);
            }
        }
        callback.onSuccess(found);
    }

    @Override
    public boolean isSupport() {
        return true;
    }
}
