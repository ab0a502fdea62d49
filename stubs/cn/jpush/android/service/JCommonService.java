// Stand-in for the JPush SDK's JCommonService (cn.jpush.android.service), not served on Maven
// Central: the service an app declares for the push connection. No push connection here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
