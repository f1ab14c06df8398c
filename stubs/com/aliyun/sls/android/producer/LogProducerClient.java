// Stand-in for the Aliyun SLS producer's LogProducerClient (com.aliyun.sls.android.producer): keeps to this machine; each log goes to logcat and is appended as one JSON line to a local file (files/sls/<project>_<logStore>.log).
package com.aliyun.sls.android.producer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

/**
 * Each log is written at once on the calling thread, and the flush flag is ignored. The callback
 * gets no request id, with the uncompressed length given as both sizes. The SLS client instead
 * queues logs and sends them in batches.
 */
public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config) {
        this(config, null);
    }

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        return addLog(log, 0);
    }

    public synchronized LogProducerResult addLog(Log log, int flush) {
        if (log == null) return LogProducerResult.LOG_PRODUCER_INVALID;
        JSONObject json = new JSONObject();
        try {
            json.put("__time__", log.getLogTime());
            if (config.topic != null) json.put("__topic__", config.topic);
            for (Map.Entry<String, String> tag : config.tags.entrySet()) json.put("__tag__:" + tag.getKey(), tag.getValue());
            for (Map.Entry<String, String> e : log.getContent().entrySet()) json.put(e.getKey(), e.getValue());
        } catch (org.json.JSONException e) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        String line = json.toString();
        android.util.Log.d("SLS/" + config.logStore, line);
        LogProducerResult result = write(line);
        if (callback != null) {
            callback.onCall(result.getCode(), null, result == LogProducerResult.LOG_PRODUCER_OK ? null : "write failed", line.length(), line.length());
        }
        return result;
    }

    private LogProducerResult write(String line) {
        File dir = config.context != null ? new File(config.context.getFilesDir(), "sls") : null;
        if (dir == null) return LogProducerResult.LOG_PRODUCER_OK;
        if (!dir.exists() && !dir.mkdirs()) return LogProducerResult.LOG_PRODUCER_WRITE_ERROR;
        File file = new File(dir, config.project + "_" + config.logStore + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line);
            writer.write('\n');
            return LogProducerResult.LOG_PRODUCER_OK;
        } catch (IOException e) {
            return LogProducerResult.LOG_PRODUCER_WRITE_ERROR;
        }
    }

    public void destroyLogProducer() {
    }
}
