/*
 * Combines the app-version signature with the night-mode bits of a Context's configuration into
 * one Glide Key. create gathers both parts; equals and hashCode compare both, and the disk key
 * hashes the wrapped signature followed by the mode.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

/** 图片额外的签名key，用于区分图片和主题关系 */
public final class UiModeSignature implements Key {
    public final int uiMode;
    public final Key signature;

    public UiModeSignature(int uiMode, Key signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    public static Key create(Context context) {
        Key result = AppVersionSignatures.getSignature(context);
        Configuration configuration = context.getResources().getConfiguration();
        // Only the night-mode bits survive the mask, so other uiMode bits such as the device type
        // leave the key unchanged.
        int nightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        UiModeSignature signature = new UiModeSignature(nightMode, result);
        return signature;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature that = (UiModeSignature) o;
            return uiMode == that.uiMode
                    && this.signature.equals(that.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(signature, uiMode);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);
        // uiMode is written as four big-endian bytes after the signature; reordering these updates
        // changes every disk key.
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(uiMode).array());
    }
}
