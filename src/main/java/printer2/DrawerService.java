/*
 * Declares three drawer-open variants, which add a timeout and then an int mode, each reporting
 * through a SuccessCallback.
 */
package printer2;

public interface DrawerService
        extends TypedService {
    void openDrawer(SuccessCallback callback);

    void openDrawer(long timeout, SuccessCallback callback);

    void openDrawer(int mode, long timeout, SuccessCallback callback);
}
