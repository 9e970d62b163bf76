/*
 * Implements CampaignDao on a Room database. It maps Campaign, CampaignDescription, CampaignSpot
 * and CampaignAsset objects to rows of four tables and back. The constructor builds one reusable
 * adapter or shared statement per write operation, and each write method runs its adapter inside a
 * transaction on the same database. Each read method binds a RoomSQLiteQuery, walks the Cursor and
 * rebuilds entities column by column. State, asset type and the spot asset-id list go through the
 * shared TypeTransmogrifier as strings in both directions. Reads come as blocking calls, RxJava
 * Singles, or LiveData that re-runs its query when its table is invalidated.
 */
package com.mirevio.mirevio.studio.model;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.mirevio.mirevio.db.TypeTransmogrifier;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class CampaignDao_Impl implements CampaignDao {
  /**
   * Database that every adapter, shared statement and query here runs against; each write method
   * begins and ends its transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Upserts campaign rows; the order of its bind calls must match the seven columns listed in its
   * INSERT statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCampaign;

  /**
   * Upserts description rows; an id of 0 is turned into NULL by the statement itself, not by Java
   * code.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCampaignDescription;

  /**
   * Upserts spot rows; like descriptions, it sends id 0 through nullif.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCampaignSpot;

  /**
   * Upserts asset rows, binding the id exactly as given.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCampaignAsset;

  /**
   * Deletes a campaign by id alone; the other fields of the passed object are not bound.
   */
  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfCampaign;

  /**
   * Rewrites every column of an existing campaign row chosen by id.
   */
  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter __updateAdapterOfCampaign;

  /**
   * Reusable statement that empties the campaign table; callers must acquire and release it around
   * each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeCampaigns;

  /**
   * Reusable statement that empties the campaign_asset table, with the same acquire and release
   * rule.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeAssets;

  /**
   * One converter instance shared by every bind and every read, so a field is written and read
   * back through the same pair of conversions.
   */
  private final TypeTransmogrifier __typeTransmogrifier = new TypeTransmogrifier();

  /**
   * Each adapter and statement is built once here against the given database; their SQL text is
   * compiled when first used.
   */
  public CampaignDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCampaign = new EntityInsertionAdapter<Campaign>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a campaign whose id already exists replaces the old row instead of
        // failing, so insert also serves as an upsert.
        return "INSERT OR REPLACE INTO `campaign`(`id`,`state`,`startTime`,`endTime`,`title`,`advertiser`,`watermark_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Campaign value) {
        // The id is bound as given, without nullif, so a campaign with id 0 is stored under the
        // literal key 0.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // State is stored as the converter's string; a null string from the converter becomes SQL
        // NULL in column 2.
        _tmp = __typeTransmogrifier.fromCampaignState(value.getState());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, value.getEndTime());
        // Details are flattened into columns 5 to 7. A null details object writes NULL into all
        // three, which the read methods turn back into null details.
        final CampaignDetails _tmpDetails = value.getDetails();
        if (_tmpDetails != null) {
          if (_tmpDetails.getTitle() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpDetails.getTitle());
          }
          if (_tmpDetails.getAdvertiser() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpDetails.getAdvertiser());
          }
          // The watermark id is a boxed Long, so it is checked for null before binding rather than
          // being unboxed.
          if (_tmpDetails.getWatermarkId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmpDetails.getWatermarkId());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__insertionAdapterOfCampaignDescription = new EntityInsertionAdapter<CampaignDescription>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL when the bound id is 0. If id is the table's integer primary
        // key, SQLite then assigns a fresh row id, so new descriptions can be inserted with id 0.
        return "INSERT OR REPLACE INTO `campaign_description`(`id`,`campaign_id`,`order_index`,`icon_id`,`title`,`content`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, CampaignDescription value) {
        // Parameter 1 feeds nullif, so id 0 means a new row and any other value replaces the row
        // with that id.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCampaignId());
        stmt.bindLong(3, value.getOrderIndex());
        // The icon id is a primitive long, so it is always written as a number and never as NULL.
        stmt.bindLong(4, value.getIconId());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
      }
    };
    this.__insertionAdapterOfCampaignSpot = new EntityInsertionAdapter<CampaignSpot>(__db) {
      @Override
      public String createQuery() {
        // Same nullif(?, 0) rule as descriptions: a spot with id 0 is inserted as a new row, and a
        // nonzero id replaces the matching row.
        return "INSERT OR REPLACE INTO `campaign_spot`(`id`,`campaign_id`,`order_index`,`title`,`description`,`script`,`lead_in_ms`,`duration_ms`,`asset_ids`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, CampaignSpot value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCampaignId());
        stmt.bindLong(3, value.getOrderIndex());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getScript() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScript());
        }
        // Lead-in and duration are primitives, so columns 7 and 8 always get a number.
        stmt.bindLong(7, value.getLeadIn());
        stmt.bindLong(8, value.getDuration());
        final String _tmp;
        // The whole asset-id list is stored as one string in column 9. The read methods turn it
        // back into a list with toLongList.
        _tmp = __typeTransmogrifier.fromLongList(value.getAssetIds());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
      }
    };
    this.__insertionAdapterOfCampaignAsset = new EntityInsertionAdapter<CampaignAsset>(__db) {
      @Override
      public String createQuery() {
        // The asset id is written literally, with no nullif, so the caller must supply the id.
        return "INSERT OR REPLACE INTO `campaign_asset`(`id`,`name`,`type`,`file_id`,`url`,`created_ts`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, CampaignAsset value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp;
        // The asset type goes through the converter as a string, and a null result is stored as
        // NULL.
        _tmp = __typeTransmogrifier.fromCampaignAssetType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getFileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        // The created timestamp is a primitive long and is always written.
        stmt.bindLong(6, value.getCreated());
      }
    };
    this.__deletionAdapterOfCampaign = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<Campaign>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is matched. If no row has that id, nothing is removed and no error
        // is raised.
        return "DELETE FROM `campaign` WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Campaign value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCampaign = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<Campaign>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement instead of replacing rows.
        // Parameters 1 to 7 are the new values, and parameter 8 selects the row.
        return "UPDATE OR ABORT `campaign` SET `id` = ?,`state` = ?,`startTime` = ?,`endTime` = ?,`title` = ?,`advertiser` = ?,`watermark_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Campaign value) {
        // Binding matches the insert adapter for columns 1 to 7, so an update writes exactly what
        // an insert would.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __typeTransmogrifier.fromCampaignState(value.getState());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, value.getEndTime());
        final CampaignDetails _tmpDetails = value.getDetails();
        if (_tmpDetails != null) {
          if (_tmpDetails.getTitle() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpDetails.getTitle());
          }
          if (_tmpDetails.getAdvertiser() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpDetails.getAdvertiser());
          }
          if (_tmpDetails.getWatermarkId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmpDetails.getWatermarkId());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        // Parameter 8 is the WHERE id, bound from the same getId() as parameter 1, so the row
        // keeps its key. An object whose id matches no row updates nothing.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfNukeCampaigns = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every campaign row is removed; descriptions and spots are
        // not touched by this statement.
        final String _query = "DELETE FROM campaign";
        return _query;
      }
    };
    this.__preparedStmtOfNukeAssets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every asset row regardless of which campaign or spot refers to it.
        final String _query = "DELETE FROM campaign_asset";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Campaign campaign) {
    // Begin, mark successful, end in finally. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCampaign.insert(campaign);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Campaign> campaigns) {
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so a failure part way leaves none of the
      // campaigns written.
      __insertionAdapterOfCampaign.insert(campaigns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDescriptions(final List<CampaignDescription> descriptions) {
    __db.beginTransaction();
    try {
      // All descriptions in the list commit together or not at all.
      __insertionAdapterOfCampaignDescription.insert(descriptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSpots(final List<CampaignSpot> spots) {
    __db.beginTransaction();
    try {
      // All spots in the list commit together or not at all.
      __insertionAdapterOfCampaignSpot.insert(spots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAssets(final List<CampaignAsset> assets) {
    __db.beginTransaction();
    try {
      // All assets in the list commit together or not at all.
      __insertionAdapterOfCampaignAsset.insert(assets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Campaign campaign) {
    __db.beginTransaction();
    try {
      // handle binds only the id and runs the DELETE inside the transaction.
      __deletionAdapterOfCampaign.handle(campaign);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Campaign campaign) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE; the number of changed rows is not returned to the caller.
      __updateAdapterOfCampaign.handle(campaign);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeCampaigns() {
    // The shared statement is acquired before the transaction so it can be released in finally
    // whatever happens.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfNukeCampaigns.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is returned for reuse even when the
      // delete throws.
      __preparedStmtOfNukeCampaigns.release(_stmt);
    }
  }

  @Override
  public void nukeAssets() {
    // Same acquire, transaction and release order as nukeCampaigns.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfNukeAssets.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeAssets.release(_stmt);
    }
  }

  @Override
  public LiveData<Campaign> get(final long id) {
    // SELECT * depends on the campaign table's column names; getColumnIndexOrThrow below fails if
    // any expected column is missing.
    final String _sql = "SELECT * FROM campaign WHERE id = ?";
    // The query is acquired and bound once per call and reused by every recompute; it is released
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query runs in compute() each time the LiveData needs a fresh value, so the caller gets
    // updates instead of a single result.
    return new android.arch.lifecycle.ComputableLiveData<Campaign>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Campaign compute() {
        // The observer is created on the first compute only, so repeated recomputes do not
        // register it again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("campaign") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to the campaign table marks this LiveData stale, which triggers another
              // compute with the same bound id.
              invalidate();
            }
          };
          // The tracker holds the observer weakly. The _observer field keeps it alive as long as
          // this ComputableLiveData is reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfAdvertiser = _cursor.getColumnIndexOrThrow("advertiser");
          final int _cursorIndexOfWatermarkId = _cursor.getColumnIndexOrThrow("watermark_id");
          final Campaign _result;
          // Only the first row is read; if no campaign has the id, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final CampaignDetails _tmpDetails;
            // Details are null only when title, advertiser and watermark_id are all NULL. For
            // example, a row with title NULL, advertiser NULL and watermark 7 still gets a details
            // object, with only the watermark set. Saving details whose three fields are all null
            // reads back as null details.
            if (!(_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfAdvertiser) && _cursor.isNull(_cursorIndexOfWatermarkId))) {
              _tmpDetails = new CampaignDetails();
              _tmpDetails.setTitle(_cursor.getString(_cursorIndexOfTitle));
              _tmpDetails.setAdvertiser(_cursor.getString(_cursorIndexOfAdvertiser));
              final Long _tmpWatermarkId;
              // isNull is checked before getLong because getLong would return 0 for NULL and lose
              // the difference.
              if (_cursor.isNull(_cursorIndexOfWatermarkId)) {
                _tmpWatermarkId = null;
              } else {
                _tmpWatermarkId = _cursor.getLong(_cursorIndexOfWatermarkId);
              }
              _tmpDetails.setWatermarkId(_tmpWatermarkId);
            }  else  {
              _tmpDetails = null;
            }
            _result = new Campaign();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfState);
            // The stored state string is passed to the converter unchecked, including when the
            // column is NULL.
            _result.setState(__typeTransmogrifier.toCampaignState(_tmp));
            _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            _result.setDetails(_tmpDetails);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize is the only place this query is returned to Room's pool, so it stays held until
      // the LiveData is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Campaign getSync(final long id) {
    // Blocking version of get: the query runs on the calling thread and the result is returned
    // directly.
    final String _sql = "SELECT * FROM campaign WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAdvertiser = _cursor.getColumnIndexOrThrow("advertiser");
      final int _cursorIndexOfWatermarkId = _cursor.getColumnIndexOrThrow("watermark_id");
      final Campaign _result;
      // Returns null when no row matches; otherwise it builds the campaign with the same mapping
      // as get.
      if(_cursor.moveToFirst()) {
        final CampaignDetails _tmpDetails;
        if (!(_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfAdvertiser) && _cursor.isNull(_cursorIndexOfWatermarkId))) {
          _tmpDetails = new CampaignDetails();
          _tmpDetails.setTitle(_cursor.getString(_cursorIndexOfTitle));
          _tmpDetails.setAdvertiser(_cursor.getString(_cursorIndexOfAdvertiser));
          final Long _tmpWatermarkId;
          if (_cursor.isNull(_cursorIndexOfWatermarkId)) {
            _tmpWatermarkId = null;
          } else {
            _tmpWatermarkId = _cursor.getLong(_cursorIndexOfWatermarkId);
          }
          _tmpDetails.setWatermarkId(_tmpWatermarkId);
        }  else  {
          _tmpDetails = null;
        }
        _result = new Campaign();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfState);
        _result.setState(__typeTransmogrifier.toCampaignState(_tmp));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.setDetails(_tmpDetails);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after the cursor closes, because nothing else keeps it.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Campaign>> getAll() {
    final String _sql = "SELECT * FROM campaign";
    // No arguments are bound, so the statement's argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new android.arch.lifecycle.ComputableLiveData<List<Campaign>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Campaign> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("campaign") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfAdvertiser = _cursor.getColumnIndexOrThrow("advertiser");
          final int _cursorIndexOfWatermarkId = _cursor.getColumnIndexOrThrow("watermark_id");
          // The list is sized from the row count. An empty table gives an empty list, never null.
          final List<Campaign> _result = new ArrayList<Campaign>(_cursor.getCount());
          // moveToNext starts before the first row, so every row including the first becomes one
          // Campaign.
          while(_cursor.moveToNext()) {
            final Campaign _item;
            final CampaignDetails _tmpDetails;
            if (!(_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfAdvertiser) && _cursor.isNull(_cursorIndexOfWatermarkId))) {
              _tmpDetails = new CampaignDetails();
              _tmpDetails.setTitle(_cursor.getString(_cursorIndexOfTitle));
              _tmpDetails.setAdvertiser(_cursor.getString(_cursorIndexOfAdvertiser));
              final Long _tmpWatermarkId;
              if (_cursor.isNull(_cursorIndexOfWatermarkId)) {
                _tmpWatermarkId = null;
              } else {
                _tmpWatermarkId = _cursor.getLong(_cursorIndexOfWatermarkId);
              }
              _tmpDetails.setWatermarkId(_tmpWatermarkId);
            }  else  {
              _tmpDetails = null;
            }
            _item = new Campaign();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfState);
            _item.setState(__typeTransmogrifier.toCampaignState(_tmp));
            _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            _item.setDetails(_tmpDetails);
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
    }.getLiveData();
  }

  @Override
  public LiveData<List<CampaignDescription>> getDescriptions(final long campaignId) {
    // The SQL has no ORDER BY, so order_index is returned as data but does not sort the list.
    final String _sql = "SELECT * FROM campaign_description WHERE campaign_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, campaignId);
    return new android.arch.lifecycle.ComputableLiveData<List<CampaignDescription>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CampaignDescription> compute() {
        if (_observer == null) {
          // Only writes to campaign_description wake this LiveData; changes to the campaign table
          // do not.
          _observer = new InvalidationTracker.Observer("campaign_description") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCampaignId = _cursor.getColumnIndexOrThrow("campaign_id");
          final int _cursorIndexOfOrderIndex = _cursor.getColumnIndexOrThrow("order_index");
          final int _cursorIndexOfIconId = _cursor.getColumnIndexOrThrow("icon_id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final List<CampaignDescription> _result = new ArrayList<CampaignDescription>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CampaignDescription _item;
            _item = new CampaignDescription();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setCampaignId(_cursor.getLong(_cursorIndexOfCampaignId));
            // order_index is read with getInt, so it is mapped as an int.
            _item.setOrderIndex(_cursor.getInt(_cursorIndexOfOrderIndex));
            _item.setIconId(_cursor.getLong(_cursorIndexOfIconId));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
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
    }.getLiveData();
  }

  @Override
  public List<CampaignSpot> getSpots(final long campaignId) {
    // Blocking read of all spots for one campaign. As with descriptions, there is no ORDER BY
    // clause.
    final String _sql = "SELECT * FROM campaign_spot WHERE campaign_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, campaignId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCampaignId = _cursor.getColumnIndexOrThrow("campaign_id");
      final int _cursorIndexOfOrderIndex = _cursor.getColumnIndexOrThrow("order_index");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfScript = _cursor.getColumnIndexOrThrow("script");
      final int _cursorIndexOfLeadIn = _cursor.getColumnIndexOrThrow("lead_in_ms");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration_ms");
      final int _cursorIndexOfAssetIds = _cursor.getColumnIndexOrThrow("asset_ids");
      // An empty list is returned when the campaign has no spots.
      final List<CampaignSpot> _result = new ArrayList<CampaignSpot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CampaignSpot _item;
        _item = new CampaignSpot();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCampaignId(_cursor.getLong(_cursorIndexOfCampaignId));
        _item.setOrderIndex(_cursor.getInt(_cursorIndexOfOrderIndex));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setScript(_cursor.getString(_cursorIndexOfScript));
        _item.setLeadIn(_cursor.getLong(_cursorIndexOfLeadIn));
        _item.setDuration(_cursor.getLong(_cursorIndexOfDuration));
        final List<Long> _tmpAssetIds;
        final String _tmp;
        // The stored asset-id string, which may be NULL, is passed to toLongList to rebuild the
        // list.
        _tmp = _cursor.getString(_cursorIndexOfAssetIds);
        _tmpAssetIds = __typeTransmogrifier.toLongList(_tmp);
        _item.setAssetIds(_tmpAssetIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<CampaignSpot>> getSpotsSingle(final long campaignId) {
    final String _sql = "SELECT * FROM campaign_spot WHERE campaign_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, campaignId);
    // fromCallable defers the query until subscription, and each new subscriber runs the same
    // bound statement again. The statement is bound now, when the method is called.
    return Single.fromCallable(new Callable<List<CampaignSpot>>() {
      @Override
      public List<CampaignSpot> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCampaignId = _cursor.getColumnIndexOrThrow("campaign_id");
          final int _cursorIndexOfOrderIndex = _cursor.getColumnIndexOrThrow("order_index");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfScript = _cursor.getColumnIndexOrThrow("script");
          final int _cursorIndexOfLeadIn = _cursor.getColumnIndexOrThrow("lead_in_ms");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration_ms");
          final int _cursorIndexOfAssetIds = _cursor.getColumnIndexOrThrow("asset_ids");
          final List<CampaignSpot> _result = new ArrayList<CampaignSpot>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CampaignSpot _item;
            _item = new CampaignSpot();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setCampaignId(_cursor.getLong(_cursorIndexOfCampaignId));
            _item.setOrderIndex(_cursor.getInt(_cursorIndexOfOrderIndex));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setScript(_cursor.getString(_cursorIndexOfScript));
            _item.setLeadIn(_cursor.getLong(_cursorIndexOfLeadIn));
            _item.setDuration(_cursor.getLong(_cursorIndexOfDuration));
            final List<Long> _tmpAssetIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAssetIds);
            _tmpAssetIds = __typeTransmogrifier.toLongList(_tmp);
            _item.setAssetIds(_tmpAssetIds);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run, because the statement must stay usable for later
          // subscriptions.
          _cursor.close();
        }
      }

      // The shared statement goes back to the pool when the callable is garbage collected, the
      // same pattern as the LiveData reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CampaignSpot>> getSpotsLive(final long campaignId) {
    // Live version of getSpots with the same mapping; it re-queries whenever campaign_spot
    // changes.
    final String _sql = "SELECT * FROM campaign_spot WHERE campaign_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, campaignId);
    return new android.arch.lifecycle.ComputableLiveData<List<CampaignSpot>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CampaignSpot> compute() {
        if (_observer == null) {
          // Only the campaign_spot table is observed, so changes to campaign_asset do not refresh
          // the spot list.
          _observer = new InvalidationTracker.Observer("campaign_spot") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCampaignId = _cursor.getColumnIndexOrThrow("campaign_id");
          final int _cursorIndexOfOrderIndex = _cursor.getColumnIndexOrThrow("order_index");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfScript = _cursor.getColumnIndexOrThrow("script");
          final int _cursorIndexOfLeadIn = _cursor.getColumnIndexOrThrow("lead_in_ms");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration_ms");
          final int _cursorIndexOfAssetIds = _cursor.getColumnIndexOrThrow("asset_ids");
          final List<CampaignSpot> _result = new ArrayList<CampaignSpot>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CampaignSpot _item;
            _item = new CampaignSpot();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setCampaignId(_cursor.getLong(_cursorIndexOfCampaignId));
            _item.setOrderIndex(_cursor.getInt(_cursorIndexOfOrderIndex));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setScript(_cursor.getString(_cursorIndexOfScript));
            _item.setLeadIn(_cursor.getLong(_cursorIndexOfLeadIn));
            _item.setDuration(_cursor.getLong(_cursorIndexOfDuration));
            final List<Long> _tmpAssetIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAssetIds);
            _tmpAssetIds = __typeTransmogrifier.toLongList(_tmp);
            _item.setAssetIds(_tmpAssetIds);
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
    }.getLiveData();
  }

  @Override
  public CampaignAsset getAsset(final String id) {
    // Finds one asset by id, binding the id as a string parameter.
    final String _sql = "SELECT * FROM campaign_asset WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. In SQL, id = NULL never matches, so a null id returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created_ts");
      final CampaignAsset _result;
      // The first matching row is mapped; no match gives null.
      if(_cursor.moveToFirst()) {
        _result = new CampaignAsset();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        // The stored type string is turned back into the asset type by the converter.
        _result.setType(__typeTransmogrifier.toCampaignAssetType(_tmp));
        _result.setFileId(_cursor.getString(_cursorIndexOfFileId));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setCreated(_cursor.getLong(_cursorIndexOfCreated));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CampaignAsset> getAssets(final List<Long> ids) {
    // The SQL is built per call because the number of placeholders depends on the list size.
    StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM campaign_asset WHERE id IN (");
    // ids must not be null, because size() is called on it right away.
    final int _inputSize = ids.size();
    // Adds one comma-separated ? per id. For example, ids [3, 9, 12] give "... WHERE id IN
    // (?,?,?)".
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, since the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at 1. A null element is bound as NULL and matches no
    // row. A duplicate id adds a placeholder, but IN still returns that asset once.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created_ts");
      // The result follows the order SQLite returns, not the order of ids, and any id with no row
      // is simply missing.
      final List<CampaignAsset> _result = new ArrayList<CampaignAsset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CampaignAsset _item_1;
        _item_1 = new CampaignAsset();
        _item_1.setId(_cursor.getLong(_cursorIndexOfId));
        _item_1.setName(_cursor.getString(_cursorIndexOfName));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _item_1.setType(__typeTransmogrifier.toCampaignAssetType(_tmp));
        _item_1.setFileId(_cursor.getString(_cursorIndexOfFileId));
        _item_1.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item_1.setCreated(_cursor.getLong(_cursorIndexOfCreated));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<CampaignAsset>> getAssetsSingle(final List<Long> ids) {
    // Same dynamic IN query as getAssets. It is built and bound when the method is called, but run
    // only when someone subscribes.
    StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM campaign_asset WHERE id IN (");
    final int _inputSize = ids.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows the same rules as getAssets: list order, NULL for null elements, one
    // placeholder per element.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Each subscription runs the query again with the ids bound above. Later changes to the ids
    // list have no effect on the query.
    return Single.fromCallable(new Callable<List<CampaignAsset>>() {
      @Override
      public List<CampaignAsset> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created_ts");
          final List<CampaignAsset> _result = new ArrayList<CampaignAsset>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CampaignAsset _item;
            _item = new CampaignAsset();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _item.setType(__typeTransmogrifier.toCampaignAssetType(_tmp));
            _item.setFileId(_cursor.getString(_cursorIndexOfFileId));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setCreated(_cursor.getLong(_cursorIndexOfCreated));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here so the statement can serve later subscriptions.
          _cursor.close();
        }
      }

      // The statement is released when the callable is garbage collected, not after any single
      // subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
