/*
 * Rewraps the components of a registrar so that building a named component happens inside a trace
 * section labelled with its name. Unnamed components pass through as is, and the original order is
 * kept.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import components.ComponentWrapper;
import components.MessageCache;
import components.SizedCallback;

public class TracingComponentRegistrar implements ComponentWrapper {
    public static Object traceComponent(String str, SizedCallback sizedCallback, MessageCache messageCache) {
        try {
            TraceSection.begin(str);
            return sizedCallback.getFactory().create(messageCache);
        } finally {
            TraceSection.end();
        }
    }

    @Override
    public List<SizedCallback<?>> wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (SizedCallback<?> sizedCallback : componentRegistrar.getComponents()) {
            String name = sizedCallback.getName();
            if (name != null) {
                // named components are created inside a trace section
                SizedCallback original = sizedCallback;
                sizedCallback = original.withFactory(messageCache -> traceComponent(name, original, messageCache));
            }
            arrayList.add(sizedCallback);
        }
        return arrayList;
    }
}
