/*
 * Tag argument that ComponentFactory's constructor takes.
 */
package app.mlmodel;

public final class FactoryToken {}
