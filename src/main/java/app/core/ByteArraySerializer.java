/*
 * Serializes raw byte arrays unchanged: write copies the whole array to the stream, and read
 * drains the stream to its end and returns all bytes read as one new array.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ByteArraySerializer implements Serializer
{
	@Override
	public final void write(final Object o, final OutputStream outputStream) throws IOException {
		// Any object that is not a byte[] fails here with ClassCastException.
		final byte[] array = (byte[])o;
		// A null array writes nothing, so reading it back yields an empty array, not null.
		if (array != null) {
			outputStream.write(array, 0, array.length);
		}
	}

	@Override
	public final Object read(final InputStream inputStream) throws IOException {
		final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		final byte[] b = new byte[1024];
		int read;
		while ((read = inputStream.read(b)) >= 0) {
			byteArrayOutputStream.write(b, 0, read);
		}
		return byteArrayOutputStream.toByteArray();
	}
}
