/*
 * Wraps a non-null object as a Glide Key whose equality, hash and disk-cache bytes all come from
 * that object; AppVersionSignatures.createSignature uses it to carry the version string.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        // The wrapped object goes through Preconditions.checkNotNull before it is stored.
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey)o;
            return this.object.equals(other.object);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Bytes come from toString() in Key.CHARSET, so objects that print alike share a disk key
        // even when equals tells them apart.
        messageDigest.update(this.object.toString().getBytes(CHARSET));
    }
}
