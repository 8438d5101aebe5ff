/*
 * Stand-in for the repository model's helper implementation, which no registry serves.
 */
package com.ibm.team.repository.common.model.impl;

import com.ibm.team.repository.common.model.Helper;

import org.eclipse.emf.ecore.impl.EObjectImpl;

public class HelperImpl extends EObjectImpl implements Helper {
}
