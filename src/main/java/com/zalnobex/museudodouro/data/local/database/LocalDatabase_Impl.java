/*
 * Defines and checks a six-table SQLite schema (Tour, Section, Item, SlideshowImage, Question,
 * Answer) for the Room library and hands out one lazily built DAO per table. Room calls
 * createOpenHelper once; the returned helper runs the nested delegate when a connection first
 * opens, creating tables on a fresh file, otherwise validating the on-disk shape, and always
 * enabling foreign keys in onOpen. Child tables carry every ancestor key in composite keys, so one
 * row is identified by its whole path, such as an answer by answer, question, item, section and
 * tour id. The invalidation tracker and clearAllTables both work over the same six table names.
 */
package com.zalnobex.museudodouro.data.local.database;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zalnobex.museudodouro.data.local.dao.AnswerDao;
import com.zalnobex.museudodouro.data.local.dao.AnswerDao_Impl;
import com.zalnobex.museudodouro.data.local.dao.ItemDao;
import com.zalnobex.museudodouro.data.local.dao.ItemDao_Impl;
import com.zalnobex.museudodouro.data.local.dao.QuestionDao;
import com.zalnobex.museudodouro.data.local.dao.QuestionDao_Impl;
import com.zalnobex.museudodouro.data.local.dao.SectionDao;
import com.zalnobex.museudodouro.data.local.dao.SectionDao_Impl;
import com.zalnobex.museudodouro.data.local.dao.SlideshowImageDao;
import com.zalnobex.museudodouro.data.local.dao.SlideshowImageDao_Impl;
import com.zalnobex.museudodouro.data.local.dao.TourDao;
import com.zalnobex.museudodouro.data.local.dao.TourDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete LocalDatabase that Room instantiates; every DAO getter below passes this instance to
 * its implementation, so all DAOs share the helper built in createOpenHelper.
 */
@SuppressWarnings("unchecked")
public final class LocalDatabase_Impl extends LocalDatabase {
  /**
   * Each DAO field starts null and is filled at most once by its getter; volatile lets the
   * unsynchronized first check in the getter see a fully constructed object written by another
   * thread.
   */
  private volatile TourDao _tourDao;

  private volatile SectionDao _sectionDao;

  private volatile ItemDao _itemDao;

  private volatile SlideshowImageDao _slideshowImageDao;

  private volatile QuestionDao _questionDao;

  private volatile AnswerDao _answerDao;

  /**
   * Builds the helper Room uses for every connection; nothing is opened here, since the delegate's
   * methods run only when a database is first requested from the helper.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version. The first hash passed after the delegate must
    // equal the literal written into room_master_table in createAllTables, because Room compares
    // the stored value with it on open; the second is passed as the library's legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only on a new database file. Parents are created before children (Tour, Section,
      // Item, then the leaf tables) so each FOREIGN KEY clause names a table that already exists;
      // IF NOT EXISTS makes a repeated call harmless.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Tour is the root of the key chain: every other table has a tour_id that must match a
        // Tour id once foreign keys are on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Tour` (`id` INTEGER NOT NULL, `facebook_url` TEXT NOT NULL, `instagram_url` TEXT NOT NULL, `twitter_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Tour_id` ON `Tour` (`id`)");
        // The primary key is (id, tour_id), so a section id is only unique inside one tour:
        // section 3 may exist under tour 1 and under tour 2. Deleting a tour cascades to its
        // sections.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Section` (`id` INTEGER NOT NULL, `number` INTEGER NOT NULL, `color` TEXT NOT NULL, `title` TEXT NOT NULL, `tour_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `tour_id`), FOREIGN KEY(`tour_id`) REFERENCES `Tour`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Section_id` ON `Section` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Section_tour_id` ON `Section` (`tour_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Section_id_tour_id` ON `Section` (`id`, `tour_id`)");
        // Item rows are keyed by (id, section_id, tour_id) and point at Section with the same
        // pair, so an item cannot sit under a section of another tour. Only the Section link
        // cascades; the direct Tour link is NO ACTION. The is_favorite and
        // was_media_description_concluded flags are stored as NOT NULL integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Item` (`id` INTEGER NOT NULL, `number` INTEGER NOT NULL, `title` TEXT NOT NULL, `cover_image` TEXT NOT NULL, `social_media_image` TEXT NOT NULL, `general_version_audio` TEXT NOT NULL, `general_version_description` TEXT NOT NULL, `audio_description_version_audio` TEXT NOT NULL, `audio_description_version_description` TEXT NOT NULL, `sign_language_version_video` TEXT NOT NULL, `sign_language_version_description` TEXT NOT NULL, `section_id` INTEGER NOT NULL, `tour_id` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `was_media_description_concluded` INTEGER NOT NULL, PRIMARY KEY(`id`, `section_id`, `tour_id`), FOREIGN KEY(`tour_id`) REFERENCES `Tour`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`section_id`, `tour_id`) REFERENCES `Section`(`id`, `tour_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Item_id` ON `Item` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Item_tour_id` ON `Item` (`tour_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Item_section_id` ON `Item` (`section_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Item_id_section_id_tour_id` ON `Item` (`id`, `section_id`, `tour_id`)");
        // A slideshow image is removed only through the cascade from its Item; the Tour and
        // Section links do not cascade. Deleting tour 1 therefore removes its sections, then their
        // items, then these images, all through the cascade chain.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SlideshowImage` (`id` INTEGER NOT NULL, `image` TEXT NOT NULL, `entry_time` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `section_id` INTEGER NOT NULL, `tour_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `item_id`, `section_id`, `tour_id`), FOREIGN KEY(`tour_id`) REFERENCES `Tour`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`section_id`, `tour_id`) REFERENCES `Section`(`id`, `tour_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`item_id`, `section_id`, `tour_id`) REFERENCES `Item`(`id`, `section_id`, `tour_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SlideshowImage_id` ON `SlideshowImage` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SlideshowImage_item_id` ON `SlideshowImage` (`item_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SlideshowImage_section_id` ON `SlideshowImage` (`section_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SlideshowImage_tour_id` ON `SlideshowImage` (`tour_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SlideshowImage_id_item_id_section_id_tour_id` ON `SlideshowImage` (`id`, `item_id`, `section_id`, `tour_id`)");
        // selected_answer_id is NOT NULL and has no foreign key to Answer, so the database does
        // not check that it names an existing answer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`id` INTEGER NOT NULL, `question` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `section_id` INTEGER NOT NULL, `tour_id` INTEGER NOT NULL, `selected_answer_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `item_id`, `section_id`, `tour_id`), FOREIGN KEY(`tour_id`) REFERENCES `Tour`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`section_id`, `tour_id`) REFERENCES `Section`(`id`, `tour_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`item_id`, `section_id`, `tour_id`) REFERENCES `Item`(`id`, `section_id`, `tour_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Question_id` ON `Question` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Question_item_id` ON `Question` (`item_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Question_section_id` ON `Question` (`section_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Question_tour_id` ON `Question` (`tour_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Question_id_item_id_section_id_tour_id` ON `Question` (`id`, `item_id`, `section_id`, `tour_id`)");
        // Answer cascades from both Item and Question, so removing either parent row deletes its
        // answers; its five-column key mirrors the whole path down to the question.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Answer` (`id` INTEGER NOT NULL, `answer` TEXT NOT NULL, `is_correct` INTEGER NOT NULL, `question_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `section_id` INTEGER NOT NULL, `tour_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `question_id`, `item_id`, `section_id`, `tour_id`), FOREIGN KEY(`tour_id`) REFERENCES `Tour`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`section_id`, `tour_id`) REFERENCES `Section`(`id`, `tour_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`item_id`, `section_id`, `tour_id`) REFERENCES `Item`(`id`, `section_id`, `tour_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`question_id`, `item_id`, `section_id`, `tour_id`) REFERENCES `Question`(`id`, `item_id`, `section_id`, `tour_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Answer_id` ON `Answer` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Answer_question_id` ON `Answer` (`question_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Answer_item_id` ON `Answer` (`item_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Answer_section_id` ON `Answer` (`section_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Answer_tour_id` ON `Answer` (`tour_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Answer_id_question_id_item_id_section_id_tour_id` ON `Answer` (`id`, `question_id`, `item_id`, `section_id`, `tour_id`)");
        // Room's bookkeeping table; it is created here but not listed in dropAllTables or in the
        // invalidation tracker.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at the fixed id, so re-running creation overwrites
        // the stored hash instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '769d4fb5564b8cbf1911bcc6630ab1ec')");
      }

      // Used by destructive migration: the six entity tables are dropped (their indexes go with
      // them in SQLite) and then each registered callback is told, so callers can react after the
      // schema is gone.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Tour`");
        db.execSQL("DROP TABLE IF EXISTS `Section`");
        db.execSQL("DROP TABLE IF EXISTS `Item`");
        db.execSQL("DROP TABLE IF EXISTS `SlideshowImage`");
        db.execSQL("DROP TABLE IF EXISTS `Question`");
        db.execSQL("DROP TABLE IF EXISTS `Answer`");
        // mCallbacks is null when no callbacks were registered, so the loop is skipped; an index
        // loop visits callbacks in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a fresh file and only forwards the event to registered
      // callbacks.
      @Override
      protected void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Called on every open, for new and existing files alike, so anything that must hold per
      // connection goes here.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Stores the open connection on the RoomDatabase before anything else so the tracker setup
        // and callbacks that follow work against it.
        mDatabase = db;
        // SQLite leaves foreign-key enforcement off per connection; without this line the CASCADE
        // rules in the schema would not run and orphan rows could be inserted.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection so observers of the six tables listed in
        // createInvalidationTracker are notified after writes.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration step; it removes FTS synchronisation triggers through Room's
      // helper so migration SQL is not run against them.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
      // on disk, in the order Tour, Section, Item, SlideshowImage, Question, Answer. The first
      // table that differs stops the check and returns an invalid result whose message holds both
      // descriptions; later tables are not read.
      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase db) {
        // Column arguments are name, type, NOT NULL, position in the primary key (0 when not part
        // of it), default value and origin. Tour's id has position 1 because it is the sole key
        // column.
        final HashMap<String, TableInfo.Column> _columnsTour = new HashMap<String, TableInfo.Column>(4);
        _columnsTour.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("facebook_url", new TableInfo.Column("facebook_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("instagram_url", new TableInfo.Column("instagram_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("twitter_url", new TableInfo.Column("twitter_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Tour has no foreign keys, so an empty set is expected; a table on disk that had any
        // would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTour = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTour = new HashSet<TableInfo.Index>(1);
        // The false flag marks the index as not unique, matching the plain CREATE INDEX in
        // createAllTables.
        _indicesTour.add(new TableInfo.Index("index_Tour_id", false, Arrays.asList("id")));
        final TableInfo _infoTour = new TableInfo("Tour", _columnsTour, _foreignKeysTour, _indicesTour);
        final TableInfo _existingTour = TableInfo.read(db, "Tour");
        if (!_infoTour.equals(_existingTour)) {
          // The message names the mapped model class and prints expected and found table
          // descriptions so a mismatch can be read column by column.
          return new RoomOpenHelper.ValidationResult(false, "Tour(com.zalnobex.museudodouro.data.local.model.TourLM).\n"
                  + " Expected:\n" + _infoTour + "\n"
                  + " Found:\n" + _existingTour);
        }
        final HashMap<String, TableInfo.Column> _columnsSection = new HashMap<String, TableInfo.Column>(5);
        // Key positions must follow the PRIMARY KEY clause order: id is 1 and tour_id is 2 for
        // PRIMARY KEY(id, tour_id); swapping them would make validation fail.
        _columnsSection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("tour_id", new TableInfo.Column("tour_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSection = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns, so "CASCADE", "NO ACTION" mirrors ON DELETE CASCADE ON
        // UPDATE NO ACTION.
        _foreignKeysSection.add(new TableInfo.ForeignKey("Tour", "CASCADE", "NO ACTION", Arrays.asList("tour_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSection = new HashSet<TableInfo.Index>(3);
        _indicesSection.add(new TableInfo.Index("index_Section_id", false, Arrays.asList("id")));
        _indicesSection.add(new TableInfo.Index("index_Section_tour_id", false, Arrays.asList("tour_id")));
        _indicesSection.add(new TableInfo.Index("index_Section_id_tour_id", false, Arrays.asList("id", "tour_id")));
        final TableInfo _infoSection = new TableInfo("Section", _columnsSection, _foreignKeysSection, _indicesSection);
        final TableInfo _existingSection = TableInfo.read(db, "Section");
        if (!_infoSection.equals(_existingSection)) {
          return new RoomOpenHelper.ValidationResult(false, "Section(com.zalnobex.museudodouro.data.local.model.SectionLM).\n"
                  + " Expected:\n" + _infoSection + "\n"
                  + " Found:\n" + _existingSection);
        }
        // Capacity 15 equals Item's column count; each entry must match createAllTables exactly,
        // including NOT NULL and key positions 1 to 3 for id, section_id and tour_id.
        final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(15);
        _columnsItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("cover_image", new TableInfo.Column("cover_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("social_media_image", new TableInfo.Column("social_media_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("general_version_audio", new TableInfo.Column("general_version_audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("general_version_description", new TableInfo.Column("general_version_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("audio_description_version_audio", new TableInfo.Column("audio_description_version_audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("audio_description_version_description", new TableInfo.Column("audio_description_version_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("sign_language_version_video", new TableInfo.Column("sign_language_version_video", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("sign_language_version_description", new TableInfo.Column("sign_language_version_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("tour_id", new TableInfo.Column("tour_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("was_media_description_concluded", new TableInfo.Column("was_media_description_concluded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysItem.add(new TableInfo.ForeignKey("Tour", "NO ACTION", "NO ACTION", Arrays.asList("tour_id"), Arrays.asList("id")));
        // The column lists are paired by position: section_id refers to Section.id and tour_id to
        // Section.tour_id.
        _foreignKeysItem.add(new TableInfo.ForeignKey("Section", "CASCADE", "NO ACTION", Arrays.asList("section_id", "tour_id"), Arrays.asList("id", "tour_id")));
        final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(4);
        _indicesItem.add(new TableInfo.Index("index_Item_id", false, Arrays.asList("id")));
        _indicesItem.add(new TableInfo.Index("index_Item_tour_id", false, Arrays.asList("tour_id")));
        _indicesItem.add(new TableInfo.Index("index_Item_section_id", false, Arrays.asList("section_id")));
        _indicesItem.add(new TableInfo.Index("index_Item_id_section_id_tour_id", false, Arrays.asList("id", "section_id", "tour_id")));
        final TableInfo _infoItem = new TableInfo("Item", _columnsItem, _foreignKeysItem, _indicesItem);
        final TableInfo _existingItem = TableInfo.read(db, "Item");
        if (!_infoItem.equals(_existingItem)) {
          return new RoomOpenHelper.ValidationResult(false, "Item(com.zalnobex.museudodouro.data.local.model.ItemLM).\n"
                  + " Expected:\n" + _infoItem + "\n"
                  + " Found:\n" + _existingItem);
        }
        // Key positions 1 to 4 run id, item_id, section_id, tour_id, the same order as this
        // table's PRIMARY KEY clause.
        final HashMap<String, TableInfo.Column> _columnsSlideshowImage = new HashMap<String, TableInfo.Column>(6);
        _columnsSlideshowImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlideshowImage.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlideshowImage.put("entry_time", new TableInfo.Column("entry_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlideshowImage.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlideshowImage.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlideshowImage.put("tour_id", new TableInfo.Column("tour_id", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSlideshowImage = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysSlideshowImage.add(new TableInfo.ForeignKey("Tour", "NO ACTION", "NO ACTION", Arrays.asList("tour_id"), Arrays.asList("id")));
        _foreignKeysSlideshowImage.add(new TableInfo.ForeignKey("Section", "NO ACTION", "NO ACTION", Arrays.asList("section_id", "tour_id"), Arrays.asList("id", "tour_id")));
        // Only this link to Item is expected to cascade; the Tour and Section links above it must
        // stay NO ACTION to match the created table.
        _foreignKeysSlideshowImage.add(new TableInfo.ForeignKey("Item", "CASCADE", "NO ACTION", Arrays.asList("item_id", "section_id", "tour_id"), Arrays.asList("id", "section_id", "tour_id")));
        final HashSet<TableInfo.Index> _indicesSlideshowImage = new HashSet<TableInfo.Index>(5);
        _indicesSlideshowImage.add(new TableInfo.Index("index_SlideshowImage_id", false, Arrays.asList("id")));
        _indicesSlideshowImage.add(new TableInfo.Index("index_SlideshowImage_item_id", false, Arrays.asList("item_id")));
        _indicesSlideshowImage.add(new TableInfo.Index("index_SlideshowImage_section_id", false, Arrays.asList("section_id")));
        _indicesSlideshowImage.add(new TableInfo.Index("index_SlideshowImage_tour_id", false, Arrays.asList("tour_id")));
        _indicesSlideshowImage.add(new TableInfo.Index("index_SlideshowImage_id_item_id_section_id_tour_id", false, Arrays.asList("id", "item_id", "section_id", "tour_id")));
        final TableInfo _infoSlideshowImage = new TableInfo("SlideshowImage", _columnsSlideshowImage, _foreignKeysSlideshowImage, _indicesSlideshowImage);
        final TableInfo _existingSlideshowImage = TableInfo.read(db, "SlideshowImage");
        if (!_infoSlideshowImage.equals(_existingSlideshowImage)) {
          return new RoomOpenHelper.ValidationResult(false, "SlideshowImage(com.zalnobex.museudodouro.data.local.model.SlideshowImageLM).\n"
                  + " Expected:\n" + _infoSlideshowImage + "\n"
                  + " Found:\n" + _existingSlideshowImage);
        }
        // selected_answer_id has position 0, so it is checked as an ordinary NOT NULL integer
        // column, not part of the key.
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(6);
        _columnsQuestion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("tour_id", new TableInfo.Column("tour_id", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("selected_answer_id", new TableInfo.Column("selected_answer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysQuestion.add(new TableInfo.ForeignKey("Tour", "NO ACTION", "NO ACTION", Arrays.asList("tour_id"), Arrays.asList("id")));
        _foreignKeysQuestion.add(new TableInfo.ForeignKey("Section", "NO ACTION", "NO ACTION", Arrays.asList("section_id", "tour_id"), Arrays.asList("id", "tour_id")));
        _foreignKeysQuestion.add(new TableInfo.ForeignKey("Item", "CASCADE", "NO ACTION", Arrays.asList("item_id", "section_id", "tour_id"), Arrays.asList("id", "section_id", "tour_id")));
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(5);
        _indicesQuestion.add(new TableInfo.Index("index_Question_id", false, Arrays.asList("id")));
        _indicesQuestion.add(new TableInfo.Index("index_Question_item_id", false, Arrays.asList("item_id")));
        _indicesQuestion.add(new TableInfo.Index("index_Question_section_id", false, Arrays.asList("section_id")));
        _indicesQuestion.add(new TableInfo.Index("index_Question_tour_id", false, Arrays.asList("tour_id")));
        _indicesQuestion.add(new TableInfo.Index("index_Question_id_item_id_section_id_tour_id", false, Arrays.asList("id", "item_id", "section_id", "tour_id")));
        final TableInfo _infoQuestion = new TableInfo("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(db, "Question");
        if (!_infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "Question(com.zalnobex.museudodouro.data.local.model.QuestionLM).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        // Answer's key spans five columns, so positions run from 1 for id to 5 for tour_id.
        final HashMap<String, TableInfo.Column> _columnsAnswer = new HashMap<String, TableInfo.Column>(7);
        _columnsAnswer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("answer", new TableInfo.Column("answer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("is_correct", new TableInfo.Column("is_correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("tour_id", new TableInfo.Column("tour_id", "INTEGER", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswer = new HashSet<TableInfo.ForeignKey>(4);
        _foreignKeysAnswer.add(new TableInfo.ForeignKey("Tour", "NO ACTION", "NO ACTION", Arrays.asList("tour_id"), Arrays.asList("id")));
        _foreignKeysAnswer.add(new TableInfo.ForeignKey("Section", "NO ACTION", "NO ACTION", Arrays.asList("section_id", "tour_id"), Arrays.asList("id", "tour_id")));
        _foreignKeysAnswer.add(new TableInfo.ForeignKey("Item", "CASCADE", "NO ACTION", Arrays.asList("item_id", "section_id", "tour_id"), Arrays.asList("id", "section_id", "tour_id")));
        // The second cascading link on Answer; validation expects both this and the Item link to
        // carry CASCADE.
        _foreignKeysAnswer.add(new TableInfo.ForeignKey("Question", "CASCADE", "NO ACTION", Arrays.asList("question_id", "item_id", "section_id", "tour_id"), Arrays.asList("id", "item_id", "section_id", "tour_id")));
        final HashSet<TableInfo.Index> _indicesAnswer = new HashSet<TableInfo.Index>(6);
        _indicesAnswer.add(new TableInfo.Index("index_Answer_id", false, Arrays.asList("id")));
        _indicesAnswer.add(new TableInfo.Index("index_Answer_question_id", false, Arrays.asList("question_id")));
        _indicesAnswer.add(new TableInfo.Index("index_Answer_item_id", false, Arrays.asList("item_id")));
        _indicesAnswer.add(new TableInfo.Index("index_Answer_section_id", false, Arrays.asList("section_id")));
        _indicesAnswer.add(new TableInfo.Index("index_Answer_tour_id", false, Arrays.asList("tour_id")));
        _indicesAnswer.add(new TableInfo.Index("index_Answer_id_question_id_item_id_section_id_tour_id", false, Arrays.asList("id", "question_id", "item_id", "section_id", "tour_id")));
        final TableInfo _infoAnswer = new TableInfo("Answer", _columnsAnswer, _foreignKeysAnswer, _indicesAnswer);
        final TableInfo _existingAnswer = TableInfo.read(db, "Answer");
        if (!_infoAnswer.equals(_existingAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "Answer(com.zalnobex.museudodouro.data.local.model.AnswerLM).\n"
                  + " Expected:\n" + _infoAnswer + "\n"
                  + " Found:\n" + _existingAnswer);
        }
        // Reached only when all six tables matched; a null message is used since there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "769d4fb5564b8cbf1911bcc6630ab1ec", "175bf3d2e096cc5e18b17231ce16b67f");
    // Helper settings come from Room's configuration: context and file name, plus the callback
    // built above that carries the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration builds the actual helper, so the SQLite backend is chosen
    // by whoever configured Room, not by this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker watches the six entity tables; both maps are empty because the schema has no FTS
   * shadow tables and no views.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Tour","Section","Item","SlideshowImage","Question","Answer");
  }

  /**
   * Deletes every row from all six tables in one transaction and then compacts the file. It
   * refuses to run on the main thread through assertNotMainThread.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // LOLLIPOP is API level 21; from there the foreign-key checks are deferred, and below it they
    // are switched off.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring postpones foreign-key checks to commit; by then every table is empty, so no
        // violation remains even though parents are deleted first.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Tour goes first; with foreign keys enforced its cascade also removes dependent sections
      // and items, and the remaining DELETE statements clear whatever is left.
      _db.execSQL("DELETE FROM `Tour`");
      _db.execSQL("DELETE FROM `Section`");
      _db.execSQL("DELETE FROM `Item`");
      _db.execSQL("DELETE FROM `SlideshowImage`");
      _db.execSQL("DELETE FROM `Question`");
      _db.execSQL("DELETE FROM `Answer`");
      // Without this call endTransaction rolls back and all deletions are undone.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even when a DELETE throws, so the transaction is always ended and,
      // on old devices, foreign keys are re-enabled.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The checkpoint flushes the write-ahead log into the main file before VACUUM; the returned
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one, and the file then keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the fast path reads the volatile field without a lock, and the second
   * null check inside synchronized stops two threads that both saw null from building two
   * instances.
   */
  @Override
  public TourDao getTourDao() {
    if (_tourDao != null) {
      return _tourDao;
    } else {
      synchronized(this) {
        if(_tourDao == null) {
          _tourDao = new TourDao_Impl(this);
        }
        return _tourDao;
      }
    }
  }

  /**
   * Same lazy pattern as getTourDao, locking on this database object, so all six getters share one
   * monitor.
   */
  @Override
  public SectionDao getSectionDao() {
    if (_sectionDao != null) {
      return _sectionDao;
    } else {
      synchronized(this) {
        if(_sectionDao == null) {
          _sectionDao = new SectionDao_Impl(this);
        }
        return _sectionDao;
      }
    }
  }

  /**
   * The first call builds ItemDao_Impl with this database; later calls from any thread return that
   * same object.
   */
  @Override
  public ItemDao getItemDao() {
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new ItemDao_Impl(this);
        }
        return _itemDao;
      }
    }
  }

  /**
   * Returns the single cached SlideshowImageDao for this database instance once it has been built.
   */
  @Override
  public SlideshowImageDao getSlideshowImageDao() {
    if (_slideshowImageDao != null) {
      return _slideshowImageDao;
    } else {
      synchronized(this) {
        if(_slideshowImageDao == null) {
          _slideshowImageDao = new SlideshowImageDao_Impl(this);
        }
        return _slideshowImageDao;
      }
    }
  }

  /**
   * Same pattern as the other getters; the lock is held only while the instance is first created.
   */
  @Override
  public QuestionDao getQuestionDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDao_Impl(this);
        }
        return _questionDao;
      }
    }
  }

  /**
   * Last of the six getters; as with the others, a second LocalDatabase_Impl gets its own
   * AnswerDao, since the cache is per instance.
   */
  @Override
  public AnswerDao getAnswerDao() {
    if (_answerDao != null) {
      return _answerDao;
    } else {
      synchronized(this) {
        if(_answerDao == null) {
          _answerDao = new AnswerDao_Impl(this);
        }
        return _answerDao;
      }
    }
  }
}
