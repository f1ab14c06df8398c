// Stand-in for RongCloud's MessageContent (io.rong.imlib.model): the base of a message body, with its extra text, sender info and mentions.
package io.rong.imlib.model;

import android.os.Parcelable;

import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
    private String extra;
    private JSONObject userInfo;
    private JSONObject jsonMentionInfo;

    protected MessageContent() {
    }

    public abstract byte[] encode();

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public JSONObject getJSONUserInfo() {
        return userInfo;
    }

    public void setJSONUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }

    public JSONObject getJsonMentionInfo() {
        return jsonMentionInfo;
    }

    public void setJsonMentionInfo(JSONObject jsonMentionInfo) {
        this.jsonMentionInfo = jsonMentionInfo;
    }
}
