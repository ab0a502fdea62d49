/*
 * Callback registered with MediaServiceManager to receive the connected IMediaService.
 */
package com.cyredex.retail.media;

public interface IOnServiceConnectComplete {
    void onServiceConnectComplete(IMediaService mService);
}
