// Stand-in for FaceUnity's Sticker (com.faceunity.core.model.prop.sticker): a sticker prop from one bundle.
package com.faceunity.core.model.prop.sticker;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.model.prop.Prop;

public class Sticker extends Prop {
    public Sticker(FUBundleData controlBundle) {
        super(controlBundle);
    }
}
