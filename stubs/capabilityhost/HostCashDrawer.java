// Stand-in for the POS terminal's cash drawer service (a host program that kicks the drawer):
// drawer 0 opens and is counted; any other drawer id is a parameter error.
package capabilityhost;

import app.device.ICashDrawerService;

public class HostCashDrawer extends ICashDrawerService.Stub {

    public int opened;

    @Override
    public int openDrawer(int id, long timeout) {
        if (id != 0) {
            return -2;
        }
        opened++;
        return 1;
    }
}
