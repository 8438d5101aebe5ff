/*
 * Stand-in for the SCM DTO factory, which no registry serves: it makes the external link entries.
 */
package com.ibm.team.scm.common.internal.dto;

public class ScmDtoFactory {

    public static final ScmDtoFactory eINSTANCE = new ScmDtoFactory();

    public ExternalLinkEntry createExternalLinkEntry() {
        return new ExternalLinkEntry();
    }
}
