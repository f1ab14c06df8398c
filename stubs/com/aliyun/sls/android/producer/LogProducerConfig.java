// Stand-in for the Aliyun SLS producer's LogProducerConfig (com.aliyun.sls.android.producer): keeps the settings; only the project, store, topic, tags and the persistent file path are used (nothing is sent off this machine).
package com.aliyun.sls.android.producer;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The batching, buffer, send-thread and persistence setters keep nothing in this stub. The SLS
 * config uses them to shape how logs are buffered and sent. Endpoint and credentials are kept
 * here, but the client never reads them.
 */
public class LogProducerConfig {
    final Context context;
    final String endpoint;
    final String project;
    final String logStore;
    String accessKeyId;
    String accessKeySecret;
    String securityToken;
    String topic;
    String persistentFilePath;
    final Map<String, String> tags = new LinkedHashMap<>();

    public LogProducerConfig(Context context, String endpoint, String project, String logStore, String accessKeyId, String accessKeySecret, String securityToken) {
        this.context = context;
        this.endpoint = endpoint;
        this.project = project;
        this.logStore = logStore;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void addTag(String key, String value) {
        if (key != null) tags.put(key, value == null ? "" : value);
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public void setPersistentFilePath(String path) {
        this.persistentFilePath = path;
    }

    public void setPacketLogBytes(int bytes) {
    }

    public void setPacketLogCount(int count) {
    }

    public void setMaxBufferLimit(int limit) {
    }

    public void setPacketTimeout(int millis) {
    }

    public void setSendThreadCount(int count) {
    }

    public void setPersistent(int persistent) {
    }

    public void setPersistentForceFlush(int flush) {
    }

    public void setPersistentMaxFileCount(int count) {
    }

    public void setPersistentMaxFileSize(int size) {
    }

    public void setPersistentMaxLogCount(int count) {
    }
}
