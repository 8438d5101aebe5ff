/*
 * Implements the workspace update report DTO as an EMF object with six local features: four
 * strings, a boolean, and a containment list of StructuredComponentUpdateReportDTO. A single int,
 * ALL_FLAGS, holds the set markers of all five scalar features and the boolean's own value, so
 * setters and unsetters share its bits. Typed accessors send EMF notifications when required. The
 * reflective eGet, eSet, eUnset and eIsSet calls subtract EOFFSET_CORRECTION from package feature
 * IDs and dispatch to them, passing unknown IDs to the superclass.
 */
package com.ibm.team.filesystem.common.internal.rest.client.changeset.impl;

import com.ibm.team.filesystem.common.internal.rest.client.changeset.FilesystemRestClientDTOchangesetPackage;
import com.ibm.team.filesystem.common.internal.rest.client.changeset.StructuredComponentUpdateReportDTO;
import com.ibm.team.filesystem.common.internal.rest.client.changeset.StructuredWorkspaceUpdateReportDTO;
import com.ibm.team.repository.common.model.impl.HelperImpl;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class StructuredWorkspaceUpdateReportDTOImpl extends HelperImpl implements StructuredWorkspaceUpdateReportDTO {
    /**
     * Bits 2, 4, 8 and 16 mark repositoryUrl, repositoryName, workspaceName and workspaceItemId as
     * set; 32 holds the hasConflicts value; 64 marks hasConflicts as set. Example: after
     * setRepositoryUrl("x") and setHasConflicts(true) on a new object the field is 2 + 32 + 64 =
     * 98.
     */
    protected int ALL_FLAGS = 0;

    protected static final String REPOSITORY_URL_EDEFAULT = null;

    protected String repositoryUrl = REPOSITORY_URL_EDEFAULT;

    protected static final int REPOSITORY_URL_ESETFLAG = 1 << 1;

    protected static final String REPOSITORY_NAME_EDEFAULT = null;

    protected String repositoryName = REPOSITORY_NAME_EDEFAULT;

    protected static final int REPOSITORY_NAME_ESETFLAG = 1 << 2;

    protected static final String WORKSPACE_NAME_EDEFAULT = null;

    protected String workspaceName = WORKSPACE_NAME_EDEFAULT;

    protected static final int WORKSPACE_NAME_ESETFLAG = 1 << 3;

    protected static final String WORKSPACE_ITEM_ID_EDEFAULT = null;

    protected String workspaceItemId = WORKSPACE_ITEM_ID_EDEFAULT;

    protected static final int WORKSPACE_ITEM_ID_ESETFLAG = 1 << 4;

    /**
     * Sent as the new value in unset notifications; it matches what isHasConflicts returns while
     * bit 32 is clear.
     */
    protected static final boolean HAS_CONFLICTS_EDEFAULT = false;

    /**
     * The boolean has no field of its own; this bit is its stored value.
     */
    protected static final int HAS_CONFLICTS_EFLAG = 1 << 5;

    /**
     * Kept apart from the value bit so an explicit false (bit 64 only) differs from never set
     * (neither bit).
     */
    protected static final int HAS_CONFLICTS_ESETFLAG = 1 << 6;

    /**
     * Created on the first getComponents call; while null the feature counts as unset.
     */
    protected EList components;

    // Maps the local feature numbers (starting at 1) onto the feature IDs of the package
    private static final int EOFFSET_CORRECTION = FilesystemRestClientDTOchangesetPackage.Literals.STRUCTURED_WORKSPACE_UPDATE_REPORT_DTO.getFeatureID(FilesystemRestClientDTOchangesetPackage.Literals.STRUCTURED_WORKSPACE_UPDATE_REPORT_DTO__REPOSITORY_URL) - 1;

    protected StructuredWorkspaceUpdateReportDTOImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return FilesystemRestClientDTOchangesetPackage.Literals.STRUCTURED_WORKSPACE_UPDATE_REPORT_DTO;
    }

    public String getRepositoryUrl() {
        return repositoryUrl;
    }

    /**
     * Captures the old value before overwriting and the old set bit before marking it, so the
     * notification carries both. Its last argument is true only when this call moves the field
     * from unset to set. Null is accepted and still marks the field set.
     */
    public void setRepositoryUrl(String newRepositoryUrl) {
        String oldRepositoryUrl = repositoryUrl;
        repositoryUrl = newRepositoryUrl;
        boolean oldRepositoryUrlESet = (ALL_FLAGS & REPOSITORY_URL_ESETFLAG) != 0;
        ALL_FLAGS |= REPOSITORY_URL_ESETFLAG;
        if(eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1 + EOFFSET_CORRECTION, oldRepositoryUrl, repositoryUrl, !oldRepositoryUrlESet));
    }

    /**
     * Restores the null default and clears bit 2; the notification reports a set-state change only
     * if the field had been set.
     */
    public void unsetRepositoryUrl() {
        String oldRepositoryUrl = repositoryUrl;
        boolean oldRepositoryUrlESet = (ALL_FLAGS & REPOSITORY_URL_ESETFLAG) != 0;
        repositoryUrl = REPOSITORY_URL_EDEFAULT;
        ALL_FLAGS &= ~REPOSITORY_URL_ESETFLAG;
        if(eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.UNSET, 1 + EOFFSET_CORRECTION, oldRepositoryUrl, REPOSITORY_URL_EDEFAULT, oldRepositoryUrlESet));
    }

    public boolean isSetRepositoryUrl() {
        if((ALL_FLAGS & REPOSITORY_URL_ESETFLAG) != 0) return true;
        return false;
    }

    public String getRepositoryName() {
        return repositoryName;
    }

    /**
     * Same pattern as setRepositoryUrl, using bit 4 and local feature 2.
     */
    public void setRepositoryName(String newRepositoryName) {
        String oldRepositoryName = repositoryName;
        repositoryName = newRepositoryName;
        boolean oldRepositoryNameESet = (ALL_FLAGS & REPOSITORY_NAME_ESETFLAG) != 0;
        ALL_FLAGS |= REPOSITORY_NAME_ESETFLAG;
        if(eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 2 + EOFFSET_CORRECTION, oldRepositoryName, repositoryName, !oldRepositoryNameESet));
    }

    public void unsetRepositoryName() {
        String oldRepositoryName = repositoryName;
        boolean oldRepositoryNameESet = (ALL_FLAGS & REPOSITORY_NAME_ESETFLAG) != 0;
        repositoryName = REPOSITORY_NAME_EDEFAULT;
        ALL_FLAGS &= ~REPOSITORY_NAME_ESETFLAG;
        if(eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.UNSET, 2 + EOFFSET_CORRECTION, oldRepositoryName, REPOSITORY_NAME_EDEFAULT, oldRepositoryNameESet));
    }

    public boolean isSetRepositoryName() {
        if((ALL_FLAGS & REPOSITORY_NAME_ESETFLAG) != 0) return true;
        return false;
    }

    public String getWorkspaceName() {
        return workspaceName;
    }

    /**
     * Same pattern, using bit 8 and local feature 3.
     */
    public void setWorkspaceName(String newWorkspaceName) {
        String oldWorkspaceName = workspaceName;
        workspaceName = newWorkspaceName;
        boolean oldWorkspaceNameESet = (ALL_FLAGS & WORKSPACE_NAME_ESETFLAG) != 0;
        ALL_FLAGS |= WORKSPACE_NAME_ESETFLAG;
        if(eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 3 + EOFFSET_CORRECTION, oldWorkspaceName, workspaceName, !oldWorkspaceNameESet));
    }

    public void unsetWorkspaceName() {
        String oldWorkspaceName = workspaceName;
        boolean oldWorkspaceNameESet = (ALL_FLAGS & WORKSPACE_NAME_ESETFLAG) != 0;
        workspaceName = WORKSPACE_NAME_EDEFAULT;
        ALL_FLAGS &= ~WORKSPACE_NAME_ESETFLAG;
        if(eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.UNSET, 3 + EOFFSET_CORRECTION, oldWorkspaceName, WORKSPACE_NAME_EDEFAULT, oldWorkspaceNameESet));
    }

    public boolean isSetWorkspaceName() {
        if((ALL_FLAGS & WORKSPACE_NAME_ESETFLAG) != 0) return true;
        return false;
    }

    public String getWorkspaceItemId() {
        return workspaceItemId;
    }

    /**
     * Same pattern, using bit 16 and local feature 4.
     */
    public void setWorkspaceItemId(String newWorkspaceItemId) {
        String oldWorkspaceItemId = workspaceItemId;
        workspaceItemId = newWorkspaceItemId;
        boolean oldWorkspaceItemIdESet = (ALL_FLAGS & WORKSPACE_ITEM_ID_ESETFLAG) != 0;
        ALL_FLAGS |= WORKSPACE_ITEM_ID_ESETFLAG;
        if(eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 4 + EOFFSET_CORRECTION, oldWorkspaceItemId, workspaceItemId, !oldWorkspaceItemIdESet));
    }

    public void unsetWorkspaceItemId() {
        String oldWorkspaceItemId = workspaceItemId;
        boolean oldWorkspaceItemIdESet = (ALL_FLAGS & WORKSPACE_ITEM_ID_ESETFLAG) != 0;
        workspaceItemId = WORKSPACE_ITEM_ID_EDEFAULT;
        ALL_FLAGS &= ~WORKSPACE_ITEM_ID_ESETFLAG;
        if(eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.UNSET, 4 + EOFFSET_CORRECTION, oldWorkspaceItemId, WORKSPACE_ITEM_ID_EDEFAULT, oldWorkspaceItemIdESet));
    }

    public boolean isSetWorkspaceItemId() {
        if((ALL_FLAGS & WORKSPACE_ITEM_ID_ESETFLAG) != 0) return true;
        return false;
    }

    /**
     * Reads the value from bit 32, so a never-set flag reads false.
     */
    public boolean isHasConflicts() {
        if((ALL_FLAGS & HAS_CONFLICTS_EFLAG) != 0) return true;
        return false;
    }

    /**
     * Reads the old value from bit 32 before changing it, then sets or clears that bit and marks
     * bit 64. Example: on a new object, setHasConflicts(false) leaves bit 32 clear but sets 64.
     * isHasConflicts is then false and isSetHasConflicts true, and the notification reports old
     * false, new false with a set-state change.
     */
    public void setHasConflicts(boolean newHasConflicts) {
        boolean oldHasConflicts = (ALL_FLAGS & HAS_CONFLICTS_EFLAG) != 0;
        if(newHasConflicts) ALL_FLAGS |= HAS_CONFLICTS_EFLAG; else ALL_FLAGS &= ~HAS_CONFLICTS_EFLAG;
        boolean oldHasConflictsESet = (ALL_FLAGS & HAS_CONFLICTS_ESETFLAG) != 0;
        ALL_FLAGS |= HAS_CONFLICTS_ESETFLAG;
        if(eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 5 + EOFFSET_CORRECTION, oldHasConflicts, newHasConflicts, !oldHasConflictsESet));
    }

    /**
     * Clears both the value bit and the set bit, so isHasConflicts returns the false default
     * afterward.
     */
    public void unsetHasConflicts() {
        boolean oldHasConflicts = (ALL_FLAGS & HAS_CONFLICTS_EFLAG) != 0;
        boolean oldHasConflictsESet = (ALL_FLAGS & HAS_CONFLICTS_ESETFLAG) != 0;
        ALL_FLAGS &= ~HAS_CONFLICTS_EFLAG;
        ALL_FLAGS &= ~HAS_CONFLICTS_ESETFLAG;
        if(eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.UNSET, 5 + EOFFSET_CORRECTION, oldHasConflicts, HAS_CONFLICTS_EDEFAULT, oldHasConflictsESet));
    }

    public boolean isSetHasConflicts() {
        if((ALL_FLAGS & HAS_CONFLICTS_ESETFLAG) != 0) return true;
        return false;
    }

    /**
     * Lazily builds an unsettable containment list. Adding a component makes this report its
     * container and takes it from any former one. Creating the list alone does not make the
     * feature set.
     */
    public List getComponents() {
        if(components == null) {
            components = new EObjectContainmentEList.Unsettable(StructuredComponentUpdateReportDTO.class, this, 6 + EOFFSET_CORRECTION);
        }
        return components;
    }

    public void unsetComponents() {
        if(components != null) ((InternalEList.Unsettable)components).unset();
    }

    /**
     * A list never created counts as unset, and this check does not allocate it.
     */
    public boolean isSetComponents() {
        if(components != null) return ((InternalEList.Unsettable)components).isSet();
        return false;
    }

    /**
     * EMF calls this when a contained component moves to another container; it is dropped from the
     * list without sending inverse updates back.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID - EOFFSET_CORRECTION) {
            case 6:
                return ((InternalEList)getComponents()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID - EOFFSET_CORRECTION) {
            case 1:
                return getRepositoryUrl();
            case 2:
                return getRepositoryName();
            case 3:
                return getWorkspaceName();
            case 4:
                return getWorkspaceItemId();
            case 5:
                // Boxes the flag because the reflective API returns Object.
                return isHasConflicts() ? Boolean.TRUE : Boolean.FALSE;
            case 6:
                return getComponents();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch (featureID - EOFFSET_CORRECTION) {
            case 1:
                setRepositoryUrl((String)newValue);
                return;
            case 2:
                setRepositoryName((String)newValue);
                return;
            case 3:
                setWorkspaceName((String)newValue);
                return;
            case 4:
                setWorkspaceItemId((String)newValue);
                return;
            case 5:
                // A null newValue throws NullPointerException on unboxing; a non-Boolean throws
                // ClassCastException.
                setHasConflicts(((Boolean)newValue).booleanValue());
                return;
            case 6:
                // Replaces the whole component list with the given Collection, clearing it first.
                getComponents().clear();
                getComponents().addAll((Collection)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID - EOFFSET_CORRECTION) {
            case 1:
                unsetRepositoryUrl();
                return;
            case 2:
                unsetRepositoryName();
                return;
            case 3:
                unsetWorkspaceName();
                return;
            case 4:
                unsetWorkspaceItemId();
                return;
            case 5:
                unsetHasConflicts();
                return;
            case 6:
                unsetComponents();
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID - EOFFSET_CORRECTION) {
            case 1:
                return isSetRepositoryUrl();
            case 2:
                return isSetRepositoryName();
            case 3:
                return isSetWorkspaceName();
            case 4:
                return isSetWorkspaceItemId();
            case 5:
                return isSetHasConflicts();
            // Reports the list's set state, which is not the same as the list being non-empty.
            case 6:
                return isSetComponents();
        }
        return super.eIsSet(featureID);
    }

    /**
     * Translates feature IDs seen through the interface into this class's IDs. The numberings
     * coincide, so IDs 1 to 6 past the offset map to themselves and others give -1; IDs from other
     * base classes go to the superclass.
     */
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
        if(baseClass == StructuredWorkspaceUpdateReportDTO.class) {
            switch (baseFeatureID - EOFFSET_CORRECTION) {
                case 1: return 1 + EOFFSET_CORRECTION;
                case 2: return 2 + EOFFSET_CORRECTION;
                case 3: return 3 + EOFFSET_CORRECTION;
                case 4: return 4 + EOFFSET_CORRECTION;
                case 5: return 5 + EOFFSET_CORRECTION;
                case 6: return 6 + EOFFSET_CORRECTION;
                default: return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    /**
     * Lists the five scalar fields but not components. Each shows <unset> while its set bit is
     * clear, and hasConflicts prints true or false from bit 32. Proxies fall back to the inherited
     * text.
     */
    public String toString() {
        if (eIsProxy()) return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (repositoryUrl: ");
        if((ALL_FLAGS & REPOSITORY_URL_ESETFLAG) != 0) result.append(repositoryUrl); else result.append("<unset>");
        result.append(", repositoryName: ");
        if((ALL_FLAGS & REPOSITORY_NAME_ESETFLAG) != 0) result.append(repositoryName); else result.append("<unset>");
        result.append(", workspaceName: ");
        if((ALL_FLAGS & WORKSPACE_NAME_ESETFLAG) != 0) result.append(workspaceName); else result.append("<unset>");
        result.append(", workspaceItemId: ");
        if((ALL_FLAGS & WORKSPACE_ITEM_ID_ESETFLAG) != 0) result.append(workspaceItemId); else result.append("<unset>");
        result.append(", hasConflicts: ");
        if((ALL_FLAGS & HAS_CONFLICTS_ESETFLAG) != 0) result.append((ALL_FLAGS & HAS_CONFLICTS_EFLAG) != 0); else result.append("<unset>");
        result.append(')');
        return result.toString();
    }
}
