// Stand-in for FaceUnity's PropContainer (com.faceunity.core.model.prop): the list of props applied to frames.
package com.faceunity.core.model.prop;

import java.util.ArrayList;
import java.util.List;

public class PropContainer {
    private final List<Prop> props = new ArrayList<>();

    public synchronized boolean addProp(Prop prop) {
        return prop != null && props.add(prop);
    }

    public synchronized void removeAllProp() {
        props.clear();
    }

    public synchronized List<Prop> getAllProp() {
        return new ArrayList<>(props);
    }
}
