/*
 * Builds the Room open helper that creates, checks and opens the thirteen-table SQLite schema
 * behind MirevioDb, and hands out one lazily created DAO object per accessor. createOpenHelper
 * wraps a delegate: createAllTables runs on a fresh file, validateMigration compares each table
 * against its expected shape after migrations, and onOpen enables foreign keys and starts the
 * invalidation tracker before user callbacks run. The same thirteen table names appear in
 * createAllTables, dropAllTables, validateMigration, createInvalidationTracker and clearAllTables,
 * so a table added or renamed has to change in all five, with the identity hash kept in step.
 * clearAllTables empties every table in one transaction and then checkpoints and vacuums the file.
 */
package com.mirevio.mirevio.db;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.os.Build;

import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.auth.model.AuthTokenDao_Impl;
import com.mirevio.mirevio.auth.model.RealmDao;
import com.mirevio.mirevio.auth.model.RealmDao_Impl;
import com.mirevio.mirevio.game.model.GameDao;
import com.mirevio.mirevio.game.model.GameDao_Impl;
import com.mirevio.mirevio.studio.model.CampaignDao;
import com.mirevio.mirevio.studio.model.CampaignDao_Impl;
import com.mirevio.mirevio.studio.model.StudioTokenDao;
import com.mirevio.mirevio.studio.model.StudioTokenDao_Impl;
import com.mirevio.mirevio.user.UserDao;
import com.mirevio.mirevio.user.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete MirevioDb that supplies the schema, the change tracker, table clearing and the DAO
 * accessors; the unchecked warning is suppressed for the casts of mCallbacks entries to
 * RoomDatabase.Callback in the delegate.
 */
@SuppressWarnings("unchecked")
public class MirevioDb_Impl extends MirevioDb {
  /**
   * Each DAO field stays null until its accessor is first called; volatile lets the unsynchronized
   * first check in the accessor see a fully built instance written by another thread.
   */
  private volatile AuthTokenDao _authTokenDao;

  /**
   * Filled by campaignDao under the instance lock; after that every call returns this same object.
   */
  private volatile CampaignDao _campaignDao;

  /**
   * Filled by gameDao under the instance lock and reused afterwards.
   */
  private volatile GameDao _gameDao;

  /**
   * Filled by realmDao under the instance lock and reused afterwards.
   */
  private volatile RealmDao _realmDao;

  /**
   * Filled by studioTokenDao under the instance lock and reused afterwards.
   */
  private volatile StudioTokenDao _studioTokenDao;

  /**
   * Filled by userDao under the instance lock and reused afterwards.
   */
  private volatile UserDao _userDao;

  /**
   * Builds the helper but opens nothing: the delegate methods below run only when the returned
   * helper first opens a connection, and which of them runs depends on whether the file is new,
   * older than the schema version, or current.
   */
  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // The 6 is the schema version; RoomOpenHelper compares it with the version stored in the file
    // to choose between createAllTables, registered migrations followed by validateMigration, or a
    // plain open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Runs only against an empty database, because the index statements lack IF NOT EXISTS and
      // would fail if those indexes already existed; each table uses backquoted names, so the
      // reserved word user is accepted as a table name.
      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // uid is AUTOINCREMENT, so SQLite never reuses a uid, even after the row holding the
        // highest one is deleted; expires is a NOT NULL integer, so every row must carry a value
        // for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `auth_token` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `refresh_token` TEXT NOT NULL, `access_token` TEXT NOT NULL, `expires` INTEGER NOT NULL)");
        // Unlike the token tables, id here has no AUTOINCREMENT, so campaign ids come from the
        // inserted rows themselves; watermark_id is the one nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `campaign` (`id` INTEGER NOT NULL, `state` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `title` TEXT NOT NULL, `advertiser` TEXT NOT NULL, `watermark_id` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `campaign_description` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `campaign_id` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `icon_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, FOREIGN KEY(`campaign_id`) REFERENCES `campaign`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Because id alone is already the primary key, every (id, campaign_id) pair is unique;
        // validateMigration still expects this exact index by name and flags.
        _db.execSQL("CREATE UNIQUE INDEX `index_campaign_description_id_campaign_id` ON `campaign_description` (`id`, `campaign_id`)");
        // Index on the child column of the foreign key, letting SQLite find the descriptions of a
        // deleted or queried campaign without scanning the whole table; the double space in CREATE
        // INDEX is harmless to SQLite.
        _db.execSQL("CREATE  INDEX `index_campaign_description_campaign_id` ON `campaign_description` (`campaign_id`)");
        // Spots follow the same pattern as descriptions: an autoincrement id, a cascading link to
        // campaign, and order_index for position; asset_ids is a single NOT NULL TEXT column
        // rather than a link table, so the database does not check it against campaign_asset.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `campaign_spot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `campaign_id` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `script` TEXT NOT NULL, `lead_in_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `asset_ids` TEXT NOT NULL, FOREIGN KEY(`campaign_id`) REFERENCES `campaign`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX `index_campaign_spot_id_campaign_id` ON `campaign_spot` (`id`, `campaign_id`)");
        _db.execSQL("CREATE  INDEX `index_campaign_spot_campaign_id` ON `campaign_spot` (`campaign_id`)");
        // Assets have no foreign key to campaign, so deleting a campaign leaves its assets in
        // place; file_id and url may both be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `campaign_asset` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `file_id` TEXT, `url` TEXT, `created_ts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Boolean-looking flags such as is_selected are stored as INTEGER NOT NULL, since SQLite
        // has no separate boolean type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fb_page` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The game primary key is TEXT, so ids are strings supplied by the caller rather than
        // generated by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `poster_img` TEXT NOT NULL, `bundle` TEXT NOT NULL, `android_pkg_name` TEXT NOT NULL, `broadcast_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unique index on the same column as the primary key; it adds no new constraint, but
        // validateMigration expects it to exist.
        _db.execSQL("CREATE UNIQUE INDEX `index_game_id` ON `game` (`id`)");
        // The five channel_* columns are the only nullable ones in me; every other column must be
        // set on insert or the row is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `me` (`id` TEXT NOT NULL, `oid` TEXT NOT NULL, `account_created` TEXT NOT NULL, `account_verified` TEXT NOT NULL, `username` TEXT NOT NULL, `email` TEXT NOT NULL, `img` TEXT NOT NULL, `img_small` TEXT NOT NULL, `whisper_id` TEXT NOT NULL, `broadcast_count` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, `follower_count` INTEGER NOT NULL, `following_count` INTEGER NOT NULL, `donation_enabled` INTEGER NOT NULL, `hide_mature` INTEGER NOT NULL, `trust_all_links` INTEGER NOT NULL, `channel_id` TEXT, `channel_chatroom_id` TEXT, `channel_owner_name` TEXT, `channel_description` TEXT, `channel_offline_img` TEXT, PRIMARY KEY(`id`))");
        // Keyed by chatroom_id, so a second row with the same chatroom_id conflicts with the
        // first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_channel` (`chatroom_id` TEXT NOT NULL, `stream_key` TEXT NOT NULL, `channel_data_id` TEXT NOT NULL, `channel_data_name` TEXT NOT NULL, `channel_data_type` TEXT NOT NULL, `channel_data_url` TEXT NOT NULL, PRIMARY KEY(`chatroom_id`))");
        // realm is both the primary key and the column of the unique index that follows, so each
        // realm value appears at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `realm_info` (`realm` TEXT NOT NULL, `scopes` TEXT NOT NULL, `authable` INTEGER NOT NULL, `linkable` INTEGER NOT NULL, PRIMARY KEY(`realm`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_realm_info_realm` ON `realm_info` (`realm`)");
        // realm_user is keyed by id, but the unique index on realm below also limits the table to
        // one user per realm value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `realm_user` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `realm` TEXT NOT NULL, `is_valid` INTEGER NOT NULL, `social_reach_score` INTEGER NOT NULL, `scopes` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Inserting a second user with an already stored realm conflicts even when its id differs;
        // how that conflict resolves depends on the insert statement the DAO uses.
        _db.execSQL("CREATE UNIQUE INDEX `index_realm_user_realm` ON `realm_user` (`realm`)");
        // Holds only an autoincrement uid and a NOT NULL token string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `studio_token` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token` TEXT NOT NULL)");
        // Shares the channel_* nullable layout with me but adds subtitle, current_followed and
        // view_count, and names its donation flag enable_donations instead of donation_enabled.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `oid` TEXT NOT NULL, `whisper_id` TEXT NOT NULL, `username` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `email` TEXT NOT NULL, `img` TEXT NOT NULL, `img_small` TEXT NOT NULL, `trust_all_links` INTEGER NOT NULL, `enable_donations` INTEGER NOT NULL, `current_followed` INTEGER NOT NULL, `hide_mature` INTEGER NOT NULL, `view_count` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, `broadcast_count` INTEGER NOT NULL, `following_count` INTEGER NOT NULL, `follower_count` INTEGER NOT NULL, `channel_id` TEXT, `channel_chatroom_id` TEXT, `channel_owner_name` TEXT, `channel_description` TEXT, `channel_offline_img` TEXT, PRIMARY KEY(`id`))");
        // Two unique indexes make oid and username each unique across users in addition to the id
        // primary key, so one insert can conflict on any of three columns.
        _db.execSQL("CREATE UNIQUE INDEX `index_user_oid` ON `user` (`oid`)");
        // Usernames are unique as stored, using SQLite's default binary comparison, so strings
        // that differ only in letter case count as different.
        _db.execSQL("CREATE UNIQUE INDEX `index_user_username` ON `user` (`username`)");
        // Bookkeeping table holding the schema identity hash, created after the entity tables; it
        // is never dropped, cleared or tracked by the other methods.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the same hash that is passed to RoomOpenHelper below into row id 42, so later
        // opens can read it back and compare; INSERT OR REPLACE keeps exactly one row at that id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"81decaa0be981a449f498514f2ff7ed0\")");
      }

      // Drops the thirteen entity tables, which also removes their indexes in SQLite;
      // room_master_table is left alone, and createAllTables rewrites its row afterwards.
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Uses IF EXISTS so the drop succeeds on a database where some tables were never created.
        _db.execSQL("DROP TABLE IF EXISTS `auth_token`");
        // campaign is dropped before its child tables; this works because dropping a parent only
        // removes rows from child tables through cascade when foreign keys are enforced, and it
        // never fails for a missing child.
        _db.execSQL("DROP TABLE IF EXISTS `campaign`");
        _db.execSQL("DROP TABLE IF EXISTS `campaign_description`");
        _db.execSQL("DROP TABLE IF EXISTS `campaign_spot`");
        _db.execSQL("DROP TABLE IF EXISTS `campaign_asset`");
        _db.execSQL("DROP TABLE IF EXISTS `fb_page`");
        _db.execSQL("DROP TABLE IF EXISTS `game`");
        _db.execSQL("DROP TABLE IF EXISTS `me`");
        _db.execSQL("DROP TABLE IF EXISTS `my_channel`");
        _db.execSQL("DROP TABLE IF EXISTS `realm_info`");
        _db.execSQL("DROP TABLE IF EXISTS `realm_user`");
        _db.execSQL("DROP TABLE IF EXISTS `studio_token`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
      }

      // Runs once after createAllTables on a new file; each registered callback's onCreate is
      // invoked in list order, and a null callback list means none are called.
      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration if they happened.
      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Stores the handle first, so base-class methods called from the tracker or from user
        // callbacks already find an open database.
        mDatabase = _db;
        // SQLite keeps foreign keys off by default and the setting lasts only for this connection,
        // so without this line the ON DELETE CASCADE links on campaign_description and
        // campaign_spot would never fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection before callbacks run, so writes a
        // callback makes can already be observed.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, in list order, after foreign keys and tracking are in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Called after migrations run; for each of the thirteen tables in turn, it builds the
      // expected columns, foreign keys and indexes, reads the real ones from the file, and throws
      // IllegalStateException on the first table that differs, so one bad migration stops the
      // open.
      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Map capacity matches the column count; each Column takes name, SQLite type, whether NOT
        // NULL, and primary-key position, where 1 marks the first key column and 0 a column
        // outside the key.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsAuthToken = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(4);
        _columnsAuthToken.put("uid", new android.arch.persistence.room.util.TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsAuthToken.put("refresh_token", new android.arch.persistence.room.util.TableInfo.Column("refresh_token", "TEXT", true, 0));
        _columnsAuthToken.put("access_token", new android.arch.persistence.room.util.TableInfo.Column("access_token", "TEXT", true, 0));
        _columnsAuthToken.put("expires", new android.arch.persistence.room.util.TableInfo.Column("expires", "INTEGER", true, 0));
        // Empty sets state that auth_token must have no foreign keys and no indexes; an index
        // added to the table by hand would make the comparison fail.
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysAuthToken = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesAuthToken = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoAuthToken = new android.arch.persistence.room.util.TableInfo("auth_token", _columnsAuthToken, _foreignKeysAuthToken, _indicesAuthToken);
        // TableInfo.read builds the actual description from the open file, so the comparison is
        // against what migrations produced, not against createAllTables.
        final android.arch.persistence.room.util.TableInfo _existingAuthToken = android.arch.persistence.room.util.TableInfo.read(_db, "auth_token");
        // Mismatch in any column type, nullability, key position, foreign key or index makes the
        // two TableInfo values unequal.
        if (! _infoAuthToken.equals(_existingAuthToken)) {
          // The message carries both descriptions so the differing part can be read directly from
          // the exception.
          throw new IllegalStateException("Migration didn't properly handle auth_token(com.mirevio.mirevio.auth.model.AuthToken).\n"
                  + " Expected:\n" + _infoAuthToken + "\n"
                  + " Found:\n" + _existingAuthToken);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsCampaign = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(7);
        _columnsCampaign.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCampaign.put("state", new android.arch.persistence.room.util.TableInfo.Column("state", "TEXT", true, 0));
        _columnsCampaign.put("startTime", new android.arch.persistence.room.util.TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsCampaign.put("endTime", new android.arch.persistence.room.util.TableInfo.Column("endTime", "INTEGER", true, 0));
        _columnsCampaign.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", true, 0));
        _columnsCampaign.put("advertiser", new android.arch.persistence.room.util.TableInfo.Column("advertiser", "TEXT", true, 0));
        // false here matches the nullable watermark_id in the CREATE statement; a migration that
        // added it as NOT NULL would fail this check.
        _columnsCampaign.put("watermark_id", new android.arch.persistence.room.util.TableInfo.Column("watermark_id", "INTEGER", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysCampaign = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesCampaign = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoCampaign = new android.arch.persistence.room.util.TableInfo("campaign", _columnsCampaign, _foreignKeysCampaign, _indicesCampaign);
        final android.arch.persistence.room.util.TableInfo _existingCampaign = android.arch.persistence.room.util.TableInfo.read(_db, "campaign");
        if (! _infoCampaign.equals(_existingCampaign)) {
          throw new IllegalStateException("Migration didn't properly handle campaign(com.mirevio.mirevio.studio.model.Campaign).\n"
                  + " Expected:\n" + _infoCampaign + "\n"
                  + " Found:\n" + _existingCampaign);
        }
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsCampaignDescription = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(6);
        _columnsCampaignDescription.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCampaignDescription.put("campaign_id", new android.arch.persistence.room.util.TableInfo.Column("campaign_id", "INTEGER", true, 0));
        _columnsCampaignDescription.put("order_index", new android.arch.persistence.room.util.TableInfo.Column("order_index", "INTEGER", true, 0));
        _columnsCampaignDescription.put("icon_id", new android.arch.persistence.room.util.TableInfo.Column("icon_id", "INTEGER", true, 0));
        _columnsCampaignDescription.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", true, 0));
        _columnsCampaignDescription.put("content", new android.arch.persistence.room.util.TableInfo.Column("content", "TEXT", true, 0));
        // Capacity 1 because campaign_description has exactly one foreign key.
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysCampaignDescription = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
        // Arguments are referenced table, ON DELETE action, ON UPDATE action, child columns and
        // parent columns, mirroring the REFERENCES clause of the CREATE statement for this table.
        _foreignKeysCampaignDescription.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("campaign", "CASCADE", "NO ACTION",Arrays.asList("campaign_id"),Arrays.asList("id")));
        // Both indexes must exist with these exact names, because index identity here includes the
        // name as well as the columns and the unique flag.
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesCampaignDescription = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(2);
        // true marks the index unique; the column list order (id, then campaign_id) must match the
        // order in the CREATE INDEX statement.
        _indicesCampaignDescription.add(new android.arch.persistence.room.util.TableInfo.Index("index_campaign_description_id_campaign_id", true, Arrays.asList("id","campaign_id")));
        // Non-unique index on campaign_id alone, as in the CREATE statement.
        _indicesCampaignDescription.add(new android.arch.persistence.room.util.TableInfo.Index("index_campaign_description_campaign_id", false, Arrays.asList("campaign_id")));
        final android.arch.persistence.room.util.TableInfo _infoCampaignDescription = new android.arch.persistence.room.util.TableInfo("campaign_description", _columnsCampaignDescription, _foreignKeysCampaignDescription, _indicesCampaignDescription);
        final android.arch.persistence.room.util.TableInfo _existingCampaignDescription = android.arch.persistence.room.util.TableInfo.read(_db, "campaign_description");
        if (! _infoCampaignDescription.equals(_existingCampaignDescription)) {
          throw new IllegalStateException("Migration didn't properly handle campaign_description(com.mirevio.mirevio.studio.model.CampaignDescription).\n"
                  + " Expected:\n" + _infoCampaignDescription + "\n"
                  + " Found:\n" + _existingCampaignDescription);
        }
        // Nine columns, matching the campaign_spot CREATE statement one for one.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsCampaignSpot = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(9);
        _columnsCampaignSpot.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCampaignSpot.put("campaign_id", new android.arch.persistence.room.util.TableInfo.Column("campaign_id", "INTEGER", true, 0));
        _columnsCampaignSpot.put("order_index", new android.arch.persistence.room.util.TableInfo.Column("order_index", "INTEGER", true, 0));
        _columnsCampaignSpot.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", true, 0));
        _columnsCampaignSpot.put("description", new android.arch.persistence.room.util.TableInfo.Column("description", "TEXT", true, 0));
        _columnsCampaignSpot.put("script", new android.arch.persistence.room.util.TableInfo.Column("script", "TEXT", true, 0));
        _columnsCampaignSpot.put("lead_in_ms", new android.arch.persistence.room.util.TableInfo.Column("lead_in_ms", "INTEGER", true, 0));
        _columnsCampaignSpot.put("duration_ms", new android.arch.persistence.room.util.TableInfo.Column("duration_ms", "INTEGER", true, 0));
        // asset_ids is checked only as NOT NULL TEXT; its contents are not examined here.
        _columnsCampaignSpot.put("asset_ids", new android.arch.persistence.room.util.TableInfo.Column("asset_ids", "TEXT", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysCampaignSpot = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
        // Same cascade-on-delete link to campaign as for descriptions, so a migration must keep
        // both foreign keys.
        _foreignKeysCampaignSpot.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("campaign", "CASCADE", "NO ACTION",Arrays.asList("campaign_id"),Arrays.asList("id")));
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesCampaignSpot = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(2);
        // Expected unique composite index for spots, named like its description counterpart.
        _indicesCampaignSpot.add(new android.arch.persistence.room.util.TableInfo.Index("index_campaign_spot_id_campaign_id", true, Arrays.asList("id","campaign_id")));
        _indicesCampaignSpot.add(new android.arch.persistence.room.util.TableInfo.Index("index_campaign_spot_campaign_id", false, Arrays.asList("campaign_id")));
        final android.arch.persistence.room.util.TableInfo _infoCampaignSpot = new android.arch.persistence.room.util.TableInfo("campaign_spot", _columnsCampaignSpot, _foreignKeysCampaignSpot, _indicesCampaignSpot);
        final android.arch.persistence.room.util.TableInfo _existingCampaignSpot = android.arch.persistence.room.util.TableInfo.read(_db, "campaign_spot");
        if (! _infoCampaignSpot.equals(_existingCampaignSpot)) {
          throw new IllegalStateException("Migration didn't properly handle campaign_spot(com.mirevio.mirevio.studio.model.CampaignSpot).\n"
                  + " Expected:\n" + _infoCampaignSpot + "\n"
                  + " Found:\n" + _existingCampaignSpot);
        }
        // No foreign key or index is expected for campaign_asset, so it passes only with none
        // present.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsCampaignAsset = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(6);
        _columnsCampaignAsset.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCampaignAsset.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", true, 0));
        _columnsCampaignAsset.put("type", new android.arch.persistence.room.util.TableInfo.Column("type", "TEXT", true, 0));
        // file_id and url are the two nullable asset columns.
        _columnsCampaignAsset.put("file_id", new android.arch.persistence.room.util.TableInfo.Column("file_id", "TEXT", false, 0));
        _columnsCampaignAsset.put("url", new android.arch.persistence.room.util.TableInfo.Column("url", "TEXT", false, 0));
        _columnsCampaignAsset.put("created_ts", new android.arch.persistence.room.util.TableInfo.Column("created_ts", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysCampaignAsset = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesCampaignAsset = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoCampaignAsset = new android.arch.persistence.room.util.TableInfo("campaign_asset", _columnsCampaignAsset, _foreignKeysCampaignAsset, _indicesCampaignAsset);
        final android.arch.persistence.room.util.TableInfo _existingCampaignAsset = android.arch.persistence.room.util.TableInfo.read(_db, "campaign_asset");
        if (! _infoCampaignAsset.equals(_existingCampaignAsset)) {
          throw new IllegalStateException("Migration didn't properly handle campaign_asset(com.mirevio.mirevio.studio.model.CampaignAsset).\n"
                  + " Expected:\n" + _infoCampaignAsset + "\n"
                  + " Found:\n" + _existingCampaignAsset);
        }
        // Three columns with a TEXT primary key and no indexes.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsFbPage = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(3);
        _columnsFbPage.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsFbPage.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", true, 0));
        _columnsFbPage.put("is_selected", new android.arch.persistence.room.util.TableInfo.Column("is_selected", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysFbPage = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesFbPage = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoFbPage = new android.arch.persistence.room.util.TableInfo("fb_page", _columnsFbPage, _foreignKeysFbPage, _indicesFbPage);
        final android.arch.persistence.room.util.TableInfo _existingFbPage = android.arch.persistence.room.util.TableInfo.read(_db, "fb_page");
        if (! _infoFbPage.equals(_existingFbPage)) {
          throw new IllegalStateException("Migration didn't properly handle fb_page(com.mirevio.mirevio.auth.model.FbPage).\n"
                  + " Expected:\n" + _infoFbPage + "\n"
                  + " Found:\n" + _existingFbPage);
        }
        // Seven columns; the TEXT id is the sole primary-key column.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsGame = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(7);
        _columnsGame.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsGame.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", true, 0));
        _columnsGame.put("icon", new android.arch.persistence.room.util.TableInfo.Column("icon", "TEXT", true, 0));
        _columnsGame.put("poster_img", new android.arch.persistence.room.util.TableInfo.Column("poster_img", "TEXT", true, 0));
        _columnsGame.put("bundle", new android.arch.persistence.room.util.TableInfo.Column("bundle", "TEXT", true, 0));
        _columnsGame.put("android_pkg_name", new android.arch.persistence.room.util.TableInfo.Column("android_pkg_name", "TEXT", true, 0));
        _columnsGame.put("broadcast_count", new android.arch.persistence.room.util.TableInfo.Column("broadcast_count", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysGame = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        // One index is expected, the unique index on id created alongside the table.
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesGame = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        // Must match CREATE UNIQUE INDEX index_game_id exactly, or validation fails even though
        // the primary key already enforces the same uniqueness.
        _indicesGame.add(new android.arch.persistence.room.util.TableInfo.Index("index_game_id", true, Arrays.asList("id")));
        final android.arch.persistence.room.util.TableInfo _infoGame = new android.arch.persistence.room.util.TableInfo("game", _columnsGame, _foreignKeysGame, _indicesGame);
        final android.arch.persistence.room.util.TableInfo _existingGame = android.arch.persistence.room.util.TableInfo.read(_db, "game");
        if (! _infoGame.equals(_existingGame)) {
          throw new IllegalStateException("Migration didn't properly handle game(com.mirevio.mirevio.game.model.Game).\n"
                  + " Expected:\n" + _infoGame + "\n"
                  + " Found:\n" + _existingGame);
        }
        // me has 21 columns; a migration that adds or drops any column, including the nullable
        // channel ones, fails here.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsMe = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(21);
        _columnsMe.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsMe.put("oid", new android.arch.persistence.room.util.TableInfo.Column("oid", "TEXT", true, 0));
        _columnsMe.put("account_created", new android.arch.persistence.room.util.TableInfo.Column("account_created", "TEXT", true, 0));
        _columnsMe.put("account_verified", new android.arch.persistence.room.util.TableInfo.Column("account_verified", "TEXT", true, 0));
        _columnsMe.put("username", new android.arch.persistence.room.util.TableInfo.Column("username", "TEXT", true, 0));
        _columnsMe.put("email", new android.arch.persistence.room.util.TableInfo.Column("email", "TEXT", true, 0));
        _columnsMe.put("img", new android.arch.persistence.room.util.TableInfo.Column("img", "TEXT", true, 0));
        _columnsMe.put("img_small", new android.arch.persistence.room.util.TableInfo.Column("img_small", "TEXT", true, 0));
        _columnsMe.put("whisper_id", new android.arch.persistence.room.util.TableInfo.Column("whisper_id", "TEXT", true, 0));
        _columnsMe.put("broadcast_count", new android.arch.persistence.room.util.TableInfo.Column("broadcast_count", "INTEGER", true, 0));
        _columnsMe.put("like_count", new android.arch.persistence.room.util.TableInfo.Column("like_count", "INTEGER", true, 0));
        _columnsMe.put("follower_count", new android.arch.persistence.room.util.TableInfo.Column("follower_count", "INTEGER", true, 0));
        _columnsMe.put("following_count", new android.arch.persistence.room.util.TableInfo.Column("following_count", "INTEGER", true, 0));
        _columnsMe.put("donation_enabled", new android.arch.persistence.room.util.TableInfo.Column("donation_enabled", "INTEGER", true, 0));
        _columnsMe.put("hide_mature", new android.arch.persistence.room.util.TableInfo.Column("hide_mature", "INTEGER", true, 0));
        _columnsMe.put("trust_all_links", new android.arch.persistence.room.util.TableInfo.Column("trust_all_links", "INTEGER", true, 0));
        // The five channel columns are expected nullable, matching the CREATE statement; all other
        // me columns are NOT NULL.
        _columnsMe.put("channel_id", new android.arch.persistence.room.util.TableInfo.Column("channel_id", "TEXT", false, 0));
        _columnsMe.put("channel_chatroom_id", new android.arch.persistence.room.util.TableInfo.Column("channel_chatroom_id", "TEXT", false, 0));
        _columnsMe.put("channel_owner_name", new android.arch.persistence.room.util.TableInfo.Column("channel_owner_name", "TEXT", false, 0));
        _columnsMe.put("channel_description", new android.arch.persistence.room.util.TableInfo.Column("channel_description", "TEXT", false, 0));
        _columnsMe.put("channel_offline_img", new android.arch.persistence.room.util.TableInfo.Column("channel_offline_img", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysMe = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesMe = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoMe = new android.arch.persistence.room.util.TableInfo("me", _columnsMe, _foreignKeysMe, _indicesMe);
        final android.arch.persistence.room.util.TableInfo _existingMe = android.arch.persistence.room.util.TableInfo.read(_db, "me");
        if (! _infoMe.equals(_existingMe)) {
          throw new IllegalStateException("Migration didn't properly handle me(com.mirevio.mirevio.user.model.Me).\n"
                  + " Expected:\n" + _infoMe + "\n"
                  + " Found:\n" + _existingMe);
        }
        // The key column is chatroom_id, not an id column, so position 1 is set on it.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsMyChannel = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(6);
        _columnsMyChannel.put("chatroom_id", new android.arch.persistence.room.util.TableInfo.Column("chatroom_id", "TEXT", true, 1));
        _columnsMyChannel.put("stream_key", new android.arch.persistence.room.util.TableInfo.Column("stream_key", "TEXT", true, 0));
        _columnsMyChannel.put("channel_data_id", new android.arch.persistence.room.util.TableInfo.Column("channel_data_id", "TEXT", true, 0));
        _columnsMyChannel.put("channel_data_name", new android.arch.persistence.room.util.TableInfo.Column("channel_data_name", "TEXT", true, 0));
        _columnsMyChannel.put("channel_data_type", new android.arch.persistence.room.util.TableInfo.Column("channel_data_type", "TEXT", true, 0));
        _columnsMyChannel.put("channel_data_url", new android.arch.persistence.room.util.TableInfo.Column("channel_data_url", "TEXT", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysMyChannel = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesMyChannel = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoMyChannel = new android.arch.persistence.room.util.TableInfo("my_channel", _columnsMyChannel, _foreignKeysMyChannel, _indicesMyChannel);
        final android.arch.persistence.room.util.TableInfo _existingMyChannel = android.arch.persistence.room.util.TableInfo.read(_db, "my_channel");
        if (! _infoMyChannel.equals(_existingMyChannel)) {
          throw new IllegalStateException("Migration didn't properly handle my_channel(com.mirevio.mirevio.user.model.MyChannel).\n"
                  + " Expected:\n" + _infoMyChannel + "\n"
                  + " Found:\n" + _existingMyChannel);
        }
        // realm_info carries one expected index, on its own primary-key column.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsRealmInfo = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(4);
        _columnsRealmInfo.put("realm", new android.arch.persistence.room.util.TableInfo.Column("realm", "TEXT", true, 1));
        _columnsRealmInfo.put("scopes", new android.arch.persistence.room.util.TableInfo.Column("scopes", "TEXT", true, 0));
        _columnsRealmInfo.put("authable", new android.arch.persistence.room.util.TableInfo.Column("authable", "INTEGER", true, 0));
        _columnsRealmInfo.put("linkable", new android.arch.persistence.room.util.TableInfo.Column("linkable", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysRealmInfo = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesRealmInfo = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        // Unique index on realm, matching index_realm_info_realm in the CREATE statements.
        _indicesRealmInfo.add(new android.arch.persistence.room.util.TableInfo.Index("index_realm_info_realm", true, Arrays.asList("realm")));
        final android.arch.persistence.room.util.TableInfo _infoRealmInfo = new android.arch.persistence.room.util.TableInfo("realm_info", _columnsRealmInfo, _foreignKeysRealmInfo, _indicesRealmInfo);
        final android.arch.persistence.room.util.TableInfo _existingRealmInfo = android.arch.persistence.room.util.TableInfo.read(_db, "realm_info");
        if (! _infoRealmInfo.equals(_existingRealmInfo)) {
          throw new IllegalStateException("Migration didn't properly handle realm_info(com.mirevio.mirevio.auth.model.RealmInfo).\n"
                  + " Expected:\n" + _infoRealmInfo + "\n"
                  + " Found:\n" + _existingRealmInfo);
        }
        // Key position 1 is on id; the one-user-per-realm rule comes from the index below, not
        // from the key.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsRealmUser = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(6);
        _columnsRealmUser.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsRealmUser.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", true, 0));
        _columnsRealmUser.put("realm", new android.arch.persistence.room.util.TableInfo.Column("realm", "TEXT", true, 0));
        _columnsRealmUser.put("is_valid", new android.arch.persistence.room.util.TableInfo.Column("is_valid", "INTEGER", true, 0));
        _columnsRealmUser.put("social_reach_score", new android.arch.persistence.room.util.TableInfo.Column("social_reach_score", "INTEGER", true, 0));
        _columnsRealmUser.put("scopes", new android.arch.persistence.room.util.TableInfo.Column("scopes", "TEXT", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysRealmUser = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesRealmUser = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        // Expected unique index on realm; a migration that made it non-unique would fail here.
        _indicesRealmUser.add(new android.arch.persistence.room.util.TableInfo.Index("index_realm_user_realm", true, Arrays.asList("realm")));
        final android.arch.persistence.room.util.TableInfo _infoRealmUser = new android.arch.persistence.room.util.TableInfo("realm_user", _columnsRealmUser, _foreignKeysRealmUser, _indicesRealmUser);
        final android.arch.persistence.room.util.TableInfo _existingRealmUser = android.arch.persistence.room.util.TableInfo.read(_db, "realm_user");
        if (! _infoRealmUser.equals(_existingRealmUser)) {
          throw new IllegalStateException("Migration didn't properly handle realm_user(com.mirevio.mirevio.auth.model.RealmUser).\n"
                  + " Expected:\n" + _infoRealmUser + "\n"
                  + " Found:\n" + _existingRealmUser);
        }
        // Two columns, uid as key and token, with no indexes or foreign keys.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsStudioToken = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(2);
        _columnsStudioToken.put("uid", new android.arch.persistence.room.util.TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsStudioToken.put("token", new android.arch.persistence.room.util.TableInfo.Column("token", "TEXT", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysStudioToken = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesStudioToken = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoStudioToken = new android.arch.persistence.room.util.TableInfo("studio_token", _columnsStudioToken, _foreignKeysStudioToken, _indicesStudioToken);
        final android.arch.persistence.room.util.TableInfo _existingStudioToken = android.arch.persistence.room.util.TableInfo.read(_db, "studio_token");
        if (! _infoStudioToken.equals(_existingStudioToken)) {
          throw new IllegalStateException("Migration didn't properly handle studio_token(com.mirevio.mirevio.studio.model.StudioToken).\n"
                  + " Expected:\n" + _infoStudioToken + "\n"
                  + " Found:\n" + _existingStudioToken);
        }
        // Twenty-two columns, one more than me, with the same five nullable channel columns.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsUser = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(22);
        _columnsUser.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsUser.put("oid", new android.arch.persistence.room.util.TableInfo.Column("oid", "TEXT", true, 0));
        _columnsUser.put("whisper_id", new android.arch.persistence.room.util.TableInfo.Column("whisper_id", "TEXT", true, 0));
        _columnsUser.put("username", new android.arch.persistence.room.util.TableInfo.Column("username", "TEXT", true, 0));
        _columnsUser.put("subtitle", new android.arch.persistence.room.util.TableInfo.Column("subtitle", "TEXT", true, 0));
        _columnsUser.put("email", new android.arch.persistence.room.util.TableInfo.Column("email", "TEXT", true, 0));
        _columnsUser.put("img", new android.arch.persistence.room.util.TableInfo.Column("img", "TEXT", true, 0));
        _columnsUser.put("img_small", new android.arch.persistence.room.util.TableInfo.Column("img_small", "TEXT", true, 0));
        _columnsUser.put("trust_all_links", new android.arch.persistence.room.util.TableInfo.Column("trust_all_links", "INTEGER", true, 0));
        _columnsUser.put("enable_donations", new android.arch.persistence.room.util.TableInfo.Column("enable_donations", "INTEGER", true, 0));
        _columnsUser.put("current_followed", new android.arch.persistence.room.util.TableInfo.Column("current_followed", "INTEGER", true, 0));
        _columnsUser.put("hide_mature", new android.arch.persistence.room.util.TableInfo.Column("hide_mature", "INTEGER", true, 0));
        _columnsUser.put("view_count", new android.arch.persistence.room.util.TableInfo.Column("view_count", "INTEGER", true, 0));
        _columnsUser.put("like_count", new android.arch.persistence.room.util.TableInfo.Column("like_count", "INTEGER", true, 0));
        _columnsUser.put("broadcast_count", new android.arch.persistence.room.util.TableInfo.Column("broadcast_count", "INTEGER", true, 0));
        _columnsUser.put("following_count", new android.arch.persistence.room.util.TableInfo.Column("following_count", "INTEGER", true, 0));
        _columnsUser.put("follower_count", new android.arch.persistence.room.util.TableInfo.Column("follower_count", "INTEGER", true, 0));
        _columnsUser.put("channel_id", new android.arch.persistence.room.util.TableInfo.Column("channel_id", "TEXT", false, 0));
        _columnsUser.put("channel_chatroom_id", new android.arch.persistence.room.util.TableInfo.Column("channel_chatroom_id", "TEXT", false, 0));
        _columnsUser.put("channel_owner_name", new android.arch.persistence.room.util.TableInfo.Column("channel_owner_name", "TEXT", false, 0));
        _columnsUser.put("channel_description", new android.arch.persistence.room.util.TableInfo.Column("channel_description", "TEXT", false, 0));
        _columnsUser.put("channel_offline_img", new android.arch.persistence.room.util.TableInfo.Column("channel_offline_img", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysUser = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        // Capacity 2 for the two unique indexes on oid and username.
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesUser = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(2);
        // Both user indexes are unique and single-column; their names must match the CREATE
        // statements.
        _indicesUser.add(new android.arch.persistence.room.util.TableInfo.Index("index_user_oid", true, Arrays.asList("oid")));
        _indicesUser.add(new android.arch.persistence.room.util.TableInfo.Index("index_user_username", true, Arrays.asList("username")));
        final android.arch.persistence.room.util.TableInfo _infoUser = new android.arch.persistence.room.util.TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final android.arch.persistence.room.util.TableInfo _existingUser = android.arch.persistence.room.util.TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.mirevio.mirevio.user.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
      }
    }, "81decaa0be981a449f498514f2ff7ed0", "3e73f51a3f62997c93450cd47d0a32a8");
    // Passes the database name from the Room configuration and installs the RoomOpenHelper as the
    // callback, so create, upgrade and open events from the underlying helper are routed into the
    // delegate above.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The configured factory chooses the concrete SQLite implementation; the helper is returned
    // unopened and the delegate runs on its first open.
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Registers the thirteen entity tables for change tracking; room_master_table is left out, so
   * writes to it notify no observer.
   */
  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    // Names must match the created tables exactly; a table missing from this list would not
    // trigger observers when its rows change.
    return new android.arch.persistence.room.InvalidationTracker(this, "auth_token","campaign","campaign_description","campaign_spot","campaign_asset","fb_page","game","me","my_channel","realm_info","realm_user","studio_token","user");
  }

  /**
   * Deletes every row of every entity table while keeping the schema and room_master_table, then
   * compacts the file.
   */
  @Override
  public void clearAllTables() {
    // The base class rejects calls made on the main thread, since the deletes and VACUUM below can
    // take a long time.
    super.assertNotMainThread();
    final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // On API 21 and newer foreign keys stay on and their checks are postponed to commit; on older
    // devices enforcement is switched off around the transaction instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      // Must run before beginTransaction, since SQLite ignores changes to foreign_keys while a
      // transaction is open.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All deletes share one transaction, so either every table is emptied or, if one statement
      // throws, none are.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Postpones foreign key checks to commit, when every table is already empty, so the delete
        // order cannot trip a constraint; cascades may still fire on the campaign delete, but the
        // child tables are cleared explicitly anyway.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Statements run in the same order as createAllTables; the parent campaign goes before its
      // children, which the deferral or disabled enforcement allows.
      _db.execSQL("DELETE FROM `auth_token`");
      _db.execSQL("DELETE FROM `campaign`");
      _db.execSQL("DELETE FROM `campaign_description`");
      _db.execSQL("DELETE FROM `campaign_spot`");
      _db.execSQL("DELETE FROM `campaign_asset`");
      _db.execSQL("DELETE FROM `fb_page`");
      _db.execSQL("DELETE FROM `game`");
      _db.execSQL("DELETE FROM `me`");
      _db.execSQL("DELETE FROM `my_channel`");
      _db.execSQL("DELETE FROM `realm_info`");
      _db.execSQL("DELETE FROM `realm_user`");
      _db.execSQL("DELETE FROM `studio_token`");
      _db.execSQL("DELETE FROM `user`");
      // Marks success only after all thirteen deletes; if any throws, this is skipped and
      // endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is always closed before foreign keys
      // are restored.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on for the older devices, after the transaction has ended, where
        // the change takes effect.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies pending write-ahead log content into the main file before VACUUM;
      // the returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when a caller still holds an outer transaction
      // the compaction is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are returned and the file shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the fast path reads the volatile field without a lock; only the first
   * calls enter the block, where the second null check stops two threads that raced past the first
   * check from building two instances.
   */
  @Override
  public AuthTokenDao authTokenDao() {
    if (_authTokenDao != null) {
      return _authTokenDao;
    } else {
      // Locks on the database object itself, so all six accessors share one lock during first
      // creation.
      synchronized(this) {
        if(_authTokenDao == null) {
          _authTokenDao = new AuthTokenDao_Impl(this);
        }
        // Returned inside the lock so the caller gets the instance that the thread winning the
        // race stored.
        return _authTokenDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern as authTokenDao; the DAO receives this database so its
   * queries run on the helper built above.
   */
  @Override
  public CampaignDao campaignDao() {
    if (_campaignDao != null) {
      return _campaignDao;
    } else {
      // Shares the instance lock with the other accessors, so concurrent first calls to different
      // DAOs wait on each other briefly.
      synchronized(this) {
        if(_campaignDao == null) {
          _campaignDao = new CampaignDao_Impl(this);
        }
        return _campaignDao;
      }
    }
  }

  /**
   * Returns the one GameDao for this database, creating it on first call.
   */
  @Override
  public GameDao gameDao() {
    if (_gameDao != null) {
      return _gameDao;
    } else {
      // The second null check prevents a duplicate GameDao when two threads both saw null.
      synchronized(this) {
        if(_gameDao == null) {
          _gameDao = new GameDao_Impl(this);
        }
        return _gameDao;
      }
    }
  }

  /**
   * Returns the one RealmDao for this database, creating it on first call.
   */
  @Override
  public RealmDao realmDao() {
    if (_realmDao != null) {
      return _realmDao;
    } else {
      // Creation happens at most once per database instance.
      synchronized(this) {
        if(_realmDao == null) {
          _realmDao = new RealmDao_Impl(this);
        }
        return _realmDao;
      }
    }
  }

  /**
   * Returns the one StudioTokenDao for this database, creating it on first call.
   */
  @Override
  public StudioTokenDao studioTokenDao() {
    if (_studioTokenDao != null) {
      return _studioTokenDao;
    } else {
      // Same locked re-check as the accessors above.
      synchronized(this) {
        if(_studioTokenDao == null) {
          _studioTokenDao = new StudioTokenDao_Impl(this);
        }
        return _studioTokenDao;
      }
    }
  }

  /**
   * Returns the one UserDao for this database, creating it on first call; later calls skip the
   * lock entirely.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // The lock is held only while the instance is created and read back.
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
