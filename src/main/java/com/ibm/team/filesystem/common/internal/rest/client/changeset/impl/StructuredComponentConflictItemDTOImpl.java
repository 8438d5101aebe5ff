/*
 * Implements the conflict item DTO as an EMF object with two features: a string id whose
 * explicit-set state lives in one bit of ALL_FLAGS, and a lazily created containment list of
 * ShareableDTO. The typed accessors send EMF notifications when listeners need them. The
 * reflective eGet, eSet, eUnset and eIsSet calls turn package feature IDs into local numbers 1 and
 * 2 with EOFFSET_CORRECTION before dispatching; unknown IDs pass to the superclass.
 */
package com.ibm.team.filesystem.common.internal.rest.client.changeset.impl;

import com.ibm.team.filesystem.common.internal.rest.client.changeset.FilesystemRestClientDTOchangesetPackage;
import com.ibm.team.filesystem.common.internal.rest.client.changeset.StructuredComponentConflictItemDTO;
import com.ibm.team.filesystem.common.internal.rest.client.core.ShareableDTO;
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

public class StructuredComponentConflictItemDTOImpl extends HelperImpl implements StructuredComponentConflictItemDTO {
    /**
     * Explicit-set markers; a set bit means the matching setter has run since construction or the
     * last unset, whatever value is stored.
     */
    protected int ALL_FLAGS = 0;

    protected static final String CONFLICTED_ITEM_ID_EDEFAULT = null;

    protected String conflictedItemId = CONFLICTED_ITEM_ID_EDEFAULT;

    /**
     * Bit value 2 of ALL_FLAGS marks conflictedItemId as explicitly set.
     */
    protected static final int CONFLICTED_ITEM_ID_ESETFLAG = 1 << 1;

    /**
     * Stays null until first read through getLoadedShareables, so a fresh object allocates no
     * list.
     */
    protected EList loadedShareables;

    // Maps the local feature numbers (starting at 1) onto the feature IDs of the package
    private static final int EOFFSET_CORRECTION = FilesystemRestClientDTOchangesetPackage.Literals.STRUCTURED_COMPONENT_CONFLICT_ITEM_DTO.getFeatureID(FilesystemRestClientDTOchangesetPackage.Literals.STRUCTURED_COMPONENT_CONFLICT_ITEM_DTO__CONFLICTED_ITEM_ID) - 1;

    protected StructuredComponentConflictItemDTOImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return FilesystemRestClientDTOchangesetPackage.Literals.STRUCTURED_COMPONENT_CONFLICT_ITEM_DTO;
    }

    public String getConflictedItemId() {
        return conflictedItemId;
    }

    /**
     * Captures the old value and old set bit before changing them, so the notification carries
     * both; its last argument is true only when this call moves the field from unset to set.
     * Setting null still counts as set.
     */
    public void setConflictedItemId(String newConflictedItemId) {
        String oldConflictedItemId = conflictedItemId;
        conflictedItemId = newConflictedItemId;
        boolean oldConflictedItemIdESet = (ALL_FLAGS & CONFLICTED_ITEM_ID_ESETFLAG) != 0;
        ALL_FLAGS |= CONFLICTED_ITEM_ID_ESETFLAG;
        if(eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1 + EOFFSET_CORRECTION, oldConflictedItemId, conflictedItemId, !oldConflictedItemIdESet));
    }

    /**
     * Resets to the null default and clears the bit; the notification reports a set-state change
     * only if the field had been set.
     */
    public void unsetConflictedItemId() {
        String oldConflictedItemId = conflictedItemId;
        boolean oldConflictedItemIdESet = (ALL_FLAGS & CONFLICTED_ITEM_ID_ESETFLAG) != 0;
        conflictedItemId = CONFLICTED_ITEM_ID_EDEFAULT;
        ALL_FLAGS &= ~CONFLICTED_ITEM_ID_ESETFLAG;
        if(eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.UNSET, 1 + EOFFSET_CORRECTION, oldConflictedItemId, CONFLICTED_ITEM_ID_EDEFAULT, oldConflictedItemIdESet));
    }

    public boolean isSetConflictedItemId() {
        if((ALL_FLAGS & CONFLICTED_ITEM_ID_ESETFLAG) != 0) return true;
        return false;
    }

    /**
     * The containment list takes ownership of each ShareableDTO added, removing it from any former
     * container; creating the list here does not by itself make the feature set.
     */
    public List getLoadedShareables() {
        if(loadedShareables == null) {
            loadedShareables = new EObjectContainmentEList.Unsettable(ShareableDTO.class, this, 2 + EOFFSET_CORRECTION);
        }
        return loadedShareables;
    }

    public void unsetLoadedShareables() {
        if(loadedShareables != null) ((InternalEList.Unsettable)loadedShareables).unset();
    }

    public boolean isSetLoadedShareables() {
        if(loadedShareables != null) return ((InternalEList.Unsettable)loadedShareables).isSet();
        return false;
    }

    /**
     * EMF calls this when a contained shareable moves elsewhere; it is dropped from the list
     * without sending inverse updates back.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID - EOFFSET_CORRECTION) {
            case 2:
                return ((InternalEList)getLoadedShareables()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID - EOFFSET_CORRECTION) {
            case 1:
                return getConflictedItemId();
            case 2:
                return getLoadedShareables();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch (featureID - EOFFSET_CORRECTION) {
            case 1:
                setConflictedItemId((String)newValue);
                return;
            case 2:
                // Replaces the contents by clear then addAll, so newValue must be a Collection or
                // a ClassCastException follows.
                getLoadedShareables().clear();
                getLoadedShareables().addAll((Collection)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID - EOFFSET_CORRECTION) {
            case 1:
                unsetConflictedItemId();
                return;
            case 2:
                unsetLoadedShareables();
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID - EOFFSET_CORRECTION) {
            case 1:
                return isSetConflictedItemId();
            case 2:
                return isSetLoadedShareables();
        }
        return super.eIsSet(featureID);
    }

    /**
     * Maps interface feature IDs to this class's IDs, which coincide here. Example: with an offset
     * of 6, base ID 8 maps to 8 and base ID 9 gives -1.
     */
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
        if(baseClass == StructuredComponentConflictItemDTO.class) {
            switch (baseFeatureID - EOFFSET_CORRECTION) {
                case 1: return 1 + EOFFSET_CORRECTION;
                case 2: return 2 + EOFFSET_CORRECTION;
                default: return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    /**
     * Prints only conflictedItemId, showing <unset> while its bit is clear; proxies use the
     * inherited text.
     */
    public String toString() {
        if (eIsProxy()) return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (conflictedItemId: ");
        if((ALL_FLAGS & CONFLICTED_ITEM_ID_ESETFLAG) != 0) result.append(conflictedItemId); else result.append("<unset>");
        result.append(')');
        return result.toString();
    }
}
