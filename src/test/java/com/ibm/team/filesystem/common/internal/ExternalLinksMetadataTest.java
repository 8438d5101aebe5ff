/*
 * Tests ExternalLinksMetadata, which holds links grouped by type and can write them to a stream
 * and read them back. The tests round-trip data through writeLinks and the stream constructor,
 * build metadata from LinkInfo lists, and compare its views: the info list, a type-to-URIs map,
 * ExternalLinkEntry DTOs and toString. The format written by hand here is an int count of types,
 * then for each type a UTF name, an int count of targets and that many UTF URI strings.
 */
package com.ibm.team.filesystem.common.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.ibm.team.filesystem.common.internal.ExternalLinksMetadata.LinkInfo;
import com.ibm.team.scm.common.internal.dto.ExternalLinkEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class ExternalLinksMetadataTest {

	private static final URI A = URI.create("https://example.org/a");
	private static final URI B = URI.create("https://example.org/b");

	/**
	 * Collects the writeLinks output as bytes so a test can count them or feed them to read.
	 */
	private static byte[] write(ExternalLinksMetadata metadata) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		metadata.writeLinks(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	private static ExternalLinksMetadata read(byte[] bytes) throws IOException {
		return new ExternalLinksMetadata(new DataInputStream(new ByteArrayInputStream(bytes)));
	}

	@Test
	public void linksSurviveWriteAndReadAndTurnIntoLinkMapAndEntries() throws IOException {
		// The tracks-to-A link appears twice, but metadata keeps it once, so three LinkInfos come
		// back.
		ExternalLinksMetadata metadata = new ExternalLinksMetadata(Arrays.asList(
				new LinkInfo("tracks", A), new LinkInfo("tracks", B), new LinkInfo("tracks", A), new LinkInfo("cites", A)));

		ExternalLinksMetadata copy = read(write(metadata));
		assertEquals(metadata, copy);
		assertEquals(metadata.hashCode(), copy.hashCode());
		assertEquals(new HashSet<LinkInfo>(Arrays.asList(new LinkInfo("tracks", A), new LinkInfo("tracks", B), new LinkInfo("cites", A))),
				new HashSet<LinkInfo>(copy.getLinkInfo()));
		assertEquals(3, copy.getLinkInfo().size());

		Map<String, Collection<URI>> linkMap = copy.getLinkMap().getLinks();
		assertEquals(new HashSet<URI>(Arrays.asList(A, B)), new HashSet<URI>(linkMap.get("tracks")));
		assertEquals(new HashSet<URI>(Arrays.asList(A)), new HashSet<URI>(linkMap.get("cites")));

		Set<String> entries = new HashSet<String>();
		for (ExternalLinkEntry entry : copy.getLinkInfoDTO())
			entries.add(entry.getType() + " " + entry.getToLink());
		assertEquals(new HashSet<String>(Arrays.asList("tracks " + A, "tracks " + B, "cites " + A)), entries);

		String text = copy.toString();
		// Each type is shown as name=[targets] and the types are joined by ';'. cites comes first
		// even though tracks was listed first.
		assertEquals(0, text.indexOf("cites=[" + A + "];tracks=["));
	}

	@Test
	public void emptyIsOneZeroIntAndDiffersFromATypeWithNoTargets() throws IOException {
		ExternalLinksMetadata empty = ExternalLinksMetadata.createEmpty();
		// Four bytes hold only the int type count of zero.
		assertEquals(4, write(empty).length);
		assertEquals(empty, read(write(empty)));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Hand-writes one type, tracks, with a target count of zero. It reads back as a type with
		// no targets, which differs from empty metadata.
		out.writeInt(1);
		out.writeUTF("tracks");
		out.writeInt(0);
		ExternalLinksMetadata typeOnly = read(bytes.toByteArray());
		assertFalse(typeOnly.equals(empty));
	}

	@Test
	public void equalsComparesTypesAndTargets() {
		ExternalLinksMetadata tracksA = new ExternalLinksMetadata(Arrays.asList(new LinkInfo("tracks", A)));
		assertNotEquals(tracksA, new ExternalLinksMetadata(Arrays.asList(new LinkInfo("cites", A))));
		assertNotEquals(tracksA, new ExternalLinksMetadata(Arrays.asList(new LinkInfo("tracks", B))));
		assertNotEquals(tracksA, new ExternalLinksMetadata(Arrays.asList(new LinkInfo("tracks", A), new LinkInfo("tracks", B))));
	}

	@Test
	public void badInputIsRefused() throws IOException {
		try {
			// A null list is refused with IllegalArgumentException rather than treated as empty.
			new ExternalLinksMetadata((Collection<LinkInfo>) null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(1);
		out.writeUTF("tracks");
		out.writeInt(1);
		// A target with spaces does not parse as a URI, so reading fails with IOException.
		out.writeUTF("not a uri");
		try {
			read(bytes.toByteArray());
			fail();
		} catch (IOException expected) {
		}
	}
}
