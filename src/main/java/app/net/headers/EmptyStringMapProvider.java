/*
 * Ignores the URL and returns a new, empty, mutable header map on each call.
 */
package app.net.headers;

import java.util.HashMap;
import java.util.Map;

/**
 * Empty Header
 */
public class EmptyStringMapProvider implements StringMapProvider {

    @Override
    public Map<String, String> getHeaders(final String url) {
        return new HashMap<>();
    }
}
