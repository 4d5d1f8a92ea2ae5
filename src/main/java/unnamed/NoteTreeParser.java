package unnamed;

import java.io.IOException;

import org.eclipse.jgit.lib.AbbreviatedObjectId;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectReader;
import org.eclipse.jgit.notes.NonNoteEntry;
import org.eclipse.jgit.notes.Note;
import org.eclipse.jgit.treewalk.CanonicalTreeParser;

/**
 * Reads one level of a notes tree.
 */
public final class NoteTreeParser
{
    private NoteTreeParser() {
    }

    /**
     * Reads the tree treeId, whose entries are named by the hex digits of a note's id after
     * prefix. Entries completing prefix to a whole id are notes, two-hex-digit subtrees become
     * lazy children of a FanoutNoteTree, and all other entries become the non-note entries.
     */
    public static MemoryNoteTree parse(final AbbreviatedObjectId prefix, final ObjectId treeId, final ObjectReader reader) throws IOException {
        MemoryNoteTree leaf = new LeafNoteTree(prefix.length());
        FanoutNoteTree fanout = null;
        NonNoteEntry head = null;
        NonNoteEntry last = null;
        final CanonicalTreeParser p = new CanonicalTreeParser();
        p.reset(reader, treeId);
        for (; !p.eof(); p.next(1)) {
            final String name = p.getEntryPathString();
            if (prefix.length() + name.length() == Constants.OBJECT_ID_STRING_LENGTH
                    && ObjectId.isId(prefix.name() + name)) {
                leaf = leaf.append(new Note(ObjectId.fromString(prefix.name() + name), p.getEntryObjectId()));
            }
            else if (name.length() == 2 && AbbreviatedObjectId.isId(name) && FileMode.TREE.equals(p.getEntryRawMode())) {
                if (fanout == null) {
                    fanout = new FanoutNoteTree(prefix.length());
                }
                fanout.setLazyChild(Integer.parseInt(name, 16), p.getEntryObjectId());
            }
            else {
                final byte[] entryName = new byte[p.getNameLength()];
                p.getName(entryName, 0);
                final NonNoteEntry e = new NonNoteEntry(entryName, p.getEntryFileMode(), p.getEntryObjectId());
                if (last == null) {
                    head = e;
                }
                else {
                    last.next = e;
                }
                last = e;
            }
        }
        final MemoryNoteTree tree = fanout != null ? fanout : leaf;
        tree.head = head;
        return tree;
    }
}
