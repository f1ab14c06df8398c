// Stand-in for Tencent Mars' Xlog (com.tencent.mars.xlog): writes each line to logcat (when the console is open) and appends it as plain text to <logDir>/<prefix>.xlog (no compression or encryption).
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static final String[] LEVELS = {"V", "D", "I", "W", "E", "F", "N"};
    private volatile boolean consoleOpen = true;
    private volatile int level = Log.LEVEL_VERBOSE;
    private Writer writer;

    @Override
    public void setConsoleLogOpen(boolean isOpen) {
        consoleOpen = isOpen;
    }

    /**
     * mode, cacheDir, cacheDays and pubKey are ignored here, while Mars uses them for async or
     * sync writing, cache files, log expiry and encryption.
     */
    @Override
    public synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays, String pubKey) {
        this.level = level;
        closeWriter();
        if (logDir == null || logDir.isEmpty()) return;
        try {
            File dir = new File(logDir);
            if (!dir.exists() && !dir.mkdirs()) return;
            // One file serves all days, whereas Mars adds the date to each log file's name.
            writer = new FileWriter(new File(dir, (namePrefix == null ? "mars" : namePrefix) + ".xlog"), true);
        } catch (IOException e) {
            writer = null;
        }
    }

    @Override
    public void log(int lvl, String tag, String msg) {
        if (lvl < level) return;
        String text = msg == null ? "null" : msg;
        if (consoleOpen) {
            android.util.Log.println(toAndroidPriority(lvl), tag == null ? "" : tag, text);
        }
        synchronized (this) {
            if (writer == null) return;
            try {
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
                writer.write("[" + LEVELS[Math.max(0, Math.min(lvl, LEVELS.length - 1))] + "][" + time + "][" + tag + "] " + text + "\n");
                writer.flush();
            } catch (IOException ignored) {
            }
        }
    }

    public synchronized void appenderClose() {
        closeWriter();
    }

    private void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    private static int toAndroidPriority(int lvl) {
        switch (lvl) {
            case Log.LEVEL_VERBOSE: return android.util.Log.VERBOSE;
            case Log.LEVEL_DEBUG: return android.util.Log.DEBUG;
            case Log.LEVEL_INFO: return android.util.Log.INFO;
            case Log.LEVEL_WARNING: return android.util.Log.WARN;
            default: return android.util.Log.ERROR;
        }
    }
}
