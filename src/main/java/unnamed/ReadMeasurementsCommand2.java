/*
 * One step in a chunked measurement download from the logger over a ByteTransport. Each run asks
 * for the measurements from state.offset, appends every response and parsed data point to the
 * reader's shared state, and advances the offset. If data remains and no batch is pending, it puts
 * a fresh copy of itself at the head of the step list so it runs next. The batches counter in
 * LoopState keeps at most one queued continuation.
 */
package unnamed;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Command.GetMeasurementsCommand;
import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetConfigResponse;
import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetMeasurementsResponse;

import de.quavarix.nhs3100w8.nfcA.HandlesFromNxp.DataPoint;

import java.io.IOException;
import java.util.List;

public class ReadMeasurementsCommand2 implements Validator {

	public final NfcIntellilogReader.LoopState state;
	public final ByteTransport transport;
	public final ByteTransport secondaryTransport;

	public ReadMeasurementsCommand2(NfcIntellilogReader.LoopState state, ByteTransport transport, ByteTransport secondaryTransport) {
		this.state = state;
		this.transport = transport;
		this.secondaryTransport = secondaryTransport;
	}

	@Override
	public void execute() throws IOException {
		// Consumes the pending-batch slot that the previous run's re-queue reserved.
		if (state.batches > 0) {
			state.batches--;
		}
		if (state.offset < state.totalCount) {
			int offset = state.offset;
			byte[] request = new GetMeasurementsCommand(offset).encode();
			transport.write(request);
			List<Object> responses = transport.read();
			BaseMessage2.checkResponses(responses, 1);
			// Reset before the loop, so the offset advances by 0 when no measurement response
			// comes back.
			state.batchIndex = 0;
			for (Object incomingMessage : responses) {
				state.reader.state.responses.add(incomingMessage);
				if (incomingMessage instanceof GetMeasurementsResponse) {
					GetMeasurementsResponse getMeasurementsResponse = (GetMeasurementsResponse) incomingMessage;
					GetConfigResponse configResponse = state.reader.state.configResponse;
					ConfigResponseAdapter configResponseAdapter = new ConfigResponseAdapter(state, configResponse);
					MeasurementsParser parsedMeasurements = new MeasurementsParser(getMeasurementsResponse, configResponseAdapter);
					// If several measurement responses arrive, only the count of the last one is
					// used to advance the offset.
					state.batchIndex = parsedMeasurements.counter.getCount();
					for (DataPoint dataPoint : parsedMeasurements.dataPoints) {
						state.reader.state.measurements.add(dataPoint);
					}
				}
			}
			state.offset += state.batchIndex;
		}
		// Example: with totalCount 100 and 40 values per reply, the offset goes 40, 80, 100; the
		// step re-queues after the first two reads and stops after the third.
		if (state.offset < state.totalCount && state.batches <= 0) {
			List<Validator<SetupType>> list = state.reader.state.steps;
			// Index 0 makes the next chunk run before any other queued step; secondaryTransport is
			// only carried forward to it.
			list.add(0, new ReadMeasurementsCommand2(state, transport, secondaryTransport));
			state.batches++;
		}
	}

	@Override
	public Object getType() {
		return SetupType.ReadData;
	}

	@Override
	public String toString() {
		// Shows the offset at the time of printing, which after execute is the next offset to
		// fetch.
		return new StringBuilder("Read Measurements part: ").append(state.offset).toString();
	}
}
