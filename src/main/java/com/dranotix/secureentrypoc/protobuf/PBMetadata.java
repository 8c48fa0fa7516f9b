package com.dranotix.secureentrypoc.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PBMetadata extends GeneratedMessageLite<PBMetadata, PBMetadata.Builder> implements PBMetadataOrBuilder {
    public static final int DEVICEKEYBINDING_FIELD_NUMBER = 2;
    private static final PBMetadata DEFAULT_INSTANCE;
    private static volatile Parser<PBMetadata> PARSER = null;
    public static final int RETFORMAT_FIELD_NUMBER = 1;
    public static final int TOTP_FIELD_NUMBER = 3;
    private int bitField0_;
    private PBDeviceKeyBinding deviceKeyBinding_;
    private ByteString retFormat_ = ByteString.EMPTY;
    private PBTotp totp_;

    private PBMetadata() {
    }

    private void setRetFormat(ByteString value) {
        if (value != null) {
            this.retFormat_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearRetFormat() {
        this.retFormat_ = getDefaultInstance().getRetFormat();
    }

    private void setDeviceKeyBinding(PBDeviceKeyBinding value) {
        if (value != null) {
            this.deviceKeyBinding_ = value;
            this.bitField0_ |= 1;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeDeviceKeyBinding(PBDeviceKeyBinding value) {
        if (value != null) {
            if (this.deviceKeyBinding_ == null || this.deviceKeyBinding_ == PBDeviceKeyBinding.getDefaultInstance()) {
                this.deviceKeyBinding_ = value;
            } else {
                this.deviceKeyBinding_ = PBDeviceKeyBinding.newBuilder(this.deviceKeyBinding_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 1;
            return;
        }
        throw new NullPointerException();
    }

    private void clearDeviceKeyBinding() {
        this.deviceKeyBinding_ = null;
        this.bitField0_ &= ~1;
    }

    private void setTotp(PBTotp value) {
        if (value != null) {
            this.totp_ = value;
            this.bitField0_ |= 2;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeTotp(PBTotp value) {
        if (value != null) {
            if (this.totp_ == null || this.totp_ == PBTotp.getDefaultInstance()) {
                this.totp_ = value;
            } else {
                this.totp_ = PBTotp.newBuilder(this.totp_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 2;
            return;
        }
        throw new NullPointerException();
    }

    private void clearTotp() {
        this.totp_ = null;
        this.bitField0_ &= ~2;
    }

    public static PBMetadata parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBMetadata parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBMetadata parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBMetadata parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBMetadata parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PBMetadata parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PBMetadata parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBMetadata parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBMetadata parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PBMetadata parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PBMetadata parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PBMetadata parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PBMetadata prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PBMetadata, Builder> implements PBMetadataOrBuilder {
        private Builder() {
            super(PBMetadata.DEFAULT_INSTANCE);
        }

        public ByteString getRetFormat() {
            return instance.getRetFormat();
        }

        public Builder setRetFormat(ByteString value) {
            copyOnWrite();
            instance.setRetFormat(value);
            return this;
        }

        public Builder clearRetFormat() {
            copyOnWrite();
            instance.clearRetFormat();
            return this;
        }

        public boolean hasDeviceKeyBinding() {
            return instance.hasDeviceKeyBinding();
        }

        public PBDeviceKeyBinding getDeviceKeyBinding() {
            return instance.getDeviceKeyBinding();
        }

        public Builder setDeviceKeyBinding(PBDeviceKeyBinding value) {
            copyOnWrite();
            instance.setDeviceKeyBinding(value);
            return this;
        }

        public Builder setDeviceKeyBinding(PBDeviceKeyBinding.Builder builderForValue) {
            copyOnWrite();
            instance.setDeviceKeyBinding(builderForValue.build());
            return this;
        }

        public Builder mergeDeviceKeyBinding(PBDeviceKeyBinding value) {
            copyOnWrite();
            instance.mergeDeviceKeyBinding(value);
            return this;
        }

        public Builder clearDeviceKeyBinding() {
            copyOnWrite();
            instance.clearDeviceKeyBinding();
            return this;
        }

        public boolean hasTotp() {
            return instance.hasTotp();
        }

        public PBTotp getTotp() {
            return instance.getTotp();
        }

        public Builder setTotp(PBTotp value) {
            copyOnWrite();
            instance.setTotp(value);
            return this;
        }

        public Builder setTotp(PBTotp.Builder builderForValue) {
            copyOnWrite();
            instance.setTotp(builderForValue.build());
            return this;
        }

        public Builder mergeTotp(PBTotp value) {
            copyOnWrite();
            instance.mergeTotp(value);
            return this;
        }

        public Builder clearTotp() {
            copyOnWrite();
            instance.clearTotp();
            return this;
        }
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PBMetadata();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout read by the protobuf lite runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\n\u0002ဉ\u0000\u0003ဉ\u0001", new Object[]{"bitField0_", "retFormat_", "deviceKeyBinding_", "totp_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PBMetadata> parser = PARSER;
                if (parser == null) {
                    synchronized (PBMetadata.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        PBMetadata defaultInstance = new PBMetadata();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PBMetadata.class, defaultInstance);
    }

    public static PBMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PBMetadata> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public ByteString getRetFormat() {
        return this.retFormat_;
    }

    public boolean hasDeviceKeyBinding() {
        return (this.bitField0_ & 1) != 0;
    }

    public PBDeviceKeyBinding getDeviceKeyBinding() {
        return this.deviceKeyBinding_ == null ? PBDeviceKeyBinding.getDefaultInstance() : this.deviceKeyBinding_;
    }

    public boolean hasTotp() {
        return (this.bitField0_ & 2) != 0;
    }

    public PBTotp getTotp() {
        return this.totp_ == null ? PBTotp.getDefaultInstance() : this.totp_;
    }
}
