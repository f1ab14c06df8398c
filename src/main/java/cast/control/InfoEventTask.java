/*
 * Runnable that hands an application status object to the controller's handleApplicationStatus
 * when run, letting a listener move that work onto another thread. Only the controller and the
 * status are kept.
 */
package cast.control;

import com.google.android.gms.cast.internal.zza;

public final class InfoEventTask implements Runnable {
    public final CastDeviceController controller;
    public final zza info;

    public InfoEventTask(DeviceControllerListenerImpl listener, CastDeviceController controller, zza info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public final void run() {
        CastDeviceController.handleApplicationStatus(controller, info);
    }
}
