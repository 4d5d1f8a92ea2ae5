package unnamed;

import java.io.IOException;

import org.eclipse.jgit.lib.ObjectInserter;
import org.eclipse.jgit.lib.ObjectReader;
import org.eclipse.jgit.notes.Note;

/**
 * Resolves a note that was changed differently on both sides of a notes merge.
 */
public interface NoteConflictResolver
{
    /**
     * @return the merged note, or null to leave the object without a note
     */
    Note resolve(final Note base, final Note ours, final Note theirs, final ObjectReader reader, final ObjectInserter inserter) throws IOException;
}
