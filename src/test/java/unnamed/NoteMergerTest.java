/*
 * Tests a three-way merge of git notes trees with NoteMerger against a bare repository in a
 * temporary folder. To build each side, notes pairs computed object ids with texts, and map stores
 * the texts as blobs in a leaf tree, links any extra files in front, writes and flushes the tree,
 * and parses it back into a NotesMap. After merge(base, ours, theirs), write stores the result and
 * checks its entry order, and read and file load notes and files back for comparison. The tests
 * cover note changes, non-note files and their conflict, and how large trees fan out and load
 * lazily.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.jgit.lib.AbbreviatedObjectId;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.ObjectChecker;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectInserter;
import org.eclipse.jgit.lib.ObjectReader;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.notes.NonNoteEntry;
import org.eclipse.jgit.notes.Note;
import org.eclipse.jgit.notes.NotesMergeConflictException;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;
import org.eclipse.jgit.treewalk.TreeWalk;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NoteMergerTest {
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    private Repository repo;
    private ObjectInserter ins;
    private ObjectReader reader;

    // A repository on disk: NoteMerger reads subtrees it has inserted but not flushed yet,
    // which an in-memory (DFS) repository would not show to its reader.
    @Before
    public void open() throws IOException {
        repo = FileRepositoryBuilder.create(tmp.newFolder("notes.git"));
        repo.create(true);
        ins = repo.newObjectInserter();
        reader = repo.newObjectReader();
    }

    @After
    public void close() {
        reader.close();
        ins.close();
        repo.close();
    }

    /**
     * The id of a blob holding "object i", computed without inserting it, so notes hang on objects
     * the repository does not hold; the same i always gives the same id.
     */
    private static ObjectId obj(final int i) {
        return new ObjectInserter.Formatter().idFor(Constants.OBJ_BLOB, Constants.encode("object " + i));
    }

    // object number, note text, object number, note text, ...
    private static Map<ObjectId, String> notes(final Object... kv) {
        final Map<ObjectId, String> m = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            // Arguments must alternate Integer and String; an odd count throws
            // ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException.
            m.put(obj((Integer) kv[i]), (String) kv[i + 1]);
        }
        return m;
    }

    /**
     * Notes "n" + i for from <= i < to, so range(0, 3) gives n0, n1, n2; from >= to gives an empty
     * map.
     */
    private static Map<ObjectId, String> range(final int from, final int to) {
        final Map<ObjectId, String> m = notes();
        for (int i = from; i < to; i++) {
            m.put(obj(i), "n" + i);
        }
        return m;
    }

    private MemoryNoteTree parse(final ObjectId tree) throws IOException {
        return NoteTreeParser.parse(AbbreviatedObjectId.fromString(""), tree, reader);
    }

    // files: name, content, ... in tree order
    private NotesMap map(final Map<ObjectId, String> notes, final String... files) throws IOException {
        // set returns the tree to go on with, so its result replaces t after each note.
        MemoryNoteTree t = new LeafNoteTree(0);
        for (final Map.Entry<ObjectId, String> n : notes.entrySet()) {
            t = t.set(n.getKey(), ins.insert(Constants.OBJ_BLOB, Constants.encode(n.getValue())), reader);
        }
        for (int i = files.length - 2; i >= 0; i -= 2) {
            final NonNoteEntry e = new NonNoteEntry(Constants.encode(files[i]), FileMode.REGULAR_FILE,
                    ins.insert(Constants.OBJ_BLOB, Constants.encode(files[i + 1])));
            e.next = t.head;
            t.head = e;
        }
        final ObjectId tree = t.insertTree(ins);
        ins.flush();
        // The merge gets the tree as parsed from the repository rather than t, so large trees
        // arrive with unloaded subtrees, as largeTreesFanOut checks.
        return NotesMap.fromRoot(parse(tree), reader);
    }

    private String text(final ObjectId blob) throws IOException {
        return new String(reader.open(blob).getBytes(), UTF_8);
    }

    private Map<ObjectId, String> read(final MemoryNoteTree t) throws IOException {
        final Map<ObjectId, String> m = notes();
        for (final Iterator<Note> it = t.noteIterator(ObjectId.zeroId(), reader); it.hasNext();) {
            final Note n = it.next();
            m.put(n.copy(), text(n.getData()));
        }
        return m;
    }

    private String file(final ObjectId tree, final String path) throws IOException {
        final TreeWalk tw = TreeWalk.forPath(reader, path, tree);
        // TreeWalk.forPath gives null for a path the tree lacks, so a removed file reads as null.
        return tw == null ? null : text(tw.getObjectId(0));
    }

    private ObjectId write(final NotesMap m) throws IOException {
        final ObjectId tree = m.getRoot().insertTree(ins);
        ins.flush();
        // checkTree throws CorruptObjectException for unsorted or duplicate names, so write fails
        // on a badly ordered merge result.
        new ObjectChecker().checkTree(reader.open(tree).getBytes()); // entries in git's order
        return tree;
    }

    @Test
    public void mergesTwoNoteBranches() throws IOException {
        // Trace: note 1, changed only by theirs, keeps a1; note 2, removed by ours and untouched
        // by theirs, goes; note 6 added by ours and note 5 added by theirs both stay.
        final NotesMap res = new NoteMerger(repo).merge(
                map(notes(1, "a", 2, "b", 3, "c"), "README", "r"),
                map(notes(1, "a", 3, "c", 6, "d"), "README", "r"),
                map(notes(1, "a1", 2, "b", 3, "c", 5, "e"), "README", "r"));
        final Map<ObjectId, String> expected = notes(1, "a1", 3, "c", 5, "e", 6, "d");
        assertEquals(expected, read(res.getRoot()));
        final ObjectId tree = write(res);
        // The same notes must come out after the result is written and parsed again, not only from
        // the tree in memory.
        assertEquals(expected, read(parse(tree)));
        assertEquals("r", file(tree, "README"));
    }

    @Test
    public void notesChangedOnBothSides() throws IOException {
        final NotesMap res = new NoteMerger(repo).merge(
                map(notes(1, "x\n", 2, "y", 4, "w")),
                map(notes(1, "ours\n", 3, "p", 4, "w2")),
                map(notes(1, "theirs\n", 2, "y2", 3, "q", 4, "w2")));
        // 1 changed on both, 2 removed by ours and changed by theirs, 3 added on both, 4 same change
        assertEquals(notes(1, "ours\ntheirs\n", 2, "y2", 3, "pq", 4, "w2"), read(parse(write(res))));
    }

    @Test
    public void nonNoteEntries() throws IOException {
        final NotesMap res = new NoteMerger(repo).merge(
                map(notes(1, "a"), "README", "r\n", "TODO", "t\n"),
                map(notes(1, "a"), "README", "r2\n", "TODO", "t\n"),
                map(notes(1, "a", 6, "b"), "README", "r\n", "zz", "z\n"));
        final ObjectId tree = write(res);
        assertEquals(notes(1, "a", 6, "b"), read(parse(tree)));
        assertEquals("r2\n", file(tree, "README"));
        assertNull(file(tree, "TODO"));
        assertEquals("z\n", file(tree, "zz"));

        final NoteMerger merger = new NoteMerger(repo);
        final NotesMap base = map(notes(), "README", "r\n");
        final NotesMap ours = map(notes(), "README", "x\n");
        final NotesMap theirs = map(notes(), "README", "y\n");
        // Each side changes README differently from the base, so the non-note entries cannot
        // merge.
        assertThrows(NotesMergeConflictException.class, () -> merger.merge(base, ours, theirs));
    }

    @Test
    public void largeTreesFanOut() throws IOException {
        final NotesMap base = map(range(0, 300), "README", "r");
        final FanoutNoteTree root = (FanoutNoteTree) base.getRoot();
        final int cell = obj(0).getByte(0);
        // 300 notes give a fan-out root. The child at the first byte of obj(0)'s id stays unloaded
        // until getNote reads it, and then it becomes a leaf.
        assertTrue(root.getChild(cell) instanceof FanoutNoteTree.LazySubtree);
        assertEquals("n0", text(root.getNote(obj(0), reader).getData()));
        assertTrue(root.getChild(cell) instanceof LeafNoteTree);

        final Map<ObjectId, String> ours = range(0, 301);
        final Map<ObjectId, String> theirs = range(0, 300);
        theirs.put(obj(1), "changed");
        NotesMap res = new NoteMerger(repo).merge(base, map(ours, "README", "r"), map(theirs, "README", "r"));
        final FanoutNoteTree merged = (FanoutNoteTree) res.getRoot();
        // subtrees the merge took whole and did not need to read stay unloaded
        boolean lazy = false;
        for (int i = 0; i < 256; i++) {
            lazy |= merged.getChild(i) instanceof FanoutNoteTree.LazySubtree;
        }
        assertTrue(lazy);
        // The expected notes are ours' 301, with theirs' change to obj(1) applied.
        ours.put(obj(1), "changed");
        final ObjectId tree = write(res);
        assertEquals(ours, read(parse(tree)));
        assertEquals("r", file(tree, "README"));

        // Theirs deletes notes 50 to 299 and ours adds 300, leaving 51 notes, so the result
        // shrinks back to a leaf root.
        res = new NoteMerger(repo).merge(map(range(0, 300)), map(range(0, 301)), map(range(0, 50)));
        assertTrue(res.getRoot() instanceof LeafNoteTree);
        final Map<ObjectId, String> expected = range(0, 50);
        expected.put(obj(300), "n300");
        assertEquals(expected, read(parse(write(res))));

        // two leaves merged into more than 256 notes
        res = new NoteMerger(repo).merge(map(notes()), map(range(0, 200)), map(range(200, 400)));
        // The sides add disjoint ranges to an empty base, giving 400 notes, so the root must fan
        // out.
        assertTrue(res.getRoot() instanceof FanoutNoteTree);
        assertEquals(range(0, 400), read(parse(write(res))));
    }
}
