// Stand-in for FaceUnity's FUAITypeEnum (com.faceunity.core.enumeration): AI processor kinds.
package com.faceunity.core.enumeration;

public enum FUAITypeEnum {
    FUAITYPE_FACEPROCESSOR, FUAITYPE_HUMAN_PROCESSOR
}
