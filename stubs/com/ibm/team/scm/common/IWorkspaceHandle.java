/*
 * Stand-in for the SCM workspace handle, which no registry serves: a context.
 */
package com.ibm.team.scm.common;

public interface IWorkspaceHandle extends IContextHandle {
}
