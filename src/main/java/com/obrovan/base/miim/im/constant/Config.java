/*
 * Holds the IM client's login settings as plain mutable fields, each with a getter and setter and
 * no checks, so every string may stay null until set and debug defaults to false.
 */
package com.obrovan.base.miim.im.constant;

/**
 * Login settings of the IM client: the app key, the user (uid, name, token, device), the long-link
 * configuration JSON (imConfig), the xlog key and the debug switch.
 */
public class Config {
    private boolean debug;
    private String appkeyId;
    private String codeTag;
    private String xlogKey;
    private String token;
    private String uid;
    private String name;
    /**
     * Stored as a raw string; nothing here parses it.
     */
    private String imConfig;
    private String deviceId;

    /**
     * getDebug and isDebug both read the same flag, so either accessor naming sees one value.
     */
    public boolean getDebug() { return debug; }
    public boolean isDebug() { return debug; }
    public void setDebug(boolean debug) { this.debug = debug; }
    public String getAppkeyId() { return appkeyId; }
    public void setAppkeyId(String appkeyId) { this.appkeyId = appkeyId; }
    public String getCodeTag() { return codeTag; }
    public void setCodeTag(String codeTag) { this.codeTag = codeTag; }
    public String getXlogKey() { return xlogKey; }
    public void setXlogKey(String xlogKey) { this.xlogKey = xlogKey; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImConfig() { return imConfig; }
    public void setImConfig(String imConfig) { this.imConfig = imConfig; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
}
