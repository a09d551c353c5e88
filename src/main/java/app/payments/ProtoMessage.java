/*
 * Serializes messages to the protobuf wire format: each subclass writes its fields into a fresh
 * ProtoWriter, a growable byte buffer, and copy gives the builder a shallow clone to edit.
 */
package app.payments;

import java.io.ByteArrayOutputStream;

public abstract class ProtoMessage implements Cloneable {
    public int bitField;

    public abstract ProtoBuilder createBuilder();

    abstract void writeTo(ProtoWriter out);

    public byte[] toBytes() {
        ProtoWriter out = new ProtoWriter();
        writeTo(out);
        return out.toByteArray();
    }

    ProtoMessage copy() {
        try {
            // ProtoMessage implements Cloneable, so Object.clone returns a shallow field-by-field
            // copy.
            return (ProtoMessage) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    static final class ProtoWriter extends ByteArrayOutputStream {
        void varint(long value) {
            // Emits seven bits per byte, low bits first, with the high bit set while more follow;
            // 300 becomes 0xAC then 0x02, and a negative value takes ten bytes because >>> shifts
            // in zeros.
            while ((value & ~0x7FL) != 0) {
                write((int) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
            write((int) value);
        }

        void number(int field, long value) {
            // The tag is the field number shifted left three bits, with wire type 0.
            varint(field << 3);
            varint(value);
        }

        void bytes(int field, byte[] value) {
            // Wire type 2: tag, then the length as a varint, then the raw bytes; field 1 gives tag
            // byte 0x0A.
            varint((field << 3) | 2);
            varint(value.length);
            write(value, 0, value.length);
        }

        void string(int field, String value) {
            // A null string writes nothing, so the field is absent from the output.
            if (value != null) {
                bytes(field, value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }

        void message(int field, ProtoMessage value) {
            if (value != null) {
                // The nested message is serialized in full first so its length is known before it
                // is written.
                bytes(field, value.toBytes());
            }
        }
    }
}
