/*
 * Checks the DOM builders in AdvisorDetailConstants that produce advisor detail markup: a
 * description root holding paragraphs, lists and monospace text, plus link elements for change
 * sets, components, process areas, workspaces and versionables. Each link test compares tag, text
 * and attributes, and varies the context handle to see which context-type attribute is written.
 * The workspace, baseline and plain context handles share one UUID, so only the handle's interface
 * decides the context type.
 */
package com.ibm.team.filesystem.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.ibm.team.filesystem.common.util.AdvisorDetailConstants.ListType;
import com.ibm.team.process.common.IProcessAreaHandle;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.scm.common.IBaselineHandle;
import com.ibm.team.scm.common.IChangeSetHandle;
import com.ibm.team.scm.common.IComponentHandle;
import com.ibm.team.scm.common.IContextHandle;
import com.ibm.team.scm.common.IVersionableHandle;
import com.ibm.team.scm.common.IWorkspaceHandle;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AdvisorDetailConstantsTest {

	private final UUID repo = UUID.generate();
	private final UUID componentId = UUID.generate();
	private final UUID contextId = UUID.valueOf("_context");
	/**
	 * Handles are written as lambdas that supply only an item id, and the expected attributes
	 * below use just that id.
	 */
	private final IComponentHandle component = () -> componentId;
	private final IWorkspaceHandle workspace = () -> contextId;
	private final IBaselineHandle baseline = () -> contextId;
	private final IContextHandle otherContext = () -> contextId;
	/**
	 * Rebuilt before each test, because a document takes only one root and makeDescAndAppend
	 * appends its element as that root.
	 */
	private Document doc;

	@Before
	public void createDocument() throws Exception {
		doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	/**
	 * Attributes come as name, value pairs, and the name doubles as the failure message; e.g.
	 * "repository" followed by the repo value checks the repository attribute.
	 */
	private static void assertElement(Element element, String tag, String text, String... attributes) {
		assertEquals(tag, element.getTagName());
		assertEquals(text, element.getTextContent());
		for (int i = 0; i < attributes.length; i += 2)
			assertEquals(attributes[i], attributes[i + 1], element.getAttribute(attributes[i]));
	}

	private static void assertNoContext(Element element) {
		// Passes only when neither context attribute is present at all, which is what a null
		// context must produce.
		assertFalse(element.hasAttribute("context-uuid") || element.hasAttribute("context-type"));
	}

	@Test
	public void descriptionHoldsParagraphsListsAndMonospace() {
		Element description = AdvisorDetailConstants.makeDescAndAppend(doc);
		assertSame(description, doc.getDocumentElement());
		assertElement(description, "description", "");
		Element first = AdvisorDetailConstants.makeParaAndAppend(doc, description);
		Element second = AdvisorDetailConstants.makeParaAndAppend(doc, description);
		assertSame(first, description.getFirstChild());
		assertSame(second, description.getLastChild());
		assertElement(second, "paragraph", "");

		Element numbers = AdvisorDetailConstants.makeList(doc, ListType.NUMBERS);
		assertElement(numbers, "list", "", "type", "numbers");
		assertEquals("bullets", AdvisorDetailConstants.makeList(doc, ListType.BULLETS).getAttribute("type"));

		// getTextContent returns the characters as given, so the angle brackets and ampersand were
		// stored as text, not parsed as markup.
		Element mono = AdvisorDetailConstants.makeMono(doc, "a <b> & c");
		// appendToList wraps the element in a new item element instead of adding it directly under
		// the list.
		AdvisorDetailConstants.appendToList(doc, numbers, mono);
		Element item = (Element) numbers.getFirstChild();
		assertEquals("item", item.getTagName());
		assertSame(mono, item.getFirstChild());
		assertElement(mono, "mono", "a <b> & c");
	}

	@Test
	public void changeSetLinkNamesItsContextType() {
		UUID changeSetId = UUID.generate();
		IChangeSetHandle changeSet = () -> changeSetId;
		assertElement(AdvisorDetailConstants.makeChangeSetLink(doc, "fix", repo, workspace, component, changeSet), "changeset-link", "fix",
				"repository", repo.getUuidValue(), "component-uuid", componentId.getUuidValue(), "uuids", changeSetId.getUuidValue(),
				"context-uuid", "_context", "context-type", "workspace");
		// For change set links, a context that is not a workspace handle gets context-type
		// baseline.
		assertEquals("baseline", AdvisorDetailConstants.makeChangeSetLink(doc, "fix", repo, otherContext, component, changeSet).getAttribute("context-type"));
		// A null context leaves out both context attributes, while the other attributes stay.
		assertNoContext(AdvisorDetailConstants.makeChangeSetLink(doc, "fix", repo, null, component, changeSet));
	}

	@Test
	public void componentLinkFromAHandleCarriesTheContext() {
		assertElement(AdvisorDetailConstants.makeComponentLink(doc, "shown", repo, component, "Core", baseline), "component-link", "shown",
				"name", "Core", "repository", repo.getUuidValue(), "component-uuid", componentId.getUuidValue(),
				"context-uuid", "_context", "context-type", "baseline");
		assertEquals("workspace", AdvisorDetailConstants.makeComponentLink(doc, "shown", repo, component, "Core", workspace).getAttribute("context-type"));
		assertNoContext(AdvisorDetailConstants.makeComponentLink(doc, "shown", repo, component, "Core", null));
	}

	@Test
	public void processAreaAndWorkspaceLinksNameTheirItem() {
		UUID areaId = UUID.generate();
		IProcessAreaHandle area = () -> areaId;
		assertElement(AdvisorDetailConstants.makeProcessAreaLink(doc, "team", repo, area, "Team A"), "process-area-link", "team",
				"repository", repo.getUuidValue(), "process-area-uuid", areaId.getUuidValue(), "name", "Team A");
		// Unlike the other links, the workspace link takes the workspace UUID itself, here
		// contextId, instead of a handle.
		assertElement(AdvisorDetailConstants.makeWorkspaceLink(doc, "mine", repo, contextId, "My Workspace"), "workspace-link", "mine",
				"repository", repo.getUuidValue(), "workspace-uuid", "_context", "name", "My Workspace");
	}

	@Test
	public void versionableLinkPicksOneStateAndTypesOnlyKnownContexts() {
		UUID itemId = UUID.generate();
		UUID stateId = UUID.generate();
		// Implements both getItemId and getStateId, which supply the link's uuid and state
		// attributes.
		IVersionableHandle file = new IVersionableHandle() {
			public UUID getItemId() {
				return itemId;
			}
			public UUID getStateId() {
				return stateId;
			}
		};
		assertElement(AdvisorDetailConstants.makeVersionableLink(doc, repo, workspace, component, "a.txt", file), "versionable-link", "a.txt",
				"repository", repo.getUuidValue(), "uuid", itemId.getUuidValue(), "state", stateId.getUuidValue(), "type", "file",
				"component-uuid", componentId.getUuidValue(), "context-type", "workspace", "context-uuid", "_context");
		assertEquals("baseline", AdvisorDetailConstants.makeVersionableLink(doc, repo, baseline, component, "a.txt", file).getAttribute("context-type"));
		// Unlike change set and component links, a plain context here gets its context-uuid but no
		// context-type, since only workspace and baseline handles are given a type.
		Element other = AdvisorDetailConstants.makeVersionableLink(doc, repo, otherContext, component, "a.txt", file);
		assertFalse(other.hasAttribute("context-type"));
		assertEquals("_context", other.getAttribute("context-uuid"));
		assertNoContext(AdvisorDetailConstants.makeVersionableLink(doc, repo, null, component, "a.txt", file));
	}
}
