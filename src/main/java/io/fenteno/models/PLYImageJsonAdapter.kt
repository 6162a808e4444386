/*
 * Maps PLYImage to and from JSON, where the JSON keys image_key and image_url correspond to the
 * properties key and url. Parsing records which keys are present in mask0. With both present, the
 * constructor is called directly; with either missing, a cached reflective defaults constructor
 * supplies that property's default.
 */
package io.fenteno.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PLYImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PLYImage>() {
    override fun toString(): String = "GeneratedJsonAdapter(PLYImage)"

    /**
     * Index 0 is image_key and index 1 is image_url; these positions select both the when branch
     * and the mask bit, so the two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_key",
            "image_url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "key")

    @Volatile
    private var constructorRef: Constructor<PLYImage>? = null

    override fun fromJson(reader: JsonReader): PLYImage {
        reader.beginObject()
        var key: String? = null
        var url: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                   
                }
            }
        }
        reader.endObject()
        // Example: {"image_url":"u"} clears only bit 1, leaving 0xfffffffd; that is not
        // 0xfffffffc, so the reflective path runs and key takes its default. Unknown keys never
        // touch the mask.
        if (mask0 == 0xfffffffc.toInt()) {
            return PLYImage(
                key = key,
                url = url
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = PLYImage::class.java.getDeclaredConstructor(
                        String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }

            @Suppress("UNCHECKED_CAST")
            val result = localConstructor!!.newInstance(key, url, mask0, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: PLYImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output uses the JSON names rather than the property names, so key is written as
        // image_key and url as image_url.
        writer.beginObject()
        writer.name("image_key")
        nullableStringAdapter.toJson(writer, value_.key)

        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.url)

        writer.endObject()
    }
}
