/*
 * Callback contract for being told that a breadcrumb registration failed.
 */
package app.breadcrumbs;

public interface BreadcrumbHandler {
    void onRegistrationFailed(BreadcrumbRegistration registration);
}
