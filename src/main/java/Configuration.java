import javax.microedition.rms.RecordStore;

/**
 * Settings kept in the RMS, one record store a key, so that they last from one start to the next.
 */
public class Configuration {

	public static void Set(String key, String value) {
		try {
			// The true argument creates the store if it is missing. Record 1 is the first record
			// of a new store, so setRecord(1, ...) overwrites the value.
			RecordStore store = RecordStore.openRecordStore(key, true);
			// This uses the default encoding, as new String in Get does, so a change to one needs
			// the same change to the other.
			byte[] data = value.getBytes();
			if (store.getNumRecords() == 0)
				store.addRecord(data, 0, data.length);
			else
				store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" for a key that was never set.
	 */
	public static String Get(String key) {
		try {
			// Because false is passed, a missing store throws here, and Get then returns "".
			RecordStore store = RecordStore.openRecordStore(key, false);
			String value = new String(store.getRecord(1));
			store.closeRecordStore();
			return value;
		} catch (Exception e) {
			return "";
		}
	}
}
