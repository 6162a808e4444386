/*
 * Declares no methods; DownloadData and SeriesData implement it so one list can hold both.
 */
package com.welmeren.common.data.downloads;

public interface Downloadable {
}
