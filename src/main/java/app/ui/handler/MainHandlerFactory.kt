package app.ui.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    // Null when the main looper handler could not be created
    val main: HandlerDispatcher? = runCatching {
        Looper.getMainLooper().createHandler().asCoroutineDispatcher()
    }.getOrNull()

    fun Looper.createHandler(): Handler {
        // Async handler was implemented for API 28+
        if (Build.VERSION.SDK_INT >= 28) {
            // createAsync is static, so it is invoked with a null receiver. Reflection errors here
            // are not caught locally.
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            return method.invoke(null, this) as Handler
        }

        try {
            // ...otherwise try use constructor
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The final true requests an async handler; if this constructor is absent, a plain
            // Handler is returned.
            return constructor.newInstance(this, null, true)
        } catch (ignored: NoSuchMethodException) {
            // If Handler(looper, callback, async) constructor not found just ignore it
            // and return the usual handler.
        }

        return Handler(this)
    }
}
