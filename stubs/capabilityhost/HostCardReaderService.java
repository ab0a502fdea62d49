// Stand-in for the POS terminal's card reader service (a host program driving the magstripe and
// contactless readers): the run inserts a card, an M1 card with 64 blocks of 16 bytes under one
// key, or a magstripe card with its tracks; opening the readers finds it, or reports that no card
// came. This reader has no IC slot.
package capabilityhost;

import android.os.IBinder;
import android.os.RemoteException;

import app.device.ICardReaderService;
import app.device.IReaderTypeCallback;
import app.device.IRfCardReader;
import app.device.MagCardReader;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.cardreader.M1CardKeyMode;
import com.newland.pospp.openapi.model.cardreader.M1CardSAK;
import com.newland.pospp.openapi.model.cardreader.RFCardType;
import com.newland.pospp.openapi.model.cardreader.RFResult;
import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

public class HostCardReaderService extends ICardReaderService.Stub {

    public ReaderType inserted;
    /**
     * Unlike a real M1 card, whose last block in each sector of four holds its keys and access
     * bits, every block here is plain writable data.
     */
    public final byte[][] blocks = new byte[64][16];
    public byte[] key = {-1, -1, -1, -1, -1, -1};
    public final byte[] serialNo = {0x12, 0x34, 0x56, 0x78};
    public List<byte[]> tracks;
    private int authenticated = -1;

    /** Lays an M1 card on the contactless reader. */
    public void insertM1Card() {
        inserted = ReaderType.RF_READER;
    }

    /** Swipes a magstripe card with these tracks. */
    public void swipe(List<byte[]> tracks) {
        this.tracks = tracks;
        inserted = ReaderType.SWIPER;
    }

    @Override
    public void openCardReader(ReaderType[] types, SearchRule rule, long timeout, IReaderTypeCallback callback)
            throws RemoteException {
        if (inserted != null && Arrays.asList(types).contains(inserted)) {
            callback.onSuccess(inserted);
        } else {
            callback.onError(new NewlandError(NewlandError.CARD_READER_TIMEOUT, "no card"));
        }
    }

    @Override
    public ReaderType[] getSupportTypes() {
        return new ReaderType[] {ReaderType.SWIPER, ReaderType.RF_READER};
    }

    @Override
    public void closeCardReader() {
        authenticated = -1;
    }

    @Override
    public IBinder getCardReader(ReaderType type) {
        if (type == ReaderType.RF_READER) {
            return rfReader;
        }
        return type == ReaderType.SWIPER ? swiper : null;
    }

    public final MagCardReader.MagCardReaderStub swiper = new MagCardReader.MagCardReaderStub() {
        @Override
        public List<byte[]> readTrackData() {
            return inserted == ReaderType.SWIPER ? tracks : null;
        }

        @Override
        public ReaderType getReaderType() {
            return ReaderType.SWIPER;
        }

        @Override
        public String getDescription() {
            return "magstripe reader";
        }
    };

    public final IRfCardReader.Stub rfReader = new IRfCardReader.Stub() {
        @Override
        public RFResult powerOn(RFCardType[] targets, long timeout) {
            return powerOnM1Card(null, timeout);
        }

        @Override
        public RFResult powerOnM1Card(M1CardSAK sak, long timeout) {
            return inserted == ReaderType.RF_READER ? new RFResult(null, serialNo, RFCardType.M1CARD) : null;
        }

        @Override
        public byte[] transmitAPDU(byte[] apdu, long timeout) throws RemoteException {
            throw new RemoteException("an M1 card takes no APDU");
        }

        @Override
        public void powerOff() {
            authenticated = -1;
        }

        @Override
        public void authenticateByExtendKey(M1CardKeyMode mode, byte[] cardSerialNo, int block, byte[] secretKey)
                throws RemoteException {
            // The key mode is ignored and one key opens every sector, while a real M1 card keeps
            // its own keys A and B for each sector.
            if (!Arrays.equals(key, secretKey) || !Arrays.equals(serialNo, cardSerialNo)) {
                throw new RemoteException("authentication failed for block " + block);
            }
            authenticated = block / 4;
        }

        @Override
        public byte[] readDataBlock(int block) throws RemoteException {
            return blocks[checked(block)].clone();
        }

        @Override
        public void writeDataBlock(byte[] data, int block) throws RemoteException {
            blocks[checked(block)] = Arrays.copyOf(data, 16);
        }

        @Override
        public void incrementOperation(byte[] amount, int block) throws RemoteException {
            add(block, value(amount));
        }

        @Override
        public void decrementOperation(byte[] amount, int block) throws RemoteException {
            add(block, -value(amount));
        }

        /** A value block keeps its value in its first four bytes, low byte first. */
        private void add(int block, int amount) throws RemoteException {
            byte[] data = blocks[checked(block)];
            // A real value block also keeps the inverted value, a second copy and address bytes,
            // and the card refuses other blocks; here the first four bytes of any block change.
            ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).putInt(0, value(data) + amount);
        }

        private int value(byte[] bytes) {
            return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt(0);
        }

        private int checked(int block) throws RemoteException {
            if (inserted != ReaderType.RF_READER || authenticated != block / 4) {
                throw new RemoteException("block " + block + " is not authenticated");
            }
            return block;
        }

        @Override
        public ReaderType getReaderType() {
            return ReaderType.RF_READER;
        }

        @Override
        public String getDescription() {
            return "contactless reader";
        }
    };
}
