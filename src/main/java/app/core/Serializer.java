/*
 * Converts objects to and from byte streams; write accepts any Object, while read returns the
 * typed value.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Serializer<ObjectType> {
  void write(Object object, OutputStream output) throws IOException;
  ObjectType read(InputStream input) throws IOException;
}
