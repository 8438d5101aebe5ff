/*
 * Stand-in for the SCM change history sync report, which no registry serves: a type only.
 */
package com.ibm.team.scm.common.dto;

public interface IChangeHistorySyncReport {
}
