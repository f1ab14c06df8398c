// Stand-in for Sensors Focus's PopupListener (com.sensorsdata.sf.ui.listener): told what happens to a marketing popup.
package com.sensorsdata.sf.ui.listener;

import com.sensorsdata.sf.ui.view.SensorsFocusActionModel;

public interface PopupListener {
    void onPopupLoadSuccess(String planId);

    void onPopupLoadFailed(String planId, int errorCode, String errorMessage);

    void onPopupClick(String planId, SensorsFocusActionModel actionModel);

    void onPopupClose(String planId);
}
