/*
 * Converts PLYEventPropertyPlan objects to and from a flat JSON object with nineteen snake_case
 * keys, using Moshi. Reading walks the object key by key and matches each name against the options
 * table. That table's index order drives both the when branches and the bit positions in mask0.
 * When every key that has a default appears, the plan is built with a direct constructor call;
 * otherwise a Kotlin defaults constructor, found by reflection, gets the mask so that absent keys
 * fall back to their defaults. Writing emits every key in one fixed order.
 */
package io.fenteno.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.fenteno.ext.StoreType
import java.lang.reflect.Constructor

/*
   Adapter for work with PLYEventPropertyPlan
 */
internal class PLYEventPropertyPlanJsonAdapter(moshi: Moshi) : JsonAdapter<PLYEventPropertyPlan>() {
  override fun toString(): String = "GeneratedJsonAdapter(PLYEventPropertyPlan)"

  /**
   * Index order here matters: selectName returns these positions, the when branches below switch
   * on them, and bit n of mask0 belongs to entry n, so inserting or reordering a key means
   * shifting all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "fenteno_plan_id",
      "store", "store_country", "store_product_id", "price_in_customer_currency",
      "customer_currency", "period", "duration", "intro_price_in_customer_currency",
      "intro_period", "intro_duration", "has_free_trial", "free_trial_period",
      "free_trial_duration", "discount_referent", "discount_percentage_comparison_to_referent",
      "discount_price_comparison_to_referent", "is_default")

  /**
   * This one String? adapter serves all seven nullable text fields read and written here, not only
   * type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableStoreTypeAdapter: JsonAdapter<StoreType?> = moshi.adapter(StoreType::class.java,
      emptySet(), "store")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "priceInCustomerCurrency")

  private val nullablePLYPeriodUnitAdapter: JsonAdapter<PLYPeriodUnit?> =
      moshi.adapter(PLYPeriodUnit::class.java, emptySet(),
      "period")

  /**
   * Int::class.java is the primitive int class, so this adapter is for non-null values, unlike
   * nullableIntAdapter below, which uses the boxed type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "duration")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "introDuration")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasFreeTrial")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDefault")

  /**
   * The defaults constructor is looked up by reflection only once and then cached here; volatile
   * makes the stored reference visible to other threads, and if two first calls race, each finds
   * an equivalent constructor, so whichever write lands works.
   */
  @Volatile
  private var constructorRef: Constructor<PLYEventPropertyPlan>? = null

  /**
   * Expects the reader at the start of an object; a JSON null or any other token makes beginObject
   * throw, so nullable input needs nullSafe() around this adapter.
   */
  override fun fromJson(reader: JsonReader): PLYEventPropertyPlan {
    reader.beginObject()
    var type: String? = null
    var fentenoPlanId: String? = null
    var store: StoreType? = null
    var storeCountry: String? = null
    var storeProductId: String? = null
    var priceInCustomerCurrency: Double? = null
    var customerCurrency: String? = null
    var period: PLYPeriodUnit? = null
    // duration and isDefault start at 0 and false rather than null because their constructor
    // parameters are primitive: on the reflective path an absent key still has to pass some value,
    // and the constructor replaces it with the default because that key's bit is still set.
    var duration: Int? = 0
    var introPriceInCustomerCurrency: Double? = null
    var introPeriod: PLYPeriodUnit? = null
    var introDuration: Int? = null
    var hasFreeTrial: Boolean? = null
    var freeTrialPeriod: PLYPeriodUnit? = null
    var freeTrialDuration: Int? = null
    var discountReferent: String? = null
    var discountPercentageComparisonToReferent: String? = null
    var discountPriceComparisonToReferent: Double? = null
    var isDefault: Boolean? = false
    // -1 has all 32 bits set, and each recognised key clears bit n for its option index n, so a
    // set bit means "not seen, use the default". Example: {"type":"x","duration":3} clears bits 0
    // and 8, leaving 0xFFFFFEFE.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        // No bit is cleared here because fenteno_plan_id has no default. An absent key simply
        // passes null.
        1 -> fentenoPlanId = nullableStringAdapter.fromJson(reader)
        2 -> {
          store = nullableStoreTypeAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          storeCountry = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          storeProductId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          priceInCustomerCurrency = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          customerCurrency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          period = nullablePLYPeriodUnitAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          // A JSON null for duration is rejected with Moshi's unexpected-null error, which names
          // both the property and the key, so duration is never null after this branch.
          duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          introPriceInCustomerCurrency = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          introPeriod = nullablePLYPeriodUnitAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          introDuration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          hasFreeTrial = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          freeTrialPeriod = nullablePLYPeriodUnitAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          freeTrialDuration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          discountReferent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          discountPercentageComparisonToReferent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 65536.inv()
        }
        17 -> {
          discountPriceComparisonToReferent = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 131072.inv()
        }
        18 -> {
          // is_default is handled the same way: null is an error, not a fallback to the default.
          isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
              "is_default", reader)
          mask0 = mask0 and 262144.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the loop
          // resumes at the next key; a repeated known key needs no such care, because the later
          // value simply overwrites the earlier one.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfff80002 has bits 0 and 2 through 18 clear and bits 1 and 19-31 set, which is exactly the
    // mask after every key except fenteno_plan_id was read; then no default is needed. Input
    // missing any other key, like the example above, takes the reflective branch.
    if (mask0 == 0xfff80002.toInt()) {
      return PLYEventPropertyPlan(
          type = type,
          fentenoPlanId = fentenoPlanId,
          store = store,
          storeCountry = storeCountry,
          storeProductId = storeProductId,
          priceInCustomerCurrency = priceInCustomerCurrency,
          customerCurrency = customerCurrency,
          period = period,
          duration = duration!!,
          introPriceInCustomerCurrency = introPriceInCustomerCurrency,
          introPeriod = introPeriod,
          introDuration = introDuration,
          hasFreeTrial = hasFreeTrial,
          freeTrialPeriod = freeTrialPeriod,
          freeTrialDuration = freeTrialDuration,
          discountReferent = discountReferent,
          discountPercentageComparisonToReferent = discountPercentageComparisonToReferent,
          discountPriceComparisonToReferent = discountPriceComparisonToReferent,
          isDefault = isDefault!!
      )
    } else {
      // Kotlin's defaults constructor takes the declared parameters, then one Int mask per 32
      // parameters (one here, for 19), then a DefaultConstructorMarker; for each set mask bit it
      // ignores the passed value and evaluates that parameter's default.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // These types must match the declared constructor exactly: boxed types for the nullable
        // Double, Int and Boolean parameters, and primitive int and boolean for duration and
        // isDefault; any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        localConstructor =
            PLYEventPropertyPlan::class.java.getDeclaredConstructor(String::class.java,
            String::class.java,
                StoreType::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
                String::class.java, PLYPeriodUnit::class.java, Int::class.javaPrimitiveType,
                Double::class.javaObjectType, PLYPeriodUnit::class.java,
                Int::class.javaObjectType, Boolean::class.javaObjectType,
                PLYPeriodUnit::class.java, Int::class.javaObjectType, String::class.java,
                String::class.java, Double::class.javaObjectType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }

      // Arguments follow declaration order, then mask0, then null for the marker slot; duration
      // and isDefault are boxed here and carry their placeholders when their keys were absent.
      @Suppress("UNCHECKED_CAST")
      val result = localConstructor!!.newInstance(
          type, fentenoPlanId, store, storeCountry, storeProductId, priceInCustomerCurrency,
          customerCurrency, period, duration, introPriceInCustomerCurrency, introPeriod,
          introDuration, hasFreeTrial, freeTrialPeriod, freeTrialDuration, discountReferent,
          discountPercentageComparisonToReferent, discountPriceComparisonToReferent,
          isDefault, mask0, null
      )
      return result
    }
  }

  /**
   * Key names and order match the options table, and each field goes through the same adapter that
   * reads it; a null value must be handled by a nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: PLYEventPropertyPlan?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)

    writer.name("fenteno_plan_id")
    nullableStringAdapter.toJson(writer, value_.fentenoPlanId)

    writer.name("store")
    nullableStoreTypeAdapter.toJson(writer, value_.store)

    writer.name("store_country")
    nullableStringAdapter.toJson(writer, value_.storeCountry)

    writer.name("store_product_id")
    nullableStringAdapter.toJson(writer, value_.storeProductId)

    writer.name("price_in_customer_currency")
    nullableDoubleAdapter.toJson(writer, value_.priceInCustomerCurrency)

    writer.name("customer_currency")
    nullableStringAdapter.toJson(writer, value_.customerCurrency)

    writer.name("period")
    nullablePLYPeriodUnitAdapter.toJson(writer, value_.period)

    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)

    writer.name("intro_price_in_customer_currency")
    nullableDoubleAdapter.toJson(writer, value_.introPriceInCustomerCurrency)

    writer.name("intro_period")
    nullablePLYPeriodUnitAdapter.toJson(writer, value_.introPeriod)

    writer.name("intro_duration")
    nullableIntAdapter.toJson(writer, value_.introDuration)

    writer.name("has_free_trial")
    nullableBooleanAdapter.toJson(writer, value_.hasFreeTrial)

    writer.name("free_trial_period")
    nullablePLYPeriodUnitAdapter.toJson(writer, value_.freeTrialPeriod)

    writer.name("free_trial_duration")
    nullableIntAdapter.toJson(writer, value_.freeTrialDuration)

    writer.name("discount_referent")
    nullableStringAdapter.toJson(writer, value_.discountReferent)

    writer.name("discount_percentage_comparison_to_referent")
    nullableStringAdapter.toJson(writer, value_.discountPercentageComparisonToReferent)

    writer.name("discount_price_comparison_to_referent")
    nullableDoubleAdapter.toJson(writer, value_.discountPriceComparisonToReferent)

    writer.name("is_default")
    booleanAdapter.toJson(writer, value_.isDefault)

    writer.endObject()
  }
}
