package com.teltavel.guffcore.utility;

import java.util.HashMap;

/**
 * A map keyed by two keys, e.g. an item and its metadata
 */
public class StackMap<K1, K2, V> extends HashMap<K1, HashMap<K2, V>> {

	public void put(K1 key1, K2 key2, V value) {
		HashMap<K2, V> map = get(key1);
		if (map == null) {
			map = new HashMap<K2, V>();
			put(key1, map);
		}
		map.put(key2, value);
	}

	public V get(K1 key1, K2 key2) {
		HashMap<K2, V> map = get(key1);
		return map != null ? map.get(key2) : null;
	}

}
