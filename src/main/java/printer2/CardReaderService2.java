/*
 * Declares asynchronous read, write, increment and decrement of one card block, each keyed by
 * block index and section key, reporting through a callback.
 */
package printer2;

public interface CardReaderService2 extends TypedService {

    void readDataBlock(int blockIndex, byte[] sectionKey, ByteArrayCallback callback);

    void writeDataBlock(byte[] dataBlock, int blockIndex, byte[] sectionKey, VoidCallback callback);

    void incrementOperation(byte[] assignment, int blockIndex, byte[] sectionKey, VoidCallback callback);

    void decrementOperation(byte[] assignment, int blockIndex, byte[] sectionKey, VoidCallback callback);

}
