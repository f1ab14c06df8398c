package eventbus

/**
 * The app's name for the EventBus subscriber annotation: it is the greenrobot @Subscribe itself,
 * so EventBusHelper.register finds the annotated methods and they receive what is posted.
 */
typealias EventSubscribe = org.greenrobot.eventbus.Subscribe
