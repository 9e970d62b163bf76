/*
 * Stores AuthToken rows in the auth_token table of a Room database and reads them back, either
 * once or as a live stream. The constructor prepares an insert-or-replace adapter, a delete-by-uid
 * adapter, an update-by-uid adapter and a reusable statement that clears the table. Each write
 * runs inside a transaction that commits only if the write returns normally. get() maps the first
 * row to a token or null, and getFlowable() re-runs a full-table query whenever Room reports a
 * change to auth_token.
 */
package com.mirevio.mirevio.auth.model;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.Callable;

public class AuthTokenDao_Impl implements AuthTokenDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  private final SharedSQLiteStatement nukeStatement;

  public AuthTokenDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<AuthToken>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of a uid of 0, while a uid of 5 is stored as 5. OR
        // REPLACE makes a row that clashes on a unique column replace the old row instead of
        // aborting.
        return "INSERT OR REPLACE INTO `auth_token`(`uid`,`refresh_token`,`access_token`,`expires`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement statement, AuthToken value) {
        statement.bindLong(1, value.getUid());
        // Strings are checked for null because bindString does not accept null. The uid and expiry
        // are primitives and are always bound.
        if (value.getRefreshToken() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getRefreshToken());
        }
        if (value.getAccessToken() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAccessToken());
        }
        statement.bindLong(4, value.getExpires());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AuthToken>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `auth_token` WHERE `uid` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement statement, AuthToken value) {
        statement.bindLong(1, value.getUid());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<AuthToken>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement. The uid is bound as both the
        // new value and the WHERE key, so the row keeps its id.
        return "UPDATE OR ABORT `auth_token` SET `uid` = ?,`refresh_token` = ?,`access_token` = ?,`expires` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement statement, AuthToken value) {
        statement.bindLong(1, value.getUid());
        if (value.getRefreshToken() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getRefreshToken());
        }
        if (value.getAccessToken() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAccessToken());
        }
        statement.bindLong(4, value.getExpires());
        // This fifth parameter is the WHERE key. A token whose uid matches no row updates nothing
        // and raises no error.
        statement.bindLong(5, value.getUid());
      }
    };
    this.nukeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM auth_token";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AuthToken authToken) {
    this.database.beginTransaction();
    try {
      insertionAdapter.insert(authToken);
      // Marking success before endTransaction is what commits the write. If insert throws, this
      // line is skipped and endTransaction rolls the write back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final AuthToken authToken) {
    database.beginTransaction();
    try {
      deletionAdapter.handle(authToken);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final AuthToken authToken) {
    database.beginTransaction();
    try {
      updateAdapter.handle(authToken);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void nuke() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends. It therefore goes back for reuse even if the delete throws.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = nukeStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      nukeStatement.release(_stmt);
    }
  }

  @Override
  public AuthToken get() {
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM auth_token LIMIT 1", 0);
    final Cursor _cursor = database.query(_sql);
    try {
      // Column indexes are looked up by name before the cursor moves. A missing column throws here
      // instead of reading the wrong field.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfRefreshToken = _cursor.getColumnIndexOrThrow("refresh_token");
      final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("access_token");
      final int _cursorIndexOfExpires = _cursor.getColumnIndexOrThrow("expires");
      final AuthToken _result;
      if(_cursor.moveToFirst()) {
        _result = new AuthToken();
        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
        _result.setRefreshToken(_cursor.getString(_cursorIndexOfRefreshToken));
        _result.setAccessToken(_cursor.getString(_cursorIndexOfAccessToken));
        _result.setExpires(_cursor.getLong(_cursorIndexOfExpires));
      } else {
        // An empty table yields null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, even when mapping a row
      // fails.
      _cursor.close();
      _sql.release();
    }
  }

  @Override
  public Flowable<java.util.List<AuthToken>> getFlowable() {
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM auth_token", 0);
    // RxRoom runs the callable when a subscriber arrives and again after each invalidation of
    // auth_token, emitting the fresh list each time.
    return RxRoom.createFlowable(database,new String[]{"auth_token"}, new Callable<java.util.List<AuthToken>>() {
      @Override
      public List<AuthToken> call() throws Exception {
        final Cursor _cursor = database.query(_sql);
        try {
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfRefreshToken = _cursor.getColumnIndexOrThrow("refresh_token");
          final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("access_token");
          final int _cursorIndexOfExpires = _cursor.getColumnIndexOrThrow("expires");
          // The list is sized from the row count and filled by moveToNext from before the first
          // row. An empty table therefore emits an empty list, never null.
          final java.util.List<AuthToken> _result = new java.util.ArrayList<AuthToken>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AuthToken _item;
            _item = new AuthToken();
            _item.setUid(_cursor.getInt(_cursorIndexOfUid));
            _item.setRefreshToken(_cursor.getString(_cursorIndexOfRefreshToken));
            _item.setAccessToken(_cursor.getString(_cursorIndexOfAccessToken));
            _item.setExpires(_cursor.getLong(_cursorIndexOfExpires));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // _sql.release() runs only when this callable is finalized, not after each query.
        _sql.release();
      }
    });
  }
}
