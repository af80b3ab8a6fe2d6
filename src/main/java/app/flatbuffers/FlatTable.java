/*
 * Reads a FlatBuffers table header. init finds the vtable from the signed offset stored at the
 * table start, and vtableEntry reads a field slot from that vtable. A null buffer resets all
 * offsets to zero.
 */
package app.flatbuffers;

import java.nio.ByteBuffer;

public class FlatTable
{
  public ByteBuffer buffer;
  public int tableOffset;
  public int vtableLength;
  public int vtableOffset;

  public FlatTable() {
    AttrResolver instance = AttrResolver.instance;
    if (instance == null) {
      AttrResolver.instance = new AttrResolver();
    }
  }

  public int vtableEntry(int entryIndex)
  {
    // entryIndex is a byte offset into the vtable. Past vtableLength the field is absent, so 0 is
    // returned; for example, with length 8, index 8 gives 0.
    if (entryIndex < vtableLength) {
      return buffer.getShort(vtableOffset + entryIndex);
    } else {
      return 0;
    }
  }

  public void init(int tablePosition, ByteBuffer buffer)
  {
    this.buffer = buffer;

    if (buffer != null) {
      tableOffset = tablePosition;
      vtableOffset = tablePosition - buffer.getInt(tablePosition);
      vtableLength = this.buffer.getShort(vtableOffset);
    } else {
      vtableOffset = 0;
      tableOffset = 0;
      vtableLength = 0;
    }
  }
}
