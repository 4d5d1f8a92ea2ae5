/*
 * Holds one level of a fan-out note tree in memory: 256 child slots, one per value of the key byte
 * this level splits on, plus the non-note entries kept by MemoryNoteTree. Lookups, edits and
 * iteration route a key to its slot, and a slot may hold a LazySubtree that loads its stored tree
 * on first use and puts the result in the slot. Edits that empty a child clear the slot and may
 * collapse this level into one leaf when few notes remain. Tree ids come from writeTree, which
 * merges two-hex-digit subtree entries with the non-note entries in path order.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.eclipse.jgit.lib.AnyObjectId;
import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.MutableObjectId;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectInserter;
import org.eclipse.jgit.lib.ObjectReader;
import org.eclipse.jgit.lib.TreeFormatter;
import org.eclipse.jgit.notes.NonNoteEntry;
import org.eclipse.jgit.notes.Note;

public class FanoutNoteTree extends MemoryNoteTree
{
    // used to name the fan-out subtree entries
    private static final byte[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Indexed by the unsigned key byte for this level; a null slot means no notes in that key
     * range.
     */
    private final NoteTree[] children;
    /**
     * Count of filled slots; estimateSize uses it as a shortcut and set returns null when it
     * reaches zero.
     */
    private int childCount;

    /**
     * prefixLen counts hex digits consumed above this level; the byte at index prefixLen/2 picks
     * the slot.
     */
    public FanoutNoteTree(final int prefixLen) {
        super(prefixLen);
        this.children = new NoteTree[256];
    }

    private int childIndex(final AnyObjectId key) {
        // Two hex digits make one byte, so prefixLen 4 selects byte 2; getByte returns 0 to 255,
        // always a valid slot.
        return key.getByte(this.prefixLen >> 1);
    }

    public void setLazyChild(final int cell, final ObjectId objectId) {
        // Stores only the subtree id; nothing is read until the slot is used.
        this.children[cell] = new LazySubtree(objectId);
        ++this.childCount;
    }

    private int treeSize() {
        int treeSize = this.childCount * TreeFormatter.entrySize(FileMode.TREE, 2);
        for (NonNoteEntry e = this.head; e != null; e = e.next) {
            treeSize += e.treeEntrySize();
        }
        return treeSize;
    }

    @Override
    public Note getNote(final AnyObjectId objectId, final ObjectReader reader) throws IOException {
        // Only the matching slot can hold this key's note.
        final NoteTree tree = this.children[this.childIndex(objectId)];
        if (tree != null) {
            return tree.getNote(objectId, reader);
        }
        return null;
    }

    /**
     * Gives a tree in memory for a slot value: null stays null, in-memory trees pass through, and
     * a LazySubtree is loaded, which also replaces it in its parent's slot.
     */
    public static MemoryNoteTree resolve(final NoteTree source, final AnyObjectId key, final ObjectReader reader) throws IOException {
        if (source == null) {
            return null;
        }
        return (source instanceof MemoryNoteTree) ? ((MemoryNoteTree)source) : ((LazySubtree)source).expand(key, reader);
    }

    @Override
    public int estimateSize(final AnyObjectId prefix, final ObjectReader reader) throws IOException {
        // With this many children the tree is too large to collapse; report more than the limit
        if (192 <= this.childCount) {
            // 257 is above the 256 limit collapse compares with, so no counting is done.
            return 256 + 1;
        }
        int count = 0;
        final MutableObjectId walk = new MutableObjectId();
        // walk starts as a copy of the prefix; the slot byte is written into it per child so each
        // child sees its full prefix, e.g. slot 0x3f at prefixLen 2 sets byte 1 to 0x3f.
        walk.fromObjectId(prefix);
        for (int cell = 0; cell < this.children.length; ++cell) {
            final NoteTree tree = this.children[cell];
            if (tree == null) {
                continue;
            }
            walk.setByte(this.prefixLen >> 1, cell);
            // A lazy child is loaded by this call.
            count += tree.estimateSize(walk, reader);
            // Once past the limit the exact total is not needed, and stopping avoids loading
            // further lazy children.
            if (256 < count) {
                break;
            }
        }
        return count;
    }

    @Override
    public Iterator<Note> noteIterator(final AnyObjectId prefix, final ObjectReader reader) throws IOException {
        // One walk id is shared by all children and rewritten just before each child iterator is
        // created.
        final MutableObjectId walk = new MutableObjectId();
        walk.fromObjectId(prefix);
        return new Iterator<Note>() {
            private int index;
            private Iterator<Note> current;

            public boolean hasNext() {
                // The current child iterator is drained before the scan moves on.
                if (this.current != null && this.current.hasNext()) {
                    return true;
                }
                // Slots are scanned from index onward; index moves past a child as soon as its
                // iterator is taken, so each slot is visited once.
                while (this.index < FanoutNoteTree.this.children.length) {
                    final NoteTree tree = FanoutNoteTree.this.children[this.index];
                    if (tree != null) {
                        try {
                            walk.setByte(FanoutNoteTree.this.prefixLen >> 1, this.index);
                            this.current = tree.noteIterator(walk, reader);
                        }
                        catch (IOException e) {
                            // Iterator methods cannot throw checked exceptions, so load errors
                            // surface unchecked.
                            throw new RuntimeException(e);
                        }
                        if (this.current.hasNext()) {
                            ++this.index;
                            return true;
                        }
                    }
                    ++this.index;
                }
                return false;
            }

            public Note next() {
                // hasNext moves to the next non-empty child, so next works without a prior hasNext
                // call.
                if (this.hasNext()) {
                    return this.current.next();
                }
                throw new NoSuchElementException();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public MemoryNoteTree append(final Note note) {
        final int cell = this.childIndex(note);
        // The cast expects an in-memory child; a LazySubtree in this slot would not pass it.
        final MemoryNoteTree tree = (MemoryNoteTree)this.children[cell];
        if (tree == null) {
            // A new child sits two hex digits deeper than this level.
            final LeafNoteTree newTree = new LeafNoteTree(this.prefixLen + 2);
            // The leaf's append may return a different tree, so the returned one is stored.
            this.children[cell] = newTree.append(note);
            ++this.childCount;
        }
        else {
            final MemoryNoteTree newTree = tree.append(note);
            if (newTree != tree) {
                this.children[cell] = newTree;
            }
        }
        return this;
    }

    @Override
    public MemoryNoteTree set(final AnyObjectId objectId, final AnyObjectId noteData, final ObjectReader reader) throws IOException {
        final int cell = this.childIndex(objectId);
        final NoteTree tree = this.children[cell];
        if (tree == null) {
            // Removing a note whose slot is empty leaves the tree unchanged.
            if (noteData == null) {
                return this;
            }
            final LeafNoteTree newTree = new LeafNoteTree(this.prefixLen + 2);
            this.children[cell] = newTree.set(objectId, noteData, reader);
            ++this.childCount;
            return this;
        }
        else {
            final MemoryNoteTree newTree = tree.set(objectId, noteData, reader);
            // A null result means the child's last note was removed.
            if (newTree == null) {
                this.children[cell] = null;
                --this.childCount;
                if (this.childCount == 0) {
                    // No slots left, so null lets the parent drop this level too.
                    return null;
                }
                // Fewer notes may now fit in one leaf; collapse decides by size.
                return this.collapse(objectId, reader);
            }
            else {
                if (newTree != tree) {
                    this.children[cell] = newTree;
                }
                return this;
            }
        }
    }

    @Override
    public ObjectId getTreeId() {
        // Formatter only computes the id without storing anything; children contribute through
        // getTreeId.
        try (final ObjectInserter.Formatter ins = new ObjectInserter.Formatter()) {
            return ins.idFor(this.writeTree(false, null));
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ObjectId insertTree(final ObjectInserter ins) throws IOException {
        // writeTree inserts each child before this tree, so every subtree it names has been
        // written.
        return ins.insert(this.writeTree(true, ins));
    }

    public MemoryNoteTree collapse(final AnyObjectId prefix, final ObjectReader reader) throws IOException {
        // Below 256 notes all notes are copied into one leaf at the same depth with the same
        // non-note entries; otherwise the fan-out level is kept.
        if (this.estimateSize(prefix, reader) < 256) {
            MemoryNoteTree leaf = new LeafNoteTree(this.prefixLen);
            // Iterating loads any lazy children still in the slots.
            final Iterator<Note> notes = this.noteIterator(prefix, reader);
            while (notes.hasNext()) {
                leaf = leaf.append(notes.next());
            }
            leaf.head = this.head;
            return leaf;
        }
        return this;
    }

    private TreeFormatter writeTree(final boolean doInsert, final ObjectInserter ins) throws IOException {
        // Holds the two-character hex name of the current slot.
        final byte[] binbuf = new byte[2];
        final TreeFormatter tb = new TreeFormatter(this.treeSize());
        NonNoteEntry e = this.head;
        for (int i = 0; i < 256; ++i) {
            final NoteTree tree = this.children[i];
            if (tree == null) {
                continue;
            }
            // Slot 0xa3 yields the name a3, from HEX_DIGITS[10] and HEX_DIGITS[3].
            binbuf[0] = FanoutNoteTree.HEX_DIGITS[i >>> 4];
            binbuf[1] = FanoutNoteTree.HEX_DIGITS[i & 0xF];
            // The non-note list is walked in step with the slots: entries that sort before this
            // subtree name are written first, keeping path order; FileMode.TREE makes the name
            // compare as a directory.
            while (e != null && e.pathCompare(binbuf, 0, 2, FileMode.TREE) < 0) {
                e.format(tb);
                e = e.next;
            }
            // A lazy child gives its stored id without being loaded.
            final ObjectId sid = doInsert ? tree.insertTree(ins) : tree.getTreeId();
            tb.append(binbuf, 0, 2, FileMode.TREE, sid);
        }
        // Remaining non-note entries sort after every subtree name.
        while (e != null) {
            e.format(tb);
            e = e.next;
        }
        return tb;
    }

    public NoteTree getChild(final int cell) {
        // Returns the raw slot, which may be null or a LazySubtree.
        return this.children[cell];
    }

    public void setChild(final int cell, final MemoryNoteTree tree) {
        // Counts the slot as newly filled.
        this.children[cell] = tree;
        ++this.childCount;
    }

    /**
     * Inner class so it can reach the enclosing slot array and replace itself there.
     */
    public class LazySubtree extends NoteTree
    {
        private final ObjectId objectId;

        public LazySubtree(final ObjectId objectId) {
            this.objectId = objectId;
        }

        // Loads the subtree and replaces this placeholder in the parent
        private MemoryNoteTree expand(final AnyObjectId key, final ObjectReader reader) throws IOException {
            // The subtree is parsed with the key cut to this child's prefix, two hex digits past
            // the parent's.
            final MemoryNoteTree tree = NoteTreeParser.parse(key.abbreviate(FanoutNoteTree.this.prefixLen + 2), this.objectId, reader);
            FanoutNoteTree.this.children[FanoutNoteTree.this.childIndex(key)] = tree;
            return tree;
        }

        @Override
        public Note getNote(final AnyObjectId key, final ObjectReader reader) throws IOException {
            // Every operation loads first and then delegates; later calls through the parent reach
            // the loaded tree via the slot.
            return this.expand(key, reader).getNote(key, reader);
        }

        @Override
        public int estimateSize(final AnyObjectId prefix, final ObjectReader reader) throws IOException {
            return this.expand(prefix, reader).estimateSize(prefix, reader);
        }

        @Override
        public Iterator<Note> noteIterator(final AnyObjectId prefix, final ObjectReader reader) throws IOException {
            return this.expand(prefix, reader).noteIterator(prefix, reader);
        }

        @Override
        public MemoryNoteTree set(final AnyObjectId objectId, final AnyObjectId noteData, final ObjectReader reader) throws IOException {
            return this.expand(objectId, reader).set(objectId, noteData, reader);
        }

        @Override
        public ObjectId insertTree(final ObjectInserter ins) {
            // A subtree is only changed after it is loaded and replaced, so an unloaded one still
            // has its stored id.
            return this.objectId;
        }

        @Override
        public ObjectId getTreeId() {
            // Same stored id as insertTree; nothing is read.
            return this.objectId;
        }
    }
}
