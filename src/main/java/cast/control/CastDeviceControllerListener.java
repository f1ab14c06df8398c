/*
 * Defines the callbacks through which a cast device controller reports events over binder. The
 * events are application connect, disconnect, stop and status, device, volume, standby, input and
 * hardware changes, incoming text or binary messages per namespace, and send or acknowledgement
 * results keyed by namespace and sequence number. CastDeviceControllerListenerStub decodes
 * incoming transactions into these calls, so every method can throw RemoteException.
 */
package cast.control;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;

public interface CastDeviceControllerListener extends IInterface {
    void onActiveInputChanged(int activeInputState) throws RemoteException;

    /**
     * The stub fills applicationStatus and sessionId from the two strings that follow the
     * metadata, in that order, so the meaning of each argument rests on the writer's parcel order.
     */
    void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationStatus,
        String sessionId, boolean relaunched) throws RemoteException;

    void onApplicationDisconnected(int statusCode) throws RemoteException;

    void onApplicationStatusChanged(zza applicationStatus) throws RemoteException;

    void onApplicationStopped(int statusCode) throws RemoteException;

    void onBinaryMessageReceived(String namespace, byte[] message) throws RemoteException;

    void onDeviceStatusChanged(zzab deviceStatus) throws RemoteException;

    void onHardwareStatusChanged(int hardwareStatus) throws RemoteException;

    void onInputStateChanged(int inputState) throws RemoteException;

    /**
     * statusCode is the outcome for the message identified by namespace and sequenceNumber;
     * onSequenceAcknowledged reports the same pair without a status.
     */
    void onMessageSent(String namespace, long sequenceNumber, int statusCode) throws RemoteException;

    void onSequenceAcknowledged(String namespace, long sequenceNumber) throws RemoteException;

    /**
     * This is a separate callback from onStandbyStateChanged: the stub sends transaction code 14
     * here and code 7 there.
     */
    void onStandbyChanged(int standbyState) throws RemoteException;

    void onStandbyStateChanged(int standbyState) throws RemoteException;

    void onTextMessageReceived(String namespace, String message) throws RemoteException;

    void onVolumeChanged(String volumeInfo, double currentVolume, boolean isMuted)
            throws RemoteException;
}
