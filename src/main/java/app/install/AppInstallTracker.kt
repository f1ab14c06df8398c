/*
 * Defines an analytics event whose name is fixed as AppInstall.
 */
package app.install

import analytics.AnalyticsEvent

class AppInstallTracker : AnalyticsEvent("AppInstall")
