// Stand-in for Google Mobile Ads' internal ad-manager interface of a loaded interstitial (no ad service here).
package adsclient;

import android.os.RemoteException;

public interface AdClient {
    void setContentCallback(ContentCallbackWrapper callback) throws RemoteException;
}
