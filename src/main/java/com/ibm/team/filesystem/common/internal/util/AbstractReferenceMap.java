/*
 * Keeps a map whose values are held through references that subclasses build in
 * constructReference, each handed one shared reference queue. The backing HashMap maps each key to
 * its reference; most queries first call purge, which drains the queue and drops the entries whose
 * references were enqueued, so callers do not see cleared entries. put purges after storing, while
 * remove and clear do not purge. Enqueued objects must report their key through InverseReference,
 * because purge finds the map entry by key.
 */
package com.ibm.team.filesystem.common.internal.util;

import java.lang.ref.ReferenceQueue;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Map which holds its values through references built by subclasses.  Entries are cleared from the map when their references are collected
 */
public abstract class AbstractReferenceMap<K,V> extends AbstractMap<K,V> {

	/**
	 * Backing store from each key to the reference wrapping its value; size and the key set come
	 * straight from here.
	 */
	private HashMap<K,InverseReference<K,V>> realMap = new HashMap<K,InverseReference<K,V>>();
	
	/**
	 * Lets purge map a polled reference back to its key.
	 */
	protected interface InverseReference<K,V> {
		public K getKey();
		public V getValue();
	}
	
	private static final class ConcreteEntry<K,V> implements Entry<K, V> {

		private K key;
		private V value;

		public ConcreteEntry(K key,V value) {
			this.key = key;
			this.value = value;
		}
		
		public K getKey() {
			return key;
		}
		public V getValue() {
			return value;
		}
		public V setValue(V value) {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Shared by every reference this map builds; purge polls it to learn which entries to drop.
	 */
	private ReferenceQueue<V> referenceQueue = new ReferenceQueue<V>();	

	@Override
	public Set<Entry<K, V>> entrySet() {
		return new AbstractSet<Entry<K,V>>() {

			@Override
			public Iterator<java.util.Map.Entry<K, V>> iterator() {
				return new Iterator<Entry<K, V>>() {

					Iterator<Entry<K, InverseReference<K,V>>> iterator = realMap.entrySet().iterator();
					
					
					public boolean hasNext() {
						return this.iterator.hasNext();
					}

					public java.util.Map.Entry<K, V> next() {
						final Entry<K, InverseReference<K,V>> iterResult = this.iterator.next();
						return new Entry<K,V>() {

							// Read once when the entry is produced, so getValue keeps returning it
							// even if the reference is later cleared.
							private V value = iterResult.getValue().getValue();
							
							public K getKey() {
								return iterResult.getKey();
							}

							public V getValue() {
								return value;
							}

							public V setValue(V value) {
								V result = this.value;
								this.value = value;
								// Stores a fresh reference for the same key, so the new value
								// lives in the backing map and not only in this entry.
								InverseReference<K, V> ref = constructReference(iterResult.getKey(), value, referenceQueue);
								iterResult.setValue(ref);
								return result;
							}
						};
					}

					public void remove() {
						this.iterator.remove();
					} 
				};
			}

			@Override
			public int size() {
				return realMap.size();
			} 
		};
	}
	
	/**
	 * The reference must report key and value and be tied to queue, so purge can remove its entry
	 * once it is enqueued.
	 */
	protected abstract InverseReference<K,V> constructReference(K key,V value, ReferenceQueue<V> queue);

	@Override
	public void clear() {
		realMap.clear();
	}

	@Override
	public boolean containsKey(Object key) {
		purge();
		return realMap.containsKey(key);
	}

	@Override
	public boolean containsValue(Object value) {
		purge();
		// AbstractMap scans entrySet, which reads each value through its reference.
		return super.containsValue(value);
	}

	@Override
	public V get(Object key) {
		purge();
		InverseReference<K, V> ref = realMap.get(key);
		if (ref == null) return null;
		return ref.getValue();
	}

	@Override
	public Set<K> keySet() {
		purge();
		return realMap.keySet();
	}

	@Override
	public boolean isEmpty() {
		purge();
		return realMap.isEmpty();
	}

	@Override
	public V put(K key, V value) {
		// The old reference's value is read before purge, so a replaced entry still returns its
		// previous value.
		InverseReference<K, V> oldValue = realMap.put(key, constructReference(key,value,referenceQueue));
		V result = oldValue != null ? oldValue.getValue() : null;
		purge();
		return result;
	}

	@Override
	public V remove(Object key) {
		InverseReference<K,V> oldValue = realMap.remove(key);
		if (oldValue != null) return oldValue.getValue();
		return null;
	}
	
	@Override
	public int size() {
		purge();
		return realMap.size();
	}

	@Override
	public Collection<V> values() {
		purge();
		return super.values();
	}
	
	private void purge() {
		while (true) {
			InverseReference<K,V> next = (InverseReference<K,V>) referenceQueue.poll();
			if (next == null) break;
			K key = next.getKey();
			// A reference that no longer reports its key cannot be matched to an entry and is
			// skipped.
			if (key == null) continue;
			// A key that was put again since holds a new reference, which stays.
			realMap.remove(key, next);
		}
	}

}
