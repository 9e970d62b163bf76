/*
 * Stores and reads three kinds of record, User, Me and MyChannel, in the SQLite tables user, me
 * and my_channel through the Room persistence library, as the implementation of UserDao. The
 * constructor builds one adapter or shared statement per kind of write. Each pairs an SQL string
 * with a bind step that copies getter values into numbered placeholders, and every public write
 * runs its adapter inside its own transaction. Live reads wrap a prepared query in
 * ComputableLiveData, which reruns it whenever the invalidation tracker reports a change to the
 * watched table. Plain reads run once on the caller's thread. Nested Channel and ChannelData
 * objects are flattened into prefixed columns on write and rebuilt on read, or left null when all
 * of their columns are null.
 */
package com.mirevio.mirevio.user;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.mirevio.mirevio.channel2.Channel;
import com.mirevio.mirevio.user.model.Me;
import com.mirevio.mirevio.user.model.MyChannel;
import com.mirevio.mirevio.user.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Each write method pairs a transaction with one prebuilt adapter or statement, and each read maps
 * cursor columns back onto entity setters by column name. The unchecked warning is suppressed
 * because the adapter fields are declared with raw types and are used here with specific entity
 * types.
 */
@SuppressWarnings("unchecked")
public class UserDao_Impl implements UserDao {
  /**
   * Database handle shared by every adapter, statement and query in this class; all transactions,
   * cursors and invalidation observers go through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one or more User rows with INSERT OR REPLACE; used by insert(User).
   */
  private final EntityInsertionAdapter __insertionAdapterOfUser;

  /**
   * Writes a Me row with INSERT OR REPLACE; used by insert(Me).
   */
  private final EntityInsertionAdapter __insertionAdapterOfMe;

  /**
   * Writes MyChannel rows with INSERT OR REPLACE; used by insertMyChannels for a whole list in one
   * transaction.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMyChannel;

  /**
   * Deletes the user row whose id matches the given User's id; no other field takes part in the
   * match.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;

  /**
   * Deletes the me row whose id matches the given Me's id.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMe;

  /**
   * Overwrites every column of the user row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;

  /**
   * Overwrites every column of the me row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMe;

  /**
   * Reusable statement that empties the user table; it binds no arguments, so the same compiled
   * statement can run again without rebinding.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeUsers;

  /**
   * Reusable statement that empties the me table.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeMe;

  /**
   * Reusable statement that empties the my_channel table.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeMyChannels;

  /**
   * Builds all adapters and shared statements up front against the given database. Each adapter
   * compiles its SQL only when first used, but its placeholder numbering is fixed here, so the
   * bind methods and the column lists must be changed together.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions follow the column list in createQuery: 1 to 8 are strings, 9 to 12 booleans,
    // 13 to 17 counts, 18 to 22 the flattened channel. Adding a column means updating the list,
    // the placeholder count and these indices at once.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // In SQLite, OR REPLACE deletes any existing row that conflicts on a unique or primary key
        // constraint and then inserts the new one. Saving a User that is already stored therefore
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `user`(`id`,`oid`,`whisper_id`,`username`,`subtitle`,`email`,`img`,`img_small`,`trust_all_links`,`enable_donations`,`current_followed`,`hide_mature`,`view_count`,`like_count`,`broadcast_count`,`following_count`,`follower_count`,`channel_id`,`channel_chatroom_id`,`channel_owner_name`,`channel_description`,`channel_offline_img`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Every nullable string is checked first because the statement's bindString is not given a
        // null here; a null field becomes SQL NULL in its column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOid());
        }
        if (value.getWhisperId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWhisperId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubtitle());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getImageSmall() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageSmall());
        }
        // Booleans are stored as integers 1 or 0. The readers turn them back with a test for
        // nonzero, so true round-trips as 1 and back to true.
        stmt.bindLong(9, value.getTrustAllLinks() ? 1L : 0L);
        stmt.bindLong(10, value.getEnableDonations() ? 1L : 0L);
        stmt.bindLong(11, value.getCurrentFollowed() ? 1L : 0L);
        stmt.bindLong(12, value.getHideMature() ? 1L : 0L);
        // Counts come from int getters and are widened to long for binding; the readers read them
        // back with getInt.
        stmt.bindLong(13, value.getViewCount());
        stmt.bindLong(14, value.getLikeCount());
        stmt.bindLong(15, value.getBroadcastCount());
        stmt.bindLong(16, value.getFollowingCount());
        stmt.bindLong(17, value.getFollowerCount());
        // The nested Channel has no table of its own. Its five fields are written into the
        // channel_-prefixed columns of this same row.
        final Channel _channel = value.getChannel();
        if (_channel != null) {
          if (_channel.getId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _channel.getId());
          }
          if (_channel.getChatroomId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _channel.getChatroomId());
          }
          if (_channel.getOwnerName() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _channel.getOwnerName());
          }
          if (_channel.getDescription() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _channel.getDescription());
          }
          if (_channel.getOfflineImg() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _channel.getOfflineImg());
          }
        } else {
          // A null Channel writes NULL into all five channel columns. On read, five NULLs produce
          // a null Channel again, so a Channel whose fields are all null also comes back as null
          // rather than as an empty object.
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // Same pattern as the User adapter, but over the me table's 21 columns, whose order differs
    // from the user table.
    this.__insertionAdapterOfMe = new EntityInsertionAdapter<Me>(__db) {
      @Override
      public String createQuery() {
        // Bind numbers here follow this list, not the user list. For example, whisper_id is
        // placeholder 9 here but 3 in the user insert, and the three booleans come after the four
        // counts.
        return "INSERT OR REPLACE INTO `me`(`id`,`oid`,`account_created`,`account_verified`,`username`,`email`,`img`,`img_small`,`whisper_id`,`broadcast_count`,`like_count`,`follower_count`,`following_count`,`donation_enabled`,`hide_mature`,`trust_all_links`,`channel_id`,`channel_chatroom_id`,`channel_owner_name`,`channel_description`,`channel_offline_img`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Me value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOid());
        }
        if (value.getAccountCreated() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccountCreated());
        }
        if (value.getAccountVerified() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountVerified());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUsername());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getImageSmall() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageSmall());
        }
        // whisper_id comes after the two image columns in this table, hence index 9.
        if (value.getWhisperId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWhisperId());
        }
        // Counts sit at 10 to 13 in the order broadcast, like, follower, following, which differs
        // from the order in the user table.
        stmt.bindLong(10, value.getBroadcastCount());
        stmt.bindLong(11, value.getLikeCount());
        stmt.bindLong(12, value.getFollowerCount());
        stmt.bindLong(13, value.getFollowingCount());
        // Booleans at 14 to 16, stored as 1 or 0.
        stmt.bindLong(14, value.getDonationEnabled() ? 1L : 0L);
        stmt.bindLong(15, value.getHideMature() ? 1L : 0L);
        stmt.bindLong(16, value.getTrustAllLinks() ? 1L : 0L);
        // The Channel columns take positions 17 to 21 here, one lower than in the user table,
        // because me has no subtitle column.
        final Channel _channel = value.getChannel();
        if (_channel != null) {
          if (_channel.getId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _channel.getId());
          }
          if (_channel.getChatroomId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _channel.getChatroomId());
          }
          if (_channel.getOwnerName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _channel.getOwnerName());
          }
          if (_channel.getDescription() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _channel.getDescription());
          }
          if (_channel.getOfflineImg() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _channel.getOfflineImg());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }
    };
    // Writes my_channel rows; the nested ChannelData is flattened into the four channel_data_
    // columns at positions 3 to 6.
    this.__insertionAdapterOfMyChannel = new EntityInsertionAdapter<MyChannel>(__db) {
      @Override
      public String createQuery() {
        // Six columns with six placeholders. With OR REPLACE, a row that conflicts on a unique or
        // primary key constraint is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `my_channel`(`chatroom_id`,`stream_key`,`channel_data_id`,`channel_data_name`,`channel_data_type`,`channel_data_url`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyChannel value) {
        if (value.getChatroomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatroomId());
        }
        if (value.getStreamKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStreamKey());
        }
        // A null ChannelData leaves all four channel_data_ columns NULL, which getMyChannels reads
        // back as a null ChannelData.
        final MyChannel.ChannelData _channelData = value.getChannelData();
        if (_channelData != null) {
          if (_channelData.getId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _channelData.getId());
          }
          // The owner name is written into the channel_data_name column, and getMyChannels reads
          // that column back into setOwnerName, so the two sides stay paired.
          if (_channelData.getOwnerName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _channelData.getOwnerName());
          }
          if (_channelData.getType() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _channelData.getType());
          }
          if (_channelData.getUrl() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _channelData.getUrl());
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
      }
    };
    // Deletion matches on id alone, so a User object with only its id set is enough to remove its
    // row.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // If the bound id is NULL, the condition id = NULL is never true in SQL, so nothing is
        // deleted.
        return "DELETE FROM `user` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Only placeholder 1 is bound; the remaining fields of the value are not read.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Same id-only deletion for the me table; a null id deletes no row.
    this.__deletionAdapterOfMe = new EntityDeletionOrUpdateAdapter<Me>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `me` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Me value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Binds 23 placeholders: 22 SET values in insert order, then the id again for the WHERE
    // clause.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // In SQLite, OR ABORT stops this statement and undoes its changes if it breaks a
        // constraint, and the error surfaces as an exception. The enclosing update method then
        // never marks its transaction successful.
        return "UPDATE OR ABORT `user` SET `id` = ?,`oid` = ?,`whisper_id` = ?,`username` = ?,`subtitle` = ?,`email` = ?,`img` = ?,`img_small` = ?,`trust_all_links` = ?,`enable_donations` = ?,`current_followed` = ?,`hide_mature` = ?,`view_count` = ?,`like_count` = ?,`broadcast_count` = ?,`following_count` = ?,`follower_count` = ?,`channel_id` = ?,`channel_chatroom_id` = ?,`channel_owner_name` = ?,`channel_description` = ?,`channel_offline_img` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOid());
        }
        if (value.getWhisperId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWhisperId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubtitle());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getImageSmall() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageSmall());
        }
        stmt.bindLong(9, value.getTrustAllLinks() ? 1L : 0L);
        stmt.bindLong(10, value.getEnableDonations() ? 1L : 0L);
        stmt.bindLong(11, value.getCurrentFollowed() ? 1L : 0L);
        stmt.bindLong(12, value.getHideMature() ? 1L : 0L);
        stmt.bindLong(13, value.getViewCount());
        stmt.bindLong(14, value.getLikeCount());
        stmt.bindLong(15, value.getBroadcastCount());
        stmt.bindLong(16, value.getFollowingCount());
        stmt.bindLong(17, value.getFollowerCount());
        final Channel _channel = value.getChannel();
        if (_channel != null) {
          if (_channel.getId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _channel.getId());
          }
          if (_channel.getChatroomId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _channel.getChatroomId());
          }
          if (_channel.getOwnerName() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _channel.getOwnerName());
          }
          if (_channel.getDescription() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _channel.getDescription());
          }
          if (_channel.getOfflineImg() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _channel.getOfflineImg());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Placeholder 23 is the WHERE id, bound from the same getter as placeholder 1. The row is
        // located by its current id and keeps that id; a null id matches no row, so nothing is
        // updated.
        if (value.getId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getId());
        }
      }
    };
    // Update for the me table, 21 SET placeholders then the id at 22, using the same column order
    // as the me insert.
    this.__updateAdapterOfMe = new EntityDeletionOrUpdateAdapter<Me>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `me` SET `id` = ?,`oid` = ?,`account_created` = ?,`account_verified` = ?,`username` = ?,`email` = ?,`img` = ?,`img_small` = ?,`whisper_id` = ?,`broadcast_count` = ?,`like_count` = ?,`follower_count` = ?,`following_count` = ?,`donation_enabled` = ?,`hide_mature` = ?,`trust_all_links` = ?,`channel_id` = ?,`channel_chatroom_id` = ?,`channel_owner_name` = ?,`channel_description` = ?,`channel_offline_img` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Me value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOid());
        }
        if (value.getAccountCreated() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccountCreated());
        }
        if (value.getAccountVerified() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountVerified());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUsername());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getImageSmall() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageSmall());
        }
        if (value.getWhisperId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWhisperId());
        }
        stmt.bindLong(10, value.getBroadcastCount());
        stmt.bindLong(11, value.getLikeCount());
        stmt.bindLong(12, value.getFollowerCount());
        stmt.bindLong(13, value.getFollowingCount());
        stmt.bindLong(14, value.getDonationEnabled() ? 1L : 0L);
        stmt.bindLong(15, value.getHideMature() ? 1L : 0L);
        stmt.bindLong(16, value.getTrustAllLinks() ? 1L : 0L);
        final Channel _channel = value.getChannel();
        if (_channel != null) {
          if (_channel.getId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _channel.getId());
          }
          if (_channel.getChatroomId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _channel.getChatroomId());
          }
          if (_channel.getOwnerName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _channel.getOwnerName());
          }
          if (_channel.getDescription() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _channel.getDescription());
          }
          if (_channel.getOfflineImg() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _channel.getOfflineImg());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // Placeholder 22 is the WHERE id, taken from the same getter as placeholder 1, so the id
        // itself cannot be changed through update.
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getId());
        }
      }
    };
    // Shared statements hand out one cached compiled statement while it is free; acquire and
    // release in the nuke methods must stay paired or later calls compile new copies.
    this.__preparedStmtOfNukeUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause this deletes every row of the table; an already empty table is
        // not an error.
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
    // Empties the me table; used by nukeMe.
    this.__preparedStmtOfNukeMe = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM me";
        return _query;
      }
    };
    // Empties the my_channel table; used by nukeMyChannels.
    this.__preparedStmtOfNukeMyChannels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM my_channel";
        return _query;
      }
    };
  }

  /**
   * Runs the insert inside a transaction. If binding or execution throws, setTransactionSuccessful
   * is skipped and endTransaction rolls the write back.
   */
  @Override
  public void insert(User user) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      // Ending the outermost transaction also lets Room's invalidation tracker pick up the change,
      // which triggers recomputation of any live query watching the user table.
      __db.endTransaction();
    }
  }

  /**
   * Same transactional pattern for the me table; live queries watching me are refreshed after the
   * commit.
   */
  @Override
  public void insert(Me user) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMe.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every element of the list is inserted with the same adapter inside one transaction. Either all
   * rows are committed, or none are if any element fails; an empty list commits with no change.
   */
  @Override
  public void insertMyChannels(List<MyChannel> channels) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyChannel.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the matching row inside a transaction; a User whose id matches no row leaves the table
   * unchanged and raises no error.
   */
  @Override
  public void delete(User user) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Transactional id-based deletion for the me table.
   */
  @Override
  public void delete(Me user) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMe.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A constraint failure from UPDATE OR ABORT propagates out of handle, and the finally block
   * rolls the transaction back.
   */
  @Override
  public void update(User value) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Transactional update of the me row whose id matches value's id.
   */
  @Override
  public void update(Me value) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMe.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction starts and released only after it ends, so
   * the cached statement is never handed to another caller while in use.
   */
  @Override
  public void nukeUsers() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeUsers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs in finally so the statement returns to the shared slot even when the delete throws.
      __preparedStmtOfNukeUsers.release(_stmt);
    }
  }

  /**
   * Same acquire, run, commit and release order as nukeUsers, for the me table.
   */
  @Override
  public void nukeMe() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeMe.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeMe.release(_stmt);
    }
  }

  /**
   * Same acquire, run, commit and release order as nukeUsers, for the my_channel table.
   */
  @Override
  public void nukeMyChannels() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeMyChannels.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeMyChannels.release(_stmt);
    }
  }

  /**
   * The id is bound once, when this method is called. The returned LiveData then reruns the same
   * bound query each time the user table changes, producing a User or null.
   */
  @Override
  public LiveData<User> getByIdLive(String id) {
    final String _sql = "SELECT * FROM user WHERE id = ?";
    // Acquires a pooled query object sized for one argument. It stays owned by the
    // ComputableLiveData below until that object is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL; id = NULL never matches, so the LiveData always yields null for
    // it.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // ComputableLiveData calls compute on a background executor when the LiveData becomes active
    // and again after each invalidate call.
    return new ComputableLiveData<User>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected User compute() {
        // The observer is created on the first compute only, so repeated recomputation does not
        // register duplicate observers on the tracker.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("user") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to the user table, even to a row with another id, marks this result
              // stale and causes compute to run again.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addObserver(_observer);
        }
        // The same statement object is reused on every recompute, which is why it is not released
        // here; only the cursor is closed afterwards.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by column name, so the column order returned by SELECT * does
          // not matter. A missing column makes getColumnIndexOrThrow throw instead of reading the
          // wrong field.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfOid = _cursor.getColumnIndexOrThrow("oid");
          final int _cursorIndexOfWhisperId = _cursor.getColumnIndexOrThrow("whisper_id");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfSubtitle = _cursor.getColumnIndexOrThrow("subtitle");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("img");
          final int _cursorIndexOfImageSmall = _cursor.getColumnIndexOrThrow("img_small");
          final int _cursorIndexOfTrustAllLinks = _cursor.getColumnIndexOrThrow("trust_all_links");
          final int _cursorIndexOfEnableDonations = _cursor.getColumnIndexOrThrow("enable_donations");
          final int _cursorIndexOfCurrentFollowed = _cursor.getColumnIndexOrThrow("current_followed");
          final int _cursorIndexOfHideMature = _cursor.getColumnIndexOrThrow("hide_mature");
          final int _cursorIndexOfViewCount = _cursor.getColumnIndexOrThrow("view_count");
          final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("like_count");
          final int _cursorIndexOfBroadcastCount = _cursor.getColumnIndexOrThrow("broadcast_count");
          final int _cursorIndexOfFollowingCount = _cursor.getColumnIndexOrThrow("following_count");
          final int _cursorIndexOfFollowerCount = _cursor.getColumnIndexOrThrow("follower_count");
          final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("channel_id");
          final int _cursorIndexOfChatroomId = _cursor.getColumnIndexOrThrow("channel_chatroom_id");
          final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("channel_owner_name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("channel_description");
          final int _cursorIndexOfOfflineImg = _cursor.getColumnIndexOrThrow("channel_offline_img");
          final User _result;
          // Only the first row is read; if no row matches, the result is null.
          if(_cursor.moveToFirst()) {
            final Channel _tmpChannel;
            // The Channel is rebuilt only if at least one of its five columns is non-null. For
            // example, a row with only channel_id set yields a Channel whose other four fields are
            // null.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfChatroomId) && _cursor.isNull(_cursorIndexOfOwnerName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfOfflineImg)) {
              _tmpChannel = null;
            } else {
              _tmpChannel = new Channel();
              _tmpChannel.setId(_cursor.getString(_cursorIndexOfId_1));
              _tmpChannel.setChatroomId(_cursor.getString(_cursorIndexOfChatroomId));
              _tmpChannel.setOwnerName(_cursor.getString(_cursorIndexOfOwnerName));
              _tmpChannel.setDescription(_cursor.getString(_cursorIndexOfDescription));
              _tmpChannel.setOfflineImg(_cursor.getString(_cursorIndexOfOfflineImg));
            }
            _result = new User();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setOid(_cursor.getString(_cursorIndexOfOid));
            _result.setWhisperId(_cursor.getString(_cursorIndexOfWhisperId));
            _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
            _result.setSubtitle(_cursor.getString(_cursorIndexOfSubtitle));
            _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _result.setImage(_cursor.getString(_cursorIndexOfImage));
            _result.setImageSmall(_cursor.getString(_cursorIndexOfImageSmall));
            // Any nonzero stored integer reads as true, so 1 becomes true and 0 becomes false.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTrustAllLinks);
            _result.setTrustAllLinks(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnableDonations);
            _result.setEnableDonations(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentFollowed);
            _result.setCurrentFollowed(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHideMature);
            _result.setHideMature(_tmp_3 != 0);
            // Counts are read with getInt; a NULL in one of these columns reads as 0 through the
            // cursor.
            _result.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
            _result.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
            _result.setBroadcastCount(_cursor.getInt(_cursorIndexOfBroadcastCount));
            _result.setFollowingCount(_cursor.getInt(_cursorIndexOfFollowingCount));
            _result.setFollowerCount(_cursor.getInt(_cursorIndexOfFollowerCount));
            _result.setChannel(_tmpChannel);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned to Room's pool only when this LiveData's backing object is
      // garbage collected, since every recompute needs it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Same structure as getByIdLive, but it matches on username and watches the user table for
   * changes.
   */
  @Override
  public LiveData<User> getByUsernameLive(String username) {
    // COLLATE NOCASE in SQLite folds ASCII letters only, so "Alice" matches "alice", but letters
    // outside ASCII must match exactly. If several rows match, only the first one returned is
    // used.
    final String _sql = "SELECT * FROM user WHERE username = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null username binds NULL, which matches nothing, so the LiveData yields null.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    return new ComputableLiveData<User>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected User compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("user") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfOid = _cursor.getColumnIndexOrThrow("oid");
          final int _cursorIndexOfWhisperId = _cursor.getColumnIndexOrThrow("whisper_id");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfSubtitle = _cursor.getColumnIndexOrThrow("subtitle");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("img");
          final int _cursorIndexOfImageSmall = _cursor.getColumnIndexOrThrow("img_small");
          final int _cursorIndexOfTrustAllLinks = _cursor.getColumnIndexOrThrow("trust_all_links");
          final int _cursorIndexOfEnableDonations = _cursor.getColumnIndexOrThrow("enable_donations");
          final int _cursorIndexOfCurrentFollowed = _cursor.getColumnIndexOrThrow("current_followed");
          final int _cursorIndexOfHideMature = _cursor.getColumnIndexOrThrow("hide_mature");
          final int _cursorIndexOfViewCount = _cursor.getColumnIndexOrThrow("view_count");
          final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("like_count");
          final int _cursorIndexOfBroadcastCount = _cursor.getColumnIndexOrThrow("broadcast_count");
          final int _cursorIndexOfFollowingCount = _cursor.getColumnIndexOrThrow("following_count");
          final int _cursorIndexOfFollowerCount = _cursor.getColumnIndexOrThrow("follower_count");
          final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("channel_id");
          final int _cursorIndexOfChatroomId = _cursor.getColumnIndexOrThrow("channel_chatroom_id");
          final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("channel_owner_name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("channel_description");
          final int _cursorIndexOfOfflineImg = _cursor.getColumnIndexOrThrow("channel_offline_img");
          final User _result;
          // The first matching row becomes the result; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final Channel _tmpChannel;
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfChatroomId) && _cursor.isNull(_cursorIndexOfOwnerName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfOfflineImg)) {
              _tmpChannel = null;
            } else {
              _tmpChannel = new Channel();
              _tmpChannel.setId(_cursor.getString(_cursorIndexOfId_1));
              _tmpChannel.setChatroomId(_cursor.getString(_cursorIndexOfChatroomId));
              _tmpChannel.setOwnerName(_cursor.getString(_cursorIndexOfOwnerName));
              _tmpChannel.setDescription(_cursor.getString(_cursorIndexOfDescription));
              _tmpChannel.setOfflineImg(_cursor.getString(_cursorIndexOfOfflineImg));
            }
            _result = new User();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setOid(_cursor.getString(_cursorIndexOfOid));
            _result.setWhisperId(_cursor.getString(_cursorIndexOfWhisperId));
            _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
            _result.setSubtitle(_cursor.getString(_cursorIndexOfSubtitle));
            _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _result.setImage(_cursor.getString(_cursorIndexOfImage));
            _result.setImageSmall(_cursor.getString(_cursorIndexOfImageSmall));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTrustAllLinks);
            _result.setTrustAllLinks(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnableDonations);
            _result.setEnableDonations(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentFollowed);
            _result.setCurrentFollowed(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHideMature);
            _result.setHideMature(_tmp_3 != 0);
            _result.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
            _result.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
            _result.setBroadcastCount(_cursor.getInt(_cursorIndexOfBroadcastCount));
            _result.setFollowingCount(_cursor.getInt(_cursorIndexOfFollowingCount));
            _result.setFollowerCount(_cursor.getInt(_cursorIndexOfFollowerCount));
            _result.setChannel(_tmpChannel);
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

  /**
   * Emits the full list of users, recomputed after every change to the user table; an empty table
   * yields an empty list, not null.
   */
  @Override
  public LiveData<List<User>> getAllUsers() {
    final String _sql = "SELECT * FROM user";
    // No arguments, so the pooled query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<User>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<User> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("user") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfOid = _cursor.getColumnIndexOrThrow("oid");
          final int _cursorIndexOfWhisperId = _cursor.getColumnIndexOrThrow("whisper_id");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfSubtitle = _cursor.getColumnIndexOrThrow("subtitle");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("img");
          final int _cursorIndexOfImageSmall = _cursor.getColumnIndexOrThrow("img_small");
          final int _cursorIndexOfTrustAllLinks = _cursor.getColumnIndexOrThrow("trust_all_links");
          final int _cursorIndexOfEnableDonations = _cursor.getColumnIndexOrThrow("enable_donations");
          final int _cursorIndexOfCurrentFollowed = _cursor.getColumnIndexOrThrow("current_followed");
          final int _cursorIndexOfHideMature = _cursor.getColumnIndexOrThrow("hide_mature");
          final int _cursorIndexOfViewCount = _cursor.getColumnIndexOrThrow("view_count");
          final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("like_count");
          final int _cursorIndexOfBroadcastCount = _cursor.getColumnIndexOrThrow("broadcast_count");
          final int _cursorIndexOfFollowingCount = _cursor.getColumnIndexOrThrow("following_count");
          final int _cursorIndexOfFollowerCount = _cursor.getColumnIndexOrThrow("follower_count");
          final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("channel_id");
          final int _cursorIndexOfChatroomId = _cursor.getColumnIndexOrThrow("channel_chatroom_id");
          final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("channel_owner_name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("channel_description");
          final int _cursorIndexOfOfflineImg = _cursor.getColumnIndexOrThrow("channel_offline_img");
          // The list is pre-sized from the cursor's row count, so the reads that follow fill it
          // without regrowing.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          // moveToNext starts before the first row, so each row, including the first, is visited
          // exactly once.
          while(_cursor.moveToNext()) {
            final Channel _tmpChannel;
            // Each row gets its own Channel decision, so users with and without channel data can
            // be mixed in one list.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfChatroomId) && _cursor.isNull(_cursorIndexOfOwnerName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfOfflineImg)) {
              _tmpChannel = null;
            } else {
              _tmpChannel = new Channel();
              _tmpChannel.setId(_cursor.getString(_cursorIndexOfId_1));
              _tmpChannel.setChatroomId(_cursor.getString(_cursorIndexOfChatroomId));
              _tmpChannel.setOwnerName(_cursor.getString(_cursorIndexOfOwnerName));
              _tmpChannel.setDescription(_cursor.getString(_cursorIndexOfDescription));
              _tmpChannel.setOfflineImg(_cursor.getString(_cursorIndexOfOfflineImg));
            }
            final User _item;
            _item = new User();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setOid(_cursor.getString(_cursorIndexOfOid));
            _item.setWhisperId(_cursor.getString(_cursorIndexOfWhisperId));
            _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
            _item.setSubtitle(_cursor.getString(_cursorIndexOfSubtitle));
            _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _item.setImage(_cursor.getString(_cursorIndexOfImage));
            _item.setImageSmall(_cursor.getString(_cursorIndexOfImageSmall));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTrustAllLinks);
            _item.setTrustAllLinks(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnableDonations);
            _item.setEnableDonations(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentFollowed);
            _item.setCurrentFollowed(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHideMature);
            _item.setHideMature(_tmp_3 != 0);
            _item.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
            _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
            _item.setBroadcastCount(_cursor.getInt(_cursorIndexOfBroadcastCount));
            _item.setFollowingCount(_cursor.getInt(_cursorIndexOfFollowingCount));
            _item.setFollowerCount(_cursor.getInt(_cursorIndexOfFollowerCount));
            _item.setChannel(_tmpChannel);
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

  /**
   * Live view of the single me record. It watches the me table and yields null whenever that table
   * is empty.
   */
  @Override
  public LiveData<Me> getMeLive() {
    // LIMIT 1 without ORDER BY returns at most one row; if the table ever held several rows, the
    // query does not fix which one comes back.
    final String _sql = "SELECT * FROM me LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Me>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Me compute() {
        if (_observer == null) {
          // Only changes to the me table trigger a recompute; writes to user or my_channel do not.
          _observer = new InvalidationTracker.Observer("me") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfOid = _cursor.getColumnIndexOrThrow("oid");
          final int _cursorIndexOfAccountCreated = _cursor.getColumnIndexOrThrow("account_created");
          final int _cursorIndexOfAccountVerified = _cursor.getColumnIndexOrThrow("account_verified");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("img");
          final int _cursorIndexOfImageSmall = _cursor.getColumnIndexOrThrow("img_small");
          final int _cursorIndexOfWhisperId = _cursor.getColumnIndexOrThrow("whisper_id");
          final int _cursorIndexOfBroadcastCount = _cursor.getColumnIndexOrThrow("broadcast_count");
          final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("like_count");
          final int _cursorIndexOfFollowerCount = _cursor.getColumnIndexOrThrow("follower_count");
          final int _cursorIndexOfFollowingCount = _cursor.getColumnIndexOrThrow("following_count");
          final int _cursorIndexOfDonationEnabled = _cursor.getColumnIndexOrThrow("donation_enabled");
          final int _cursorIndexOfHideMature = _cursor.getColumnIndexOrThrow("hide_mature");
          final int _cursorIndexOfTrustAllLinks = _cursor.getColumnIndexOrThrow("trust_all_links");
          final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("channel_id");
          final int _cursorIndexOfChatroomId = _cursor.getColumnIndexOrThrow("channel_chatroom_id");
          final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("channel_owner_name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("channel_description");
          final int _cursorIndexOfOfflineImg = _cursor.getColumnIndexOrThrow("channel_offline_img");
          final Me _result;
          // An empty me table gives a null result, which the LiveData emits as its value.
          if(_cursor.moveToFirst()) {
            final Channel _tmpChannel;
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfChatroomId) && _cursor.isNull(_cursorIndexOfOwnerName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfOfflineImg)) {
              _tmpChannel = null;
            } else {
              _tmpChannel = new Channel();
              _tmpChannel.setId(_cursor.getString(_cursorIndexOfId_1));
              _tmpChannel.setChatroomId(_cursor.getString(_cursorIndexOfChatroomId));
              _tmpChannel.setOwnerName(_cursor.getString(_cursorIndexOfOwnerName));
              _tmpChannel.setDescription(_cursor.getString(_cursorIndexOfDescription));
              _tmpChannel.setOfflineImg(_cursor.getString(_cursorIndexOfOfflineImg));
            }
            _result = new Me();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setOid(_cursor.getString(_cursorIndexOfOid));
            _result.setAccountCreated(_cursor.getString(_cursorIndexOfAccountCreated));
            _result.setAccountVerified(_cursor.getString(_cursorIndexOfAccountVerified));
            _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
            _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _result.setImage(_cursor.getString(_cursorIndexOfImage));
            _result.setImageSmall(_cursor.getString(_cursorIndexOfImageSmall));
            _result.setWhisperId(_cursor.getString(_cursorIndexOfWhisperId));
            _result.setBroadcastCount(_cursor.getInt(_cursorIndexOfBroadcastCount));
            _result.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
            _result.setFollowerCount(_cursor.getInt(_cursorIndexOfFollowerCount));
            _result.setFollowingCount(_cursor.getInt(_cursorIndexOfFollowingCount));
            // The boolean columns here are donation_enabled, hide_mature and trust_all_links, each
            // read as nonzero for true.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDonationEnabled);
            _result.setDonationEnabled(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHideMature);
            _result.setHideMature(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTrustAllLinks);
            _result.setTrustAllLinks(_tmp_2 != 0);
            _result.setChannel(_tmpChannel);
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

  /**
   * Synchronous version of getMeLive: it runs the query on the calling thread and returns the
   * first row or null, without observing later changes.
   */
  @Override
  public Me getMe() {
    final String _sql = "SELECT * FROM me LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The statement is used only for this one call, so it is released together with the cursor in
    // the finally block below.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOid = _cursor.getColumnIndexOrThrow("oid");
      final int _cursorIndexOfAccountCreated = _cursor.getColumnIndexOrThrow("account_created");
      final int _cursorIndexOfAccountVerified = _cursor.getColumnIndexOrThrow("account_verified");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfImageSmall = _cursor.getColumnIndexOrThrow("img_small");
      final int _cursorIndexOfWhisperId = _cursor.getColumnIndexOrThrow("whisper_id");
      final int _cursorIndexOfBroadcastCount = _cursor.getColumnIndexOrThrow("broadcast_count");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("like_count");
      final int _cursorIndexOfFollowerCount = _cursor.getColumnIndexOrThrow("follower_count");
      final int _cursorIndexOfFollowingCount = _cursor.getColumnIndexOrThrow("following_count");
      final int _cursorIndexOfDonationEnabled = _cursor.getColumnIndexOrThrow("donation_enabled");
      final int _cursorIndexOfHideMature = _cursor.getColumnIndexOrThrow("hide_mature");
      final int _cursorIndexOfTrustAllLinks = _cursor.getColumnIndexOrThrow("trust_all_links");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("channel_id");
      final int _cursorIndexOfChatroomId = _cursor.getColumnIndexOrThrow("channel_chatroom_id");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("channel_owner_name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("channel_description");
      final int _cursorIndexOfOfflineImg = _cursor.getColumnIndexOrThrow("channel_offline_img");
      final Me _result;
      // Returns null when the me table has no rows; callers must handle that case.
      if(_cursor.moveToFirst()) {
        final Channel _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfChatroomId) && _cursor.isNull(_cursorIndexOfOwnerName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfOfflineImg)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = new Channel();
          _tmpChannel.setId(_cursor.getString(_cursorIndexOfId_1));
          _tmpChannel.setChatroomId(_cursor.getString(_cursorIndexOfChatroomId));
          _tmpChannel.setOwnerName(_cursor.getString(_cursorIndexOfOwnerName));
          _tmpChannel.setDescription(_cursor.getString(_cursorIndexOfDescription));
          _tmpChannel.setOfflineImg(_cursor.getString(_cursorIndexOfOfflineImg));
        }
        _result = new Me();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setOid(_cursor.getString(_cursorIndexOfOid));
        _result.setAccountCreated(_cursor.getString(_cursorIndexOfAccountCreated));
        _result.setAccountVerified(_cursor.getString(_cursorIndexOfAccountVerified));
        _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setImage(_cursor.getString(_cursorIndexOfImage));
        _result.setImageSmall(_cursor.getString(_cursorIndexOfImageSmall));
        _result.setWhisperId(_cursor.getString(_cursorIndexOfWhisperId));
        _result.setBroadcastCount(_cursor.getInt(_cursorIndexOfBroadcastCount));
        _result.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
        _result.setFollowerCount(_cursor.getInt(_cursorIndexOfFollowerCount));
        _result.setFollowingCount(_cursor.getInt(_cursorIndexOfFollowingCount));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDonationEnabled);
        _result.setDonationEnabled(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHideMature);
        _result.setHideMature(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTrustAllLinks);
        _result.setTrustAllLinks(_tmp_2 != 0);
        _result.setChannel(_tmpChannel);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing after closing the cursor returns the query object to the pool for reuse by other
      // calls.
      _statement.release();
    }
  }

  /**
   * One-shot read of every my_channel row on the calling thread. It returns an empty list for an
   * empty table and is not refreshed by later writes.
   */
  @Override
  public List<MyChannel> getMyChannels() {
    final String _sql = "SELECT * FROM my_channel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfChatroomId = _cursor.getColumnIndexOrThrow("chatroom_id");
      final int _cursorIndexOfStreamKey = _cursor.getColumnIndexOrThrow("stream_key");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("channel_data_id");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("channel_data_name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("channel_data_type");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("channel_data_url");
      // The list capacity comes from the row count, and rows are appended in cursor order.
      final List<MyChannel> _result = new ArrayList<MyChannel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyChannel.ChannelData _tmpChannelData;
        // A ChannelData is created only when at least one of its four columns is non-null,
        // matching the all-NULL write that the insert adapter uses for a null ChannelData.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOwnerName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUrl)) {
          _tmpChannelData = null;
        } else {
          _tmpChannelData = new MyChannel.ChannelData();
          _tmpChannelData.setId(_cursor.getString(_cursorIndexOfId));
          _tmpChannelData.setOwnerName(_cursor.getString(_cursorIndexOfOwnerName));
          _tmpChannelData.setType(_cursor.getString(_cursorIndexOfType));
          _tmpChannelData.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        final MyChannel _item;
        _item = new MyChannel();
        // chatroom_id and stream_key are copied as stored, so a NULL in either column comes back
        // as a null string.
        _item.setChatroomId(_cursor.getString(_cursorIndexOfChatroomId));
        _item.setStreamKey(_cursor.getString(_cursorIndexOfStreamKey));
        _item.setChannelData(_tmpChannelData);
        _result.add(_item);
      }
      // The list is returned before the finally block closes the cursor and releases the pooled
      // statement. The returned objects hold their own copies of the values and do not depend on
      // the cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
