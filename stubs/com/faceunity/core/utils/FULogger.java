// Stand-in for FaceUnity's FULogger (com.faceunity.core.utils): log levels.
package com.faceunity.core.utils;

public class FULogger {
    public enum LogLevel {
        TRACE, DEBUG, INFO, WARN, ERROR, OFF
    }
}
