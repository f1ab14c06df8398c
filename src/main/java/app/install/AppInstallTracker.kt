package app.install

import analytics.BaseEvent2

/**
 * An analytics event under the name "AppInstall"; all behaviour comes from the base class.
 */
class AppInstallTracker : BaseEvent2("AppInstall")
