// Stand-in for the "PLY" paywall SDK's event and image models (not served by any registry): plain
// data classes with the fields and defaults that the generated Moshi adapters in io/fenteno/models
// read, write and construct.
package io.fenteno.models

data class PLYImage(val key: String? = null, val url: String? = null)

data class PLYEventPropertySubscription(val plan: String? = null, val product: String? = null)

data class PLYEventPropertyCarousel(
    val selectedSlide: Int? = null,
    val numberOfSlides: Int? = null,
    val isCarouselAutoPlaying: Boolean = false,
    val defaultSlide: Int? = null,
    val previousSlide: Int? = null
)
