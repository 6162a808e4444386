/*
 * Converts PLYEventPropertyCarousel to and from a JSON object with five snake_case keys. fromJson
 * records each key it sees by clearing a bit in mask. If all five keys were present, it calls the
 * constructor directly; otherwise it reflectively calls the synthetic defaults constructor, cached
 * in constructorRef, so missing keys get their defaults. toJson writes all five keys and rejects a
 * null value.
 */
package io.fenteno.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class PLYEventPropertyCarouselJsonAdapter(moshi: Moshi) :
    JsonAdapter<PLYEventPropertyCarousel>() {
    /**
     * Index i in this list clears bit i (1, 2, 4, 8 or 16) of mask in fromJson, so the order
     * matters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "selected_slide",
        "number_of_slides",
        "is_carousel_auto_playing",
        "default_slide",
        "previous_slide")

    /**
     * A boxed Integer adapter shared by the four optional slide fields; a JSON null yields null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "selectedSlide")

    /**
     * Boolean::class.java is the primitive boolean class, so fromJson must reject a JSON null for
     * this field.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isCarouselAutoPlaying")

    /**
     * Filled on the first call that lacks a key.
     */
    @Volatile
    private var constructorRef: Constructor<PLYEventPropertyCarousel>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PLYEventPropertyCarousel").append(')')
    }

    override fun fromJson(reader: JsonReader): PLYEventPropertyCarousel {
        reader.beginObject()
        var selectedSlide: Int? = null
        var numberOfSlides: Int? = null
        // Starts as false, not null, because the constructor lookup declares a primitive boolean
        // and reflection cannot pass null for it. When the key is missing, the default replaces
        // this placeholder.
        var isCarouselAutoPlaying: Boolean? = false
        var defaultSlide: Int? = null
        var previousSlide: Int? = null
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name; skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    selectedSlide = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    numberOfSlides = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    // A JSON null throws, so a cleared bit 2 guarantees a real Boolean for the
                    // cast in the direct path.
                    isCarouselAutoPlaying = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isCarouselAutoPlaying", "is_carousel_auto_playing",
                        reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    defaultSlide = nullableIntAdapter.fromJson(reader); mask = mask and 8.inv() }

                4 -> {
                    previousSlide = nullableIntAdapter.fromJson(reader); mask = mask and 16.inv() }
            }
        }
        reader.endObject()

        // -32 is -1 with bits 0 to 4 cleared. Example: omitting default_slide leaves bit 3 set, so
        // mask = -24, the reflective path runs and defaultSlide takes its default.
        if (mask == -32) {
            // All parameters present, invoke the constructor directly.
            return PLYEventPropertyCarousel(
                selectedSlide = selectedSlide,
                numberOfSlides = numberOfSlides,
                isCarouselAutoPlaying = isCarouselAutoPlaying as Boolean,
                defaultSlide = defaultSlide,
                previousSlide = previousSlide
            )
        }

        // The parameter list must follow the constructor's order: the five fields, then the int
        // mask, then the marker.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<PLYEventPropertyCarousel> =
            this.constructorRef ?:
            PLYEventPropertyCarousel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Boolean::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // null fills the marker parameter, and mask tells the constructor which of the five fields
        // to default.
        return localConstructor.newInstance(
            selectedSlide,
            numberOfSlides,
            isCarouselAutoPlaying,
            defaultSlide,
            previousSlide,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PLYEventPropertyCarousel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("selected_slide")
        nullableIntAdapter.toJson(writer, value_.selectedSlide)

        writer.name("number_of_slides")
        nullableIntAdapter.toJson(writer, value_.numberOfSlides)

        writer.name("is_carousel_auto_playing")
        booleanAdapter.toJson(writer, value_.isCarouselAutoPlaying)

        writer.name("default_slide")
        nullableIntAdapter.toJson(writer, value_.defaultSlide)

        writer.name("previous_slide")
        nullableIntAdapter.toJson(writer, value_.previousSlide)
        writer.endObject()
    }
}
