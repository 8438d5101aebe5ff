/*
 * Stand-in for the SCM external link DTO, which no registry serves: a link type and its target.
 */
package com.ibm.team.scm.common.internal.dto;

public class ExternalLinkEntry {

    private String type;
    private String toLink;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getToLink() {
        return toLink;
    }

    public void setToLink(String toLink) {
        this.toLink = toLink;
    }
}
