/*
 * Each read or write opens the store and closes it again, and failures are printed and swallowed,
 * so callers never see an exception.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

/** Ints kept in record 1 of a record store named by the key; a key never stored reads 0. */
public final class Prefs
{
    public static int getInt(final String key) {
        try {
            // Opening with create set to true means that reading a new key leaves an empty store
            // behind.
            final RecordStore rs = RecordStore.openRecordStore(key, true);
            try {
                // A record too short for four bytes throws, and the catch below turns that into 0.
                return (rs.getNumRecords() == 0) ? 0 : new SaveData((byte)0, rs.getRecord(1)).getInput().readInt();
            }
            finally {
                rs.closeRecordStore();
            }
        }
        catch (final Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    public static void putInt(final String key, final int value) {
        try {
            final SaveData saveData = new SaveData(0);
            saveData.getOutput().writeInt(value);
            final byte[] data = saveData.toByteArray();
            final RecordStore rs = RecordStore.openRecordStore(key, true);
            try {
                if (rs.getNumRecords() == 0) {
                    // Under RMS the first record added to a store gets ID 1, the ID that getInt
                    // and the else branch use.
                    rs.addRecord(data, 0, data.length);
                }
                else {
                    rs.setRecord(1, data, 0, data.length);
                }
            }
            finally {
                rs.closeRecordStore();
            }
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
