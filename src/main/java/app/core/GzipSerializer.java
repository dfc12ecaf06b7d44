/*
 * Adds gzip compression around another serializer. write compresses the delegate's output into the
 * given stream, and read decompresses the input before the delegate reads it. In both paths the
 * gzip wrapper is handed to IoUtils.closeQuietly in finally.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipSerializer implements Serializer
{
	public final Serializer delegate;

	@Override
	public final void write(final Object o, final OutputStream outputStream) throws IOException {
		GZIPOutputStream gzipOutputStream = null;
		try {
			gzipOutputStream = new GZIPOutputStream(outputStream);
			// With a null delegate or null object, no payload is written, though the constructor
			// has already written the gzip header.
			if (this.delegate != null && o != null) {
				this.delegate.write(o, gzipOutputStream);
			}
		}
		finally {
			IoUtils.closeQuietly(gzipOutputStream);
		}
	}

	@Override
	public final Object read(final InputStream inputStream) throws IOException {
		GZIPInputStream gzipInputStream = null;
		try {
			// The constructor reads and checks the gzip header at once, so input that is not gzip
			// throws an IOException here, before the delegate runs.
			gzipInputStream = new GZIPInputStream(inputStream);
			if (this.delegate != null) {
				return this.delegate.read(gzipInputStream);
			}
			// A null delegate still consumes the header but yields null.
			return null;
		}
		finally {
			IoUtils.closeQuietly(gzipInputStream);
		}
	}

	public GzipSerializer(final Serializer delegate) {
		this.delegate = delegate;
	}
}
