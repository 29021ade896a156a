/*
 * Singly linked node that holds an optional key, a value and a successor.
 */
package app.mlmodel;

import javax.annotation.CheckForNull;

public class ValueNode {
    @CheckForNull
    public String key;
    @CheckForNull
    public ValueNode next;
    @CheckForNull
    public Object value;
}
