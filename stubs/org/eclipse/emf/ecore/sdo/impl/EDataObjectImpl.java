/*
 * Stand-in for EMF's SDO data object base class: EMF's SDO part is not served by any registry.
 */
package org.eclipse.emf.ecore.sdo.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Empty here, unlike EMF's, which implements the SDO DataObject accessors.
 */
public class EDataObjectImpl extends EObjectImpl {
}
