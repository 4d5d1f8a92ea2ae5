package unnamed;

import org.eclipse.jgit.lib.ObjectReader;

/**
 * A notes tree and the reader its not yet loaded subtrees are read through.
 */
public class NotesMap
{
    private final MemoryNoteTree root;
    private final ObjectReader reader;

    private NotesMap(final MemoryNoteTree root, final ObjectReader reader) {
        this.root = root;
        this.reader = reader;
    }

    public static NotesMap fromRoot(final MemoryNoteTree root, final ObjectReader reader) {
        return new NotesMap(root, reader);
    }

    public MemoryNoteTree getRoot() {
        return this.root;
    }
}
