/*
 * Maps Game objects to rows of the game table and back, working through the RoomDatabase passed to
 * the constructor. The constructor builds reusable write statements once: insert-or-replace,
 * delete by id, update by id, and a shared delete-all. Each write method wraps one of them in its
 * own transaction, so an exception rolls the change back. Reads run SELECT queries and copy each
 * cursor row into a new Game through its setters. getAllLive wraps the full-table read in
 * LiveData, which recomputes whenever the invalidation tracker reports that the game table
 * changed.
 */
package com.mirevio.mirevio.game.model;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class GameDao_Impl implements GameDao {
  /**
   * Database that every adapter, statement, transaction and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes all seven columns; on an id conflict, the existing row is replaced instead of the
   * insert failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGame;

  /**
   * Deletes rows matching a game's id; no other field of the game is read.
   */
  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfGame;

  /**
   * Rewrites every column of the row whose id matches the game's id.
   */
  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter __updateAdapterOfGame;

  /**
   * One reusable delete-all statement; nuke acquires it and must release it after each use so it
   * can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfNuke;

  public GameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGame = new EntityInsertionAdapter<Game>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 follow this column order, and bind below must use the same indexes.
        return "INSERT OR REPLACE INTO `game`(`id`,`name`,`icon`,`poster_img`,`bundle`,`android_pkg_name`,`broadcast_count`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Game value) {
        // Each string column gets SQL NULL when the getter returns null, otherwise its text.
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
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getPosterImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPosterImage());
        }
        if (value.getBundle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBundle());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackageName());
        }
        // The broadcast count is bound as a long with no null check, unlike the string columns.
        stmt.bindLong(7, value.getBroadcastCount());
      }
    };
    this.__deletionAdapterOfGame = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<Game>(__db) {
      @Override
      public String createQuery() {
        // Only placeholder 1, the id, is bound, so matching is by id alone.
        return "DELETE FROM `game` WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Game value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfGame = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<Game>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. The id appears twice:
        // placeholder 1 sets it and placeholder 8 selects the row, and both come from the same
        // getter, so the stored id stays the same.
        return "UPDATE OR ABORT `game` SET `id` = ?,`name` = ?,`icon` = ?,`poster_img` = ?,`bundle` = ?,`android_pkg_name` = ?,`broadcast_count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Game value) {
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
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getPosterImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPosterImage());
        }
        if (value.getBundle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBundle());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackageName());
        }
        stmt.bindLong(7, value.getBroadcastCount());
        // Placeholder 8 is the WHERE id; a null id never matches any row, because id = NULL is
        // never true in SQL.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfNuke = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM game";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Game game) {
    // setTransactionSuccessful is reached only if the insert returns without throwing, so
    // endTransaction in finally commits on success and rolls back on an exception.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGame.insert(game);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Game> games) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: either every row is stored or none is.
      __insertionAdapterOfGame.insert(games);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Game game) {
    __db.beginTransaction();
    try {
      // A game whose id matches no row deletes nothing and raises no error.
      __deletionAdapterOfGame.handle(game);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Game game) {
    __db.beginTransaction();
    try {
      // A game with no matching row updates nothing, and it is not inserted either.
      __updateAdapterOfGame.handle(game);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nuke() {
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, so it goes back for reuse even if the delete throws.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfNuke.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNuke.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Game>> getAllLive() {
    // The query has no arguments. Its statement lives as long as this LiveData and is released in
    // finalize, not after each compute.
    final String _sql = "SELECT * FROM game";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new android.arch.lifecycle.ComputableLiveData<List<Game>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Game> compute() {
        // The observer is registered on the first compute. The tracker holds it only weakly, so
        // this field keeps the strong reference that keeps it registered.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("game") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the data stale, so compute runs again and the LiveData emits a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per query; getColumnIndexOrThrow fails at
          // once if a column is missing.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfPosterImage = _cursor.getColumnIndexOrThrow("poster_img");
          final int _cursorIndexOfBundle = _cursor.getColumnIndexOrThrow("bundle");
          final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("android_pkg_name");
          final int _cursorIndexOfBroadcastCount = _cursor.getColumnIndexOrThrow("broadcast_count");
          // Sized to the row count; an empty table gives an empty list, not null.
          final List<Game> _result = new ArrayList<Game>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Game _item;
            _item = new Game();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item.setIcon(_tmpIcon);
            final String _tmpPosterImage;
            _tmpPosterImage = _cursor.getString(_cursorIndexOfPosterImage);
            _item.setPosterImage(_tmpPosterImage);
            final String _tmpBundle;
            _tmpBundle = _cursor.getString(_cursorIndexOfBundle);
            _item.setBundle(_tmpBundle);
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            _item.setPackageName(_tmpPackageName);
            final int _tmpBroadcastCount;
            _tmpBroadcastCount = _cursor.getInt(_cursorIndexOfBroadcastCount);
            _item.setBroadcastCount(_tmpBroadcastCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query statement only when this object is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Game> getAll() {
    final String _sql = "SELECT * FROM game";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the caller's thread and blocks until every row has been read.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfPosterImage = _cursor.getColumnIndexOrThrow("poster_img");
      final int _cursorIndexOfBundle = _cursor.getColumnIndexOrThrow("bundle");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("android_pkg_name");
      final int _cursorIndexOfBroadcastCount = _cursor.getColumnIndexOrThrow("broadcast_count");
      final List<Game> _result = new ArrayList<Game>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Game _item;
        _item = new Game();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final String _tmpPosterImage;
        _tmpPosterImage = _cursor.getString(_cursorIndexOfPosterImage);
        _item.setPosterImage(_tmpPosterImage);
        final String _tmpBundle;
        _tmpBundle = _cursor.getString(_cursorIndexOfBundle);
        _item.setBundle(_tmpBundle);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.setPackageName(_tmpPackageName);
        final int _tmpBroadcastCount;
        _tmpBroadcastCount = _cursor.getInt(_cursorIndexOfBroadcastCount);
        _item.setBroadcastCount(_tmpBroadcastCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before its statement is released, and both happen on success or
      // failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Game getById(final String id) {
    final String _sql = "SELECT * FROM game WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; id = NULL matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfPosterImage = _cursor.getColumnIndexOrThrow("poster_img");
      final int _cursorIndexOfBundle = _cursor.getColumnIndexOrThrow("bundle");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("android_pkg_name");
      final int _cursorIndexOfBroadcastCount = _cursor.getColumnIndexOrThrow("broadcast_count");
      final Game _result;
      // Only the first row is read; with no match, the result is null rather than an exception.
      if(_cursor.moveToFirst()) {
        _result = new Game();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _result.setIcon(_tmpIcon);
        final String _tmpPosterImage;
        _tmpPosterImage = _cursor.getString(_cursorIndexOfPosterImage);
        _result.setPosterImage(_tmpPosterImage);
        final String _tmpBundle;
        _tmpBundle = _cursor.getString(_cursorIndexOfBundle);
        _result.setBundle(_tmpBundle);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _result.setPackageName(_tmpPackageName);
        final int _tmpBroadcastCount;
        _tmpBroadcastCount = _cursor.getInt(_cursorIndexOfBroadcastCount);
        _result.setBroadcastCount(_tmpBroadcastCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
