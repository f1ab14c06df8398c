// Stand-in for FaceUnity's CameraFacingEnum (com.faceunity.core.enumeration): camera facings.
package com.faceunity.core.enumeration;

public enum CameraFacingEnum {
    CAMERA_FRONT, CAMERA_BACK
}
