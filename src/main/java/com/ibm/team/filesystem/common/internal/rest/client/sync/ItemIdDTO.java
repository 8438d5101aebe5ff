package com.ibm.team.filesystem.common.internal.rest.client.sync;

/**
 * 
 * Interface for the Data Transfer Object for ItemId.
 * 
 * 
 */
public interface ItemIdDTO {

    /**
     * Returns the value of the '<em><b>Id</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Id</em>' attribute.
     * @see #setId(String)
     * @see #unsetId()
     * @see #isSetId()
     */
    String getId();

    /**
     * Sets the value of the '{@link ItemIdDTO#getId <em>Id</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Id</em>' attribute.
     * @see #isSetId()
     * @see #unsetId()
     * @see #getId()
     */
    void setId(String value);

    /**
     * Unsets the value of the '{@link ItemIdDTO#getId <em>Id</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #isSetId()
     * @see #getId()
     * @see #setId(String)
     */
    void unsetId();

    /**
     * Returns whether the value of the '{@link ItemIdDTO#getId <em>Id</em>}' attribute
     * is set. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return whether the value of the '<em>Id</em>' attribute is set.
     * @see #unsetId()
     * @see #getId()
     * @see #setId(String)
     */
    boolean isSetId();

    /**
     * Returns the value of the '<em><b>Item Type</b></em>' attribute. <!-- begin-user-doc
     * -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Item Type</em>' attribute.
     * @see #setItemType(String)
     * @see #unsetItemType()
     * @see #isSetItemType()
     */
    String getItemType();

    /**
     * Sets the value of the '{@link ItemIdDTO#getItemType <em>Item Type</em>}' attribute.
     * 
     * @param value
     *            the new value of the '<em>Item Type</em>' attribute.
     * @see #isSetItemType()
     * @see #unsetItemType()
     * @see #getItemType()
     */
    void setItemType(String value);

    /**
     * Unsets the value of the '{@link ItemIdDTO#getItemType <em>Item Type</em>}' attribute.
     * 
     * @see #isSetItemType()
     * @see #getItemType()
     * @see #setItemType(String)
     */
    void unsetItemType();

    /**
     * Returns whether the value of the '{@link ItemIdDTO#getItemType <em>Item Type</em>}'
     * attribute is set.
     * 
     * @return whether the value of the '<em>Item Type</em>' attribute is set.
     * @see #unsetItemType()
     * @see #getItemType()
     * @see #setItemType(String)
     */
    boolean isSetItemType();

    /**
     * Returns the value of the '<em><b>Namespace</b></em>' attribute. <!-- begin-user-doc
     * -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Namespace</em>' attribute.
     * @see #setNamespace(String)
     * @see #unsetNamespace()
     * @see #isSetNamespace()
     */
    String getNamespace();

    /**
     * Sets the value of the '{@link ItemIdDTO#getNamespace <em>Namespace</em>}' attribute.
     * 
     * @param value
     *            the new value of the '<em>Namespace</em>' attribute.
     * @see #isSetNamespace()
     * @see #unsetNamespace()
     * @see #getNamespace()
     */
    void setNamespace(String value);

    /**
     * Unsets the value of the '{@link ItemIdDTO#getNamespace <em>Namespace</em>}' attribute.
     * 
     * @see #isSetNamespace()
     * @see #getNamespace()
     * @see #setNamespace(String)
     */
    void unsetNamespace();

    /**
     * Returns whether the value of the '{@link ItemIdDTO#getNamespace <em>Namespace</em>}'
     * attribute is set.
     * 
     * @return whether the value of the '<em>Namespace</em>' attribute is set.
     * @see #unsetNamespace()
     * @see #getNamespace()
     * @see #setNamespace(String)
     */
    boolean isSetNamespace();

}
