/*
 * Supplies Handlers whose messages are asynchronous, so sync barriers in the looper's queue do not
 * hold them back. On API 28 and later it calls Handler.createAsync by reflection; on earlier
 * versions it tries the hidden three-argument constructor and falls back to an ordinary Handler.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread context; any failure leaves it null
        val mainContext = runCatching { asyncHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }

    @JvmStatic
    fun asyncHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // createAsync is static, so it is invoked with a null receiver.
            val handler = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
            return handler as Handler
        }
        // Hidden async constructor; a plain Handler when it is missing
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (ignored: NoSuchMethodException) {
            return Handler(looper)
        }
        // The true argument marks the handler as asynchronous; the null callback leaves message
        // dispatch to Handler itself.
        return constructor.newInstance(looper, null, true)
    }
}
