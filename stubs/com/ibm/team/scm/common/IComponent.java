/*
 * Stand-in for the SCM component item type, which no registry serves: a type only.
 */
package com.ibm.team.scm.common;

public interface IComponent {
}
