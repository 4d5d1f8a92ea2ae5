package unnamed;

import org.eclipse.jgit.notes.NonNoteEntry;
import org.eclipse.jgit.notes.Note;

/**
 * A notes tree level held in memory.
 */
public abstract class MemoryNoteTree extends NoteTree
{
    // hex digits of a note's id consumed by the levels above this one
    protected final int prefixLen;
    // first non-note entry of this level, the others follow through next
    protected NonNoteEntry head;

    protected MemoryNoteTree(final int prefixLen) {
        this.prefixLen = prefixLen;
    }

    // Adds a note after all notes of this tree; returns the tree that now holds the notes
    public abstract MemoryNoteTree append(final Note note);
}
