// Stand-in for the Aliyun device-risk SDK's SecurityDevice (net.security.device.api): an outside service; init succeeds at once and the session is a token made on this device.
package net.security.device.api;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class SecurityDevice {
    private static final SecurityDevice INSTANCE = new SecurityDevice();
    private volatile boolean initialized;
    private volatile String token;

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void initWithOptions(Context context, String appKey, Map<String, ?> options, SecurityInitListener listener) {
        initialized = true;
        if (token == null) token = UUID.randomUUID().toString();
        if (listener != null) listener.onInitFinish(SecurityCode.SC_SUCCESS);
    }

    public SecuritySession getSession() {
        SecuritySession session = new SecuritySession();
        session.code = initialized ? SecurityCode.SC_SUCCESS : SecurityCode.SC_NOT_INIT;
        session.session = initialized ? token : null;
        return session;
    }
}
