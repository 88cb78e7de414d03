package com.velvania.shopper.util

/* hands objects too big for an Intent's extras from one screen to the next; an object is handed over once */
object IntentHelper {

    private val objects = HashMap<String, Any?>()

    fun addObjectForKey(obj: Any?, key: String) {
        objects[key] = obj
    }

    fun containsKey(key: String): Boolean = objects.containsKey(key)

    fun getObjectForKey(key: String): Any? = objects.remove(key)
}
