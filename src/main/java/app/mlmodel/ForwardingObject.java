/*
 * Object that passes its calls on to the instance delegate() returns, toString included.
 */
package app.mlmodel;

public abstract class ForwardingObject {

    public abstract Object delegate();

    @Override
    public String toString() {
        return delegate().toString();
    }
}
