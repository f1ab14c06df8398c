// Stand-in for the Aliyun device-risk SDK's SecuritySession (net.security.device.api): a session token and its result code.
package net.security.device.api;

public class SecuritySession {
    public int code;
    public String session;
}
