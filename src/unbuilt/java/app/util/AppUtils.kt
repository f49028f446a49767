package app.util

import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.util.Log
import com.google.gson.internal.ObjectConstructor
import app.net.f0_2
import app.net.n2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.Buffer
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayDeque
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * One object serves several unrelated interfaces; a shared instance is exposed through the
 * companion.
 */
class AppUtils : y1.a_2, y3.b_2<x3.c_2, ByteArray>, ObjectConstructor<Any>, r1.d0_2<Int> {

    companion object {
        /**
         * Returns the index of the given value in the given array using binary search technique.

         * @param a the array to search
         * *
         * @param size the number of array elements to consider
         * *
         * @param value the value to search
         * *
         * @return the index of the value e.g. index >= 0
         * * or, if value wasn't found, the bitwise complement of the insertion index.
         * *         the array must be sorted into ascending order before making this call.
         */
        @JvmStatic
        fun binarySearchInts(a: IntArray, size: Int, value: Int): Int {
            var lo = 0
            // Only the first size elements are searched; size 0 returns -1, meaning insertion
            // point 0.
            var hi = size - 1
            while (lo <= hi) {
                // Parsed as (lo + hi) ushr 1 because infix calls bind looser than +, so the sum is
                // shifted as unsigned even if it overflows.
                val mid = lo + hi ushr 1 // safe from overflows
                val midVal = a[mid]

                if (midVal < value)
                    lo = mid + 1
                else if (midVal > value)
                    hi = mid - 1
                else
                    return mid // value found
            }
            // Example: searching 4 in [1, 3, 5] returns inv(2) = -3; apply inv again to recover
            // the insertion point.
            return lo.inv() // value not found
        }

        /*
         * Returns the index of the given value in the given array using binary search technique.
         *
         * @param a the array to search
         * @param size the number of array elements to consider
         * @param value the value to search
         * @return the index of the value e.g. index >= 0
         *         or, if value wasn't found, the bitwise complement of the insertion index.
         *         the array must be sorted into ascending order before making this call.
         */
        @JvmStatic
        fun binarySearchLongs(a: LongArray, size: Int, value: Long): Int {
            // Same contract as binarySearchInts; elements are Long, indices stay Int.
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                val mid = lo + hi ushr 1 // safe from overflows
                val midVal = a[mid]

                if (midVal < value)
                    lo = mid + 1
                else if (midVal > value)
                    hi = mid - 1
                else
                    return mid // value found
            }
            return lo.inv() // value not found
        }

        /**
         * Zero-length arrays hold no elements, so one instance can be shared by every caller.
         */
        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val EMPTY_LONGS = LongArray(0)

        @JvmField
        val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val instance = AppUtils()

        /**
         * Emits every element received from [channel] into [action];
         * cancels the channel afterwards when [cancelConsumed] is set.
         */
        @JvmStatic
        suspend fun <E> consumeEach(action: kotlinx.coroutines.flow.b_2<E>, channel: m8.p_2<E>, cancelConsumed: Boolean) {
            // Passing a q_2 as action always fails with NullPointerException before the channel is
            // read.
            if (action is kotlinx.coroutines.flow.q_2) {
                throw NullPointerException()
            }
            var cause: Throwable? = null
            try {
                while (true) {
                    val result = channel.g().a
                    if (result is m8.j_2.a_2) {
                        // closed: rethrow the close cause if there is one
                        result.a?.let { throw it }
                        // Closed without a cause: the loop ends normally.
                        break
                    }
                    if (result is m8.j_2.b_2) {
                        throw IllegalStateException("Trying to call 'getOrThrow' on a failed channel result: $result")
                    }
                    @Suppress("UNCHECKED_CAST")
                    action.b(result as E)
                }
            } catch (e: Throwable) {
                // The cause is recorded so the finally block can cancel the channel with it; the
                // error is rethrown unchanged.
                cause = e
                throw e
            } finally {
                if (cancelConsumed) {
                    // Normal completion cancels with null; a failure that is not a
                    // CancellationException is wrapped in one whose cause is the original error.
                    channel.a(cause?.let {
                        it as? CancellationException
                            ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) }
                    })
                }
            }
        }

        @JvmStatic
        fun verifySignature(
            contentInputStream: ByteArrayInputStream,
            signatureOffset: Long,
            signatureStream: ByteArrayOutputStream,
            publicKeyBase64: String
        ): Boolean {
            var publicKey: PublicKey?
            try {
                // A key that cannot be parsed is logged and passed on as null.
                val keySpec = X509EncodedKeySpec(f0_2.a(publicKeyBase64))
                val keyFactory = KeyFactory.getInstance("RSA")
                publicKey = keyFactory.generatePublic(keySpec)
            } catch (e: Exception) {
                e.printStackTrace()
                publicKey = null
            }

            // Any exception during verification is reported as false rather than thrown.
            try {
                return n2()
                    .a(contentInputStream, signatureOffset, signatureStream, publicKey)
            } catch (e: Exception) {
                return false
            }

        }

        /**
         * The identity hash ignores an overridden hashCode, so the text names the instance itself.
         */
        @JvmStatic
        fun identityHex(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))

        @JvmStatic
        fun describeContinuation(continuation: Continuation<*>): String =
            if (continuation is kotlinx.coroutines.internal.e_2<*>) {
                continuation.toString()
            } else {
                // toString on an arbitrary continuation may throw; the class name is used instead.
                runCatching { "$continuation@${identityHex(continuation)}" }
                    .getOrElse { "${continuation.javaClass.name}@${identityHex(continuation)}" }
            }
    }

    // Copies the GIF's encoded data into a byte array resource
    override fun a(toTransform: m3.x_2<x3.c_2>, options: k3.i_2): m3.x_2<ByteArray> {
        // A read-only view leaves the source buffer's position and limit untouched.
        val buffer = toTransform.get().a.a.a.g().asReadOnlyBuffer()
        val safeArray = if (!buffer.isReadOnly && buffer.hasArray()) {
            g4.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        val bytes: ByteArray
        if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.size) {
            bytes = buffer.array()
        } else {
            // A fresh view is rewound to 0, so everything up to the limit is copied, whatever the
            // position was.
            val readOnly = buffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnly.limit())
            (readOnly as Buffer).position(0)
            readOnly.get(bytes)
        }
        return u3.b_2(bytes)
    }

    /**
     * Returns the cached value while its expiry time in cache.a is still in the future. Otherwise
     * it queries the content provider and stores the new value and expiry.
     */
    override fun a(context: Context): String? {
        var current: Context?
        try {
            // The reflective method is looked up once and kept in a static field.
            if (p7.h1_2.d == null) {
                p7.h1_2.d = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                p7.h1_2.d.isAccessible = true
            }
            // currentApplication is static, so it is invoked with a null receiver; any failure
            // leaves current null and the method returns null.
            current = p7.h1_2.d.invoke(null) as Context?
        } catch (e: Exception) {
            Log.e("OpenIdHelper", "ActivityThread:currentApplication --> $e")
            current = null
        }
        if (current == null || !i2.d_2.b().c(current, false)) {
            return null
        }
        val instance = i2.d_2.b()
        val appContext = context.applicationContext

        val cache = instance.b ?: return null

        // cached value is still valid
        if (cache.a > System.currentTimeMillis()) {
            return cache.b
        }
        if (!instance.c(appContext, true)) {
            return null
        }

        val webUri = Uri.parse("content://com.meizu.flyme.openidsdk/")
        var oaid: String? = null
        var cr: Cursor? = null
        try {
            cr = appContext.contentResolver.query(webUri, null, null, arrayOf(cache.c), null)
            if (cr != null) {
                val result = i2.d_2.a(cr)
                oaid = result.a
                cache.b = oaid
                cache.a = result.c
                if (result.b != 1000) {
                    instance.d(appContext)
                    if (!instance.c(appContext, false)) {
                        // message is built but never output
                        "not support, forceQuery isSupported: " + instance.c(appContext, true)
                    }
                }
            } else if (instance.c(appContext, false)) {
                "forceQuery isSupported : " + instance.c(appContext, true)
            }
        } catch (e: Exception) {
            e.message
        } finally {
            // The cursor is closed on every path, including exceptions.
            cr?.close()
        }
        // Null when no cursor comes back or the query throws.
        return oaid
    }

    // Reads a colour given as [r, g, b(, a)], scaling values in 0..1 up to 0..255
    @Throws(k3.e_2::class)
    override fun d(reader: s1.b_2, scale: Float): Int {
        // The surrounding array brackets are optional; bare numbers are read the same way.
        val isArray = reader.x() == 1
        if (isArray) {
            reader.a()
        }
        var red = reader.u()
        var green = reader.u()
        var blue = reader.u()
        // Alpha is read only when x() reports 7; otherwise it defaults to 1.0.
        var alpha = if (reader.x() == 7) reader.u() else 1.0
        if (isArray) {
            reader.c()
        }
        // Example: [1, 0.5, 0] gives (255, 127, 0) with alpha 255, since toInt truncates 127.5. If
        // any colour channel exceeds 1, all channels are taken as already 0..255. Alpha is then
        // left unscaled.
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0
            green *= 255.0
            blue *= 255.0
            if (alpha <= 1.0) {
                alpha *= 255.0
            }
        }
        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    /**
     * Every call returns a new, empty ArrayDeque.
     */
    override fun construct(): Any = ArrayDeque<Any>()

}
