/*
 * Implements RealmDao over a Room database for three tables, realm_info, realm_user and fb_page.
 * It turns entity objects into bound SQL parameters and turns cursor rows back into entities. The
 * constructor builds one insertion, one deletion and one update adapter per entity, plus reusable
 * statements for whole-table and per-realm deletes. Each write method wraps its adapter or
 * statement in a database transaction. Reads come as one-shot queries or as LiveData that reruns
 * the query when its table changes, and Realm values and string lists pass through the shared
 * __typeTransmogrifier in both directions.
 */
package com.mirevio.mirevio.auth.model;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.mirevio.mirevio.db.TypeTransmogrifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Every adapter and shared statement is built once here against the same __db, and each compiles
 * its SQL lazily on first use rather than in the constructor.
 */
public class RealmDao_Impl implements RealmDao {
    /**
     * The database that every adapter, shared statement, query and transaction in this class runs
     * against; writes on it are what the invalidation tracker reports to the live queries.
     */
    private final RoomDatabase __db;

    /**
     * One converter instance serves every bind and every read. A Realm written through fromRealm
     * is read back through toRealm on the same object, and the String it returns is what the realm
     * and scopes columns hold.
     */
    private final TypeTransmogrifier __typeTransmogrifier = new TypeTransmogrifier();

    /**
     * Insertion adapters use INSERT OR REPLACE, so inserting an entity whose key already exists
     * replaces the stored row instead of failing with a constraint error.
     */
    private final EntityInsertionAdapter __insertionAdapterOfRealmInfo;

    private final EntityInsertionAdapter __insertionAdapterOfRealmUser;

    private final EntityInsertionAdapter __insertionAdapterOfFbPage;

    /**
     * Deletion adapters bind only the entity's key column; every other field of the passed object
     * is ignored when rows are matched.
     */
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfRealmInfo;

    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfRealmUser;

    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfFbPage;

    /**
     * Update adapters bind every column first and then the key once more for the WHERE clause.
     */
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter __updateAdapterOfRealmInfo;

    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter __updateAdapterOfRealmUser;

    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter __updateAdapterOfFbPage;

    /**
     * Shared statements hand out one compiled statement through acquire; each acquire must be
     * paired with release so later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteRealmInfo;

    private final SharedSQLiteStatement __preparedStmtOfNukeRealmInfo;

    private final SharedSQLiteStatement __preparedStmtOfDeleteRealmUser;

    private final SharedSQLiteStatement __preparedStmtOfNukeRealmUser;

    private final SharedSQLiteStatement __preparedStmtOfNukeFbPages;

    public RealmDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRealmInfo = new EntityInsertionAdapter<RealmInfo>(__db) {
            @Override
            public String createQuery() {
                // Placeholder order realm, scopes, authable, linkable must match bind indices 1 to
                // 4 below; reordering one without the other writes values into the wrong columns.
                return "INSERT OR REPLACE INTO `realm_info`(`realm`,`scopes`,`authable`,`linkable`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, RealmInfo value) {
                // A null result from the converter is bound as SQL NULL, because the platform's
                // bindString rejects a null argument.
                final String _tmp = __typeTransmogrifier.fromRealm(value.getRealm());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // The scopes list is stored as the single String the converter returns, so the
                // column holds one text value per row, not one row per scope.
                final String _tmp_1 = __typeTransmogrifier.fromStringList(value.getScopes());
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                // Booleans are stored as integers, true as 1 and false as 0; the readers below
                // turn any nonzero value back into true.
                final int _tmp_2 = value.getAuthable() ? 1 : 0;
                stmt.bindLong(3, _tmp_2);
                final int _tmp_3 = value.getLinkable() ? 1 : 0;
                stmt.bindLong(4, _tmp_3);
            }
        };
        this.__insertionAdapterOfRealmUser = new EntityInsertionAdapter<RealmUser>(__db) {
            @Override
            public String createQuery() {
                // Six placeholders in column order id, name, realm, is_valid, social_reach_score,
                // scopes, matching bind indices 1 to 6.
                return "INSERT OR REPLACE INTO `realm_user`(`id`,`name`,`realm`,`is_valid`,`social_reach_score`,`scopes`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, RealmUser value) {
                // Plain strings from the entity get their own null check for the same reason the
                // converted values do: bindString does not accept null.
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
                final String _tmp = __typeTransmogrifier.fromRealm(value.getRealm());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                final int _tmp_1 = value.isValid() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                // The reach score is bound with bindLong and read back with getLong, keeping its
                // full 64-bit range in both directions.
                stmt.bindLong(5, value.getReachScore());
                final String _tmp_2 = __typeTransmogrifier.fromStringList(value.getScopes());
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_2);
                }
            }
        };
        this.__insertionAdapterOfFbPage = new EntityInsertionAdapter<FbPage>(__db) {
            @Override
            public String createQuery() {
                // Three placeholders for id, name and is_selected; a replaced row takes all three
                // values from the new entity.
                return "INSERT OR REPLACE INTO `fb_page`(`id`,`name`,`is_selected`) VALUES (?,?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, FbPage value) {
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
                // The selection flag is stored as 1 or 0; getSelectedFbPage below filters on
                // exactly the value 1.
                final int _tmp = value.isSelected() ? 1 : 0;
                stmt.bindLong(3, _tmp);
            }
        };
        this.__deletionAdapterOfRealmInfo = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<RealmInfo>(__db) {
            @Override
            public String createQuery() {
                // The row is matched by the converted realm string alone. Deleting an entity whose
                // realm converts to the same string as a stored row removes that row even if its
                // scopes or flags differ.
                return "DELETE FROM `realm_info` WHERE `realm` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, RealmInfo value) {
                final String _tmp = __typeTransmogrifier.fromRealm(value.getRealm());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
            }
        };
        this.__deletionAdapterOfRealmUser = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<RealmUser>(__db) {
            @Override
            public String createQuery() {
                // The user row is matched by id alone, so other users of the same realm stay;
                // deleteRealmUser is the per-realm alternative.
                return "DELETE FROM `realm_user` WHERE `id` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, RealmUser value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__deletionAdapterOfFbPage = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<FbPage>(__db) {
            @Override
            public String createQuery() {
                // The page row is matched by id alone; name and is_selected of the passed object
                // play no part.
                return "DELETE FROM `fb_page` WHERE `id` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, FbPage value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfRealmInfo = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<RealmInfo>(__db) {
            @Override
            public String createQuery() {
                // realm is both set at index 1 and matched at index 5 from the same getter. An
                // update therefore rewrites scopes, authable and linkable of the row with that
                // realm but cannot move the row to another realm. OR REPLACE resolves a uniqueness
                // conflict by removing the clashing row instead of aborting.
                return "UPDATE OR REPLACE `realm_info` SET `realm` = ?,`scopes` = ?,`authable` = ?,`linkable` = ? WHERE `realm` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, RealmInfo value) {
                final String _tmp = __typeTransmogrifier.fromRealm(value.getRealm());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                final String _tmp_1 = __typeTransmogrifier.fromStringList(value.getScopes());
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                final int _tmp_2 = value.getAuthable() ? 1 : 0;
                stmt.bindLong(3, _tmp_2);
                final int _tmp_3 = value.getLinkable() ? 1 : 0;
                stmt.bindLong(4, _tmp_3);
                // A second conversion of the same realm feeds the WHERE clause at index 5. A null
                // result binds NULL, and `realm` = NULL is never true in SQL, so no row is
                // updated.
                final String _tmp_4 = __typeTransmogrifier.fromRealm(value.getRealm());
                if (_tmp_4 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_4);
                }
            }
        };
        this.__updateAdapterOfRealmUser = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<RealmUser>(__db) {
            @Override
            public String createQuery() {
                // Seven placeholders, the six columns followed by id for the WHERE clause. An
                // entity with no matching id updates nothing and, unlike insert, adds no row.
                return "UPDATE OR REPLACE `realm_user` SET `id` = ?,`name` = ?,`realm` = ?,`is_valid` = ?,`social_reach_score` = ?,`scopes` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, RealmUser value) {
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
                final String _tmp = __typeTransmogrifier.fromRealm(value.getRealm());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                final int _tmp_1 = value.isValid() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                stmt.bindLong(5, value.getReachScore());
                final String _tmp_2 = __typeTransmogrifier.fromStringList(value.getScopes());
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_2);
                }
                // Index 7 repeats the id for the WHERE clause. With a null id it binds NULL, which
                // matches no row.
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getId());
                }
            }
        };
        this.__updateAdapterOfFbPage = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<FbPage>(__db) {
            @Override
            public String createQuery() {
                // Four placeholders, the three columns followed by id for the WHERE clause; an
                // unknown id updates nothing.
                return "UPDATE OR REPLACE `fb_page` SET `id` = ?,`name` = ?,`is_selected` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, FbPage value) {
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
                final int _tmp = value.isSelected() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                // The id is bound a second time at index 4 so that the row being rewritten is the
                // one the entity already names.
                if (value.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteRealmInfo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Backs deleteRealmInfo(Realm). It takes the realm value directly, so a caller
                // does not need a RealmInfo object to delete a row.
                final String _query = "DELETE FROM realm_info WHERE realm = ?";
                return _query;
            }
        };
        this.__preparedStmtOfNukeRealmInfo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so executing it empties realm_info.
                final String _query = "DELETE FROM realm_info";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteRealmUser = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Filters realm_user on its realm column rather than on id, so one call can remove
                // several users at once.
                final String _query = "DELETE FROM realm_user WHERE realm = ?";
                return _query;
            }
        };
        this.__preparedStmtOfNukeRealmUser = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Empties realm_user regardless of realm.
                final String _query = "DELETE FROM realm_user";
                return _query;
            }
        };
        this.__preparedStmtOfNukeFbPages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Empties fb_page, including any page marked selected.
                final String _query = "DELETE FROM fb_page";
                return _query;
            }
        };
    }

    @Override
    public void insert(RealmInfo info) {
        // The transaction makes the write atomic. If insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfRealmInfo.insert(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertRealmInfoList(List<RealmInfo> infoList) {
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure partway through leaves
            // none of its elements stored; an empty list commits without writing anything.
            __insertionAdapterOfRealmInfo.insert(infoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(RealmUser user) {
        __db.beginTransaction();
        try {
            // Single-user insert; an existing row with the same key is replaced under the
            // adapter's OR REPLACE rule.
            __insertionAdapterOfRealmUser.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<RealmUser> users) {
        __db.beginTransaction();
        try {
            // All users go in under one transaction, so the batch commits entirely or not at all.
            __insertionAdapterOfRealmUser.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertFbPages(List<FbPage> pages) {
        __db.beginTransaction();
        try {
            // All pages go in under one transaction. Each element's is_selected is written as
            // given, so several pages can end up flagged selected.
            __insertionAdapterOfFbPage.insert(pages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(RealmInfo info) {
        __db.beginTransaction();
        try {
            // handle runs the delete for this one entity. It returns an affected-row count that is
            // dropped here, so deleting a row that is not stored completes without error.
            __deletionAdapterOfRealmInfo.handle(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(RealmUser user) {
        __db.beginTransaction();
        try {
            // Matches on the user's id; a user with a null id binds NULL and deletes nothing.
            __deletionAdapterOfRealmUser.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(FbPage page) {
        __db.beginTransaction();
        try {
            // Matches on the page's id only.
            __deletionAdapterOfFbPage.handle(page);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateRealmInfo(RealmInfo info) {
        __db.beginTransaction();
        try {
            // With no stored row for the entity's realm, zero rows change and no error is raised;
            // the entity is not inserted.
            __updateAdapterOfRealmInfo.handle(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(RealmUser user) {
        __db.beginTransaction();
        try {
            // Rewrites the row whose id matches. The row count returned by handle is discarded.
            __updateAdapterOfRealmUser.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<RealmUser> users) {
        __db.beginTransaction();
        try {
            // handleMultiple runs the update once per element inside this single transaction, so
            // either every update commits or none does.
            __updateAdapterOfRealmUser.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(FbPage page) {
        __db.beginTransaction();
        try {
            // Rewrites one page row by id; the new selection flag of this page does not change the
            // flag on other pages.
            __updateAdapterOfFbPage.handle(page);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateFbPages(List<FbPage> pages) {
        __db.beginTransaction();
        try {
            // Per-element updates share one transaction, which keeps a batch of selection changes
            // from being half applied.
            __updateAdapterOfFbPage.handleMultiple(pages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRealmInfo(Realm realm) {
        // The shared statement is acquired before the transaction begins and released in finally
        // after it ends, so it goes back for reuse even when the delete throws.
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRealmInfo.acquire();
        __db.beginTransaction();
        try {
            // For example, a realm that converts to null binds NULL, and realm = NULL matches no
            // row, so nothing is deleted.
            final String _tmp = __typeTransmogrifier.fromRealm(realm);
            if (_tmp == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, _tmp);
            }
            // executeUpdateDelete returns the number of rows removed, which this method ignores.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteRealmInfo.release(_stmt);
        }
    }

    @Override
    public void nukeRealmInfo() {
        // Same acquire, transaction and release order as deleteRealmInfo, with nothing to bind.
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfNukeRealmInfo.acquire();
        __db.beginTransaction();
        try {
            // Deletes every row of realm_info; on an empty table it removes nothing and still
            // commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfNukeRealmInfo.release(_stmt);
        }
    }

    @Override
    public void deleteRealmUser(Realm realm) {
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRealmUser.acquire();
        __db.beginTransaction();
        try {
            // A null conversion binds NULL and removes no users, as in deleteRealmInfo.
            final String _tmp = __typeTransmogrifier.fromRealm(realm);
            if (_tmp == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, _tmp);
            }
            // Can remove any number of users, from zero up to every row carrying this realm.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteRealmUser.release(_stmt);
        }
    }

    @Override
    public void nukeRealmUser() {
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfNukeRealmUser.acquire();
        __db.beginTransaction();
        try {
            // Removes all users across every realm in one statement.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfNukeRealmUser.release(_stmt);
        }
    }

    @Override
    public void nukeFbPages() {
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfNukeFbPages.acquire();
        __db.beginTransaction();
        try {
            // Removes every stored page; getSelectedFbPage returns null afterwards until pages are
            // inserted again.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfNukeFbPages.release(_stmt);
        }
    }

    @Override
    public LiveData<List<RealmInfo>> getRealmInfoListLive() {
        // The same pooled query object lives as long as the LiveData and is reused by every
        // recompute. That is why it is released in finalize rather than after each query.
        final String _sql = "SELECT * FROM realm_info";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new android.arch.lifecycle.ComputableLiveData<List<RealmInfo>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<RealmInfo> compute() {
                // The observer is created and registered on the first compute, which happens when
                // the LiveData first becomes active. Once the field is set, later computes skip
                // this block.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("realm_info") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any change the tracker records on realm_info, including writes made
                            // through this class, marks the value stale, so compute runs again and
                            // publishes a fresh list.
                            invalidate();
                        }
                    };
                    // The tracker holds the observer only weakly; the field above keeps it
                    // reachable for as long as this ComputableLiveData is.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs on the background executor that ComputableLiveData uses, not on the thread
                // that called getRealmInfoListLive.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column indices are looked up by name on each query; getColumnIndexOrThrow
                    // throws if the result lacks a column the entity needs.
                    final int _cursorIndexOfRealm = _cursor.getColumnIndexOrThrow("realm");
                    final int _cursorIndexOfScopes = _cursor.getColumnIndexOrThrow("scopes");
                    final int _cursorIndexOfAuthable = _cursor.getColumnIndexOrThrow("authable");
                    final int _cursorIndexOfLinkable = _cursor.getColumnIndexOrThrow("linkable");
                    // Capacity is preset to the row count, and an empty table yields an empty
                    // list, never null.
                    final List<RealmInfo> _result = new ArrayList<RealmInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RealmInfo _item;
                        _item = new RealmInfo();
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfRealm);
                        // toRealm reverses fromRealm, turning the stored text back into a Realm.
                        _item.setRealm(__typeTransmogrifier.toRealm(_tmp));
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfScopes);
                        _item.setScopes(__typeTransmogrifier.toStringList(_tmp_1));
                        final boolean _tmp_2;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfAuthable);
                        // Any nonzero integer reads as true, so 1 gives true, 0 gives false and a
                        // stored 2 would also give true.
                        _tmp_2 = _tmp_3 != 0;
                        _item.setAuthable(_tmp_2);
                        final boolean _tmp_4;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfLinkable);
                        _tmp_4 = _tmp_5 != 0;
                        _item.setLinkable(_tmp_4);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every compute while the query object stays held
                    // for the next recompute.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query once the garbage collector finalizes this object; until
                // then the query is not back in the pool.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public List<RealmInfo> getRealmInfoList() {
        // One-shot read: runs where it is called and returns a snapshot that later writes do not
        // change.
        final String _sql = "SELECT * FROM realm_info";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfRealm = _cursor.getColumnIndexOrThrow("realm");
            final int _cursorIndexOfScopes = _cursor.getColumnIndexOrThrow("scopes");
            final int _cursorIndexOfAuthable = _cursor.getColumnIndexOrThrow("authable");
            final int _cursorIndexOfLinkable = _cursor.getColumnIndexOrThrow("linkable");
            final List<RealmInfo> _result = new ArrayList<RealmInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RealmInfo _item;
                _item = new RealmInfo();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfRealm);
                // Same conversion as the live variant, so both read paths produce equal RealmInfo
                // values for the same row.
                _item.setRealm(__typeTransmogrifier.toRealm(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfScopes);
                _item.setScopes(__typeTransmogrifier.toStringList(_tmp_1));
                final boolean _tmp_2;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfAuthable);
                _tmp_2 = _tmp_3 != 0;
                _item.setAuthable(_tmp_2);
                final boolean _tmp_4;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfLinkable);
                _tmp_4 = _tmp_5 != 0;
                _item.setLinkable(_tmp_4);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the live variant, the pooled query is released right after the cursor closes,
            // because nothing reuses it.
            _statement.release();
        }
    }

    @Override
    public LiveData<List<RealmUser>> getRealmUsersLive() {
        // Live counterpart of getRealmUsers, built the same way as getRealmInfoListLive but
        // watching realm_user.
        final String _sql = "SELECT * FROM realm_user";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new android.arch.lifecycle.ComputableLiveData<List<RealmUser>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<RealmUser> compute() {
                if (_observer == null) {
                    // Only changes to realm_user trigger a recompute; writes to realm_info or
                    // fb_page do not.
                    _observer = new InvalidationTracker.Observer("realm_user") {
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
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfRealm = _cursor.getColumnIndexOrThrow("realm");
                    final int _cursorIndexOfValid = _cursor.getColumnIndexOrThrow("is_valid");
                    // social_reach_score is read with getLong, matching the bindLong used on
                    // write.
                    final int _cursorIndexOfReachScore = _cursor.getColumnIndexOrThrow("social_reach_score");
                    final int _cursorIndexOfScopes = _cursor.getColumnIndexOrThrow("scopes");
                    final List<RealmUser> _result = new ArrayList<RealmUser>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RealmUser _item;
                        _item = new RealmUser();
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfId);
                        _item.setId(_tmp);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmp_1);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfRealm);
                        _item.setRealm(__typeTransmogrifier.toRealm(_tmp_2));
                        final boolean _tmp_3;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfValid);
                        // is_valid follows the same nonzero-is-true rule as the other flags.
                        _tmp_3 = _tmp_4 != 0;
                        _item.setValid(_tmp_3);
                        final long _tmp_5;
                        _tmp_5 = _cursor.getLong(_cursorIndexOfReachScore);
                        _item.setReachScore(_tmp_5);
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfScopes);
                        // scopes comes back through toStringList, the inverse of the
                        // fromStringList used when writing.
                        _item.setScopes(__typeTransmogrifier.toStringList(_tmp_6));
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
    public List<RealmUser> getRealmUsers() {
        // One-shot read of every user across all realms, in whatever order the table returns them,
        // since no ORDER BY is given.
        final String _sql = "SELECT * FROM realm_user";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfRealm = _cursor.getColumnIndexOrThrow("realm");
            final int _cursorIndexOfValid = _cursor.getColumnIndexOrThrow("is_valid");
            final int _cursorIndexOfReachScore = _cursor.getColumnIndexOrThrow("social_reach_score");
            final int _cursorIndexOfScopes = _cursor.getColumnIndexOrThrow("scopes");
            final List<RealmUser> _result = new ArrayList<RealmUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RealmUser _item;
                _item = new RealmUser();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmp_1);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfRealm);
                _item.setRealm(__typeTransmogrifier.toRealm(_tmp_2));
                final boolean _tmp_3;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfValid);
                _tmp_3 = _tmp_4 != 0;
                _item.setValid(_tmp_3);
                final long _tmp_5;
                _tmp_5 = _cursor.getLong(_cursorIndexOfReachScore);
                _item.setReachScore(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfScopes);
                _item.setScopes(__typeTransmogrifier.toStringList(_tmp_6));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before the query is returned to the pool, in a finally block,
            // so both happen even if mapping a row throws.
            _statement.release();
        }
    }

    @Override
    public LiveData<List<FbPage>> getFbPagesLive() {
        // Live list of pages; the pooled query is kept for recomputes and released in finalize, as
        // in the other live reads.
        final String _sql = "SELECT * FROM fb_page";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new android.arch.lifecycle.ComputableLiveData<List<FbPage>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<FbPage> compute() {
                if (_observer == null) {
                    // Only fb_page changes trigger a recompute, so selecting a page through
                    // update(FbPage) refreshes observers of this list.
                    _observer = new InvalidationTracker.Observer("fb_page") {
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
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_selected");
                    final List<FbPage> _result = new ArrayList<FbPage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FbPage _item;
                        _item = new FbPage();
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfId);
                        _item.setId(_tmp);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmp_1);
                        final boolean _tmp_2;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
                        // is_selected follows the nonzero-is-true rule, so a row stored with 1
                        // maps to a selected page.
                        _tmp_2 = _tmp_3 != 0;
                        _item.setSelected(_tmp_2);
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
    public List<FbPage> getFbPages() {
        // Snapshot of all pages, selected or not, with no ordering guarantee.
        final String _sql = "SELECT * FROM fb_page";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_selected");
            final List<FbPage> _result = new ArrayList<FbPage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FbPage _item;
                _item = new FbPage();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmp_1);
                final boolean _tmp_2;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmp_2 = _tmp_3 != 0;
                _item.setSelected(_tmp_2);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FbPage getSelectedFbPage() {
        // Returns at most one row. If several pages are flagged selected, no ORDER BY is given, so
        // SQL leaves unspecified which of them comes back.
        final String _sql = "SELECT * FROM fb_page WHERE is_selected = 1 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_selected");
            final FbPage _result;
            // moveToFirst fails on an empty result. The method then returns null rather than
            // throwing, so callers must handle a missing selected page.
            if (_cursor.moveToFirst()) {
                _result = new FbPage();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmp_1);
                final boolean _tmp_2;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmp_2 = _tmp_3 != 0;
                _result.setSelected(_tmp_2);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released right after use, as in the other one-shot reads, so the pooled query can
            // serve the next call.
            _statement.release();
        }
    }
}
