// Stand-in for FaceUnity's FaceBeauty (com.faceunity.core.model.facebeauty): the beauty settings; kept, not applied (the stand-in renderer passes frames on unchanged).
package com.faceunity.core.model.facebeauty;

import com.faceunity.core.entity.FUBundleData;

/**
 * Plain public fields with defaults beside the given bundle: enabled, filter "origin", heavy blur
 * off, every other number zero; assigning a field runs no code.
 */
public class FaceBeauty {
    public final FUBundleData controlBundle;
    public boolean enable = true;
    public String filterName = "origin";
    public double filterIntensity;
    public boolean enableHeavyBlur;
    public int blurType;
    public double blurIntensity;
    public double colorIntensity;
    public double redIntensity;
    public int faceShape;
    public double faceShapeIntensity;
    public double forHeadIntensity;
    public double eyeEnlargingIntensity;
    public double canthusIntensity;
    public double eyeSpaceIntensity;
    public double eyeRotateIntensity;
    public double removePouchIntensity;
    public double eyeBrightIntensity;
    public double cheekThinningIntensity;
    public double cheekSmallIntensity;
    public double cheekVIntensity;
    public double cheekNarrowIntensity;
    public double philtrumIntensity;
    public double noseIntensity;
    public double longNoseIntensity;
    public double toothIntensity;
    public double smileIntensity;
    public double mouthIntensity;
    public double chinIntensity;
    public double nonSkinBlurIntensity;

    public FaceBeauty(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }
}
