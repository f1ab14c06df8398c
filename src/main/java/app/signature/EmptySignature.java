package app.signature;

import java.security.MessageDigest;

/** Signature that adds nothing to the cache key. */
public final class EmptySignature implements a6.e_2 {
    /**
     * Shared instance; it has no state, so one copy can be reused everywhere.
     */
    public static final EmptySignature EMPTY = new EmptySignature();

    public static EmptySignature getInstance() {
        return EMPTY;
    }

    /**
     * Writes no bytes, so the key comes only from the other parts.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
