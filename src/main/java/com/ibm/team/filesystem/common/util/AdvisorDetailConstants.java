package com.ibm.team.filesystem.common.util;

import com.ibm.team.process.common.IProcessAreaHandle;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.scm.common.IBaselineHandle;
import com.ibm.team.scm.common.IChangeSetHandle;
import com.ibm.team.scm.common.IComponentHandle;
import com.ibm.team.scm.common.IContextHandle;
import com.ibm.team.scm.common.IVersionableHandle;
import com.ibm.team.scm.common.IWorkspaceHandle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class contains constants defined by the Source Control Advisor API that can be used to support
 * richer details relating to an advice. These based on the raw API meaning of details.
 * <p>      
 * This class contains the following information:
 * <ul>
 * <li>General: 
 *  <ul>
 *  <li>{@link #EL_DESCRIPTION} </li>
 *  <li>{@link #EL_LIST} </li>
 *  <li>{@link #EL_LIST_ITEM}</li>
 *  <li>{@link #EL_PARAGRAPH}</li>
 *  <li>{@link #EL_EMPHASIZE}</li>
 *  <li>{@link #EL_MONOSPACE}</li>
 *  </ul>
 * </li>
 * <li>History link:
 *   <ul>
 *   <li>{@link #EL_VERSIONABLE_LINK}</li>
 *   <li>{@link #ATTR_REPO}</li>
 *   <li>{@link #ATTR_TYPE}</li>
 *   <li>{@link #VAL_TYPE_FILE}</li>
 *   <li>{@link #VAL_TYPE_DIRECTORY}</li>
 *   <li>{@link #VAL_TYPE_SYMLINK}</li>
 *   <li>{@link #ATTR_UUID}</li>
 *   <li>{@link #ATTR_STATE}</li>
 *   <li>{@link #ATTR_CONTEXT_TYPE}</li>
 *   <li>{@link #VAL_CONTEXT_TYPE_WORKSPACE}</li>
 *   <li>{@link #VAL_CONTEXT_TYPE_BASELINE}</li>
 *   <li>{@link #ATTR_CONTEXT_UUID}</li>
 *   <li>{@link #ATTR_COMPONENT_UUID}</li>
 *   </ul>
 * </li>
 * <li>List types:
 *  <ul>
 *  <li>{@link #VAL_LIST_TYPE_BULLETS}</li>
 *  <li>{@link #VAL_LIST_TYPE_NUMERIC}</li>
 *  </ul>
 * </li>
 * <li>SCM Links: <ul>
 *   <li>{@link #ATTR_NAME}</li>
 * 	 <li>{@link #EL_COMPONENT_LINK}</li>
 *   </ul>
 * </li>
 * <li> Change set: <ul>
 * 	<li>{@link #EL_CHANGESET_LINK}</li>
 * 	<li>{@link #ATTR_UUIDS}</li>
 *  </ul>
 * </li>
 * <li> Workspace/Process Area: <ul>
 * 	<li>{@link #EL_PROCESS_AREA_LINK}</li>
 *  <li>{@link #ATTR_PROCESS_AREA_UUID}</li>
 *  <li>{@link #EL_WORKSPACE_LINK}</li>
 *  <li>{@link #ATTR_WORKSPACE_UUID}</li>
 *  </ul>
 * </li>
 * </ul>
 * 
 */
public abstract class AdvisorDetailConstants {

	/**
	 * The name of the root element for the description. The description is composed of other elements 
	 * based on the first level children.
	 * @category General
	 */
	public static final String EL_DESCRIPTION = "description"; //$NON-NLS-1$
	/**
	 * The name of an element that can be used to represent a list
	 * @category General
	 */
	public static final String EL_LIST = "list"; //$NON-NLS-1$
	/**
	 * The name of an element that can be used to represent entries in a list
	 * @category General
	 */
	public static final String EL_LIST_ITEM = "item"; //$NON-NLS-1$
	/**
	 * The name of an element that can be used to represent a series of sentences.
	 * @category General
	 */
	public static final String EL_PARAGRAPH = "paragraph"; //$NON-NLS-1$

	/**
	 * The name of an element that can be used to emphasize content
	 * @category General
	 */
	public static final String EL_EMPHASIZE = "em"; //$NON-NLS-1$
	/**
	 * The name of an element that can be used to create a link representing a version of a file 
	 * in the history. The content of the element is the name of the resource.
	 * @category History link
	 */
	public static final String	EL_VERSIONABLE_LINK = "versionable-link";  //$NON-NLS-1$
	/**
	 * The name of an attribute that represents the UUID of the repository where an item is
	 * located.
	 * @category History link
	 */
	public static final String ATTR_REPO = "repository"; //$NON-NLS-1$
	/**
	 * The name of an attribute that represents the type of element being talked about
	 * Valid values are listed below
	 */
	public static final String ATTR_TYPE = "type"; //$NON-NLS-1$
	/**
	 * Value for the {@link #ATTR_TYPE} attribute.
	 * @category History link
	 */
	public static final String VAL_TYPE_FILE = "file"; //$NON-NLS-1$
	/**
	 * Value for the {@link #ATTR_TYPE} attribute.
	 * @category History link
	 */
	public static final String VAL_TYPE_DIRECTORY = "directory"; //$NON-NLS-1$
	/**
	 * Value for the {@link #ATTR_TYPE} attribute.
	 * @category History link
	 */
	public static final String VAL_TYPE_SYMLINK = "symlink"; //$NON-NLS-1$ 
	/**
	 * The name of an attribute that represents the uuid for an element. The value of
	 * this attribute should be a standard Jazz {@link UUID} 
	 * @category History link
	 */
	public static final String ATTR_UUID = "uuid"; //$NON-NLS-1$
	/**
	 * The name of an attribute that represents the uuids of the elements a link refers to,
	 * e.g. the change set of a {@link #EL_CHANGESET_LINK}.
	 * @category Change sets
	 */
	public static final String ATTR_UUIDS = "uuids"; //$NON-NLS-1$
	/**
	 * The name of an attribute that represents the state id of a version in the history. The value of
	 * this attribute should be a standard Jazz {@link UUID} 
	 * @category History link
	 */
	public static final String ATTR_STATE = "state"; //$NON-NLS-1$
	
	/**
	 * The name of an attribute that identifies the type of the context
	 * Valid values are listed below.
	 */
	public static final String ATTR_CONTEXT_TYPE = "context-type"; //$NON-NLS-1$
	/**
	 * Value that may be used for {@link #ATTR_CONTEXT_TYPE}.
	 * @category History link
	 */
	public static final String VAL_CONTEXT_TYPE_WORKSPACE = "workspace"; //$NON-NLS-1$
	/**
	 * Value that may be used for {@link #ATTR_CONTEXT_TYPE}.
	 * @category History link
	 */
	public static final String VAL_CONTEXT_TYPE_BASELINE = "baseline"; //$NON-NLS-1$
	/**
	 * The name of an attribute that represents the uuid of a context for data about an element.
	 * The value of this attribute should be a standard Jazz {@link UUID}
	 * @category History link
	 */
	public static final String ATTR_CONTEXT_UUID = "context-uuid"; //$NON-NLS-1$
	/**
	 * The name of an attribute that represents the uuid for a component that contains the element
	 * being described. The value of this attribute should be a standard Jazz {@link UUID}.
	 * @category History link
	 */
	public static final String ATTR_COMPONENT_UUID = "component-uuid"; //$NON-NLS-1$
	/**
	 * The name of an attribute that represents the name of something. The context of the name
	 * depends on the element and may not represent what would be expected
	 */
	public static final String ATTR_NAME = "name"; //$NON-NLS-1$
	/**
	 * Value that can be used for the type of list represented by an element. This value should
	 * be used by elements with the name {@link #EL_LIST}.
	 * @category List types
	 */
	public static final String VAL_LIST_TYPE_BULLETS = "bullets"; //$NON-NLS-1$
	/**
	 * Value that can be used for the type of list represented by an element. This value should
	 * be used by elements with the name {@link #EL_LIST}.
	 * @category List types
	 */
	public static final String VAL_LIST_TYPE_NUMERIC = "numbers"; //$NON-NLS-1$
	
	/**
	 * The type of an {@link #EL_LIST} element 
	 * @category List types
	 */
	public enum ListType
	{
		/**
		 * Element contains numbered entries. This is a synonym for {@link AdvisorDetailConstants#VAL_LIST_TYPE_NUMERIC}
		 */
		NUMBERS (VAL_LIST_TYPE_NUMERIC),
		/**
		 * Element contains bullet entries. This is a synonym for {@link AdvisorDetailConstants#VAL_LIST_TYPE_BULLETS}
		 */
		BULLETS (VAL_LIST_TYPE_BULLETS)
		;
		private final String type;
		/**
		 * The stored string is the exact attribute value that makeList writes. This ties each
		 * constant to one of the VAL_LIST_TYPE values.
		 */
		ListType(String listType) {
			this.type = listType;
		}
		protected String getType()
		{
			return type;
		}
	}
	
	/**
	 * Creates a DOM element creating a List (e.g {@link #EL_LIST}) with the specified element type
	 * @param doc the document the element should be created for
	 * @param listType the type of list that should be created
	 * @return the created element
	 * @see #VAL_LIST_TYPE_BULLETS
	 * @see #VAL_LIST_TYPE_NUMERIC
	 * @category List types
	 */
	public static Element makeList(Document doc, ListType listType) {
		// listType is dereferenced, so it must not be null. Its stored value becomes the type
		// attribute, which is the same attribute name used for versionable types.
		Element list = doc.createElement(EL_LIST);
		list.setAttribute(ATTR_TYPE, listType.getType());
		return list;
	}

	/**
	 * The name of an element that can be used to represent a monospaced block of text.
	 * @category General
	 */
	public static final String EL_MONOSPACE = "mono"; //$NON-NLS-1$

	/**
	 * Create a monospaced block of text.
	 * @param doc the document the element should be created for
	 * @param text the text that should be included.
	 * @return the created element
	 * @category General
	 */
	public static Element makeMono(Document doc, String text)
	{
		// The text is stored as a single text node, so markup characters in it appear literally
		// instead of forming child elements.
		Element mono = doc.createElement(EL_MONOSPACE);
		mono.setTextContent(text);
		return mono;
	}
	
	/**
	 * Appends the specified item to the list element.
	 * @param doc a document that can be used by this call to create the item
	 * @param list the list element that items should be added to
	 * @param item the information to add to the list
	 * @category General
	 */
	public static void appendToList(Document doc, Element list, Element item) {
		// Each entry is wrapped in an item element before it goes into the list. Appending moves
		// the node, so an item already placed elsewhere in the tree is taken out of its old
		// parent. The item must also belong to doc, or the DOM rejects it.
		Element toAdd = doc.createElement(EL_LIST_ITEM);
		toAdd.appendChild(item);
		list.appendChild(toAdd);
	}
	/**
	 * Create a description element, adds it the document, and returns the added element.
	 * @param doc the document to create the element on
	 * @return the element created
	 * @category General
	 * 
	 */
	public static Element makeDescAndAppend(Document doc) {
		// A document can hold only one root element, so a second call on the same document fails
		// in appendChild with a DOM hierarchy error. Create the description once and add
		// paragraphs to the element it returns.
		Element el = doc.createElement(EL_DESCRIPTION);
		doc.appendChild(el);
		return el;
	}
	
	/**
	 * Create a {@link #EL_PARAGRAPH paragraph element}, adds it to the given description, and returns the added element.
	 * @param doc the document to create the element on
	 * @param description the description to add the paragraph to 
	 * @return the element created
	 * @category General
	 * 
	 */
	public static Element makeParaAndAppend(Document doc, Element description) {
		// Paragraphs are appended in call order, so the order of calls is the order within the
		// description. The target can be any element, not only the root.
		Element el = doc.createElement(EL_PARAGRAPH);
		description.appendChild(el);
		return el;
	}
	
	/**
	 * The name of an element that can be used to represent a change set in component.
	 * @category Change sets
	 */
	public static final String EL_CHANGESET_LINK = "changeset-link"; //$NON-NLS-1$
	
	
	/**
	 * Creates a {@link #EL_CHANGESET_LINK} element with the specified information and the text of the link
	 * @param doc the document to create the element on
	 * @param linkText  the text for the link
	 * @param repoUuid the UUID of the repository the link is related to
	 * @param ctx  the context the component is in
	 * @param component  the component containing the change set
	 * @param cs  the change set in the component
	 * @return a {@link #EL_CHANGESET_LINK} element
	 * @category Change sets
	 */
	public static Element makeChangeSetLink(Document doc, String linkText, UUID repoUuid, IContextHandle ctx, IComponentHandle component, IChangeSetHandle cs) {
		// The element is created detached, and the caller must append it where it belongs.
		// Repository, component and change set are all dereferenced here. The uuids attribute
		// holds exactly one change set uuid.
		Element link = doc.createElement(EL_CHANGESET_LINK);
		link.setAttribute(ATTR_REPO, repoUuid.getUuidValue());
		link.setAttribute(ATTR_COMPONENT_UUID, component.getItemId().getUuidValue());
		link.setAttribute(ATTR_UUIDS, cs.getItemId().getUuidValue());
		if (ctx != null) {
			link.setAttribute(ATTR_CONTEXT_UUID, ctx.getItemId().getUuidValue());
			// Any context that is not a workspace is labelled a baseline, so every other kind of
			// context handle is written with the baseline type.
			if (ctx instanceof IWorkspaceHandle) {
				link.setAttribute(ATTR_CONTEXT_TYPE, VAL_CONTEXT_TYPE_WORKSPACE);
			} else {
				link.setAttribute(ATTR_CONTEXT_TYPE, VAL_CONTEXT_TYPE_BASELINE);
			}
		}
		
		// The text is set last, but that does not affect the attributes because they are not child
		// nodes. setTextContent replaces all children with one text node, so the text is escaped
		// rather than parsed as markup.
		link.setTextContent(linkText);
		return link;
	}
	
	
	/**
	 * The name of an element that can be used to represent a component in the text of a link
	 * @category SCM Links
	 */
	public static final String EL_COMPONENT_LINK = "component-link"; //$NON-NLS-1$
	
	/**
	 * Creates a {@link #EL_COMPONENT_LINK} element with the specified information
	 * @param doc the document to create the element on
	 * @param linkText the text of the link to the component
	 * @param repoUuid the UUID of the repository the link is related to
	 * @param componentHandle the handle to the component
	 * @param componentName the component name
	 * @param ctx the context the component is in.
	 * @return a {@link #EL_COMPONENT_LINK} element
	 * @category SCM Links
	 */
	public static Element makeComponentLink(Document doc, String linkText, UUID repoUuid, IComponentHandle componentHandle, String componentName, IContextHandle ctx) {
		// A null context leaves both values null, so the overload below omits the context
		// attributes altogether. A workspace context gets its uuid and the workspace type; any
		// other context gets its uuid and the baseline type.
		UUID contextUuid = null;
		String contextType = null;
		if (ctx != null)
		{
			contextUuid = ctx.getItemId();
			if (ctx instanceof IWorkspaceHandle) {
				contextType = VAL_CONTEXT_TYPE_WORKSPACE; 
			} else {
				contextType = VAL_CONTEXT_TYPE_BASELINE;
			}
		}
		// The component handle is dereferenced here, so it must not be null. Its item id becomes
		// the component uuid.
		return makeComponentLink(doc, linkText, repoUuid, componentHandle.getItemId(), componentName , contextUuid, contextType);
	}
	
	/**
	 * Creates a {@link #EL_COMPONENT_LINK} element with the specified information
	 * @param doc the document to create the element on
	 * @param linkText the text of the link to the component
	 * @param repoUuid the UUID of the repository the link is related to
	 * @param componentUuid the UUID of the component
	 * @param componentName the component name
	 * @param contextUuid the UUID of the context the component is in.
	 * @param contextType the type of the context, must be either {@link #VAL_CONTEXT_TYPE_WORKSPACE} or {@link #VAL_CONTEXT_TYPE_BASELINE} 
	 * @return a {@link #EL_COMPONENT_LINK} element
	 * @category SCM Links
	 */
	public static Element makeComponentLink(Document doc, String linkText, UUID repoUuid, UUID componentUuid, String componentName, UUID contextUuid, String contextType) {
		// This overload takes raw uuids instead of handles. The name attribute and the link text
		// are stored separately and may differ. Repository and component uuids are dereferenced,
		// so they must not be null.
		Element link = doc.createElement(EL_COMPONENT_LINK);
		link.setAttribute(ATTR_REPO, repoUuid.getUuidValue());
		link.setAttribute(ATTR_COMPONENT_UUID, componentUuid.getUuidValue());
		link.setAttribute(ATTR_NAME, componentName);
		
		// The context attributes are written as a pair, and only when a context uuid is given.
		// contextType is written as passed and is not checked against the two allowed values.
		if (contextUuid != null) {
			link.setAttribute(ATTR_CONTEXT_UUID, contextUuid.getUuidValue());
			link.setAttribute(ATTR_CONTEXT_TYPE, contextType);
		}
		
		link.setTextContent(linkText);
		return link;
	}


	/**
	 * The name of an element that describes a {@link IProcessAreaHandle} the text describing the
	 * {@link IProcessAreaHandle}
	 */
	public static final String EL_PROCESS_AREA_LINK = "process-area-link"; //$NON-NLS-1$
	/**
	 * The name of an attribute that identifies the process area that the information is located. The value of
	 * this attribute should be a standard Jazz {@link UUID}
	 */
	public static final String ATTR_PROCESS_AREA_UUID = "process-area-uuid"; //$NON-NLS-1$

	/**
	 * Creates an {@link #EL_PROCESS_AREA_LINK}
	 * @param doc the document to create the element on
	 * @param linkText the text representing the process area link
	 * @param repoUuid the UUID of the repository the link is related to
	 * @param processAreaHandle the {@link IProcessAreaHandle}
	 * @param processAreaName the name of the process area
	 * @return a {@link #EL_PROCESS_AREA_LINK} element
	 * 
	 */
	public static Element makeProcessAreaLink(Document doc, String linkText, UUID repoUuid, IProcessAreaHandle processAreaHandle, String processAreaName) {
		// A process area link carries no context attributes. It is identified only by repository
		// and process area uuid, and the name is stored apart from the displayed text.
		Element link = doc.createElement(EL_PROCESS_AREA_LINK);
		link.setAttribute(ATTR_REPO, repoUuid.getUuidValue());
		link.setAttribute(ATTR_PROCESS_AREA_UUID, processAreaHandle.getItemId().getUuidValue());
		link.setAttribute(ATTR_NAME, processAreaName);
		link.setTextContent(linkText);
		return link;
	}
	
	/**
	 * The name of an element that describes an {@link IWorkspaceHandle} the text describing the
	 * {@link IWorkspaceHandle}
	 */
	public static final String EL_WORKSPACE_LINK = "workspace-link"; //$NON-NLS-1$

	/**
	 * The name of an attribute that identifies the workspace that the information is located. The value of
	 * this attribute should be a standard Jazz {@link UUID}
	 */
	public static final String ATTR_WORKSPACE_UUID= "workspace-uuid"; //$NON-NLS-1$
	/**
	 * Creates an {@link #EL_WORKSPACE_LINK}
	 * @param doc the document to create the element on
	 * @param linkText the text representing the workspace link
	 * @param repoUuid the UUID of the repository the link is related to
	 * @param workspaceUuid the {@link UUID} of the workspace the link is for
	 * @param workspaceName the name of the workspace
	 * @return a {@link #EL_WORKSPACE_LINK} element
	 * 
	 */
	public static Element makeWorkspaceLink(Document doc, String linkText, UUID repoUuid, UUID workspaceUuid, String workspaceName) {
		// This has the same shape as the process area link but is keyed by the workspace uuid. The
		// workspace is passed as a uuid, not a handle.
		Element link = doc.createElement(EL_WORKSPACE_LINK);
		link.setAttribute(ATTR_REPO, repoUuid.getUuidValue());
		link.setAttribute(ATTR_WORKSPACE_UUID, workspaceUuid.getUuidValue());
		link.setAttribute(ATTR_NAME, workspaceName);
		link.setTextContent(linkText);
		return link;
	}
	/**
	 * Creates a {@link #EL_VERSIONABLE_LINK} element with the specified information
	 * @param doc the document to create the element on
	 * @param repoUuid the UUID of the repository the link is related to
	 * @param ctx the context the component is in.
	 * @param component the component that contains the history
	 * @param fileName the name of the link as displayed, used as the text of the element
	 * @param handle the handle to the versionable object the history item is for
	 * @return a {@link #EL_VERSIONABLE_LINK} element
	 * @category History link
	 */
	public static Element makeVersionableLink(Document doc, UUID repoUuid, IContextHandle ctx, IComponentHandle component, String fileName, IVersionableHandle handle )
	{
		Element link = doc.createElement(EL_VERSIONABLE_LINK);
		// The file name becomes the link text. The item id and the state id written next together
		// pick one version in the history.
		link.setTextContent(fileName);
		link.setAttribute(AdvisorDetailConstants.ATTR_REPO, repoUuid.getUuidValue());
		link.setAttribute(AdvisorDetailConstants.ATTR_UUID, handle.getItemId().getUuidValue());
		link.setAttribute(AdvisorDetailConstants.ATTR_STATE, handle.getStateId().getUuidValue());
		link.setAttribute(AdvisorDetailConstants.ATTR_TYPE, AdvisorDetailConstants.VAL_TYPE_FILE);
		if (ctx != null) {
			// Only baseline and workspace contexts get a context type. Any other context handle
			// still writes its uuid below but leaves the type out. Baseline is tested first here,
			// while the other link builders test for workspace and treat everything else as a
			// baseline.
			if (ctx instanceof IBaselineHandle)
			{
				link.setAttribute(AdvisorDetailConstants.ATTR_CONTEXT_TYPE, AdvisorDetailConstants.VAL_CONTEXT_TYPE_BASELINE);
			} else if (ctx instanceof IWorkspaceHandle)
			{
				link.setAttribute(AdvisorDetailConstants.ATTR_CONTEXT_TYPE, AdvisorDetailConstants.VAL_CONTEXT_TYPE_WORKSPACE);
			}
			link.setAttribute(AdvisorDetailConstants.ATTR_CONTEXT_UUID, ctx.getItemId().getUuidValue());
		}
		// The component uuid is written last and is required, unlike the context.
		link.setAttribute(AdvisorDetailConstants.ATTR_COMPONENT_UUID, component.getItemId().getUuidValue());
		return link;
	}
	
	
}
