package com.dorrevia.core.util;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Finds values by the start of any key they were inserted under. Keys are compared in lower case;
 * match returns each value once, in the order it was first inserted.
 */
public class IndexedMap<T> {
    private final TreeMap<String, List<T>> index = new TreeMap<>();
    private final List<T> values = new ArrayList<>();
    private final Map<T, Boolean> known = new IdentityHashMap<>();
    private long insertCost;

    /**
     * Indexes value under key and under pinyin, and returns the key as stored (lower case).
     */
    public String insert(String key, String pinyin, T value) {
        long start = System.currentTimeMillis();
        String k = key == null ? "" : key.toLowerCase();
        put(k, value);
        if (pinyin != null) {
            put(pinyin.toLowerCase(), value);
        }
        if (known.put(value, Boolean.TRUE) == null) {
            values.add(value);
        }
        insertCost += System.currentTimeMillis() - start;
        return k;
    }

    private void put(String key, T value) {
        List<T> list = index.get(key);
        if (list == null) {
            list = new ArrayList<>();
            index.put(key, list);
        }
        list.add(value);
    }

    public List<T> match(String prefix) {
        String p = prefix.toLowerCase();
        Map<T, Boolean> hits = new IdentityHashMap<>();
        SortedMap<String, List<T>> tail = index.tailMap(p);
        for (Map.Entry<String, List<T>> entry : tail.entrySet()) {
            if (!entry.getKey().startsWith(p)) {
                break;
            }
            for (T value : entry.getValue()) {
                hits.put(value, Boolean.TRUE);
            }
        }
        List<T> result = new ArrayList<>();
        for (T value : values) {
            if (hits.containsKey(value)) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * Milliseconds spent in insert so far.
     */
    public long getInsertCost() {
        return insertCost;
    }
}
