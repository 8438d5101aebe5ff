/*
 * Stand-in for the repository model's helper type, which no registry serves: an EObject.
 */
package com.ibm.team.repository.common.model;

import org.eclipse.emf.ecore.EObject;

public interface Helper extends EObject {
}
