/*
 * PlaybackWindow is a method-free interface, usable only as a type in declarations.
 */
package unnamed;

public interface PlaybackWindow {
}
