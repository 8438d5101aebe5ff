/*
 * Stand-in for the SCM change set item type, which no registry serves: a type only.
 */
package com.ibm.team.scm.common;

public interface IChangeSet {
}
