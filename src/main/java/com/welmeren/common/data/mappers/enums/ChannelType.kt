/*
 * Lists TV and radio channels with a brand, display name, slug and path for each, and every entry
 * uses the brand "bbc".
 */
package com.welmeren.common.data.mappers.enums

/**
 * The path cannot be derived from the slug: BBC_TWO has slug bbc_two and path bbctwo, while
 * BBC_NEWS has slug bbc_news24 and path tv/bbcnews.
 */
enum class ChannelType(val brand: String, val displayName: String, val slug: String, val path: String) {
    BBC_0NE("bbc", "bbc one", "bbc_one", "bbcone"),
    BBC_TWO("bbc", "bbc two", "bbc_two", "bbctwo"),
    BBC_THREE("bbc", "bbc three", "bbc_three", "tv/bbcthree"),
    BBC_FOUR("bbc", "bbc four", "bbc_four", "bbcfour"),
    BBC_RADIO_1("bbc", "bbc radio 1", "bbc_radio_one", "tv/radio1"),
    BBC_SCOTLAND("bbc", "bbc scotland", "bbc_scotland", "tv/bbcscotland"),
    BBC_NEWS("bbc", "bbc news", "bbc_news24", "tv/bbcnews"),
    BBC_PARLIAMENT("bbc", "bbc parliament", "bbc_parliament", "tv/bbcparliament"),
    BBC_ALBA("bbc", "bbc alba", "bbc_alba", "tv/bbcalba"),
    S4C("bbc", "s4c", "s4cpbs", "tv/s4c"),
    CBBC("bbc", "cbbc", "cbbc", "tv/cbbc"),
    CBEEBIES("bbc", "cbeebies", "cbeebies", "tv/cbeebies")
}
