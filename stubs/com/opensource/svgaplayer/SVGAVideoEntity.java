// Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer): a decoded animation; the stand-in keeps its bytes, frame count and frame rate, not its shapes.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    /** The stand-in does not read the file's own timing: every animation runs FPS frames per second for FRAMES frames. */
    public static final int DEFAULT_FPS = 20;
    public static final int DEFAULT_FRAMES = 20;
    private final byte[] data;
    private final int fps;
    private final int frames;

    public SVGAVideoEntity(byte[] data) {
        this(data, DEFAULT_FPS, DEFAULT_FRAMES);
    }

    public SVGAVideoEntity(byte[] data, int fps, int frames) {
        this.data = data;
        this.fps = fps;
        this.frames = frames;
    }

    public byte[] getData() {
        return data;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
