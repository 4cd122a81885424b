// Room Migration under the name its callers use.
package dbmigration

typealias SchemaMigration = androidx.room.migration.Migration
