package unnamed;

import java.io.IOException;

import org.eclipse.jgit.errors.MissingObjectException;
import org.eclipse.jgit.lib.AbbreviatedObjectId;
import org.eclipse.jgit.lib.AnyObjectId;
import org.eclipse.jgit.lib.MutableObjectId;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectInserter;
import org.eclipse.jgit.lib.ObjectReader;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.merge.MergeStrategy;
import org.eclipse.jgit.merge.Merger;
import org.eclipse.jgit.merge.ThreeWayMerger;
import org.eclipse.jgit.notes.NonNoteEntry;
import org.eclipse.jgit.notes.Note;
import org.eclipse.jgit.notes.NotesMergeConflictException;

/**
 * Merges two note branches against their common base.
 *
 * <p>
 * The base, "our" and "their" note trees are walked in parallel.
 */
public class NoteMerger {
	private final Repository repo;

	private final ObjectReader reader;

	private final ObjectInserter inserter;

	private final NoteConflictResolver resolver;

	private final MergeStrategy mergeConfig;

	private final MutableObjectId tracker;

	/**
	 * Shared by all merges and used for any missing leaf tree, so it must never be appended to.
	 */
	private static final LeafNoteTree EMPTY_TREE = new LeafNoteTree(0);

	/**
	 * FanoutNoteTree with no filled entries, used in place of a missing tree.
	 */
	private static final FanoutNoteTree EMPTY_FANOUT_TREE = new FanoutNoteTree(0);

	/**
	 * Creates a note merger.
	 *
	 * @param repo
	 *            repository holding the notes
	 * @param resolver
	 *            resolves notes changed on both sides
	 * @param mergeConfig
	 *            strategy used to merge non-note entries
	 */
	public NoteMerger(Repository repo, NoteConflictResolver resolver, MergeStrategy mergeConfig) {
		this.repo = repo;
		// merge closes the reader and the inserter, so each instance is good for a single merge
		// call.
		reader = repo.newObjectReader();
		inserter = repo.newObjectInserter();
		this.resolver = resolver;
		this.mergeConfig = mergeConfig;
		tracker = new MutableObjectId();
	}

	/**
	 * Like {@link #NoteMerger(Repository, NoteConflictResolver, MergeStrategy)} using
	 * {@link DefaultNoteResolver} as merge resolver and the {@link MergeStrategy#RESOLVE} merge strategy.
	 *
	 * @param repo
	 *            repository holding the notes
	 */
	public NoteMerger(Repository repo) {
		this(repo, new DefaultNoteResolver(), MergeStrategy.RESOLVE);
	}

	/**
	 * Merges two note branches against their common base. The reader and the
	 * inserter are closed afterwards.
	 *
	 * @param base
	 *            common base version
	 * @param ours
	 *            "our" version
	 * @param theirs
	 *            "their" version
	 * @return the merge result
	 * @throws IOException
	 *             if reading or writing objects fails
	 */
	public NotesMap merge(NotesMap base, NotesMap ours, NotesMap theirs) throws IOException {
		try {
			MemoryNoteTree root = mergeTrees(0, base.getRoot(), ours.getRoot(), theirs.getRoot());
			// Flushed first so objects written during the merge are stored before the result map
			// reads through reader.
			inserter.flush();
			return NotesMap.fromRoot(root, reader);
		} finally {
			reader.close();
			inserter.close();
		}
	}

	private MemoryNoteTree mergeTrees(int offset, MemoryNoteTree base, MemoryNoteTree ours, MemoryNoteTree theirs) throws IOException {
		MemoryNoteTree res;
		// A null side counts as not a fanout, and the null cast to LeafNoteTree succeeds. Mixed
		// kinds go through toFanout.
		if (!(base instanceof FanoutNoteTree) && !(ours instanceof FanoutNoteTree)
				&& !(theirs instanceof FanoutNoteTree))
			res = mergeNodes(offset, (LeafNoteTree) base, (LeafNoteTree) ours, (LeafNoteTree) theirs);
		else
			res = mergeFanouts(offset, toFanout(base), toFanout(ours), toFanout(theirs));
		// Non-note entries are merged separately at every tree level, after the notes.
		res.head = mergeEntries(entryOf(base), entryOf(ours), entryOf(theirs));
		return res;
	}

	private MemoryNoteTree mergeNodes(int offset, LeafNoteTree base, LeafNoteTree ours, LeafNoteTree theirs)
			throws MissingObjectException, IOException {
		base = orEmpty(base);
		ours = orEmpty(ours);
		theirs = orEmpty(theirs);

		// offset counts id bytes already consumed, and the tree gets twice that. For example,
		// offset 1 gives 2.
		MemoryNoteTree res = new LeafNoteTree(offset * 2);
		// walk the three sorted note lists in parallel, one note id at a time
		for (int baseIdx = 0, oursIdx = 0, theirsIdx = 0; baseIdx < base.noteCount() || oursIdx < ours
				.noteCount() || theirsIdx < theirs.noteCount();) {
			Note baseNote = noteAt(base, baseIdx);
			Note oursNote = noteAt(ours, oursIdx);
			Note theirsNote = noteAt(theirs, theirsIdx);
			// Notes on the other sides whose id differs from the smallest are dropped for this
			// round. They come back in a later round.
			Note smallestNote = selectNext(baseNote, oursNote, theirsNote);
			baseNote = keepIfSame(smallestNote, baseNote);
			oursNote = keepIfSame(smallestNote, oursNote);
			theirsNote = keepIfSame(smallestNote, theirsNote);

			// Three-way rule: equal data on both sides wins, which includes both absent. Otherwise
			// the side that changed from base wins, and a null there means a deletion. The
			// resolver runs only when all three differ.
			if (sameData(oursNote, theirsNote))
				res = appendNote(res, oursNote);
			else if (sameData(baseNote, oursNote))
				res = appendNote(res, theirsNote);
			else if (sameData(baseNote, theirsNote))
				res = appendNote(res, oursNote);
			else
				res = appendNote(res,
						resolver.resolve(baseNote, oursNote, theirsNote, reader, inserter));

			// Only lists that supplied this id advance. Every round consumes at least one note, so
			// the loop ends.
			if (baseNote != null)
				baseIdx++;
			if (oursNote != null)
				oursIdx++;
			if (theirsNote != null)
				theirsIdx++;
		}
		return res;
	}

	private ObjectId writeEntry(NonNoteEntry entry) throws IOException {
		LeafNoteTree tree = new LeafNoteTree(0);
		tree.head = entry;
		return tree.insertTree(inserter);
	}

	private MemoryNoteTree mergeFanouts(int offset, FanoutNoteTree base,
			FanoutNoteTree ours, FanoutNoteTree theirs) throws IOException {
		FanoutNoteTree ret = new FanoutNoteTree(offset * 2);
		// one child slot per possible byte value
		for (int i = 0; i < 256; i++) {
			NoteTree newBase = base.getChild(i);
			NoteTree newOurs = ours.getChild(i);
			NoteTree newTheirs = theirs.getChild(i);
			// Same three-way rule, decided on subtree ids without loading the subtrees.
			if (sameEntry(newOurs, newTheirs))
				addEntry(ret, i, newOurs);
			else if (sameEntry(newBase, newOurs))
				addEntry(ret, i, newTheirs);
			else if (sameEntry(newBase, newTheirs))
				addEntry(ret, i, newOurs);
			else {
				// The path byte for this depth is recorded before the children are loaded.
				tracker.setByte(offset, i);
				ret.setChild(i, mergeTrees(offset + 1,
						FanoutNoteTree.resolve(newBase, tracker, reader),
						FanoutNoteTree.resolve(newOurs, tracker, reader),
						FanoutNoteTree.resolve(newTheirs, tracker, reader)));
			}
		}
		// collapse may return a different tree shape from the fanout built here.
		return ret.collapse(tracker, reader);
	}

	private NonNoteEntry mergeEntries(NonNoteEntry baseEntry,
			NonNoteEntry oursEntry, NonNoteEntry theirsEntry) throws IOException {
		// When all three are absent, nothing is written and the result has no non-note entries.
		if (baseEntry == null && oursEntry == null && theirsEntry == null)
			return null;

		// A missing side is written as a tree with no entries, so the merger always gets three
		// ids.
		ObjectId baseId = writeEntry(baseEntry);
		ObjectId oursId = writeEntry(oursEntry);
		ObjectId theirsId = writeEntry(theirsEntry);
		// The merger reads these trees from the repository, so they must be flushed first.
		inserter.flush();
		Merger merger = mergeConfig.newMerger(repo, true);
		if (merger instanceof ThreeWayMerger)
			((ThreeWayMerger) merger).setBase(baseId);

		// Merge failures are not resolved here. They abort the whole notes merge.
		if (!merger.merge(oursId, theirsId)) {
			throw new NotesMergeConflictException(baseEntry, oursEntry, theirsEntry);
		}
		ObjectId retId = merger.getResultTreeId();

		return NoteTreeParser.parse(AbbreviatedObjectId.fromString(""), retId, reader).head;
	}

	private static boolean sameEntry(NoteTree first, NoteTree second) {
		if (first == null && second == null)
			return true;
		return first != null && second != null
				&& first.getTreeId().equals(second.getTreeId());
	}

	private static boolean sameNote(Note note1, Note note2) {
		if (note1 == null && note2 == null)
			return true;
		// Compares the note ids. sameData compares the note contents.
		return note1 != null && note2 != null && AnyObjectId.isEqual(note1, note2);
	}

	private static NonNoteEntry entryOf(MemoryNoteTree r) {
		return r == null ? null : r.head;
	}

	private static Note noteAt(LeafNoteTree base, int idx) {
		return idx < base.noteCount() ? base.getNote(idx) : null;
	}

	private static boolean sameData(Note note1, Note note2) {
		if (note1 == null && note2 == null)
			return true;
		return note1 != null && note2 != null
				&& AnyObjectId.isEqual(note1.getData(), note2.getData());
	}

	private static LeafNoteTree orEmpty(LeafNoteTree nt) {
		return nt == null ? EMPTY_TREE : nt;
	}

	private static MemoryNoteTree appendNote(MemoryNoteTree res, Note note) {
		return note != null ? res.append(note) : res;
	}

	private static Note keepIfSame(Note ref, Note n) {
		return sameNote(ref, n) ? n : null;
	}

	// smallest of the three notes, ignoring missing ones
	private static Note selectNext(Note base, Note ours, Note theirs) {
		Note res = base;
		// On equal ids, base beats ours and ours beats theirs. The result is null only if all
		// three are null.
		if (res == null || ours != null && ours.compareTo(res) < 0)
			res = ours;
		return res != null && (theirs == null || theirs.compareTo(res) >= 0)
				? res : theirs;
	}

	private void addEntry(FanoutNoteTree tree, int i, NoteTree entry) throws IOException {
		if (entry == null)
			return;
		// An in-memory subtree has to be written to get an id it can store.
		if (entry instanceof MemoryNoteTree)
			tree.setLazyChild(i, ((MemoryNoteTree) entry).insertTree(inserter));
		else
			tree.setLazyChild(i, entry.getTreeId());
	}

	/**
	 * A leaf is split so it can be merged slot by slot against fanouts.
	 */
	private FanoutNoteTree toFanout(MemoryNoteTree r) {
		if (r == null)
			return EMPTY_FANOUT_TREE;
		else if (r instanceof FanoutNoteTree)
			return (FanoutNoteTree) r;
		else
			return ((LeafNoteTree) r).split();
	}
}
