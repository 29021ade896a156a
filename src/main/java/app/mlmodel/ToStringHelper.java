/*
 * Collects key and value pairs in a linked list after a sentinel head and renders them in
 * insertion order as name{key=value, ...}.
 */
package app.mlmodel;

import java.util.Arrays;

import javax.annotation.CheckForNull;

public final class ToStringHelper {
    public final ValueNode head = new ValueNode();
    public final String name;
    public ValueNode tail = head;

    public ToStringHelper(String name, MarkerArg markerArg) {
        // name.getClass() throws NullPointerException for a null name before it is stored.
        name.getClass();
        this.name = name;
    }

    /**
     * Appends at the tail, so pairs keep call order and a duplicate key is printed each time it
     * was added; returns this for chaining.
     */
    public final ToStringHelper add(String key, @CheckForNull Object value) {
        ValueNode valueNode = new ValueNode();
        this.tail.next = valueNode;
        this.tail = valueNode;
        valueNode.value = value;
        valueNode.key = key;
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append(this.name);
        sb.append('{');
        String separator = "";
        for (ValueNode valueNode = this.head.next; valueNode != null; valueNode = valueNode.next) {
            Object value = valueNode.value;
            sb.append(separator);
            String key = valueNode.key;
            if (key != null) {
                sb.append(key);
                sb.append('=');
            }
            // Arrays are printed by their contents: int[]{1, 2} is wrapped, deep-printed as [[1,
            // 2]] and stripped of the outer brackets to [1, 2].
            if (value != null && value.getClass().isArray()) {
                String deepToString = Arrays.deepToString(new Object[]{value});
                sb.append(deepToString, 1, deepToString.length() - 1);
            } else {
                sb.append(value);
            }
            separator = ", ";
        }
        sb.append('}');
        return sb.toString();
    }
}
