/*
 * Keeps external links as a map from link type to a set of destination URIs, built either from
 * LinkInfo pairs or from a binary stream. writeLinks emits the layout that the stream constructor
 * reads: a type count, then for each type its UTF name, a target count and each URI as UTF text.
 * Only the constructors fill the map; the accessors read it and flatten it back into LinkInfo
 * pairs, an ExternalLinks map or DTO entries. Duplicate pairs collapse because each type's targets
 * sit in a hash set.
 */
package com.ibm.team.filesystem.common.internal;

import com.ibm.team.scm.common.internal.dto.ExternalLinkEntry;
import com.ibm.team.scm.common.internal.dto.ScmDtoFactory;
import com.ibm.team.scm.common.internal.gc.ExternalLinks;
import com.ibm.team.scm.common.internal.util.NewCollection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ExternalLinksMetadata
{
    /**
     * Immutable type and URI pair whose equality and hash cover both fields, so pairs can serve as
     * set elements or map keys.
     */
    public static final class LinkInfo
    {
        public final String linkType;
        public final URI destObject;

        public LinkInfo(String linkType, URI destObject)
        {
            // Checked only when assertions are enabled; otherwise nulls are stored and later
            // hashCode and equals dereference them.
            assert linkType != null && destObject != null;
            this.linkType = linkType;
            this.destObject = destObject;
        }
        @Override
        public int hashCode()
        {
            return linkType.hashCode() ^ destObject.hashCode();
        }
        @Override
        public boolean equals(Object obj)
        {
            if(this == obj)
                return true;

            if(obj == null)
                return false;

            if(obj instanceof LinkInfo)
            {
                LinkInfo l2 = (LinkInfo)obj;
                if(linkType.equals(l2.linkType) && destObject.equals(l2.destObject))
                    return true;
                else
                    return false;
            }

            return false;
        }
    }

    /**
     * The result has no link types, so writeLinks writes just a zero count and the accessors
     * return empty results.
     */
    public static ExternalLinksMetadata createEmpty()
    {
        Collection<LinkInfo> noLinks = Collections.emptyList();
        return new ExternalLinksMetadata(noLinks);
    }



    private final Map<String, Collection<URI>> links;

    /**
     * A null collection is rejected, but each element is dereferenced, so null elements fail with
     * NullPointerException.
     */
    public ExternalLinksMetadata(Collection<? extends LinkInfo> links)
    {
        if(links == null)
            throw new IllegalArgumentException();

        this.links = NewCollection.hashMap();
        for (LinkInfo entry : links)
        {
            // Groups pairs by type: (a,u1), (a,u2), (b,u1) become a={u1,u2} and b={u1}; a second
            // (a,u1) adds nothing to the set.
            if(this.links.containsKey(entry.linkType))
                this.links.get(entry.linkType).add(entry.destObject);
            else
            {
                Collection<URI> targets = NewCollection.hashSet();
                targets.add(entry.destObject);
                this.links.put(entry.linkType, targets);
            }
        }
    }

    /**
     * A zero or negative count skips its loop; a type name repeated in the stream replaces the
     * earlier set through put.
     */
    public ExternalLinksMetadata(DataInputStream dis) throws IOException
    {
        try
        {
            this.links = NewCollection.hashMap();
            int linkTypes = dis.readInt();
            for(int i = 0; i < linkTypes; ++i)
            {
                String linkType = dis.readUTF();
                Collection<URI> targetURLs = NewCollection.hashSet();
                int targets = dis.readInt();
                for(int j = 0; j < targets; ++j)
                    targetURLs.add(new URI(dis.readUTF()));

                this.links.put(linkType, targetURLs);
            }
        }
        catch (URISyntaxException e)
        {
            // Malformed URI text surfaces as an IOException carrying the URISyntaxException, so
            // callers handle one exception type.
            throw new IOException(e);
        }
    }

    /**
     * Iteration follows hash order, so equal instances may write different bytes, yet reading any
     * of them back yields an equal object.
     */
    public void writeLinks(DataOutputStream dos) throws IOException
    {
        dos.writeInt(links.size());
        for (Map.Entry<String, Collection<URI>> entry : links.entrySet())
        {
            dos.writeUTF(entry.getKey());
            Collection<URI> targets = entry.getValue();
            dos.writeInt(targets.size());
            for (URI target : targets)
                dos.writeUTF(target.toString());
        }
    }

    /**
     * Builds a fresh list on each call with one entry per type and URI pair, so changing it does
     * not touch this object.
     */
    public Collection<LinkInfo> getLinkInfo()
    {
        Collection<LinkInfo> retVal = NewCollection.arrayList();
        for (Map.Entry<String, Collection<URI>> entry : links.entrySet())
        {
            String linkType = entry.getKey();
            for (URI target : entry.getValue())
                retVal.add(new LinkInfo(linkType, target));
        }

        return retVal;
    }
    
    public ExternalLinks getLinkMap() {
    	
    	ExternalLinks result = ExternalLinks.create();
        for (Map.Entry<String, Collection<URI>> entry : links.entrySet())
        {
            String linkType = entry.getKey();
            for (URI uri : entry.getValue()) {
            	result.addLink(linkType, uri);
            }
        }
        return result;
    }

    /**
     * Each entry carries the URI in its string form, matching what writeLinks stores.
     */
    public Collection<ExternalLinkEntry> getLinkInfoDTO()
    {
        Collection<ExternalLinkEntry> retVal = NewCollection.arrayList();
        for (Map.Entry<String, Collection<URI>> entry : links.entrySet())
        {
            String linkType = entry.getKey();
            for (URI target : entry.getValue())
            {
            	ExternalLinkEntry linkEntry = ScmDtoFactory.eINSTANCE.createExternalLinkEntry();
            	linkEntry.setType(linkType);
            	linkEntry.setToLink(target.toString());
                retVal.add(linkEntry);
            }
        }

        return retVal;
    }


    @Override
    public int hashCode()
    {
        // Mixes the type count with the XOR of every URI hash; type names are left out, so {a:{u},
        // b:{u}} hashes to 2 ^ h(u) ^ h(u) = 2.
        int hashCode = Integer.valueOf(links.size()).hashCode();
        for (Collection<URI> urls : links.values())
            for (URI url : urls)
                hashCode ^= url.hashCode();
        return hashCode;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;

        if(obj == null)
            return false;

        if(obj instanceof ExternalLinksMetadata)
        {
            ExternalLinksMetadata target = (ExternalLinksMetadata)obj;
            // Equal type counts, equal set sizes per type and containment of every URI together
            // mean each type maps to the same set in both objects.
            if(this.links.size() != target.links.size())
                return false;

            for (Map.Entry<String, Collection<URI>> entry : links.entrySet())
            {
                String linkType = entry.getKey();
                Collection<URI> targetLinks = target.links.get(linkType);
                if(targetLinks == null || entry.getValue().size() != targetLinks.size())
                    return false;
                for (URI targetURL : entry.getValue())
                    if(!targetLinks.contains(targetURL))
                        return false;
            }

            return true;
        }
        else
            return false;
    }
    
    @Override
    public String toString() {
        // Sorting the keys makes the text independent of hash order; keys b and a print as the a
        // entry, then ';', then the b entry, with no leading separator.
        List<String> orderedKeys = NewCollection.arrayList(links.keySet());
        Collections.sort(orderedKeys);
        StringBuilder result = new StringBuilder();
        String keyDelimiter = "";
        for (String key : orderedKeys) {
            result.append(keyDelimiter);
            result.append(key);
            result.append('=');
            // Each set is printed through its own toString, so the URIs inside one set keep that
            // set's iteration order.
            result.append(links.get(key));
            keyDelimiter = ";";
        }
        return result.toString();
    }
}
