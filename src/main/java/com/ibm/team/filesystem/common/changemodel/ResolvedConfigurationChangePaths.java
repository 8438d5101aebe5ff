/*
 * Computes absolute paths for the items of a configuration change on the before side, the after
 * side or both, filling two caches that computePath later reads. resolve indexes the changes by
 * siloed id, then for each change resolves the item and the parents of its initial and final
 * locations. resolvePath recurses up through parents that the change also touches and asks the
 * IPathResolver only about folders outside it. computePath must follow resolve, since it only
 * reads the caches.
 */
package com.ibm.team.filesystem.common.changemodel;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.scm.common.internal.util.NewCollection;
import com.ibm.team.scm.common.internal.util.SiloedItemId;

import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * The absolute paths, before and after a configuration change, of every item the change touches
 * and of the parent folders of their initial and final locations, worked out once and up front.
 */
public class ResolvedConfigurationChangePaths {

    /**
     * A resolved path.
     */
    public static final class ResolvedPath {
        private final IPath path;

        ResolvedPath(IPath path) {
            this.path = path;
        }

        public IPath toPath() {
            return path;
        }
    }

    private final IPathResolver resolver;
    /**
     * Lets resolvePath tell an item the change touches from a folder it must ask the resolver
     * about.
     */
    private final Map<SiloedItemId, FileChange> changes = NewCollection.hashMap();
    // An item that is absent on a side maps to null there.
    private final Map<SiloedItemId, IPath> beforePaths = NewCollection.hashMap();
    private final Map<SiloedItemId, IPath> afterPaths = NewCollection.hashMap();

    /**
     * Only indexes the changes; resolve does the path work.
     */
    private ResolvedConfigurationChangePaths(IPathResolver resolver, ConfigurationChange change) {
        this.resolver = resolver;
        for (FileChange next : change.getChanges()) {
            changes.put(next.getSiloedItemId(), next);
        }
    }

    /**
     * Resolves the paths on the sides asked for. An item's path on a side is its parent's path on
     * that side plus its name; a parent that the change touches too is placed from its own state in
     * the change, and any other folder is asked of the resolver.
     */
    public static ResolvedConfigurationChangePaths resolve(IPathResolver resolver, ConfigurationChange change,
            boolean before, boolean after, IProgressMonitor monitor) throws TeamRepositoryException {
        ResolvedConfigurationChangePaths result = new ResolvedConfigurationChangePaths(resolver, change);
        // One unit of work per change, reported after the sides asked for are resolved.
        SubMonitor progress = SubMonitor.convert(monitor, change.getChanges().size());
        for (FileChange next : change.getChanges()) {
            if (before) {
                result.resolveChange(next, true);
            }
            if (after) {
                result.resolveChange(next, false);
            }
            progress.worked(1);
        }
        return result;
    }

    private void resolveChange(FileChange change, boolean before) throws TeamRepositoryException {
        resolvePath(change.getSiloedItemId(), before);
        // Both locations' parents are resolved on this side, so a later lookup of either parent
        // finds a cached value.
        for (FileState state : new FileState[] {change.getInitial(), change.getFinal()}) {
            // An absent state has location NONE and so no parent to resolve.
            if (!state.isDeleted()) {
                resolvePath(SiloedItemId.create(state.getPath().getParent(), change.getSiloedItemId().getComponent()), before);
            }
        }
    }

    private IPath resolvePath(SiloedItemId item, boolean before) throws TeamRepositoryException {
        Map<SiloedItemId, IPath> paths = before ? beforePaths : afterPaths;
        // containsKey rather than get, so a cached null, for an item absent on this side or a
        // folder the resolver could not place, is not worked out again.
        if (paths.containsKey(item)) {
            return paths.get(item);
        }
        IPath path = null;
        FileChange change = changes.get(item);
        if (change == null) {
            // An item outside the change is placed by the resolver alone.
            path = resolver.getFolderPath(item, before);
        } else {
            FileState state = before ? change.getInitial() : change.getFinal();
            if (!state.isDeleted()) {
                // Recursion walks up the parents to a folder outside the change; with folder D
                // untouched at /r/d before, a file f.txt under D gets /r/d/f.txt.
                IPath parentPath = resolvePath(SiloedItemId.create(state.getPath().getParent(), item.getComponent()), before);
                // A parent with no path on this side leaves the item with none too, and null is
                // cached.
                if (parentPath != null) {
                    path = parentPath.append(state.getPath().getName());
                }
            }
        }
        // Null results are stored as well, which computePath treats as absent on this side.
        paths.put(item, path);
        return path;
    }

    /**
     * Gives the item's path before the change if before is true, else after it. An item absent on
     * that side gives its path on the other side.
     *
     * @throws TeamRepositoryException if the item was never resolved
     */
    public ResolvedPath computePath(SiloedItemId item, boolean before, IProgressMonitor monitor) throws TeamRepositoryException {
        IPath path = (before ? beforePaths : afterPaths).get(item);
        if (path == null) {
            // For an item the change deletes the after path is null, so the before path is given,
            // and the reverse for a created item.
            path = (before ? afterPaths : beforePaths).get(item);
        }
        if (path == null) {
            // Neither map holds a non-null path, as for an item resolve never reached.
            throw new TeamRepositoryException("No path was resolved for item " + item.getItemUUID()); //$NON-NLS-1$
        }
        return new ResolvedPath(path);
    }
}
