/*
 * Settles a conflicting note in a notes merge: when one side has no note, the other side's note is
 * returned, and when both have one, their blobs are concatenated into a new note.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.ObjectInserter;
import org.eclipse.jgit.lib.ObjectReader;
import org.eclipse.jgit.notes.Note;

/**
 * Keeps the side that still has a note; when both have one, joins ours' text and theirs'.
 */
public class DefaultNoteResolver implements NoteConflictResolver
{
    @Override
    public Note resolve(final Note base, final Note ours, final Note theirs, final ObjectReader reader, final ObjectInserter inserter) throws IOException {
        // When both sides are null this returns null, which leaves the object without a note.
        if (ours == null) {
            return theirs;
        }
        if (theirs == null) {
            return ours;
        }
        // Example: ours "fixed\n" and theirs "approved\n" give the blob "fixed\napproved\n"; base
        // is never read.
        final ByteArrayOutputStream content = new ByteArrayOutputStream();
        reader.open(ours.getData()).copyTo(content);
        reader.open(theirs.getData()).copyTo(content);
        // The new note keeps the annotated object id of ours and points at the inserted
        // concatenation.
        return new Note(ours, inserter.insert(Constants.OBJ_BLOB, content.toByteArray()));
    }
}
