// Stand-in for FaceUnity's FUAIKit (com.faceunity.core.faceunity): remembers which AI processor bundles were "loaded"; no model runs.
package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUAITypeEnum;

import java.util.EnumSet;
import java.util.Set;

public class FUAIKit {
    private static final FUAIKit INSTANCE = new FUAIKit();
    private final Set<FUAITypeEnum> loaded = EnumSet.noneOf(FUAITypeEnum.class);
    private int maxFaces = 1;

    public static FUAIKit getInstance() {
        return INSTANCE;
    }

    /**
     * Ignored here; FaceUnity's kit applies this quality to its face landmark detection.
     */
    public void faceProcessorSetFaceLandmarkQuality(int quality) {
    }

    public int getMaxFaces() {
        return maxFaces;
    }

    public void setMaxFaces(int maxFaces) {
        this.maxFaces = maxFaces;
    }

    public synchronized boolean isAIProcessorLoaded(FUAITypeEnum type) {
        return loaded.contains(type);
    }

    public synchronized void loadAIProcessor(String path, FUAITypeEnum type) {
        if (path != null && !path.isEmpty()) loaded.add(type);
    }
}
