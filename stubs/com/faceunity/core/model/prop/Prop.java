// Stand-in for FaceUnity's Prop (com.faceunity.core.model.prop): an effect bundle added to the render kit.
package com.faceunity.core.model.prop;

import com.faceunity.core.entity.FUBundleData;

public class Prop {
    public final FUBundleData controlBundle;

    public Prop(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }
}
