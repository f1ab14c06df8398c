// Stand-in for Sensors Focus's SFConfigOptions (com.sensorsdata.sf.core): the popup server address and the app's popup listener.
package com.sensorsdata.sf.core;

import com.sensorsdata.sf.ui.listener.PopupListener;

public class SFConfigOptions {
    final String apiBaseUrl;
    PopupListener popupListener;

    public SFConfigOptions(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
    }

    public SFConfigOptions setPopupListener(PopupListener listener) {
        this.popupListener = listener;
        return this;
    }

    public PopupListener getPopupListener() {
        return popupListener;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }
}
