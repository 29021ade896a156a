/*
 * A source of the transports that send model data.
 */
package app.mlmodel;

public interface ModelSource {}
