/*
 * Holds the price and plan details of an Amazon Appstore product behind the StoreProduct
 * interface, and can be passed through Android Parcels. fromProduct builds one from a purchasing
 * SDK Product and fills only the description, price, sku, title and type, plus the plan's Amazon
 * period. The trial, introductory, currency and micros fields stay null or zero. writeToParcel and
 * CREATOR must keep the same field order, because values are read back by position. The source
 * Product is kept in original, which is not written to the parcel.
 */
package io.fenteno.amazon

import android.os.Parcel
import android.os.Parcelable

import com.amazon.device.iap.model.Product
import com.amazon.device.iap.model.ProductType

import io.fenteno.ext.StoreProduct
import io.fenteno.ext.StoreType
import io.fenteno.models.PLYPlan

data class AmazonProduct(
    val description: String?,
    val freeTrialPeriod: String?,
    val introductoryPrice: String?,
    val introductoryPriceAmountMicros: Long,
    val introductoryPriceCycles: Int,
    val introductoryPricePeriod: String?,
    val originalPrice: String?,
    val originalPriceAmountMicros: Long,
    val price: String?,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String?,
    val productId: String,
    val subscriptionPeriod: String?,
    val title: String?,
    val type: ProductType,
) : StoreProduct, Parcelable {

    /**
     * Set to the SDK Product by fromProduct; it is not parcelled, so an instance rebuilt from a
     * Parcel has it null.
     */
    override var original: Any? = null

    override fun freeTrialPeriod(): String? = freeTrialPeriod

    override fun introductoryPrice(): String? = introductoryPrice

    override fun introductoryPriceAmountMicros(): Long = introductoryPriceAmountMicros
    override fun introductoryPriceCycles(): Int = introductoryPriceCycles

    override fun introductoryPricePeriod(): String? = introductoryPricePeriod

    override fun price(): String? = price

    override fun priceAmountMicros(): Long = priceAmountMicros

    override fun priceCurrencyCode(): String? = priceCurrencyCode

    override fun productId(): String = productId

    override fun subscriptionPeriod(): String? = subscriptionPeriod

    /**
     * Always reports the Amazon store, whatever the product's ProductType is.
     */
    override fun type(): StoreType = StoreType.AMAZON_APP_STORE

    /**
     * Writes fields in constructor order; createFromParcel reads them back in exactly this
     * sequence, so both must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeString(freeTrialPeriod)
        out.writeString(introductoryPrice)
        out.writeLong(introductoryPriceAmountMicros)
        out.writeInt(introductoryPriceCycles)
        out.writeString(introductoryPricePeriod)
        out.writeString(originalPrice)
        out.writeLong(originalPriceAmountMicros)
        out.writeString(price)
        out.writeLong(priceAmountMicros)
        out.writeString(priceCurrencyCode)
        out.writeString(productId)
        out.writeString(subscriptionPeriod)
        out.writeString(title)
        // Stores the enum by its name so that CREATOR can restore it with ProductType.valueOf.
        out.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmazonProduct> = object : Parcelable.Creator<AmazonProduct> {
            override fun createFromParcel(parcel: Parcel): AmazonProduct {
                // Reads values positionally in the order writeToParcel wrote them. productId and
                // type use !!, so a null in either throws, and an unknown type name makes valueOf
                // throw IllegalArgumentException.
                return AmazonProduct(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    ProductType.valueOf(parcel.readString()!!)
                )
            }

            // Array slots start as null for the Parcelable framework to fill.
            override fun newArray(size: Int): Array<AmazonProduct?> {
                return arrayOfNulls(size)
            }
        }


        /**
         * A null plan or a missing amazonPeriod leaves subscriptionPeriod null. priceAmountMicros
         * is 0 even when price holds a string, so callers cannot use the micros values for Amazon
         * products.
         */
        fun fromProduct(product: Product, plan: PLYPlan?): AmazonProduct {
            return AmazonProduct(
                description = product.description,
                freeTrialPeriod = null,
                introductoryPrice = null,
                introductoryPriceAmountMicros = 0L,
                introductoryPriceCycles = 0,
                introductoryPricePeriod = null,
                originalPrice = null,
                originalPriceAmountMicros = 0L,
                price = product.price,
                priceAmountMicros = 0L,
                priceCurrencyCode = null,
                productId = product.sku,
                subscriptionPeriod = plan?.amazonPeriod?.period,
                title = product.title,
                type = product.productType
            ).apply {
                // Keeps the SDK Product reachable through StoreProduct.original for code that
                // needs the raw object.
                original = product
            }
        }
    }

}
