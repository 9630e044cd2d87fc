/*
 * Wraps either an in-memory writer or a reader over given bytes, with DataOutputStream and
 * DataInputStream doing the encoding.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * A record's bytes, written through getOutput() or read through getInput(). The type code is
 * not read.
 */
public final class SaveData
{
    private ByteArrayOutputStream bytes;
    private DataOutputStream output;
    private DataInputStream input;
    
    public SaveData(final int type) {
        this.bytes = new ByteArrayOutputStream();
        // Only the writing side exists here; getInput returns null on such an instance.
        this.output = new DataOutputStream(this.bytes);
    }
    
    public SaveData(final byte type, final byte[] data) {
        // Only the reading side exists here; getOutput returns null and toByteArray cannot be
        // used.
        this.input = new DataInputStream(new ByteArrayInputStream(data));
    }
    
    public DataOutputStream getOutput() {
        return this.output;
    }
    
    public DataInputStream getInput() {
        return this.input;
    }
    
    public byte[] toByteArray() {
        return this.bytes.toByteArray();
    }
}
