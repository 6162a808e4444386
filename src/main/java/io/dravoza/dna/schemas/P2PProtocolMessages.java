/*
 * Defines six protocol-buffer messages for the lite runtime, each an immutable value class with a
 * Builder and a read-only OrBuilder interface, plus the numeric MessageType enum. Values are built
 * through a Builder, whose setters call copyOnWrite before changing its private instance, and
 * build() hands that instance out frozen. writeTo and getSerializedSize encode only fields that
 * differ from their defaults, in field-number order, and the size is cached. The static parse
 * methods pass each class's DEFAULT_INSTANCE to the library, which gets a fresh instance from
 * dynamicMethod and fills it in the MERGE_FROM_STREAM branch. Each class keeps a frozen static
 * DEFAULT_INSTANCE and a lazily created PARSER.
 */
package io.dravoza.dna.schemas;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Holder class only: it has no fields or instance methods of its own and serves as the namespace
 * for the nested message classes, their read-only interfaces and the enum.
 */
public final class P2PProtocolMessages {
  /**
   * Private and empty so the holder cannot be instantiated; every useful member is static or
   * nested.
   */
  private P2PProtocolMessages() {}
  /**
   * Adds nothing to the registry, since none of the messages here declare extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code P2PProtocolMessages.Info}
   */
  public static final class Info extends
      com.google.protobuf.GeneratedMessageLite<
          Info, Info.Builder> implements
      // @@protoc_insertion_point(message_implements:P2PProtocolMessages.Info)
      InfoOrBuilder {
    /**
     * Every String field starts as "" rather than null, because writeTo, getSerializedSize and
     * VISIT call isEmpty() on these fields directly. p2PProtocolVersion_ starts as ByteString.EMPTY,
     * the same value VISIT compares against by reference.
     */
    private Info() {
      platform_ = "";
      property_ = "";
      uaName_ = "";
      uaOs_ = "";
      analyticsToken_ = "";
      p2PProtocolVersion_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * The field number is the key inside the wire tag; for this length-delimited string field the
     * tag is 1 << 3 | 2 = 10, the value matched in MERGE_FROM_STREAM.
     */
    public static final int PLATFORM_FIELD_NUMBER = 1;
    /**
     * Never null: the constructor, clearPlatform, the setters and the parser all store non-null
     * strings, so the isEmpty() tests elsewhere cannot throw.
     */
    private java.lang.String platform_;
    /**
     * <code>string platform = 1;</code>
     */
    public java.lang.String getPlatform() {
      // Returns the stored String itself; an unset field reads as an empty string, so callers
      // cannot tell unset apart from explicitly set to empty.
      return platform_;
    }
    /**
     * <code>string platform = 1;</code>
     */
    public com.google.protobuf.ByteString
        getPlatformBytes() {
      // Encodes the string as UTF-8 on every call; nothing caches the result, so repeated calls on
      // a long value redo the encoding.
      return com.google.protobuf.ByteString.copyFromUtf8(platform_);
    }
    /**
     * <code>string platform = 1;</code>
     */
    private void setPlatform(
        java.lang.String value) {
      // Private, so the field changes only through Builder.setPlatform, which detaches its
      // instance with copyOnWrite first; null throws here before any assignment, leaving the old
      // value in place.
      if (value == null) {
    throw new NullPointerException();
  }
  
      platform_ = value;
    }
    /**
     * <code>string platform = 1;</code>
     */
    private void clearPlatform() {
      
      // Reads the frozen default instance instead of writing a literal, so the cleared value
      // always matches what the constructor assigns.
      platform_ = getDefaultInstance().getPlatform();
    }
    /**
     * <code>string platform = 1;</code>
     */
    private void setPlatformBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws when the bytes are not valid UTF-8, before the field is touched, so invalid input never
  // reaches platform_.
  checkByteStringIsUtf8(value);
      // Decodes into a String once; the ByteString itself is not kept, and getPlatformBytes
      // encodes it again on demand.
      platform_ = value.toStringUtf8();
    }

    /**
     * Tag for this string field is 2 << 3 | 2 = 18, the case that fills property_ while parsing.
     */
    public static final int PROPERTY_FIELD_NUMBER = 2;
    private java.lang.String property_;
    /**
     * <code>string property = 2;</code>
     */
    public java.lang.String getProperty() {
      // Same empty-string-as-unset rule as getPlatform: a property of "" is never written and
      // reads back as "".
      return property_;
    }
    /**
     * <code>string property = 2;</code>
     */
    public com.google.protobuf.ByteString
        getPropertyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(property_);
    }
    /**
     * <code>string property = 2;</code>
     */
    private void setProperty(
        java.lang.String value) {
      // Null throws before assignment; an empty string is accepted and simply makes the field
      // count as unset for writeTo and merging.
      if (value == null) {
    throw new NullPointerException();
  }
  
      property_ = value;
    }
    /**
     * <code>string property = 2;</code>
     */
    private void clearProperty() {
      
      property_ = getDefaultInstance().getProperty();
    }
    /**
     * <code>string property = 2;</code>
     */
    private void setPropertyBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 by throwing, so the decoded text below is exact.
  checkByteStringIsUtf8(value);
      property_ = value.toStringUtf8();
    }

    /**
     * Tag for this string field is 3 << 3 | 2 = 26.
     */
    public static final int UANAME_FIELD_NUMBER = 3;
    private java.lang.String uaName_;
    /**
     * <code>string uaName = 3;</code>
     */
    public java.lang.String getUaName() {
      return uaName_;
    }
    /**
     * <code>string uaName = 3;</code>
     */
    public com.google.protobuf.ByteString
        getUaNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(uaName_);
    }
    /**
     * <code>string uaName = 3;</code>
     */
    private void setUaName(
        java.lang.String value) {
      // Rejects null; any other String, including one with characters outside ASCII, is stored as
      // given and encoded only when written.
      if (value == null) {
    throw new NullPointerException();
  }
  
      uaName_ = value;
    }
    /**
     * <code>string uaName = 3;</code>
     */
    private void clearUaName() {
      
      uaName_ = getDefaultInstance().getUaName();
    }
    /**
     * <code>string uaName = 3;</code>
     */
    private void setUaNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      uaName_ = value.toStringUtf8();
    }

    /**
     * Tag for this string field is 4 << 3 | 2 = 34.
     */
    public static final int UAOS_FIELD_NUMBER = 4;
    private java.lang.String uaOs_;
    /**
     * <code>string uaOs = 4;</code>
     */
    public java.lang.String getUaOs() {
      return uaOs_;
    }
    /**
     * <code>string uaOs = 4;</code>
     */
    public com.google.protobuf.ByteString
        getUaOsBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(uaOs_);
    }
    /**
     * <code>string uaOs = 4;</code>
     */
    private void setUaOs(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      uaOs_ = value;
    }
    /**
     * <code>string uaOs = 4;</code>
     */
    private void clearUaOs() {
      
      // Resets to the default instance's value, the empty string, which writeTo then skips.
      uaOs_ = getDefaultInstance().getUaOs();
    }
    /**
     * <code>string uaOs = 4;</code>
     */
    private void setUaOsBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      uaOs_ = value.toStringUtf8();
    }

    /**
     * Tag for this string field is 5 << 3 | 2 = 42.
     */
    public static final int ANALYTICSTOKEN_FIELD_NUMBER = 5;
    private java.lang.String analyticsToken_;
    /**
     * <code>string analyticsToken = 5;</code>
     */
    public java.lang.String getAnalyticsToken() {
      return analyticsToken_;
    }
    /**
     * <code>string analyticsToken = 5;</code>
     */
    public com.google.protobuf.ByteString
        getAnalyticsTokenBytes() {
      // Builds a new ByteString each call, as with the other string fields; a caller comparing
      // results should use equals, not reference identity.
      return com.google.protobuf.ByteString.copyFromUtf8(analyticsToken_);
    }
    /**
     * <code>string analyticsToken = 5;</code>
     */
    private void setAnalyticsToken(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      analyticsToken_ = value;
    }
    /**
     * <code>string analyticsToken = 5;</code>
     */
    private void clearAnalyticsToken() {
      
      analyticsToken_ = getDefaultInstance().getAnalyticsToken();
    }
    /**
     * <code>string analyticsToken = 5;</code>
     */
    private void setAnalyticsTokenBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      // Runs only after the UTF-8 check above has passed, so a failed call leaves analyticsToken_
      // unchanged.
      analyticsToken_ = value.toStringUtf8();
    }

    /**
     * Field 6 is length-delimited like the strings, giving tag 6 << 3 | 2 = 50.
     */
    public static final int P2PPROTOCOLVERSION_FIELD_NUMBER = 6;
    /**
     * Holds the ByteString as given; ByteString is immutable, so no defensive copy is taken.
     */
    private com.google.protobuf.ByteString p2PProtocolVersion_;
    /**
     * <code>bytes p2PProtocolVersion = 6;</code>
     */
    public com.google.protobuf.ByteString getP2PProtocolVersion() {
      // Returns ByteString.EMPTY when unset, never null; test with isEmpty() rather than a null
      // check.
      return p2PProtocolVersion_;
    }
    /**
     * <code>bytes p2PProtocolVersion = 6;</code>
     */
    private void setP2PProtocolVersion(com.google.protobuf.ByteString value) {
      // No UTF-8 check here, unlike the string setters: field 6 carries arbitrary bytes.
      if (value == null) {
    throw new NullPointerException();
  }

      // Any non-null value is stored; a zero-length one is skipped by writeTo, so it reads back as
      // unset after a round trip.
      p2PProtocolVersion_ = value;
    }
    /**
     * <code>bytes p2PProtocolVersion = 6;</code>
     */
    private void clearP2PProtocolVersion() {

      // Takes the default instance's value, which is ByteString.EMPTY as assigned in the constructor.
      p2PProtocolVersion_ = getDefaultInstance().getP2PProtocolVersion();
    }

    /**
     * Writes only fields that differ from their default, in ascending field number, so an
     * all-default Info serializes to zero bytes. The tests here must stay identical to
     * getSerializedSize, or the cached size will not match the bytes written.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!platform_.isEmpty()) {
        // Example: a platform of "abc" goes out as tag byte 10, length byte 3, then the three
        // characters, five bytes in all.
        output.writeString(1, getPlatform());
      }
      if (!property_.isEmpty()) {
        output.writeString(2, getProperty());
      }
      if (!uaName_.isEmpty()) {
        output.writeString(3, getUaName());
      }
      if (!uaOs_.isEmpty()) {
        output.writeString(4, getUaOs());
      }
      if (!analyticsToken_.isEmpty()) {
        output.writeString(5, getAnalyticsToken());
      }
      if (!p2PProtocolVersion_.isEmpty()) {
        // writeBytes uses the same tag, length and payload layout as the strings, with tag 50 and
        // no text encoding.
        output.writeBytes(6, p2PProtocolVersion_);
      }
    }

    /**
     * Sums the exact per-field sizes that writeTo emits and caches the total on the instance.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // memoizedSerializedSize is -1 until the first call; after that the cached total is returned
      // without reading the fields, which is correct only because a built message never changes.
      if (size != -1) return size;

      size = 0;
      if (!platform_.isEmpty()) {
        // computeStringSize counts tag, length varint and UTF-8 bytes: a 200-byte value costs 1 +
        // 2 + 200 = 203, because the length 200 needs two varint bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getPlatform());
      }
      if (!property_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getProperty());
      }
      if (!uaName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getUaName());
      }
      if (!uaOs_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getUaOs());
      }
      if (!analyticsToken_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getAnalyticsToken());
      }
      // A 3-byte value adds 1 tag byte, 1 length byte and the 3 bytes, 5 in total.
      if (!p2PProtocolVersion_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, p2PProtocolVersion_);
      }
      // Stored before returning so writeTo of a nested message or a later call can reuse it.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parse overload delegates to the library with DEFAULT_INSTANCE as the prototype; the
     * library gets a new instance through dynamicMethod and fills it in MERGE_FROM_STREAM.
     * Malformed input surfaces as InvalidProtocolBufferException.
     */
    public static Info parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Accepts a registry so the signatures match the other messages; no Info field is an
     * extension, so the registry is only handed through.
     */
    public static Info parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses the whole array as one message; trailing bytes that form valid fields are read as
     * well, later ones overwriting earlier ones.
     */
    public static Info parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Info parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end and treats everything as one Info, so use parseDelimitedFrom
     * when several messages share a stream.
     */
    public static Info parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Info parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length before the message bytes and reads only that many, so messages
     * written one after another with a length prefix can be read one by one; returns null when the
     * stream is already at its end.
     */
    public static Info parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Info parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from the caller's CodedInputStream until tag 0, which marks either the end of input or
     * a length limit the caller pushed.
     */
    public static Info parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Info parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the empty default; the builder keeps its own mutable instance, so the shared
     * default is untouched.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Info prototype) {
      // Copies the prototype by merging it into an empty builder; merging takes only fields that
      // differ from default and the start is all default, so the result equals the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code P2PProtocolMessages.Info}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Info, Builder> implements
        // @@protoc_insertion_point(builder_implements:P2PProtocolMessages.Info)
        InfoOrBuilder {
      // Construct using io.dravoza.dna.schemas.P2PProtocolMessages.Info.newBuilder()
      private Builder() {
        // The superclass constructor makes the builder's own mutable instance through the
        // NEW_MUTABLE_INSTANCE branch of dynamicMethod.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string platform = 1;</code>
       */
      public java.lang.String getPlatform() {
        // Reads straight from the builder's current instance, so it reflects every setter called
        // so far.
        return instance.getPlatform();
      }
      /**
       * <code>string platform = 1;</code>
       */
      public com.google.protobuf.ByteString
          getPlatformBytes() {
        return instance.getPlatformBytes();
      }
      /**
       * <code>string platform = 1;</code>
       */
      public Builder setPlatform(
          java.lang.String value) {
        // copyOnWrite must run before the change: after build() the instance is shared with the
        // built message, and this call gives the builder a fresh copy so that message stays
        // unchanged.
        copyOnWrite();
        // A null value throws after copyOnWrite has run; the copy then holds the old values and
        // the builder stays usable.
        instance.setPlatform(value);
        // Returns this so calls can be chained.
        return this;
      }
      /**
       * <code>string platform = 1;</code>
       */
      public Builder clearPlatform() {
        // Clearing also goes through copyOnWrite, since it writes the field just like a setter.
        copyOnWrite();
        instance.clearPlatform();
        return this;
      }
      /**
       * <code>string platform = 1;</code>
       */
      public Builder setPlatformBytes(
          com.google.protobuf.ByteString value) {
        // Invalid UTF-8 throws from the instance setter and leaves the field as it was.
        copyOnWrite();
        instance.setPlatformBytes(value);
        return this;
      }

      /**
       * <code>string property = 2;</code>
       */
      public java.lang.String getProperty() {
        return instance.getProperty();
      }
      /**
       * <code>string property = 2;</code>
       */
      public com.google.protobuf.ByteString
          getPropertyBytes() {
        return instance.getPropertyBytes();
      }
      /**
       * <code>string property = 2;</code>
       */
      public Builder setProperty(
          java.lang.String value) {
        copyOnWrite();
        instance.setProperty(value);
        return this;
      }
      /**
       * <code>string property = 2;</code>
       */
      public Builder clearProperty() {
        copyOnWrite();
        instance.clearProperty();
        return this;
      }
      /**
       * <code>string property = 2;</code>
       */
      public Builder setPropertyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPropertyBytes(value);
        return this;
      }

      /**
       * <code>string uaName = 3;</code>
       */
      public java.lang.String getUaName() {
        return instance.getUaName();
      }
      /**
       * <code>string uaName = 3;</code>
       */
      public com.google.protobuf.ByteString
          getUaNameBytes() {
        return instance.getUaNameBytes();
      }
      /**
       * <code>string uaName = 3;</code>
       */
      public Builder setUaName(
          java.lang.String value) {
        copyOnWrite();
        instance.setUaName(value);
        return this;
      }
      /**
       * <code>string uaName = 3;</code>
       */
      public Builder clearUaName() {
        copyOnWrite();
        instance.clearUaName();
        return this;
      }
      /**
       * <code>string uaName = 3;</code>
       */
      public Builder setUaNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUaNameBytes(value);
        return this;
      }

      /**
       * <code>string uaOs = 4;</code>
       */
      public java.lang.String getUaOs() {
        return instance.getUaOs();
      }
      /**
       * <code>string uaOs = 4;</code>
       */
      public com.google.protobuf.ByteString
          getUaOsBytes() {
        return instance.getUaOsBytes();
      }
      /**
       * <code>string uaOs = 4;</code>
       */
      public Builder setUaOs(
          java.lang.String value) {
        copyOnWrite();
        instance.setUaOs(value);
        return this;
      }
      /**
       * <code>string uaOs = 4;</code>
       */
      public Builder clearUaOs() {
        copyOnWrite();
        instance.clearUaOs();
        return this;
      }
      /**
       * <code>string uaOs = 4;</code>
       */
      public Builder setUaOsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUaOsBytes(value);
        return this;
      }

      /**
       * <code>string analyticsToken = 5;</code>
       */
      public java.lang.String getAnalyticsToken() {
        return instance.getAnalyticsToken();
      }
      /**
       * <code>string analyticsToken = 5;</code>
       */
      public com.google.protobuf.ByteString
          getAnalyticsTokenBytes() {
        return instance.getAnalyticsTokenBytes();
      }
      /**
       * <code>string analyticsToken = 5;</code>
       */
      public Builder setAnalyticsToken(
          java.lang.String value) {
        // Follows the same copy-then-set sequence; the built Info only sees this value if build()
        // is called afterwards.
        copyOnWrite();
        instance.setAnalyticsToken(value);
        return this;
      }
      /**
       * <code>string analyticsToken = 5;</code>
       */
      public Builder clearAnalyticsToken() {
        copyOnWrite();
        instance.clearAnalyticsToken();
        return this;
      }
      /**
       * <code>string analyticsToken = 5;</code>
       */
      public Builder setAnalyticsTokenBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAnalyticsTokenBytes(value);
        return this;
      }

      /**
       * <code>bytes p2PProtocolVersion = 6;</code>
       */
      public com.google.protobuf.ByteString getP2PProtocolVersion() {
        return instance.getP2PProtocolVersion();
      }
      /**
       * <code>bytes p2PProtocolVersion = 6;</code>
       */
      public Builder setP2PProtocolVersion(com.google.protobuf.ByteString value) {
        // Accepts any bytes; a zero-length value is not written by writeTo and so reads back as
        // unset.
        copyOnWrite();
        instance.setP2PProtocolVersion(value);
        return this;
      }
      /**
       * <code>bytes p2PProtocolVersion = 6;</code>
       */
      public Builder clearP2PProtocolVersion() {
        copyOnWrite();
        instance.clearP2PProtocolVersion();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:P2PProtocolMessages.Info)
    }
    /**
     * The single dispatch point the library calls for per-type work: new instances and builders,
     * merging or comparing through VISIT, stream reading, and fetching the default and parser. A
     * MethodToInvoke not matched here falls out of the switch and throws
     * UnsupportedOperationException.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A new instance with the constructor's empty defaults, used as the target of parsing
          // and as a builder's working copy.
          return new Info();
        }
        case IS_INITIALIZED: {
          // Returns a non-null value unconditionally; the library reads non-null as initialized,
          // and Info has no required fields to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze: Info holds only Strings and a ByteString, all immutable, and no
          // list fields.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // arg0 is the visitor and arg1 the other Info; each field's result is assigned back into
          // this instance.
          Visitor visitor = (Visitor) arg0;
          Info other = (Info) arg1;
          // A string counts as present when non-empty; when merging, a non-empty value in other
          // replaces this one and an empty one keeps it. For example merging "b" into "a" gives
          // "b", merging "" into "a" keeps "a".
          platform_ = visitor.visitString(
              !platform_.isEmpty(), platform_,
              !other.platform_.isEmpty(), other.platform_);
          property_ = visitor.visitString(
              !property_.isEmpty(), property_,
              !other.property_.isEmpty(), other.property_);
          uaName_ = visitor.visitString(
              !uaName_.isEmpty(), uaName_,
              !other.uaName_.isEmpty(), other.uaName_);
          uaOs_ = visitor.visitString(
              !uaOs_.isEmpty(), uaOs_,
              !other.uaOs_.isEmpty(), other.uaOs_);
          analyticsToken_ = visitor.visitString(
              !analyticsToken_.isEmpty(), analyticsToken_,
              !other.analyticsToken_.isEmpty(), other.analyticsToken_);
          // For the bytes field, presence is a reference test against ByteString.EMPTY, the value the
          // constructor assigns and clearP2PProtocolVersion restores through the default instance.
          p2PProtocolVersion_ = visitor.visitByteString(
              p2PProtocolVersion_ != com.google.protobuf.ByteString.EMPTY, p2PProtocolVersion_,
              other.p2PProtocolVersion_ != com.google.protobuf.ByteString.EMPTY, other.p2PProtocolVersion_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this instance, now holding the visited values.
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          // done turns true on tag 0, which ends the input or an enclosing length limit, or when
          // skipField reports an end-group tag.
          boolean done = false;
          try {
            while (!done) {
              // Each tag packs field number and wire type, so the cases below match whole tag
              // values rather than field numbers.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Unknown tags are skipped and their data dropped, so fields outside this schema
                // do not stop parsing but are not kept for re-serialization.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 with wire type 2; if the tag repeats, the later value
                // overwrites the earlier one.
                case 10: {
                  // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8,
                  // so malformed text never reaches the fields.
                  String s = input.readStringRequireUtf8();

                  platform_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  property_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  uaName_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  uaOs_ = s;
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();

                  analyticsToken_ = s;
                  break;
                }
                // Tag 50 is field 6, length-delimited; the bytes are taken without any UTF-8
                // check.
                case 50: {
                  ByteString s = input.readBytes();

                  p2PProtocolVersion_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so the parse error travels as the
            // cause of a RuntimeException; setUnfinishedMessage attaches this partly filled
            // instance, keeping the fields read before the failure reachable.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures become an InvalidProtocolBufferException carrying the same
            // message, then are wrapped and attached in the same way.
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by fall-through once the MERGE_FROM_STREAM loop ends, which is how that
        // branch returns a value.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation: the outer test keeps the usual path free of locking, the
          // inner test under the lock stops two threads from both creating a parser, and PARSER
          // being volatile makes the assignment visible to other threads.
          if (PARSER == null) {    synchronized (Info.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:P2PProtocolMessages.Info)
    private static final Info DEFAULT_INSTANCE;
    static {
      // Created once during class initialization, before any accessor, builder or parse method can
      // run.
      DEFAULT_INSTANCE = new Info();
      // Frozen so the shared default cannot change; builders and parsing always work on new
      // instances instead.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Info getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Starts null and is set once through the GET_PARSER branch.
     */
    private static volatile com.google.protobuf.Parser<Info> PARSER;

    public static com.google.protobuf.Parser<Info> parser() {
      // Goes through getParserForType, which reaches the GET_PARSER branch, so the parser is
      // created at most once.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * Read-only view shared by Info and Info.Builder, so code that only reads fields can accept
   * either.
   */
  public interface InfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:P2PProtocolMessages.Info)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string platform = 1;</code>
     */
    String getPlatform();
    /**
     * <code>string platform = 1;</code>
     */
    com.google.protobuf.ByteString
        getPlatformBytes();

    /**
     * <code>string property = 2;</code>
     */
    String getProperty();
    /**
     * <code>string property = 2;</code>
     */
    com.google.protobuf.ByteString
        getPropertyBytes();

    /**
     * <code>string uaName = 3;</code>
     */
    String getUaName();
    /**
     * <code>string uaName = 3;</code>
     */
    com.google.protobuf.ByteString
        getUaNameBytes();

    /**
     * <code>string uaOs = 4;</code>
     */
    String getUaOs();
    /**
     * <code>string uaOs = 4;</code>
     */
    com.google.protobuf.ByteString
        getUaOsBytes();

    /**
     * <code>string analyticsToken = 5;</code>
     */
    String getAnalyticsToken();
    /**
     * <code>string analyticsToken = 5;</code>
     */
    com.google.protobuf.ByteString
        getAnalyticsTokenBytes();

    /**
     * <code>bytes p2PProtocolVersion = 6;</code>
     */
    ByteString getP2PProtocolVersion();
  }
  /**
   * Protobuf type {@code P2PProtocolMessages.Heartbeat}
   */
  public static final class Heartbeat extends
      com.google.protobuf.GeneratedMessageLite<
          Heartbeat, Heartbeat.Builder> implements
      // @@protoc_insertion_point(message_implements:P2PProtocolMessages.Heartbeat)
      HeartbeatOrBuilder {
    /**
     * Nothing to set: track_ is a primitive and already starts at 0.
     */
    private Heartbeat() {
    }
    /**
     * Field 1 is a varint, so its tag is 1 << 3 | 0 = 8.
     */
    public static final int TRACK_FIELD_NUMBER = 1;
    /**
     * 0 doubles as unset: a track of 0 is never written and reads back as 0.
     */
    private long track_;
    /**
     * <code>int64 track = 1;</code>
     */
    public long getTrack() {
      return track_;
    }
    /**
     * <code>int64 track = 1;</code>
     */
    private void setTrack(long value) {
      
      track_ = value;
    }
    /**
     * <code>int64 track = 1;</code>
     */
    private void clearTrack() {
      
      // Resets to 0, the same value a parsed Heartbeat has when field 1 was absent.
      track_ = 0L;
    }

    /**
     * An all-default Heartbeat, that is track 0, writes nothing at all.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (track_ != 0L) {
        // writeInt64 uses a plain varint: 300 takes two bytes after the tag, while any negative
        // value takes ten, as its high bits are all set.
        output.writeInt64(1, track_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Cached after the first call, with -1 meaning not yet computed.
      if (size != -1) return size;

      size = 0;
      // Example: track 300 gives 1 tag byte plus 2 varint bytes, 3 in total; track -1 gives 1 + 10
      // = 11.
      if (track_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, track_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Delegates to the library with DEFAULT_INSTANCE; an empty input yields a Heartbeat with track
     * 0.
     */
    public static Heartbeat parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Heartbeat parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Heartbeat parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Heartbeat parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Heartbeat parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Heartbeat parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed read; returns null when the stream is already at its end.
     */
    public static Heartbeat parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Heartbeat parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Heartbeat parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Heartbeat parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies a Heartbeat by merging it into an empty builder; a track of 0 in the prototype simply
     * stays 0.
     */
    public static Builder newBuilder(Heartbeat prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code P2PProtocolMessages.Heartbeat}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Heartbeat, Builder> implements
        // @@protoc_insertion_point(builder_implements:P2PProtocolMessages.Heartbeat)
        HeartbeatOrBuilder {
      // Construct using io.dravoza.dna.schemas.P2PProtocolMessages.Heartbeat.newBuilder()
      private Builder() {
        // The builder starts with its own mutable instance, not the shared default.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 track = 1;</code>
       */
      public long getTrack() {
        return instance.getTrack();
      }
      /**
       * <code>int64 track = 1;</code>
       */
      public Builder setTrack(long value) {
        // copyOnWrite first, so a Heartbeat already returned by build() keeps its old track.
        copyOnWrite();
        instance.setTrack(value);
        return this;
      }
      /**
       * <code>int64 track = 1;</code>
       */
      public Builder clearTrack() {
        copyOnWrite();
        instance.clearTrack();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:P2PProtocolMessages.Heartbeat)
    }
    /**
     * Same dispatch as for Info, with a single long field to create, merge and parse.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Heartbeat();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze: the only field is a primitive.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Heartbeat other = (Heartbeat) arg1;
          // visitLong treats 0 as absent, so merging a Heartbeat with track 0 into one with track
          // 7 keeps 7, while merging track 9 replaces it with 9.
          track_ = visitor.visitLong(
              track_ != 0L, track_,
              other.track_ != 0L, other.track_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          try {
            while (!done) {
              // Reads tags until tag 0 or an end-group tag stops the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 as a varint; a second occurrence overwrites the first.
                case 8: {

                  track_ = input.readInt64();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly read Heartbeat is attached to the wrapped exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by fall-through from the stream-reading branch.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily creates the parser once under the class lock; PARSER is volatile so other
          // threads see it.
          if (PARSER == null) {    synchronized (Heartbeat.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:P2PProtocolMessages.Heartbeat)
    private static final Heartbeat DEFAULT_INSTANCE;
    static {
      // Built and frozen during class initialization.
      DEFAULT_INSTANCE = new Heartbeat();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Heartbeat getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Heartbeat> PARSER;

    public static com.google.protobuf.Parser<Heartbeat> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * Read-only view implemented by both Heartbeat and its Builder.
   */
  public interface HeartbeatOrBuilder extends
      // @@protoc_insertion_point(interface_extends:P2PProtocolMessages.Heartbeat)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 track = 1;</code>
     */
    long getTrack();
  }
  /**
   * Protobuf type {@code P2PProtocolMessages.ChunksRequest}
   */
  public static final class ChunksRequest extends
      com.google.protobuf.GeneratedMessageLite<
          ChunksRequest, ChunksRequest.Builder> implements
      // @@protoc_insertion_point(message_implements:P2PProtocolMessages.ChunksRequest)
      ChunksRequestOrBuilder {
    /**
     * chunkBatch_ is the only field needing an initial value; the numbers and the boolean already
     * default to 0 and false.
     */
    private ChunksRequest() {
      chunkBatch_ = "";
    }
    /**
     * Tag for this varint field is 1 << 3 | 0 = 8.
     */
    public static final int TRACK_FIELD_NUMBER = 1;
    private long track_;
    /**
     * <code>int64 track = 1;</code>
     */
    public long getTrack() {
      return track_;
    }
    /**
     * <code>int64 track = 1;</code>
     */
    private void setTrack(long value) {
      
      track_ = value;
    }
    /**
     * <code>int64 track = 1;</code>
     */
    private void clearTrack() {
      
      track_ = 0L;
    }

    /**
     * Tag for this varint field is 2 << 3 | 0 = 16.
     */
    public static final int SEGMENT_FIELD_NUMBER = 2;
    private long segment_;
    /**
     * <code>int64 segment = 2;</code>
     */
    public long getSegment() {
      return segment_;
    }
    /**
     * <code>int64 segment = 2;</code>
     */
    private void setSegment(long value) {
      
      segment_ = value;
    }
    /**
     * <code>int64 segment = 2;</code>
     */
    private void clearSegment() {
      
      segment_ = 0L;
    }

    /**
     * Tag for this varint field is 3 << 3 | 0 = 24.
     */
    public static final int REQUESTID_FIELD_NUMBER = 3;
    /**
     * int32 on the wire: negative values are sign-extended to 64 bits, so -1 costs ten bytes after
     * the tag.
     */
    private int requestId_;
    /**
     * <code>int32 requestId = 3;</code>
     */
    public int getRequestId() {
      return requestId_;
    }
    /**
     * <code>int32 requestId = 3;</code>
     */
    private void setRequestId(int value) {
      
      requestId_ = value;
    }
    /**
     * <code>int32 requestId = 3;</code>
     */
    private void clearRequestId() {
      
      requestId_ = 0;
    }

    /**
     * Tag for this string field is 4 << 3 | 2 = 34.
     */
    public static final int CHUNKBATCH_FIELD_NUMBER = 4;
    /**
     * Never null; the constructor sets "" and each setter rejects null.
     */
    private java.lang.String chunkBatch_;
    /**
     * <code>string chunkBatch = 4;</code>
     */
    public java.lang.String getChunkBatch() {
      return chunkBatch_;
    }
    /**
     * <code>string chunkBatch = 4;</code>
     */
    public com.google.protobuf.ByteString
        getChunkBatchBytes() {
      // Encodes to UTF-8 on each call; nothing is cached.
      return com.google.protobuf.ByteString.copyFromUtf8(chunkBatch_);
    }
    /**
     * <code>string chunkBatch = 4;</code>
     */
    private void setChunkBatch(
        java.lang.String value) {
      // Null throws before assignment, leaving chunkBatch_ unchanged.
      if (value == null) {
    throw new NullPointerException();
  }
  
      chunkBatch_ = value;
    }
    /**
     * <code>string chunkBatch = 4;</code>
     */
    private void clearChunkBatch() {
      
      chunkBatch_ = getDefaultInstance().getChunkBatch();
    }
    /**
     * <code>string chunkBatch = 4;</code>
     */
    private void setChunkBatchBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws on bytes that are not valid UTF-8, before the field changes.
  checkByteStringIsUtf8(value);
      chunkBatch_ = value.toStringUtf8();
    }

    /**
     * Tag for this varint field is 5 << 3 | 0 = 40.
     */
    public static final int ISSAFE_FIELD_NUMBER = 5;
    /**
     * false is the unset state; only true is ever written.
     */
    private boolean isSafe_;
    /**
     * <code>bool isSafe = 5;</code>
     */
    public boolean getIsSafe() {
      return isSafe_;
    }
    /**
     * <code>bool isSafe = 5;</code>
     */
    private void setIsSafe(boolean value) {
      
      isSafe_ = value;
    }
    /**
     * <code>bool isSafe = 5;</code>
     */
    private void clearIsSafe() {
      
      isSafe_ = false;
    }

    /**
     * Writes the five fields in field-number order, skipping each that holds its default of 0,
     * empty string or false.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (track_ != 0L) {
        output.writeInt64(1, track_);
      }
      if (segment_ != 0L) {
        output.writeInt64(2, segment_);
      }
      if (requestId_ != 0) {
        output.writeInt32(3, requestId_);
      }
      if (!chunkBatch_.isEmpty()) {
        output.writeString(4, getChunkBatch());
      }
      // true is encoded as the single varint byte 1.
      if (isSafe_ != false) {
        output.writeBool(5, isSafe_);
      }
    }

    /**
     * Cached total of the same per-field sizes that writeTo emits.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (track_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, track_);
      }
      if (segment_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, segment_);
      }
      // Example: requestId 5 adds 2 bytes, requestId -1 adds 11 because of the sign extension.
      if (requestId_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, requestId_);
      }
      // A chunkBatch of 130 bytes costs 1 + 2 + 130 = 133, since a length of 130 needs two varint
      // bytes.
      if (!chunkBatch_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getChunkBatch());
      }
      // A true flag always costs exactly two bytes, the tag 40 and the value 1.
      if (isSafe_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(5, isSafe_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Delegates to the library with DEFAULT_INSTANCE; input with none of the five tags parses to
     * the default values.
     */
    public static ChunksRequest parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ChunksRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChunksRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ChunksRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChunksRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ChunksRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed ChunksRequest; returns null when the stream is already at its end.
     */
    public static ChunksRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ChunksRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChunksRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ChunksRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype through a merge into an empty builder, giving equal field values.
     */
    public static Builder newBuilder(ChunksRequest prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code P2PProtocolMessages.ChunksRequest}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ChunksRequest, Builder> implements
        // @@protoc_insertion_point(builder_implements:P2PProtocolMessages.ChunksRequest)
        ChunksRequestOrBuilder {
      // Construct using io.dravoza.dna.schemas.P2PProtocolMessages.ChunksRequest.newBuilder()
      private Builder() {
        // Works on its own mutable instance made from the default.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 track = 1;</code>
       */
      public long getTrack() {
        return instance.getTrack();
      }
      /**
       * <code>int64 track = 1;</code>
       */
      public Builder setTrack(long value) {
        // copyOnWrite before each change keeps earlier built messages unchanged.
        copyOnWrite();
        instance.setTrack(value);
        return this;
      }
      /**
       * <code>int64 track = 1;</code>
       */
      public Builder clearTrack() {
        copyOnWrite();
        instance.clearTrack();
        return this;
      }

      /**
       * <code>int64 segment = 2;</code>
       */
      public long getSegment() {
        return instance.getSegment();
      }
      /**
       * <code>int64 segment = 2;</code>
       */
      public Builder setSegment(long value) {
        copyOnWrite();
        instance.setSegment(value);
        return this;
      }
      /**
       * <code>int64 segment = 2;</code>
       */
      public Builder clearSegment() {
        copyOnWrite();
        instance.clearSegment();
        return this;
      }

      /**
       * <code>int32 requestId = 3;</code>
       */
      public int getRequestId() {
        return instance.getRequestId();
      }
      /**
       * <code>int32 requestId = 3;</code>
       */
      public Builder setRequestId(int value) {
        // Any int is accepted, negatives included; 0 makes the field count as unset.
        copyOnWrite();
        instance.setRequestId(value);
        return this;
      }
      /**
       * <code>int32 requestId = 3;</code>
       */
      public Builder clearRequestId() {
        copyOnWrite();
        instance.clearRequestId();
        return this;
      }

      /**
       * <code>string chunkBatch = 4;</code>
       */
      public java.lang.String getChunkBatch() {
        return instance.getChunkBatch();
      }
      /**
       * <code>string chunkBatch = 4;</code>
       */
      public com.google.protobuf.ByteString
          getChunkBatchBytes() {
        return instance.getChunkBatchBytes();
      }
      /**
       * <code>string chunkBatch = 4;</code>
       */
      public Builder setChunkBatch(
          java.lang.String value) {
        // Null throws from the instance setter after copyOnWrite; the builder keeps its old value.
        copyOnWrite();
        instance.setChunkBatch(value);
        return this;
      }
      /**
       * <code>string chunkBatch = 4;</code>
       */
      public Builder clearChunkBatch() {
        copyOnWrite();
        instance.clearChunkBatch();
        return this;
      }
      /**
       * <code>string chunkBatch = 4;</code>
       */
      public Builder setChunkBatchBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setChunkBatchBytes(value);
        return this;
      }

      /**
       * <code>bool isSafe = 5;</code>
       */
      public boolean getIsSafe() {
        return instance.getIsSafe();
      }
      /**
       * <code>bool isSafe = 5;</code>
       */
      public Builder setIsSafe(boolean value) {
        // Setting false is the same as clearing, since writeTo skips false.
        copyOnWrite();
        instance.setIsSafe(value);
        return this;
      }
      /**
       * <code>bool isSafe = 5;</code>
       */
      public Builder clearIsSafe() {
        copyOnWrite();
        instance.clearIsSafe();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:P2PProtocolMessages.ChunksRequest)
    }
    /**
     * Dispatch for the library's per-type operations, as in the other message classes.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ChunksRequest();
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
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ChunksRequest other = (ChunksRequest) arg1;
          // Each numeric field counts as present when non-zero, so a merge copies only the
          // non-zero numbers of other over this one's.
          track_ = visitor.visitLong(
              track_ != 0L, track_,
              other.track_ != 0L, other.track_);
          segment_ = visitor.visitLong(
              segment_ != 0L, segment_,
              other.segment_ != 0L, other.segment_);
          // Example: merging requestId 0 into 12 keeps 12; merging 4 into 12 gives 4.
          requestId_ = visitor.visitInt(
              requestId_ != 0, requestId_,
              other.requestId_ != 0, other.requestId_);
          chunkBatch_ = visitor.visitString(
              !chunkBatch_.isEmpty(), chunkBatch_,
              !other.chunkBatch_.isEmpty(), other.chunkBatch_);
          // Merging never turns true back to false: false in other counts as absent and keeps this
          // value.
          isSafe_ = visitor.visitBoolean(
              isSafe_ != false, isSafe_,
              other.isSafe_ != false, other.isSafe_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 carries track_; later repeats overwrite earlier ones.
                case 8: {

                  track_ = input.readInt64();
                  break;
                }
                // Tag 16 carries segment_ as a 64-bit varint.
                case 16: {

                  segment_ = input.readInt64();
                  break;
                }
                // readInt32 reads the varint and keeps the low 32 bits, matching how writeInt32
                // sign-extended it, so -1 round-trips as -1.
                case 24: {

                  requestId_ = input.readInt32();
                  break;
                }
                // Tag 34 is field 4, length-delimited; invalid UTF-8 throws and ends the parse.
                case 34: {
                  String s = input.readStringRequireUtf8();

                  chunkBatch_ = s;
                  break;
                }
                // Tag 40 is field 5; readBool maps any non-zero varint to true.
                case 40: {

                  isSafe_ = input.readBool();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled ChunksRequest is attached to the wrapped parse error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Creates the parser once; the volatile PARSER lets the unlocked first test see a
          // finished assignment.
          if (PARSER == null) {    synchronized (ChunksRequest.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:P2PProtocolMessages.ChunksRequest)
    private static final ChunksRequest DEFAULT_INSTANCE;
    static {
      // Built and frozen during class initialization, before any parsing.
      DEFAULT_INSTANCE = new ChunksRequest();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ChunksRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ChunksRequest> PARSER;

    public static com.google.protobuf.Parser<ChunksRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * Read-only view implemented by both ChunksRequest and its Builder.
   */
  public interface ChunksRequestOrBuilder extends
      // @@protoc_insertion_point(interface_extends:P2PProtocolMessages.ChunksRequest)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 track = 1;</code>
     */
    long getTrack();

    /**
     * <code>int64 segment = 2;</code>
     */
    long getSegment();

    /**
     * <code>int32 requestId = 3;</code>
     */
    int getRequestId();

    /**
     * <code>string chunkBatch = 4;</code>
     */
    String getChunkBatch();
    /**
     * <code>string chunkBatch = 4;</code>
     */
    com.google.protobuf.ByteString
        getChunkBatchBytes();

    /**
     * <code>bool isSafe = 5;</code>
     */
    boolean getIsSafe();
  }
  /**
   * Protobuf type {@code P2PProtocolMessages.SegmentInfo}
   */
  public static final class SegmentInfo extends
      com.google.protobuf.GeneratedMessageLite<
          SegmentInfo, SegmentInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:P2PProtocolMessages.SegmentInfo)
      SegmentInfoOrBuilder {
    /**
     * Nothing to set: every field is a primitive that starts at 0 or false.
     */
    private SegmentInfo() {
    }
    public static final int TRACK_FIELD_NUMBER = 1;
    private long track_;
    /**
     * <code>int64 track = 1;</code>
     */
    public long getTrack() {
      return track_;
    }
    /**
     * <code>int64 track = 1;</code>
     */
    private void setTrack(long value) {
      
      track_ = value;
    }
    /**
     * <code>int64 track = 1;</code>
     */
    private void clearTrack() {
      
      track_ = 0L;
    }

    public static final int SEGMENT_FIELD_NUMBER = 2;
    private long segment_;
    /**
     * <code>int64 segment = 2;</code>
     */
    public long getSegment() {
      return segment_;
    }
    /**
     * <code>int64 segment = 2;</code>
     */
    private void setSegment(long value) {
      
      segment_ = value;
    }
    /**
     * <code>int64 segment = 2;</code>
     */
    private void clearSegment() {
      
      segment_ = 0L;
    }

    /**
     * Tag for this varint field is 3 << 3 | 0 = 24.
     */
    public static final int SIZE_FIELD_NUMBER = 3;
    private int size_;
    /**
     * <code>int32 size = 3;</code>
     */
    public int getSize() {
      return size_;
    }
    /**
     * <code>int32 size = 3;</code>
     */
    private void setSize(int value) {
      
      size_ = value;
    }
    /**
     * <code>int32 size = 3;</code>
     */
    private void clearSize() {
      
      size_ = 0;
    }

    /**
     * Field 4 uses wire type 5, a fixed four-byte little-endian value, so the tag is 4 << 3 | 5 =
     * 37.
     */
    public static final int HASH_FIELD_NUMBER = 4;
    /**
     * Holds the full signed 32-bit range; unlike the varint fields it always takes four bytes
     * whatever its value.
     */
    private int hash_;
    /**
     * <code>sfixed32 hash = 4;</code>
     */
    public int getHash() {
      return hash_;
    }
    /**
     * <code>sfixed32 hash = 4;</code>
     */
    private void setHash(int value) {
      
      hash_ = value;
    }
    /**
     * <code>sfixed32 hash = 4;</code>
     */
    private void clearHash() {
      
      hash_ = 0;
    }

    /**
     * Tag for this varint field is 5 << 3 | 0 = 40.
     */
    public static final int ISTRUSTED_FIELD_NUMBER = 5;
    /**
     * false is the unset state and is never written.
     */
    private boolean isTrusted_;
    /**
     * <code>bool isTrusted = 5;</code>
     */
    public boolean getIsTrusted() {
      return isTrusted_;
    }
    /**
     * <code>bool isTrusted = 5;</code>
     */
    private void setIsTrusted(boolean value) {
      
      isTrusted_ = value;
    }
    /**
     * <code>bool isTrusted = 5;</code>
     */
    private void clearIsTrusted() {
      
      isTrusted_ = false;
    }

    /**
     * Writes non-default fields in order of field number; the hash goes out as fixed four bytes
     * rather than a varint.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (track_ != 0L) {
        output.writeInt64(1, track_);
      }
      if (segment_ != 0L) {
        output.writeInt64(2, segment_);
      }
      if (size_ != 0) {
        output.writeInt32(3, size_);
      }
      if (hash_ != 0) {
        // Example: hash -1 is written as tag 37 then four bytes, five in all, where a varint int32
        // of -1 would need eleven.
        output.writeSFixed32(4, hash_);
      }
      if (isTrusted_ != false) {
        output.writeBool(5, isTrusted_);
      }
    }

    /**
     * Worst case: negative track, segment and size at 11 bytes each, a hash at 5 and isTrusted at
     * 2, for 40 bytes in total.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (track_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, track_);
      }
      if (segment_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, segment_);
      }
      if (size_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, size_);
      }
      if (hash_ != 0) {
        // computeSFixed32Size is a constant 1 + 4 = 5 for any non-zero hash.
        size += com.google.protobuf.CodedOutputStream
          .computeSFixed32Size(4, hash_);
      }
      if (isTrusted_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(5, isTrusted_);
      }
      // Cached so a HasSegmentAnswer holding this SegmentInfo can ask for its size again cheaply.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Delegates to the library with DEFAULT_INSTANCE; empty input parses to all defaults.
     */
    public static SegmentInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SegmentInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SegmentInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SegmentInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SegmentInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SegmentInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SegmentInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SegmentInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SegmentInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SegmentInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype through a merge into an empty builder.
     */
    public static Builder newBuilder(SegmentInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code P2PProtocolMessages.SegmentInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SegmentInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:P2PProtocolMessages.SegmentInfo)
        SegmentInfoOrBuilder {
      // Construct using io.dravoza.dna.schemas.P2PProtocolMessages.SegmentInfo.newBuilder()
      private Builder() {
        // Works on its own mutable instance made from the default.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 track = 1;</code>
       */
      public long getTrack() {
        return instance.getTrack();
      }
      /**
       * <code>int64 track = 1;</code>
       */
      public Builder setTrack(long value) {
        copyOnWrite();
        instance.setTrack(value);
        return this;
      }
      /**
       * <code>int64 track = 1;</code>
       */
      public Builder clearTrack() {
        copyOnWrite();
        instance.clearTrack();
        return this;
      }

      /**
       * <code>int64 segment = 2;</code>
       */
      public long getSegment() {
        return instance.getSegment();
      }
      /**
       * <code>int64 segment = 2;</code>
       */
      public Builder setSegment(long value) {
        copyOnWrite();
        instance.setSegment(value);
        return this;
      }
      /**
       * <code>int64 segment = 2;</code>
       */
      public Builder clearSegment() {
        copyOnWrite();
        instance.clearSegment();
        return this;
      }

      /**
       * <code>int32 size = 3;</code>
       */
      public int getSize() {
        return instance.getSize();
      }
      /**
       * <code>int32 size = 3;</code>
       */
      public Builder setSize(int value) {
        copyOnWrite();
        instance.setSize(value);
        return this;
      }
      /**
       * <code>int32 size = 3;</code>
       */
      public Builder clearSize() {
        copyOnWrite();
        instance.clearSize();
        return this;
      }

      /**
       * <code>sfixed32 hash = 4;</code>
       */
      public int getHash() {
        return instance.getHash();
      }
      /**
       * <code>sfixed32 hash = 4;</code>
       */
      public Builder setHash(int value) {
        // Any int is accepted, negative values included; 0 counts as unset.
        copyOnWrite();
        instance.setHash(value);
        return this;
      }
      /**
       * <code>sfixed32 hash = 4;</code>
       */
      public Builder clearHash() {
        copyOnWrite();
        instance.clearHash();
        return this;
      }

      /**
       * <code>bool isTrusted = 5;</code>
       */
      public boolean getIsTrusted() {
        return instance.getIsTrusted();
      }
      /**
       * <code>bool isTrusted = 5;</code>
       */
      public Builder setIsTrusted(boolean value) {
        copyOnWrite();
        instance.setIsTrusted(value);
        return this;
      }
      /**
       * <code>bool isTrusted = 5;</code>
       */
      public Builder clearIsTrusted() {
        copyOnWrite();
        instance.clearIsTrusted();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:P2PProtocolMessages.SegmentInfo)
    }
    /**
     * Dispatch for the library's per-type operations on SegmentInfo.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SegmentInfo();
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
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SegmentInfo other = (SegmentInfo) arg1;
          track_ = visitor.visitLong(
              track_ != 0L, track_,
              other.track_ != 0L, other.track_);
          segment_ = visitor.visitLong(
              segment_ != 0L, segment_,
              other.segment_ != 0L, other.segment_);
          size_ = visitor.visitInt(
              size_ != 0, size_,
              other.size_ != 0, other.size_);
          // A hash of 0 is indistinguishable from unset, both on the wire and when merging.
          hash_ = visitor.visitInt(
              hash_ != 0, hash_,
              other.hash_ != 0, other.hash_);
          // A true isTrusted_ in this instance survives a merge with false from other.
          isTrusted_ = visitor.visitBoolean(
              isTrusted_ != false, isTrusted_,
              other.isTrusted_ != false, other.isTrusted_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 carries track_ as a varint.
                case 8: {

                  track_ = input.readInt64();
                  break;
                }
                case 16: {

                  segment_ = input.readInt64();
                  break;
                }
                case 24: {

                  size_ = input.readInt32();
                  break;
                }
                // Tag 37 is field 4, wire type 5; readSFixed32 consumes exactly four bytes.
                case 37: {

                  hash_ = input.readSFixed32();
                  break;
                }
                case 40: {

                  // Tag 40 is field 5; any non-zero varint reads as true.
                  isTrusted_ = input.readBool();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled SegmentInfo is attached to the wrapped parse error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Creates the parser once under the class lock.
          if (PARSER == null) {    synchronized (SegmentInfo.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:P2PProtocolMessages.SegmentInfo)
    private static final SegmentInfo DEFAULT_INSTANCE;
    static {
      // Built and frozen during class initialization.
      DEFAULT_INSTANCE = new SegmentInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SegmentInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SegmentInfo> PARSER;

    public static com.google.protobuf.Parser<SegmentInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * Read-only view implemented by both SegmentInfo and its Builder.
   */
  public interface SegmentInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:P2PProtocolMessages.SegmentInfo)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 track = 1;</code>
     */
    long getTrack();

    /**
     * <code>int64 segment = 2;</code>
     */
    long getSegment();

    /**
     * <code>int32 size = 3;</code>
     */
    int getSize();

    /**
     * <code>sfixed32 hash = 4;</code>
     */
    int getHash();

    /**
     * <code>bool isTrusted = 5;</code>
     */
    boolean getIsTrusted();
  }
  /**
   * Protobuf type {@code P2PProtocolMessages.HasSegmentRequest}
   */
  public static final class HasSegmentRequest extends
      com.google.protobuf.GeneratedMessageLite<
          HasSegmentRequest, HasSegmentRequest.Builder> implements
      // @@protoc_insertion_point(message_implements:P2PProtocolMessages.HasSegmentRequest)
      HasSegmentRequestOrBuilder {
    /**
     * Nothing to set: both fields are longs that start at 0.
     */
    private HasSegmentRequest() {
    }
    /**
     * Tag for this varint field is 1 << 3 | 0 = 8.
     */
    public static final int TRACK_FIELD_NUMBER = 1;
    private long track_;
    /**
     * <code>int64 track = 1;</code>
     */
    public long getTrack() {
      return track_;
    }
    /**
     * <code>int64 track = 1;</code>
     */
    private void setTrack(long value) {
      
      track_ = value;
    }
    /**
     * <code>int64 track = 1;</code>
     */
    private void clearTrack() {
      
      track_ = 0L;
    }

    /**
     * Tag for this varint field is 2 << 3 | 0 = 16.
     */
    public static final int SEGMENT_FIELD_NUMBER = 2;
    private long segment_;
    /**
     * <code>int64 segment = 2;</code>
     */
    public long getSegment() {
      return segment_;
    }
    /**
     * <code>int64 segment = 2;</code>
     */
    private void setSegment(long value) {
      
      segment_ = value;
    }
    /**
     * <code>int64 segment = 2;</code>
     */
    private void clearSegment() {
      
      segment_ = 0L;
    }

    /**
     * Holds only two varints; a request with track 1 and segment 2 serializes to the four bytes 8,
     * 1, 16, 2.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (track_ != 0L) {
        output.writeInt64(1, track_);
      }
      if (segment_ != 0L) {
        output.writeInt64(2, segment_);
      }
    }

    /**
     * Cached after the first call; at most 22 bytes, when both longs are negative.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (track_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, track_);
      }
      if (segment_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, segment_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Delegates to the library with DEFAULT_INSTANCE; an empty input gives track 0 and segment 0.
     */
    public static HasSegmentRequest parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HasSegmentRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HasSegmentRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HasSegmentRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HasSegmentRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HasSegmentRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HasSegmentRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HasSegmentRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HasSegmentRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HasSegmentRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype by merging it into an empty builder.
     */
    public static Builder newBuilder(HasSegmentRequest prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code P2PProtocolMessages.HasSegmentRequest}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          HasSegmentRequest, Builder> implements
        // @@protoc_insertion_point(builder_implements:P2PProtocolMessages.HasSegmentRequest)
        HasSegmentRequestOrBuilder {
      // Construct using io.dravoza.dna.schemas.P2PProtocolMessages.HasSegmentRequest.newBuilder()
      private Builder() {
        // Works on its own mutable instance made from the default.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 track = 1;</code>
       */
      public long getTrack() {
        return instance.getTrack();
      }
      /**
       * <code>int64 track = 1;</code>
       */
      public Builder setTrack(long value) {
        copyOnWrite();
        instance.setTrack(value);
        return this;
      }
      /**
       * <code>int64 track = 1;</code>
       */
      public Builder clearTrack() {
        copyOnWrite();
        instance.clearTrack();
        return this;
      }

      /**
       * <code>int64 segment = 2;</code>
       */
      public long getSegment() {
        return instance.getSegment();
      }
      /**
       * <code>int64 segment = 2;</code>
       */
      public Builder setSegment(long value) {
        // copyOnWrite first, so any HasSegmentRequest already built keeps its old segment.
        copyOnWrite();
        instance.setSegment(value);
        return this;
      }
      /**
       * <code>int64 segment = 2;</code>
       */
      public Builder clearSegment() {
        copyOnWrite();
        instance.clearSegment();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:P2PProtocolMessages.HasSegmentRequest)
    }
    /**
     * Dispatch for the library's per-type operations on HasSegmentRequest.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new HasSegmentRequest();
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
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          HasSegmentRequest other = (HasSegmentRequest) arg1;
          // Zero counts as absent, so merging copies only the non-zero track and segment of other.
          track_ = visitor.visitLong(
              track_ != 0L, track_,
              other.track_ != 0L, other.track_);
          segment_ = visitor.visitLong(
              segment_ != 0L, segment_,
              other.segment_ != 0L, other.segment_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 carries track_; later repeats overwrite earlier ones.
                case 8: {

                  track_ = input.readInt64();
                  break;
                }
                // Tag 16 carries segment_.
                case 16: {

                  segment_ = input.readInt64();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled request is attached to the wrapped parse error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Creates the parser once under the class lock.
          if (PARSER == null) {    synchronized (HasSegmentRequest.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:P2PProtocolMessages.HasSegmentRequest)
    private static final HasSegmentRequest DEFAULT_INSTANCE;
    static {
      // Built and frozen during class initialization.
      DEFAULT_INSTANCE = new HasSegmentRequest();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static HasSegmentRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<HasSegmentRequest> PARSER;

    public static com.google.protobuf.Parser<HasSegmentRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * Read-only view implemented by both HasSegmentRequest and its Builder.
   */
  public interface HasSegmentRequestOrBuilder extends
      // @@protoc_insertion_point(interface_extends:P2PProtocolMessages.HasSegmentRequest)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 track = 1;</code>
     */
    long getTrack();

    /**
     * <code>int64 segment = 2;</code>
     */
    long getSegment();
  }
  /**
   * Protobuf type {@code P2PProtocolMessages.HasSegmentAnswer}
   */
  public static final class HasSegmentAnswer extends
      com.google.protobuf.GeneratedMessageLite<
          HasSegmentAnswer, HasSegmentAnswer.Builder> implements
      // @@protoc_insertion_point(message_implements:P2PProtocolMessages.HasSegmentAnswer)
      HasSegmentAnswerOrBuilder {
    /**
     * Nothing to set: segmentInfo_ starts null, meaning absent, and isPushed_ starts false.
     */
    private HasSegmentAnswer() {
    }
    /**
     * Tag for this embedded message field is 1 << 3 | 2 = 10.
     */
    public static final int SEGMENTINFO_FIELD_NUMBER = 1;
    /**
     * Null means the sub-message is absent; unlike the scalar fields, presence is tracked
     * explicitly, so an all-default SegmentInfo that was set is still written.
     */
    private SegmentInfo segmentInfo_;
    /**
     * <code>.P2PProtocolMessages.SegmentInfo segmentInfo = 1;</code>
     */
    public boolean hasSegmentInfo() {
      // True whenever a SegmentInfo was set or parsed, even an all-default one.
      return segmentInfo_ != null;
    }
    /**
     * <code>.P2PProtocolMessages.SegmentInfo segmentInfo = 1;</code>
     */
    public SegmentInfo getSegmentInfo() {
      // Never returns null: an absent sub-message reads as the shared SegmentInfo default, so use
      // hasSegmentInfo to tell absence apart.
      return segmentInfo_ == null ? SegmentInfo.getDefaultInstance() : segmentInfo_;
    }
    /**
     * <code>.P2PProtocolMessages.SegmentInfo segmentInfo = 1;</code>
     */
    private void setSegmentInfo(SegmentInfo value) {
      // Null throws before assignment; to remove the sub-message use clearSegmentInfo instead.
      if (value == null) {
    throw new NullPointerException();
  }
  segmentInfo_ = value;
      
      }
    /**
     * <code>.P2PProtocolMessages.SegmentInfo segmentInfo = 1;</code>
     */
    private void setSegmentInfo(
        SegmentInfo.Builder builderForValue) {
      // build() runs the initialized check, which SegmentInfo always passes as it has no required
      // fields; the builder's later changes do not reach the stored message.
      segmentInfo_ = builderForValue.build();
      
    }
    /**
     * <code>.P2PProtocolMessages.SegmentInfo segmentInfo = 1;</code>
     */
    private void mergeSegmentInfo(SegmentInfo value) {
      // Merges field by field only when a real sub-message is already set; if the field is absent
      // or still the shared default, the incoming value is taken as is. Example: existing track 3
      // with incoming segment 8 gives track 3 and segment 8; an incoming track 5 would replace 3.
      if (segmentInfo_ != null &&
          segmentInfo_ != SegmentInfo.getDefaultInstance()) {
        // buildPartial skips the initialized check and the merged result is stored directly.
        segmentInfo_ =
          SegmentInfo.newBuilder(segmentInfo_).mergeFrom(value).buildPartial();
      } else {
        segmentInfo_ = value;
      }
      
    }
    /**
     * <code>.P2PProtocolMessages.SegmentInfo segmentInfo = 1;</code>
     */
    private void clearSegmentInfo() {  segmentInfo_ = null;
      
    }

    /**
     * Tag for this varint field is 2 << 3 | 0 = 16.
     */
    public static final int ISPUSHED_FIELD_NUMBER = 2;
    private boolean isPushed_;
    /**
     * <code>bool isPushed = 2;</code>
     */
    public boolean getIsPushed() {
      return isPushed_;
    }
    /**
     * <code>bool isPushed = 2;</code>
     */
    private void setIsPushed(boolean value) {
      
      isPushed_ = value;
    }
    /**
     * <code>bool isPushed = 2;</code>
     */
    private void clearIsPushed() {
      
      isPushed_ = false;
    }

    /**
     * Writes the sub-message first when present, then isPushed_ when true.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (segmentInfo_ != null) {
        // writeMessage writes tag 10, the sub-message's size as a varint, then its bytes; a set
        // but all-default SegmentInfo becomes just the two bytes 10, 0.
        output.writeMessage(1, getSegmentInfo());
      }
      if (isPushed_ != false) {
        output.writeBool(2, isPushed_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (segmentInfo_ != null) {
        // computeMessageSize asks the sub-message for its own cached size and adds the tag and
        // length prefix; a 9-byte SegmentInfo costs 1 + 1 + 9 = 11.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getSegmentInfo());
      }
      if (isPushed_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(2, isPushed_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Delegates to the library with DEFAULT_INSTANCE; without tag 10 in the input, hasSegmentInfo
     * is false on the result.
     */
    public static HasSegmentAnswer parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HasSegmentAnswer parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HasSegmentAnswer parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HasSegmentAnswer parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HasSegmentAnswer parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HasSegmentAnswer parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HasSegmentAnswer parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HasSegmentAnswer parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HasSegmentAnswer parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HasSegmentAnswer parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype by merging it into an empty builder, so its sub-message is taken as is.
     */
    public static Builder newBuilder(HasSegmentAnswer prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code P2PProtocolMessages.HasSegmentAnswer}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          HasSegmentAnswer, Builder> implements
        // @@protoc_insertion_point(builder_implements:P2PProtocolMessages.HasSegmentAnswer)
        HasSegmentAnswerOrBuilder {
      // Construct using io.dravoza.dna.schemas.P2PProtocolMessages.HasSegmentAnswer.newBuilder()
      private Builder() {
        // Works on its own mutable instance made from the default.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.P2PProtocolMessages.SegmentInfo segmentInfo = 1;</code>
       */
      public boolean hasSegmentInfo() {
        return instance.hasSegmentInfo();
      }
      /**
       * <code>.P2PProtocolMessages.SegmentInfo segmentInfo = 1;</code>
       */
      public SegmentInfo getSegmentInfo() {
        return instance.getSegmentInfo();
      }
      /**
       * <code>.P2PProtocolMessages.SegmentInfo segmentInfo = 1;</code>
       */
      public Builder setSegmentInfo(SegmentInfo value) {
        // Null throws from the instance setter after copyOnWrite; the builder keeps its old
        // sub-message.
        copyOnWrite();
        instance.setSegmentInfo(value);
        return this;
      }
      /**
       * <code>.P2PProtocolMessages.SegmentInfo segmentInfo = 1;</code>
       */
      public Builder setSegmentInfo(
          SegmentInfo.Builder builderForValue) {
        // Builds the given builder at once; later changes to that builder are not seen here.
        copyOnWrite();
        instance.setSegmentInfo(builderForValue);
        return this;
      }
      /**
       * <code>.P2PProtocolMessages.SegmentInfo segmentInfo = 1;</code>
       */
      public Builder mergeSegmentInfo(SegmentInfo value) {
        // Same merge rule as the private mergeSegmentInfo: combine when a real sub-message exists,
        // replace otherwise.
        copyOnWrite();
        instance.mergeSegmentInfo(value);
        return this;
      }
      /**
       * <code>.P2PProtocolMessages.SegmentInfo segmentInfo = 1;</code>
       */
      public Builder clearSegmentInfo() {
        // Afterwards hasSegmentInfo is false and getSegmentInfo returns the default again.
        copyOnWrite();
        instance.clearSegmentInfo();
        return this;
      }

      /**
       * <code>bool isPushed = 2;</code>
       */
      public boolean getIsPushed() {
        return instance.getIsPushed();
      }
      /**
       * <code>bool isPushed = 2;</code>
       */
      public Builder setIsPushed(boolean value) {
        copyOnWrite();
        instance.setIsPushed(value);
        return this;
      }
      /**
       * <code>bool isPushed = 2;</code>
       */
      public Builder clearIsPushed() {
        copyOnWrite();
        instance.clearIsPushed();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:P2PProtocolMessages.HasSegmentAnswer)
    }
    /**
     * Dispatch for the library's per-type operations, including merging of the nested SegmentInfo.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new HasSegmentAnswer();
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
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          HasSegmentAnswer other = (HasSegmentAnswer) arg1;
          // Sub-message presence is the null test rather than a default comparison; when merging,
          // two present sub-messages are combined field by field and otherwise whichever is
          // non-null is kept.
          segmentInfo_ = visitor.visitMessage(segmentInfo_, other.segmentInfo_);
          isPushed_ = visitor.visitBoolean(
              isPushed_ != false, isPushed_,
              other.isPushed_ != false, other.isPushed_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is the length-delimited SegmentInfo. If the field already holds one,
                // because the tag appears twice or the instance was filled before, the newly read
                // message is merged into it rather than replacing it; scalar fields work the other
                // way, where the last value wins.
                case 10: {
                  SegmentInfo.Builder subBuilder = null;
                  if (segmentInfo_ != null) {
                    subBuilder = segmentInfo_.toBuilder();
                  }
                  // readMessage reads the length prefix and parses exactly that many bytes with
                  // SegmentInfo's own parser.
                  segmentInfo_ = input.readMessage(SegmentInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    // Merges the new message onto the builder made from the old one, so fields
                    // present in both take the new value.
                    subBuilder.mergeFrom(segmentInfo_);
                    segmentInfo_ = subBuilder.buildPartial();
                  }

                  break;
                }
                case 16: {

                  // Tag 16 is field 2; any non-zero varint reads as true.
                  isPushed_ = input.readBool();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled answer, including any sub-message read so far, is attached to the
            // wrapped error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Creates the parser once under the class lock.
          if (PARSER == null) {    synchronized (HasSegmentAnswer.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:P2PProtocolMessages.HasSegmentAnswer)
    private static final HasSegmentAnswer DEFAULT_INSTANCE;
    static {
      // Built and frozen during class initialization; its segmentInfo_ stays null.
      DEFAULT_INSTANCE = new HasSegmentAnswer();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static HasSegmentAnswer getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<HasSegmentAnswer> PARSER;

    public static com.google.protobuf.Parser<HasSegmentAnswer> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * Read-only view implemented by both HasSegmentAnswer and its Builder.
   */
  public interface HasSegmentAnswerOrBuilder extends
      // @@protoc_insertion_point(interface_extends:P2PProtocolMessages.HasSegmentAnswer)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>.P2PProtocolMessages.SegmentInfo segmentInfo = 1;</code>
     */
    boolean hasSegmentInfo();
    /**
     * <code>.P2PProtocolMessages.SegmentInfo segmentInfo = 1;</code>
     */
    SegmentInfo getSegmentInfo();

    /**
     * <code>bool isPushed = 2;</code>
     */
    boolean getIsPushed();
  }

  /**
   * Protobuf enum {@code P2PProtocolMessages.MessageType}
   */
  public enum MessageType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>CHUNK = 0;</code>
     */
    CHUNK(0),
    /**
     * <code>INFO = 1;</code>
     */
    INFO(1),
    /**
     * <code>HAS_SEGMENT_REQUEST = 2;</code>
     */
    HAS_SEGMENT_REQUEST(2),
    /**
     * <code>HAS_SEGMENT_ANSWER = 3;</code>
     */
    HAS_SEGMENT_ANSWER(3),
    /**
     * <code>CHUNKS_REQUEST = 4;</code>
     */
    CHUNKS_REQUEST(4),
    /**
     * <code>HEARTBEAT = 5;</code>
     */
    HEARTBEAT(5),
    /**
     * <code>CHUNK_MISSED = 6;</code>
     */
    CHUNK_MISSED(6),
    /**
     * forNumber never returns this constant; it holds the value -1.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>CHUNK = 0;</code>
     */
    public static final int CHUNK_VALUE = 0;
    /**
     * <code>INFO = 1;</code>
     */
    public static final int INFO_VALUE = 1;
    /**
     * <code>HAS_SEGMENT_REQUEST = 2;</code>
     */
    public static final int HAS_SEGMENT_REQUEST_VALUE = 2;
    /**
     * <code>HAS_SEGMENT_ANSWER = 3;</code>
     */
    public static final int HAS_SEGMENT_ANSWER_VALUE = 3;
    /**
     * <code>CHUNKS_REQUEST = 4;</code>
     */
    public static final int CHUNKS_REQUEST_VALUE = 4;
    /**
     * <code>HEARTBEAT = 5;</code>
     */
    public static final int HEARTBEAT_VALUE = 5;
    /**
     * <code>CHUNK_MISSED = 6;</code>
     */
    public static final int CHUNK_MISSED_VALUE = 6;


    /**
     * Returns the stored number; for UNRECOGNIZED that is -1.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static MessageType valueOf(int value) {
      // Delegates to forNumber, so unknown numbers give null rather than an exception.
      return forNumber(value);
    }

    /**
     * Maps the numbers 0 to 6 to their constants; anything else, -1 included, gives null rather
     * than UNRECOGNIZED, so callers must check for null. Example: 4 gives CHUNKS_REQUEST, 7 gives
     * null.
     */
    public static MessageType forNumber(int value) {
      switch (value) {
        case 0: return CHUNK;
        case 1: return INFO;
        case 2: return HAS_SEGMENT_REQUEST;
        case 3: return HAS_SEGMENT_ANSWER;
        case 4: return CHUNKS_REQUEST;
        case 5: return HEARTBEAT;
        case 6: return CHUNK_MISSED;
        default: return null;
      }
    }

    /**
     * Exposes the lookup as an EnumLiteMap for library code that resolves numbers generically.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<MessageType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Stateless adapter over forNumber, one instance shared by every caller.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        MessageType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<MessageType>() {
            public MessageType findValueByNumber(int number) {
              return MessageType.forNumber(number);
            }
          };


    /**
     * Fixed per constant at construction and returned unchanged by getNumber.
     */
    private final int value;

    private MessageType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:P2PProtocolMessages.MessageType)
  }


  // @@protoc_insertion_point(outer_class_scope)
}
