/*
 * Wraps a value's serializer with a header that names the key and the format mode. write puts the
 * header first and then hands the same stream to the serializer that storeFactory gives for the
 * mode. read checks the header before asking for that serializer, so a mismatch never reaches the
 * value parser.
 */
package app.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the key and the mode ahead of the value, and reads a value back only under the same key
 * and mode: data written for another key or in another mode fails to read with IOException.
 */
public final class NamedSerializer<T> implements Serializer<T> {
  public final String key;
  public final int mode;
  public final StoreFactory<T> storeFactory;

  public NamedSerializer(String key, int mode, StoreFactory<T> storeFactory) {
    this.key = key;
    this.mode = mode;
    this.storeFactory = storeFactory;
  }

  @Override
  public void write(Object object, OutputStream output) throws IOException {
    // DataOutputStream does not buffer, so the header is already in output when the value is
    // written straight to it below.
    DataOutputStream data = new DataOutputStream(output);
    // writeUTF stores a two-byte length and then the key's bytes. With key "a" and mode 2 the
    // header is 00 01 61 00 00 00 02.
    data.writeUTF(key);
    data.writeInt(mode);
    storeFactory.create(mode).write(object, output);
  }

  @Override
  public T read(InputStream input) throws IOException {
    DataInputStream data = new DataInputStream(input);
    // DataInputStream reads only the bytes it needs, which leaves input at the value's first byte
    // for the serializer below.
    String storedKey = data.readUTF();
    int storedMode = data.readInt();
    if (!key.equals(storedKey) || storedMode != mode) {
      throw new IOException("Stored " + storedKey + "/" + storedMode + " is not " + key + "/" + mode);
    }
    // A cut-off header makes readUTF or readInt throw EOFException, which is an IOException.
    return storeFactory.create(mode).read(input);
  }
}
