/*
 * Wraps a String-keyed map in one Serializable object; writing it succeeds only if the map
 * instance and every value in it are themselves serializable.
 */
package com.evmevik.safeclient.model;

import java.io.Serializable;
import java.util.Map;

/** 把 Map 装进 Intent/Bundle 传递 */
public class SerializableMap implements Serializable {
    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
