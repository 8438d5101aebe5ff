/*
 * Stand-in for the repository's auditable item type, which no registry serves: a type only.
 */
package com.ibm.team.repository.common;

public interface IAuditable {
}
