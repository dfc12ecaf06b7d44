/*
 * Owns a fixed-size direct byte buffer whose first bytes are stamped with a four-character marker
 * when the object is built. It also renders a breadcrumb summary as text under a lock.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public final class BreadcrumbBuffer {
  public static final int CAPACITY;
  // Magic string


  public static final char[] MAGIC = new char[]{'F', 'C', 'B', 'M'};
  public final ByteBuffer buffer = ByteBuffer.allocateDirect(CAPACITY);

  static {
    new String(MAGIC);
    // Byte size of the direct buffer; this static block runs before any instance field initializer
    // reads it.
    CAPACITY = 105995;
  }

  public BreadcrumbBuffer() {
    CharBuffer charBuffer = buffer.asCharBuffer();
    // Each char takes two bytes in the char view, so the marker fills bytes 0 to 7; only the
    // view's position moves, and the byte buffer's position stays at 0.
    charBuffer.put(MAGIC);
  }



  public final synchronized java.lang.String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Total number of breadcrumbs: ");
    int eventsCount = 0;
    builder.append(eventsCount);
    builder.append("\n");
    for (Iterator iterator = new ArrayList<>().iterator(); iterator.hasNext();) {
      Breadcrumb event = (Breadcrumb) iterator.next();
      builder.append(event.toString());
    }
    return builder.toString();
  }

}
