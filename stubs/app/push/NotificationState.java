// Stand-in for the Xiaomi push client's AppInfoHolder.ClientInfo: the registration values kept in its "mipush" preferences.
package app.push;

import android.content.Context;
import android.text.TextUtils;

public class NotificationState {
    public Context context;
    public String appId;
    public String appToken;
    public String regId;
    public String regSec;
    public String devId;
    public String vName;
    public String regResource;
    public boolean valid;
    public boolean paused;
    public int envType;

    /** Registered: valid, with app id, app token, registration id and secret. */
    public boolean isInitialized() {
        return valid && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appToken) && !TextUtils.isEmpty(regId) && !TextUtils.isEmpty(regSec);
    }
}
