package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** 缓存key的一部分，如果应用版本号相同，则磁盘中缓存的图片key依旧相同，没相同则生成新的key */
public final class AppVersionSignatures {
    /**
     * One signature per package name, kept for the life of the process.
     */
    public static final ConcurrentMap<String, a6.e_2> signatureCache = new ConcurrentHashMap<>();

    /**
     * Returns the {@link a6.e_2} with the version of the currently installed package
     * if possible, and a random UUID otherwise (version caching is not possible using a random UUID
     * though).
     * @param context Any context.
     */
    public static a6.e_2 getSignature(Context context) {
        String packageName = context.getPackageName();
        a6.e_2 result = signatureCache.get(packageName);
        // Two threads can both miss and both build a signature; putIfAbsent keeps the first one
        // stored, and both callers then return that same instance.
        if (result == null) {
            result = createSignature(context);

            // This matters most on the UUID fallback: without it, racing callers would return
            // different random keys.
            a6.e_2 toStore = signatureCache.putIfAbsent(packageName, result);
            if (toStore != null) {
                result = toStore;
            }
        }
        return result;
    }

    @Nullable
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0 /*flags*/);
        } catch (PackageManager.NameNotFoundException e) {
            // Failure is logged and null returned; the caller then falls back to a random UUID.
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }
        return null;
    }

    public static String getVersionString(PackageInfo packageInfo) {
        final String versionString;
        if (packageInfo != null) {
            // Only the integer versionCode is used, so installs that share a versionCode also
            // share cached entries.
            versionString = String.valueOf(packageInfo.versionCode);
        } else {
            // Something is really wrong. Falls back to a UUID.
            versionString = UUID.randomUUID().toString();
        }
        return versionString;
    }

    public static a6.e_2 createSignature(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        String versionCode = getVersionString(packageInfo);

        // The version string is the whole key, so a new versionCode makes earlier disk cache
        // entries unreachable.
        return new ObjectKey(versionCode);
    }
}
