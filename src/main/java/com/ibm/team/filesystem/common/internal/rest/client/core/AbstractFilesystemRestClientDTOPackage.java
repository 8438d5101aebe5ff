/*
 * Builds EMF packages in code rather than loading a model file. A subclass constructor passes its
 * name, namespace URI and factory up, then calls createDTOClass for each DTO interface and
 * addContainment or addAttributes for the features. Every feature goes through addFeature, so all
 * features are named, typed and made unsettable the same way. Each EClass can be found by its
 * interface's simple name, which is what the packages' Literals look up.
 */
package com.ibm.team.filesystem.common.internal.rest.client.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Common base of the REST client DTO packages, which build their EClasses in their constructors.
 * Features get their IDs in the order they are added, so a subclass adds them in the order of its
 * impls' switches.
 */
public abstract class AbstractFilesystemRestClientDTOPackage extends EPackageImpl {

    protected AbstractFilesystemRestClientDTOPackage(String name, String nsURI, EFactory factory) {
        // EPackageImpl's constructor records the factory and registers this package under nsURI in
        // EMF's global package registry.
        super(nsURI, factory);
        setName(name);
        // The name doubles as the namespace prefix, so the sync package uses "sync" for both.
        setNsPrefix(name);
        setNsURI(nsURI);
    }

    /**
     * Adds an EClass named after the DTO interface, which becomes its instance class.
     */
    protected EClass createDTOClass(Class instanceClass) {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(instanceClass.getSimpleName());
        eClass.setInstanceClass(instanceClass);
        // Adding the class to the classifiers is what lets getEClassifier find it by name. Without
        // this step the Literals lookups give null.
        getEClassifiers().add(eClass);
        return eClass;
    }

    /**
     * Adds one unsettable attribute of the given type for each name.
     */
    protected void addAttributes(EClass owner, EDataType type, String... names) {
        for (String name : names) {
            addFeature(owner, EcoreFactory.eINSTANCE.createEAttribute(), name, type);
        }
    }

    /**
     * Adds an unsettable, many-valued containment reference, the feature of a DTO's list.
     */
    protected void addContainment(EClass owner, String name, EClass elementClass) {
        EReference reference = EcoreFactory.eINSTANCE.createEReference();
        reference.setContainment(true);
        // The unbounded upper bound (-1) makes the reference many-valued, so its value is a list.
        reference.setUpperBound(ETypedElement.UNBOUNDED_MULTIPLICITY);
        addFeature(owner, reference, name, elementClass);
    }

    private void addFeature(EClass owner, EStructuralFeature feature, String name, EClassifier type) {
        feature.setName(name);
        feature.setEType(type);
        // An unsettable feature keeps a separate unset state, so eIsSet can tell a value that was
        // never set from one set to its default or null.
        feature.setUnsettable(true);
        owner.getEStructuralFeatures().add(feature);
    }
}
