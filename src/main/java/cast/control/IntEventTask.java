/*
 * Runnable that passes one integer event code to the controller's event listener when run. The
 * controller must have an event listener by then, since the result of getEventListener is used
 * without a check.
 */
package cast.control;

public final class IntEventTask implements Runnable {
    public final CastDeviceController controller;
    public final int code;

    public IntEventTask(DeviceControllerListenerImpl listener, CastDeviceController controller, int code) {
        this.controller = controller;
        this.code = code;
    }

    @Override
    public final void run() {
        CastDeviceController.getEventListener(controller).onEvent(code);
    }
}
