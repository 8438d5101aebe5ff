/*
 * Holds one contributor as five string features, ids 0 to 4 in declaration order: name, userId,
 * emailAddress, contributorItemId and repositoryUrl. Alongside each value, one bit in ALL_FLAGS
 * records whether the feature is set, so a field set to null differs from one never set. Each
 * setter stores the value, raises its bit and sends an EMF SET notification; each unsetter
 * restores the null default, clears the bit and sends UNSET. The reflective eGet, eSet, eUnset and
 * eIsSet methods map the same ids to these accessors, and toString prints each field or the marker
 * for unset.
 */
package com.ibm.team.filesystem.common.internal.rest.client.sync.impl;

import com.ibm.team.filesystem.common.internal.rest.client.sync.ContributorSyncDTO;
import com.ibm.team.filesystem.common.internal.rest.client.sync.FilesystemRestClientDTOsyncPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ContributorSyncDTOImpl extends EObjectImpl implements ContributorSyncDTO {
	/**
	 * Bit mask of set features, one bit per field from bit 0 (name) to bit 4 (repositoryUrl); 0
	 * means none is set.
	 */
	protected int ALL_FLAGS = 0;
	/**
	 * Every default is null, so getters on an unset field return null and only the flag bits tell
	 * unset from set-to-null.
	 */
	protected static final String NAME_EDEFAULT = null;
	
	protected String name = NAME_EDEFAULT;
	/**
	 * Bit 0, value 1. The other flags follow as 2, 4, 8 and 16, so the five never overlap.
	 */
	protected static final int NAME_ESETFLAG = 1 << 0;
	protected static final String USER_ID_EDEFAULT = null;
	
	protected String userId = USER_ID_EDEFAULT;
	protected static final int USER_ID_ESETFLAG = 1 << 1;
	protected static final String EMAIL_ADDRESS_EDEFAULT = null;
	
	protected String emailAddress = EMAIL_ADDRESS_EDEFAULT;
	protected static final int EMAIL_ADDRESS_ESETFLAG = 1 << 2;
	protected static final String CONTRIBUTOR_ITEM_ID_EDEFAULT = null;
	
	protected String contributorItemId = CONTRIBUTOR_ITEM_ID_EDEFAULT;
	protected static final int CONTRIBUTOR_ITEM_ID_ESETFLAG = 1 << 3;
	protected static final String REPOSITORY_URL_EDEFAULT = null;
	
	protected String repositoryUrl = REPOSITORY_URL_EDEFAULT;
	protected static final int REPOSITORY_URL_ESETFLAG = 1 << 4;
	protected ContributorSyncDTOImpl() {
		super();
	}
	protected EClass eStaticClass() {
		return FilesystemRestClientDTOsyncPackage.Literals.CONTRIBUTOR_SYNC_DTO;
	}
	public String getName() {
		return name;
	}
	
	/**
	 * Setting the same value again still raises the bit and still notifies.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// The old flag must be read before the next line raises the bit. Otherwise the
		// notification could never report the change from unset to set. For example, on a new
		// object setName(null) leaves name null but makes isSetName true.
		boolean oldNameESet = (ALL_FLAGS & NAME_ESETFLAG) != 0;
		ALL_FLAGS |= NAME_ESETFLAG;
		// The last argument is true only on the first set after an unset state, the feature id 0
		// matches eGet, and notifications are built only when adapters need them.
		if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name, !oldNameESet));
	}
	
	/**
	 * Calling this on an already unset field still sends UNSET, with the last argument false
	 * because nothing was set before.
	 */
	public void unsetName() {
		String oldName = name;
		boolean oldNameESet = (ALL_FLAGS & NAME_ESETFLAG) != 0;
		name = NAME_EDEFAULT;
		ALL_FLAGS &= ~NAME_ESETFLAG;
		if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldName, NAME_EDEFAULT, oldNameESet));
	}
	
	public boolean isSetName() {
		return (ALL_FLAGS & NAME_ESETFLAG) != 0;
	}
	
	public String getUserId() {
		return userId;
	}
	
	/**
	 * Same steps as setName, using bit 1 and feature id 1.
	 */
	public void setUserId(String newUserId) {
		String oldUserId = userId;
		userId = newUserId;
		boolean oldUserIdESet = (ALL_FLAGS & USER_ID_ESETFLAG) != 0;
		ALL_FLAGS |= USER_ID_ESETFLAG;
		if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUserId, userId, !oldUserIdESet));
	}
	
	/**
	 * Mirrors unsetName with bit 1 and feature id 1.
	 */
	public void unsetUserId() {
		String oldUserId = userId;
		boolean oldUserIdESet = (ALL_FLAGS & USER_ID_ESETFLAG) != 0;
		userId = USER_ID_EDEFAULT;
		ALL_FLAGS &= ~USER_ID_ESETFLAG;
		if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldUserId, USER_ID_EDEFAULT, oldUserIdESet));
	}
	
	public boolean isSetUserId() {
		return (ALL_FLAGS & USER_ID_ESETFLAG) != 0;
	}
	
	public String getEmailAddress() {
		return emailAddress;
	}
	
	/**
	 * Same steps as setName, using bit 2 and feature id 2.
	 */
	public void setEmailAddress(String newEmailAddress) {
		String oldEmailAddress = emailAddress;
		emailAddress = newEmailAddress;
		boolean oldEmailAddressESet = (ALL_FLAGS & EMAIL_ADDRESS_ESETFLAG) != 0;
		ALL_FLAGS |= EMAIL_ADDRESS_ESETFLAG;
		if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEmailAddress, emailAddress, !oldEmailAddressESet));
	}
	
	/**
	 * Mirrors unsetName with bit 2 and feature id 2.
	 */
	public void unsetEmailAddress() {
		String oldEmailAddress = emailAddress;
		boolean oldEmailAddressESet = (ALL_FLAGS & EMAIL_ADDRESS_ESETFLAG) != 0;
		emailAddress = EMAIL_ADDRESS_EDEFAULT;
		ALL_FLAGS &= ~EMAIL_ADDRESS_ESETFLAG;
		if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldEmailAddress, EMAIL_ADDRESS_EDEFAULT, oldEmailAddressESet));
	}
	
	public boolean isSetEmailAddress() {
		return (ALL_FLAGS & EMAIL_ADDRESS_ESETFLAG) != 0;
	}
	
	public String getContributorItemId() {
		return contributorItemId;
	}
	
	/**
	 * Same steps as setName, using bit 3 and feature id 3.
	 */
	public void setContributorItemId(String newContributorItemId) {
		String oldContributorItemId = contributorItemId;
		contributorItemId = newContributorItemId;
		boolean oldContributorItemIdESet = (ALL_FLAGS & CONTRIBUTOR_ITEM_ID_ESETFLAG) != 0;
		ALL_FLAGS |= CONTRIBUTOR_ITEM_ID_ESETFLAG;
		if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldContributorItemId, contributorItemId, !oldContributorItemIdESet));
	}
	
	/**
	 * Mirrors unsetName with bit 3 and feature id 3.
	 */
	public void unsetContributorItemId() {
		String oldContributorItemId = contributorItemId;
		boolean oldContributorItemIdESet = (ALL_FLAGS & CONTRIBUTOR_ITEM_ID_ESETFLAG) != 0;
		contributorItemId = CONTRIBUTOR_ITEM_ID_EDEFAULT;
		ALL_FLAGS &= ~CONTRIBUTOR_ITEM_ID_ESETFLAG;
		if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldContributorItemId, CONTRIBUTOR_ITEM_ID_EDEFAULT, oldContributorItemIdESet));
	}
	
	public boolean isSetContributorItemId() {
		return (ALL_FLAGS & CONTRIBUTOR_ITEM_ID_ESETFLAG) != 0;
	}
	
	public String getRepositoryUrl() {
		return repositoryUrl;
	}
	
	/**
	 * Same steps as setName, using bit 4 and feature id 4.
	 */
	public void setRepositoryUrl(String newRepositoryUrl) {
		String oldRepositoryUrl = repositoryUrl;
		repositoryUrl = newRepositoryUrl;
		boolean oldRepositoryUrlESet = (ALL_FLAGS & REPOSITORY_URL_ESETFLAG) != 0;
		ALL_FLAGS |= REPOSITORY_URL_ESETFLAG;
		if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldRepositoryUrl, repositoryUrl, !oldRepositoryUrlESet));
	}
	
	/**
	 * Mirrors unsetName with bit 4 and feature id 4.
	 */
	public void unsetRepositoryUrl() {
		String oldRepositoryUrl = repositoryUrl;
		boolean oldRepositoryUrlESet = (ALL_FLAGS & REPOSITORY_URL_ESETFLAG) != 0;
		repositoryUrl = REPOSITORY_URL_EDEFAULT;
		ALL_FLAGS &= ~REPOSITORY_URL_ESETFLAG;
		if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldRepositoryUrl, REPOSITORY_URL_EDEFAULT, oldRepositoryUrlESet));
	}
	
	public boolean isSetRepositoryUrl() {
		return (ALL_FLAGS & REPOSITORY_URL_ESETFLAG) != 0;
	}
	
	/**
	 * Ids 0 to 4 must stay aligned with the ids passed in each notification. Any other id goes to
	 * EObjectImpl.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
			case 1:
				return getUserId();
			case 2:
				return getEmailAddress();
			case 3:
				return getContributorItemId();
			case 4:
				return getRepositoryUrl();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	/**
	 * The cast accepts null, which marks the feature set. A value that is not a String throws
	 * ClassCastException.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setUserId((String)newValue);
				return;
			case 2:
				setEmailAddress((String)newValue);
				return;
			case 3:
				setContributorItemId((String)newValue);
				return;
			case 4:
				setRepositoryUrl((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}
	
	/**
	 * Routes to the matching unset method, so reflective unsets notify the same way as direct
	 * calls.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				unsetName();
				return;
			case 1:
				unsetUserId();
				return;
			case 2:
				unsetEmailAddress();
				return;
			case 3:
				unsetContributorItemId();
				return;
			case 4:
				unsetRepositoryUrl();
				return;
		}
		super.eUnset(featureID);
	}
	
	/**
	 * Reads the flag bit, not the value, so a feature set to null reports true.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return isSetName();
			case 1:
				return isSetUserId();
			case 2:
				return isSetEmailAddress();
			case 3:
				return isSetContributorItemId();
			case 4:
				return isSetRepositoryUrl();
		}
		return super.eIsSet(featureID);
	}
	
	/**
	 * A proxy prints only the base form. Otherwise each field is appended by its flag, so after
	 * only setName("a") the tail reads "(name: a, userId: <unset>, emailAddress: <unset>,
	 * contributorItemId: <unset>, repositoryUrl: <unset>)", while setName(null) would print "name:
	 * null".
	 */
	public String toString() {
		if (eIsProxy()) 
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		if ((ALL_FLAGS & NAME_ESETFLAG) != 0) 
			result.append(name);
		else 
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", userId: "); //$NON-NLS-1$
		if ((ALL_FLAGS & USER_ID_ESETFLAG) != 0) 
			result.append(userId);
		else 
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", emailAddress: "); //$NON-NLS-1$
		if ((ALL_FLAGS & EMAIL_ADDRESS_ESETFLAG) != 0) 
			result.append(emailAddress);
		else 
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", contributorItemId: "); //$NON-NLS-1$
		if ((ALL_FLAGS & CONTRIBUTOR_ITEM_ID_ESETFLAG) != 0) 
			result.append(contributorItemId);
		else 
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", repositoryUrl: "); //$NON-NLS-1$
		if ((ALL_FLAGS & REPOSITORY_URL_ESETFLAG) != 0) 
			result.append(repositoryUrl);
		else 
			result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //ContributorSyncDTOImpl
