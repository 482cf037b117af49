/*
 * A LinkedHashMap that can be frozen: field a marks it mutable, and clear, put, putAll and remove
 * first call b(), which throws UnsupportedOperationException once a is false. The static instance
 * b is a shared empty frozen map, and c() hands back a fresh mutable copy. equals and hashCode
 * compare and hash byte[] values by their contents, not by array identity.
 */
package com.google.protobuf;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class z<K, V> extends LinkedHashMap<K, V> {
	public boolean a;
	// Shared empty instance that rejects every modification.
	public static final z<?, ?> b;
	
	static {
		b = new z<>();
		b.a = false;
	}

	public z() {
		this.a = true;
	}

	public z(Map<K, V> map) {
		super(map);
		this.a = true;
	}

	/**
	 * Example: for {1, 2} the hash starts at the length 2, then becomes 2*31+1 = 63, then 63*31+2
	 * = 1955; an empty array gives 0, which is returned as 1.
	 */
	public static int a(Object obj) {
		if (obj instanceof byte[]) {
			byte[] bytes = (byte[]) obj;
			Charset charset = s_2.a;
			// Content hash of the array, never 0.
			int hash = bytes.length;
			for (int index = 0; index < bytes.length; index++) {
				hash = hash * 31 + bytes[index];
			}
			return hash == 0 ? 1 : hash;
		}
		if (obj instanceof s_2.a_2) {
			throw new UnsupportedOperationException();
		}
		return obj.hashCode();
	}

	public final void b() {
		if (!a) {
			throw new UnsupportedOperationException();
		}
	}

	public final z<K, V> c() {
		return isEmpty()
				? new z<K, V>()
				: new z<K, V>(this);
	}

	@Override
	public void clear() {
		b();
		super.clear();
	}
	
	@Override
	public Set<Map.Entry<K, V>> entrySet() {
		return isEmpty()
				? Collections.<Map.Entry<K, V>>emptySet()
				: super.entrySet();
	}
	
	@Override
	public boolean equals(Object object) {
		boolean equals = true;
		
		if (object instanceof Map) {
			Map<?, ?> map = (Map<?, ?>) object;
			
			if (this != map) {
				equals = size() == map.size();
				
				if (equals) {
					for (Map.Entry<K, V> entry : entrySet()) {
						equals = map.containsKey(entry.getKey());
						if (!equals) {
							break;
						}
						
						Object first = entry.getValue();
						Object second = map.get(entry.getKey());
						
						// Because byte[] values are compared by content, two maps that hold equal
						// arrays in distinct instances count as equal.
						equals = first instanceof byte[] && second instanceof byte[]
								? Arrays.equals((byte[]) first, (byte[]) second)
								: first.equals(second);
						if (!equals) {
							break;
						}
					}
				}
			}
		} else {
			equals = false;
		}
		
		return equals;
	}
	
	@Override
	public int hashCode() {
		int hashCode = 0;
		
		for (Map.Entry<K, V> entry : entrySet()) {
			// Summing the per-entry XORs makes the result independent of iteration order, which
			// matches equals, since equals ignores order.
			hashCode += a(entry.getKey()) ^ a(entry.getValue());
		}
		
		return hashCode;
	}
	
	@Override
	public V put(K key, V value) {
		b();
		Charset charset = s_2.a;
		// Null keys and values are rejected.
		key.getClass();
		value.getClass();
		return super.put(key, value);
	}
	
	@Override
	public void putAll(Map<? extends K, ? extends V> other) {
		b();
		// Every key and value is checked before super.putAll, so a single null aborts the call
		// before any entry is inserted.
		for (K key : other.keySet()) {
			Charset charset = s_2.a;
			key.getClass();
			other.get(key).getClass();
		}
		super.putAll(other);
	}
	
	@Override
	public V remove(Object key) {
		b();
		return super.remove(key);
	}
}
