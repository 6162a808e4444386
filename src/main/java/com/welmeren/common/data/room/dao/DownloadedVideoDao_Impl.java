/*
 * Stores and reads downloaded videos and their series in a RoomDatabase, backed by the
 * downloaded_videos and series tables. Each write asserts it is not inside a suspending
 * transaction, then runs one insertion, update or deletion adapter, or one shared prepared
 * statement, inside its own transaction. Each read binds its arguments when the method is called
 * and returns an RxJava Single or Flowable. The query runs only when that Single or Flowable is
 * subscribed, and each row is mapped into a DownloadedVideoEntity by column name.
 * observeSeriesItems also attaches each series' videos through a private helper that splits its IN
 * query into chunks, so no statement exceeds the bind-parameter limit.
 */
package com.welmeren.common.data.room.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welmeren.common.data.room.entity.DownloadedVideoEntity;
import com.welmeren.common.data.room.entity.SeriesEntity;
import com.welmeren.common.data.room.entity.SeriesItem;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Holds one RoomDatabase plus six statement helpers, all built once in the constructor and shared
 * by every call. Anything specific to one call lives in locals or in a query object acquired for
 * that call, so no method leaves state behind for another.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedVideoDao_Impl implements DownloadedVideoDao {
  // Database that every adapter and query runs against. It also supplies the beginTransaction,
  // setTransactionSuccessful and endTransaction sequence used by each write. RxRoom uses it to
  // watch the named tables for the Flowable reads.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so a video whose row would break a unique or primary-key constraint is
  // silently skipped. The existing row stays as it was, and no exception reaches the caller.
  private final EntityInsertionAdapter<DownloadedVideoEntity> __insertionAdapterOfDownloadedVideoEntity;

  // Same ignore-on-conflict behaviour as the video adapter, applied to series rows. Re-inserting
  // an existing series therefore does not overwrite its name or image.
  private final EntityInsertionAdapter<SeriesEntity> __insertionAdapterOfSeriesEntity;

  // Deletes by the entity's uvid alone. Every other field of the passed entity is ignored, so a
  // bare entity with only its uvid set is enough.
  private final EntityDeletionOrUpdateAdapter<DownloadedVideoEntity> __deletionAdapterOfDownloadedVideoEntity;

  // Rewrites all eighteen columns of the row whose uvid matches. OR ABORT means a constraint
  // violation makes the statement fail and throw, instead of being skipped as the inserts are.
  private final EntityDeletionOrUpdateAdapter<DownloadedVideoEntity> __updateAdapterOfDownloadedVideoEntity;

  // Reusable compiled DELETE keyed on seriesId. Every acquire must be paired with a release, or
  // later calls cannot get the shared statement back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVideosBySeries;

  // Reusable compiled DELETE of one series row by id. It follows the same acquire and release
  // pairing as the statement above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSeries;

  // Wires every adapter and shared statement to the given database. Each helper supplies its SQL
  // through createQuery, and the helper compiles that SQL when it needs a statement, so the
  // constructor itself runs no SQL.
  public DownloadedVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedVideoEntity = new EntityInsertionAdapter<DownloadedVideoEntity>(__db) {
      @Override
      public String createQuery() {
        // The eighteen placeholders are filled by position, so bind below must use exactly this
        // column order: 1 is uvid, 2 is file_total_size, and so on through 18, which is status.
        // Adding a column means changing both places together.
        return "INSERT OR IGNORE INTO `downloaded_videos` (`uvid`,`file_total_size`,`expiry_date`,`download_link`,`download_link_expiry_date`,`duration`,`title`,`image`,`genre`,`director`,`language`,`synopsis`,`cast`,`seriesId`,`episode`,`season`,`type`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedVideoEntity value) {
        // Each nullable string goes through this if/else because SupportSQLiteStatement.bindString
        // does not accept null. A missing value is stored as SQL NULL instead.
        if (value.getUvid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUvid());
        }
        // The file size is a primitive long with no null case, so it is bound directly. An unset
        // size is stored as 0 rather than NULL.
        stmt.bindLong(2, value.getFileTotalSize());
        if (value.getExpiryDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpiryDate());
        }
        if (value.getDownloadLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadLink());
        }
        if (value.getDownloadLinkExpiryDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadLinkExpiryDate());
        }
        // Duration is read as an int elsewhere in this class but is widened to a long here,
        // because bindLong is the only integer binder.
        stmt.bindLong(6, value.getDuration());
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGenre());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDirector());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLanguage());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSynopsis());
        }
        if (value.getCast() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCast());
        }
        if (value.getSeriesId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSeriesId());
        }
        // Episode, season, type and status are primitive ints, so these four columns always
        // receive a number and never NULL.
        stmt.bindLong(15, value.getEpisode());
        stmt.bindLong(16, value.getSeason());
        stmt.bindLong(17, value.getType());
        stmt.bindLong(18, value.getStatus());
      }
    };
    this.__insertionAdapterOfSeriesEntity = new EntityInsertionAdapter<SeriesEntity>(__db) {
      @Override
      public String createQuery() {
        // Three positional placeholders: id, then name, then image. The bind method below must
        // follow the same order.
        return "INSERT OR IGNORE INTO `series` (`id`,`name`,`image`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeriesEntity value) {
        // Null id, name and image values are each stored as SQL NULL through the same null-check
        // pattern used for videos.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
      }
    };
    this.__deletionAdapterOfDownloadedVideoEntity = new EntityDeletionOrUpdateAdapter<DownloadedVideoEntity>(__db) {
      @Override
      public String createQuery() {
        // A single placeholder, filled by the entity's uvid. If that uvid is null, the comparison
        // `uvid = NULL` matches no row, so nothing is deleted.
        return "DELETE FROM `downloaded_videos` WHERE `uvid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedVideoEntity value) {
        // Binds only the key. This is the same uvid the video insert wrote at position 1.
        if (value.getUvid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUvid());
        }
      }
    };
    this.__updateAdapterOfDownloadedVideoEntity = new EntityDeletionOrUpdateAdapter<DownloadedVideoEntity>(__db) {
      @Override
      public String createQuery() {
        // Nineteen placeholders: eighteen SET values in insert order, then the uvid once more for
        // the WHERE clause.
        return "UPDATE OR ABORT `downloaded_videos` SET `uvid` = ?,`file_total_size` = ?,`expiry_date` = ?,`download_link` = ?,`download_link_expiry_date` = ?,`duration` = ?,`title` = ?,`image` = ?,`genre` = ?,`director` = ?,`language` = ?,`synopsis` = ?,`cast` = ?,`seriesId` = ?,`episode` = ?,`season` = ?,`type` = ?,`status` = ? WHERE `uvid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedVideoEntity value) {
        // Positions 1 to 18 mirror the insert's bind exactly. A change to either column list has
        // to be copied to the other.
        if (value.getUvid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUvid());
        }
        stmt.bindLong(2, value.getFileTotalSize());
        if (value.getExpiryDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpiryDate());
        }
        if (value.getDownloadLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadLink());
        }
        if (value.getDownloadLinkExpiryDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadLinkExpiryDate());
        }
        stmt.bindLong(6, value.getDuration());
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGenre());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDirector());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLanguage());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSynopsis());
        }
        if (value.getCast() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCast());
        }
        if (value.getSeriesId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSeriesId());
        }
        stmt.bindLong(15, value.getEpisode());
        stmt.bindLong(16, value.getSeason());
        stmt.bindLong(17, value.getType());
        stmt.bindLong(18, value.getStatus());
        // Position 19 is filled from the same getUvid call used for position 1. An update
        // therefore writes the key back to itself. For example, uvid "a" produces SET uvid='a' …
        // WHERE uvid='a', so this method cannot move a row to a different uvid.
        if (value.getUvid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUvid());
        }
      }
    };
    this.__preparedStmtOfDeleteVideosBySeries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every video whose seriesId equals the argument. When the argument is bound as
        // NULL, the `=` comparison is never true, so nothing is removed.
        final String _query = "DELETE FROM downloaded_videos WHERE seriesId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSeries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the series row only. This statement does not touch downloaded_videos.
        final String _query = "DELETE FROM series WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts one video in its own transaction. A conflicting row is skipped without error because
  // the adapter uses INSERT OR IGNORE.
  @Override
  public void insertVideo(final DownloadedVideoEntity video) {
    // Room's guard against making this blocking call from inside a suspending transaction. It
    // throws before any database work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadedVideoEntity.insert(video);
      // Marks the transaction for commit only after the insert returned normally. If the insert
      // throws, this line is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction never stays open on this thread.
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insertVideo, but for one series row. A series whose row would
  // conflict is ignored.
  @Override
  public void insertSeries(final SeriesEntity series) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeriesEntity.insert(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows the update changed. The result is 0 when no stored row has the
  // entity's uvid, and no exception is raised in that case.
  @Override
  public int updateVideo(final DownloadedVideoEntity video) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected-row count for this one entity. That count is added into the
      // running total that becomes the return value.
      _total += __updateAdapterOfDownloadedVideoEntity.handle(video);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block first. The commit in endTransaction
      // happens before the count reaches the caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching the entity's uvid inside a transaction. The deletion's row count is
  // discarded, so a missing row is silently accepted.
  @Override
  public void deleteVideo(final DownloadedVideoEntity video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadedVideoEntity.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all videos of one series and returns how many rows were removed. For example, a series
  // with three stored episodes returns 3, and an unknown id returns 0.
  @Override
  public int deleteVideosBySeries(final String seriesId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement before binding. The finally block releases it even if
    // the delete fails, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideosBySeries.acquire();
    int _argIndex = 1;
    if (seriesId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, seriesId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows affected, and that number is this method's
      // return value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, so the statement stays checked out for as long as
      // the transaction is open.
      __preparedStmtOfDeleteVideosBySeries.release(_stmt);
    }
  }

  // Same acquire, bind, execute and release sequence as deleteVideosBySeries, but the affected-row
  // count is not returned.
  @Override
  public void deleteSeries(final String seriesId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSeries.acquire();
    int _argIndex = 1;
    if (seriesId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, seriesId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSeries.release(_stmt);
    }
  }

  // Counts stored videos for one series. The argument is bound now, but the SELECT runs only when
  // the returned Single is subscribed.
  @Override
  public Single<Integer> countVideosBySeries(final String seriesId) {
    // COUNT(*) with no GROUP BY always yields exactly one non-null row. A series with no videos
    // therefore emits 0 rather than an error.
    final String _sql = "SELECT COUNT(*) FROM downloaded_videos WHERE seriesId = ?";
    // Takes a pooled query object with one argument slot. It goes back to the pool in finalize
    // below, not after the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (seriesId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, seriesId);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The third argument, false, asks DBUtil to return the live cursor rather than a copied
        // one. The cursor is closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst is false only when the query produced no rows. In that case the result
          // stays null and the exception below is thrown.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing or NULL value is reported as an
          // EmptyResultSetException error, carrying the SQL text for diagnosis.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this Callable is garbage-collected. Until then, every
      // subscription to the same Single reruns the query with the same bound argument.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts rows whose uvid equals the argument. It emits 0 when no row matches, by the same
  // one-row COUNT(*) rule as countVideosBySeries.
  @Override
  public Single<Integer> countVideosByUvid(final String uvid) {
    final String _sql = "SELECT COUNT(*) FROM downloaded_videos WHERE uvid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uvid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uvid);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads one video by uvid. When no row matches, the Single fails with EmptyResultSetException
  // instead of emitting null.
  @Override
  public Single<DownloadedVideoEntity> findVideo(final String uvid) {
    // SELECT * is resolved by column name below rather than by position, so the physical column
    // order of the table does not matter here.
    final String _sql = "SELECT * FROM downloaded_videos WHERE uvid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uvid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uvid);
    }
    return RxRoom.createSingle(new Callable<DownloadedVideoEntity>() {
      @Override
      public DownloadedVideoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the named column is missing from the result, so each
          // of the eighteen columns must exist in downloaded_videos.
          final int _cursorIndexOfUvid = CursorUtil.getColumnIndexOrThrow(_cursor, "uvid");
          final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_total_size");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
          final int _cursorIndexOfDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "download_link");
          final int _cursorIndexOfDownloadLinkExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "download_link_expiry_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final DownloadedVideoEntity _result;
          // Only the first row is mapped. If several rows shared the uvid, any rows after the
          // first would be ignored.
          if (_cursor.moveToFirst()) {
            _result = new DownloadedVideoEntity();
            final String _tmpUvid;
            // String columns stored as NULL come back as null and are passed to the setters
            // unchanged.
            _tmpUvid = _cursor.getString(_cursorIndexOfUvid);
            _result.setUvid(_tmpUvid);
            final long _tmpFileTotalSize;
            _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
            _result.setFileTotalSize(_tmpFileTotalSize);
            final String _tmpExpiryDate;
            _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
            _result.setExpiryDate(_tmpExpiryDate);
            final String _tmpDownloadLink;
            _tmpDownloadLink = _cursor.getString(_cursorIndexOfDownloadLink);
            _result.setDownloadLink(_tmpDownloadLink);
            final String _tmpDownloadLinkExpiryDate;
            _tmpDownloadLinkExpiryDate = _cursor.getString(_cursorIndexOfDownloadLinkExpiryDate);
            _result.setDownloadLinkExpiryDate(_tmpDownloadLinkExpiryDate);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _result.setImage(_tmpImage);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            _result.setGenre(_tmpGenre);
            final String _tmpDirector;
            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            _result.setDirector(_tmpDirector);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _result.setLanguage(_tmpLanguage);
            final String _tmpSynopsis;
            _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
            _result.setSynopsis(_tmpSynopsis);
            final String _tmpCast;
            _tmpCast = _cursor.getString(_cursorIndexOfCast);
            _result.setCast(_tmpCast);
            final String _tmpSeriesId;
            _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
            _result.setSeriesId(_tmpSeriesId);
            final int _tmpEpisode;
            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            _result.setEpisode(_tmpEpisode);
            final int _tmpSeason;
            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            _result.setSeason(_tmpSeason);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
          } else {
            // Reaching this branch means no row matched. The null result then triggers the
            // exception below.
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the full list of series, each paired with its videos. It emits again whenever either the
  // downloaded_videos or the series table changes.
  @Override
  public Flowable<List<SeriesItem>> observeSeriesItems() {
    final String _sql = "SELECT * FROM series";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The second argument, true, marks the query as transactional, and the string array names both
    // tables so that a write to either one causes a re-query.
    return RxRoom.createFlowable(__db, true, new String[]{"downloaded_videos","series"}, new Callable<List<SeriesItem>>() {
      @Override
      public List<SeriesItem> call() throws Exception {
        // One transaction covers both the series query and the video query in the helper, so the
        // two reads see the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            // Maps each series id to the list that will receive its videos. The lists are created
            // empty here and filled by the helper.
            final ArrayMap<String, ArrayList<DownloadedVideoEntity>> _collectionVideos = new ArrayMap<String, ArrayList<DownloadedVideoEntity>>();
            // First pass over the series rows, only to collect keys. Rows with a NULL id get no
            // entry, and a repeated id reuses the list already stored for it.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<DownloadedVideoEntity> _tmpVideosCollection = _collectionVideos.get(_tmpKey);
                if (_tmpVideosCollection == null) {
                  _tmpVideosCollection = new ArrayList<DownloadedVideoEntity>();
                  _collectionVideos.put(_tmpKey, _tmpVideosCollection);
                }
              }
            }
            // Rewinds to before the first row so the second pass below starts at row 0 again.
            // Without this, moveToNext would find no rows and the result would be empty.
            _cursor.moveToPosition(-1);
            // Fills every list in the map with the videos whose seriesId matches its key, in one
            // or more IN queries.
            __fetchRelationshipdownloadedVideosAscomSimplestreamCommonDataRoomEntityDownloadedVideoEntity(_collectionVideos);
            // The list is sized to the row count up front, because exactly one SeriesItem is added
            // per series row.
            final List<SeriesItem> _result = new ArrayList<SeriesItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SeriesItem _item;
              final SeriesEntity _tmpSeries;
              // A SeriesEntity is built unless all three columns are NULL. Only a row whose id,
              // name and image are all NULL yields a null series.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage))) {
                _tmpSeries = new SeriesEntity();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _tmpSeries.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpSeries.setName(_tmpName);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                _tmpSeries.setImage(_tmpImage);
              }  else  {
                _tmpSeries = null;
              }
              ArrayList<DownloadedVideoEntity> _tmpVideosCollection_1 = null;
              // Looks up the list filled by the helper. A row with a NULL id skips the lookup,
              // which leaves the collection null here.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                _tmpVideosCollection_1 = _collectionVideos.get(_tmpKey_1);
              }
              // A series with no videos, or with a NULL id, still receives a fresh empty list, so
              // videos is never null.
              if (_tmpVideosCollection_1 == null) {
                _tmpVideosCollection_1 =new ArrayList<DownloadedVideoEntity>();
              }
              _item = new SeriesItem();
              _item.series = _tmpSeries;
              _item.videos = _tmpVideosCollection_1;
              _result.add(_item);
            }
            // Commits the read-only transaction before returning. Both finally blocks then close
            // the cursor and end the transaction, even on error.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every stored video and emits again after any change to downloaded_videos. The SQL has no
  // ORDER BY, so row order is whatever SQLite returns.
  @Override
  public Flowable<List<DownloadedVideoEntity>> observeVideos() {
    final String _sql = "SELECT * FROM downloaded_videos";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The second argument, false, means this Flowable runs its single query outside a transaction,
    // unlike observeSeriesItems.
    return RxRoom.createFlowable(__db, false, new String[]{"downloaded_videos"}, new Callable<List<DownloadedVideoEntity>>() {
      @Override
      public List<DownloadedVideoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUvid = CursorUtil.getColumnIndexOrThrow(_cursor, "uvid");
          final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_total_size");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
          final int _cursorIndexOfDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "download_link");
          final int _cursorIndexOfDownloadLinkExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "download_link_expiry_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // Pre-sized to the cursor's row count, because every row becomes exactly one entity.
          final List<DownloadedVideoEntity> _result = new ArrayList<DownloadedVideoEntity>(_cursor.getCount());
          // Each iteration builds a fresh entity and copies all eighteen columns into it by the
          // indexes resolved above.
          while(_cursor.moveToNext()) {
            final DownloadedVideoEntity _item;
            _item = new DownloadedVideoEntity();
            final String _tmpUvid;
            _tmpUvid = _cursor.getString(_cursorIndexOfUvid);
            _item.setUvid(_tmpUvid);
            final long _tmpFileTotalSize;
            _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
            _item.setFileTotalSize(_tmpFileTotalSize);
            final String _tmpExpiryDate;
            _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
            _item.setExpiryDate(_tmpExpiryDate);
            final String _tmpDownloadLink;
            _tmpDownloadLink = _cursor.getString(_cursorIndexOfDownloadLink);
            _item.setDownloadLink(_tmpDownloadLink);
            final String _tmpDownloadLinkExpiryDate;
            _tmpDownloadLinkExpiryDate = _cursor.getString(_cursorIndexOfDownloadLinkExpiryDate);
            _item.setDownloadLinkExpiryDate(_tmpDownloadLinkExpiryDate);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            _item.setGenre(_tmpGenre);
            final String _tmpDirector;
            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            _item.setDirector(_tmpDirector);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _item.setLanguage(_tmpLanguage);
            final String _tmpSynopsis;
            _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
            _item.setSynopsis(_tmpSynopsis);
            final String _tmpCast;
            _tmpCast = _cursor.getString(_cursorIndexOfCast);
            _item.setCast(_tmpCast);
            final String _tmpSeriesId;
            _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
            _item.setSeriesId(_tmpSeriesId);
            final int _tmpEpisode;
            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            _item.setEpisode(_tmpEpisode);
            final int _tmpSeason;
            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            _item.setSeason(_tmpSeason);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Fetches the videos of one series once, as a Single. An unmatched or null seriesId emits an
  // empty list rather than an error, because list queries never throw EmptyResultSetException.
  @Override
  public Single<List<DownloadedVideoEntity>> findVideosBySeries(final String seriesId) {
    // Has the same filter as observeVideosBySeries but no ORDER BY, so the order of the list is
    // not defined by the SQL.
    final String _sql = "SELECT * FROM downloaded_videos WHERE seriesId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (seriesId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, seriesId);
    }
    return RxRoom.createSingle(new Callable<List<DownloadedVideoEntity>>() {
      @Override
      public List<DownloadedVideoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUvid = CursorUtil.getColumnIndexOrThrow(_cursor, "uvid");
          final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_total_size");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
          final int _cursorIndexOfDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "download_link");
          final int _cursorIndexOfDownloadLinkExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "download_link_expiry_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<DownloadedVideoEntity> _result = new ArrayList<DownloadedVideoEntity>(_cursor.getCount());
          // Loops until moveToNext returns false. With zero matching rows the loop body never
          // runs, and the empty list is returned.
          while(_cursor.moveToNext()) {
            final DownloadedVideoEntity _item;
            _item = new DownloadedVideoEntity();
            final String _tmpUvid;
            _tmpUvid = _cursor.getString(_cursorIndexOfUvid);
            _item.setUvid(_tmpUvid);
            final long _tmpFileTotalSize;
            _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
            _item.setFileTotalSize(_tmpFileTotalSize);
            final String _tmpExpiryDate;
            _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
            _item.setExpiryDate(_tmpExpiryDate);
            final String _tmpDownloadLink;
            _tmpDownloadLink = _cursor.getString(_cursorIndexOfDownloadLink);
            _item.setDownloadLink(_tmpDownloadLink);
            final String _tmpDownloadLinkExpiryDate;
            _tmpDownloadLinkExpiryDate = _cursor.getString(_cursorIndexOfDownloadLinkExpiryDate);
            _item.setDownloadLinkExpiryDate(_tmpDownloadLinkExpiryDate);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            _item.setGenre(_tmpGenre);
            final String _tmpDirector;
            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            _item.setDirector(_tmpDirector);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _item.setLanguage(_tmpLanguage);
            final String _tmpSynopsis;
            _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
            _item.setSynopsis(_tmpSynopsis);
            final String _tmpCast;
            _tmpCast = _cursor.getString(_cursorIndexOfCast);
            _item.setCast(_tmpCast);
            final String _tmpSeriesId;
            _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
            _item.setSeriesId(_tmpSeriesId);
            final int _tmpEpisode;
            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            _item.setEpisode(_tmpEpisode);
            final int _tmpSeason;
            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            _item.setSeason(_tmpSeason);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches one series' videos and re-emits whenever downloaded_videos changes, including changes
  // to other series.
  @Override
  public Flowable<List<DownloadedVideoEntity>> observeVideosBySeries(final String seriesId) {
    // Sorts by season first, then by episode, both ascending. For example, rows (s1,e2), (s2,e1)
    // and (s1,e1) are emitted as (1,1), (1,2), (2,1).
    final String _sql = "SELECT * FROM downloaded_videos WHERE seriesId = ? ORDER BY season, episode ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (seriesId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, seriesId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"downloaded_videos"}, new Callable<List<DownloadedVideoEntity>>() {
      @Override
      public List<DownloadedVideoEntity> call() throws Exception {
        // Runs the query on each emission. The bound seriesId is fixed for the lifetime of this
        // Flowable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUvid = CursorUtil.getColumnIndexOrThrow(_cursor, "uvid");
          final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_total_size");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
          final int _cursorIndexOfDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "download_link");
          final int _cursorIndexOfDownloadLinkExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "download_link_expiry_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<DownloadedVideoEntity> _result = new ArrayList<DownloadedVideoEntity>(_cursor.getCount());
          // Rows arrive already in season and episode order, and they are appended in that order.
          while(_cursor.moveToNext()) {
            final DownloadedVideoEntity _item;
            _item = new DownloadedVideoEntity();
            final String _tmpUvid;
            _tmpUvid = _cursor.getString(_cursorIndexOfUvid);
            _item.setUvid(_tmpUvid);
            final long _tmpFileTotalSize;
            _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
            _item.setFileTotalSize(_tmpFileTotalSize);
            final String _tmpExpiryDate;
            _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
            _item.setExpiryDate(_tmpExpiryDate);
            final String _tmpDownloadLink;
            _tmpDownloadLink = _cursor.getString(_cursorIndexOfDownloadLink);
            _item.setDownloadLink(_tmpDownloadLink);
            final String _tmpDownloadLinkExpiryDate;
            _tmpDownloadLinkExpiryDate = _cursor.getString(_cursorIndexOfDownloadLinkExpiryDate);
            _item.setDownloadLinkExpiryDate(_tmpDownloadLinkExpiryDate);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            _item.setGenre(_tmpGenre);
            final String _tmpDirector;
            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            _item.setDirector(_tmpDirector);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _item.setLanguage(_tmpLanguage);
            final String _tmpSynopsis;
            _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
            _item.setSynopsis(_tmpSynopsis);
            final String _tmpCast;
            _tmpCast = _cursor.getString(_cursorIndexOfCast);
            _item.setCast(_tmpCast);
            final String _tmpSeriesId;
            _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
            _item.setSeriesId(_tmpSeriesId);
            final int _tmpEpisode;
            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            _item.setEpisode(_tmpEpisode);
            final int _tmpSeason;
            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            _item.setSeason(_tmpSeason);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // For each series id key in the map, appends the matching downloaded_videos rows to that key's
  // list. It recurses on sub-maps when there are too many keys for one statement.
  private void __fetchRelationshipdownloadedVideosAscomSimplestreamCommonDataRoomEntityDownloadedVideoEntity(
      final ArrayMap<String, ArrayList<DownloadedVideoEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query, since an IN list with zero placeholders would not be valid SQL.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Fetch in chunks so that no query exceeds SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into consecutive chunks of at most MAX_BIND_PARAMETER_CNT. For example,
      // 2,100 keys with a limit of 999 give recursive calls of 999, 999 and 102 keys.
      ArrayMap<String, ArrayList<DownloadedVideoEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<DownloadedVideoEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as the outer map, so rows added during a
        // recursive call land directly in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a chunk is full, it is sent off and a new empty map starts the next chunk, and the
        // per-chunk counter is reset.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipdownloadedVideosAscomSimplestreamCommonDataRoomEntityDownloadedVideoEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<DownloadedVideoEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. When the key count is an exact multiple of the limit, the
      // counter is already 0 and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipdownloadedVideosAscomSimplestreamCommonDataRoomEntityDownloadedVideoEntity(_tmpInnerMap);
      }
      // Returns here so the oversized map is never sent as a single query below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are named explicitly instead of using `*`. They are still read back by name
    // through getColumnIndex.
    _stringBuilder.append("SELECT `uvid`,`file_total_size`,`expiry_date`,`download_link`,`download_link_expiry_date`,`duration`,`title`,`image`,`genre`,`director`,`language`,`synopsis`,`cast`,`seriesId`,`episode`,`season`,`type`,`status` FROM `downloaded_videos` WHERE `seriesId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one comma-separated `?` per key. For example, three keys produce `IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the keySet's iteration order, starting at index 1, so each placeholder
    // gets exactly one key.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs directly on the caller's thread and inside the caller's transaction. The cursor is not
    // copied.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. Without a seriesId column no row can be
      // matched to a list, so the helper returns with the lists unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "seriesId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These lookups also return -1 for a missing column. Each field below is set only when its
      // index is not -1, so a missing column leaves that field at the entity's default.
      final int _cursorIndexOfUvid = CursorUtil.getColumnIndex(_cursor, "uvid");
      final int _cursorIndexOfFileTotalSize = CursorUtil.getColumnIndex(_cursor, "file_total_size");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndex(_cursor, "expiry_date");
      final int _cursorIndexOfDownloadLink = CursorUtil.getColumnIndex(_cursor, "download_link");
      final int _cursorIndexOfDownloadLinkExpiryDate = CursorUtil.getColumnIndex(_cursor, "download_link_expiry_date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "image");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndex(_cursor, "genre");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndex(_cursor, "director");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
      final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndex(_cursor, "synopsis");
      final int _cursorIndexOfCast = CursorUtil.getColumnIndex(_cursor, "cast");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndex(_cursor, "seriesId");
      final int _cursorIndexOfEpisode = CursorUtil.getColumnIndex(_cursor, "episode");
      final int _cursorIndexOfSeason = CursorUtil.getColumnIndex(_cursor, "season");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      while (_cursor.moveToNext()) {
        // Rows with a NULL seriesId cannot match any key and are skipped.
        if(!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // The null check guards against a seriesId that has no list in this map. In that case
          // the row is dropped rather than creating a new entry.
          final ArrayList<DownloadedVideoEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final DownloadedVideoEntity _item_1;
            _item_1 = new DownloadedVideoEntity();
            if (_cursorIndexOfUvid != -1) {
              final String _tmpUvid;
              _tmpUvid = _cursor.getString(_cursorIndexOfUvid);
              _item_1.setUvid(_tmpUvid);
            }
            if (_cursorIndexOfFileTotalSize != -1) {
              final long _tmpFileTotalSize;
              _tmpFileTotalSize = _cursor.getLong(_cursorIndexOfFileTotalSize);
              _item_1.setFileTotalSize(_tmpFileTotalSize);
            }
            if (_cursorIndexOfExpiryDate != -1) {
              final String _tmpExpiryDate;
              _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
              _item_1.setExpiryDate(_tmpExpiryDate);
            }
            if (_cursorIndexOfDownloadLink != -1) {
              final String _tmpDownloadLink;
              _tmpDownloadLink = _cursor.getString(_cursorIndexOfDownloadLink);
              _item_1.setDownloadLink(_tmpDownloadLink);
            }
            if (_cursorIndexOfDownloadLinkExpiryDate != -1) {
              final String _tmpDownloadLinkExpiryDate;
              _tmpDownloadLinkExpiryDate = _cursor.getString(_cursorIndexOfDownloadLinkExpiryDate);
              _item_1.setDownloadLinkExpiryDate(_tmpDownloadLinkExpiryDate);
            }
            if (_cursorIndexOfDuration != -1) {
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              _item_1.setDuration(_tmpDuration);
            }
            if (_cursorIndexOfTitle != -1) {
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _item_1.setTitle(_tmpTitle);
            }
            if (_cursorIndexOfImage != -1) {
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
              _item_1.setImage(_tmpImage);
            }
            if (_cursorIndexOfGenre != -1) {
              final String _tmpGenre;
              _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
              _item_1.setGenre(_tmpGenre);
            }
            if (_cursorIndexOfDirector != -1) {
              final String _tmpDirector;
              _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
              _item_1.setDirector(_tmpDirector);
            }
            if (_cursorIndexOfLanguage != -1) {
              final String _tmpLanguage;
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              _item_1.setLanguage(_tmpLanguage);
            }
            if (_cursorIndexOfSynopsis != -1) {
              final String _tmpSynopsis;
              _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
              _item_1.setSynopsis(_tmpSynopsis);
            }
            if (_cursorIndexOfCast != -1) {
              final String _tmpCast;
              _tmpCast = _cursor.getString(_cursorIndexOfCast);
              _item_1.setCast(_tmpCast);
            }
            if (_cursorIndexOfSeriesId != -1) {
              final String _tmpSeriesId;
              _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
              _item_1.setSeriesId(_tmpSeriesId);
            }
            if (_cursorIndexOfEpisode != -1) {
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
              _item_1.setEpisode(_tmpEpisode);
            }
            if (_cursorIndexOfSeason != -1) {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
              _item_1.setSeason(_tmpSeason);
            }
            if (_cursorIndexOfType != -1) {
              final int _tmpType;
              _tmpType = _cursor.getInt(_cursorIndexOfType);
              _item_1.setType(_tmpType);
            }
            if (_cursorIndexOfStatus != -1) {
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              _item_1.setStatus(_tmpStatus);
            }
            // Videos are appended in cursor order. The query has no ORDER BY, so their order
            // within a series is whatever SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closes the cursor on every exit path, including the early return when the seriesId column
      // is absent.
      _cursor.close();
    }
  }
}
