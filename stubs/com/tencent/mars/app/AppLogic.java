// Stand-in for Tencent Mars' AppLogic (com.tencent.mars.app): keeps the app's account/device callback.
package com.tencent.mars.app;

public class AppLogic {
    public static class AccountInfo {
        public long uin;
        public String userName;
    }

    public static class DeviceInfo {
        public String devicename;
        public String devicetype;

        public DeviceInfo(String devicename, String devicetype) {
            this.devicename = devicename;
            this.devicetype = devicetype;
        }
    }

    public interface ICallBack {
        String getAppFilePath();

        AccountInfo getAccountInfo();

        int getClientVersion();

        DeviceInfo getDeviceType();
    }

    private static volatile ICallBack callBack;

    /**
     * Only stores the callback; in Mars, native code queries it through static AppLogic methods.
     */
    public static void setCallBack(ICallBack cb) {
        callBack = cb;
    }

    public static ICallBack getCallBack() {
        return callBack;
    }
}
