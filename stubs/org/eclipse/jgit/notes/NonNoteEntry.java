// Stand-in for JGit's NonNoteEntry, written from its callers in package unnamed: JGit's
// class is package-private, so code outside this package cannot use it.
package org.eclipse.jgit.notes;

import org.eclipse.jgit.lib.AnyObjectId;
import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.TreeFormatter;

/**
 * An entry of a notes tree that is not a note, such as a README file. The entries of one
 * tree level form a list in git's tree order through {@link #next}.
 */
public class NonNoteEntry extends ObjectId {
    private final byte[] name;

    private final FileMode mode;

    public NonNoteEntry next;

    public NonNoteEntry(final byte[] name, final FileMode mode, final AnyObjectId id) {
        super(id);
        this.name = name;
        this.mode = mode;
    }

    public void format(final TreeFormatter fmt) {
        fmt.append(name, mode, this);
    }

    public int treeEntrySize() {
        return TreeFormatter.entrySize(mode, name.length);
    }

    /**
     * Compares this entry's path with another one in git's tree order, where a tree's name
     * sorts as if it ended in '/'.
     *
     * @return negative if this entry comes first, 0 if equal, positive if it comes after
     */
    public int pathCompare(final byte[] bBuf, final int bPos, final int bLen, final FileMode bMode) {
        int a = 0;
        int b = bPos;
        final int bEnd = bPos + bLen;
        for (; a < name.length && b < bEnd; a++, b++) {
            final int cmp = (name[a] & 0xff) - (bBuf[b] & 0xff);
            if (cmp != 0) {
                return cmp;
            }
        }
        final int aNext = a < name.length ? name[a] & 0xff : lastPathChar(mode);
        final int bNext = b < bEnd ? bBuf[b] & 0xff : lastPathChar(bMode);
        return aNext - bNext;
    }

    private static int lastPathChar(final FileMode mode) {
        return FileMode.TREE.equals(mode.getBits()) ? '/' : '\0';
    }
}
