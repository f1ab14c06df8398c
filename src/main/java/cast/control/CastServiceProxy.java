/*
 * Sends namespace requests to the remote cast service over binder. Each method writes the
 * parcelable, then the namespace array, into a fresh parcel from zza and sends it with zzd under
 * its own transaction code.
 */
package cast.control;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zzc;

public final class CastServiceProxy extends com.google.android.gms.internal.cast.zza {
    public CastServiceProxy(IBinder remote) {
        // The interface descriptor given here must match the remote service's, or the calls will
        // not be accepted.
        super(remote, "com.google.android.gms.cast.internal.ICastService");
    }

    public final void subscribeNamespaces(CastParcelable parcelable, String[] nsList) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, parcelable);
        data.writeStringArray(nsList);
        // Subscribe uses code 5, request uses 6 and unsubscribe uses 7; the service must use the
        // same numbering and the same parcelable-then-array layout.
        zzd(5, data);
    }

    public final void unsubscribeNamespaceCallbacks(CastParcelable parcelable, String[] namespaceList) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, parcelable);
        data.writeStringArray(namespaceList);
        zzd(7, data);
    }

    public final void requestNamespaceState(CastParcelable parcelable, String[] namespaces) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, parcelable);
        data.writeStringArray(namespaces);
        zzd(6, data);
    }
}
