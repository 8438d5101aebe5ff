/*
 * Fixes the behaviour of CollectionUtil's filtering, grouping and conversion helpers: the order of
 * results, the handling of nulls and duplicates, and the cases where the input object itself is
 * returned.
 */
package com.ibm.team.filesystem.common.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class CollectionUtilTest {

	/**
	 * A predicate that tolerates null and matches strings longer than two characters.
	 */
	private static final IFilter<String> LONG = s -> s != null && s.length() > 2;

	@Test
	public void filterSelectsMatchingElementsInOrder() {
		List<String> words = Arrays.asList("a", "three", "to", "four");
		// Trace: "a" and "to" are too short, so only "three" and "four" pass, in input order;
		// findFirst therefore gives "three".
		assertEquals(Arrays.asList("three", "four"), CollectionUtil.filter(words, LONG));
		assertEquals("three", CollectionUtil.findFirst(words, LONG));
		assertTrue(CollectionUtil.contains(words, LONG));
		assertFalse(CollectionUtil.contains(Arrays.asList("a", "to"), LONG));
		assertNull(CollectionUtil.findFirst(Arrays.asList("a", "to"), LONG));
		assertFalse(CollectionUtil.contains(Collections.<String>emptyList(), LONG));
	}

	@Test
	public void mapsOfListsGrowTheListAlreadyStored() {
		Map<String, List<Integer>> map = new HashMap<String, List<Integer>>();
		CollectionUtil.addToMapOfLists(map, "a", 1);
		List<Integer> stored = map.get("a");
		CollectionUtil.addAllToMapOfLists(map, "a", Arrays.asList(2, 3));
		Map<String, List<Integer>> more = new HashMap<String, List<Integer>>();
		more.put("a", Arrays.asList(4));
		more.put("b", Arrays.asList(5));
		CollectionUtil.addToMapOfLists(map, more);
		// Existing lists grow in place: the list first stored for "a" receives 2 and 3, and then 4
		// from the merged map.
		assertSame(stored, map.get("a"));
		assertEquals(Arrays.asList(1, 2, 3, 4), stored);
		assertEquals(Arrays.asList(5), map.get("b"));

		Map<String, Integer> input = new LinkedHashMap<String, Integer>();
		input.put("x", 1);
		input.put("y", 2);
		input.put("z", 1);
		// The LinkedHashMap keeps x, y, z in that order, so the keys that share value 1 are
		// grouped as [x, z].
		Map<Integer, List<String>> inverted = CollectionUtil.invertMap(input);
		assertEquals(Arrays.asList("x", "z"), inverted.get(1));
		assertEquals(Arrays.asList("y"), inverted.get(2));
		// Each requested key maps to its value, in request order: y gives 2, the absent w gives
		// null, x gives 1, and the repeated y gives 2 again.
		assertEquals(Arrays.asList(2, null, 1, 2), CollectionUtil.reorderValues(input, Arrays.asList("y", "w", "x", "y")));
	}

	@Test
	public void typeAndDuplicateFiltersKeepTheFirstMatches() {
		List<Object> mixed = Arrays.<Object>asList("s", 1, null, 2L, "t");
		// The null element matches no type and is dropped; 1 and 2L are both Numbers.
		assertEquals(Arrays.<Number>asList(1, 2L), CollectionUtil.filterByType(mixed, Number.class));
		// Only first occurrences are kept: b, a, b, c, a becomes b, a, c.
		assertEquals(Arrays.asList("b", "a", "c"), CollectionUtil.filterDupes(Arrays.asList("b", "a", "b", "c", "a")));
	}

	@Test
	public void removeNullsAndAsSetReturnTheInputWhenNothingChanges() {
		List<String> noNulls = new ArrayList<String>(Arrays.asList("a", "b"));
		// With no nulls to drop, the same list instance comes back rather than a copy.
		assertSame(noNulls, CollectionUtil.removeNulls(noNulls));
		assertEquals(Arrays.asList("a", "b"), CollectionUtil.removeNulls(Arrays.asList(null, "a", null, "b")));

		Set<String> set = new HashSet<String>(noNulls);
		assertSame(set, CollectionUtil.asSet(set));
		Set<String> converted = CollectionUtil.asSet(Arrays.asList("a", "b", "a"));
		assertEquals(set, converted);
	}
}
