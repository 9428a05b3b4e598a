package app.codec;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Byte stream that compresses through a DeflaterChunker into a wrapped OutputStream. The header
 * hook runs once before the first data, and close may be called more than once.
 */
public class DeflateOutputStream extends OutputStream {

    // ================================================================
    // Members
    // ================================================================

    public DeflaterChunker deflater;
    public OutputStreamWrapper out;
    public boolean finished;
    public boolean closed;

    // ================================================================
    // Constructors
    // ================================================================

    /**
     * Zero-arg constructor; leaves the deflater and output unset.
     */
    public DeflateOutputStream() {
        deflater = null;
        out = null;
        finished = false;
        closed = false;
    }

    /**
     * Create a deflate stream writing to rawOut.
     */
    public DeflateOutputStream(OutputStream rawOut) {
        this.out = new OutputStreamWrapper(rawOut);
        this.deflater = new DeflaterChunker(out);
        this.finished = false;
        this.closed = false;
    }

    // ================================================================
    // Write methods
    // ================================================================

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int offset, int length) throws IOException {
        if (closed) {
            throw new IOException(StringTable.get(0, 33, 127));
        }
        // Rejects a negative offset or a range past the end of b. For example, offset 4 and length
        // 8 on a 10-byte array gives 12 > 10 and throws.
        if (offset < 0 || offset + length > b.length) {
            throw new ArrayIndexOutOfBoundsException(StringTable.get(33, 26, 79));
        }

        // Here finished only records that the header has been written, so writeHeader runs once,
        // before the first bytes.
        if (!finished) {
            writeHeader();
            finished = true;
        }

        deflater.write(b, offset, length);
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    /**
     * Emits the low half before the high half. For 0x12345678 the second call receives 0x1234.
     */
    public void writeInt(int v) throws IOException {
        deflater.writeShort(v);
        deflater.writeShort(v >> 16);
    }

    /**
     * Flush all buffered data and signal end of deflate stream.
     */
    @Override
    public void close() throws IOException {
        // A repeated close writes nothing.
        if (closed) {
            return;
        }

        // A stream closed without any write still gets its header.
        if (!finished) {
            writeHeader();
        }

        // The loop below stops only once step leaves the state in mode 2, so the mode must be set
        // before pumping.
        deflater.state.mode = 1;

        // Pump the deflater until it reaches mode 2 with the writer flushed.
        while (!(deflater.state.mode == 2 && deflater.state.writer.isFlushed())) {
            deflater.step();
        }

        deflater.output.flush();
        onFinish();  // trailer hook, written before the wrapper is flushed

        // Flush the wrapper and close the underlying stream if the wrapper owns it.
        out.flush();
        out.write(null, 0, 0);
        OutputStream stream = out.stream;
        // The underlying stream is closed only when the wrapper's closeStream flag says it owns
        // it. Otherwise the caller keeps it open.
        if (stream != null && out.closeStream) {
            stream.close();
        }

        // Set last, so if anything above throws, closed stays false and close can run again.
        closed = true;
    }

    // ================================================================
    // flush() — partial flush
    //
    // Drives the deflater forward until it reports finished, then appends
    // one empty stored block and delivers all accumulated output.
    // ================================================================

    @Override
    public void flush() throws IOException {
        // Unlike close, flush after close throws.
        if (closed) {
            throw new IOException(StringTable.get(59, 33, 38));
        }

        deflater.state.mode = 3;

        // Pump the deflater until it signals finished.
        while (!deflater.state.isFinished()) {
            int bytesSent = deflater.step();
            // If no bytes were sent AND we're not finished, we have a problem
            if (bytesSent <= 0 && !deflater.state.isFinished()) {
                throw new CodecException(199, StringTable.getAlt(24, 28, 16));
            }
        }

        // Append a non-compressed empty stored block for a partial-flush boundary.
        EncoderState state = deflater.state;
        byte[] buffer = deflater.buffer;
        int bufferSize = buffer.length;

        // The empty block is added only when the writer holds pending bits. Its two 16-bit fields
        // are a length and its complement: 0x0000 ^ 0xFFFF = 0xFFFF.
        if (state.writer.size > 0) {
            // 1. Write a 3-bit block header of 0.
            state.writer.emitBits(0, 3);

            // 2. Force byte alignment.
            state.writer.flushAsByte();

            // 3. Write 16-bit length: 0x0000.
            state.writer.emitBits(0, 16);

            // 4. Write 16-bit complement: 0xFFFF.
            state.writer.emitBits(0xFFFF, 16);
        }

        // 5. Copy the writer's accumulated bytes into the deflater's buffer.
        int bytesFlushed = state.writer.writeToBuffer(buffer, 0, bufferSize);
        // At most buffer.length bytes are copied per flush.
        if (bytesFlushed > 0) {
            deflater.output.write(deflater.buffer, 0, bytesFlushed);
        }

        // Deliver the buffered output.
        deflater.output.flush();

        // Forward the platform stream's flush too.
        out.flush();
    }

    // ================================================================
    // Optional header/footer hooks
    // ================================================================

    public void writeHeader() throws IOException {
        // Default: no header
    }

    public void onFinish() throws IOException {
        // Default: no-op
    }

}
