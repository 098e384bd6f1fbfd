/*
 * Keeps one Room database for the process: createInstance builds it once, and getInstance returns
 * it, or null before creation and after destroyInstance, which closes it and clears the field so a
 * later create builds a new one.
 */
package com.stripe.stripeterminal.storage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.stripe.core.stripeterminal.storage.Migrations
import com.stripe.core.stripeterminal.storage.StripeTerminalDatabase

object DatabaseProvider {
  @Volatile private var instance: StripeTerminalDatabase? = null

  fun createInstance(context: Context) {
    if (instance == null) {
      synchronized(StripeTerminalDatabase::class) {
        // Checked again under the lock so two callers racing past the outer check build only one
        // database.
        if (instance == null) instance = Room.databaseBuilder(
            context.applicationContext,
            StripeTerminalDatabase::class.java,
            "stripe_terminal.db"
        ).addMigrations(*Migrations.allMigrations).build()
      }
    }
  }

  fun destroyInstance() {
    val database: RoomDatabase? = instance
    database?.close()
    instance = null
  }

  fun getInstance(): StripeTerminalDatabase? {
    return instance
  }
}
