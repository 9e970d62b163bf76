/*
 * Implements StudioTokenDao on a Room database for the studio_token table, whose rows hold an
 * integer uid and a token string. The constructor prepares one adapter each for insert, delete and
 * update, plus a shared statement that empties the table, and every write method runs its work
 * inside its own transaction. The four read methods issue the same single-row query and build a
 * StudioToken from it. They differ only in how they hand it back: directly, as an RxJava Single or
 * Maybe, or as LiveData that re-queries when the table changes.
 */
package com.mirevio.mirevio.studio.model;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Set;
import java.util.concurrent.Callable;

public class StudioTokenDao_Impl implements StudioTokenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStudioToken;

  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfStudioToken;

  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter __updateAdapterOfStudioToken;

  private final SharedSQLiteStatement __preparedStmtOfNuke;

  public StudioTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudioToken = new EntityInsertionAdapter<StudioToken>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL, so an unnumbered token is written with a NULL key
        // while a uid such as 5 is written as 5; OR REPLACE makes a row that conflicts on a
        // constraint be replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `studio_token`(`uid`,`token`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, StudioToken value) {
        stmt.bindLong(1, value.getUid());
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
      }
    };
    this.__deletionAdapterOfStudioToken = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<StudioToken>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `studio_token` WHERE `uid` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, StudioToken value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfStudioToken = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<StudioToken>(__db) {
      @Override
      public String createQuery() {
        // The uid is bound twice, at position 1 as the new value and at 3 in the WHERE clause, so
        // the row keeps its key and only the token changes; OR ABORT makes a constraint conflict
        // fail the statement.
        return "UPDATE OR ABORT `studio_token` SET `uid` = ?,`token` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, StudioToken value) {
        stmt.bindLong(1, value.getUid());
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        stmt.bindLong(3, value.getUid());
      }
    };
    this.__preparedStmtOfNuke = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM studio_token";
        return _query;
      }
    };
  }

  @Override
  public void insert(StudioToken studioToken) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back; delete and update follow the same pattern.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudioToken.insert(studioToken);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(StudioToken studioToken) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfStudioToken.handle(studioToken);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(StudioToken studioToken) {
    __db.beginTransaction();
    try {
      __updateAdapterOfStudioToken.handle(studioToken);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nuke() {
    // The shared statement is acquired before the transaction and released only after it ends, in
    // the finally block, so it goes back for reuse even when the delete throws.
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
  public StudioToken get() {
    // Returns null when the table is empty; with LIMIT 1 and no ORDER BY, which row is read when
    // several exist is left to the database.
    final String _sql = "SELECT * FROM studio_token LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final StudioToken _result;
      if(_cursor.moveToFirst()) {
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        // The constructor takes only the token, so the uid is set afterwards from the column read
        // with getInt.
        _result = new StudioToken(_tmpToken);
        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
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
  public Single<StudioToken> getSingle() {
    final String _sql = "SELECT * FROM studio_token LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable runs the query again on each subscription, reusing the one acquired statement,
    // which is released only when the callable is finalized rather than after each run.
    return Single.fromCallable(new Callable<StudioToken>() {
      @Override
      public StudioToken call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
          final StudioToken _result;
          if(_cursor.moveToFirst()) {
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            _result = new StudioToken(_tmpToken);
            _result.setUid(_cursor.getInt(_cursorIndexOfUid));
          } else {
            _result = null;
          }
          // An empty table becomes an EmptyResultSetException on the subscriber's error path,
          // since a Single must emit either a value or an error.
          if(_result == null) {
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

  @Override
  public Maybe<StudioToken> getMaybe() {
    final String _sql = "SELECT * FROM studio_token LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<StudioToken>() {
      @Override
      public StudioToken call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
          final StudioToken _result;
          if(_cursor.moveToFirst()) {
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            _result = new StudioToken(_tmpToken);
            _result.setUid(_cursor.getInt(_cursorIndexOfUid));
          } else {
            _result = null;
          }
          // Returning null makes the Maybe complete without a value when the table is empty, where
          // getSingle would fail instead.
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

  @Override
  public LiveData<StudioToken> getLive() {
    final String _sql = "SELECT * FROM studio_token LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new android.arch.lifecycle.ComputableLiveData<StudioToken>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected StudioToken compute() {
        // The invalidation observer is created and registered on the first compute only; because
        // it is added as a weak observer, this field is what keeps it reachable while the LiveData
        // lives.
        if(_observer == null) {
          _observer = new InvalidationTracker.Observer("studio_token") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to studio_token marks the data stale, so compute runs again while the
              // LiveData is observed and posts the fresh row, or null if the table was emptied.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
          final StudioToken _result;
          if(_cursor.moveToFirst()) {
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            _result = new StudioToken(_tmpToken);
            _result.setUid(_cursor.getInt(_cursorIndexOfUid));
          } else {
            _result = null;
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
}
