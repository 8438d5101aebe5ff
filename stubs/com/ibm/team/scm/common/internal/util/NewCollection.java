/*
 * Stand-in for the SCM collection factory, which no registry serves.
 */
package com.ibm.team.scm.common.internal.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public final class NewCollection {

    private NewCollection() {
    }

    public static <K, V> HashMap<K, V> hashMap() {
        return new HashMap<K, V>();
    }

    public static <T> HashSet<T> hashSet() {
        return new HashSet<T>();
    }

    public static <T> ArrayList<T> arrayList() {
        return new ArrayList<T>();
    }

    public static <T> ArrayList<T> arrayList(Collection<? extends T> contents) {
        return new ArrayList<T>(contents);
    }
}
