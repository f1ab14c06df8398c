package meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a route module registers: routes by path, injections by target class name, and
 * consumers. Also used as the merged table of all modules.
 */
public class ModuleMeta {

    private int priority = 0;

    private final Map<String, RouteDestination> routes = new LinkedHashMap<>();

    private final Map<String, InjectionEntry> injections = new LinkedHashMap<>();

    private final List<ConsumerEntry> consumers = new ArrayList<>();

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Map<String, RouteDestination> getRoutes() {
        return routes;
    }

    public Map<String, RouteDestination> routes() {
        return routes;
    }

    public Map<String, InjectionEntry> getInjections() {
        return injections;
    }

    public Map<String, InjectionEntry> injections() {
        return injections;
    }

    public List<ConsumerEntry> getConsumers() {
        return consumers;
    }

    public List<ConsumerEntry> consumers() {
        return consumers;
    }

    /**
     * Merges another module's tables into this one; a path, injection or consumer class already
     * present is kept.
     */
    public void add(ModuleMeta other) {
        if (other == null) {
            return;
        }
        for (Map.Entry<String, RouteDestination> e : other.routes.entrySet()) {
            if (!routes.containsKey(e.getKey())) {
                routes.put(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, InjectionEntry> e : other.injections.entrySet()) {
            if (!injections.containsKey(e.getKey())) {
                injections.put(e.getKey(), e.getValue());
            }
        }
        for (ConsumerEntry c : other.consumers) {
            boolean known = false;
            for (ConsumerEntry mine : consumers) {
                known |= mine.getConsumerClass() == c.getConsumerClass();
            }
            if (!known) {
                consumers.add(c);
            }
        }
    }
}
