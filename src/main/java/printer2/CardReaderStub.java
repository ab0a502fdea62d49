/*
 * Carries out the block operations by first asking the card-reader service to open the RF reader,
 * then doing the card work in a scheduled task. Each public method builds an opener callback. When
 * the reader opens, the opener hands a task to runAsync. The task powers on the card,
 * authenticates the block through authenticateM1Card, performs its one operation, powers the card
 * off and then reports to the caller's callback. An open failure is forwarded unchanged. The only
 * state is deviceService, shared by every operation, while each opener carries its own block, key
 * and data.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.cardreader.RFResult;
import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;

import android.os.RemoteException;

import app.device.IRfCardReader;

public final class CardReaderStub extends AsyncServiceBase implements CardReaderService2 {

    /**
     * Card-reader service used both to open the reader and to fetch the reader object the tasks
     * drive; it is set by the constructor but is public and non-final, so it can be replaced
     * between calls.
     */
    public CardReaderService deviceService;

    /**
     * Factory returning the stub typed as the interface; it does nothing beyond the constructor.
     */
    public static CardReaderService2 newInstance(CardReaderService service) {
        return new CardReaderStub(service);
    }

    public CardReaderStub(CardReaderService service) {
        deviceService = service;
    }

    /**
     * Static route from the nested tasks to authenticateM1Card; it returns the authenticated
     * reader or null, and lets any exception from power-on or authentication reach the task's own
     * handler.
     */
    public static IRfCardReader acquireCardReader(CardReaderStub stub, ReaderType type, int blockIndex,
                                                  byte[] sectionKey) throws Exception {
        return stub.authenticateM1Card(type, blockIndex, sectionKey);
    }

    @Override
    public ServiceType type() {
        return ServiceType.CARD_READER;
    }


    @Override
    public void readDataBlock(int blockIndex, byte[] sectionKey, ByteArrayCallback callback) {
        // Only the RF reader is requested, with the NORMAL search rule and a 60000 timeout; the
        // card work itself starts only from the opener's onSuccess.
        deviceService.openCardReader(new ReaderType[] {ReaderType.RF_READER},
                SearchRule.NORMAL, 60000L, new ReadBlockOpener(callback, blockIndex, sectionKey));
    }

    @Override
    public void writeDataBlock(byte[] dataBlock, int blockIndex, byte[] sectionKey, VoidCallback callback) {
        // Same opening sequence as the read, with the data bytes held by the opener until the task
        // writes them.
        deviceService.openCardReader(new ReaderType[] {ReaderType.RF_READER},
                SearchRule.NORMAL, 60000L, new WriteBlockOpener(callback, blockIndex, sectionKey, dataBlock));
    }


    @Override
    public void incrementOperation(byte[] assignment, int blockIndex, byte[] sectionKey, VoidCallback callback) {
        // The assignment bytes travel unchanged to the increment task, which runs only after the
        // reader opens.
        deviceService.openCardReader(new ReaderType[] {ReaderType.RF_READER},
                SearchRule.NORMAL, 60000L, new IncrementOpener(callback, blockIndex, sectionKey, assignment));
    }

    @Override
    public void decrementOperation(byte[] assignment, int blockIndex, byte[] sectionKey, VoidCallback callback) {
        // Mirror of the increment path, differing only in the opener and the card call it finally
        // makes.
        deviceService.openCardReader(new ReaderType[] {ReaderType.RF_READER},
                SearchRule.NORMAL, 60000L, new DecrementOpener(callback, blockIndex, sectionKey, assignment));
    }

    // Powers on the M1 card and authenticates the block; returns null when no card answers.
    public final IRfCardReader authenticateM1Card(ReaderType type, int blockIndex, byte[] sectionKey) throws Exception {
        // The reader is cast to the RF interface; a reader of another kind would throw
        // ClassCastException, which the calling task catches like any other failure.
        IRfCardReader reader = (IRfCardReader) deviceService.getCardReader(type);
        // The same 60000 value is reused as the power-on timeout; a null result skips
        // authentication entirely.
        RFResult rfResult = reader.powerOnM1Card(null, 60000L);
        if (rfResult != null) {
            // Authentication needs the serial number returned by power-on, so it must follow
            // powerOnM1Card; if it throws, the exception propagates and no reader is returned.
            reader.authenticateByExtendKey(null, rfResult.getCardSerialNo(), blockIndex, sectionKey);
            return reader;
        }
        return null;
    }

    /**
     * Waits for the reader to open, then schedules the read; it holds the block number and key,
     * since the task itself keeps only the reader type.
     */
    class ReadBlockOpener implements CardReaderCallback {
        final ByteArrayCallback callback;
        final int blockNo;
        final byte[] key;

        ReadBlockOpener(ByteArrayCallback callback, int block, byte[] key) {
            this.callback = callback;
            this.blockNo = block;
            this.key = key;
        }

        @Override
        public void onError(NewlandError error) {
            // Open failures are forwarded as received, so the caller may see any error the
            // card-reader service produces, not only CARD_READ_FAILED.
            callback.onError(error);
        }

        @Override
        public void onSuccess(ReaderType type) {
            // The task is an inner class of this opener and reads blockNo and key from it.
            runAsync(new ReadBlockTask(callback, type));
        }

        class ReadBlockTask extends AsyncTask<ByteArrayCallback> {
            final ReaderType type;

            ReadBlockTask(ByteArrayCallback callback, ReaderType type) {
                super(callback);
                this.type = type;
            }

            @Override
            public void execute(ByteArrayCallback callback) {
                try {
                    // Null reader means no card answered the power-on within 60000 ms, reported as
                    // CARD_READ_FAILED.
                    IRfCardReader reader = acquireCardReader(CardReaderStub.this, type, blockNo, key);
                    if (reader != null) {
                        // A successful read still powers off before onSuccess, so the caller gets
                        // the data only after the card is switched off.
                        byte[] data = reader.readDataBlock(blockNo);
                        // If readDataBlock or powerOff throws, the catch reports CARD_READ_FAILED
                        // without powering off, unlike the write path, which uses CARD_WRITE_FAILED.
                        reader.powerOff();
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new NewlandError(NewlandError.CARD_READ_FAILED));
                    }
                } catch (Exception e) {
                    // Acquisition shares this catch too, so an exception during power-on or
                    // authentication is also reported as CARD_READ_FAILED, with its cause.
                    callback.onError(new NewlandError(NewlandError.CARD_READ_FAILED, e));
                }
            }
        }
    }

    /**
     * Write counterpart of ReadBlockOpener, additionally holding the bytes to write.
     */
    class WriteBlockOpener implements CardReaderCallback {
        final VoidCallback callback;
        final int blockNo;
        final byte[] key;
        final byte[] data;

        WriteBlockOpener(VoidCallback callback, int blockNo, byte[] key, byte[] data) {
            this.callback = callback;
            this.blockNo = blockNo;
            this.key = key;
            this.data = data;
        }

        @Override
        public void onError(NewlandError error) {
            callback.onError(error);
        }

        @Override
        public void onSuccess(ReaderType type) {
            runAsync(new WriteBlockTask(callback, type));
        }

        class WriteBlockTask extends AsyncTask<VoidCallback> {
            final ReaderType type;

            WriteBlockTask(VoidCallback callback, ReaderType type) {
                super(callback);
                this.type = type;
            }

            @Override
            public void execute(VoidCallback callback) {
                IRfCardReader reader;
                try {
                    // Acquisition has its own try so that a failure there returns early with 4101
                    // and never attempts power-off on a reader that was not obtained.
                    reader = acquireCardReader(CardReaderStub.this, type, blockNo, key);
                } catch (Exception e) {
                    callback.onError(new NewlandError(4101, e));
                    return;
                }
                if (reader != null) {
                    try {
                        reader.writeDataBlock(data, blockNo);
                        // A throw from powerOff here also lands in the catch below, so the caller
                        // gets CARD_WRITE_FAILED even though writeDataBlock itself returned.
                        reader.powerOff();
                        callback.onSuccess();
                    } catch (Exception e) {
                        try {
                            // Power off even after a failed write; a failure to power off is
                            // dropped so the original CARD_WRITE_FAILED error still reaches the caller.
                            reader.powerOff();
                        } catch (RemoteException e1) {
                            // omit
                        }
                        callback.onError(new NewlandError(NewlandError.CARD_WRITE_FAILED, e));
                    }
                } else {
                    // No card answered power-on: reported with the same 4101 code as an
                    // acquisition exception, but without a cause.
                    callback.onError(new NewlandError(4101));
                }
            }
        }
    }

    /**
     * Increment counterpart of WriteBlockOpener; value holds the assignment bytes passed to the
     * reader's incrementOperation.
     */
    class IncrementOpener implements CardReaderCallback {
        final VoidCallback callback;
        final int blockNo;
        final byte[] key;
        final byte[] value;

        IncrementOpener(VoidCallback callback, int blockNo, byte[] key, byte[] value) {
            this.callback = callback;
            this.blockNo = blockNo;
            this.key = key;
            this.value = value;
        }

        @Override
        public void onError(NewlandError error) {
            callback.onError(error);
        }

        @Override
        public void onSuccess(ReaderType type) {
            runAsync(new IncrementTask(callback, type));
        }

        class IncrementTask extends AsyncTask<VoidCallback> {
            final ReaderType type;

            IncrementTask(VoidCallback callback, ReaderType type) {
                super(callback);
                this.type = type;
            }

            @Override
            public void execute(VoidCallback callback) {
                IRfCardReader reader;
                try {
                    // Same acquisition handling as the write task: an exception returns early with
                    // 4101.
                    reader = acquireCardReader(CardReaderStub.this, type, blockNo, key);
                } catch (Exception e) {
                    callback.onError(new NewlandError(4101, e));
                    return;
                }
                if (reader != null) {
                    try {
                        // The reader applies value to blockNo; onSuccess is called only after this
                        // and powerOff both return.
                        reader.incrementOperation(value, blockNo);
                        reader.powerOff();
                        callback.onSuccess();
                    } catch (Exception e) {
                        try {
                            reader.powerOff();
                        } catch (RemoteException re) {
                            // omit
                        }
                        // Operation and power-off failures share 4102, unlike the 4101 used when
                        // no authenticated reader was obtained.
                        callback.onError(new NewlandError(4102, e));
                    }
                } else {
                    callback.onError(new NewlandError(4101));
                }
            }
        }
    }

    /**
     * Decrement counterpart of IncrementOpener, with the same flow and error codes and only a
     * different reader call.
     */
    class DecrementOpener implements CardReaderCallback {
        final VoidCallback callback;
        final int blockNo;
        final byte[] key;
        final byte[] value;

        DecrementOpener(VoidCallback callback, int blockNo, byte[] key, byte[] value) {
            this.callback = callback;
            this.blockNo = blockNo;
            this.key = key;
            this.value = value;
        }

        @Override
        public void onError(NewlandError error) {
            callback.onError(error);
        }

        @Override
        public void onSuccess(ReaderType type) {
            runAsync(new DecrementTask(callback, type));
        }

        class DecrementTask extends AsyncTask<VoidCallback> {
            final ReaderType type;

            DecrementTask(VoidCallback callback, ReaderType type) {
                super(callback);
                this.type = type;
            }

            @Override
            public void execute(VoidCallback callback) {
                IRfCardReader reader;
                try {
                    reader = acquireCardReader(CardReaderStub.this, type, blockNo, key);
                } catch (Exception e) {
                    callback.onError(new NewlandError(4101, e));
                    return;
                }
                if (reader != null) {
                    try {
                        // Same order as the increment: decrement, power off, then notify.
                        reader.decrementOperation(value, blockNo);
                        reader.powerOff();
                        callback.onSuccess();
                    } catch (Exception e) {
                        try {
                            reader.powerOff();
                        } catch (RemoteException e1) {
                            // omit
                        }
                        callback.onError(new NewlandError(4102, e));
                    }
                } else {
                    callback.onError(new NewlandError(4101));
                }
            }
        }
    }
}
