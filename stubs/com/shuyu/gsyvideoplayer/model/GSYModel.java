// Stand-in for GSYVideoPlayer's GSYModel (com.shuyu.gsyvideoplayer.model): what is being played (url, looping, speed).
package com.shuyu.gsyvideoplayer.model;

public class GSYModel {
    private final String url;
    private final boolean looping;
    private final float speed;

    public GSYModel(String url, boolean looping, float speed) {
        this.url = url;
        this.looping = looping;
        this.speed = speed;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLooping() {
        return looping;
    }

    public float getSpeed() {
        return speed;
    }
}
