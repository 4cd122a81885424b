/*
 * Condition with an id that is tested against, and reads RywData from, nested maps keyed by string
 * and then ConsistencyKey.
 */
package app.ryw;


import java.util.Map;

public interface RywCondition {
    String getId();

    boolean isMet(Map<String, ? extends Map<ConsistencyKey, RywData>> rywData);

    RywData getRywData(Map<String, ? extends Map<ConsistencyKey, RywData>> rywData);
}
