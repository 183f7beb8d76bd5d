/*
 * Holds one DatabaseMigration per schema step from version 1 to version 15. Each one pairs its
 * version range with the variant whose branch in migrate holds the SQL for that step. Variants do
 * not follow version order: 5 to 12 cover 1→2 through 8→9, 13 covers 9→10, and 0 to 4 cover 10→11
 * through 14→15.
 */
package app.db.migrations;

/**
 * Migrations between different versions of the DB.
 */
public abstract class Migrations {

    public static final DatabaseMigration MIGRATION_1_2 = new DatabaseMigration(1, 2, 5);
    public static final DatabaseMigration MIGRATION_2_3 = new DatabaseMigration(2, 3, 6);
    public static final DatabaseMigration MIGRATION_3_4 = new DatabaseMigration(3, 4, 7);
    public static final DatabaseMigration MIGRATION_4_5 = new DatabaseMigration(4, 5, 8);
    public static final DatabaseMigration MIGRATION_5_6 = new DatabaseMigration(5, 6, 9);
    public static final DatabaseMigration MIGRATION_6_7 = new DatabaseMigration(6, 7, 10);
    public static final DatabaseMigration MIGRATION_7_8 = new DatabaseMigration(7, 8, 11);
    public static final DatabaseMigration MIGRATION_8_9 = new DatabaseMigration(8, 9, 12);
    /**
     * Variant 13 has no case of its own; it reaches the default branch, which holds the 9→10 SQL.
     */
    public static final DatabaseMigration MIGRATION_9_10 = new DatabaseMigration(9, 10, 13);
    public static final DatabaseMigration MIGRATION_10_11 = new DatabaseMigration(10, 11, 0);
    public static final DatabaseMigration MIGRATION_11_12 = new DatabaseMigration(11, 12, 1);
    public static final DatabaseMigration MIGRATION_12_13 = new DatabaseMigration(12, 13, 2);
    public static final DatabaseMigration MIGRATION_13_14 = new DatabaseMigration(13, 14, 3);
    public static final DatabaseMigration MIGRATION_14_15 = new DatabaseMigration(14, 15, 4);

}
