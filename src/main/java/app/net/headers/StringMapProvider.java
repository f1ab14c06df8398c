/*
 * Contract for supplying the header name-to-value map to attach for a given base URL.
 */
package app.net.headers;

import java.util.Map;

public interface StringMapProvider {
    Map<String, String> getHeaders(String baseUrl);
}
