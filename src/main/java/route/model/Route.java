package route.model;

import java.util.LinkedHashMap;
import java.util.Map;

import meta.RouteDestination;

/**
 * One navigation request: a path, its params in insertion order, and the destination the router
 * found for the path (null until dispatch, or when no module registers the path).
 */
public class Route {

    private final String path;

    private final Map<String, Object> params = new LinkedHashMap<>();

    private RouteDestination destination;

    private ResultInfo resultInfo;

    public Route(String path, Map<String, ?> params) {
        this.path = path;
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public String getPath() {
        return path;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * The param under key, or null when the route has none.
     */
    public Object get(String key) {
        return params.get(key);
    }

    public Object param(String key) {
        return get(key);
    }

    public RouteDestination getDestination() {
        return destination;
    }

    public void setDestination(RouteDestination destination) {
        this.destination = destination;
    }

    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "Route(path=" + path + ", params=" + params + ", destination=" + destination + ")";
    }

    /**
     * For an activity started for a result: the request code and the Activity or Fragment that
     * receives it.
     */
    public static class ResultInfo {
        public int requestCode = -1;
        public Object receiver;
        public Object options;
    }
}
