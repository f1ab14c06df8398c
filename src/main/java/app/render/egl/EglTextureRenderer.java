/*
 * Sets up an offscreen OpenGL ES 2 context, creates one texture and wraps it in a SurfaceTexture
 * so a producer can stream frames into it. initGl must run first, on the thread that will own the
 * context: it creates the display, config, context and surface in that order and makes them
 * current there. Each frame-available callback posts this object to the handler, and its run
 * latches the newest frame with updateTexImage. release tears everything down in reverse order and
 * clears the fields.
 */
package app.render.egl;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;

/**
 * Holds an EGL display, context and surface together with a {@link SurfaceTexture} backed by a
 * generated GL texture. New frames are latched on the thread of the given handler.
 */
public final class EglTextureRenderer implements SurfaceTexture.OnFrameAvailableListener, Runnable {

    /**
     * Requests an 8-bit RGBA config with no depth buffer that renders ES 2 and supports window
     * surfaces. The key-value pairs end with the EGL_NONE terminator.
     */
    public static final int[] EGL_CONFIG_ATTRIBS = new int[] {
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_DEPTH_SIZE, 0,
            EGL14.EGL_CONFIG_CAVEAT, EGL14.EGL_NONE,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT,
            /* END */ EGL14.EGL_NONE,
    };

    public final Handler mHandler;
    /**
     * Holds the single texture name from glGenTextures: index 0 backs the SurfaceTexture and is
     * deleted in release.
     */
    public final int[] mTextureIds;

    public EGLContext mContext;
    public EGLDisplay mDisplay;
    public EGLSurface mSurface;

    public SurfaceTexture mSurfaceTexture;

    public EglTextureRenderer(Handler handler) {
        this(handler, null);
    }

    public EglTextureRenderer(Handler glHandler, FrameCallback frameCallback) {
        mHandler = glHandler;
        mTextureIds = new int[1];
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }


    /**
     * @param renderMode 0 uses a 1x1 pbuffer, 1 uses no surface, 2 uses a protected 1x1 pbuffer;
     *                   any non-zero mode creates a protected context
     */
    public void initGl(int renderMode) {
        // The order matters, because glGenTextures at the end needs the context that
        // createEglSurface makes current.
        mDisplay = getEglDisplay();
        EGLConfig config = chooseEglConfig(mDisplay);
        mContext = createEglContext(mDisplay, config, renderMode);
        mSurface = createEglSurface(mDisplay, config, mContext, renderMode);
        genTextures(mTextureIds);
        mSurfaceTexture = new SurfaceTexture(mTextureIds[0]);
        mSurfaceTexture.setOnFrameAvailableListener(this);
    }

    public static EGLConfig chooseEglConfig(EGLDisplay display) {
        EGLConfig[] configs = new EGLConfig[1];
        int[] configAttribList = EGL_CONFIG_ATTRIBS;
        int[] numConfigs = new int[1];
        EGL14.eglChooseConfig(
                display,
                configAttribList,
                /*        attribListOffset= */ 0,
                configs,
                /*            configsOffset= */ 0,
                configs.length,
                numConfigs,
                /*      numConfigsOffset= */ 0);
        // Only one config is requested; if none matches, this slot stays null.
        return configs[0];
    }

    public static EGLDisplay getEglDisplay() {
        EGLDisplay display;
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        // The major version lands in index 0 and the minor version in index 1 of the same array.
        EGL14.eglInitialize(display, version, /*           offset= */ 0, version, /* offset= */ 1);
        return display;
    }

    public static void genTextures(int[] textureIds) {
        GLES20.glGenTextures(1, textureIds, 0);
    }

    public static EGLContext createEglContext(EGLDisplay display, EGLConfig config, int renderMode) {
        int[] contextAttribs;
        if (renderMode == 0) {
            contextAttribs = new int[] {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION,
                    2,
                    EGL14.EGL_NONE,
            };
        } else {
            // Any non-zero mode, not only 1 and 2, takes this protected-content branch.
            contextAttribs = new int[] {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION,
                    2,
                    12992, /* EGL_PROTECTED_CONTENT_EXT */
                    1,
                    EGL14.EGL_NONE,
            };
        }
        return EGL14.eglCreateContext(
                display,
                config,
                EGL14.EGL_NO_CONTEXT,
                contextAttribs,
                /*  offset= */ 0
        );
    }


    public static EGLSurface createEglSurface(EGLDisplay display, EGLConfig config, EGLContext context, int renderMode) {
        EGLSurface surface;
        // Mode 1 binds the context with no surface at all, and release then skips
        // eglDestroySurface for it.
        if (renderMode == 1) {
            surface = EGL14.EGL_NO_SURFACE;
        } else {
            int[] pbufferAttribs;
            switch (renderMode) {
                case 2:
                    pbufferAttribs =
                            new int[] {
                                    EGL14.EGL_WIDTH,
                                    1,
                                    EGL14.EGL_HEIGHT,
                                    1,
                                    12992, /* EGL_PROTECTED_CONTENT_EXT */
                                    1,
                                    EGL14.EGL_NONE,
                            };
                    break;
                // Mode 0, and any mode other than 1 or 2, gets an unprotected 1x1 pbuffer. For
                // example, mode 3 pairs a protected context with this plain surface.
                default:
                    pbufferAttribs =
                            new int[] {
                                    EGL14.EGL_WIDTH,
                                    1,
                                    EGL14.EGL_HEIGHT,
                                    1,
                                    EGL14.EGL_NONE
                            };
                    break;
            }

            surface = EGL14.eglCreatePbufferSurface(display, config, pbufferAttribs, 0);
        }
        // Makes the context current on the calling thread, so the GL calls that follow and
        // updateTexImage need that same thread.
        EGL14.eglMakeCurrent(display, surface, surface, context);
        return surface;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // SurfaceTexture may call this on any thread, so the texture update is deferred to the
        // handler's thread.
        mHandler.post(this);
    }


    public final void drainFrame() {
        // Nothing is drawn before the texture image is updated.
    }

    @Override
    public void run() {
        drainFrame();
        try {
            if (mSurfaceTexture != null) {
                // The field is null before initGl and after release, so a post that arrives late
                // does nothing. Runtime exceptions from updateTexImage are swallowed, so one
                // failed latch does not end the handler thread.
                mSurfaceTexture.updateTexImage();
            }
        } catch (RuntimeException unused) {
        }
    }

    public void release() {
        // Drops any queued run so that no update reaches a released SurfaceTexture.
        mHandler.removeCallbacks(this);
        try {
            if (mSurfaceTexture != null) {
                mSurfaceTexture.release();
                // The texture is deleted while the context is still current, before the finally
                // block unbinds it.
                GLES20.glDeleteTextures(1, mTextureIds, 0);
            }
        } finally {
            // Under EGL, destroying a surface or context that is still current is deferred, so
            // unbinding first lets the destroys below take effect.
            if (mDisplay != null && !mDisplay.equals(EGL14.EGL_NO_DISPLAY)) {
                EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            }
            if (mSurface != null && !mSurface.equals(EGL14.EGL_NO_SURFACE)) {
                EGL14.eglDestroySurface(mDisplay, mSurface);
            }
            if (mContext != null) {
                EGL14.eglDestroyContext(mDisplay, mContext);
            }
            EGL14.eglReleaseThread();
            if (mDisplay != null && !mDisplay.equals(EGL14.EGL_NO_DISPLAY)) {
                EGL14.eglTerminate(mDisplay);
            }
            // With these fields cleared, a second release skips every step except
            // eglReleaseThread.
            mDisplay = null;
            mContext = null;
            mSurface = null;
            mSurfaceTexture = null;
        }
    }

    public interface FrameCallback {}
}
