// Stand-in for FaceUnity's FUExternalInputEnum (com.faceunity.core.enumeration): input sources.
package com.faceunity.core.enumeration;

public enum FUExternalInputEnum {
    EXTERNAL_INPUT_TYPE_CAMERA, EXTERNAL_INPUT_TYPE_IMAGE, EXTERNAL_INPUT_TYPE_VIDEO
}
