/*
 * Holds an item reference as three string attributes (id, item type, namespace) on the EMF object
 * base, tracking for each both its value and whether it was explicitly set. The set state lives as
 * one bit per attribute in ALL_FLAGS, so "set to null" and "never set" stay distinct even though
 * all defaults are null. Each setter or unsetter updates the value and its bit, then sends an EMF
 * notification when listeners exist. The reflective eGet, eSet, eUnset and eIsSet methods route
 * numeric feature ids 0, 1 and 2 to the typed accessors, and toString reads the bits to print
 * unset attributes differently.
 */
package com.ibm.team.filesystem.common.internal.rest.client.sync.impl;

import com.ibm.team.filesystem.common.internal.rest.client.sync.FilesystemRestClientDTOsyncPackage;
import com.ibm.team.filesystem.common.internal.rest.client.sync.ItemIdDTO;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * 
 * Implementation of the Data Transfer Object for ItemId.
 * 
 * 
 */
public class ItemIdDTOImpl extends EObjectImpl implements ItemIdDTO {

    /**
     * Bit 0 is id, bit 1 is itemType and bit 2 is namespace; for example, after setId and
     * setNamespace the value is 1 | 4 = 5, and isSetItemType stays false.
     */
    protected int ALL_FLAGS = 0;

    /**
     * The default value of the '{@link #getId() <em>Id</em>}' attribute. <!-- begin-user-doc
     * -->
     * <!-- end-user-doc -->
     * 
     * @see #getId()
     * @ordered
     */
    protected static final String ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getId() <em>Id</em>}' attribute. <!-- begin-user-doc
     * -->
     * <!-- end-user-doc -->
     * 
     * @see #getId()
     * @ordered
     */
    protected String id = ID_EDEFAULT;

    /**
     * The flag representing whether the Id attribute has been set or not.
     */
    protected static final int ID_ESETFLAG = 1 << 0;

    /**
     * The default value of the '{@link #getItemType() <em>Item Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #getItemType()
     * @ordered
     */
    protected static final String ITEM_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getItemType() <em>Item Type</em>}' attribute. <!--
     * begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #getItemType()
     * @ordered
     */
    protected String itemType = ITEM_TYPE_EDEFAULT;

    /**
     * The flag representing whether the ItemType attribute has been set or not.
     */
    protected static final int ITEM_TYPE_ESETFLAG = 1 << 1;

    /**
     * The default value of the '{@link #getNamespace() <em>Namespace</em>}' attribute. <!--
     * begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #getNamespace()
     * @ordered
     */
    protected static final String NAMESPACE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getNamespace() <em>Namespace</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getNamespace()
     * @ordered
     */
    protected String namespace = NAMESPACE_EDEFAULT;

    /**
     * The flag representing whether the Namespace attribute has been set or not.
     */
    protected static final int NAMESPACE_ESETFLAG = 1 << 2;

    /**
     * Protected, so only subclasses or code in this package can create instances.
     */
    @SuppressWarnings("unused")
    protected ItemIdDTOImpl() {

        super();
    }

    @Override
    protected EClass eStaticClass() {

        // EMF uses this class object for reflective lookup of the attributes whose ids the switch
        // methods below handle.
        return FilesystemRestClientDTOsyncPackage.Literals.ITEM_ID_DTO;
    }

    public String getId() {

        return id;
    }

    public void setId(String newId) {

        String oldId = id;
        id = newId;
        // The old bit must be read before it is forced on, so the notification can report whether
        // this call moved the attribute from unset to set.
        boolean oldIdESet = (ALL_FLAGS & ID_ESETFLAG) != 0;
        ALL_FLAGS |= ID_ESETFLAG;
        if (eNotificationRequired()) {
            // The last argument marks an is-set change; it is true only on the first set after
            // construction or an unset, since a repeat set leaves the bit unchanged.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0, oldId, id, !oldIdESet));
        }
    }

    public void unsetId() {

        String oldId = id;
        // The old bit is captured before clearing so the UNSET notification reports a state change
        // only if the attribute had been set.
        boolean oldIdESet = (ALL_FLAGS & ID_ESETFLAG) != 0;
        id = ID_EDEFAULT;
        // Clearing only this bit leaves the set state of the other two attributes untouched.
        ALL_FLAGS &= ~ID_ESETFLAG;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET,
                    0, oldId, ID_EDEFAULT,
                    oldIdESet));
        }
    }

    /**
     * True after any setId call, even setId(null), until unsetId is called.
     */
    public boolean isSetId() {

        return (ALL_FLAGS & ID_ESETFLAG) != 0;
    }

    public String getItemType() {

        return itemType;
    }

    /**
     * Same pattern as setId, with feature id 1 and bit ITEM_TYPE_ESETFLAG.
     */
    public void setItemType(String newItemType) {

        String oldItemType = itemType;
        itemType = newItemType;
        boolean oldItemTypeESet = (ALL_FLAGS & ITEM_TYPE_ESETFLAG) != 0;
        ALL_FLAGS |= ITEM_TYPE_ESETFLAG;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1, oldItemType,
                    itemType, !oldItemTypeESet));
        }
    }

    /**
     * Same pattern as unsetId, resetting itemType to its null default and clearing bit 1.
     */
    public void unsetItemType() {

        String oldItemType = itemType;
        boolean oldItemTypeESet = (ALL_FLAGS & ITEM_TYPE_ESETFLAG) != 0;
        itemType = ITEM_TYPE_EDEFAULT;
        ALL_FLAGS &= ~ITEM_TYPE_ESETFLAG;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET,
                    1, oldItemType,
                    ITEM_TYPE_EDEFAULT, oldItemTypeESet));
        }
    }

    public boolean isSetItemType() {

        return (ALL_FLAGS & ITEM_TYPE_ESETFLAG) != 0;
    }

    public String getNamespace() {

        return namespace;
    }

    /**
     * Same pattern as setId, with feature id 2 and bit NAMESPACE_ESETFLAG.
     */
    public void setNamespace(String newNamespace) {

        String oldNamespace = namespace;
        namespace = newNamespace;
        boolean oldNamespaceESet = (ALL_FLAGS & NAMESPACE_ESETFLAG) != 0;
        ALL_FLAGS |= NAMESPACE_ESETFLAG;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    2, oldNamespace,
                    namespace, !oldNamespaceESet));
        }
    }

    /**
     * Same pattern as unsetId, resetting namespace to null and clearing bit 2.
     */
    public void unsetNamespace() {

        String oldNamespace = namespace;
        boolean oldNamespaceESet = (ALL_FLAGS & NAMESPACE_ESETFLAG) != 0;
        namespace = NAMESPACE_EDEFAULT;
        ALL_FLAGS &= ~NAMESPACE_ESETFLAG;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET,
                    2, oldNamespace,
                    NAMESPACE_EDEFAULT, oldNamespaceESet));
        }
    }

    public boolean isSetNamespace() {

        return (ALL_FLAGS & NAMESPACE_ESETFLAG) != 0;
    }

    // Feature IDs: 0 = id, 1 = itemType, 2 = namespace
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {

        // Ids here must stay in step with the ids passed in each notification above, or listeners
        // and reflective callers would see different attributes.
        switch (featureID) {
        case 0:
            return getId();
        case 1:
            return getItemType();
        case 2:
            return getNamespace();
        }
        // Any other id falls through to the base class, which handles ids this object does not
        // define.
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {

        switch (featureID) {
        case 0:
            // The cast throws ClassCastException if a caller passes a non-String value for one of
            // these ids.
            setId((String) newValue);
            return;
        case 1:
            setItemType((String) newValue);
            return;
        case 2:
            setNamespace((String) newValue);
            return;
        }
        // Reached only for ids other than 0, 1 and 2.
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {

        // Each case resets the value to null and clears its bit, so eIsSet for that id then
        // returns false.
        switch (featureID) {
        case 0:
            unsetId();
            return;
        case 1:
            unsetItemType();
            return;
        case 2:
            unsetNamespace();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {

        // Reports the flag bits, not whether the value is non-null, so an attribute set to null
        // still counts as set.
        switch (featureID) {
        case 0:
            return isSetId();
        case 1:
            return isSetItemType();
        case 2:
            return isSetNamespace();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {

        // For an unresolved proxy only the base description is printed, without attribute values.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (id: "); //$NON-NLS-1$
        // An attribute set to null prints "null" while an unset one prints "<unset>"; for example,
        // with only id set to "abc" the suffix is " (id: abc, itemType: <unset>, namespace:
        // <unset>)".
        if ((ALL_FLAGS & ID_ESETFLAG) != 0)
            result.append(id);
        else
            result.append("<unset>"); //$NON-NLS-1$
        result.append(", itemType: "); //$NON-NLS-1$
        if ((ALL_FLAGS & ITEM_TYPE_ESETFLAG) != 0)
            result.append(itemType);
        else
            result.append("<unset>"); //$NON-NLS-1$
        result.append(", namespace: "); //$NON-NLS-1$
        if ((ALL_FLAGS & NAMESPACE_ESETFLAG) != 0)
            result.append(namespace);
        else
            result.append("<unset>"); //$NON-NLS-1$
        result.append(')');
        return result.toString();
    }

}
