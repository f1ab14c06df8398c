/*
 * Runnable that delivers one text message to the listener registered for its namespace on the
 * controller, or logs and drops it when no listener is registered.
 */
package cast.control;

import castapi.CastApiCallbacks.MessageListener;

public final class NamespaceMessageTask implements Runnable {
    public final CastDeviceController controller;
    public final String message;
    public final String namespace;

    public NamespaceMessageTask(DeviceControllerListenerImpl listener, CastDeviceController controller, String namespace, String message) {
        this.controller = controller;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void run() {
        MessageListener l;
        // The listener map is read under its own lock, but the listener is called after the lock
        // is released, so a slow handler does not block registration.
        synchronized (CastDeviceController.getNamespaceListeners(controller)) {
            l = (MessageListener)CastDeviceController.getNamespaceListeners(controller).get(namespace);
        }
        if (l != null) {
            l.onMessage(CastDeviceController.getApiClient(controller), namespace, message);
        } else {
            // A message for a namespace with no listener is discarded here and never retried.
            CastDeviceController.getLogger().debug("Discarded message for unknown namespace '%s'", namespace);
        }
    }
}
