/*
 * Marker for the results a task hands back.
 */
package result;

public interface Result {}
