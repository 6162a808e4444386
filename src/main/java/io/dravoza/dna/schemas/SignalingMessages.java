/*
 * Defines three nested message types that encode to and decode from the protocol-buffer wire
 * format: ConnectionMessage holds an enum type, two strings, an optional Sdp, a flag and a byte
 * string; Sdp holds two strings, a byte string and an ordered list of IceCandidate; IceCandidate
 * holds an enum code and two byte strings. No message has public mutators, so reading code gets
 * fixed values while changes go through each nested Builder. Each Builder calls copyOnWrite and
 * then the message's private setter. Encoding runs through writeTo and getSerializedSize, which
 * skip default-valued fields. Decoding runs from the static parseFrom methods into dynamicMethod's
 * MERGE_FROM_STREAM case, which dispatches on wire tags.
 */
package io.dravoza.dna.schemas;

/**
 * Holder that cannot be instantiated; it only namespaces the three message classes and their
 * read-only interfaces, which are static nested types so they can be used without an outer
 * instance.
 */
public final class SignalingMessages {
  private SignalingMessages() {}
  /**
   * Left empty because none of the messages here declares extensions; callers may still pass a
   * registry to the parse methods, and nothing is added to it by this call.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Top-level message of the file. Its fields are private and change only through private setters
   * reached from the nested Builder, so an instance returned by build or a parse method stays as
   * it is while other code holds it. Field 4 is the only field whose presence is tracked apart
   * from its value, by a null reference.
   */
  public static final class ConnectionMessage extends
      com.google.protobuf.GeneratedMessageLite<
          ConnectionMessage, ConnectionMessage.Builder> implements
      ConnectionMessageOrBuilder {
    /**
     * Starts every field at its wire default so the null-free checks in writeTo and
     * getSerializedSize hold. The strings and bytes start empty rather than null, type_ and
     * accepted_ keep Java's zero values, and sdp_ stays null to mean absent.
     */
    private ConnectionMessage() {
      senderId_ = "";
      connectionId_ = "";
      protocolVersion_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * Numbers used for field 1. ANSWER is 0 and is therefore the value an unset or cleared field
     * reads as. OFFER is 1. UNRECOGNIZED is what getType reports when the stored number matches
     * neither.
     */
    public enum Type
        implements com.google.protobuf.Internal.EnumLite {
      ANSWER(0),
      OFFER(1),
      UNRECOGNIZED(-1),
      ;

      public static final int ANSWER_VALUE = 0;
      public static final int OFFER_VALUE = 1;


      /**
       * Performs the same numeric lookup as forNumber and also returns null for unknown numbers;
       * the enum's built-in valueOf(String) is a separate method that looks up by constant name.
       */
      @java.lang.Deprecated
      public static Type valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Maps a wire number to its constant, so 0 gives ANSWER and 1 gives OFFER. Any other number,
       * including -1, gives null, so callers either check for null or go through getType, which
       * substitutes UNRECOGNIZED.
       */
      public static Type forNumber(int value) {
        switch (value) {
          case 0: return ANSWER;
          case 1: return OFFER;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<Type>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Single stateless adapter that lets library code turn numbers into constants through
       * forNumber without knowing this enum type.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          Type> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Type>() {
              @java.lang.Override
              public Type findValueByNumber(int number) {
                return Type.forNumber(number);
              }
            };

      public final int getNumber() {
        return value;
      }

      private final int value;

      private Type(int value) {
        this.value = value;
      }
    }

    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Raw enum number as read from the wire or set through the builder. It is held as an int
     * rather than a Type so a number this code does not list survives a parse and is written back
     * out unchanged by writeTo.
     */
    private int type_;
    @java.lang.Override
    public int getTypeValue() {
      return type_;
    }
    @java.lang.Override
    public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type getType() {
      // For example, after parsing input whose field 1 holds 5, getTypeValue returns 5 while this
      // method returns UNRECOGNIZED, because forNumber(5) is null.
      io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type result = io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type.forNumber(type_);
      return result == null ? io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type.UNRECOGNIZED : result;
    }
    /**
     * Stores any int with no check against Type, which is how a number unknown to this code can be
     * carried through the builder.
     */
    private void setTypeValue(int value) {
        type_ = value;
    }
    private void setType(io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type value) {
      if (value == null) {
        throw new NullPointerException();
      }

      type_ = value.getNumber();
    }
    /**
     * Resetting to 0 means ANSWER, which writeTo then omits, so a cleared type and an explicit
     * ANSWER give identical bytes.
     */
    private void clearType() {

      type_ = 0;
    }

    public static final int SENDERID_FIELD_NUMBER = 2;
    /**
     * Never null. The constructor sets it to empty, and the setters reject null. An empty value
     * means unset and is not written to the wire.
     */
    private java.lang.String senderId_;
    /**
     * <code>string senderId = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getSenderId() {
      return senderId_;
    }
    /**
     * <code>string senderId = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSenderIdBytes() {
      // Encodes the string afresh on each call, so every call allocates a new ByteString of its
      // UTF-8 bytes; a two-character ASCII id gives two bytes, a character outside ASCII gives
      // more.
      return com.google.protobuf.ByteString.copyFromUtf8(senderId_);
    }
    /**
     * <code>string senderId = 2;</code>
     */
    private void setSenderId(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      senderId_ = value;
    }
    /**
     * <code>string senderId = 2;</code>
     */
    private void clearSenderId() {

      // Takes the value from the default instance, which the private constructor left empty, so a
      // cleared id is omitted by writeTo exactly like one that was never set.
      senderId_ = getDefaultInstance().getSenderId();
    }
    /**
     * <code>string senderId = 2;</code>
     */
    private void setSenderIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Throws before the field is touched if the bytes are not valid UTF-8, so senderId_ holds
      // only text that re-encodes to the same bytes and a rejected call leaves the old value in
      // place.
      checkByteStringIsUtf8(value);
      senderId_ = value.toStringUtf8();
    }

    public static final int CONNECTIONID_FIELD_NUMBER = 3;
    /**
     * Follows the same rules as senderId_: never null, empty means unset and is omitted on the
     * wire, clearing restores empty, and byte input must be valid UTF-8 before it replaces the
     * value.
     */
    private java.lang.String connectionId_;
    /**
     * <code>string connectionId = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getConnectionId() {
      return connectionId_;
    }
    /**
     * <code>string connectionId = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getConnectionIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(connectionId_);
    }
    /**
     * <code>string connectionId = 3;</code>
     */
    private void setConnectionId(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      connectionId_ = value;
    }
    /**
     * <code>string connectionId = 3;</code>
     */
    private void clearConnectionId() {

      connectionId_ = getDefaultInstance().getConnectionId();
    }
    /**
     * <code>string connectionId = 3;</code>
     */
    private void setConnectionIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      connectionId_ = value.toStringUtf8();
    }

    public static final int SDP_FIELD_NUMBER = 4;
    /**
     * Null means absent, which is separate from holding an Sdp whose own fields are all default.
     * hasSdp reports this distinction and writeTo relies on it.
     */
    private io.dravoza.dna.schemas.SignalingMessages.Sdp sdp_;
    @java.lang.Override
    public boolean hasSdp() {
      return sdp_ != null;
    }
    @java.lang.Override
    public io.dravoza.dna.schemas.SignalingMessages.Sdp getSdp() {
      // Falls back to Sdp's shared default instance when absent, so chained reads such as
      // getSdp().getIcePwd() never hit a null. Use hasSdp to tell an absent Sdp from an empty one.
      return sdp_ == null ? io.dravoza.dna.schemas.SignalingMessages.Sdp.getDefaultInstance() : sdp_;
    }
    private void setSdp(io.dravoza.dna.schemas.SignalingMessages.Sdp value) {
      if (value == null) {
        throw new NullPointerException();
      }
      sdp_ = value;
      }
    private void setSdp(
        io.dravoza.dna.schemas.SignalingMessages.Sdp.Builder builderForValue) {
      // Builds the Sdp when this is called, so later changes to the same builder do not reach this
      // field. A null builder fails with NullPointerException when build is called on it.
      sdp_ = builderForValue.build();
    }
    /**
     * If an Sdp other than the shared default is already held, copies it into a builder and merges
     * value into it: string and byte fields that are non-empty in value replace the old ones, and
     * value's candidates are appended after the existing ones. Otherwise value simply becomes the
     * field.
     */
    private void mergeSdp(io.dravoza.dna.schemas.SignalingMessages.Sdp value) {
        if (sdp_ != null &&
            sdp_ != io.dravoza.dna.schemas.SignalingMessages.Sdp.getDefaultInstance()) {
          sdp_ =
            io.dravoza.dna.schemas.SignalingMessages.Sdp.newBuilder(sdp_).mergeFrom(value).buildPartial();
        } else {
          sdp_ = value;
        }
    }
    /**
     * Setting null makes hasSdp false and drops field 4 from the encoding; getSdp then returns the
     * default Sdp again.
     */
    private void clearSdp() { sdp_ = null;
    }

    public static final int ACCEPTED_FIELD_NUMBER = 5;
    /**
     * False is the default and is never written, so a reader cannot tell an explicit false from an
     * unset flag.
     */
    private boolean accepted_;
    /**
     * <code>bool accepted = 5;</code>
     */
    @java.lang.Override
    public boolean getAccepted() {
      return accepted_;
    }
    /**
     * <code>bool accepted = 5;</code>
     */
    private void setAccepted(boolean value) {

      accepted_ = value;
    }
    /**
     * <code>bool accepted = 5;</code>
     */
    private void clearAccepted() {

      accepted_ = false;
    }

    public static final int PROTOCOLVERSION_FIELD_NUMBER = 6;
    /**
     * Opaque bytes, empty when unset. They are never decoded as text, so unlike the two string
     * fields no UTF-8 check applies on set or parse.
     */
    private com.google.protobuf.ByteString protocolVersion_;
    /**
     * <code>bytes protocolVersion = 6;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getProtocolVersion() {
      return protocolVersion_;
    }
    /**
     * <code>bytes protocolVersion = 6;</code>
     */
    private void setProtocolVersion(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }

      protocolVersion_ = value;
    }
    /**
     * <code>bytes protocolVersion = 6;</code>
     */
    private void clearProtocolVersion() {

      protocolVersion_ = getDefaultInstance().getProtocolVersion();
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Writes fields in ascending field-number order and skips each one at its default, so a
      // message holding only type ANSWER encodes to zero bytes. With type OFFER this writes the
      // tag byte 8 and then the value 1, two bytes in all.
      if (type_ != io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type.ANSWER.getNumber()) {
        output.writeEnum(1, type_);
      }
      if (!senderId_.isEmpty()) {
        output.writeString(2, getSenderId());
      }
      if (!connectionId_.isEmpty()) {
        output.writeString(3, getConnectionId());
      }
      // Presence alone decides here, not content. An Sdp set to an empty message is still written
      // as tag 34 followed by length 0, and the reading side then sees hasSdp true.
      if (sdp_ != null) {
        output.writeMessage(4, getSdp());
      }
      if (accepted_ != false) {
        output.writeBool(5, accepted_);
      }
      if (!protocolVersion_.isEmpty()) {
        output.writeBytes(6, protocolVersion_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // Returns the cached total when one exists; -1 marks that no size has been computed yet. The
      // sum must use exactly the same fields and conditions as writeTo, because callers size
      // output buffers from this number before writing.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (type_ != io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type.ANSWER.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, type_);
      }
      // For a senderId of "ab" this adds 4 bytes: one tag byte for field 2, one length byte
      // holding 2, then the two UTF-8 bytes.
      if (!senderId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getSenderId());
      }
      if (!connectionId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getConnectionId());
      }
      if (sdp_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getSdp());
      }
      // A true flag costs 2 bytes: the tag byte 40 and the value 1.
      if (accepted_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(5, accepted_);
      }
      if (!protocolVersion_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, protocolVersion_);
      }
      // The cached value is reused by every later call, so it is correct only while the fields
      // stay as they were when first sized; builder changes run through copyOnWrite so that a
      // message already handed out is not altered.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parse entry point passes DEFAULT_INSTANCE to the library, which obtains a fresh
     * instance through dynamicMethod and fills it in MERGE_FROM_STREAM. Malformed input surfaces
     * to the caller as InvalidProtocolBufferException.
     */
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * stored back to back in one stream. At a clean end of stream it returns null instead of
     * throwing.
     */
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from the stream's current position; the caller is responsible for positioning it and
     * for any limit that bounds the message.
     */
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from a copy of the default instance, so every field begins at its wire
     * default and sdp_ starts absent.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges prototype into a fresh default copy. Because every field of the copy starts at its
     * default, each value set in prototype is carried over, and the result matches prototype field
     * for field.
     */
    public static Builder newBuilder(io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Wraps one message instance. Every setter, clearer and merge first calls copyOnWrite, so an
     * instance already returned by build, or the shared default, is copied rather than changed in
     * place. It then calls the message's private method of the same name. Getters read straight
     * from the current instance.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage, Builder> implements
        io.dravoza.dna.schemas.SignalingMessages.ConnectionMessageOrBuilder {
      // Construct using io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public int getTypeValue() {
        return instance.getTypeValue();
      }
      /**
       * Accepts any int, including numbers Type does not list; getType on the result then reports
       * UNRECOGNIZED while getTypeValue keeps the number.
       */
      public Builder setTypeValue(int value) {
        copyOnWrite();
        instance.setTypeValue(value);
        return this;
      }
      @java.lang.Override
      public io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type getType() {
        return instance.getType();
      }
      public Builder setType(io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <code>string senderId = 2;</code>
       */
      @java.lang.Override
      public java.lang.String getSenderId() {
        return instance.getSenderId();
      }
      /**
       * <code>string senderId = 2;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSenderIdBytes() {
        // Delegates to the instance, so each call re-encodes the current string into a new
        // ByteString.
        return instance.getSenderIdBytes();
      }
      /**
       * <code>string senderId = 2;</code>
       */
      public Builder setSenderId(
          java.lang.String value) {
        copyOnWrite();
        instance.setSenderId(value);
        return this;
      }
      /**
       * <code>string senderId = 2;</code>
       */
      public Builder clearSenderId() {
        copyOnWrite();
        instance.clearSenderId();
        return this;
      }
      /**
       * <code>string senderId = 2;</code>
       */
      public Builder setSenderIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 throws from the instance setter after copyOnWrite has run, so the builder
        // may now hold a private copy, but the field itself still keeps its old text.
        instance.setSenderIdBytes(value);
        return this;
      }

      /**
       * <code>string connectionId = 3;</code>
       */
      @java.lang.Override
      public java.lang.String getConnectionId() {
        return instance.getConnectionId();
      }
      /**
       * <code>string connectionId = 3;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getConnectionIdBytes() {
        return instance.getConnectionIdBytes();
      }
      /**
       * <code>string connectionId = 3;</code>
       */
      public Builder setConnectionId(
          java.lang.String value) {
        copyOnWrite();
        instance.setConnectionId(value);
        return this;
      }
      /**
       * <code>string connectionId = 3;</code>
       */
      public Builder clearConnectionId() {
        copyOnWrite();
        instance.clearConnectionId();
        return this;
      }
      /**
       * <code>string connectionId = 3;</code>
       */
      public Builder setConnectionIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setConnectionIdBytes(value);
        return this;
      }

      @java.lang.Override
      public boolean hasSdp() {
        return instance.hasSdp();
      }
      @java.lang.Override
      public io.dravoza.dna.schemas.SignalingMessages.Sdp getSdp() {
        return instance.getSdp();
      }
      /**
       * Stores the given Sdp as it is, replacing any earlier one outright; mergeSdp is the method
       * that combines field by field instead.
       */
      public Builder setSdp(io.dravoza.dna.schemas.SignalingMessages.Sdp value) {
        copyOnWrite();
        instance.setSdp(value);
        return this;
        }
      public Builder setSdp(
          io.dravoza.dna.schemas.SignalingMessages.Sdp.Builder builderForValue) {
        copyOnWrite();
        instance.setSdp(builderForValue);
        return this;
      }
      /**
       * Merging into an absent or default Sdp just stores value. Merging into a real one combines
       * both, so repeated calls keep accumulating candidates.
       */
      public Builder mergeSdp(io.dravoza.dna.schemas.SignalingMessages.Sdp value) {
        copyOnWrite();
        instance.mergeSdp(value);
        return this;
      }
      public Builder clearSdp() { copyOnWrite();
        instance.clearSdp();
        return this;
      }

      /**
       * <code>bool accepted = 5;</code>
       */
      @java.lang.Override
      public boolean getAccepted() {
        return instance.getAccepted();
      }
      /**
       * <code>bool accepted = 5;</code>
       */
      public Builder setAccepted(boolean value) {
        copyOnWrite();
        instance.setAccepted(value);
        return this;
      }
      /**
       * <code>bool accepted = 5;</code>
       */
      public Builder clearAccepted() {
        copyOnWrite();
        instance.clearAccepted();
        return this;
      }

      /**
       * <code>bytes protocolVersion = 6;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getProtocolVersion() {
        return instance.getProtocolVersion();
      }
      /**
       * <code>bytes protocolVersion = 6;</code>
       */
      public Builder setProtocolVersion(com.google.protobuf.ByteString value) {
        // Null throws NullPointerException from the instance setter; clearProtocolVersion is the
        // way back to empty.
        copyOnWrite();
        instance.setProtocolVersion(value);
        return this;
      }
      /**
       * <code>bytes protocolVersion = 6;</code>
       */
      public Builder clearProtocolVersion() {
        copyOnWrite();
        instance.clearProtocolVersion();
        return this;
      }
    }
    /**
     * Single dispatch point the GeneratedMessageLite base class uses to create instances and
     * builders, merge, parse, freeze and fetch the parser. Any MethodToInvoke not listed here ends
     * in UnsupportedOperationException.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage();
        }
        // Hands back the same non-null object whatever the field values hold, so the
        // initialization check never depends on content or on arg0.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing needs freezing, because each field is a primitive, a String, a ByteString or a
        // message reference, and none of them is a collection that could later change.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Combines this instance with other one field at a time through the visitor, which decides
        // whether each pair is merged or compared. The boolean passed beside each value says
        // whether that side holds a non-default value. For sdp_ the visitor receives both
        // references, so an absent side shows up as null.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage other = (io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage) arg1;
          type_ = visitor.visitInt(type_ != 0, type_,
              other.type_ != 0, other.type_);
          senderId_ = visitor.visitString(!senderId_.isEmpty(), senderId_,
              !other.senderId_.isEmpty(), other.senderId_);
          connectionId_ = visitor.visitString(!connectionId_.isEmpty(), connectionId_,
              !other.connectionId_.isEmpty(), other.connectionId_);
          sdp_ = visitor.visitMessage(sdp_, other.sdp_);
          accepted_ = visitor.visitBoolean(accepted_ != false, accepted_,
              other.accepted_ != false, other.accepted_);
          protocolVersion_ = visitor.visitByteString(
              protocolVersion_ != com.google.protobuf.ByteString.EMPTY,
              protocolVersion_,
              other.protocolVersion_ != com.google.protobuf.ByteString.EMPTY,
              other.protocolVersion_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Loops until readTag returns 0 at end of input, or until skipField reports an end-group
        // tag. Each tag is field number times 8 plus wire type, so 8 is field 1 as a varint, 18,
        // 26 and 50 are fields 2, 3 and 6 length-delimited, 34 is field 4, and 40 is field 5 as a
        // varint. A repeated scalar field keeps its last value.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  // Stores the number with no check against Type, which keeps unknown values for
                  // getTypeValue and for re-encoding.
                  int rawValue = input.readEnum();

                  type_ = rawValue;
                  break;
                }
                case 18: {
                  // Invalid UTF-8 throws InvalidProtocolBufferException here, which the catch
                  // below wraps, so a bad senderId aborts the whole parse rather than being
                  // stored.
                  java.lang.String s = input.readStringRequireUtf8();

                  senderId_ = s;
                  break;
                }
                case 26: {
                  java.lang.String s = input.readStringRequireUtf8();

                  connectionId_ = s;
                  break;
                }
                // If field 4 occurs more than once, each later Sdp is merged into the one already
                // read rather than replacing it. For example, a first copy carrying iceUfrag and a
                // second carrying only icePwd leave both set, and their candidate lists are joined
                // in wire order.
                case 34: {
                  io.dravoza.dna.schemas.SignalingMessages.Sdp.Builder subBuilder = null;
                  if (sdp_ != null) {
                    subBuilder = sdp_.toBuilder();
                  }
                  sdp_ = input.readMessage(io.dravoza.dna.schemas.SignalingMessages.Sdp.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(sdp_);
                    sdp_ = subBuilder.buildPartial();
                  }

                  break;
                }
                case 40: {

                  accepted_ = input.readBool();
                  break;
                }
                case 50: {

                  protocolVersion_ = input.readBytes();
                  break;
                }
                // Unknown field numbers or wire types are skipped and not kept anywhere, so they
                // are lost if this message is encoded again. skipField returns false only for an
                // end-group tag, which ends the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so the parse error travels out inside
            // a RuntimeException, carrying this partly filled instance as its unfinished message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Turns any other I/O failure into the same InvalidProtocolBufferException form, so
            // callers see one exception type for both truncated and unreadable input.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so after a successful read control falls
        // into this case and returns DEFAULT_INSTANCE. The parsed data stays in this instance, not
        // in the returned value.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation of one shared parser. The volatile PARSER lets the fast path
          // skip the lock, and the second read inside the lock stops two threads from each
          // installing their own parser.
          com.google.protobuf.Parser<io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage> parser = PARSER;
          if (parser == null) {
            synchronized (io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage>(
                          DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Shared frozen instance with every field at its default. The clear methods read their reset
     * values from it, and parsing and newBuilder both start from it.
     */
    private static final io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage DEFAULT_INSTANCE;
    static {
      ConnectionMessage defaultInstance = new ConnectionMessage();
      DEFAULT_INSTANCE = defaultInstance;
      // Freezing runs after the field is assigned, so code reached from makeImmutable that asks
      // for the default instance already finds it set.
      defaultInstance.makeImmutable();
    }

    public static io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ConnectionMessage> PARSER;

    /**
     * Routes through getParserForType to the GET_PARSER case, so this method and the library share
     * the same lazily created parser.
     */
    public static com.google.protobuf.Parser<ConnectionMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by both ConnectionMessage and its Builder, so code that only reads
   * fields can accept either one; it declares no setters.
   */
  public interface ConnectionMessageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getTypeValue();
    io.dravoza.dna.schemas.SignalingMessages.ConnectionMessage.Type getType();

    /**
     * <code>string senderId = 2;</code>
     */
    java.lang.String getSenderId();
    /**
     * <code>string senderId = 2;</code>
     */
    com.google.protobuf.ByteString
        getSenderIdBytes();

    /**
     * <code>string connectionId = 3;</code>
     */
    java.lang.String getConnectionId();
    /**
     * <code>string connectionId = 3;</code>
     */
    com.google.protobuf.ByteString
        getConnectionIdBytes();

    boolean hasSdp();
    io.dravoza.dna.schemas.SignalingMessages.Sdp getSdp();

    /**
     * <code>bool accepted = 5;</code>
     */
    boolean getAccepted();

    /**
     * <code>bytes protocolVersion = 6;</code>
     */
    com.google.protobuf.ByteString getProtocolVersion();
  }

  /**
   * Nested message reached through field 4 of ConnectionMessage, and also usable alone. It is the
   * only type in this file with a repeated field, so it is the only one whose freeze step does
   * real work.
   */
  public static final class Sdp extends
      com.google.protobuf.GeneratedMessageLite<
          Sdp, Sdp.Builder> implements
      SdpOrBuilder {
    /**
     * iceCandidates_ starts as the shared empty protobuf list, which cannot be modified, so the
     * first add or set replaces it with a private mutable copy.
     */
    private Sdp() {
      iceUfrag_ = "";
      icePwd_ = "";
      dtlsFingerprint_ = com.google.protobuf.ByteString.EMPTY;
      iceCandidates_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int ICEUFRAG_FIELD_NUMBER = 1;
    /**
     * iceUfrag_ and icePwd_ follow the string rules of ConnectionMessage: never null, empty when
     * unset and omitted on the wire, reset from the default instance when cleared, and byte input
     * must be valid UTF-8.
     */
    private java.lang.String iceUfrag_;
    /**
     * <code>string iceUfrag = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getIceUfrag() {
      return iceUfrag_;
    }
    /**
     * <code>string iceUfrag = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIceUfragBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(iceUfrag_);
    }
    /**
     * <code>string iceUfrag = 1;</code>
     */
    private void setIceUfrag(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      iceUfrag_ = value;
    }
    /**
     * <code>string iceUfrag = 1;</code>
     */
    private void clearIceUfrag() {

      iceUfrag_ = getDefaultInstance().getIceUfrag();
    }
    /**
     * <code>string iceUfrag = 1;</code>
     */
    private void setIceUfragBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      iceUfrag_ = value.toStringUtf8();
    }

    public static final int ICEPWD_FIELD_NUMBER = 2;
    private java.lang.String icePwd_;
    /**
     * <code>string icePwd = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getIcePwd() {
      return icePwd_;
    }
    /**
     * <code>string icePwd = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIcePwdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(icePwd_);
    }
    /**
     * <code>string icePwd = 2;</code>
     */
    private void setIcePwd(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      icePwd_ = value;
    }
    /**
     * <code>string icePwd = 2;</code>
     */
    private void clearIcePwd() {

      icePwd_ = getDefaultInstance().getIcePwd();
    }
    /**
     * <code>string icePwd = 2;</code>
     */
    private void setIcePwdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      icePwd_ = value.toStringUtf8();
    }

    public static final int DTLSFINGERPRINT_FIELD_NUMBER = 3;
    /**
     * Opaque bytes stored exactly as given, with no length or format check; empty means unset and
     * is not written.
     */
    private com.google.protobuf.ByteString dtlsFingerprint_;
    /**
     * <code>bytes dtlsFingerprint = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getDtlsFingerprint() {
      return dtlsFingerprint_;
    }
    /**
     * <code>bytes dtlsFingerprint = 3;</code>
     */
    private void setDtlsFingerprint(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }

      dtlsFingerprint_ = value;
    }
    /**
     * <code>bytes dtlsFingerprint = 3;</code>
     */
    private void clearDtlsFingerprint() {

      dtlsFingerprint_ = getDefaultInstance().getDtlsFingerprint();
    }

    public static final int ICECANDIDATES_FIELD_NUMBER = 4;
    /**
     * Ordered list of candidates. Order is kept on the wire because writeTo emits one field-4
     * record per element in list order, and parsing appends records in the order they arrive.
     */
    private com.google.protobuf.Internal.ProtobufList<io.dravoza.dna.schemas.SignalingMessages.IceCandidate> iceCandidates_;
    @java.lang.Override
    public java.util.List<io.dravoza.dna.schemas.SignalingMessages.IceCandidate> getIceCandidatesList() {
      // Returns the internal list itself, not a copy. The default's list and any list frozen by
      // MAKE_IMMUTABLE reject changes, and setters replace a frozen list with a copy instead of
      // editing it.
      return iceCandidates_;
    }
    public java.util.List<? extends io.dravoza.dna.schemas.SignalingMessages.IceCandidateOrBuilder>
        getIceCandidatesOrBuilderList() {
      return iceCandidates_;
    }
    @java.lang.Override
    public int getIceCandidatesCount() {
      return iceCandidates_.size();
    }
    @java.lang.Override
    public io.dravoza.dna.schemas.SignalingMessages.IceCandidate getIceCandidates(int index) {
      // Indexes straight into the list, so an index outside 0 to count minus 1 throws
      // IndexOutOfBoundsException.
      return iceCandidates_.get(index);
    }
    public io.dravoza.dna.schemas.SignalingMessages.IceCandidateOrBuilder getIceCandidatesOrBuilder(
        int index) {
      return iceCandidates_.get(index);
    }
    /**
     * Replaces a list that cannot be modified, such as the shared empty list or one frozen by
     * MAKE_IMMUTABLE, with a mutable copy. Every list change below calls it first, so a frozen
     * list is never edited in place.
     */
    private void ensureIceCandidatesIsMutable() {
      if (!iceCandidates_.isModifiable()) {
        iceCandidates_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(iceCandidates_);
        }
    }

    private void setIceCandidates(
        int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureIceCandidatesIsMutable();
      iceCandidates_.set(index, value);
    }
    private void setIceCandidates(
        int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate.Builder builderForValue) {
      ensureIceCandidatesIsMutable();
      // Builds the candidate when this is called; later changes to builderForValue do not reach
      // the stored element.
      iceCandidates_.set(index, builderForValue.build());
    }
    private void addIceCandidates(io.dravoza.dna.schemas.SignalingMessages.IceCandidate value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureIceCandidatesIsMutable();
      iceCandidates_.add(value);
    }
    private void addIceCandidates(
        int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureIceCandidatesIsMutable();
      // Inserts before the element at index and shifts later ones up by one; an index equal to the
      // count appends, and a larger one throws.
      iceCandidates_.add(index, value);
    }
    private void addIceCandidates(
        io.dravoza.dna.schemas.SignalingMessages.IceCandidate.Builder builderForValue) {
      ensureIceCandidatesIsMutable();
      iceCandidates_.add(builderForValue.build());
    }
    private void addIceCandidates(
        int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate.Builder builderForValue) {
      ensureIceCandidatesIsMutable();
      iceCandidates_.add(index, builderForValue.build());
    }
    /**
     * Appends the values in iteration order after any existing candidates, making the list mutable
     * first.
     */
    private void addAllIceCandidates(
        java.lang.Iterable<? extends io.dravoza.dna.schemas.SignalingMessages.IceCandidate> values) {
      ensureIceCandidatesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, iceCandidates_);
    }
    private void clearIceCandidates() {
      // Swaps in the shared empty list instead of clearing in place, so a list object obtained
      // earlier from a getter keeps its elements.
      iceCandidates_ = emptyProtobufList();
    }
    private void removeIceCandidates(int index) {
      ensureIceCandidatesIsMutable();
      // Later elements shift down by one, so a loop removing by ascending index skips the element
      // that follows each removal.
      iceCandidates_.remove(index);
    }

    /**
     * Writes string and byte fields only when non-empty. Each candidate becomes its own field-4
     * record in list order, and an empty list writes nothing.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!iceUfrag_.isEmpty()) {
        output.writeString(1, getIceUfrag());
      }
      if (!icePwd_.isEmpty()) {
        output.writeString(2, getIcePwd());
      }
      if (!dtlsFingerprint_.isEmpty()) {
        output.writeBytes(3, dtlsFingerprint_);
      }
      for (int i = 0; i < iceCandidates_.size(); i++) {
        output.writeMessage(4, iceCandidates_.get(i));
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!iceUfrag_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getIceUfrag());
      }
      if (!icePwd_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getIcePwd());
      }
      if (!dtlsFingerprint_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, dtlsFingerprint_);
      }
      // A candidate whose only content is code SRFLX has size 2, so it adds 4 bytes here: one tag
      // byte, one length byte, and the candidate's own two bytes.
      for (int i = 0; i < iceCandidates_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, iceCandidates_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same path as ConnectionMessage's parse methods: DEFAULT_INSTANCE goes to the library, which
     * fills a fresh Sdp through this class's MERGE_FROM_STREAM.
     */
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.Sdp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the default, so the builder begins with empty strings, empty bytes and the
     * shared empty candidate list.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(io.dravoza.dna.schemas.SignalingMessages.Sdp prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Same copy-on-write pattern as ConnectionMessage.Builder: every mutator calls copyOnWrite and
     * then the matching private method on the instance, and the list methods add the mutable-copy
     * step from ensureIceCandidatesIsMutable.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          io.dravoza.dna.schemas.SignalingMessages.Sdp, Builder> implements
        io.dravoza.dna.schemas.SignalingMessages.SdpOrBuilder {
      // Construct using io.dravoza.dna.schemas.SignalingMessages.Sdp.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string iceUfrag = 1;</code>
       */
      @java.lang.Override
      public java.lang.String getIceUfrag() {
        return instance.getIceUfrag();
      }
      /**
       * <code>string iceUfrag = 1;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIceUfragBytes() {
        return instance.getIceUfragBytes();
      }
      /**
       * <code>string iceUfrag = 1;</code>
       */
      public Builder setIceUfrag(
          java.lang.String value) {
        copyOnWrite();
        instance.setIceUfrag(value);
        return this;
      }
      /**
       * <code>string iceUfrag = 1;</code>
       */
      public Builder clearIceUfrag() {
        copyOnWrite();
        instance.clearIceUfrag();
        return this;
      }
      /**
       * <code>string iceUfrag = 1;</code>
       */
      public Builder setIceUfragBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIceUfragBytes(value);
        return this;
      }

      /**
       * <code>string icePwd = 2;</code>
       */
      @java.lang.Override
      public java.lang.String getIcePwd() {
        return instance.getIcePwd();
      }
      /**
       * <code>string icePwd = 2;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIcePwdBytes() {
        return instance.getIcePwdBytes();
      }
      /**
       * <code>string icePwd = 2;</code>
       */
      public Builder setIcePwd(
          java.lang.String value) {
        copyOnWrite();
        instance.setIcePwd(value);
        return this;
      }
      /**
       * <code>string icePwd = 2;</code>
       */
      public Builder clearIcePwd() {
        copyOnWrite();
        instance.clearIcePwd();
        return this;
      }
      /**
       * <code>string icePwd = 2;</code>
       */
      public Builder setIcePwdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIcePwdBytes(value);
        return this;
      }

      /**
       * <code>bytes dtlsFingerprint = 3;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getDtlsFingerprint() {
        return instance.getDtlsFingerprint();
      }
      /**
       * <code>bytes dtlsFingerprint = 3;</code>
       */
      public Builder setDtlsFingerprint(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDtlsFingerprint(value);
        return this;
      }
      /**
       * <code>bytes dtlsFingerprint = 3;</code>
       */
      public Builder clearDtlsFingerprint() {
        copyOnWrite();
        instance.clearDtlsFingerprint();
        return this;
      }

      @java.lang.Override
      public java.util.List<io.dravoza.dna.schemas.SignalingMessages.IceCandidate> getIceCandidatesList() {
        // The unmodifiable wrapper forces changes through this builder's methods. It wraps the
        // list object current at the time of the call, and a later change may replace that object,
        // so fetch the list again after modifying the builder.
        return java.util.Collections.unmodifiableList(
            instance.getIceCandidatesList());
      }
      @java.lang.Override
      public int getIceCandidatesCount() {
        return instance.getIceCandidatesCount();
      }
      @java.lang.Override
      public io.dravoza.dna.schemas.SignalingMessages.IceCandidate getIceCandidates(int index) {
        return instance.getIceCandidates(index);
      }
      public Builder setIceCandidates(
          int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate value) {
        copyOnWrite();
        instance.setIceCandidates(index, value);
        return this;
      }
      public Builder setIceCandidates(
          int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate.Builder builderForValue) {
        copyOnWrite();
        instance.setIceCandidates(index, builderForValue);
        return this;
      }
      /**
       * Null is rejected by the instance method with NullPointerException; the list is left
       * unchanged, though copyOnWrite may already have run.
       */
      public Builder addIceCandidates(io.dravoza.dna.schemas.SignalingMessages.IceCandidate value) {
        copyOnWrite();
        instance.addIceCandidates(value);
        return this;
      }
      public Builder addIceCandidates(
          int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate value) {
        copyOnWrite();
        instance.addIceCandidates(index, value);
        return this;
      }
      public Builder addIceCandidates(
          io.dravoza.dna.schemas.SignalingMessages.IceCandidate.Builder builderForValue) {
        copyOnWrite();
        instance.addIceCandidates(builderForValue);
        return this;
      }
      public Builder addIceCandidates(
          int index, io.dravoza.dna.schemas.SignalingMessages.IceCandidate.Builder builderForValue) {
        copyOnWrite();
        instance.addIceCandidates(index, builderForValue);
        return this;
      }
      public Builder addAllIceCandidates(
          java.lang.Iterable<? extends io.dravoza.dna.schemas.SignalingMessages.IceCandidate> values) {
        copyOnWrite();
        instance.addAllIceCandidates(values);
        return this;
      }
      /**
       * Leaves the builder's instance holding the shared empty list, so the next add copies it
       * again before adding.
       */
      public Builder clearIceCandidates() {
        copyOnWrite();
        instance.clearIceCandidates();
        return this;
      }
      public Builder removeIceCandidates(int index) {
        copyOnWrite();
        instance.removeIceCandidates(index);
        return this;
      }
    }
    /**
     * Same dispatch as ConnectionMessage.dynamicMethod; it differs in freezing the candidate list
     * and in how it merges and parses the repeated field.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new io.dravoza.dna.schemas.SignalingMessages.Sdp();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the candidate list so a built or default Sdp cannot be altered through
          // getIceCandidatesList; any later change has to copy it first.
          iceCandidates_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // The string and byte fields combine as in ConnectionMessage's VISIT. The list is handed
        // whole to visitList, which on a merge appends other's candidates after this instance's
        // own.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          io.dravoza.dna.schemas.SignalingMessages.Sdp other = (io.dravoza.dna.schemas.SignalingMessages.Sdp) arg1;
          iceUfrag_ = visitor.visitString(!iceUfrag_.isEmpty(), iceUfrag_,
              !other.iceUfrag_.isEmpty(), other.iceUfrag_);
          icePwd_ = visitor.visitString(!icePwd_.isEmpty(), icePwd_,
              !other.icePwd_.isEmpty(), other.icePwd_);
          dtlsFingerprint_ = visitor.visitByteString(
              dtlsFingerprint_ != com.google.protobuf.ByteString.EMPTY,
              dtlsFingerprint_,
              other.dtlsFingerprint_ != com.google.protobuf.ByteString.EMPTY,
              other.dtlsFingerprint_);
          iceCandidates_= visitor.visitList(iceCandidates_, other.iceCandidates_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Tags here are 10, 18 and 26 for fields 1 to 3, all length-delimited, and 34 for each
        // candidate. The loop ends, and unknown fields are skipped, just as in ConnectionMessage.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10: {
                  java.lang.String s = input.readStringRequireUtf8();

                  iceUfrag_ = s;
                  break;
                }
                case 18: {
                  java.lang.String s = input.readStringRequireUtf8();

                  icePwd_ = s;
                  break;
                }
                case 26: {

                  dtlsFingerprint_ = input.readBytes();
                  break;
                }
                case 34: {
                  // The list may still be the shared empty list or a frozen one, so it is copied
                  // before the first append.
                  if (!iceCandidates_.isModifiable()) {
                    iceCandidates_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(iceCandidates_);
                  }
                  // Each occurrence of field 4 yields exactly one candidate, read as a nested
                  // length-prefixed message and appended, so repeated candidates accumulate rather
                  // than overwrite.
                  iceCandidates_.add(
                      input.readMessage(io.dravoza.dna.schemas.SignalingMessages.IceCandidate.parser(), extensionRegistry));
                  break;
                }
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The parse error leaves with this partly filled Sdp attached, including any
            // candidates appended before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Reached by falling through from MERGE_FROM_STREAM after a successful read, as in
        // ConnectionMessage.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // One parser per class, created lazily under the class lock the same way as
          // ConnectionMessage's.
          com.google.protobuf.Parser<io.dravoza.dna.schemas.SignalingMessages.Sdp> parser = PARSER;
          if (parser == null) {
            synchronized (io.dravoza.dna.schemas.SignalingMessages.Sdp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<io.dravoza.dna.schemas.SignalingMessages.Sdp>(
                          DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final io.dravoza.dna.schemas.SignalingMessages.Sdp DEFAULT_INSTANCE;
    static {
      // The default is frozen at class load, which also freezes its empty candidate list.
      Sdp defaultInstance = new Sdp();
      DEFAULT_INSTANCE = defaultInstance;
      defaultInstance.makeImmutable();
    }

    public static io.dravoza.dna.schemas.SignalingMessages.Sdp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Sdp> PARSER;

    public static com.google.protobuf.Parser<Sdp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by Sdp and its Builder. The builder's list getter returns an
   * unmodifiable view, while the message's returns its internal list.
   */
  public interface SdpOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string iceUfrag = 1;</code>
     */
    java.lang.String getIceUfrag();
    /**
     * <code>string iceUfrag = 1;</code>
     */
    com.google.protobuf.ByteString
        getIceUfragBytes();

    /**
     * <code>string icePwd = 2;</code>
     */
    java.lang.String getIcePwd();
    /**
     * <code>string icePwd = 2;</code>
     */
    com.google.protobuf.ByteString
        getIcePwdBytes();

    /**
     * <code>bytes dtlsFingerprint = 3;</code>
     */
    com.google.protobuf.ByteString getDtlsFingerprint();

    java.util.List<io.dravoza.dna.schemas.SignalingMessages.IceCandidate> 
        getIceCandidatesList();
    io.dravoza.dna.schemas.SignalingMessages.IceCandidate getIceCandidates(int index);
    int getIceCandidatesCount();
  }

  /**
   * Leaf message stored in Sdp's candidate list. It holds one enum and two opaque byte strings and
   * has no nested messages or lists.
   */
  public static final class IceCandidate extends
      com.google.protobuf.GeneratedMessageLite<
          IceCandidate, IceCandidate.Builder> implements
      IceCandidateOrBuilder {
    /**
     * Both byte strings start empty, and code_ keeps 0, which is HOST, so a fresh candidate
     * encodes to zero bytes.
     */
    private IceCandidate() {
      globalAddress_ = com.google.protobuf.ByteString.EMPTY;
      localAddress_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * Numbers used for field 1. HOST is 0 and is what an unset code reads as, SRFLX is 1, and
     * UNRECOGNIZED is what getCode reports for any other stored number.
     */
    public enum IceCode
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>HOST = 0;</code>
       */
      HOST(0),
      /**
       * <code>SRFLX = 1;</code>
       */
      SRFLX(1),
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>HOST = 0;</code>
       */
      public static final int HOST_VALUE = 0;
      /**
       * <code>SRFLX = 1;</code>
       */
      public static final int SRFLX_VALUE = 1;


      @java.lang.Deprecated
      public static IceCode valueOf(int value) {
        return forNumber(value);
      }

      /**
       * 0 gives HOST and 1 gives SRFLX; any other number gives null, so callers either check for
       * null or use getCode.
       */
      public static IceCode forNumber(int value) {
        switch (value) {
          case 0: return HOST;
          case 1: return SRFLX;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<IceCode>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Stateless adapter letting library code resolve numbers through forNumber.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          IceCode> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<IceCode>() {
              @java.lang.Override
              public IceCode findValueByNumber(int number) {
                return IceCode.forNumber(number);
              }
            };

      public final int getNumber() {
        return value;
      }

      private final int value;

      private IceCode(int value) {
        this.value = value;
      }
    }

    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * Raw enum number, kept as an int so an unknown code read from the wire is stored and written
     * back unchanged.
     */
    private int code_;
    @java.lang.Override
    public int getCodeValue() {
      return code_;
    }
    @java.lang.Override
    public io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode getCode() {
      // For instance, a parsed code of 3 reads as 3 from getCodeValue but as UNRECOGNIZED here.
      io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode result = io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode.forNumber(code_);
      return result == null ? io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode.UNRECOGNIZED : result;
    }
    /**
     * Stores any int unchecked, so the builder can carry codes that IceCode does not list.
     */
    private void setCodeValue(int value) {
        code_ = value;
    }
    private void setCode(io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode value) {
      if (value == null) {
        throw new NullPointerException();
      }

      code_ = value.getNumber();
    }
    private void clearCode() {

      // Back to 0, that is HOST, which writeTo skips.
      code_ = 0;
    }

    public static final int GLOBALADDRESS_FIELD_NUMBER = 2;
    /**
     * Bytes stored as given, with no length or format check; empty means unset and is omitted from
     * the encoding.
     */
    private com.google.protobuf.ByteString globalAddress_;
    /**
     * <code>bytes globalAddress = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getGlobalAddress() {
      return globalAddress_;
    }
    /**
     * <code>bytes globalAddress = 2;</code>
     */
    private void setGlobalAddress(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }

      globalAddress_ = value;
    }
    /**
     * <code>bytes globalAddress = 2;</code>
     */
    private void clearGlobalAddress() {

      globalAddress_ = getDefaultInstance().getGlobalAddress();
    }

    public static final int LOCALADDRESS_FIELD_NUMBER = 3;
    /**
     * Same rules as globalAddress_: opaque, never null, empty when unset, and reset from the
     * default instance when cleared.
     */
    private com.google.protobuf.ByteString localAddress_;
    /**
     * <code>bytes localAddress = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getLocalAddress() {
      return localAddress_;
    }
    /**
     * <code>bytes localAddress = 3;</code>
     */
    private void setLocalAddress(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }

      localAddress_ = value;
    }
    /**
     * <code>bytes localAddress = 3;</code>
     */
    private void clearLocalAddress() {

      localAddress_ = getDefaultInstance().getLocalAddress();
    }

    /**
     * Writes only non-default fields, so a HOST candidate with both addresses empty encodes to
     * nothing and occupies just the 2-byte field-4 header inside an Sdp.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (code_ != io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode.HOST.getNumber()) {
        output.writeEnum(1, code_);
      }
      if (!globalAddress_.isEmpty()) {
        output.writeBytes(2, globalAddress_);
      }
      if (!localAddress_.isEmpty()) {
        output.writeBytes(3, localAddress_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (code_ != io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode.HOST.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, code_);
      }
      // A 4-byte globalAddress adds 6 bytes: one tag byte, one length byte holding 4, then the
      // four bytes.
      if (!globalAddress_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, globalAddress_);
      }
      if (!localAddress_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, localAddress_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a lone candidate through the library and this class's MERGE_FROM_STREAM; Sdp's parser
     * reaches the same code once per nested candidate.
     */
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder begins from the default: code HOST and two empty byte strings.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(io.dravoza.dna.schemas.SignalingMessages.IceCandidate prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Same copy-on-write builder as the other two: copyOnWrite first, then the private instance
     * method, and getters read the current instance.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          io.dravoza.dna.schemas.SignalingMessages.IceCandidate, Builder> implements
        io.dravoza.dna.schemas.SignalingMessages.IceCandidateOrBuilder {
      // Construct using io.dravoza.dna.schemas.SignalingMessages.IceCandidate.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public int getCodeValue() {
        return instance.getCodeValue();
      }
      /**
       * Any int is accepted, so a number outside IceCode reaches the wire and reads back as
       * UNRECOGNIZED through getCode.
       */
      public Builder setCodeValue(int value) {
        copyOnWrite();
        instance.setCodeValue(value);
        return this;
      }
      @java.lang.Override
      public io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode getCode() {
        return instance.getCode();
      }
      public Builder setCode(io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>bytes globalAddress = 2;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getGlobalAddress() {
        return instance.getGlobalAddress();
      }
      /**
       * <code>bytes globalAddress = 2;</code>
       */
      public Builder setGlobalAddress(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setGlobalAddress(value);
        return this;
      }
      /**
       * <code>bytes globalAddress = 2;</code>
       */
      public Builder clearGlobalAddress() {
        copyOnWrite();
        instance.clearGlobalAddress();
        return this;
      }

      /**
       * <code>bytes localAddress = 3;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getLocalAddress() {
        return instance.getLocalAddress();
      }
      /**
       * <code>bytes localAddress = 3;</code>
       */
      public Builder setLocalAddress(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLocalAddress(value);
        return this;
      }
      /**
       * <code>bytes localAddress = 3;</code>
       */
      public Builder clearLocalAddress() {
        copyOnWrite();
        instance.clearLocalAddress();
        return this;
      }
    }
    /**
     * Same dispatch as the other messages. MAKE_IMMUTABLE has nothing to freeze, because no field
     * is a collection.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new io.dravoza.dna.schemas.SignalingMessages.IceCandidate();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // code_ counts as set when non-zero, and the byte strings count as set when they are not
        // the EMPTY instance; the visitor uses these flags to choose each result.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          io.dravoza.dna.schemas.SignalingMessages.IceCandidate other = (io.dravoza.dna.schemas.SignalingMessages.IceCandidate) arg1;
          code_ = visitor.visitInt(code_ != 0, code_,
              other.code_ != 0, other.code_);
          globalAddress_ = visitor.visitByteString(
              globalAddress_ != com.google.protobuf.ByteString.EMPTY,
              globalAddress_,
              other.globalAddress_ != com.google.protobuf.ByteString.EMPTY,
              other.globalAddress_);
          localAddress_ = visitor.visitByteString(
              localAddress_ != com.google.protobuf.ByteString.EMPTY,
              localAddress_,
              other.localAddress_ != com.google.protobuf.ByteString.EMPTY,
              other.localAddress_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Tags 8, 18 and 26 are field 1 as a varint and fields 2 and 3 length-delimited. Repeats
        // overwrite earlier values, and unknown fields are skipped as in the other messages.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  // The enum number is stored with no check against IceCode.
                  int rawValue = input.readEnum();

                  code_ = rawValue;
                  break;
                }
                case 18: {

                  // The bytes are taken as read, with no UTF-8 or length validation.
                  globalAddress_ = input.readBytes();
                  break;
                }
                case 26: {

                  localAddress_ = input.readBytes();
                  break;
                }
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped like the other messages so the error and the partly read candidate can leave
            // dynamicMethod, whose signature declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Reached by falling through from MERGE_FROM_STREAM after a successful read; the returned
        // default carries none of the parsed data.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily created under the class lock; the volatile field makes a parser installed by
          // one thread visible to the others.
          com.google.protobuf.Parser<io.dravoza.dna.schemas.SignalingMessages.IceCandidate> parser = PARSER;
          if (parser == null) {
            synchronized (io.dravoza.dna.schemas.SignalingMessages.IceCandidate.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<io.dravoza.dna.schemas.SignalingMessages.IceCandidate>(
                          DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final io.dravoza.dna.schemas.SignalingMessages.IceCandidate DEFAULT_INSTANCE;
    static {
      // Frozen at class load and used as the starting point for builders, parsing, and the reset
      // values of the clear methods.
      IceCandidate defaultInstance = new IceCandidate();
      DEFAULT_INSTANCE = defaultInstance;
      defaultInstance.makeImmutable();
    }

    public static io.dravoza.dna.schemas.SignalingMessages.IceCandidate getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<IceCandidate> PARSER;

    /**
     * Returns the same shared parser that GET_PARSER creates, which is also what Sdp uses for each
     * nested candidate.
     */
    public static com.google.protobuf.Parser<IceCandidate> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by IceCandidate and its Builder, letting reading code accept either
   * one.
   */
  public interface IceCandidateOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getCodeValue();
    io.dravoza.dna.schemas.SignalingMessages.IceCandidate.IceCode getCode();

    /**
     * <code>bytes globalAddress = 2;</code>
     */
    com.google.protobuf.ByteString getGlobalAddress();

    /**
     * <code>bytes localAddress = 3;</code>
     */
    com.google.protobuf.ByteString getLocalAddress();
  }
}
