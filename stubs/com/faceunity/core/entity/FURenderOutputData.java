// Stand-in for FaceUnity's FURenderOutputData (com.faceunity.core.entity): the rendered frame's texture and buffer.
package com.faceunity.core.entity;

public class FURenderOutputData {
    public FURenderInputData.FUTexture texture;
    public FURenderInputData.FUImageBuffer image;

    public FURenderOutputData(FURenderInputData.FUTexture texture, FURenderInputData.FUImageBuffer image) {
        this.texture = texture;
        this.image = image;
    }
}
