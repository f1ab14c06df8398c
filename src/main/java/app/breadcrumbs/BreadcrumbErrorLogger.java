/*
 * Reacts to a failed breadcrumb registration by logging one fixed message; the registration
 * argument itself is never read.
 */
package app.breadcrumbs;

import app.log.Logger;

public class BreadcrumbErrorLogger implements BreadcrumbHandler {

    @Override
    public void onRegistrationFailed(BreadcrumbRegistration breadcrumbRegistration) {
        Logger.Companion.log("BreadcrumbErrorLogger", "Could not register handler for breadcrumbs events.");
    }
}
