/*
 * Receives binder transactions for the device-controller listener interface and turns each
 * numbered transaction into one call on CastDeviceControllerListener. Each case reads its
 * arguments in a fixed order, closes its reads with zzc.zzb, and then invokes the callback.
 * Subclasses only implement the callbacks; decoding is final here.
 */
package cast.control;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.internal.cast.zzc;

public abstract class CastDeviceControllerListenerStub extends com.google.android.gms.internal.cast.zzb implements CastDeviceControllerListener {
    public CastDeviceControllerListenerStub() {
        // This descriptor string must match the one the sending side uses, or its transactions
        // will not be routed to this stub.
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
    }

    // Dispatches an incoming binder transaction to the matching listener callback.
    @Override
    public final boolean zza(int code, Parcel data, Parcel out, int flags) throws RemoteException {
        // Codes 1 to 15 each map to exactly one callback; any other code falls to the default
        // case.
        switch (code) {
            case 1:
                int reason = data.readInt();
                zzc.zzb(data);
                onApplicationDisconnected(reason);
                break;
            case 2:
                // Read through zzc.zza with the CREATOR rather than read directly, so the parcel
                // layout the writer used decides how the object comes back.
                ApplicationMetadata metadata = (ApplicationMetadata)zzc.zza(data, ApplicationMetadata.CREATOR);
                // Despite the local names, the first string is passed as applicationStatus and the
                // second as sessionId.
                String appId = data.readString();
                String app = data.readString();
                // Booleans go through zzc.zzg rather than a plain Parcel read, so they must be
                // written with the matching helper.
                boolean connected = zzc.zzg(data);
                zzc.zzb(data);
                // The value read into connected reaches the callback as its relaunched argument.
                onApplicationConnected(metadata, appId, app, connected);
                break;
            case 3:
                int stopReason = data.readInt();
                zzc.zzb(data);
                onApplicationStopped(stopReason);
                break;
            case 4:
                // Order is string, double, then boolean; a writer that reorders these would shift
                // every field.
                String volumeId = data.readString();
                double volume = data.readDouble();
                boolean muted = zzc.zzg(data);
                zzc.zzb(data);
                onVolumeChanged(volumeId, volume, muted);
                break;
            case 5:
                String nsText = data.readString();
                String nsMessage = data.readString();
                zzc.zzb(data);
                onTextMessageReceived(nsText, nsMessage);
                break;
            case 6:
                String nsBinary = data.readString();
                // The byte array is read after the namespace string and may come back null if the
                // sender wrote a null array.
                byte[] nsMessageBytes = data.createByteArray();
                zzc.zzb(data);
                onBinaryMessageReceived(nsBinary, nsMessageBytes);
                break;
            case 7:
                int standbyState = data.readInt();
                zzc.zzb(data);
                onStandbyStateChanged(standbyState);
                break;
            case 8:
                int inputState = data.readInt();
                zzc.zzb(data);
                onInputStateChanged(inputState);
                break;
            case 9:
                int hardwareStatus = data.readInt();
                zzc.zzb(data);
                onHardwareStatusChanged(hardwareStatus);
                break;
            case 10:
                // Reads string, long, int in that order; for example a send result arrives as
                // namespace, sequence number, status code.
                String instanceId = data.readString();
                long sequenceNumber = data.readLong();
                int statusCode = data.readInt();
                zzc.zzb(data);
                onMessageSent(instanceId, sequenceNumber, statusCode);
                break;
            case 11:
                String ackInstanceId = data.readString();
                long ackSequenceNumber = data.readLong();
                zzc.zzb(data);
                onSequenceAcknowledged(ackInstanceId, ackSequenceNumber);
                break;
            case 12:
                zza appStatus = (zza)zzc.zza(data, zza.CREATOR);
                zzc.zzb(data);
                onApplicationStatusChanged(appStatus);
                break;
            case 13:
                zzab deviceStatus = (zzab)zzc.zza(data, zzab.CREATOR);
                zzc.zzb(data);
                onDeviceStatusChanged(deviceStatus);
                break;
            case 14:
                int deviceStatusExtra = data.readInt();
                zzc.zzb(data);
                // Code 14 goes to onStandbyChanged, not onStandbyStateChanged, which code 7
                // handles.
                onStandbyChanged(deviceStatusExtra);
                break;
            case 15:
                int activeInput = data.readInt();
                zzc.zzb(data);
                onActiveInputChanged(activeInput);
                break;
            default:
                // Returning false reports the code as not handled here.
                return false;
        }
        // Returning true tells the binder layer the transaction was consumed.
        return true;
    }
}
