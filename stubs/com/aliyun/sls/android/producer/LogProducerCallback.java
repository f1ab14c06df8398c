// Stand-in for the Aliyun SLS producer's LogProducerCallback (com.aliyun.sls.android.producer): told the result of each batch written.
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
