/*
 * Implements the resource-paths result as an EMF data object that holds a containment list of
 * PathDTO objects under feature ID 0. The list is built lazily on first read, and unset and isSet
 * treat a null list as not set without allocating one. The reflective eGet, eSet, eUnset, eIsSet
 * and eInverseRemove methods route feature ID 0 to the typed accessors and hand every other ID to
 * the superclass.
 */
package com.ibm.team.filesystem.common.internal.rest.client.resource.impl;

import com.ibm.team.filesystem.common.internal.rest.client.core.PathDTO;
import com.ibm.team.filesystem.common.internal.rest.client.resource.EclipseWorkspacePathsResultDTO;
import com.ibm.team.filesystem.common.internal.rest.client.resource.FilesystemRestClientDTOresourcePackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.sdo.impl.EDataObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public  class EclipseWorkspacePathsResultDTOImpl extends EDataObjectImpl implements EclipseWorkspacePathsResultDTO {

    protected int ALL_FLAGS = 0;
    protected EList resourcePaths;
    protected EclipseWorkspacePathsResultDTOImpl()
    {
        super();
    }
    protected EClass eStaticClass()
    {
        return FilesystemRestClientDTOresourcePackage.Literals.ECLIPSE_WORKSPACE_PATHS_RESULT_DTO;
    }
    public List getResourcePaths()
    {
        // Created lazily; feature ID 0 is the resourcePaths containment feature
        if (resourcePaths == null) {
            // The unsettable list records whether it has been set apart from being empty, and as a
            // containment list it makes each added PathDTO contained by this object.
            resourcePaths = new EObjectContainmentEList.Unsettable(PathDTO.class, this,  0);
        }
        return resourcePaths;
    }
    public void unsetResourcePaths()
    {
        // With no list yet there is nothing to unset, so no list is created here.
        if (resourcePaths != null) ((InternalEList.Unsettable)resourcePaths).unset();
    }
    public boolean isSetResourcePaths()
    {
        if(resourcePaths != null && ((InternalEList.Unsettable)resourcePaths).isSet()) 
            return true;
        else
            return false;
    }
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
    {
        switch (featureID) {
            case  0:
                // Runs when a contained PathDTO leaves for another container; basicRemove drops it
                // without firing the inverse update again.
                return ((InternalEList)getResourcePaths()).basicRemove(otherEnd, msgs);
            default :
                return super.eInverseRemove(otherEnd, featureID, msgs);
        }
    }
    public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        switch (featureID) {
            case  0:
                // Hands back the live list, so a reflective read also creates it if absent.
                return getResourcePaths();
            default :
                return super.eGet(featureID, resolve, coreType);
        }
    }
    public void eSet(int featureID, Object newValue)
    {
        switch (featureID) {
            case  0:
                // The existing list is refilled rather than replaced, and newValue must be a
                // Collection or the cast fails.
                getResourcePaths().clear();
                getResourcePaths().addAll((Collection)newValue);
                return;
            default :
                super.eSet(featureID, newValue);
                return;
        }
    }
    public void eUnset(int featureID)
    {
        switch (featureID) {
            case  0:
                unsetResourcePaths();
                return;
            default :
                super.eUnset(featureID);
                return;
        }
    }
    public boolean eIsSet(int featureID)
    {
        switch (featureID) {
            case  0:
                return isSetResourcePaths();
            default :
                return super.eIsSet(featureID);
        }
    }
}
