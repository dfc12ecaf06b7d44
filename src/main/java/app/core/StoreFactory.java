/*
 * NamedSerializer asks for the same mode when it writes and when it reads.
 */
package app.core;

/** Gives the serializer of a stored value, for the format mode it was written in. */
public interface StoreFactory<T> {
  Serializer<T> create(int mode);
}
