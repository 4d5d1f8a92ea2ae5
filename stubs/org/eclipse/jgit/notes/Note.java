// Stand-in for JGit's Note, written from its callers in package unnamed: JGit's
// constructor is package-private, so code outside this package cannot create notes.
package org.eclipse.jgit.notes;

import org.eclipse.jgit.lib.AnyObjectId;
import org.eclipse.jgit.lib.ObjectId;

/**
 * A note: the id of the object it is on, and the id of the blob holding its text.
 */
public class Note extends ObjectId {
    private final ObjectId data;

    public Note(final AnyObjectId noteOn, final ObjectId data) {
        super(noteOn);
        this.data = data;
    }

    public ObjectId getData() {
        return data;
    }
}
