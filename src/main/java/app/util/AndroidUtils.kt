/*
 * Gathers static helpers for several jobs: closing streams and readers, choosing a cache
 * directory, labelling the device type, persisting privacy standards, picking a device identifier,
 * null checks, and coroutine plumbing for continuations, failures and job completion handlers. The
 * null checks share sanitizeStackTrace, so every exception they throw starts at the caller's frame
 * instead of inside this object. createFailure, recoverResult and throwOnFailure work on the same
 * failure wrapper. The privacy and start checks read the shared AdsSdkHolder container, and
 * addPrivacyStandard may store the Application in it on first use.
 */
package app.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.webkit.WebSettings
import app.ads.AdsSdkHolder
import app.ads.ConfigModule
import app.ads.DeviceInfo
import app.ads.ErrorEvent
import app.ads.EventTracker
import app.ads.PrivacyComponent
import app.ads.PrivacyModule
import app.ads.PrivacyStandard
import app.ads.SdkConfig
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Reader
import java.net.URL
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.NonDisposableHandle
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AndroidUtils {
    /**
     * A null receiver is a no-op, and any Exception thrown by close is swallowed; Errors still
     * propagate.
     */
    fun Closeable?.closeQuietly() {
        if (this != null)
            try {
                close()
            } catch (e: Exception) {
            }
    }

    var stringTable: Array<String>? = null

    val NO_DECISION = PrivacyDecision("NO_DECISION")
    val LEVEL_0 = ConsentLevel(1, 2, 0)
    val LEVEL_1 = ConsentLevel(3, 4, 1)
    val LEVEL_2 = ConsentLevel(4, 5, 2)
    val LEVEL_3 = ConsentLevel(6, 7, 3)
    val LEVEL_4 = ConsentLevel(7, 8, 4)
    val LEVEL_5 = ConsentLevel(8, 9, 5)
    val LEVEL_6 = ConsentLevel(11, 12, 6)
    val DEFAULT_LIMIT = SizeLimit(22, null)

    val KClass<*>.javaObjectType: Class<*>
        @JvmName("getJavaObjectType")
        get() {
            // The cast requires a ClassReference receiver; any other KClass implementation throws
            // ClassCastException.
            val type: Class<*> = (this as ClassReference).jClass
            if (!type.isPrimitive) return type

            // Primitive classes map to their boxed wrapper by name: for example, Int::class gives
            // "int" and so java.lang.Integer. Non-primitive classes are returned unchanged.
            return when (type.name) {
                "double" -> Class.forName("java.lang.Double")
                "int" -> Class.forName("java.lang.Integer")
                "byte" -> Class.forName("java.lang.Byte")
                "char" -> Class.forName("java.lang.Character")
                "long" -> Class.forName("java.lang.Long")
                "void" -> Class.forName("java.lang.Void")
                "boolean" -> Class.forName("java.lang.Boolean")
                "float" -> Class.forName("java.lang.Float")
                "short" -> Class.forName("java.lang.Short")
                else -> type
            }
        }

    /**
     * Returns the first usable of three cache locations: the external Android/data/<package>/cache
     * folder, the context's cacheDir, and a fixed path under /data/data built from the package
     * name.
     */
    fun Context.getCacheDirectory(preferExternal: Boolean): File {
        var externalStorageState = ""
        // A failure reading the storage state leaves it unequal to "mounted", so the external
        // branch is skipped.
        try {
            externalStorageState = Environment.getExternalStorageState()
        } catch (e: NullPointerException) {
        } catch (e: IncompatibleClassChangeError) {
        }
        var appCacheDir: File? = null
        // External storage is used only when preferExternal is set, the state is mounted and
        // WRITE_EXTERNAL_STORAGE is granted.
        if (preferExternal && "mounted" == externalStorageState && checkCallingOrSelfPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            appCacheDir = File(
                File(
                    File(
                        File(
                            Environment.getExternalStorageDirectory(),
                            "Android"
                        ), "data"
                    ),
                    packageName
                ), "cache"
            )
            // A failed mkdirs drops the external choice so the internal fallbacks run. The
            // .nomedia marker is attempted only when the folder was just created, and failing to
            // write it still keeps the folder.
            if (!appCacheDir.exists()) if (!appCacheDir.mkdirs()) {
                DeviceInfo.log(
                    5,
                    null,
                    "Unable to create external cache directory"
                )
                appCacheDir = null
            } else {
                try {
                    File(appCacheDir, ".nomedia").createNewFile()
                } catch (e: IOException) {
                    DeviceInfo.log(
                        4,
                        null,
                        "Can't create \".nomedia\" file in application external cache directory"
                    )
                }
            }
        }
        if (appCacheDir != null) return appCacheDir
        // cacheDir can be null, in which case the fixed path is logged and returned without being
        // created.
        appCacheDir = cacheDir
        if (appCacheDir != null) return appCacheDir
        val pathString = "/data/data/$packageName/cache/"
        DeviceInfo.log(
            5,
            null,
            "Can't define system cache directory! '%s' will be used.",
            pathString
        )
        return File(pathString)
    }

    val Context.deviceType: String
        @JvmName("getDeviceType")
        get() {
            val configuration: Configuration = resources?.configuration ?: return "phone"
            val mask = configuration.uiMode and Configuration.UI_MODE_TYPE_MASK
            val screenLayout = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            val pm = packageManager ?: return "phone"
            // Missing resources or package manager give phone. Checks run in the order chromebook,
            // watch, tv, tablet, so a device matching several gets the first label. A Chromebook
            // is found by the ARC feature, a chromium brand and manufacturer, or a device name
            // ending in _cheets after at least one character. A screen size of 4, the value of
            // SCREENLAYOUT_SIZE_XLARGE, or an Amazon manufacturer in any letter case means tablet.
            return if (pm.hasSystemFeature("org.chromium.arc.device_management") || (Build.BRAND == "chromium" && Build.MANUFACTURER == "chromium") || Build.DEVICE?.matches(Regex(".+_cheets")) == true)
                "chromebook"
            else if (pm.hasSystemFeature("android.hardware.type.watch")
                || mask == Configuration.UI_MODE_TYPE_WATCH
            )
                "watch"
            else if (pm.hasSystemFeature("android.hardware.type.television")
                || mask == Configuration.UI_MODE_TYPE_TELEVISION
            )
                "tv"
            else if ("Amazon".equals(Build.MANUFACTURER, ignoreCase = true) || screenLayout == 4)
                "tablet"
            else "phone"
        }

    fun addPrivacyStandard(context: Context, standard: PrivacyStandard) {
        val sdk = AdsSdkHolder.container
        // The Application is taken from the context only on the first call; a null
        // applicationContext throws NullPointerException before anything is stored.
        if (!sdk.isApplicationSet()) {
            val applicationContext = context.applicationContext
                ?: throw NullPointerException("null cannot be cast to non-null type android.app.Application")
            sdk.application = applicationContext as Application
        }
        if (!sdk.isApplicationSet()) return
        // With no privacy API available the standard is silently dropped.
        val privacyApi =
            ((sdk.privacyModule.get() as PrivacyModule).privacyComponent.get() as PrivacyComponent).privacyApi
                ?: return

        val name = standard.privacyStandard
        // A null or empty name is rejected with a tracked consent_persistence_error event, and any
        // exception from tracking is swallowed.
        if (name == null || name.isEmpty()) {
            try {
                EventTracker.track(ErrorEvent(0, "consent_persistence_error", "", "", ""))
            } catch (e: Exception) {
            }
            return
        }
        val store = privacyApi.store
        // The map is keyed by standard name, so adding a standard with an existing name replaces
        // the earlier one.
        store.standards[name] = standard
        // Every stored standard, not just the new one, is written again as a JSON array of
        // privacyStandard and consent pairs under the privacy_standards key; apply writes it
        // asynchronously.
        if (store.preferences != null) {
            val array = JSONArray()
            for (consent in store.standards.values) {
                val item = JSONObject()
                try {
                    item.put("privacyStandard", consent.privacyStandard)
                    item.put("consent", consent.consent())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The item is appended even when a put failed, so it may lack the field that
                // failed and any field after it.
                array.put(item)
            }
            val preferences = store.preferences
            if (preferences != null) {
                preferences.edit().putString("privacy_standards", array.toString()).apply()
            }
        }
    }

    /**
     * Returns the device's ANDROID_ID when it may be used. Otherwise it returns a random UUID kept
     * in the cbPrefs preferences under cbUUID, so later calls get the same value.
     */
    fun getOrCreateUuid(context: Context?, limitAdTracking: Boolean): String {
        var androidId: String? = null
        // ANDROID_ID is read only below Android O and only when the manifest meta-data
        // cb.limit.aid is not the integer 1; missing meta-data throws inside the try and counts as
        // not limited.
        if (context != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val limited = try {
                val metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData

                val limit = metaData.get("cb.limit.aid")
                if (limit is Int) limit == 1
                else false
            } catch (ignored: Exception) {
                false
            }

            if (!limited) {
                val contentResolver = context.contentResolver
                if (contentResolver != null) {
                    try {
                        androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                    } catch (ignored: Exception) {
                    }
                    // This one ANDROID_ID value is treated as absent, so such devices fall through
                    // to the stored UUID.
                    if ("9774d56d682e549c" == androidId)
                        androidId = null
                }
            }
        }
        // limitAdTracking set to true always skips ANDROID_ID. From here on context must be
        // non-null, since the !! throws otherwise.
        if (!limitAdTracking && androidId != null) return androidId
        val sharedPreferences = context!!
            .getSharedPreferences("cbPrefs", Context.MODE_PRIVATE)
        // If preferences are unavailable, a fresh UUID is returned on every call.
        if (sharedPreferences == null) return UUID.randomUUID().toString()
        val uuid = sharedPreferences.getString("cbUUID", null)
        // The first call generates and saves the UUID; apply writes it asynchronously, so the
        // value is returned before it reaches disk.
        if (uuid == null) {
            val random = UUID.randomUUID().toString()
            val edit = sharedPreferences.edit()
            if (edit != null)
                edit.putString("cbUUID", random).apply()
            return random
        }
        return uuid
    }

    fun Throwable.addSuppressedException(exception: Throwable) {
        // Self-suppression is skipped because Throwable.addSuppressed throws
        // IllegalArgumentException when given the same object.
        if (this !== exception) addSuppressed(exception)
    }

    val String.asUrlOrNull: URL?
        @JvmName("getAsUrlOrNull")
        get() {
            // Empty strings and malformed URLs both give null instead of throwing.
            if (isNotEmpty()) {
                try {
                    return URL(this)
                } catch (e: Exception) {
                    return null
                }
            }
            return null
        }

    /**
     * Each null check below removes the AndroidUtils frames from the exception's stack trace, so
     * the trace starts at the caller.
     */
    fun checkNotNull(value: Any?, message: String) {
        if (value == null) {
            val exception = NullPointerException(message)
            sanitizeStackTrace(AndroidUtils::class.java.name, exception)
            throw exception
        }
    }

    fun checkNotNull(value: Any?) {
        if (value == null) {
            val exception = NullPointerException()
            sanitizeStackTrace(AndroidUtils::class.java.name, exception)
            throw exception
        }
    }

    @JvmStatic
    fun checkNotNullWithMessage(value: Any?, expression: String) = checkExpressionValueNotNull(value, expression)

    @JvmStatic
    fun requireNotNullValue(value: Any?) = checkNotNull(value)

    @JvmStatic
    fun throwUninitialized(propertyName: String) = throwUninitializedPropertyAccessException(propertyName)

    /**
     * Returns the same value as isSdkStarted; no separate consent state is read.
     */
    @JvmStatic
    fun isConsentGranted() = isSdkStarted()

    /**
     * Falls back to the http.agent system property, then to an empty string, when the WebView user
     * agent cannot be obtained.
     */
    fun userAgent(context: Context): String = try {
        WebSettings.getDefaultUserAgent(context)
    } catch (e: Exception) {
        System.getProperty("http.agent") ?: ""
    }

    /**
     * For example, a null value with expression "view" throws "view must not be null".
     */
    fun checkExpressionValueNotNull(value: Any?, expression: String) {
        if (value == null) {
            val exception = NullPointerException("$expression must not be null")
            sanitizeStackTrace(AndroidUtils::class.java.name, exception)
            throw exception
        }
    }

    @JvmStatic
    fun checkParameterNotNull(value: Any?, paramName: String) {
        if (value == null) {
            // Index 2 is the method that received the null parameter
            val element = Thread.currentThread().stackTrace[2]
            // The message names the caller's class and method and the parameter, so a null
            // argument named x reports "parameter x".
            val exception = NullPointerException(
                "Parameter specified as non-null is null: method " + element.className + "." +
                    element.methodName + ", parameter " + paramName
            )
            sanitizeStackTrace(AndroidUtils::class.java.name, exception)
            throw exception
        }
    }

    fun throwUninitializedPropertyAccessException(propertyName: String) {
        val exception = UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
        sanitizeStackTrace(AndroidUtils::class.java.name, exception)
        throw exception
    }

    /**
     * With no earlier error, a failure from close propagates. Otherwise that failure is attached
     * as suppressed, so the earlier error stays primary.
     */
    fun closeReaderFinally(reader: Reader, earlierError: Throwable?) = when (earlierError) {
        null -> reader.close()
        else -> {

            try {
                reader.close()
            } catch (closeError: Throwable) {
                earlierError.addSuppressedException(closeError)
            }
        }
    }

    // True when the task should stop and less than 75% has been copied
    fun shouldStopCopying(task: m5.g_2?, current: Int, total: Int): Boolean {
        // Worked example with the default total of 512000: after 11 reads of 32768 bytes, 360448
        // copied gives 70 and stopping is allowed. After 12 reads, 393216 copied gives 76 and the
        // copy can no longer be stopped.
        return task != null && !task.q && (task.f() || task.g()) && current * 100 / total < 75
    }

    fun copyStream(stream: InputStream, output: BufferedOutputStream, task: m5.g_2?): Boolean {
        // available() may return 0 when the size is unknown, so an estimate of 512000 bytes is
        // used, only for the percentage test.
        var total = stream.available()
        if (total <= 0) {
            total = 512000
        }
        val buffer = ByteArray(32768)
        // A stopped copy returns false without flushing; only a read to end of stream flushes and
        // returns true.
        if (shouldStopCopying(task, 0, total)) return false
        var copied = 0
        while (true) {
            val read = stream.read(buffer, 0, 32768)
            if (read == -1) break
            output.write(buffer, 0, read)
            copied += read
            if (shouldStopCopying(task, copied, total)) return false
        }
        output.flush()
        return true
    }

    /**
     * receiver is not used; block must be a c6.a_2, or the cast throws ClassCastException.
     */
    fun createCoroutineUnintercepted(receiver: Any?, completion: Continuation<*>, block: Function2<Any?, Any?, Any?>): Continuation<*> =
        (block as c6.a_2).a(completion)

    /**
     * The zero keep-alive has no effect here: with maximum equal to core, no threads beyond the
     * core are created, and core threads do not time out by default.
     */
    fun createExecutor(threadPoolSize: Int, threadPriority: Int, tasksProcessingType: Int): ThreadPoolExecutor {
        val queue: BlockingQueue<Runnable> = if (tasksProcessingType == 2) LIFOLinkedBlockingDeque<Runnable>() else LinkedBlockingQueue()
        // Core and maximum size are both threadPoolSize, so the pool is fixed. tasksProcessingType
        // 2 selects the LIFOLinkedBlockingDeque queue instead of a LinkedBlockingQueue.
        return ThreadPoolExecutor(
            threadPoolSize,
            threadPoolSize,
            0L,
            TimeUnit.MILLISECONDS,
            queue,
            m5.a_2(threadPriority, "uil-pool-")
        )
    }

    /**
     * recoverResult wraps the a field of an o6.f_2 with this y5.c_2 wrapper, and throwOnFailure
     * throws the wrapper's c field.
     */
    fun createFailure(exception: Throwable): y5.c_2 = y5.c_2(exception)

    /**
     * A CoroutineExceptionHandler in the context takes the exception. Without one, or if the
     * handler throws, o6.l_2.a receives it instead.
     */
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        try {
            val handler = context[CoroutineExceptionHandler]
            if (handler != null) {
                handler.handleException(context, exception)
                return
            }
        } catch (t: Throwable) {
            var error = exception
            // When the handler throws something other than the exception it was given, that
            // failure is wrapped in a RuntimeException carrying the original as suppressed, so
            // neither is lost.
            if (exception !== t) {
                val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                wrapped.addSuppressedException(exception)
                error = wrapped
            }
            o6.l_2.a(context, error)
            return
        }
        o6.l_2.a(context, exception)
    }

    fun intercepted(continuation: Continuation<*>): Continuation<*> {
        // Anything that is not a c6.c_2 is returned unchanged.
        val impl = continuation as? c6.c_2 ?: return continuation
        var result = impl.e
        // The result is computed once and cached in impl.e, so later calls return the same object.
        // A ContinuationInterceptor in impl.d that is not a CoroutineDispatcher throws
        // ClassCastException; with no interceptor, the continuation itself is cached.
        if (result == null) {
            val interceptor = impl.d!![ContinuationInterceptor]
            result = if (interceptor != null) {
                kotlinx.coroutines.internal.c_2(interceptor as CoroutineDispatcher, impl)
            } else {
                impl
            }
            impl.e = result
        }
        return result
    }

    // Registers the handler on the job's state, retrying the lock-free state updates until one succeeds
    @OptIn(InternalCoroutinesApi::class)
    fun invokeOnCompletion(job: o6.f0_2, onCancelling: Boolean, handler: o6.j0_2, defaultsMask: Int): DisposableHandle {
        var cancelling = onCancelling
        // Bit 1 of defaultsMask forces onCancelling to false, and bit 2 alone sets
        // invokeImmediately. A mask of 0 keeps onCancelling as passed and leaves invokeImmediately
        // false.
        if ((defaultsMask and 1) != 0) {
            cancelling = false
        }
        val invokeImmediately = (defaultsMask and 2) != 0
        val jobSupport = job as o6.n0_2
        // When cancelling, a handler that is already an o6.h0_2 is used as the node, and any other
        // handler is wrapped in o6.e0_2. The node's f field is set to the job before it is
        // published.
        val node: o6.j0_2 = if (cancelling) (handler as? o6.h0_2) ?: o6.e0_2(handler) else handler
        var handle: DisposableHandle = node
        node.f = jobSupport
        while (true) {
            val state = jobSupport.r()
            if (state is o6.w_2) {
                if (state.c) {
                    val updater = o6.n0_2.c
                    var swapped: Boolean
                    // Compare-and-set the handle into the job's state field, retrying only while
                    // the field still holds the state just read. A concurrent change ends the
                    // attempt, and the outer loop reads the state again.
                    while (true) {
                        if (updater.compareAndSet(jobSupport, state, handle)) {
                            swapped = true
                            break
                        }
                        if (updater.get(jobSupport) !== state) {
                            swapped = false
                            break
                        }
                    }
                    if (swapped) return handle
                    continue
                }
                // Otherwise the state is replaced with a new o6.p0_2 wrapped in o6.b0_2, and the
                // loop reads the state again to add the node to it.
                val list = o6.p0_2()
                val update: Any = if (state.c) list else o6.b0_2(list)
                do {
                    val updater = o6.n0_2.c
                } while (!updater.compareAndSet(jobSupport, state, update) && updater.get(jobSupport) === state)
                continue
            }
            // Any state that is not an o6.c0_2 ends registration. When invokeImmediately is set,
            // the handler runs at once with the a field of an o6.f_2 state, or with null, and a
            // NonDisposableHandle is returned.
            if (state !is o6.c0_2) {
                if (invokeImmediately) {
                    val completed = state as? o6.f_2
                    handler.c(completed?.a)
                }
                handle = NonDisposableHandle
                return handle
            }
            val list = state.e()
            // A c0_2 state with no list is passed to jobSupport.C, and the state is read again.
            if (list == null) {
                jobSupport.C(state as o6.j0_2)
                continue
            }
            var result: DisposableHandle = NonDisposableHandle
            var rootCause: Throwable? = null
            var retry = false
            // With cancelling set and an o6.l0_2 state, the root cause from c() is read under the
            // state's lock. The node is added only when that cause is null, or when the handler is
            // an o6.d_2 and f() is false; a failed add retries the loop.
            if (cancelling && state is o6.l0_2) {
                synchronized(state) {
                    rootCause = state.c()
                    if (rootCause == null || handler is o6.d_2 && !state.f()) {
                        if (!jobSupport.e(state, list, node)) {
                            retry = true
                        } else {
                            if (rootCause == null) return handle
                            result = node
                        }
                    }
                }
            }
            if (retry) continue
            val cause = rootCause
            // With a root cause present, the handler may run with it at once. The returned handle
            // is the node only if it was added, else NonDisposableHandle.
            if (cause != null) {
                if (invokeImmediately) {
                    handler.c(cause)
                }
                handle = result
                return handle
            }
            // Without a root cause the node is added with e; on success the node is returned, and
            // on failure the state is read again.
            if (jobSupport.e(state, list, node)) break
        }
        return handle
    }

    fun isSdkStarted(): Boolean {
        val sdk = AdsSdkHolder.container
        var started = false
        // The SDK counts as started only when the Application, appId and appSignature are all set
        // and the config says so; any exception while reading the config gives false.
        if (sdk.isApplicationSet() && sdk.appId != null && sdk.appSignature != null) {
            try {
                started = ((sdk.configModule.get() as ConfigModule).sdkConfig.get() as SdkConfig).started
            } catch (e: Exception) {
            }
        }
        return started
    }

    fun plusContext(base: CoroutineContext, context: CoroutineContext): CoroutineContext =
        if (context !== EmptyCoroutineContext) context.fold(base, a6.c_2.f) as CoroutineContext else base

    fun recoverResult(state: Any?): Any? = if (state is o6.f_2) createFailure(state.a) else state

    // Drops every stack frame up to and including the last one of the given class
    fun sanitizeStackTrace(className: String, exception: RuntimeException) {
        val stackTrace = exception.stackTrace
        val size = stackTrace.size
        var lastIndex = -1
        for (index in 0 until size) {
            if (className == stackTrace[index].className) {
                lastIndex = index
            }
        }
        // Example: if frames 0 to 2 belong to the class, lastIndex 2 becomes 3 and the copy starts
        // at frame 3. With no match, -1 becomes 0 and the whole trace is kept.
        lastIndex++
        exception.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex, size)
    }

    /**
     * A null value is appended as the text null, so stringPlus(null, "id=") gives "id=null".
     */
    fun stringPlus(value: Any?, prefix: String): String = prefix + value

    fun throwOnFailure(result: Any?) {
        if (result is y5.c_2) {
            throw result.c
        }
    }

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = if (first == null) second == null else first == second

    fun checkProvidedNotNull(value: Any?) {
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
