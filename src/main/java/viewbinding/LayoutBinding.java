package viewbinding;

/**
 * Marks a hand-written binding of a layout. Each binding exposes its views, the root included, as
 * public final fields, so the interface itself declares nothing.
 */
public interface LayoutBinding {
}
