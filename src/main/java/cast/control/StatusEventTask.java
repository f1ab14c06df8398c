/*
 * Runnable that passes a device status object to the controller's handleDeviceStatus when run, so
 * the status can be handled on whichever thread runs the task. Only the controller and the status
 * are kept.
 */
package cast.control;

import com.google.android.gms.cast.internal.zzab;

public final class StatusEventTask implements Runnable {
    public final CastDeviceController controller;
    public final zzab status;

    public StatusEventTask(DeviceControllerListenerImpl listener, CastDeviceController castClientImpl, zzab deviceStatus) {
        this.controller = castClientImpl;
        this.status = deviceStatus;
    }

    @Override
    public final void run() {
        CastDeviceController.handleDeviceStatus(this.controller, status);
    }
}
