/*
 * Declares the result contract for a list of resource paths that can be read, unset and tested for
 * being set.
 */
package com.ibm.team.filesystem.common.internal.rest.client.resource;

import java.util.List;

public  interface EclipseWorkspacePathsResultDTO 
{
    List getResourcePaths();
    void unsetResourcePaths();
    boolean isSetResourcePaths();
}
