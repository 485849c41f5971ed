/*
 * Reads the ro.serialno property through SystemProperties.get, turning any exception, including a
 * null cast, into an empty string.
 */
package app.util

object SystemPropertyUtils {

    fun getSerialNumber(): String {
        return try { // 原生API被@hide修饰,所以只能下沉反射
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java)
            method.invoke(clazz, "ro.serialno") as String
        } catch (e: Exception) {
            null
        } ?: ""
    }
    
}
