/*
 * Stand-in for the SCM baseline handle, which no registry serves: a context.
 */
package com.ibm.team.scm.common;

public interface IBaselineHandle extends IContextHandle {
}
