/*
 * Holds an unsettable containment list of ContributorSyncDTO objects as EMF feature 0. The list is
 * created lazily by getContributors, and unsetContributors and isSetContributors check for null
 * before touching it, so a never-read object costs no list. The reflective eGet, eSet, eUnset and
 * eIsSet methods route feature 0 to those accessors and pass any other feature id to EObjectImpl.
 * eInverseRemove keeps the list in step when EMF detaches a contained contributor.
 */
package com.ibm.team.filesystem.common.internal.rest.client.sync.impl;

import com.ibm.team.filesystem.common.internal.rest.client.sync.ContributorListSyncDTO;
import com.ibm.team.filesystem.common.internal.rest.client.sync.ContributorSyncDTO;
import com.ibm.team.filesystem.common.internal.rest.client.sync.FilesystemRestClientDTOsyncPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ContributorListSyncDTOImpl extends EObjectImpl implements ContributorListSyncDTO {
	protected int ALL_FLAGS = 0;
	/**
	 * Stays null until the first getContributors call, which is why the unset and is-set methods
	 * test for null first.
	 */
	protected EList contributors;
	protected ContributorListSyncDTOImpl() {
		super();
	}
	protected EClass eStaticClass() {
		return FilesystemRestClientDTOsyncPackage.Literals.CONTRIBUTOR_LIST_SYNC_DTO;
	}
	/**
	 * Each call after the first returns the same list. Being a containment list owned by this
	 * object under feature 0, adding a contributor makes this object its container.
	 */
	public List getContributors() {
		if (contributors == null) {
			contributors = new EObjectContainmentEList.Unsettable(ContributorSyncDTO.class, this, 0);
		}
		return contributors;
	}
	
	/**
	 * With no list yet there is nothing to clear, and the feature already reads as unset.
	 */
	public void unsetContributors() {
		if (contributors != null) 
			((InternalEList.Unsettable)contributors).unset();
	}
	
	/**
	 * False while the list has never been created, even after getContributors if nothing has
	 * changed it since.
	 */
	public boolean isSetContributors() {
		return contributors != null && ((InternalEList.Unsettable)contributors).isSet();
	}
	
	/**
	 * EMF calls this with feature 0 when a contained contributor moves elsewhere, so it leaves
	 * this list without a second inverse update.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList)getContributors()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}
	
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getContributors();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Clearing first makes eSet a replacement rather than an append. newValue must be
				// a Collection or the cast throws ClassCastException.
				getContributors().clear();
				getContributors().addAll((Collection) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}
	
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				unsetContributors();
				return;
		}
		super.eUnset(featureID);
	}
	
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return isSetContributors();
		}
		return super.eIsSet(featureID);
	}

} //ContributorListSyncDTOImpl
