/*
 * Tests how AbstractReferenceMap purges entries whose references were cleared and queued, using a
 * weak-valued subclass that keeps its most recently created reference where a test can reach it.
 * The tests clear and enqueue that reference by hand rather than wait for garbage collection, then
 * check what the next map call returns.
 */
package com.ibm.team.filesystem.common.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.junit.Test;

public class AbstractReferenceMapTest {

	/** A map that holds its values weakly, as a caller would write it. */
	private static class WeakValueMap<K, V> extends AbstractReferenceMap<K, V> {
		/**
		 * Holds the reference from the most recent constructReference call, so a test can grab one
		 * entry's reference right after its put.
		 */
		WeakEntry<K, V> lastReference;

		private static class WeakEntry<K, V> extends WeakReference<V> implements InverseReference<K, V> {
			private final K key;

			WeakEntry(K key, V value, ReferenceQueue<V> queue) {
				// Registering with the map's queue is what lets the map find this entry once the
				// reference is enqueued.
				super(value, queue);
				this.key = key;
			}

			public K getKey() {
				return key;
			}

			/**
			 * Returns null once the reference is cleared, which is how a collected value looks to
			 * the map.
			 */
			public V getValue() {
				return get();
			}
		}

		@Override
		protected InverseReference<K, V> constructReference(K key, V value, ReferenceQueue<V> queue) {
			lastReference = new WeakEntry<K, V>(key, value, queue);
			return lastReference;
		}
	}

	@Test
	public void anEntryWhoseReferenceIsCollectedIsPurged() {
		WeakValueMap<String, String> map = new WeakValueMap<String, String>();
		String value = "kept";
		map.put("a", value);
		WeakValueMap.WeakEntry<String, String> reference = map.lastReference;
		map.put("b", "other");
		assertEquals("kept", map.get("a"));
		assertTrue(map.containsValue("other"));

		// Clearing and then enqueuing acts like a collection of the value without depending on
		// collector timing; the next call must drop "a" while "b" stays, which leaves size 1.
		reference.clear();
		reference.enqueue();
		assertFalse(map.containsKey("a"));
		assertNull(map.get("a"));
		assertEquals(1, map.size());
	}

	@Test
	public void putRemoveAndEntrySetWriteThroughToTheReferences() {
		WeakValueMap<String, String> map = new WeakValueMap<String, String>();
		assertNull(map.put("a", "one"));
		assertEquals("one", map.put("a", "two"));
		Map.Entry<String, String> entry = map.entrySet().iterator().next();
		assertEquals("two", entry.setValue("three"));
		assertEquals("three", entry.getValue());
		assertEquals("three", map.get("a"));
		assertEquals("three", map.remove("a"));
		assertNull(map.remove("a"));
		assertTrue(map.isEmpty());
	}

	@Test
	public void aReplacedReferenceThatIsCollectedLeavesTheNewValue() {
		WeakValueMap<String, String> map = new WeakValueMap<String, String>();
		map.put("a", "one");
		// The reference for "one", captured before "a" is replaced; enqueuing it later must not
		// remove the entry that now holds "two".
		WeakValueMap.WeakEntry<String, String> old = map.lastReference;
		map.put("a", "two");
		old.clear();
		old.enqueue();
		assertEquals("two", map.get("a"));
	}
}
