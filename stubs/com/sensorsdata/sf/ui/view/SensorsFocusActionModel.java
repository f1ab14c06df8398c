// Stand-in for Sensors Focus's SensorsFocusActionModel (com.sensorsdata.sf.ui.view): what a tapped popup asks the app to do.
package com.sensorsdata.sf.ui.view;

import org.json.JSONObject;

public enum SensorsFocusActionModel {
    OPEN_LINK, COPY, CLOSE, CUSTOMIZE;

    private JSONObject extra;

    public JSONObject getExtra() {
        return extra;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }
}
