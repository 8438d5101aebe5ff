package com.ibm.team.filesystem.common.internal.util;

import com.ibm.team.scm.common.internal.util.NewCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionUtil {

	private CollectionUtil() {
	}

	/**
	 * Stops at the first match, and an empty collection gives false.
	 */
	public static <T> boolean contains(Collection<T> toTest, IFilter<T> theFilter) {
		for (T t : toTest) {
			if (theFilter.select(t)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Null means no match, and also a matching null element.
	 */
	public static <T> T findFirst(Collection<T> toTest, IFilter<T> theFilter) {
		for (T t : toTest) {
			if (theFilter.select(t)) {
				return t;
			}
		}
		return null;
	}

	public static <T> List<T> filter(Collection<T> toFilter, IFilter<T> theFilter) {
		ArrayList<T> result = new ArrayList<T>();
		for (T next : toFilter) {
			if (theFilter.select(next)) {
				result.add(next);
			}
		}
		return result;
	}
	
	/**
	 * Creates the list on first use and stores it in the map, so later additions go into that same
	 * list.
	 */
	public static <K, V> void addAllToMapOfLists(Map<K, List<V>> map, K key, Collection<V> value) {
		List<V> currentList = map.get(key);
		if (currentList == null) {
			currentList = NewCollection.arrayList();
			map.put(key, currentList);
		}
		currentList.addAll(value);
	}

	/**
	 * Keys that share a value are grouped into one list, in the iteration order of the input map.
	 */
	public static <K, V> Map<V, List<K>> invertMap(Map<K, V> inputMap) {
		Map<V, List<K>> result = NewCollection.hashMap();
		for (Map.Entry<K, V> next : inputMap.entrySet()) {
			addToMapOfLists(result, next.getValue(), next.getKey());
		}
		return result;
	}
	
	public static <K, V> void addToMapOfLists(Map<K, List<V>> toBeModified, Map<K, List<V>> toAdd) {
		for(Map.Entry<K, List<V>> next : toAdd.entrySet()){
			addAllToMapOfLists(toBeModified, next.getKey(), next.getValue());
		}
	}

	/**
	 * A key missing from the map gives a null element, and a repeated key repeats its value.
	 */
	public static <K, V> List<V> reorderValues(Map<K, V> mapToReorder, List<K> order) {
		List<V> result = NewCollection.arrayList();
		for (K next : order) {
			result.add(mapToReorder.get(next));
		}
		return result;
	}

	/**
	 * Nulls are dropped, and instances of subtypes of type are kept.
	 */
	public static <T> List<T> filterByType(Collection unfiltered, Class<T> type) {
		List<T> result = NewCollection.arrayList();
		for (Object next : unfiltered) {
			if (next != null && type.isAssignableFrom(next.getClass())) {
				result.add((T) next);
			}
		}
		return result;
	}

	/**
	 * Keeps the first of each run of equal elements, in input order, with equality given by equals
	 * and hashCode.
	 */
	public static <T> List<T> filterDupes(Collection<T> toFilter) {
		ArrayList<T> result = NewCollection.arrayList();
		HashSet<T> elements = NewCollection.hashSet();
		for (T next : toFilter) {
			if (elements.add(next)) {
				result.add(next);
			}
		}
		return result;
	}

	/**
	 * Remove all null elements from a list
	 * @param toFilter list to filter the nulls out of
	 * @return the given list if it has no nulls, otherwise a new ArrayList instance with nulls removed
	 */
	public static <T> List<T> removeNulls(List<T> toFilter) { 
	    boolean hasNulls = false;
	    Iterator iter = toFilter.iterator();
	    // This scan stops at the first null, and when there is none the caller gets the same list
	    // back, not a copy.
	    while(iter.hasNext() && !hasNulls) {
	    	Object next = iter.next();
	    	if(next==null) hasNulls = true;
	    }
	    if(!hasNulls) return toFilter;
	    ArrayList<T> result = new ArrayList<T>();
		for (T next : toFilter) {
			if (next != null) {
				result.add(next);
			}
		}
		return result;
	}

	/** Utility list builder - with a list value, just add an item, with no value create a new list
	 */
	public static <K,V> void addToMapOfLists(Map<K, List<V>> map, K key, V value) {
		List<V> currentList = map.get(key);
		if (currentList == null) {
			currentList = NewCollection.arrayList();
			map.put(key, currentList);
		}
		currentList.add(value);
	}
	
	/**
	 * Utility method for converting a collection to a set.  This first tests to see if it is
	 * already a set, and if it is then returns that.  Otherwise it creates a new set and
	 * initializes it with the elements of the collection.
	 * 
	 * @param <T> element type
	 * @param collection collection to convert
	 * @return the collection converted to a set.  This may be a new set object or the original set.
	 */
	public static <T> Set<T> asSet(Collection<T> collection) {
		if (collection instanceof Set) {
			return (Set<T>) collection;
		} else {
			// create set with capacity of 1.5 times the collection size so that adding the
			// elements stays below the default load factor
			HashSet<T> result = new HashSet<T>((int) (collection.size() * 1.5));
			result.addAll(collection);
			return result;
		}
	}
}
