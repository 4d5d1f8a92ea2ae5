// Stand-in for JGit's NotesMergeConflictException, written from its caller NoteMerger: JGit's
// constructor taking NonNoteEntry is package-private, and JGit's NonNoteEntry cannot be used.
package org.eclipse.jgit.notes;

import java.io.IOException;

/**
 * Thrown when the non-note entries of a notes tree level cannot be merged.
 */
public class NotesMergeConflictException extends IOException {
    private static final long serialVersionUID = 1L;

    public NotesMergeConflictException(final NonNoteEntry base, final NonNoteEntry ours,
            final NonNoteEntry theirs) {
        super("Merge conflict in the non-note entries of a notes tree");
    }
}
