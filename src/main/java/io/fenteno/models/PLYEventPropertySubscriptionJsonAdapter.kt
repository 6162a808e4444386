/*
 * Reads and writes PLYEventPropertySubscription as a JSON object with optional "plan" and
 * "product" string keys, via Moshi. Each key read clears its bit in mask0. When both keys were
 * present, the constructor is called directly; otherwise a cached Kotlin defaults constructor
 * receives the mask and fills in defaults for the missing ones.
 */
package io.fenteno.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PLYEventPropertySubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PLYEventPropertySubscription>() {
    override fun toString(): String = "GeneratedJsonAdapter(PLYEventPropertySubscription)"

    private val options: JsonReader.Options = JsonReader.Options.of("plan",
      "product")

    /**
     * This single String? adapter handles both plan and product.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "plan")

    @Volatile
    private var constructorRef: Constructor<PLYEventPropertySubscription>? = null

    override fun fromJson(reader: JsonReader): PLYEventPropertySubscription {
        reader.beginObject()
        var plan: String? = null
        var product: String? = null
        // Bit 0 tracks plan and bit 1 tracks product, matching the option indexes; -1 starts with
        // both bits set, meaning both keys are absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    plan = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    product = nullableStringAdapter.fromJson(reader)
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
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were seen. Example:
        // {"plan":"p"} leaves 0xfffffffe, so the reflective branch runs and product takes its
        // default, whereas an explicit "product": null clears bit 1 and passes null.
        if (mask0 == 0xfffffffc.toInt()) {
            return PLYEventPropertySubscription(
                plan = plan,
                product = product
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The signature is the two String parameters, one Int mask and the marker; it is
                // looked up once and then kept in the volatile field.
                localConstructor = PLYEventPropertySubscription::class.java.getDeclaredConstructor(
                  String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                   Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }

            @Suppress("UNCHECKED_CAST")
            val result = localConstructor!!.newInstance(plan, product, mask0, null)
            return result
        }
    }

    /**
     * Always writes both keys in the order the options list them; a null value throws unless this
     * adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PLYEventPropertySubscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plan")
        nullableStringAdapter.toJson(writer, value_.plan)

        writer.name("product")
        nullableStringAdapter.toJson(writer, value_.product)

        writer.endObject()
    }
}
