// Stand-in for Firebase Crashlytics' BreadcrumbSource: takes the handler that analytics breadcrumbs are handed to.
package breadcrumbs;

import crash.BreadcrumbHandler;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler);
}
