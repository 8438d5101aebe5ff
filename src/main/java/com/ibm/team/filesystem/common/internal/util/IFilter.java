/*
 * Predicate on one element; select returns true to keep it.
 */
package com.ibm.team.filesystem.common.internal.util;

public interface IFilter<T> {

	public boolean select(T toFilter);
	
}
