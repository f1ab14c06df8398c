// Stand-in for FaceUnity's FUTransformMatrixEnum (com.faceunity.core.enumeration): frame rotations/flips.
package com.faceunity.core.enumeration;

public enum FUTransformMatrixEnum {
    CCROT0, CCROT90, CCROT180, CCROT270, CCROT0_FLIPVERTICAL, CCROT90_FLIPVERTICAL
}
