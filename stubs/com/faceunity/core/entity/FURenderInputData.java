// Stand-in for FaceUnity's FURenderInputData (com.faceunity.core.entity): one camera frame (buffer and/or texture) with its orientation settings.
package com.faceunity.core.entity;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUExternalInputEnum;
import com.faceunity.core.enumeration.FUInputBufferEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;

public class FURenderInputData {
    public int width;
    public int height;
    public FUImageBuffer imageBuffer;
    public FUTexture texture;
    public final FURenderConfig renderConfig = new FURenderConfig();

    public FURenderInputData(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static class FUImageBuffer {
        public FUInputBufferEnum inputBufferType;
        public byte[] buffer;

        public FUImageBuffer(FUInputBufferEnum inputBufferType, byte[] buffer) {
            this.inputBufferType = inputBufferType;
            this.buffer = buffer;
        }
    }

    public static class FUTexture {
        public FUInputTextureEnum inputTextureType;
        public int texId;

        public FUTexture(FUInputTextureEnum inputTextureType, int texId) {
            this.inputTextureType = inputTextureType;
            this.texId = texId;
        }
    }

    public static class FURenderConfig {
        public FUExternalInputEnum externalInputType = FUExternalInputEnum.EXTERNAL_INPUT_TYPE_CAMERA;
        public int inputOrientation;
        public int deviceOrientation = 90;
        public CameraFacingEnum cameraFacing = CameraFacingEnum.CAMERA_FRONT;
        public FUTransformMatrixEnum inputTextureMatrix = FUTransformMatrixEnum.CCROT0;
        public FUTransformMatrixEnum inputBufferMatrix = FUTransformMatrixEnum.CCROT0;
        public FUTransformMatrixEnum outputMatrix = FUTransformMatrixEnum.CCROT0;
        public boolean outputMatrixEnable;
        public boolean needBufferReturn;
    }
}
