/*
 * Packs many zero-argument suppliers into one function object. The kind fixed at construction
 * picks which branch invoke runs, and target, cast per branch, is its only input. Several branches
 * just return target or call another producer. Others do real work: building and restoring a
 * navigation controller for a NavHostFragment, checking a preferences file's extension, and
 * collecting class-loader roots, which includes parsing each jar's zip central directory. A target
 * whose type doesn't match its kind fails with a ClassCastException only when invoke runs, not at
 * construction.
 */
package app.alarm.ui

import androidx.navigation.fragment.NavHostFragment
import io.pelsalor.lib.premium.fragment.MembershipUpgradeFragment
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.fragment.WeatherFragment
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URL
import java.util.Collections
import kotlin.jvm.internal.Lambda

/**
 * Arity 0 is passed to Lambda so the object reports itself as a no-argument function, matching the
 * () -> Any? type it implements.
 */
class LambdaSwitch(val target: Any, val kind: Int) : Lambda<Any?>(0), () -> Any? {

    public override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 and 2 and the else branch each call another producer and cast its result to
            // f1_2, so chained LambdaSwitch objects resolve through nested invoke calls.
            0 -> (target as OwnerProducer).invoke() as androidx.lifecycle.f1_2
            1 -> target as WeatherFragment
            2 -> (target as LambdaSwitch).invoke() as androidx.lifecycle.f1_2
            3 -> androidx.lifecycle.t0_2.g(target as androidx.lifecycle.f1_2)
            4 -> g5.i0_2((target as g5.h0_2).a, (target as g5.h0_2).u)
            5 -> g5.z(target as String, null, null)
            6 -> {
                val lock = i2.k0_2.e
                // The removal happens while holding i2.k0_2.e, so it cannot interleave with other
                // code that synchronizes on that same object.
                synchronized(lock) { i2.k0_2.d.remove((target as File).absolutePath) }
                // This branch runs only for its side effect, but invoke must still return a value,
                // so it yields Unit.
                Unit
            }
            7 -> {
                val fragment = target as NavHostFragment
                // error throws IllegalStateException when fragment.o() is null, so this branch
                // works only after the fragment is attached.
                val context = fragment.o()
                    ?: error("NavController cannot be created before the fragment is attached")
                val navController = g5.h0_2(context)
                val graphInflater = navController.B
                val lifecycleObserver = navController.r
                // The observer moves only when the fragment isn't already n_3. It is first removed
                // from the previous owner's lifecycle, if there is one, and then added to the
                // fragment's R0.
                if (fragment != navController.n_3) {
                    val previousOwner = navController.n_3
                    if (previousOwner != null) {
                        val lifecycle = previousOwner.k()
                        if (lifecycle != null) {
                            lifecycle.f(lifecycleObserver)
                        }
                    }
                    navController.n_3 = fragment
                    fragment.R0.a(lifecycleObserver)
                }
                val viewModelStore = fragment.f()
                // The store is replaced only when it differs. Replacing it while g already holds
                // entries raises an error, so this must happen before any graph is set.
                if (navController.o != o7.a_2.s(viewModelStore)) {
                    if (!navController.g.isEmpty())
                        error("ViewModelStore should be set before setGraph call")
                    navController.o = o7.a_2.s(viewModelStore)
                }
                val navigatorProvider = navController.u
                navigatorProvider.a(i5.d_2(fragment.Y(), fragment.n()))
                // The container id falls back to R.id.nav_host_fragment_container when z0 is 0 or
                // -1. For example, z0 = 0 uses the default, while z0 = 42 is passed through
                // unchanged.
                navigatorProvider.a(i5.f_2(fragment.Y(), fragment.n(), fragment.z0.let { if (it == 0 || it == -1) R.id.nav_host_fragment_container else it }))
                // When nothing is stored under the navControllerState key, the whole restore block
                // is skipped and the controller keeps its fresh state.
                val navState = (fragment.V0.d as n.u_2).c("android-support-nav:fragment:navControllerState")
                if (navState != null) {
                    // Restores the controller's saved back stack state
                    val backStackStates = navController.m
                    navState.classLoader = context.classLoader
                    navController.d = navState.getBundle("android-support-nav:controller:navigatorState")
                    navController.e = navState.getParcelableArray("android-support-nav:controller:backStack")
                    // The map is cleared before it is refilled, so entries from an earlier state
                    // can't mix with the saved ones.
                    backStackStates.clear()
                    val destIds = navState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val ids = navState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Each destination id is paired with the string at the same index, so ids must
                    // hold at least as many entries as destIds. Nothing is put into l unless both
                    // arrays were saved.
                    if (destIds != null && ids != null) {
                        var index = 0
                        for (destId in destIds) {
                            navController.l.put(destId, ids[index])
                            index++
                        }
                    }
                    val stateIds = navState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (id in stateIds) {
                            // Each saved id has its own array key; for example, id "a" is read
                            // from "android-support-nav:controller:backStackStates:a". Ids whose
                            // array is missing are skipped, and each element is cast to g5.k_2 and
                            // added in order.
                            val states = navState.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                            if (states != null) {
                                val deque = ll.f_2<g5.k_2>(states.size)
                                for (parcelable in states) {
                                    deque.addLast(parcelable as g5.k_2)
                                }
                                backStackStates.put(id, deque)
                            }
                        }
                    }
                    navController.f = navState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                (fragment.V0.d as n.u_2).f("android-support-nav:fragment:navControllerState", androidx.lifecycle.o0_2(navController, 2))
                val graphState = (fragment.V0.d as n.u_2).c("android-support-nav:fragment:graphId")
                // A stored graph id overrides c1 before the graph is chosen below.
                if (graphState != null) fragment.c1 = graphState.getInt("android-support-nav:fragment:graphId")
                (fragment.V0.d as n.u_2).f("android-support-nav:fragment:graphId", androidx.lifecycle.o0_2(fragment, 3))
                val graphId = fragment.c1
                // A nonzero c1 wins. Otherwise the id comes from the arguments, and when that is 0
                // or there are no arguments, w is never called.
                if (graphId != 0) {
                    navController.w(graphInflater.value.b(graphId), null)
                } else {
                    val args = fragment.f
                    val argsGraphId = args?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startArgs = args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argsGraphId != 0) navController.w(graphInflater.value.b(argsGraphId), startArgs)
                }
                navController
            }
            8 -> {
                val desiredExtension = "preferences_pb"
                val file = (target as FileProducer).invoke() as File
                val name = file.name
                // The default "" covers names without a dot. "settings" fails the check, while
                // "user.preferences_pb" and "a.b.preferences_pb" both pass, because only the text
                // after the last dot counts.
                val extString = name.substringAfterLast('.', "")
                if (extString != desiredExtension) error(
                    "File extension for file: $file does not match required extension " +
                            "for Preferences file: $desiredExtension"
                )
                val path = lb.x_2.f(file.absoluteFile)
                path
            }
            9 -> tg.k_2(target as i2.h_2)
            10 -> {
                val resourceFileSystem = target as vm.e_2
                val classLoader = resourceFileSystem.b
                val system = resourceFileSystem.c
                val urls: List<URL> = Collections.list(classLoader.getResources(""))

                // Only file-protocol URLs from getResources("") are kept here. A jar: URL, for
                // example, is dropped and is instead reached through the manifest scan below.
                val fileRoots = urls.mapNotNull { url ->
                    if (url.protocol != "file") return@mapNotNull null

                    val file = File(url.toURI())
                    val path = lb.x_2.f(file)
                    kl.f_2(system, path)
                }

                val manifestUrls: List<URL> = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                val jarRoots = manifestUrls.mapNotNull { url ->
                    val urlString = url.toString()
                    val sectionSeparator = "!"

                    // For "jar:file:/x/app.jar!/META-INF/MANIFEST.MF", the text between "jar:" and
                    // the first "!" is "file:/x/app.jar". A jar URL without "!" yields null and
                    // adds no root.
                    if (!urlString.startsWith("jar:file:")) return@mapNotNull null

                    val jarPathStart = "jar:".length
                    val separatorIndex = urlString.indexOf(sectionSeparator)

                    if (separatorIndex != -1) {
                        val jarUrl = urlString.substring(jarPathStart, separatorIndex)
                        val jarFile = File(URI.create(jarUrl))
                        val zipPath = lb.x_2.f(jarFile)

                        // use closes the handle once the zip has been parsed, including when one
                        // of the IOExceptions below is thrown.
                        val zipFileSystem = system.f(zipPath).use { handle ->
                            // Scans backwards for the end of central directory record
                            var scanOffset = handle.size() - 22
                            if (scanOffset < 0L) {
                                throw IOException("not a zip: size=" + handle.size())
                            }
                            // The search reaches back at most 65536 bytes, because a record with a
                            // 16-bit comment length can't start any earlier. For a 100-byte file,
                            // scanOffset starts at 78 and the loop may go down to 0.
                            val stopOffset = Math.max(scanOffset - 65536L, 0L)
                            var record: kg.h_2? = null
                            var commentLength = 0
                            while (record == null) {
                                val source = um.b_2.d(handle.d(scanOffset))
                                try {
                                    if (source.m() == 101010256) {
                                        // Masking with 0xffff reads each 16-bit field as unsigned,
                                        // so a raw -1 becomes 65535.
                                        val diskNumber = source.D().toInt() and 0xffff
                                        val diskWithCentralDir = source.D().toInt() and 0xffff
                                        val entryCount = (source.D().toInt() and 0xffff).toLong()
                                        // The two entry counts must match and both disk numbers
                                        // must be 0; anything else is treated as a spanned archive
                                        // and rejected.
                                        if (entryCount != (source.D().toInt() and 0xffff).toLong() || diskNumber != 0 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        source.skip(4L)
                                        // The mask keeps the offset as an unsigned 32-bit value,
                                        // so offsets above 2^31 don't turn negative.
                                        val centralDirOffset = source.m().toLong() and 0xffffffffL
                                        commentLength = source.D().toInt() and 0xffff
                                        record = kg.h_2(entryCount, centralDirOffset, commentLength)
                                        source.E(commentLength.toLong())
                                    }
                                } finally {
                                    source.close()
                                }
                                // The offset moves back one byte per failed match, and the scan
                                // throws once it passes stopOffset.
                                if (record == null) {
                                    scanOffset--
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                            }
                            var directory = record!!

                            // A zip64 locator may precede the end record
                            val locatorOffset = scanOffset - 20
                            // The locator is checked only when there is room for it before the end
                            // record. A zip64 record then replaces directory but keeps
                            // commentLength from the end record.
                            if (locatorOffset > 0L) {
                                um.b_2.d(handle.d(locatorOffset)).use { locator ->
                                    if (locator.m() == 117853008) {
                                        val zip64Disk = locator.m()
                                        val zip64Offset = locator.C()
                                        // The value after the offset must be 1 and the disk must
                                        // be 0; anything else is rejected as spanned.
                                        if (locator.m() != 1 || zip64Disk != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        um.b_2.d(handle.d(zip64Offset)).use { zip64 ->
                                            val signature = zip64.m()
                                            if (signature != 101075792) {
                                                throw IOException(
                                                    "bad zip: expected " + vm.b_2.c(101075792) +
                                                            " but was " + vm.b_2.c(signature)
                                                )
                                            }
                                            zip64.skip(12L)
                                            val diskNumber = zip64.m()
                                            val diskWithCentralDir = zip64.m()
                                            val entryCount = zip64.C()
                                            if (entryCount != zip64.C() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            zip64.skip(8L)
                                            val centralDirOffset = zip64.C()
                                            directory = kg.h_2(entryCount, centralDirOffset, commentLength)
                                        }
                                    }
                                }
                            }

                            val centralDirOffset = directory.b
                            val entries = ArrayList<vm.f_2>()
                            um.b_2.d(handle.d(centralDirOffset)).use { source ->
                                val entryCount = directory.a
                                // Reads exactly entryCount entries in order from the central
                                // directory.
                                for (index in 0L until entryCount) {
                                    val entry = vm.b_2.d(source)
                                    // An entry whose g is at or past the central directory offset
                                    // aborts the whole archive, not just that entry.
                                    if (entry.g >= centralDirOffset) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    // Only entries for which lb.b0_2.i(entry.a) is true are kept;
                                    // the rest are read and dropped.
                                    if (lb.b0_2.i(entry.a)) {
                                        entries.add(entry)
                                    }
                                }
                            }
                            // The value built here becomes zipFileSystem, and it is paired with
                            // vm.e_2.e below.
                            um.k0_2(zipPath, system, vm.b_2.b(entries))
                        }

                        kl.f_2(zipFileSystem, vm.e_2.e)
                    } else null
                }

                ll.h_2.o0(jarRoots, fileRoots)
            }
            // Like kind 1, this returns target itself, cast to its expected type.
            11 -> target as MembershipUpgradeFragment
            else -> (target as LambdaSwitch).invoke() as androidx.lifecycle.f1_2
        }
    }
}
