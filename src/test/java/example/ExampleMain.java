/*
 * Drives the example host activity and the notes classes in one Robolectric test, printing results
 * rather than asserting them. It reports which fragment ComponentApi provided and whether the
 * WebView client answers each request itself. It then builds three notes maps in an in-memory
 * repository, merges them with NoteMerger and prints each merged note's object and text.
 */
package example;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.util.Iterator;

import org.eclipse.jgit.internal.storage.dfs.DfsRepositoryDescription;
import org.eclipse.jgit.internal.storage.dfs.InMemoryRepository;
import org.eclipse.jgit.lib.AbbreviatedObjectId;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectInserter;
import org.eclipse.jgit.lib.ObjectReader;
import org.eclipse.jgit.notes.Note;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LeafNoteTree;
import unnamed.MemoryNoteTree;
import unnamed.NoteMerger;
import unnamed.NoteTreeParser;
import unnamed.NotesMap;

/** Starts the example host under Robolectric, merges three notes maps, and prints what each step produced. */
@RunWith(RobolectricTestRunner.class)
public class ExampleMain {

    @Test
    public void run() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        System.out.println("ComponentApi.provideFragment: " + activity.fragment.getClass().getSimpleName()
                + ", arguments " + activity.fragment.getArguments() + ", shown as "
                + activity.fragment.getView().getClass().getSimpleName());
        for (String url : new String[] {"https://ads.example/creative/mraid.js", "https://ads.example/index.html"}) {
            System.out.println("WebView request " + url + ": "
                    + (activity.webClient.shouldInterceptRequest(activity.webView, url) != null
                            ? "answered from memory" : "loaded by the WebView"));
        }

        InMemoryRepository repo = new InMemoryRepository(new DfsRepositoryDescription("notes"));
        try (ObjectInserter ins = repo.newObjectInserter(); ObjectReader reader = repo.newObjectReader()) {
            // Against base, ours changes b and adds c, while theirs drops a and changes b, so b
            // differs on both sides.
            NotesMap base = notes(ins, reader, "a", "reviewed", "b", "draft");
            NotesMap ours = notes(ins, reader, "a", "reviewed", "b", "fixed", "c", "added by us");
            NotesMap theirs = notes(ins, reader, "b", "approved");
            NotesMap merged = new NoteMerger(repo).merge(base, ours, theirs);
            try (ObjectReader read = repo.newObjectReader()) {
                Iterator<Note> it = merged.getRoot().noteIterator(ObjectId.zeroId(), read);
                while (it.hasNext()) {
                    Note note = it.next();
                    System.out.println("NoteMerger: note on " + name(note) + ": "
                            + new String(read.open(note.getData()).getBytes(), UTF_8).trim().replace("\n", " + "));
                }
            }
        }
    }

    private static ObjectId object(String name) {
        // Each name gets a stable id, the hash of the blob "object <name>", computed without
        // storing anything.
        return new ObjectInserter.Formatter().idFor(Constants.OBJ_BLOB, Constants.encode("object " + name));
    }

    /**
     * Maps an id back to object a, b or c for printing, falling back to the hex id.
     */
    private static String name(ObjectId id) {
        for (String name : new String[] {"a", "b", "c"}) {
            if (object(name).equals(id)) {
                return "object " + name;
            }
        }
        return id.name();
    }

    // object name, note text, ... written as a git tree and read back
    private static NotesMap notes(ObjectInserter ins, ObjectReader reader, String... pairs) throws IOException {
        // Starts from an empty root-level leaf; set returns the tree to use next, which changes
        // after a split.
        MemoryNoteTree tree = new LeafNoteTree(0);
        for (int i = 0; i < pairs.length; i += 2) {
            tree = tree.set(object(pairs[i]), ins.insert(Constants.OBJ_BLOB, Constants.encode(pairs[i + 1] + "\n")), reader);
        }
        ObjectId treeId = tree.insertTree(ins);
        // flush makes the inserted blobs and tree readable through reader before they are parsed.
        ins.flush();
        // Reads the stored tree back as a root level, so each map is in the form it would have
        // when read from a repository.
        return NotesMap.fromRoot(NoteTreeParser.parse(AbbreviatedObjectId.fromString(""), treeId, reader), reader);
    }
}
