/*
 * Stand-in for the repository's item type, which no registry serves: a name in a namespace.
 */
package com.ibm.team.repository.common;

import java.util.Objects;

public interface IItemType {

    String getName();

    String getNamespaceURI();

    /**
     * Gives the item type of the given name and namespace; equal pairs give equal types.
     */
    static IItemType forName(String name, String namespaceURI) {
        return new IItemType() {
            public String getName() {
                return name;
            }

            public String getNamespaceURI() {
                return namespaceURI;
            }

            @Override
            public boolean equals(Object obj) {
                return obj instanceof IItemType && name.equals(((IItemType) obj).getName())
                        && namespaceURI.equals(((IItemType) obj).getNamespaceURI());
            }

            @Override
            public int hashCode() {
                return Objects.hash(name, namespaceURI);
            }

            @Override
            public String toString() {
                return namespaceURI + '.' + name;
            }
        };
    }
}
