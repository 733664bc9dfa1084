/*
 * Writes message fields through a CodedWriter and links the holder back to this adapter on
 * construction.
 */
package app.core;

/**
 * An adapter for using an {@link CodedWriter} to serialize protos.
 */
public final class MessageWriter {
  public final CodedWriter writer;

  public MessageWriter(WriterHolder output) {
    this.writer = output;
    output.owner = this;
  }

  public final void writeByteString(int fieldNumber, ByteString2 value) {
    writer.writeBytes(fieldNumber, value);
  }

  public final void writeGroup(int fieldNumber, FieldSchema schema, Object value) {
    CodedWriter output = writer;
    // Wire types 3 and 4 are the start- and end-group tags around the body, which has no length
    // prefix.
    output.writeTag(fieldNumber, 3);
    schema.writeTo(value, output.output);
    output.writeTag(fieldNumber, 4);
  }

  public final void writeMessage(int fieldNumber, FieldSchema schema, Object message) {
    CodedWriter output = writer;
    // Length-delimited tag, e.g. field 5 gives 5<<3|2 = 42.
    output.writeVarint(fieldNumber << 3 | 2);
    MessageLiteBase lite = (MessageLiteBase) message;
    int size = lite.getCachedSize();
    // -1 marks a size not yet computed; it is computed once and cached on the message.
    if (size == -1) {
      size = schema.getSerializedSize(lite);
      lite.setCachedSize(size);
    }
    output.writeVarint(size);
    schema.writeTo(message, output.output);
  }
}
