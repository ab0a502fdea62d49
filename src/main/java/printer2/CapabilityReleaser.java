/*
 * Ties the release of a capability to an Android lifecycle. Once registered as an observer, it
 * asks the helper to disconnect that capability type when the observed owner is destroyed.
 */
package printer2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.newland.pospp.openapi.model.CapabilityType;

public class CapabilityReleaser implements LifecycleObserver {

    private ServiceManagersHelper owner;
    private CapabilityType capability;

    public CapabilityReleaser(ServiceManagersHelper managersHelper, CapabilityType capability){
        this.owner = managersHelper;
        this.capability = capability;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        // If either field is null, destruction does nothing.
        if(owner != null && capability != null)
            owner.disconnectType(capability);
    }
}
