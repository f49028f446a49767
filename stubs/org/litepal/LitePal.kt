/*
 * Stand-in for LitePal (org.litepal.LitePal of org.litepal.guolindev:core, not served by any
 * registry here), with the calls the app makes: initialize, order(...).find(Class),
 * delete(Class, id), and the save of org.litepal.crud.LitePalSupport. The rows live in an SQLite
 * database through SQLiteOpenHelper: a model class gets a table of its own name, made on first use
 * from its fields (Long/Int/Short/Byte/Boolean as INTEGER, Float/Double as REAL, String as TEXT;
 * "id" is the primary key; static fields and fields marked @Column(ignore = true) are left out).
 */
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport
import java.lang.reflect.Field
import java.lang.reflect.Modifier

object LitePal {
    private var helper: SQLiteOpenHelper? = null
    private val createdTables = HashSet<String>()

    /** Must run once before any other call, e.g. in Application.onCreate; a new database makes its tables anew. */
    @JvmStatic
    fun initialize(context: Context) {
        synchronized(createdTables) { createdTables.clear() }
        helper = object : SQLiteOpenHelper(context.applicationContext, "litepal.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) = Unit
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
    }

    /** orderBy is an SQL ORDER BY clause, e.g. "updateTime desc". */
    @JvmStatic
    fun order(orderBy: String): FluentQuery = FluentQuery(orderBy)

    /** Deletes the row with this id; returns the number of rows deleted. */
    @JvmStatic
    fun delete(modelClass: Class<*>, id: Long): Int =
        database(modelClass).delete(modelClass.simpleName, "id = ?", arrayOf(id.toString()))

    class FluentQuery internal constructor(private val orderBy: String) {
        fun <T> find(modelClass: Class<T>): List<T> {
            val list = ArrayList<T>()
            database(modelClass).query(modelClass.simpleName, null, null, null, null, null, orderBy).use { cursor ->
                while (cursor.moveToNext()) list.add(read(modelClass, cursor))
            }
            return list
        }
    }

    internal fun save(model: LitePalSupport): Boolean {
        val modelClass = model.javaClass
        val db = database(modelClass)
        val values = ContentValues()
        var idField: Field? = null
        for (field in columns(modelClass)) {
            if (field.name == "id") {
                idField = field
                continue
            }
            when (val value = field.get(model)) {
                null -> values.putNull(field.name)
                is Boolean -> values.put(field.name, if (value) 1 else 0)
                is Long -> values.put(field.name, value)
                is Int -> values.put(field.name, value)
                is Short -> values.put(field.name, value)
                is Byte -> values.put(field.name, value)
                is Double -> values.put(field.name, value)
                is Float -> values.put(field.name, value)
                else -> values.put(field.name, value.toString())
            }
        }
        val id = (idField?.get(model) as Number?)?.toLong() ?: 0L
        if (id > 0) {
            return db.update(modelClass.simpleName, values, "id = ?", arrayOf(id.toString())) > 0
        }
        val rowId = db.insert(modelClass.simpleName, null, values)
        if (rowId == -1L) return false
        idField?.let { it.set(model, if (kind(it.type) == Int::class.java) rowId.toInt() else rowId) }
        return true
    }

    private fun database(modelClass: Class<*>): SQLiteDatabase {
        val db = (helper ?: error("LitePal.initialize(context) has not been called")).writableDatabase
        synchronized(createdTables) {
            if (createdTables.add(modelClass.simpleName)) {
                val defs = columns(modelClass).map { field ->
                    if (field.name == "id") "id INTEGER PRIMARY KEY AUTOINCREMENT" else "${field.name} ${sqlType(field.type)}"
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS ${modelClass.simpleName} (${defs.joinToString()})")
            }
        }
        return db
    }

    /** The persisted fields of the class and its superclasses below LitePalSupport. */
    private fun columns(modelClass: Class<*>): List<Field> {
        val fields = ArrayList<Field>()
        var c: Class<*>? = modelClass
        while (c != null && c != LitePalSupport::class.java && c != Any::class.java) {
            for (field in c.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || Modifier.isTransient(field.modifiers) || field.isSynthetic) continue
                if (field.getAnnotation(Column::class.java)?.ignore == true || sqlType(field.type) == null) continue
                field.isAccessible = true
                fields.add(field)
            }
            c = c.superclass
        }
        return fields
    }

    /** The Kotlin type of a field, whether it is declared primitive or boxed. */
    private fun kind(type: Class<*>): Class<*> = type.kotlin.javaPrimitiveType ?: type

    private fun sqlType(type: Class<*>): String? = when (kind(type)) {
        Long::class.java, Int::class.java, Short::class.java, Byte::class.java, Boolean::class.java -> "INTEGER"
        Double::class.java, Float::class.java -> "REAL"
        String::class.java -> "TEXT"
        else -> null
    }

    /** Builds the object through its constructor with the fewest parameters, then sets its fields. */
    private fun <T> read(modelClass: Class<T>, cursor: Cursor): T {
        val constructor = modelClass.declaredConstructors.filter { !it.isSynthetic }.minByOrNull { it.parameterCount }
            ?: error("${modelClass.name} has no constructor")
        constructor.isAccessible = true
        val args = constructor.parameterTypes.map { defaultValue(it) }.toTypedArray()
        @Suppress("UNCHECKED_CAST")
        val model = constructor.newInstance(*args) as T
        for (field in columns(modelClass)) {
            val index = cursor.getColumnIndex(field.name)
            if (index < 0 || cursor.isNull(index)) continue
            field.set(model, when (kind(field.type)) {
                Long::class.java -> cursor.getLong(index)
                Int::class.java -> cursor.getInt(index)
                Short::class.java -> cursor.getShort(index)
                Byte::class.java -> cursor.getInt(index).toByte()
                Boolean::class.java -> cursor.getInt(index) != 0
                Double::class.java -> cursor.getDouble(index)
                Float::class.java -> cursor.getFloat(index)
                else -> cursor.getString(index)
            })
        }
        return model
    }

    /** Zero for a primitive, "" for a String (Kotlin rejects null there), else null. */
    private fun defaultValue(type: Class<*>): Any? = when (type) {
        Long::class.java -> 0L
        Int::class.java -> 0
        Short::class.java -> 0.toShort()
        Byte::class.java -> 0.toByte()
        Boolean::class.java -> false
        Double::class.java -> 0.0
        Float::class.java -> 0f
        Char::class.java -> ' '
        String::class.java -> ""
        else -> null
    }
}
