/*
 * Groups several unrelated callbacks in one class. They are a window-insets listener that sets a
 * view's margins from the system bars, a Firebase version extractor that reports the installer
 * package, a factory that returns a scheduled executor, a type-code provider, and a JSON reader
 * that builds a record from parameter, rollout and template fields. The members share no state, so
 * each can be called on its own and in any order.
 */
package app.listeners

import android.content.Context
import android.util.JsonReader
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.types.TypeCodeProvider
import app.types.TypedEntry
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import java.util.concurrent.ScheduledExecutorService
import u5.W_2
import u5.X_2
import v5.a_2

class RemoteConfigHelper : OnApplyWindowInsetsListener, LibraryVersionComponent.VersionExtractor<Context>,
    ComponentFactory<ScheduledExecutorService>, TypeCodeProvider<TypedEntry>,
    a_2.a_3<Any> {
    companion object {
        /**
         * Concatenates the four arguments in order, e.g. ("ab", "c", "d", "e") gives "abcde".
         */
        fun joinStrings(param1:String, param2:String, param3:String, param4:String):String{
            return param1+param2+param3+param4+""
        }
    }

    override fun typeCode(item: TypedEntry): Int {
        // Every entry gets type code 0, so callers see a single type.
        return 0
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        // Only system-bar insets are read, and the top inset is never applied.
        val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        // Throws ClassCastException if the parent does not give the view margin layout params.
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.leftMargin = insets.left
        // The extra 80 is in raw pixels on top of the bar height, e.g. a 48 px navigation bar
        // gives a 128 px bottom margin.
        marginLayoutParams.bottomMargin = insets.bottom + 80
        marginLayoutParams.rightMargin = insets.right
        view.layoutParams = marginLayoutParams
        // Returning CONSUMED stops the insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    override fun extract(context: Context): String {
        // The installer name can be null when no installer is recorded, and that case yields an
        // empty string.
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        return installerPackageName?.let { FirebaseCommonRegistrar.safeValue(it) } ?: ""
    }

    override fun create(container: ComponentContainer): ScheduledExecutorService {
        // Returns the value held in ExecutorsRegistrar.a, cast to ScheduledExecutorService, rather
        // than building a new executor.
        return ExecutorsRegistrar.a.get() as ScheduledExecutorService
    }

    /**
     * Reads one JSON object, key by key, and skips unknown keys so that extra fields do not break
     * parsing.
     */
    override fun a(value: JsonReader): Any {
        val builder = W_2.a_2()
        value.beginObject()
        while (value.hasNext()) {
            val nextName = value.nextName()
            when (nextName) {
                "parameterKey" -> builder.b = value.nextString() ?: throw NullPointerException("Null parameterKey")
                "parameterValue" -> builder.c = value.nextString() ?: throw NullPointerException("Null parameterValue")
                "rolloutVariant" -> {
                    // Both ids start as null so that a missing one can be detected once the inner
                    // object is closed.
                    var str: String? = null
                    var str2: String? = null
                    value.beginObject()
                    while (value.hasNext()) {
                        val nextName2 = value.nextName()
                        if (nextName2 == "rolloutId") {
                            str = value.nextString() ?: throw NullPointerException("Null rolloutId")
                        } else if (nextName2 == "variantId") {
                            str2 = value.nextString() ?: throw NullPointerException("Null variantId")
                        } else {
                            value.skipValue()
                        }
                    }
                    // The nested object is closed before validation, which leaves the reader at
                    // the next outer key.
                    value.endObject()
                    if (str != null && str2 != null) {
                        builder.a = X_2(str, str2)
                    } else {
                        // Lists every missing field of the variant before failing
                        val missing = StringBuilder()
                        if (str == null) {
                            missing.append(" rolloutId")
                        }
                        if (str2 == null) {
                            missing.append(" variantId")
                        }
                        // An object with only rolloutId, for example, fails with "Missing required
                        // properties: variantId".
                        throw IllegalStateException("Missing required properties:$missing")
                    }
                }
                "templateVersion" -> {
                    val nextLong = value.nextLong()
                    val builder2 = builder
                    builder2.d = nextLong
                    // Bit 0 of builder.e is set with OR and the other bits are left as they are,
                    // e.g. 2 becomes 3.
                    builder2.e = (builder2.e.toInt() or 1).toByte()
                }
                else -> value.skipValue()
            }
        }
        // endObject fails unless the reader is at the closing brace, so the loop must consume or
        // skip every value.
        value.endObject()
        return builder.a()
    }
}
