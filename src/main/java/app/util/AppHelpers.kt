/*
 * Groups static helpers under an abstract base whose subclasses supply view, node and event hooks.
 * The JSON helpers convert between org.json values and plain maps, lists and scalars in both
 * directions, recursing for nested containers. createRegistry builds one h_2 from a Glide builder,
 * registering components keyed by source and target classes in a fixed order. parseSnapshotNode
 * turns the same kind of plain values into a Node tree, recursing once per child. The rest are
 * precondition checks, clamps, in-place matrix transforms, Android resource and intent helpers,
 * and shared executors created lazily under double-checked locking.
 */
package app.util

import pool.DrawableBytesConverter
import pool.Failures
import pool.SortComparator

import io.output.BitmapDrawableDecoder
import io.output.BitmapDrawableEncoder
import io.output.BitmapEncoderAdapter
import io.output.DrawableDecoder
import io.output.FrameBitmapDecoder
import io.output.IdentityLoader
import io.output.ParcelFileBitmapDecoder
import io.output.ResourceBitmapDecoder
import io.output.StreamBitmapDecoder
import io.output.ViewHolderInfo

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.display.DisplayManager
import android.net.Uri
import android.opengl.Matrix
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.Display

import androidx.lifecycle.e1_2

import com.bumptech.glide.h_2

import adapt.ComponentPair

import assets.DataLoaderFactory

import binding.OverlayPermissionBinding

import boot.BootRestorer

import buffers.BufferInitializer

import convert.AnimationBytesConverter
import convert.ResourceComponent

import decode.ByteBufferRewinderFactory
import decode.UriDrawableDecoder

import decoding.Decoder

import drawables.ContextDrawableFactory

import element.Element
import element.Placeholder

import encode.BitmapBytesConverter

import encoding.StreamComponent

import errors.NodeParseException

import executor.HandlerExecutor
import executor.InlineExecutor
import executor.MainThreadExecutors
import executor.PriorityExecutor
import executor.WorkerExecutor

import extras.NoExtras

import factories.SourceFactory

import frames.FrameInitializer

import gif.AnimatedImage
import gif.BufferAnimationDecoder
import gif.SortKey

import gifdecode.FrameSequence

import holder.ComponentMarker
import holder.ComponentSource

import loading.ContextDataFactory
import loading.ContextDescriptorFactory
import loading.RemoteUrl
import loading.SimpleComponent
import loading.WrappingFactory

import media.ContextUriFactory

import mediastore.QueryLoaderFactory

import network.UrlLoaderFactory

import provider.ViewModelLookup

import rewind.RewinderFactory

import snapshot.BooleanNode
import snapshot.ChildrenNode
import snapshot.DoubleNode
import snapshot.EmptyNode
import snapshot.LongNode
import snapshot.Node
import snapshot.ObjectNode
import snapshot.Orderable
import snapshot.StringNode

import sorted.ArrayBackedMap
import sorted.SortedChildMap

import streams.StreamFactory

import variants.IndexedComponent

import viewmodel.AppViewModel

import wrapper.ElementWrapper
import wrapper.Unwrappable

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer

abstract class AppHelpers {

    abstract fun dispatchEvent(event: OverlayPermissionBinding)


    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun handleError(error: Throwable)

    /**
     * Returns an AppHelpers for the given child; whether that is this object or a new one is up to
     * the implementation.
     */
    abstract fun withChild(child: Orderable): AppHelpers

    abstract fun getNode(): Node

    /**
     * Takes a TransformationMethod and returns one, so callers use the returned value rather than
     * assuming the argument was kept.
     */
    abstract fun setTransformationMethod(method: TransformationMethod): TransformationMethod

    abstract fun isReady(): Boolean

    abstract fun setActive(active: Boolean)

    abstract fun setVisible(visible: Boolean)

    companion object {
        // Turns any JSONException, including text whose top level is not an object such as "[1]",
        // into IOException, so callers handle a single checked exception type.
        @JvmStatic
        @Throws(IOException::class)
        fun fromJsonString(json: String): HashMap<String, Any?> {
            return try {
                jsonObjectToMap(JSONObject(json))
            } catch (e: org.json.JSONException) {
                throw IOException(e)
            }
        }

        // Presizes the map to the key count and unwraps each value recursively. Example:
        // {"a":[1,{"b":null}]} becomes {a=[1, {b=null}]}, with a Kotlin list and a nested HashMap.
        @JvmStatic
        @Throws(org.json.JSONException::class)
        fun jsonObjectToMap(value: JSONObject): HashMap<String, Any?> {
            val map = HashMap<String, Any?>(value.length())
            for (key in value.keys()) {
                map[key] = unwrapJsonValue(value[key])
            }
            return map
        }

        // Arrays become MutableLists filled index by index. Strings, numbers and booleans pass
        // through unchanged. The JSONObject.NULL sentinel is tested with equals because org.json
        // stores JSON null as that object, not as a Kotlin null.
        @JvmStatic
        @Throws(org.json.JSONException::class)
        fun unwrapJsonValue(value: Any): Any? = when (value) {
            is JSONObject -> jsonObjectToMap(value)
            is JSONArray -> MutableList(value.length()) { this.unwrapJsonValue(value.get(it)) }
            else -> if (value == JSONObject.NULL) null else value
        }

        // Writes scalars directly and sends maps, collections and other objects through a
        // JSONStringer. Example: the String hi becomes "hi" with quotes added and any quotes
        // inside it escaped, true becomes true, and null becomes null.
        @JvmStatic
        @Throws(IOException::class)
        fun toJsonString(value: Any?): String {
            if (value == null) {
                return "null"
            }
            if (value is String) {
                return JSONObject.quote(value)
            }
            // numberToString rejects NaN and infinite values, and that failure reaches the caller
            // as IOException.
            if (value is Number) {
                return try {
                    JSONObject.numberToString(value)
                } catch (e: org.json.JSONException) {
                    throw java.io.IOException("Could not serialize number", e)
                }
            }
            if (value is Boolean) {
                return if (value) {
                    "true"
                } else {
                    "false"
                }
            }
            val stringer = JSONStringer()
            try {
                writeJsonValue(value, stringer)
                return stringer.toString()
            } catch (e: org.json.JSONException) {
                throw java.io.IOException("Failed to serialize JSON", e)
            }
        }

        @JvmStatic
        @Throws(org.json.JSONException::class)
        fun writeJsonValue(value: Any?, stringer: JSONStringer) {
            // Maps become JSON objects. Each key is cast to String, so a non-string key throws
            // ClassCastException, which the JSONException handlers in toJsonString do not catch.
            if (value is Map<*, *>) {
                stringer.`object`()
                for ((k, v) in value) {
                    stringer.key(k as String)
                    writeJsonValue(v, stringer)
                }
                stringer.endObject()
                return
            }
            // Collections become arrays in iteration order, and each element is recursed so nested
            // maps and lists keep their shape.
            if (value is Collection<*>) {
                stringer.array()
                value.forEach { writeJsonValue(it, stringer) }
                stringer.endArray()
                return
            }
            // Scalars, nulls and any other objects are handed to JSONStringer.value as they are.
            stringer.value(value)
        }

        // Builds a fresh h_2 from the objects read off the builder. The same pool and arrayPool
        // are handed to every component that takes them, and the registration calls run in the
        // order written. Several source and target pairs, such as Uri to InputStream, are
        // registered many times, so moving calls changes the order in which those entries are
        // added.
        @JvmStatic
        fun createRegistry(
            builder: com.bumptech.glide.b_2,
            modules: ArrayList<Any?>
        ): h_2 {
            val pool = builder.a
            val arrayPool = builder.d
            val glide = builder.c
            val context = glide.applicationContext
            val manager = glide.h
            val registry = h_2()
            val bytesClass = ByteArray::class.java

            // Header parsers are added under the parser list's lock.
            val defaultParser = BitmapEncoderAdapter()
            val parserList = registry.g
            synchronized(parserList) {
                parserList.parsers.add(defaultParser)
            }
            // Read once here and used only by the API 29 check further down.
            val sdkInt = Build.VERSION.SDK_INT
            // Added after defaultParser on the same list, so the two parsers sit in that order.
            val exifParser = ViewHolderInfo()
            val exifParserList = registry.g
            synchronized(exifParserList) {
                exifParserList.parsers.add(exifParser)
            }

            // appContext holds the Resources, not a Context. Its displayMetrics and the Resources
            // object go to the bitmap and BitmapDrawable components.
            val appContext = context.resources
            // This one list is shared by gifDecoder and the two rewinder factories below, while
            // resourceDecoder gets its own registry.e() value.
            val list = registry.e()
            val gifDecoder = BufferAnimationDecoder(context, list, pool, arrayPool)
            val resourceDecoder = ResourceBitmapDecoder(
                registry.e(),
                appContext.displayMetrics,
                pool,
                arrayPool,
            )
            val parcelDecoder = StreamBitmapDecoder(
                pool,
                FrameInitializer(1)
            )
            // Both decoders are chosen by the same test. When manager.enabled has c_2 as a key,
            // both are DrawableDecoder instances; otherwise both wrap resourceDecoder. They feed
            // the ByteBuffer and InputStream entries for Bitmap and BitmapDrawable below.
            val bufferDecoder: Decoder
            val streamDecoder: Decoder

            if ((manager.enabled as Map<*, *>).containsKey(com.bumptech.glide.c_2::class.java)) {
                streamDecoder = DrawableDecoder(1)
                bufferDecoder = DrawableDecoder(0)
            } else {
                streamDecoder = BitmapDrawableDecoder(2, resourceDecoder, arrayPool)
                bufferDecoder = ParcelFileBitmapDecoder(resourceDecoder, 0)
            }
            // The two Animation-to-Drawable entries each get a new ComponentPair over the same
            // list and arrayPool and differ only in the integer argument.
            registry.d(
                "Animation",
                InputStream::class.java,
                Drawable::class.java,
                ByteBufferRewinderFactory(ComponentPair(list, arrayPool), 1)
            )
            registry.d(
                "Animation",
                ByteBuffer::class.java,
                Drawable::class.java,
                ByteBufferRewinderFactory(ComponentPair(list, arrayPool), 0)
            )
            val uriDrawableDecoder = UriDrawableDecoder(context)
            val bitmapEncoder = BitmapDrawableEncoder(arrayPool)
            // bytesConverter and animationBytes are each registered directly and also wrapped by
            // the Drawable-to-bytes converter further down, so both paths share the same
            // instances.
            val bytesConverter = BitmapBytesConverter(3, 0.toChar())
            val animationBytes = AnimationBytesConverter(1)
            val resolver = context.contentResolver

            registry.b(ByteBuffer::class.java, SimpleComponent(5))
            registry.b(InputStream::class.java, StreamComponent(arrayPool))
            registry.d("Bitmap", ByteBuffer::class.java, Bitmap::class.java, bufferDecoder)
            registry.d("Bitmap", InputStream::class.java, Bitmap::class.java, streamDecoder)
            val fingerprint = Build.FINGERPRINT
            // The ParcelFileDescriptor-to-Bitmap entry here and one h call below are skipped when
            // Build.FINGERPRINT equals the literal "robolectric".
            if ("robolectric" != fingerprint) {
                registry.d(
                    "Bitmap",
                    ParcelFileDescriptor::class.java,
                    Bitmap::class.java,
                    ParcelFileBitmapDecoder(resourceDecoder, 1)
                )
            }
            registry.d(
                "Bitmap",
                AssetFileDescriptor::class.java,
                Bitmap::class.java,
                StreamBitmapDecoder(pool, IndexedComponent(1))
            )
            // Added whatever the fingerprint is, so outside that case ParcelFileDescriptor to
            // Bitmap has two entries, the wrapped resourceDecoder first and parcelDecoder second.
            registry.d("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, parcelDecoder)
            registry.a(Bitmap::class.java, Bitmap::class.java, SimpleComponent.identity)
            registry.d("Bitmap", Bitmap::class.java, Bitmap::class.java, IdentityLoader(0))
            registry.c(Bitmap::class.java, bitmapEncoder)
            // Each BitmapDrawable entry wraps the Resources together with the same decoder
            // instance registered for that source type as Bitmap.
            registry.d(
                "BitmapDrawable",
                ByteBuffer::class.java,
                BitmapDrawable::class.java,
                BitmapDrawableDecoder(appContext, bufferDecoder)
            )
            registry.d(
                "BitmapDrawable",
                InputStream::class.java,
                BitmapDrawable::class.java,
                BitmapDrawableDecoder(appContext, streamDecoder)
            )
            registry.d(
                "BitmapDrawable",
                ParcelFileDescriptor::class.java,
                BitmapDrawable::class.java,
                BitmapDrawableDecoder(appContext, parcelDecoder)
            )
            registry.c(BitmapDrawable::class.java, ComponentPair(pool, bitmapEncoder))
            // gifDecoder is wrapped with list and arrayPool for InputStream and registered bare
            // for ByteBuffer, so both sources use one decoder instance.
            registry.d(
                "Animation",
                InputStream::class.java,
                AnimatedImage::class.java,
                SortKey(list, gifDecoder, arrayPool)
            )
            registry.d("Animation", ByteBuffer::class.java, AnimatedImage::class.java, gifDecoder)
            registry.c(AnimatedImage::class.java, IndexedComponent(11))
            registry.a(FrameSequence::class.java, FrameSequence::class.java, SimpleComponent.identity)
            registry.d("Bitmap", FrameSequence::class.java, Bitmap::class.java, FrameBitmapDecoder(pool))
            // uriDrawableDecoder is registered directly for Drawable and again, wrapped with pool,
            // for Bitmap.
            registry.d("legacy_append", Uri::class.java, Drawable::class.java, uriDrawableDecoder)
            registry.d(
                "legacy_append",
                Uri::class.java,
                Bitmap::class.java,
                BitmapDrawableDecoder(1, uriDrawableDecoder, pool)
            )
            registry.h(RewinderFactory(0))
            // The File entries cover ByteBuffer, InputStream, ParcelFileDescriptor and File
            // itself. The InputStream and ParcelFileDescriptor ones wrap a SimpleComponent in a
            // WrappingFactory.
            registry.a(File::class.java, ByteBuffer::class.java, SimpleComponent(6))
            registry.a(File::class.java, InputStream::class.java, WrappingFactory(SimpleComponent(9), 8))
            registry.d("legacy_append", File::class.java, File::class.java, IdentityLoader(2))
            registry.a(
                File::class.java, ParcelFileDescriptor::class.java,
                WrappingFactory(SimpleComponent(8), 8)
            )
            registry.a(File::class.java, File::class.java, SimpleComponent.identity)
            registry.h(com.bumptech.glide.load.data.l_2(arrayPool))
            if ("robolectric" != fingerprint) {
                registry.h(RewinderFactory(2))
            }
            val dataFactory = ContextDataFactory(context, 0)
            val descriptorFactory = ContextDescriptorFactory(context, 0)
            val drawableFactory = ContextDrawableFactory(context, 1)
            // Each resource-id factory is registered under both the primitive int class and
            // java.lang.Integer, because those are distinct Class objects and a lookup by one does
            // not match the other.
            val emptyReflection = Int::class.javaPrimitiveType
            registry.a(emptyReflection, InputStream::class.java, dataFactory)
            registry.a(Int::class.javaObjectType, InputStream::class.java, dataFactory)
            registry.a(emptyReflection, AssetFileDescriptor::class.java, descriptorFactory)
            registry.a(Int::class.javaObjectType, AssetFileDescriptor::class.java, descriptorFactory)
            registry.a(emptyReflection, Drawable::class.java, drawableFactory)
            registry.a(Int::class.javaObjectType, Drawable::class.java, drawableFactory)
            registry.a(Uri::class.java, InputStream::class.java, ContextUriFactory(context, 5))
            registry.a(Uri::class.java, AssetFileDescriptor::class.java, ContextDataFactory(context, 1))
            // These Resources-based factories add a second set of Integer and int entries for Uri,
            // AssetFileDescriptor and InputStream, placed after the Context-based ones.
            val uriFactory = ResourceComponent(appContext)
            val descriptorSourceFactory = SourceFactory(appContext, 11)
            val streamSourceFactory = StreamFactory(appContext, 6)
            registry.a(Int::class.javaObjectType, Uri::class.java, uriFactory)
            registry.a(emptyReflection, Uri::class.java, uriFactory)
            registry.a(Int::class.javaObjectType, AssetFileDescriptor::class.java, descriptorSourceFactory)
            registry.a(emptyReflection, AssetFileDescriptor::class.java, descriptorSourceFactory)
            registry.a(Int::class.javaObjectType, InputStream::class.java, streamSourceFactory)
            registry.a(emptyReflection, InputStream::class.java, streamSourceFactory)
            // String to InputStream is registered twice and Uri to InputStream several times, each
            // time with a different factory, in the order shown.
            registry.a(String::class.java, InputStream::class.java, SourceFactory(10))
            registry.a(Uri::class.java, InputStream::class.java, SourceFactory(10))
            registry.a(String::class.java, InputStream::class.java, SimpleComponent(13))
            registry.a(String::class.java, ParcelFileDescriptor::class.java, SimpleComponent(12))
            registry.a(String::class.java, AssetFileDescriptor::class.java, SimpleComponent(11))
            registry.a(Uri::class.java, InputStream::class.java, DataLoaderFactory(context.assets, 6))
            registry.a(Uri::class.java, AssetFileDescriptor::class.java, StreamComponent(context.assets))
            registry.a(Uri::class.java, InputStream::class.java, SourceFactory(context, 15))
            registry.a(Uri::class.java, InputStream::class.java, ContextDescriptorFactory(context, 1))
            // On API level 29 and above, two query-based Uri entries are added between the asset
            // entries and the content-resolver entries; below 29 they are left out.
            if (sdkInt >= 29) {
                registry.a(
                    Uri::class.java, InputStream::class.java,
                    QueryLoaderFactory(context, InputStream::class.java)
                )
                registry.a(
                    Uri::class.java, ParcelFileDescriptor::class.java,
                    QueryLoaderFactory(context, ParcelFileDescriptor::class.java)
                )
            }
            registry.a(Uri::class.java, InputStream::class.java, StreamFactory(resolver, 7))
            registry.a(Uri::class.java, ParcelFileDescriptor::class.java, SourceFactory(resolver, 12))
            registry.a(Uri::class.java, AssetFileDescriptor::class.java, DataLoaderFactory(resolver, 7))
            registry.a(Uri::class.java, InputStream::class.java, SimpleComponent(14))
            // URL and RemoteUrl map to InputStream, and byte arrays map to ByteBuffer and
            // InputStream.
            registry.a(URL::class.java, InputStream::class.java, UrlLoaderFactory())
            registry.a(Uri::class.java, File::class.java, ContextUriFactory(context, 4))
            registry.a(RemoteUrl::class.java, InputStream::class.java, DataLoaderFactory(10))
            registry.a(bytesClass, ByteBuffer::class.java, SimpleComponent(2))
            registry.a(bytesClass, InputStream::class.java, SimpleComponent(4))
            registry.a(Uri::class.java, Uri::class.java, SimpleComponent.identity)
            registry.a(Drawable::class.java, Drawable::class.java, SimpleComponent.identity)
            registry.d("legacy_append", Drawable::class.java, Drawable::class.java, IdentityLoader(1))
            // Each i call takes a source class, a target class and a converter. The
            // Drawable-to-bytes converter combines pool, bytesConverter and animationBytes.
            registry.i(Bitmap::class.java, BitmapDrawable::class.java, ResourceComponent(appContext))
            registry.i(Bitmap::class.java, bytesClass, bytesConverter)
            registry.i(
                Drawable::class.java, bytesClass,
                DrawableBytesConverter(pool, bytesConverter, animationBytes, 17)
            )
            registry.i(AnimatedImage::class.java, bytesClass, animationBytes)
            // A separate StreamBitmapDecoder is registered for ByteBuffer to Bitmap and
            // BitmapDrawable under legacy_append, after the entries that use bufferDecoder.
            val bufferBitmapDecoder = StreamBitmapDecoder(pool, BufferInitializer(1))
            registry.d("legacy_append", ByteBuffer::class.java, Bitmap::class.java, bufferBitmapDecoder)
            registry.d(
                "legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java,
                BitmapDrawableDecoder(appContext, bufferBitmapDecoder)
            )
            // If modules has any element, the build ends with the exception from
            // Failures.fromNext; only an empty list reaches the return.
            val iterator = modules.iterator()
            if (iterator.hasNext()) {
                throw Failures.fromNext(iterator)
            }
            return registry
        }

        // Takes priority from the caller unless a ".priority" key overrides it, and unwraps a
        // ".value" key before dispatching on type. Example: {".value": 5, ".priority": "p"} gives
        // a LongNode of 5 whose priority is BootRestorer.toPriorityNode(null, "p").
        @JvmStatic
        fun parseSnapshotNode(rawValue: Any?, priority: Node?): Node {
            // The parameters are shadowed by vars so a wrapper map can replace both of them before
            // the type checks.
            var rawValue = rawValue
            var priority = priority
            try {
                if (rawValue is Map<*, *>) {
                    val raw = rawValue
                    if (raw.containsKey(".priority")) {
                        priority = BootRestorer.toPriorityNode(null, raw[".priority"])
                    }
                    if (raw.containsKey(".value")) {
                        rawValue = raw[".value"]
                    }
                }
                // null becomes the shared EmptyNode. Int is widened to Long, so 7 and 7L both give
                // a LongNode of 7. Float, Short and other types fall through to the final else.
                if (rawValue == null) {
                    return EmptyNode.instance
                } else if (rawValue is String) {
                    return StringNode(rawValue, priority)
                } else if (rawValue is Long) {
                    return LongNode(rawValue, priority)
                } else if (rawValue is Int) {
                    return LongNode(rawValue.toLong(), priority)
                } else if (rawValue is Double) {
                    return DoubleNode(rawValue, priority)
                } else if (rawValue is Boolean) {
                    return BooleanNode(rawValue, priority)
                } else if (rawValue is Map<*, *> || rawValue is List<*>) {
                    val children: HashMap<Orderable, Node> = when (rawValue) {
                        is Map<*, *> -> {
                            val map = rawValue

                            // ".sv" marks a special value node
                            if (map.containsKey(".sv")) {
                                return ObjectNode(map, priority)
                            }

                            val childrenMap = HashMap<Orderable, Node>(map.size)
                            // Keys are cast to String, so a non-string key throws
                            // ClassCastException, which is rethrown below as NodeParseException.
                            // Keys starting with a dot, such as ".priority", never become
                            // children.
                            for (key in map.keys) {
                                val stringKey = key as String
                                if (stringKey.startsWith(".")) {
                                    continue
                                }
                                // Children are parsed with EmptyNode as their priority, so a child
                                // gets a priority only from its own ".priority" key. Empty
                                // children are dropped, so {"a": null} yields no child.
                                val childNode =
                                    parseSnapshotNode(
                                        map[stringKey],
                                        EmptyNode.instance)
                                if (!childNode.isEmpty()) {
                                    childrenMap[Orderable.fromName(stringKey)] = childNode
                                }
                            }

                            childrenMap
                        }

                        else -> {
                            // List entries are keyed by their decimal index. ["x", null, "z"]
                            // gives children "0" and "2", leaving no entry for "1".
                            val list = rawValue as List<*>

                            val childrenMap = HashMap<Orderable, Node>(list.size)
                            for (i in list.indices) {
                                val wrapped = "" + i
                                val childNode =
                                    parseSnapshotNode(
                                        list[i],
                                        EmptyNode.instance
                                    )
                                if (!childNode.isEmpty()) {
                                    childrenMap[Orderable.fromName(wrapped)] = childNode
                                }
                            }

                            childrenMap
                        }
                    }
                    // A container whose children are all empty, such as {} or [null], collapses to
                    // EmptyNode and loses any priority it had.
                    if (children.isEmpty()) {
                        return EmptyNode.instance
                    }
                    val comparator: SortComparator = ChildrenNode.nameComparator
                    // Small child sets use an array-backed map, larger ones a tree.
                    val sortedChildren: SortedChildMap = if (children.size < 25) {
                        // With 24 children this branch is taken, and 25 go to the tree builder.
                        // Both get a fresh copy of the keys, the child map and the name
                        // comparator.
                        ArrayBackedMap.build(ArrayList(children.keys), children, comparator)
                    } else {
                        OverlayPermissionBinding.buildTree(ArrayList(children.keys), children, comparator)
                    }
                    return ChildrenNode(sortedChildren, priority)
                } else {
                    // Any other type, such as Float, is rejected with its class name in the
                    // message.
                    throw NodeParseException("Failed to parse node with class " + rawValue.javaClass.toString())
                }
            } catch (e: ClassCastException) {
                // A cast of the raw value failed; rethrow as a parse error.
                throw NodeParseException("Failed to parse node", e)
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            // A null message is turned into the text "null" by toString, so the exception always
            // carries a message.
            if (reference == null) {
                throw java.lang.NullPointerException(errorMessage.toString())
            }
        }

        /**
         * Throws {@link IllegalArgumentException} if {@code expression} is false with the given {@code errorMessage}.
         */
        @JvmStatic
        fun checkArgument(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw java.lang.IllegalArgumentException(errorMessage.toString())
            }
        }

        // Variant with no message; a false expression throws with no detail.
        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw java.lang.IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgumentInRange(
            value: Int,
            lowerBound: Int,
            variableName: String,
            upperBound: Int,
        ) {
            // Both bounds are inclusive, and the low bound is checked first. With [0, 10], the
            // value -1 reports too low, 11 reports too high, and 0 and 10 pass. variableName sits
            // between the bounds in the parameter order.
            if (value < lowerBound) {
                throw java.lang.IllegalArgumentException(
                    "$variableName is out of range of [$lowerBound, $upperBound] (too low)"
                )
            }
            if (value > upperBound) {
                throw java.lang.IllegalArgumentException(
                    "$variableName is out of range of [$lowerBound, $upperBound] (too high)"
                )
            }
        }

        @JvmStatic
        fun checkArgumentNonnegative(value: Int) {
            // Zero passes; only negative values throw, and they carry no message.
            if (value < 0) {
                throw java.lang.IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            // The bounds are checked before the ordering. From 5 and to 3 with size 2 throws
            // IndexOutOfBoundsException because 3 exceeds 2, not the ordering error. From 3 and to
            // 3 is a valid empty range.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    "fromIndex: $fromIndex, toIndex: $toIndex, size: $size"
                )
            }

            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun checkState(errorMessage: String?, expression: Boolean) {
            // Unlike checkNotNull and checkArgument, the message is passed through unchanged, so a
            // null message stays null.
            if (!expression) {
                throw IllegalStateException(errorMessage)
            }
        }

        @JvmStatic
        fun clamp(value: Float, lower: Float, upper: Float): Float {
            // lower is tested first, so clamp(5, 0, 3) returns 3 and clamp(-1, 0, 3) returns 0.
            // NaN fails both comparisons and is returned unchanged. If lower exceeds upper, values
            // below lower still return lower.
            return when {
                value < lower -> {
                    lower
                }

                value > upper -> {
                    upper
                }

                else -> {
                    value
                }
            }
        }

        @JvmStatic
        fun clamp(value: Int, lower: Int, upper: Int): Int {
            // Same order as the Float version. clamp(-4, 0, 10) gives 0, clamp(12, 0, 10) gives
            // 10, and clamp(5, 0, 10) gives 5.
            return when {
                value < lower -> {
                    lower
                }

                value > upper -> {
                    upper
                }

                else -> {
                    value
                }
            }
        }

        // Mirrors a 4x4 column-major matrix in place about the line y = 0.5 by translating,
        // flipping y and translating back, so a point at y = 0.2 maps to 0.8. The -0f translate in
        // x has no effect.
        @JvmStatic
        fun applyVerticalFlip(matrix: FloatArray) {
            Matrix.translateM(matrix, 0, 0f, 0.5f, 0f)
            Matrix.scaleM(matrix, 0, 1f, -1f, 1f)
            Matrix.translateM(matrix, 0, -0f, -0.5f, 0f)
        }

        @JvmStatic
        fun applyRotationAroundCenter(matrix: FloatArray, degrees: Float) {
            // Rotates in place about the z axis through (0.5, 0.5), using the same translate,
            // apply, translate-back order. At 90 degrees, the point (1, 0.5) moves to (0.5, 1).
            Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0f)
            Matrix.rotateM(matrix, 0, degrees, 0f, 0f, 1f)
            Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0f)
        }

        @JvmStatic
        fun setDrawableTint(
            drawable: Drawable,
            color: Int
        ) {
            drawable.setTint(color)
        }

        @JvmStatic
        fun getThemeAttributeResourceId(
            context: Context,
            themeAttrId: Int
        ): Int {
            // The attribute is looked up in the android.R.style.Animation_Activity style resource,
            // with -1 returned when no resource id is set. The typed array is recycled before
            // returning, so it must not be used afterwards.
            val attributes = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(themeAttrId)
            )
            val attributeResourceId = attributes.getResourceId(0, -1)
            attributes.recycle()
            return attributeResourceId
        }

        // An Unwrappable element adds its inner value; any other non-Placeholder element is added
        // wrapped in a new ElementWrapper. Every call appends exactly one item or throws.
        @JvmStatic
        fun appendNodeValue(node: Element, out: ArrayList<Any?>) {
            if (node is Placeholder) {
                // Placeholders are not supported here.
                throw NullPointerException()
            } else if (node is Unwrappable) {
                out.add(node.inner)
            } else {
                out.add(ElementWrapper(node))
            }
        }

        @JvmStatic
        fun createSettingsFragmentIntent(
            settingsAction: String,
            settingsFragmentClassName: String
        ): Intent {
            // The fragment class name is stored in a Bundle under the fragment-args key, and that
            // Bundle travels as the show-fragment-args extra. The receiving screen must read both
            // keys under these literal names.
            val args = Bundle()
            args.putString(":settings:fragment_args_key", settingsFragmentClassName)

            val intent = Intent(settingsAction)
            intent.putExtra(":settings:show_fragment_args", args)
            return intent
        }

        @JvmStatic
        val inlineExecutor: InlineExecutor
            get() {
                // Double-checked locking: the unlocked read skips the lock once an instance
                // exists, and the second null check inside the lock stops two threads that both
                // saw null from each creating an instance.
                if (InlineExecutor.instance != null) {
                    return InlineExecutor.instance
                }

                synchronized(InlineExecutor::class.java) {
                    if (InlineExecutor.instance == null) {
                        InlineExecutor.instance = InlineExecutor(0)
                    }
                }
                return InlineExecutor.instance
            }

        /**
         * Returns true when the default display reports Dolby Vision HDR support.
         */
        @JvmStatic
        fun isHdrSupported(context: Context): Boolean {
            // getSystemService may return null, so the lookup is null-safe; a missing manager or
            // display, or a display not reporting HDR, gives false.
            val displayManager =
                context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
            displayManager?.getDisplay(Display.DEFAULT_DISPLAY)?.let { display ->
                if (display.isHdr) {
                    // Only Dolby Vision counts: a display whose supported types include other HDR
                    // formats but not Dolby Vision returns false.
                    return display.hdrCapabilities
                        .supportedHdrTypes
                        .any { it == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION }
                }
            }
            return false
        }

        /** Moved to the top-level app.util.createLevelExpression, which the mission screens import. */
        @JvmStatic
        fun createLevelExpression(level: Int): Pair<String, Int> = app.util.createLevelExpression(level)

        @JvmStatic
        fun castComponent(type: Class<*>, holder: Any): Any? {
            // Follows ComponentSource chains recursively until a ComponentMarker is found, then
            // casts it with Class.cast, which throws ClassCastException if it is not of that type.
            // Any other holder throws IllegalStateException naming its class.
            return when (holder) {
                is ComponentMarker -> {
                    type.cast(holder)
                }
                is ComponentSource -> {
                    castComponent(type, holder.component())
                }
                else -> {
                    throw java.lang.IllegalStateException(
                        "Given component holder ${holder.javaClass} does not implement"
                                + " ${ComponentMarker::class.java} or ${ComponentSource::class.java}"
                    )
                }
            }
        }

        @JvmStatic
        fun obtainViewModel(owner: e1_2): AppViewModel {
            val extras = NoExtras.instance
            val provider = ViewModelLookup(owner, AppViewModel.factory, extras)
            val modelClass = AppViewModel::class
            // The lookup key is the androidx DefaultKey prefix plus the value from d_2.S for
            // AppViewModel. A null value there throws, and NoExtras supplies the creation extras.
            val key = com.bumptech.glide.d_2.S(modelClass)
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            return provider.getModel(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$key"
            ) as AppViewModel
        }

        @JvmStatic
        fun getFirebaseMessagingPrefs(context: Context): SharedPreferences {
            // Falls back to the given context when applicationContext is null; MODE_PRIVATE
            // restricts the file to this app.
            val appContext: Context = context.applicationContext ?: context
            return appContext.getSharedPreferences(
                "com.google.firebase.messaging",
                Context.MODE_PRIVATE
            )
        }

        @JvmStatic
        fun getPluralString(context: Context, stringResId: Int, quantityStringId: Int, quantity: Int): String {
            // quantity both selects the plural form and fills its format argument. With a plural
            // such as "%d items" and quantity 3, this gives "3 items", which then fills
            // stringResId's placeholder.
            val quantityString = context.resources.getQuantityString(quantityStringId, quantity, quantity)
            return context.getString(stringResId, quantityString)
        }

        @JvmStatic
        fun getWorkerExecutor(): WorkerExecutor {
            // The same double-checked locking as inlineExecutor, guarding WorkerExecutor.instance.
            if (WorkerExecutor.instance != null) {
                return WorkerExecutor.instance
            }

            synchronized(WorkerExecutor::class.java) {
                if (WorkerExecutor.instance == null) {
                    WorkerExecutor.instance = WorkerExecutor()
                }
            }
            return WorkerExecutor.instance
        }

        @JvmStatic
        fun getPriorityExecutor(): PriorityExecutor {
            // The same double-checked locking, guarding PriorityExecutor.instance.
            if (PriorityExecutor.instance != null) {
                return PriorityExecutor.instance
            }

            synchronized(PriorityExecutor::class.java) {
                if (PriorityExecutor.instance == null) {
                    PriorityExecutor.instance = PriorityExecutor(0)
                }
            }

            return PriorityExecutor.instance
        }

        @JvmStatic
        fun getMainHandlerExecutor(): HandlerExecutor {
            if (MainThreadExecutors.instance != null) {
                return MainThreadExecutors.instance
            }

            synchronized(MainThreadExecutors::class.java) {
                if (MainThreadExecutors.instance == null) {
                    // The Handler is bound to the main Looper, whichever thread first calls this
                    // method.
                    MainThreadExecutors.instance = HandlerExecutor(Handler(Looper.getMainLooper()))
                }
            }
            return MainThreadExecutors.instance
        }

        @JvmStatic
        fun isNotUtf8Continuation(b: Byte): Boolean {
            // UTF-8 continuation bytes are 0x80 to 0xBF, which are -128 to -65 as signed bytes. So
            // 0x80 (-128) returns false, 0xC3 (-61) returns true, and 'A' (65) returns true.
            return b > -65
        }
    }


}
