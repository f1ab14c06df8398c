// Stand-in for FaceUnity's FUInputTextureEnum (com.faceunity.core.enumeration): input texture kinds.
package com.faceunity.core.enumeration;

public enum FUInputTextureEnum {
    FU_ADM_FLAG_EXTERNAL_OES_TEXTURE, FU_ADM_FLAG_COMMON_TEXTURE
}
