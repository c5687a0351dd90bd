/*
 * Lazily builds one shared Room AppDatabase per process and hands that same instance to every
 * caller.
 */
package app.document.db

import android.content.Context
import androidx.room.Room
import com.solmerel.signature.DocumentScanner.database.AppDatabase

object DocumentDatabase {
    @Volatile
    private var INSTANCE: AppDatabase? = null

    @JvmStatic
    fun getDatabase(context: Context): AppDatabase {
        // Double-checked locking: the volatile read skips the lock once the database is built, and
        // the second check inside the lock stops two racing threads from each building one.
        return INSTANCE ?: synchronized(AppDatabase::class) {
            val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "create_signature_db"
                )
                .allowMainThreadQueries()
                .build()
            INSTANCE = instance
            instance
        }
    }
}
