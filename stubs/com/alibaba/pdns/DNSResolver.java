// Stand-in for Alibaba public DNS's DNSResolver (com.alibaba.pdns): keeps to this machine and resolves through the system resolver.
package com.alibaba.pdns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class DNSResolver {
    private static final DNSResolver INSTANCE = new DNSResolver();

    public static void Init(Context context, String accountId, String accessKeyId, String accessKeySecret) {
    }

    public static DNSResolver getInstance() {
        return INSTANCE;
    }

    public static void setIspEnable(boolean enable) {
    }

    public static void setSchemaType(String schemaType) {
    }

    public static void setKeepAliveDomains(String[] domains) {
    }

    public static void setEnableLogger(boolean enable) {
    }

    public void preLoadDomains(String type, String[] domains) {
    }

    /** The host's first IPv4 address from the system resolver, or null when it has none. */
    public String getIPV4ByHost(String host) {
        if (host == null || host.isEmpty()) return null;
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address) return address.getHostAddress();
            }
        } catch (UnknownHostException ignored) {
        }
        return null;
    }
}
