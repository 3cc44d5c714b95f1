/*
 * Encodes and decodes a two-field message in a tag-length-value wire format: field 1 is a
 * length-prefixed byte payload and field 2 is a nested message, each handled only when its
 * has-flag is set. getSerializedSize computes the encoded length and stores it in cachedSize,
 * which getCachedSize reuses. The cache therefore reflects the fields as they were at the last
 * size computation.
 */
package app.feedback;

import java.io.IOException;

public final class PayloadMessage extends MessageBase {

	public BytesValue payload;
	public NestedPayload message;
	public boolean hasPayload;
	public boolean hasMessage;
	public int cachedSize = -1;

	@Override
	public final int getSerializedSize() {
		int serializedSize = 0;
		if (hasPayload) {
			BytesValue payloadData = payload;
			serializedSize += OutputWriter.tagSize(1) + OutputWriter.varintSize(payloadData.value.length)
					+ payloadData.value.length;
		}
		if (hasMessage) {
			serializedSize += OutputWriter.messageSize(2, message);
		}
		cachedSize = serializedSize;
		return serializedSize;
	}

	@Override
	public final int getCachedSize() {
		if (cachedSize < 0) {
			getSerializedSize();
		}
		return cachedSize;
	}

	@Override
	public final MessageBase mergeFrom(InputReader input) {
		InputReader reader = input;
		while (true) {
			int tag = reader.readTag();
			if (tag == 0) {
				break;
			}
			// Tags combine field number and wire type as (field << 3) | type: 10 is field 1 and 18
			// is field 2, both length-delimited, matching writeTag(1, 2) in writeTo.
			if (tag == 10) {
				payload = reader.readBytes();
				hasPayload = true;
			} else if (tag == 18) {
				NestedPayload value = new NestedPayload();
				reader.readMessage(value);
				message = value;
				hasMessage = true;
			} else if (!reader.skipField(tag)) {
				break;
			}
		}
		return this;
	}

	@Override
	public final void writeTo(OutputWriter output) throws IOException {
		if (hasPayload) {
			BytesValue value = payload;
			output.writeTag(1, 2);
			byte[] data = value.value;
			int size = data.length;
			byte[] bytes = new byte[size];
			System.arraycopy(data, 0, bytes, 0, size);
			output.writeVarint(size);
			output.writeBytes(bytes);
		}
		if (hasMessage) {
			output.writeMessage(2, message);
		}
	}

	public PayloadMessage(int value) {
		super(value);
	}
}
