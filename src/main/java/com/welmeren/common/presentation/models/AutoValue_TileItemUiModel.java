/*
 * Restores and writes a tile's fields through an Android Parcel, so tile models can travel between
 * components. The CREATOR reads the fields back in exactly the order writeToParcel writes them. It
 * then rebuilds the tile through the package-private constructor, which hands every value
 * unchanged to the super constructor. Nullable fields carry an int marker ahead of their value,
 * while the others are written bare. The two sides stay aligned only while both keep the same
 * field order and the same choice of which fields get a marker.
 */
package com.welmeren.common.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.ShowLabel;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.Stream;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

final class AutoValue_TileItemUiModel extends $AutoValue_TileItemUiModel {

    /**
     * Android looks up this public static CREATOR by name to unpack a parcel into a tile. Both
     * callbacks only delegate to the helper methods declared below.
     */
    public static final Creator<AutoValue_TileItemUiModel> CREATOR = new Creator<AutoValue_TileItemUiModel>() {
        @Override
        public AutoValue_TileItemUiModel createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public AutoValue_TileItemUiModel[] newArray(int i) {
            return createArray(i);
        }

        // Reads fields in the same order writeToParcel writes them. Reading one field too many or
        // too few would shift every later read onto the wrong bytes. For a marked field, a leading
        // 0 means a value follows and any other int means null, in which case nothing more is
        // consumed for that field.
        public AutoValue_TileItemUiModel readFromParcel(Parcel _in) {
            String _id = _in.readString();
            DateTime _startDate;
            // DateTime travels as a Serializable, so the cast relies on writeSerializable having
            // stored a DateTime in this slot.
            if (_in.readInt() == 0)
                _startDate = (DateTime) _in.readSerializable();
            else
                _startDate = null;
            DateTime _endDate;
            if (_in.readInt() == 0)
                _endDate = (DateTime) _in.readSerializable();
            else
                _endDate = null;
            DateTime _expiryDate;
            if (_in.readInt() == 0)
                _expiryDate = (DateTime) _in.readSerializable();
            else
                _expiryDate = null;
            String _title;
            if (_in.readInt() == 0)
                _title = _in.readString();
            else
                _title = null;
            String _subtitle;
            if (_in.readInt() == 0)
                _subtitle = _in.readString();
            else
                _subtitle = null;
            String _image;
            if (_in.readInt() == 0)
                _image = _in.readString();
            else
                _image = null;
            String _description;
            if (_in.readInt() == 0)
                _description = _in.readString();
            else
                _description = null;
            // brand, logoPosition, logoUrl, badge, tileType and assetType carry no marker. A null
            // String still round-trips as null through writeString and readString, but the enums
            // must hold a real constant name.
            String _brand = _in.readString();
            // Enum.valueOf throws IllegalArgumentException for a name it does not know and
            // NullPointerException for null. The text was written with name(), so it matches as
            // long as both sides use the same enum constants.
            LogoPosition _logoPosition = Enum.valueOf(LogoPosition.class, _in.readString());
            String _logoUrl = _in.readString();
            // Booleans travel as ints: 1 reads as true and any other value as false, matching the
            // 1 or 0 that writeToParcel writes.
            boolean _isPremium = _in.readInt() == 1;
            String _badge = _in.readString();
            TileType _tileType = Enum.valueOf(TileType.class, _in.readString());
            AssetType _assetType = Enum.valueOf(AssetType.class, _in.readString());
            // readArrayList rebuilds each element from the type tag that writeList stored, using
            // this class's loader to find element classes. The unchecked cast assumes the list
            // written was of Strings.
            List<String> _tags = (List<String>) _in.readArrayList(TileItemUiModel.class.getClassLoader());
            String _link;
            if (_in.readInt() == 0)
                _link = _in.readString();
            else
                _link = null;
            String _shareUrl;
            if (_in.readInt() == 0)
                _shareUrl = _in.readString();
            else
                _shareUrl = null;
            // The long is boxed into a Long only when its marker was 0. Otherwise duration stays
            // null and no long is read.
            Long _duration;
            if (_in.readInt() == 0)
                _duration = Long.valueOf(_in.readLong());
            else
                _duration = null;
            String _rating;
            if (_in.readInt() == 0)
                _rating = _in.readString();
            else
                _rating = null;
            String _hash;
            if (_in.readInt() == 0)
                _hash = _in.readString();
            else
                _hash = null;
            Stream _stream;
            if (_in.readInt() == 0)
                _stream = (Stream) _in.readSerializable();
            else
                _stream = null;
            // isWatched uses two ints: the presence marker, then 1 or 0 for the value. A stored
            // false therefore stays distinct from null.
            Boolean _isWatched;
            if (_in.readInt() == 0)
                _isWatched = _in.readInt() == 1;
            else
                _isWatched = null;
            String _subtitleLanguage;
            if (_in.readInt() == 0)
                _subtitleLanguage = _in.readString();
            else
                _subtitleLanguage = null;
            String _audioLanguage;
            if (_in.readInt() == 0)
                _audioLanguage = _in.readString();
            else
                _audioLanguage = null;
            ShowLabel _showLabel;
            if (_in.readInt() == 0)
                _showLabel = Enum.valueOf(ShowLabel.class, _in.readString());
            else
                _showLabel = null;
            String _badgeText;
            if (_in.readInt() == 0)
                _badgeText = _in.readString();
            else
                _badgeText = null;
            Integer _seasonNumber;
            if (_in.readInt() == 0)
                _seasonNumber = Integer.valueOf(_in.readInt());
            else
                _seasonNumber = null;
            Integer _episodeNumber;
            if (_in.readInt() == 0)
                _episodeNumber = Integer.valueOf(_in.readInt());
            else
                _episodeNumber = null;
            // Related tiles come back through the same list reader, and each element is unpacked
            // by its own Parcelable creator.
            ArrayList<TileItemUiModel> _relatedTiles = _in.readArrayList(TileItemUiModel.class.getClassLoader());
            String _parentId;
            if (_in.readInt() == 0)
                _parentId = _in.readString();
            else
                _parentId = null;
            Integer _sortOrder;
            if (_in.readInt() == 0)
                _sortOrder = Integer.valueOf(_in.readInt());
            else
                _sortOrder = null;
            boolean _isFree = _in.readInt() == 1;
            String _genre = _in.readString();
            // aired has no marker, because writeSerializable and readSerializable carry a null on
            // their own.
            DateTime _aired = (DateTime) _in.readSerializable();
            String _replayId = _in.readString();
            boolean _blackout = _in.readInt() == 1;
            String _episode = _in.readString();
            String _artistName = _in.readString();
            String _moovDigitalId = _in.readString();
            // readValue reads back a type tag that writeValue stored, so null, true and false stay
            // apart without a separate marker.
            Boolean _showTitle = (Boolean) _in.readValue(TileItemUiModel.class.getClassLoader());
            // downloadable is a plain int, copied through unchanged.
            int _downloadable = _in.readInt();
            String _seriesTitle = _in.readString();
            String _showAll = _in.readString();
            String _sectionId = _in.readString();
            // Arguments must follow the constructor's parameter order. Many neighbours share a
            // type, such as the runs of Strings, so a swap would still compile and would quietly
            // put values into the wrong properties.
            return new AutoValue_TileItemUiModel(_id, _startDate, _endDate, _expiryDate, _title, _subtitle, _image, _description, _brand, _logoPosition, _logoUrl, _isPremium, _badge, _tileType, _assetType, _tags, _link, _shareUrl, _duration, _rating, _hash, _stream, _isWatched, _subtitleLanguage, _audioLanguage, _showLabel, _badgeText, _seasonNumber, _episodeNumber, _relatedTiles, _parentId, _sortOrder, _isFree, _genre, _aired, _replayId, _blackout, _episode, _artistName, _moovDigitalId, _showTitle, _downloadable, _seriesTitle, _showAll, _sectionId);
        }

        public AutoValue_TileItemUiModel[] createArray(int _size) {
            return new AutoValue_TileItemUiModel[_size];
        }
    };

    /**
     * Checks and converts nothing itself; it forwards every argument to the super constructor in
     * the order received.
     */
    AutoValue_TileItemUiModel(
        String id,
        @Nullable DateTime startDate,
        @Nullable DateTime endDate,
        @Nullable DateTime expiryDate,
        @Nullable String title,
        @Nullable String subtitle,
        @Nullable String image,
        @Nullable String description,
        String brand,
        LogoPosition logoPosition,
        String logoUrl,
        boolean isPremium,
        String badge,
        TileType tileType,
        AssetType assetType,
        List<String> tags,
        @Nullable String link,
        @Nullable String shareUrl,
        @Nullable Long duration,
        @Nullable String rating,
        @Nullable String hash,
        @Nullable Stream stream,
        @Nullable Boolean isWatched,
        @Nullable String subtitleLanguage,
        @Nullable String audioLanguage,
        @Nullable ShowLabel showLabel,
        @Nullable String badgeText,
        @Nullable Integer seasonNumber,
        @Nullable Integer episodeNumber,
        @Nullable ArrayList<TileItemUiModel> relatedTiles,
        @Nullable String parentId,
        @Nullable Integer sortOrder,
        boolean isFree,
        @Nullable String genre,
        @Nullable DateTime aired,
        @Nullable String replayId,
        boolean blackout,
        @Nullable String episode,
        @Nullable String artistName,
        @Nullable String moovDigitalId,
        @Nullable Boolean showTitle,
        int downloadable,
        @Nullable String seriesTitle,
        @Nullable String showAll,
        @Nullable String sectionId) {
        super(id, startDate, endDate, expiryDate, title, subtitle, image, description, brand, logoPosition, logoUrl, isPremium, badge, tileType, assetType, tags, link, shareUrl, duration, rating, hash, stream, isWatched, subtitleLanguage, audioLanguage, showLabel, badgeText, seasonNumber, episodeNumber, relatedTiles, parentId, sortOrder, isFree, genre, aired, replayId, blackout, episode, artistName, moovDigitalId, showTitle, downloadable, seriesTitle, showAll, sectionId);
    }

    // Each nullable value is preceded by a flag: 0 if present, 1 if null.
    @Override
    public void writeToParcel(Parcel _dest, int _flags) {
        // id has no marker, which is why readFromParcel reads it with a bare readString.
        _dest.writeString(getId());
        if (getStartDate() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeSerializable(getStartDate()); }
        if (getEndDate() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeSerializable(getEndDate()); }
        if (getExpiryDate() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeSerializable(getExpiryDate()); }
        if (getTitle() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeString(getTitle()); }
        if (getSubtitle() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeString(getSubtitle()); }
        if (getImage() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeString(getImage()); }
        if (getDescription() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeString(getDescription()); }
        _dest.writeString(getBrand());
        // Calling name() means logoPosition, tileType and assetType must be non-null here, or
        // writing fails with a NullPointerException.
        _dest.writeString(getLogoPosition().name());
        _dest.writeString(getLogoUrl());
        _dest.writeInt(isPremium()?1:0);
        _dest.writeString(getBadge());
        _dest.writeString(getTileType().name());
        _dest.writeString(getAssetType().name());
        // writeList stores a type tag with each element, which readArrayList needs in order to
        // rebuild it.
        _dest.writeList(getTags());
        if (getLink() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeString(getLink()); }
        if (getShareUrl() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeString(getShareUrl()); }
        if (getDuration() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeLong(getDuration()); }
        if (getRating() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeString(getRating()); }
        if (getHash() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeString(getHash()); }
        if (getStream() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeSerializable(getStream()); }
        // Writes marker 0 and then the value as 1 or 0; readFromParcel reads both ints in that
        // order.
        if (isWatched() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeInt(isWatched() ? 1 : 0); }
        if (getSubtitleLanguage() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeString(getSubtitleLanguage());; }
        if (getAudioLanguage() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeString(getAudioLanguage());; }
        // The constant's name is written so that Enum.valueOf can find it again on read.
        if (getShowLabel() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeString(getShowLabel()==null? null: getShowLabel().name()); }
        if (getBadgeText() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeString(getBadgeText());; }
        if (getSeasonNumber() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeInt(getSeasonNumber());; }
        if (getEpisodeNumber() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeInt(getEpisodeNumber());; }
        // relatedTiles has no marker: writeList writes a null list as a length of -1, and
        // readArrayList turns that back into null.
        _dest.writeList(getRelatedTiles());
        if (getParentId() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeString(getParentId());; }
        if (getSortOrder() == null) { _dest.writeInt(1); } else { _dest.writeInt(0); _dest.writeInt(getSortOrder());; }
        _dest.writeInt(isFree() ? 1 : 0);
        _dest.writeString(getGenre());
        // No marker is needed here, since writeSerializable records a null itself.
        _dest.writeSerializable(getAired());
        _dest.writeString(getReplayId());
        _dest.writeInt(isBlackout() ? 1 : 0);
        _dest.writeString(getEpisode());
        _dest.writeString(getArtistName());
        _dest.writeString(getMoovDigitalId());
        // writeValue stores a type tag first, so a null Boolean survives the round trip.
        _dest.writeValue(getShowTitle());
        _dest.writeInt(getDownloadable());
        _dest.writeString(getSeriesTitle());
        _dest.writeString(getShowAll());
        _dest.writeString(getSectionId());
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }
}
