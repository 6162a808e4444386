/*
 * Adds Joda-Time DateTime helpers: inclusive before and after comparisons, and day checks that
 * compare the UTC start of day of the receiver with that of the current time.
 */
@file:JvmName("ExtensionsKt")

package com.welmeren.common.data.models.tvguide

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

//Adding methods to Jodatime's DateTime object for comparison
fun DateTime.isBeforeOrEquals(dateTime: DateTime): Boolean = isBefore(dateTime) || isEqual(dateTime)

fun DateTime.isAfterOrEquals(dateTime: DateTime): Boolean = isAfter(dateTime) || isEqual(dateTime)

/**
 * Both sides are converted to UTC first, so 23:30 at UTC-5 becomes 04:30 UTC and counts as the
 * following day.
 */
fun DateTime.isYesterday(): Boolean = withZone(DateTimeZone.UTC).withTimeAtStartOfDay() == DateTime.now().minusDays(1).withZone(DateTimeZone.UTC).withTimeAtStartOfDay()

fun DateTime.isToday(): Boolean = withZone(DateTimeZone.UTC).withTimeAtStartOfDay() == DateTime.now().withZone(DateTimeZone.UTC).withTimeAtStartOfDay()

fun DateTime.isTomorrow(): Boolean = withZone(DateTimeZone.UTC).withTimeAtStartOfDay() == DateTime.now().withZone(DateTimeZone.UTC).withTimeAtStartOfDay().plusDays(1)
