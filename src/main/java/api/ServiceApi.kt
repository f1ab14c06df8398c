package api

/**
 * A service the videos page (VideosPlayFragment) looks up in the service locator before it plays;
 * nothing in the app registers one, so the lookup finds none.
 */
interface ServiceApi
