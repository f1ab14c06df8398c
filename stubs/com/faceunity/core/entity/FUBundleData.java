// Stand-in for FaceUnity's FUBundleData (com.faceunity.core.entity): a bundle file path and its name.
package com.faceunity.core.entity;

public class FUBundleData {
    public final String path;
    public final String name;

    public FUBundleData(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public FUBundleData(String path) {
        this(path, path);
    }
}
