/*
 * Converts PLYEventProperties to and from a JSON object with snake_case keys, using Moshi delegate
 * adapters that are built once in the constructor for strings, longs and three list types.
 * fromJson matches each key against options by index, stores the value in a local and clears that
 * field's bit in mask0. When the object ends, mask0 decides between calling the primary
 * constructor directly and reflectively calling the synthetic defaults constructor, whose lookup
 * is cached in constructorRef. toJson writes all 27 keys in a fixed order and requires a non-null
 * value.
 */
package io.fenteno.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Takes the Moshi instance only to look up the delegate adapters once, so every later fromJson and
 * toJson call reuses them.
 */
class PLYEventPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<PLYEventProperties>() {
    /**
     * A key's position in this list is the index selectName returns. Index i is handled by when
     * branch i and, except for event_name at index 1, clears bit i of mask0, so reordering keys
     * means updating all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sdk_version",
        "event_name",
        "event_created_at_ms",
        "event_created_at",
        "displayed_presentation",
        "user_id",
        "anonymous_user_id",
        "purchasable_plans",
        "deeplink_identifier",
        "source_identifier",
        "selected_plan",
        "previous_selected_plan",
        "selected_presentation",
        "previous_selected_presentation",
        "link_identifier",
        "carousels",
        "language",
        "device",
        "os_version",
        "device_type",
        "error_message",
        "cancellation_reason_id",
        "cancellation_reason",
        "plan",
        "selected_product",
        "plan_change_type",
        "running_subscriptions")

    /**
     * One instance serves every non-null String field (sdk_version, event_name, event_created_at
     * and os_version), although the last argument names just one of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "sdkVersion")

    /**
     * Built for Long::class.java, the primitive long class, matching the primitive long parameter
     * in the constructor lookup in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "eventCreatedAtMs")

    /**
     * Used for the optional String fields: a JSON null comes back as null and is stored, not
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayedPresentation")

    /**
     * The parameterized List type lets Moshi resolve an element adapter for PLYEventPropertyPlan;
     * the same pattern is repeated for carousels and running subscriptions.
     */
    private val nullableListOfPLYEventPropertyPlanAdapter:
            JsonAdapter<List<PLYEventPropertyPlan>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PLYEventPropertyPlan::class.java), emptySet(), "purchasablePlans")

    /**
     * Element adapter for PLYEventPropertyCarousel; an explicit JSON null yields a null list.
     */
    private val nullableListOfPLYEventPropertyCarouselAdapter:
            JsonAdapter<List<PLYEventPropertyCarousel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PLYEventPropertyCarousel::class.java), emptySet(), "carousels")

    private val nullableListOfPLYEventPropertySubscriptionAdapter:
            JsonAdapter<List<PLYEventPropertySubscription>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PLYEventPropertySubscription::class.java), emptySet(), "runningSubscriptions")

    @Volatile
    private var constructorRef: Constructor<PLYEventProperties>? = null

    /**
     * A capacity of 40 fits the 39-character result GeneratedJsonAdapter(PLYEventProperties).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PLYEventProperties").append(')')
    }

    /**
     * Reads one JSON object, starting with its opening brace because beginObject is called first.
     * Unknown keys are skipped, and a duplicate key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PLYEventProperties {
        // Each local starts null and is set only when its key appears; mask0 later tells which
        // keys were actually read.
        var sdkVersion: String? = null
        var eventName: String? = null
        // Starts at 0L rather than null because the constructor takes a primitive long. When the
        // key is absent, bit 2 stays set and the defaults constructor replaces this placeholder.
        var eventCreatedAtMs: Long = 0L
        var eventCreatedAt: String? = null
        var displayedPresentation: String? = null
        var userId: String? = null
        var anonymousUserId: String? = null
        var purchasablePlans: List<PLYEventPropertyPlan>? = null
        var deeplinkIdentifier: String? = null
        var sourceIdentifier: String? = null
        var selectedPlan: String? = null
        var previousSelectedPlan: String? = null
        var selectedPresentation: String? = null
        var previousSelectedPresentation: String? = null
        var linkIdentifier: String? = null
        var carousels: List<PLYEventPropertyCarousel>? = null
        var language: String? = null
        var device: String? = null
        var osVersion: String? = null
        var deviceType: String? = null
        var errorMessage: String? = null
        var cancellationReasonId: String? = null
        var cancellationReason: String? = null
        var plan: String? = null
        var selectedProduct: String? = null
        var planChangeType: String? = null
        var runningSubscriptions: List<PLYEventPropertySubscription>? = null
        // Starts with all 32 bits set. Each present key that has a constructor default clears its
        // own bit, so a bit that is still set means use that parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the key in options, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of being stored, so once bit 0 is cleared,
                    // sdkVersion is known to be non-null.
                    sdkVersion = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sdkVersion",
                        "sdk_version", reader)
                    // Clearing bit 0 records that sdk_version was present: 0xfffffffe is -1 with
                    // only bit 0 off.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                // Clears no bit, because eventName has no default in the mask; a missing
                // event_name is caught only after the loop, through missingProperty.
                1 -> eventName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("eventName",
                    "event_name", reader)

                2 -> {
                    eventCreatedAtMs = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "eventCreatedAtMs", "event_created_at_ms", reader)
                    // Index 2 clears bit 2. Bit 1 belongs to event_name and is never cleared.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    eventCreatedAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "eventCreatedAt", "event_created_at", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    // An explicit JSON null still clears bit 4, so the result holds null rather
                    // than the constructor's default.
                    displayedPresentation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    anonymousUserId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    purchasablePlans =
                        nullableListOfPLYEventPropertyPlanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    deeplinkIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    sourceIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    selectedPlan = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    previousSelectedPlan = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    selectedPresentation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    previousSelectedPresentation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    linkIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    carousels = nullableListOfPLYEventPropertyCarouselAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    device = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    // Like sdk_version, os_version rejects JSON null, which lets the direct path
                    // cast osVersion to String.
                    osVersion = stringAdapter.fromJson(reader) ?: throw unexpectedNull("osVersion",
                        "os_version", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    deviceType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    cancellationReasonId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    cancellationReason = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    plan = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    selectedProduct = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    planChangeType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    runningSubscriptions =
                        nullableListOfPLYEventPropertySubscriptionAdapter.fromJson(reader)
                    // Bit 26 is the last bit cleared; bits 27 to 31 and bit 1 are never touched.
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key, and skipValue consumes its whole value,
                    // including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xf8000002 is the mask with bits 0 and 2 through 26 cleared, which means every defaulted
        // key was present; only bits 27 to 31 and event_name's bit 1 remain set. Example: a
        // payload missing only language leaves bit 16 set, so mask0 = 0xf8010002 and the else
        // branch runs. There the defaults constructor is looked up with the 27 field types, an int
        // mask and the marker class, then cached in constructorRef.
        if (mask0 == 0xf8000002.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return PLYEventProperties(
                sdkVersion = sdkVersion as String,
                eventName = eventName ?: throw missingProperty("eventName", "event_name", reader),
                eventCreatedAtMs = eventCreatedAtMs,
                eventCreatedAt = eventCreatedAt as String,
                displayedPresentation = displayedPresentation,
                userId = userId,
                anonymousUserId = anonymousUserId,
                purchasablePlans = purchasablePlans,
                deeplinkIdentifier = deeplinkIdentifier,
                sourceIdentifier = sourceIdentifier,
                selectedPlan = selectedPlan,
                previousSelectedPlan = previousSelectedPlan,
                selectedPresentation = selectedPresentation,
                previousSelectedPresentation = previousSelectedPresentation,
                linkIdentifier = linkIdentifier,
                carousels = carousels,
                language = language,
                device = device,
                osVersion = osVersion as String,
                deviceType = deviceType,
                errorMessage = errorMessage,
                cancellationReasonId = cancellationReasonId,
                cancellationReason = cancellationReason,
                plan = plan,
                selectedProduct = selectedProduct,
                planChangeType = planChangeType,
                runningSubscriptions = runningSubscriptions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PLYEventProperties> =
                this.constructorRef ?:
                        PLYEventProperties::class.java.getDeclaredConstructor(String::class.java,
                                String::class.java, Long::class.javaPrimitiveType,
                                String::class.java, String::class.java, String::class.java,
                                String::class.java, MutableList::class.java, String::class.java,
                                String::class.java, String::class.java, String::class.java,
                                String::class.java, String::class.java, String::class.java,
                                MutableList::class.java, String::class.java, String::class.java,
                                String::class.java, String::class.java, String::class.java,
                                String::class.java, String::class.java, String::class.java,
                                String::class.java, String::class.java,
                                MutableList::class.java, Integer.TYPE,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes mask0 so that Kotlin's synthetic constructor substitutes the default for each
            // set bit, and passes null for the marker parameter. eventName is still checked first,
            // and null placeholders such as an absent sdkVersion are replaced because their bits
            // are set.
            return localConstructor.newInstance(
                sdkVersion,
                eventName ?: throw missingProperty("eventName", "event_name", reader),
                eventCreatedAtMs,
                eventCreatedAt,
                displayedPresentation,
                userId,
                anonymousUserId,
                purchasablePlans,
                deeplinkIdentifier,
                sourceIdentifier,
                selectedPlan,
                previousSelectedPlan,
                selectedPresentation,
                previousSelectedPresentation,
                linkIdentifier,
                carousels,
                language,
                device,
                osVersion,
                deviceType,
                errorMessage,
                cancellationReasonId,
                cancellationReason,
                plan,
                selectedProduct,
                planChangeType,
                runningSubscriptions,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null value, so nullable callers must wrap this adapter; otherwise it writes every
     * key in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: PLYEventProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // One name call comes before each value, in the same key order as options.
        writer.beginObject()
        writer.name("sdk_version")
        stringAdapter.toJson(writer, value_.sdkVersion)
        writer.name("event_name")
        stringAdapter.toJson(writer, value_.eventName)
        writer.name("event_created_at_ms")
        longAdapter.toJson(writer, value_.eventCreatedAtMs)
        writer.name("event_created_at")
        stringAdapter.toJson(writer, value_.eventCreatedAt)
        writer.name("displayed_presentation")
        // For a null field the name is still passed to the writer; whether the pair appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.displayedPresentation)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("anonymous_user_id")
        nullableStringAdapter.toJson(writer, value_.anonymousUserId)
        writer.name("purchasable_plans")
        nullableListOfPLYEventPropertyPlanAdapter.toJson(writer, value_.purchasablePlans)
        writer.name("deeplink_identifier")
        nullableStringAdapter.toJson(writer, value_.deeplinkIdentifier)
        writer.name("source_identifier")
        nullableStringAdapter.toJson(writer, value_.sourceIdentifier)
        writer.name("selected_plan")
        nullableStringAdapter.toJson(writer, value_.selectedPlan)
        writer.name("previous_selected_plan")
        nullableStringAdapter.toJson(writer, value_.previousSelectedPlan)
        writer.name("selected_presentation")
        nullableStringAdapter.toJson(writer, value_.selectedPresentation)
        writer.name("previous_selected_presentation")
        nullableStringAdapter.toJson(writer, value_.previousSelectedPresentation)
        writer.name("link_identifier")
        nullableStringAdapter.toJson(writer, value_.linkIdentifier)
        writer.name("carousels")
        nullableListOfPLYEventPropertyCarouselAdapter.toJson(writer, value_.carousels)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("device")
        nullableStringAdapter.toJson(writer, value_.device)
        writer.name("os_version")
        // os_version goes through the non-null adapter, matching the null check in fromJson.
        stringAdapter.toJson(writer, value_.osVersion)
        writer.name("device_type")
        nullableStringAdapter.toJson(writer, value_.deviceType)
        writer.name("error_message")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("cancellation_reason_id")
        nullableStringAdapter.toJson(writer, value_.cancellationReasonId)
        writer.name("cancellation_reason")
        nullableStringAdapter.toJson(writer, value_.cancellationReason)
        writer.name("plan")
        nullableStringAdapter.toJson(writer, value_.plan)
        writer.name("selected_product")
        nullableStringAdapter.toJson(writer, value_.selectedProduct)
        writer.name("plan_change_type")
        nullableStringAdapter.toJson(writer, value_.planChangeType)
        writer.name("running_subscriptions")
        nullableListOfPLYEventPropertySubscriptionAdapter.toJson(writer, value_.runningSubscriptions)
        // With serializeNulls off, null fields are omitted, so reading this output back leaves
        // their bits set and goes through the defaults constructor.
        writer.endObject()
    }
}
