/*
 * Turns download domain objects into rows for a downloads list. mapItems builds the top-level
 * list, showing lone episodes and unfinished episodes as show rows and the downloaded remainder of
 * a series as one series row; mapDownloaded builds a detail list of downloaded episodes with
 * season headers. Both use shared helpers that format days left, size and episode count with
 * strings from the ResourceProvider given at construction, which is the mapper's only state.
 */
package com.welmeren.common.data.mappers;

import com.welmeren.common.R;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.Downloadable;
import com.welmeren.common.data.downloads.SeriesData;
import com.welmeren.common.presentation.models.DownloadHeaderUiModel;
import com.welmeren.common.presentation.models.DownloadItemUiModel;
import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.utils.ResourceProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class DownloadsMapper {

    final ResourceProvider resourceProvider;

    public DownloadsMapper(final ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    /**
     * input must be non-null; entries that are neither SeriesData nor DownloadData are skipped.
     */
    public List<DownloadItemUiModel> mapItems(final List<Downloadable> input) {
        final List<DownloadItemUiModel> result = new ArrayList<>();
        for (final Downloadable downloadable : input) {
            if (downloadable instanceof SeriesData) {
                final SeriesData series = (SeriesData) downloadable;
                // A one-episode series becomes a plain show row whatever that episode's status,
                // with no series row.
                if (series.getEpisodeCount() == 1) {
                    final DownloadData episode = series.getEpisodes().get(0);
                    result.add(mapShow(episode));
                } else {
                    // Iterator.remove takes each non-downloaded episode out of the SeriesData's
                    // own list, so this call changes the caller's object and the list must support
                    // removal. Example: a 3-episode series with one IN_PROGRESS episode gives a
                    // show row for that episode, then a series row counting 2 episodes and their
                    // combined size.
                    final Iterator<DownloadData> episodeIterator = series.getEpisodes().iterator();
                    while (episodeIterator.hasNext()) {
                        final DownloadData episode = episodeIterator.next();
                        if (episode.getDownloadStatus() != DownloadData.DownloadStatus.DOWNLOADED) {
                            result.add(mapShow(episode));
                            episodeIterator.remove();
                        }
                    }
                    // A series whose episodes were all unfinished leaves only its show rows, and
                    // an empty series adds nothing.
                    if (!series.getEpisodes().isEmpty()) {
                        result.add(mapSeries(series));
                    }
                }
            } else if (downloadable instanceof DownloadData) {
                final DownloadData downloadData = (DownloadData) downloadable;
                result.add(mapShow(downloadData));
            }
        }
        return result;
    }

    public List<DownloadItemUiModel> mapDownloaded(final List<DownloadData> input) {
        final List<DownloadItemUiModel> result = new ArrayList<>();

        // Null input gives an empty list.
        if (input != null) {
            int seasonNo = 0;

            for (final DownloadData downloadData : input) {
                if (downloadData.getDownloadStatus() == DownloadData.DownloadStatus.DOWNLOADED) {
                    // A header is added each time the season differs from the last one emitted, so
                    // input is expected ordered by season: seasons 1,1,2 give header, row, row,
                    // header, row, while 1,2,1 gives three headers. seasonNo starts at 0, so
                    // season-0 items at the start get none.
                    if (downloadData.getSeason() != seasonNo) {
                        result.add(new DownloadHeaderUiModel(String.format(
                                resourceProvider.getLocalizedString(R.string.download_season_number), downloadData.getSeason())));
                        seasonNo = downloadData.getSeason();
                    }
                    result.add(mapEpisode(downloadData));
                }
            }
        }

        return result;
    }

    private DownloadItemUiModel mapSeries(final SeriesData seriesData) {
        return new DownloadSeriesUiModel(
                seriesData.getSeriesId(),
                seriesData.getSeriesName(),
                formatEpisodeCount(seriesData.getEpisodeCount()),
                formatSize(seriesData.getTotalFileSize()),
                seriesData.getImage());
    }

    private String formatEpisodeCount(final int currentEpisodesCount) {
        return String.format(
                resourceProvider.getLocalizedString(R.string.download_episode_count),
                currentEpisodesCount);
    }

    private DownloadItemUiModel mapShow(final DownloadData downloadData) {
        return new DownloadShowUiModel(
                downloadData.getUvid(),
                downloadData.getTitle(),
                downloadData.getSynopsis(),
                formatDaysLeft(downloadData.getExpiryDate()),
                formatSize(downloadData.getFileSizeBytes()),
                downloadData.getImage(),
                mapType(downloadData.getDownloadType()),
                mapStatus(downloadData.getDownloadStatus())
        );
    }

    private DownloadItemUiModel mapEpisode(DownloadData downloadData) {
        String episodeTitle = "";
        // Episode 0 means unnumbered: episode 3 titled Pilot shows as "3. Pilot", episode 0 as
        // "Pilot".
        if (downloadData.getEpisode() != 0) {
            episodeTitle = downloadData.getEpisode() + ". ";
        }
        episodeTitle += downloadData.getTitle();

        return new DownloadShowUiModel(
                downloadData.getUvid(),
                episodeTitle,
                downloadData.getSynopsis(),
                formatDaysLeft(downloadData.getExpiryDate()),
                formatSize(downloadData.getFileSizeBytes()),
                downloadData.getImage(),
                mapType(downloadData.getDownloadType()),
                mapStatus(downloadData.getDownloadStatus())
        );
    }

    private String formatDaysLeft(final String expiry) {
        // No expiry gives an empty label instead of attempting a parse.
        if (expiry == null) {
            return "";
        }

        final DateTime today = DateTime.now();
        // Joda parses ISO-8601 text and throws IllegalArgumentException on other input.
        final DateTime expiryDate = DateTime.parse(expiry);

        // Counts whole calendar days between the two local dates, ignoring time of day: an expiry
        // two dates ahead gives 2, and a past expiry gives a negative count.
        final Days daysLeft = Days.daysBetween(today.toLocalDate(), expiryDate.toLocalDate());

        // Prints the day count, then the singular word when the count is 1 and the plural
        // otherwise, each padded with spaces, then the localized "left" text.
        final PeriodFormatter formatter =
                new PeriodFormatterBuilder()
                        .appendDays()
                        .appendSuffix(
                                " " + resourceProvider.getString(R.string.day) + " ",
                                " " + resourceProvider.getString(R.string.days) + " "
                        )
                        .appendLiteral(
                                resourceProvider.getLocalizedString(R.string.left))
                        .toFormatter();

        return formatter.print(daysLeft);
    }

    private DownloadShowUiModel.Status mapStatus(final DownloadData.DownloadStatus input) {
        // input must be non-null, since switching on a null enum throws NullPointerException;
        // NOT_DOWNLOADED reaches the default branch and shows as CANCELED.
        switch (input) {
            case IN_PROGRESS:
                return DownloadShowUiModel.Status.IN_PROGRESS;
            case FAILED:
                return DownloadShowUiModel.Status.FAILED;
            case DOWNLOADED:
                return DownloadShowUiModel.Status.DOWNLOADED;
            case CANCELED:
            default:
                return DownloadShowUiModel.Status.CANCELED;
        }
    }

    private DownloadShowUiModel.Type mapType(final DownloadData.DownloadType input) {
        // input must be non-null, for the same reason as in mapStatus.
        switch (input) {
            case AUDIO:
                return DownloadShowUiModel.Type.AUDIO;
            case VIDEO:
            default:
                return DownloadShowUiModel.Type.VIDEO;
        }
    }

    private static String formatSize(final long input) {
        // Integer division twice truncates to whole MiB: 5,000,000 bytes becomes 4882 and then "4
        // MB", and anything under 1,048,576 bytes prints "0 MB".
        return String.valueOf(input / 1024 / 1024) + " MB";
    }
}
