/*
 * Reads a device's measurement data one chunk per execute call. It tracks its progress in the
 * shared session: position is the next offset to request, total is the end, pending counts queued
 * reads, and packetSize is the size of the last chunk. Each chunk is stored value by value into
 * the context's dataMap under offset plus index. While data remains, the command puts a fresh copy
 * of itself at the front of the context's step list, so the reads run back to back before any
 * other step.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class ReadMeasurementsCommand implements Validator<SetupType> {

    public final MeasurementSession session;
    public final ByteTransport first;
    public final ByteTransport second;

    public ReadMeasurementsCommand(MeasurementSession session, ByteTransport first, ByteTransport second) {
        this.session = session;
        this.first = first;
        this.second = second;
    }

    @Override
    public void execute() throws IOException {
        if (session.position < session.total) {
            // Counts this queued read as consumed; the re-queue check below depends on this
            // happening first.
            session.pending--;

            GetMeasurementsMessage message = new GetMeasurementsMessage();
            // The request carries the current position, so each call asks for the next part.
            message.measureFlags = session.position;

            BaseMessage.verifyResponse(message, this.toString(), session.context.activeReader, session.context);
            session.packetSize = 0;

            // The parsed reply is taken from the context's measurementsMessage field rather than
            // from message, so it has to be in place once verifyResponse returns.
            GetMeasurementsMessage msg = session.context.measurementsMessage;
            MeasurementData data = msg.responseStructure.respData;
            // Only the low 8 bits count, giving 0–255; for example, a length of 0x1A0 gives a
            // packetSize of 0xA0, which is 160.
            session.packetSize = data.length & 0xFF;

            short[] resultValues = data.toShortArray();

            Integer offset = (int) data.offset;
            int zeroCnt = 0;
            int zeroIdx = 0;
            for (int i = 0; i < resultValues.length; i++) {

                // Pack all values in the global cache
                if (resultValues[i] == 0) {
                    zeroCnt++;
                    zeroIdx = i;
                }
                session.context.dataMap.put(offset + i, resultValues[i]);
            }
            // Values are already in dataMap when this throws, but position is not advanced, so a
            // retry asks for the same offset and overwrites those keys.
            if (zeroCnt >= 1)
                throw new IOException("We don't except zero packets, probarly transmittion error. Please Retry! (offset,i)=("+ offset.intValue() +","+zeroIdx+")");

            session.position += session.packetSize;
        }


        // Example: with position 0, total 300, pending 1 and a packetSize of 160, position becomes
        // 160 and pending becomes 0, so another read is queued and pending goes back to 1.
        if (session.position < session.total && session.pending <= 0) {
            // The read order still not complete. Continue with next part.
            // Put read operation at the front of the task list.
            this.session.context.steps.add(0, new ReadMeasurementsCommand(session, first, second));
            this.session.pending++;
        }
    }

    @Override
    public SetupType getType() {
        return SetupType.ReadData;
    }

    @Override
    public String toString() {
        // This text is also the label passed to verifyResponse, so it shows which position a
        // failed read was at.
        return new StringBuilder("Read (new) Measurements part: ")
                .append(session.position)
                .toString();
    }
}
