/*
 * Stand-in for the SCM external links map, which no registry serves: the targets of each link
 * type.
 */
package com.ibm.team.scm.common.internal.gc;

import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeMap;

public class ExternalLinks {

    private final Map<String, Collection<URI>> links = new TreeMap<String, Collection<URI>>();

    public static ExternalLinks create() {
        return new ExternalLinks();
    }

    public void addLink(String type, URI target) {
        links.computeIfAbsent(type, t -> new LinkedHashSet<URI>()).add(target);
    }

    /**
     * Each link type with its targets, read only.
     */
    public Map<String, Collection<URI>> getLinks() {
        return Collections.unmodifiableMap(links);
    }
}
