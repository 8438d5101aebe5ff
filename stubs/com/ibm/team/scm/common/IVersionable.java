/*
 * Stand-in for the SCM versionable item type, which no registry serves: a type only.
 */
package com.ibm.team.scm.common;

public interface IVersionable {
}
