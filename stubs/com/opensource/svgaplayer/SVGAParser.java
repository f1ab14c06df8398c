// Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer): reads an .svga asset off the main thread and hands back an entity (or an error) on the main thread; the animation itself is not decoded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Any asset that can be read reaches onComplete, even an empty one or one that is not an SVGA
 * file, because its bytes are never parsed; SVGAPlayer's parser reports onError for content it
 * cannot decode.
 */
public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final java.util.concurrent.Executor EXECUTOR = com.opensource.svgaplayer.load.SvgaExecutor.newExecutor();
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            SVGAVideoEntity entity = null;
            if (context != null && name != null) {
                try (InputStream in = context.getAssets().open(name)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    entity = new SVGAVideoEntity(out.toByteArray());
                } catch (IOException ignored) {
                }
            }
            final SVGAVideoEntity result = entity;
            if (callback == null) return;
            main.post(() -> {
                if (result != null) callback.onComplete(result);
                else callback.onError();
            });
        });
    }
}
