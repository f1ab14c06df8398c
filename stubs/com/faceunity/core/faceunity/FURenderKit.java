// Stand-in for FaceUnity's FURenderKit (com.faceunity.core.faceunity): the beauty renderer; renderWithInput hands the frame on unchanged (same texture id and buffer).
package com.faceunity.core.faceunity;

import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.core.model.prop.PropContainer;

/**
 * Holds the FaceBeauty and the props but never draws them, so changing them leaves each frame as
 * it came in, where FaceUnity's kit draws them into its output.
 */
public class FURenderKit {
    private static FURenderKit instance;
    private FaceBeauty faceBeauty;
    private final PropContainer propContainer = new PropContainer();

    public static synchronized FURenderKit getInstance() {
        if (instance == null) instance = new FURenderKit();
        return instance;
    }

    public FaceBeauty getFaceBeauty() {
        return faceBeauty;
    }

    public void setFaceBeauty(FaceBeauty faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    public PropContainer getPropContainer() {
        return propContainer;
    }

    public FURenderOutputData renderWithInput(FURenderInputData input) {
        FURenderInputData.FUImageBuffer image = input.renderConfig.needBufferReturn ? input.imageBuffer : null;
        return new FURenderOutputData(input.texture, image);
    }

    public void release() {
        synchronized (FURenderKit.class) {
            propContainer.removeAllProp();
            faceBeauty = null;
            if (instance == this) instance = null;
        }
    }
}
