/*
 * Holds constants shared across the cast control package: six client keys and the UTF-8 charset.
 * Loading the class also loads and initialises CastPatterns through the static block.
 */
package cast.control;

import com.google.android.gms.common.api.Api;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public final class CastConstants {
    /**
     * Each key is its own new instance, so the six keys are separate objects even though their
     * declarations are identical.
     */
    public static final Api.ClientKey castClientKey = new Api.ClientKey<>();
    public static final Api.ClientKey connectionClientKey = new Api.ClientKey<>();
    public static final Api.ClientKey mediaClientKey = new Api.ClientKey<>();
    public static final Api.ClientKey sessionClientKey = new Api.ClientKey<>();
    public static final Api.ClientKey remoteDisplayClientKey = new Api.ClientKey<>();
    public static final Api.ClientKey messageClientKey = new Api.ClientKey<>();
    public static final Charset utf8Charset = StandardCharsets.UTF_8;

    static {
        // Reading the field makes sure CastPatterns is initialised together with this class.
        Pattern pattern = CastPatterns.pattern;
    }
}
