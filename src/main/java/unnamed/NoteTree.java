package unnamed;

import java.io.IOException;
import java.util.Iterator;

import org.eclipse.jgit.lib.AnyObjectId;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectInserter;
import org.eclipse.jgit.lib.ObjectReader;
import org.eclipse.jgit.notes.Note;

/**
 * A notes tree or subtree, either in memory or not yet loaded from the repository.
 */
public abstract class NoteTree
{
    public abstract Note getNote(final AnyObjectId objectId, final ObjectReader reader) throws IOException;

    public abstract int estimateSize(final AnyObjectId prefix, final ObjectReader reader) throws IOException;

    public abstract Iterator<Note> noteIterator(final AnyObjectId prefix, final ObjectReader reader) throws IOException;

    // Sets the note on objectId to the blob noteData, or removes it when noteData is null
    public abstract MemoryNoteTree set(final AnyObjectId objectId, final AnyObjectId noteData, final ObjectReader reader) throws IOException;

    public abstract ObjectId insertTree(final ObjectInserter ins) throws IOException;

    public abstract ObjectId getTreeId();
}
