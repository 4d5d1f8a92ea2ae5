/*
 * Immutable record of a name, a tag, a lock and five collaborator references; the constructor sets
 * every public final field once.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class SyncHolder {

  public final String name;
  public final ThunderTask thunderTask;
  public final ContentSource contentSource;
  public final AccessGate accessGate;
  public final ComponentFactory componentFactory;
  public final OutputSink outputSink;
  public final ReentrantLock lock;
  public final String tag;

  /**
   * tag is the fourth parameter but is assigned last; all values are stored as given, with no null
   * checks.
   */
  public SyncHolder(
      final String name,
      final ThunderTask thunderTask,
      final ContentSource contentSource,
      final String tag,
      final AccessGate accessGate,
      final ComponentFactory componentFactory,
      final OutputSink outputSink,
      final ReentrantLock lock) {
    this.name = name;
    this.thunderTask = thunderTask;
    this.contentSource = contentSource;
    this.accessGate = accessGate;
    this.componentFactory = componentFactory;
    this.outputSink = outputSink;
    this.lock = lock;
    this.tag = tag;
  }

}
