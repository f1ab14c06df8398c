package cast.control;

import com.google.android.gms.common.api.a_2.g_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Keys used to tell the cast client APIs apart; each is its own instance, so they differ by
 * identity.
 */
public final class CastConstants {
    public static final g_2 castClientKey = new g_2<>();
    public static final g_2 connectionClientKey = new g_2<>();
    public static final g_2 mediaClientKey = new g_2<>();
    public static final g_2 sessionClientKey = new g_2<>();
    public static final g_2 remoteDisplayClientKey = new g_2<>();
    public static final g_2 messageClientKey = new g_2<>();
    public static final Charset utf8Charset = StandardCharsets.UTF_8;

    static {
        // Reading the field makes sure CastPatterns is initialised together with this class.
        Pattern pattern = CastPatterns.pattern;
    }
}
