/*
 * Immutable protobuf message holding a byte string under field 1 and two optional nested messages
 * under fields 2 and 3, with a mutable Builder that assembles it and a shared PARSER that decodes
 * it from the wire format. Decoding runs PARSER, which feeds bytes into
 * Builder.mergeFrom(CodedInputStream) and then calls buildPartial to copy the builder's state into
 * a new message. Encoding runs writeTo, and getSerializedSize computes the length of that output
 * by the same field-by-field rules. The message records presence of the two nested fields in its
 * own bit mask, while the builder keeps a separate mask with one more bit for the byte field, and
 * buildPartial0 translates between them. Serialized size and hash code are cached on first use,
 * which holds up because no method of the message changes its fields after buildPartial returns
 * it.
 */
package com.dranotix.secureentrypoc.domain.ret.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PBMetadata
		extends GeneratedMessageV3 implements PBMetadataOrBuilder {
	private static final long serialVersionUID = 0L;

	/**
	 * Called only from Builder.buildPartial; the field initializers still run, so retFormat_
	 * starts as ByteString.EMPTY and both nested fields start null until buildPartial0 copies the
	 * builder's values in.
	 */
	private PBMetadata(GeneratedMessageV3.Builder<?> builder) {
		super(builder);
	}
	/**
	 * Creates the empty message behind DEFAULT_INSTANCE and newInstance; retFormat_ is already
	 * EMPTY from its initializer, so the assignment restates that default.
	 */
	private PBMetadata() {
		retFormat_ = ByteString.EMPTY;
	}

	@Override
	@SuppressWarnings({"unused"})
	protected Object newInstance(
			UnusedPrivateParameter unused) {
		// Gives the protobuf runtime a fresh empty message of this type, equal in content to
		// DEFAULT_INSTANCE but a distinct object.
		return new PBMetadata();
	}

	public static final Descriptors.Descriptor
	getDescriptor() {
		// The descriptor from RetPayload must list the same field numbers and types (1 bytes, 2
		// and 3 messages) that writeTo and mergeFrom handle by hand.
		return RetPayload.internal_static_PBMetadata_descriptor;
	}

	@Override
	protected FieldAccessorTable
	internalGetFieldAccessorTable() {
		// Lets descriptor-based access such as getField and setField reach this class's accessors;
		// the table is filled in on first call and reused afterwards.
		return RetPayload.internal_static_PBMetadata_fieldAccessorTable
				.ensureFieldAccessorsInitialized(
						PBMetadata.class, Builder.class);
	}

	/**
	 * Presence mask of the built message: 0x1 means deviceKeyBinding was set, 0x2 means totp was
	 * set. retFormat has no bit, so an empty value and an absent one cannot be told apart.
	 */
	private int bitField0_;
	public static final int RETFORMAT_FIELD_NUMBER = 1;
	private ByteString retFormat_ = ByteString.EMPTY;
	/**
	 * <code>bytes retFormat = 1;</code>
	 * @return The retFormat.
	 */
	@Override
	public ByteString getRetFormat() {
		return retFormat_;
	}

	public static final int DEVICEKEYBINDING_FIELD_NUMBER = 2;
	/**
	 * Null when field 2 was not set; the getters substitute the default instance, so callers must
	 * use hasDeviceKeyBinding rather than a null check to detect absence.
	 */
	private PBDeviceKeyBinding deviceKeyBinding_;
	/**
	 * <code>.PBDeviceKeyBinding deviceKeyBinding = 2;</code>
	 * @return Whether the deviceKeyBinding field is set.
	 */
	@Override
	public boolean hasDeviceKeyBinding() {
		return ((bitField0_ & 0x00000001) != 0);
	}
	/**
	 * <code>.PBDeviceKeyBinding deviceKeyBinding = 2;</code>
	 * @return The deviceKeyBinding.
	 */
	@Override
	public PBDeviceKeyBinding getDeviceKeyBinding() {
		// Never returns null: an unset field yields the shared PBDeviceKeyBinding default
		// instance, whose contents equal an explicitly set empty message, so only
		// hasDeviceKeyBinding separates the two cases.
		return deviceKeyBinding_ == null ? PBDeviceKeyBinding.getDefaultInstance() : deviceKeyBinding_;
	}
	/**
	 * <code>.PBDeviceKeyBinding deviceKeyBinding = 2;</code>
	 */
	@Override
	public PBDeviceKeyBindingOrBuilder getDeviceKeyBindingOrBuilder() {
		return deviceKeyBinding_ == null ? PBDeviceKeyBinding.getDefaultInstance() : deviceKeyBinding_;
	}

	public static final int TOTP_FIELD_NUMBER = 3;
	/**
	 * Null when field 3 was not set; follows the same presence rules as deviceKeyBinding_ but with
	 * message bit 0x2.
	 */
	private PBTotp totp_;
	/**
	 * <code>.PBTotp totp = 3;</code>
	 * @return Whether the totp field is set.
	 */
	@Override
	public boolean hasTotp() {
		return ((bitField0_ & 0x00000002) != 0);
	}
	/**
	 * <code>.PBTotp totp = 3;</code>
	 * @return The totp.
	 */
	@Override
	public PBTotp getTotp() {
		return totp_ == null ? PBTotp.getDefaultInstance() : totp_;
	}
	/**
	 * <code>.PBTotp totp = 3;</code>
	 */
	@Override
	public PBTotpOrBuilder getTotpOrBuilder() {
		return totp_ == null ? PBTotp.getDefaultInstance() : totp_;
	}

	/**
	 * Cache for isInitialized: -1 not yet computed, 1 true, 0 false. Nothing in this code stores
	 * 0, so the check always ends true.
	 */
	private byte memoizedIsInitialized = -1;
	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1) return true;
		if (isInitialized == 0) return false;

		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream output)
			throws IOException {
		// An empty retFormat is not written at all, so a message built with an empty byte string
		// serializes the same as one where it was never set.
		if (!retFormat_.isEmpty()) {
			output.writeBytes(1, retFormat_);
		}
		// Nested fields are written only when their presence bit is set; a set but empty
		// sub-message is still written, as a tag followed by a zero length.
		if (((bitField0_ & 0x00000001) != 0)) {
			output.writeMessage(2, getDeviceKeyBinding());
		}
		if (((bitField0_ & 0x00000002) != 0)) {
			output.writeMessage(3, getTotp());
		}
		// Fields this class does not recognise, kept during parsing, are written back after the
		// known ones so a parse and write round trip preserves them.
		getUnknownFields().writeTo(output);
	}

	@Override
	public int getSerializedSize() {
		// memoizedSize starts at -1; the first call walks the fields and stores the total, and
		// later calls return it directly.
		int size = memoizedSize;
		if (size != -1) return size;

		size = 0;
		// Each term mirrors a branch in writeTo, and the two must stay in step or length-prefixed
		// output goes wrong. Example: a 3-byte retFormat adds 1 tag byte, 1 length byte and 3 data
		// bytes, 5 in all.
		if (!retFormat_.isEmpty()) {
			size += CodedOutputStream
					.computeBytesSize(1, retFormat_);
		}
		if (((bitField0_ & 0x00000001) != 0)) {
			size += CodedOutputStream
					.computeMessageSize(2, getDeviceKeyBinding());
		}
		if (((bitField0_ & 0x00000002) != 0)) {
			size += CodedOutputStream
					.computeMessageSize(3, getTotp());
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSize = size;
		return size;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof PBMetadata)) {
			// Objects of other types are handed to the base class comparison instead of being
			// rejected here.
			return super.equals(obj);
		}
		PBMetadata other = (PBMetadata) obj;

		// retFormat is compared by content alone since it has no presence bit; the nested fields
		// compare presence first, so a set default sub-message is unequal to an absent one.
		if (!getRetFormat()
				.equals(other.getRetFormat())) return false;
		if (hasDeviceKeyBinding() != other.hasDeviceKeyBinding()) return false;
		if (hasDeviceKeyBinding()) {
			if (!getDeviceKeyBinding()
					.equals(other.getDeviceKeyBinding())) return false;
		}
		if (hasTotp() != other.hasTotp()) return false;
		if (hasTotp()) {
			if (!getTotp()
					.equals(other.getTotp())) return false;
		}
		if (!getUnknownFields().equals(other.getUnknownFields())) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// 0 stands for not yet computed, so a hash that comes out as 0 is recomputed on every
		// call, still with the same result.
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		// Mixes in the descriptor, then each present field's number and value, then unknown
		// fields, each step with its own prime multiplier; retFormat is always mixed in, even when
		// empty, matching how equals treats it.
		int hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		hash = (37 * hash) + RETFORMAT_FIELD_NUMBER;
		hash = (53 * hash) + getRetFormat().hashCode();
		if (hasDeviceKeyBinding()) {
			hash = (37 * hash) + DEVICEKEYBINDING_FIELD_NUMBER;
			hash = (53 * hash) + getDeviceKeyBinding().hashCode();
		}
		if (hasTotp()) {
			hash = (37 * hash) + TOTP_FIELD_NUMBER;
			hash = (53 * hash) + getTotp().hashCode();
		}
		hash = (29 * hash) + getUnknownFields().hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	/**
	 * Every parseFrom overload delegates to PARSER, which throws InvalidProtocolBufferException on
	 * malformed input with the part decoded so far attached as the unfinished message.
	 */
	public static PBMetadata parseFrom(
			ByteBuffer data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static PBMetadata parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static PBMetadata parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static PBMetadata parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static PBMetadata parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static PBMetadata parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	/**
	 * Stream variants go through parseWithIOException so that failures reading the stream reach
	 * the caller as IOException.
	 */
	public static PBMetadata parseFrom(InputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input);
	}
	public static PBMetadata parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input, extensionRegistry);
	}
	/**
	 * Reads a varint length prefix and then exactly that many bytes, so several messages can be
	 * read back to back from one stream; at end of stream the helper returns null instead of a
	 * message.
	 */
	public static PBMetadata parseDelimitedFrom(InputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input);
	}
	public static PBMetadata parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}
	public static PBMetadata parseFrom(
			CodedInputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input);
	}
	public static PBMetadata parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input, extensionRegistry);
	}

	@Override
	public Builder newBuilderForType() { return newBuilder(); }
	public static Builder newBuilder() {
		// The default instance's toBuilder takes the cheap path and returns a bare Builder with
		// nothing merged.
		return DEFAULT_INSTANCE.toBuilder();
	}
	public static Builder newBuilder(PBMetadata prototype) {
		// Starts empty and merges prototype in, so only prototype's present or non-empty fields
		// are copied.
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}
	@Override
	public Builder toBuilder() {
		// The identity test against DEFAULT_INSTANCE skips a merge that would copy nothing; any
		// other message is copied field by field into the new Builder.
		return this == DEFAULT_INSTANCE
				? new Builder() : new Builder().mergeFrom(this);
	}

	@Override
	protected Builder newBuilderForType(
			BuilderParent parent) {
		// A builder with a parent reports its changes upward through onChanged, so an enclosing
		// builder knows it holds modified state.
		Builder builder = new Builder(parent);
		return builder;
	}
	/**
	 * Protobuf type {@code PBMetadata}
	 */
	public static final class Builder extends
			GeneratedMessageV3.Builder<Builder> implements
					PBMetadataOrBuilder {
		public static final Descriptors.Descriptor
		getDescriptor() {
			return RetPayload.internal_static_PBMetadata_descriptor;
		}

		@Override
		protected FieldAccessorTable
		internalGetFieldAccessorTable() {
			return RetPayload.internal_static_PBMetadata_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							PBMetadata.class, Builder.class);
		}

		public Builder() {
			maybeForceBuilderInitialization();
		}

		private Builder(
				BuilderParent parent) {
			super(parent);
			maybeForceBuilderInitialization();
		}
		/**
		 * With the runtime flag alwaysUseFieldBuilders on, both nested builders are created at
		 * once; otherwise each is made on first need, and until then the plain message fields hold
		 * the values.
		 */
		private void maybeForceBuilderInitialization() {
			if (PBMetadata.alwaysUseFieldBuilders) {
				getDeviceKeyBindingFieldBuilder();
				getTotpFieldBuilder();
			}
		}
		@Override
		public Builder clear() {
			// Resets to the empty state; nested builders are disposed and dropped so a later edit
			// starts again from the plain fields.
			super.clear();
			bitField0_ = 0;
			retFormat_ = ByteString.EMPTY;
			deviceKeyBinding_ = null;
			if (deviceKeyBindingBuilder_ != null) {
				deviceKeyBindingBuilder_.dispose();
				deviceKeyBindingBuilder_ = null;
			}
			totp_ = null;
			if (totpBuilder_ != null) {
				totpBuilder_.dispose();
				totpBuilder_ = null;
			}
			return this;
		}

		@Override
		public Descriptors.Descriptor
		getDescriptorForType() {
			return RetPayload.internal_static_PBMetadata_descriptor;
		}

		@Override
		public PBMetadata getDefaultInstanceForType() {
			return PBMetadata.getDefaultInstance();
		}

		@Override
		public PBMetadata build() {
			// isInitialized always returns true for this type, so this check never throws and
			// build gives the same result as buildPartial.
			PBMetadata result = buildPartial();
			if (!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		@Override
		public PBMetadata buildPartial() {
			PBMetadata result = new PBMetadata(this);
			// With no bits set the new message keeps its initial empty state, so the copy step is
			// skipped.
			if (bitField0_ != 0) { buildPartial0(result); }
			onBuilt();
			return result;
		}

		/**
		 * Builder and message use different bit layouts because the builder also tracks retFormat:
		 * builder bit 0x1 has no message counterpart, 0x2 becomes 0x1 and 0x4 becomes 0x2. For
		 * example builder bits 0b111, 7, yield message bits 0b011, 3.
		 */
		private void buildPartial0(PBMetadata result) {
			int from_bitField0_ = bitField0_;
			if (((from_bitField0_ & 0x00000001) != 0)) {
				result.retFormat_ = retFormat_;
			}
			int to_bitField0_ = 0;
			if (((from_bitField0_ & 0x00000002) != 0)) {
				// Once a nested builder exists it holds the current value and deviceKeyBinding_ is
				// null, so the value has to be built from it.
				result.deviceKeyBinding_ = deviceKeyBindingBuilder_ == null
						? deviceKeyBinding_
						: deviceKeyBindingBuilder_.build();
				to_bitField0_ |= 0x00000001;
			}
			if (((from_bitField0_ & 0x00000004) != 0)) {
				result.totp_ = totpBuilder_ == null
						? totp_
						: totpBuilder_.build();
				to_bitField0_ |= 0x00000002;
			}
			// OR keeps any bits the message already had, though a fresh message from buildPartial
			// starts with none.
			result.bitField0_ |= to_bitField0_;
		}

		@Override
		public Builder clone() {
			return super.clone();
		}
		@Override
		public Builder setField(
				Descriptors.FieldDescriptor field,
				Object value) {
			return super.setField(field, value);
		}
		@Override
		public Builder clearField(
				Descriptors.FieldDescriptor field) {
			return super.clearField(field);
		}
		@Override
		public Builder clearOneof(
				Descriptors.OneofDescriptor oneof) {
			return super.clearOneof(oneof);
		}
		@Override
		public Builder setRepeatedField(
				Descriptors.FieldDescriptor field,
				int index, Object value) {
			return super.setRepeatedField(field, index, value);
		}
		@Override
		public Builder addRepeatedField(
				Descriptors.FieldDescriptor field,
				Object value) {
			return super.addRepeatedField(field, value);
		}
		@Override
		public Builder mergeFrom(Message other) {
			// A PBMetadata argument takes the typed path below; any other Message goes through the
			// base class's descriptor-based merge.
			if (other instanceof PBMetadata) {
				return mergeFrom((PBMetadata)other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		public Builder mergeFrom(PBMetadata other) {
			// Merging the default instance would change nothing, so it returns before onChanged
			// fires.
			if (other == PBMetadata.getDefaultInstance()) return this;
			// Reference comparison against the shared EMPTY instance: an unset retFormat in other
			// holds exactly that object and leaves this builder's value alone, while any other
			// value replaces it rather than being appended.
			if (other.getRetFormat() != ByteString.EMPTY) {
				setRetFormat(other.getRetFormat());
			}
			// Nested fields merge field by field into what this builder already holds, whereas
			// retFormat is simply overwritten.
			if (other.hasDeviceKeyBinding()) {
				mergeDeviceKeyBinding(other.getDeviceKeyBinding());
			}
			if (other.hasTotp()) {
				mergeTotp(other.getTotp());
			}
			this.mergeUnknownFields(other.getUnknownFields());
			onChanged();
			return this;
		}

		@Override
		public final boolean isInitialized() {
			// Matches the message's isInitialized, which never reports false, so a builder in any
			// state can be built.
			return true;
		}

		@Override
		public Builder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			// The registry is passed on to the nested readMessage calls, so a null one is refused
			// before any input is consumed.
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			try {
				boolean done = false;
				while (!done) {
					// A tag packs field number and wire type as (number << 3) | type, and 0 marks
					// end of input. Field 1 with length-delimited type 2 gives (1 << 3) | 2 = 10,
					// field 2 gives 18 and field 3 gives 26.
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						case 10: {
							// Each further occurrence of field 1 overwrites the last, so the final
							// one in the input wins.
							retFormat_ = input.readBytes();
							bitField0_ |= 0x00000001;
							break;
						} // case 10
						case 18: {
							// readMessage merges into the existing nested builder, so if field 2
							// appears twice the two encodings are combined rather than the second
							// replacing the first.
							input.readMessage(
									getDeviceKeyBindingFieldBuilder().getBuilder(),
									extensionRegistry);
							bitField0_ |= 0x00000002;
							break;
						} // case 18
						case 26: {
							input.readMessage(
									getTotpFieldBuilder().getBuilder(),
									extensionRegistry);
							bitField0_ |= 0x00000004;
							break;
						} // case 26
						default: {
							// Unrecognised tags are stored for writeTo to replay;
							// parseUnknownField returns false on an end-group tag, which closes
							// this message when it is read as a group.
							if (!super.parseUnknownField(input, extensionRegistry, tag)) {
								done = true; // was an endgroup tag
							}
							break;
						} // default:
					} // switch (tag)
				} // while (!done)
			} catch (InvalidProtocolBufferException e) {
				// Protocol errors that only wrap an IOException are unwrapped so callers see the
				// underlying I/O failure.
				throw e.unwrapIOException();
			} finally {
				// Runs on failure too, so the parent builder learns of the fields already merged
				// before the error.
				onChanged();
			} // finally
			return this;
		}
		/**
		 * Builder presence mask: 0x1 retFormat, 0x2 deviceKeyBinding, 0x4 totp, one more bit than
		 * the message's mask and remapped in buildPartial0.
		 */
		private int bitField0_;

		private ByteString retFormat_ = ByteString.EMPTY;
		/**
		 * <code>bytes retFormat = 1;</code>
		 * @return The retFormat.
		 */
		@Override
		public ByteString getRetFormat() {
			return retFormat_;
		}
		/**
		 * <code>bytes retFormat = 1;</code>
		 * @param value The retFormat to set.
		 * @return This builder for chaining.
		 */
		public Builder setRetFormat(ByteString value) {
			// Null is refused, but an empty ByteString is accepted and still sets the bit, even
			// though writeTo will omit it after building.
			if (value == null) { throw new NullPointerException(); }
			retFormat_ = value;
			bitField0_ |= 0x00000001;
			onChanged();
			return this;
		}
		/**
		 * <code>bytes retFormat = 1;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearRetFormat() {
			bitField0_ = (bitField0_ & ~0x00000001);
			retFormat_ = getDefaultInstance().getRetFormat();
			onChanged();
			return this;
		}

		/**
		 * At any time exactly one of deviceKeyBinding_ and deviceKeyBindingBuilder_ holds the
		 * value: the plain field until getDeviceKeyBindingFieldBuilder creates the nested builder
		 * and nulls it, the nested builder afterwards.
		 */
		private PBDeviceKeyBinding deviceKeyBinding_;
		private SingleFieldBuilderV3<
				PBDeviceKeyBinding, PBDeviceKeyBinding.Builder, PBDeviceKeyBindingOrBuilder> deviceKeyBindingBuilder_;
		/**
		 * <code>.PBDeviceKeyBinding deviceKeyBinding = 2;</code>
		 * @return Whether the deviceKeyBinding field is set.
		 */
		public boolean hasDeviceKeyBinding() {
			return ((bitField0_ & 0x00000002) != 0);
		}
		/**
		 * <code>.PBDeviceKeyBinding deviceKeyBinding = 2;</code>
		 * @return The deviceKeyBinding.
		 */
		public PBDeviceKeyBinding getDeviceKeyBinding() {
			// Reads from whichever holder is active, falling back to the default instance when
			// nothing is stored.
			if (deviceKeyBindingBuilder_ == null) {
				return deviceKeyBinding_ == null ? PBDeviceKeyBinding.getDefaultInstance() :
						deviceKeyBinding_;
			} else {
				return deviceKeyBindingBuilder_.getMessage();
			}
		}
		/**
		 * <code>.PBDeviceKeyBinding deviceKeyBinding = 2;</code>
		 */
		public Builder setDeviceKeyBinding(PBDeviceKeyBinding value) {
			// Only the plain-field path checks for null here; with a nested builder the value goes
			// straight to SingleFieldBuilderV3.setMessage.
			if (deviceKeyBindingBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				deviceKeyBinding_ = value;
			} else {
				deviceKeyBindingBuilder_.setMessage(value);
			}
			bitField0_ |= 0x00000002;
			onChanged();
			return this;
		}
		/**
		 * <code>.PBDeviceKeyBinding deviceKeyBinding = 2;</code>
		 */
		public Builder setDeviceKeyBinding(
				PBDeviceKeyBinding.Builder builderForValue) {
			if (deviceKeyBindingBuilder_ == null) {
				// builderForValue is built immediately, so later edits to that builder do not
				// reach this field.
				deviceKeyBinding_ = builderForValue.build();
			} else {
				deviceKeyBindingBuilder_.setMessage(builderForValue.build());
			}
			bitField0_ |= 0x00000002;
			onChanged();
			return this;
		}
		/**
		 * <code>.PBDeviceKeyBinding deviceKeyBinding = 2;</code>
		 */
		public Builder mergeDeviceKeyBinding(PBDeviceKeyBinding value) {
			if (deviceKeyBindingBuilder_ == null) {
				// A field-by-field merge happens only when a non-default value is already present;
				// otherwise value is stored as given, avoiding a nested builder for an empty
				// field.
				if (((bitField0_ & 0x00000002) != 0) &&
						deviceKeyBinding_ != null &&
						deviceKeyBinding_ != PBDeviceKeyBinding.getDefaultInstance()) {
					getDeviceKeyBindingBuilder().mergeFrom(value);
				} else {
					deviceKeyBinding_ = value;
				}
			} else {
				deviceKeyBindingBuilder_.mergeFrom(value);
			}
			// After the branch that calls getDeviceKeyBindingBuilder, deviceKeyBinding_ is null
			// because the value moved into the nested builder, but that call has already set the
			// bit.
			if (deviceKeyBinding_ != null) {
				bitField0_ |= 0x00000002;
				onChanged();
			}
			return this;
		}
		/**
		 * <code>.PBDeviceKeyBinding deviceKeyBinding = 2;</code>
		 */
		public Builder clearDeviceKeyBinding() {
			// Drops both holders and disposes the nested builder so it stops reporting changes to
			// this one.
			bitField0_ = (bitField0_ & ~0x00000002);
			deviceKeyBinding_ = null;
			if (deviceKeyBindingBuilder_ != null) {
				deviceKeyBindingBuilder_.dispose();
				deviceKeyBindingBuilder_ = null;
			}
			onChanged();
			return this;
		}
		/**
		 * <code>.PBDeviceKeyBinding deviceKeyBinding = 2;</code>
		 */
		public PBDeviceKeyBinding.Builder getDeviceKeyBindingBuilder() {
			// Sets the presence bit before returning, so merely asking for the builder marks field
			// 2 as present, and the built message carries it even if nothing is edited.
			bitField0_ |= 0x00000002;
			onChanged();
			return getDeviceKeyBindingFieldBuilder().getBuilder();
		}
		/**
		 * <code>.PBDeviceKeyBinding deviceKeyBinding = 2;</code>
		 */
		public PBDeviceKeyBindingOrBuilder getDeviceKeyBindingOrBuilder() {
			// Returns the live nested builder when one exists, so the view follows later edits;
			// otherwise the stored message or the default.
			if (deviceKeyBindingBuilder_ != null) {
				return deviceKeyBindingBuilder_.getMessageOrBuilder();
			} else {
				return deviceKeyBinding_ == null ?
						PBDeviceKeyBinding.getDefaultInstance() : deviceKeyBinding_;
			}
		}
		/**
		 * <code>.PBDeviceKeyBinding deviceKeyBinding = 2;</code>
		 */
		private SingleFieldBuilderV3<
				PBDeviceKeyBinding, PBDeviceKeyBinding.Builder, PBDeviceKeyBindingOrBuilder>
		getDeviceKeyBindingFieldBuilder() {
			if (deviceKeyBindingBuilder_ == null) {
				// Seeds the nested builder with the current value and this builder as its parent;
				// isClean tells it whether changes need reporting upward yet.
				deviceKeyBindingBuilder_ = new SingleFieldBuilderV3<
						PBDeviceKeyBinding, PBDeviceKeyBinding.Builder, PBDeviceKeyBindingOrBuilder>(
						getDeviceKeyBinding(),
						getParentForChildren(),
						isClean());
				// From here on the nested builder alone owns the value, and the getters and
				// buildPartial0 read it from there.
				deviceKeyBinding_ = null;
			}
			return deviceKeyBindingBuilder_;
		}

		/**
		 * totp_ and totpBuilder_ follow the same one-holder rule as the deviceKeyBinding pair,
		 * using builder bit 0x4.
		 */
		private PBTotp totp_;
		private SingleFieldBuilderV3<
				PBTotp, PBTotp.Builder, PBTotpOrBuilder> totpBuilder_;
		/**
		 * <code>.PBTotp totp = 3;</code>
		 * @return Whether the totp field is set.
		 */
		public boolean hasTotp() {
			return ((bitField0_ & 0x00000004) != 0);
		}
		/**
		 * <code>.PBTotp totp = 3;</code>
		 * @return The totp.
		 */
		public PBTotp getTotp() {
			if (totpBuilder_ == null) {
				return totp_ == null ? PBTotp.getDefaultInstance() : totp_;
			} else {
				return totpBuilder_.getMessage();
			}
		}
		/**
		 * <code>.PBTotp totp = 3;</code>
		 */
		public Builder setTotp(PBTotp value) {
			if (totpBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				totp_ = value;
			} else {
				totpBuilder_.setMessage(value);
			}
			bitField0_ |= 0x00000004;
			onChanged();
			return this;
		}
		/**
		 * <code>.PBTotp totp = 3;</code>
		 */
		public Builder setTotp(
				PBTotp.Builder builderForValue) {
			if (totpBuilder_ == null) {
				totp_ = builderForValue.build();
			} else {
				totpBuilder_.setMessage(builderForValue.build());
			}
			bitField0_ |= 0x00000004;
			onChanged();
			return this;
		}
		/**
		 * <code>.PBTotp totp = 3;</code>
		 */
		public Builder mergeTotp(PBTotp value) {
			if (totpBuilder_ == null) {
				// Same rule as mergeDeviceKeyBinding: combine field by field only when a
				// non-default totp is already present.
				if (((bitField0_ & 0x00000004) != 0) &&
						totp_ != null &&
						totp_ != PBTotp.getDefaultInstance()) {
					getTotpBuilder().mergeFrom(value);
				} else {
					totp_ = value;
				}
			} else {
				totpBuilder_.mergeFrom(value);
			}
			if (totp_ != null) {
				bitField0_ |= 0x00000004;
				onChanged();
			}
			return this;
		}
		/**
		 * <code>.PBTotp totp = 3;</code>
		 */
		public Builder clearTotp() {
			bitField0_ = (bitField0_ & ~0x00000004);
			totp_ = null;
			if (totpBuilder_ != null) {
				totpBuilder_.dispose();
				totpBuilder_ = null;
			}
			onChanged();
			return this;
		}
		/**
		 * <code>.PBTotp totp = 3;</code>
		 */
		public PBTotp.Builder getTotpBuilder() {
			// As with getDeviceKeyBindingBuilder, asking for this builder marks totp as present.
			bitField0_ |= 0x00000004;
			onChanged();
			return getTotpFieldBuilder().getBuilder();
		}
		/**
		 * <code>.PBTotp totp = 3;</code>
		 */
		public PBTotpOrBuilder getTotpOrBuilder() {
			if (totpBuilder_ != null) {
				return totpBuilder_.getMessageOrBuilder();
			} else {
				return totp_ == null ?
						PBTotp.getDefaultInstance() : totp_;
			}
		}
		/**
		 * <code>.PBTotp totp = 3;</code>
		 */
		private SingleFieldBuilderV3<
				PBTotp, PBTotp.Builder, PBTotpOrBuilder>
		getTotpFieldBuilder() {
			if (totpBuilder_ == null) {
				totpBuilder_ = new SingleFieldBuilderV3<
						PBTotp, PBTotp.Builder, PBTotpOrBuilder>(
						getTotp(),
						getParentForChildren(),
						isClean());
				// Ownership moves to totpBuilder_; totp_ stays null until clear or clearTotp
				// resets both holders.
				totp_ = null;
			}
			return totpBuilder_;
		}
		@Override
		public final Builder setUnknownFields(
				final UnknownFieldSet unknownFields) {
			// Overridden to return the Builder type for chaining; the work is the base class's.
			return super.setUnknownFields(unknownFields);
		}

		@Override
		public final Builder mergeUnknownFields(
				final UnknownFieldSet unknownFields) {
			return super.mergeUnknownFields(unknownFields);
		}

	}

	private static final PBMetadata DEFAULT_INSTANCE;
	static {
		// Built once in the static initializer and shared; getDefaultInstance, newBuilder,
		// toBuilder and the early return in mergeFrom rely on its identity.
		DEFAULT_INSTANCE = new PBMetadata();
	}

	public static PBMetadata getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static final Parser<PBMetadata>
			PARSER = new AbstractParser<PBMetadata>() {
		@Override
		public PBMetadata parsePartialFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Every failure path below attaches buildPartial's result, so callers can inspect what
			// was decoded before the error.
			Builder builder = newBuilder();
			try {
				builder.mergeFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(builder.buildPartial());
			} catch (UninitializedMessageException e) {
				// Each error kind is converted to InvalidProtocolBufferException, the only checked
				// exception parsePartialFrom may throw.
				throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e)
						.setUnfinishedMessage(builder.buildPartial());
			}
			// buildPartial rather than build; here the two give the same result since
			// isInitialized never fails.
			return builder.buildPartial();
		}
	};

	/**
	 * Returns the single shared parser, the same object getParserForType returns.
	 */
	public static Parser<PBMetadata> parser() {
		return PARSER;
	}

	@Override
	public Parser<PBMetadata> getParserForType() {
		return PARSER;
	}

	@Override
	public PBMetadata getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

}
