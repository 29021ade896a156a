/*
 * Tag argument that keeps ToStringHelper's constructor apart from other (String) constructors.
 */
package app.mlmodel;

public final class MarkerArg {}
