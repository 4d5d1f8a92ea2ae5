/*
 * Holds one level of a notes tree as a list of notes sorted by annotated object id and searched by
 * binary search. set and append return whichever tree now holds the notes: this leaf, null when a
 * removal leaves it with no notes and no non-note entries, or a FanoutNoteTree once it grows past
 * MAX_SIZE. getTreeId and insertTree both serialize through writeTree, which interleaves the notes
 * with the linked non-note entries starting at head.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jgit.lib.AnyObjectId;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectInserter;
import org.eclipse.jgit.lib.ObjectReader;
import org.eclipse.jgit.lib.TreeFormatter;
import org.eclipse.jgit.notes.NonNoteEntry;
import org.eclipse.jgit.notes.Note;

/**
 * The notes of one tree level, sorted by id.
 */
public class LeafNoteTree extends MemoryNoteTree
{
    // a leaf holding more notes than this is split into a fanout
    private static final int MAX_SIZE = 256;
    /**
     * Kept in ascending id order: set inserts at the search position, while append relies on its
     * callers adding notes in order.
     */
    private final List<Note> notes = new ArrayList<Note>();

    public LeafNoteTree(final int prefixLen) {
        super(prefixLen);
    }

    public int noteCount() {
        return this.notes.size();
    }

    public Note getNote(final int index) {
        return this.notes.get(index);
    }

    /**
     * Returns the index on a hit, otherwise -(insertion point) - 1, as Collections.binarySearch
     * defines.
     */
    private int search(final AnyObjectId objectId) {
        return Collections.binarySearch(this.notes, objectId);
    }

    @Override
    public Note getNote(final AnyObjectId objectId, final ObjectReader reader) {
        final int index = this.search(objectId);
        return index >= 0 ? this.notes.get(index) : null;
    }

    @Override
    public int estimateSize(final AnyObjectId prefix, final ObjectReader reader) {
        return this.notes.size();
    }

    @Override
    public Iterator<Note> noteIterator(final AnyObjectId prefix, final ObjectReader reader) {
        return this.notes.iterator();
    }

    @Override
    public MemoryNoteTree set(final AnyObjectId objectId, final AnyObjectId noteData, final ObjectReader reader) {
        final int index = this.search(objectId);
        if (index >= 0) {
            if (noteData != null) {
                this.notes.set(index, new Note(objectId, noteData.copy()));
                return this;
            }
            this.notes.remove(index);
            // With no notes and no non-note entries left, null tells the caller that this level
            // holds nothing.
            return this.notes.isEmpty() && this.head == null ? null : this;
        }
        // Removing a note that is absent changes nothing.
        if (noteData == null) {
            return this;
        }
        // Example: a miss whose insertion point is 3 returns -4, and -(-4 + 1) = 3 places the note
        // there, keeping the order.
        this.notes.add(-(index + 1), new Note(objectId, noteData.copy()));
        // Adding the 257th note replaces this leaf with a fanout that holds the same notes.
        return this.notes.size() > MAX_SIZE ? this.split() : this;
    }

    @Override
    public MemoryNoteTree append(final Note note) {
        this.notes.add(note);
        return this.notes.size() > MAX_SIZE ? this.split() : this;
    }

    public FanoutNoteTree split() {
        // The fanout keeps this prefixLen, re-appends every note in sorted order and takes over
        // the non-note entries.
        final FanoutNoteTree tree = new FanoutNoteTree(this.prefixLen);
        for (final Note note : this.notes) {
            tree.append(note);
        }
        tree.head = this.head;
        return tree;
    }

    @Override
    public ObjectId getTreeId() {
        // Formatter only hashes the tree; it stores nothing.
        try (final ObjectInserter.Formatter ins = new ObjectInserter.Formatter()) {
            return ins.idFor(this.writeTree());
        }
    }

    @Override
    public ObjectId insertTree(final ObjectInserter ins) throws IOException {
        return ins.insert(this.writeTree());
    }

    // Note entries are named by the hex digits of the id after prefixLen
    private TreeFormatter writeTree() {
        // Example: with prefixLen 2, note entries are named by the remaining 38 of the 40 hex
        // digits.
        final int nameLen = Constants.OBJECT_ID_STRING_LENGTH - this.prefixLen;
        int treeSize = this.notes.size() * TreeFormatter.entrySize(FileMode.REGULAR_FILE, nameLen);
        for (NonNoteEntry e = this.head; e != null; e = e.next) {
            treeSize += e.treeEntrySize();
        }
        final TreeFormatter tb = new TreeFormatter(treeSize);
        final byte[] hexbuf = new byte[Constants.OBJECT_ID_STRING_LENGTH];
        NonNoteEntry e = this.head;
        for (final Note note : this.notes) {
            note.copyTo(hexbuf, 0);
            // Non-note entries whose names sort before this note are written first, so the two
            // sorted sequences merge into one.
            while (e != null && e.pathCompare(hexbuf, this.prefixLen, nameLen, FileMode.REGULAR_FILE) < 0) {
                e.format(tb);
                e = e.next;
            }
            tb.append(hexbuf, this.prefixLen, nameLen, FileMode.REGULAR_FILE, note.getData());
        }
        while (e != null) {
            e.format(tb);
            e = e.next;
        }
        return tb;
    }
}
