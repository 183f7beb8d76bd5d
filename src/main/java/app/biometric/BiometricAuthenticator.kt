/*
 * Holds several unrelated routines that share three untyped fields, primary, secondary and
 * tertiary. Each constructor fills these fields with different objects, and each method casts them
 * back to the type it needs. The interface getters read them as Uris and a ClipDescription.
 * addHitPath and dispatchChanges read secondary as a node tree and tertiary as a per-pointer map.
 * canAuthenticate relies on the injector constructor, which stores an emoji2 n_2, a framework
 * BiometricManager and a second n_2. Call a method only on an instance whose constructor stored
 * the types that method casts to, or the cast fails.
 */
package app.biometric

import B2.e_2
import I0.p_2
import Z2.r_2
import a0.n_2
import a2.D_2
import android.content.ClipDescription
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.G_2
import j1.q_2
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import r.o_2
import s4.k_2
import t.C_2
import t.l_2
import t.s_2
import t.w_2
import t0.f_2
import x1.g_2

class BiometricAuthenticator : g_2 {
    /**
     * None of the three fields has a fixed type: the injector constructor puts an n_2 here, while
     * the three-argument constructor stores whatever it is given, so every reader casts at use.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    constructor(owner: r_2, host: G_2, container: FrameLayout) {
        tertiary = owner
        primary = host
        secondary = container
    }

    /**
     * primary is cast to Uri, so this is meaningful only after the three-argument constructor
     * received a Uri first; a non-null value of any other type makes the cast throw.
     */
    override fun a(): Uri? {
        return primary as Uri?
    }

    override fun b() {}

    override fun c(): Uri? {
        return tertiary as Uri?
    }

    override fun d(): ClipDescription? {
        return secondary as ClipDescription?
    }

    override fun e(): Any? {
        return null
    }

    /**
     * secondary supplies the root and tertiary the map. nodes are walked as a root-to-leaf path.
     * While each node equals an existing child of the current parent, that child is reused and its
     * h flag set. After the first miss, every further node gets a new f_2 appended under the
     * previous one. Each reused or new child gets pointerId through child.c.a and is added to that
     * pointer's w_2 group. With prune set, every occupied map entry is then passed to i of each
     * root child.
     */
    fun addHitPath(pointerId: Long, nodes: List<*>, prune: Boolean) {
        val root = secondary as t0.g_2
        val map = tertiary as s_2
        // Clear the pointer map
        map.e = 0
        val metadata = map.a
        // Unless the metadata array is the shared C_2.a instance, k_2.y runs on it and the byte at
        // slot d is set to 255: word d shr 3, byte d and 7. For example, d = 10 rewrites bits 16
        // to 23 of word 1.
        if (metadata !== C_2.a) {
            k_2.y(metadata)
            val meta = map.a
            val capacity = map.d
            val index = capacity shr 3
            val value = meta[index]
            val mask = 255L shl ((capacity and 7) shl 3)
            meta[index] = (value and mask.inv()) or mask
        }
        k_2.x(0, map.d, null, map.c)
        // e was zeroed above, so f becomes exactly C_2.a(d) here.
        map.f = C_2.a(map.d) - map.e

        val size = nodes.size
        var parent: t0.g_2 = root
        // Stays true only while every earlier node matched, so reuse covers just an unbroken
        // prefix of the path; once one node is new, deeper nodes are always created fresh.
        var merging = true
        for (position in 0 until size) {
            val modifierNode = nodes[position] as n_2
            var child: f_2? = null
            if (merging) {
                val children = parent.a
                val count = children.f
                if (count > 0) {
                    val content = children.c
                    var index = 0
                    do {
                        val candidate = content[index] as f_2
                        // Matching uses ==, so equals decides, and the first equal child in list
                        // order wins.
                        if (candidate.b == modifierNode) {
                            child = candidate
                            break
                        }
                        index++
                    } while (index < count)
                }
                if (child != null) {
                    child.h = true
                    child.c.a(pointerId)
                    // If map.c returns null for this pointer, a new w_2 is registered with map.f
                    // before the child is added, so the group exists from the pointer's first
                    // child on.
                    var group = map.c(pointerId)
                    if (group == null) {
                        val created = w_2()
                        group = created
                        map.f(pointerId, created)
                    }
                    (group as w_2).a(child)
                } else {
                    merging = false
                }
            }
            if (child == null) {
                child = f_2(modifierNode)
                child.c.a(pointerId)
                var group = map.c(pointerId)
                if (group == null) {
                    val created = w_2()
                    group = created
                    map.f(pointerId, created)
                }
                (group as w_2).a(child)
                // New children are appended to the parent's list through b, which lets a later
                // call with the same prefix reuse them.
                parent.a.b(child)
            }
            parent = child
        }

        if (prune) {
            val keys = map.b
            val values = map.c
            val meta = map.a
            // The metadata word at size - 1 is never scanned. With one or zero words, lastIndex is
            // negative and pruning does nothing.
            val lastIndex = meta.size - 2
            if (lastIndex >= 0) {
                var groupIndex = 0
                while (true) {
                    var slot = meta[groupIndex]
                    // This mask test decides whether the word is examined at all; a word that
                    // fails it is skipped whole.
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Gives 8 for every word before lastIndex and 7 at lastIndex. For example,
                        // groupIndex == lastIndex makes the difference 0, and (0).inv() is -1,
                        // whose ushr 31 is 1.
                        val bitCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                        for (offset in 0 until bitCount) {
                            // Only a byte below 128 marks an entry to visit. Its slot is
                            // groupIndex * 8 + offset, so word 2, byte 3 reads keys[19] and
                            // values[19].
                            if ((slot and 0xffL) < 128L) {
                                val index = (groupIndex shl 3) + offset
                                val key = keys[index]
                                val group = values[index] as w_2
                                val children = root.a
                                val count = children.f
                                if (count > 0) {
                                    val content = children.c
                                    var childIndex = 0
                                    do {
                                        (content[childIndex] as f_2).i(key, group)
                                        childIndex++
                                    } while (childIndex < count)
                                }
                            }
                            // Moves the next slot's byte into the low 8 bits.
                            slot = slot shr 8
                        }
                        // Only the last word yields 7 slots, so finishing it ends the pass.
                        if (bitCount != 8) {
                            return
                        }
                    }
                    if (groupIndex == lastIndex) {
                        return
                    }
                    groupIndex++
                }
            }
        }
    }

    /**
     * Builds a status code along SDK-dependent paths. From 30 on, o_2.a on the stored
     * BiometricManager decides. Below 30, k0.f_2 screens the mask first. The code then combines
     * the injector context, a device-credential check, a reflective CryptoObject probe on 29, a
     * model list from resources and the fingerprint check. Values returned here are 0, 1, -2, 11,
     * 12, -1 and whatever the delegated calls give.
     */
    fun canAuthenticate(authenticators: Int): Int {
        var result: Any? = null
        // status stays 0 unless set to 11 or -1, and it is returned as the result on several
        // paths.
        var status = 0
        val sdk = Build.VERSION.SDK_INT
        var code = 1
        if (sdk >= 30) {
            val biometricManager = secondary as BiometricManager?
            if (biometricManager == null) {
                Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                // Reached when secondary holds no manager, e.g. when r.n_2.b returned null at
                // construction.
                return 1
            }
            return o_2.a(biometricManager, authenticators)
        }
        // A mask rejected by k0.f_2.f gives -2; a zero mask that passes skips to 12.
        if (!k0.f_2.f(authenticators)) {
            code = -2
        } else {
            if (authenticators != 0) {
                val injector = primary as androidx.emoji2.text.n_2
                // A null from q_2.l for the context skips every check below and ends at 12.
                if (q_2.l(injector.a) != null) {
                    val deviceCredentialAllowed = k0.f_2.e(authenticators)
                    val context = injector.a
                    // When k0.f_2.e accepts the mask, only q_2.m decides: 0 if it passes, 11 if
                    // not, with no biometric checks.
                    if (deviceCredentialAllowed) {
                        if (!q_2.m(context)) {
                            status = 11
                        }
                        return status
                    }
                    if (sdk == 29) {
                        // When the low byte of the mask is all ones, e.g. 0x80ff masked to 255,
                        // the plain r.n_2.a result is returned without the CryptoObject probe.
                        if ((authenticators and 0xff) == 255) {
                            val biometricManager = secondary as BiometricManager?
                            if (biometricManager == null) {
                                Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                            } else {
                                code = r.n_2.a(biometricManager)
                            }
                            return code
                        }
                        // Probe canAuthenticate(CryptoObject) through reflection with a throwaway key
                        val method = r.n_2.c()
                        if (method != null) {
                            // Any of the nine listed key store or cipher exceptions is logged and
                            // leaves cryptoObject null; any other exception propagates. The key
                            // alias is fixed, so every call uses the same alias.
                            val cryptoObject: p_2? = try {
                                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                                keyStore.load(null)
                                val builder = r.w_2.b("androidxBiometric", 3)
                                r.w_2.d(builder)
                                r.w_2.e(builder)
                                val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                                r.w_2.c(keyGenerator, r.w_2.a(builder))
                                keyGenerator.generateKey()
                                val key = keyStore.getKey("androidxBiometric", null) as SecretKey?
                                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                                // Mode 1 is Cipher.ENCRYPT_MODE.
                                cipher.init(1, key)
                                p_2(cipher)
                            } catch (e: Exception) {
                                when (e) {
                                    is NoSuchPaddingException, is NoSuchAlgorithmException, is CertificateException,
                                    is KeyStoreException, is InvalidKeyException, is InvalidAlgorithmParameterException,
                                    is UnrecoverableKeyException, is IOException, is NoSuchProviderException -> {
                                        Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                                        null
                                    }
                                    else -> throw e
                                }
                            }
                            val frameworkCryptoObject: BiometricPrompt.CryptoObject? = j.a_2.m(cryptoObject)
                            // If no framework CryptoObject results, the reflective call is skipped
                            // and the plain check below decides.
                            if (frameworkCryptoObject != null) {
                                try {
                                    if (sdk == 29) {
                                        result = method.invoke(secondary as BiometricManager?, frameworkCryptoObject)
                                    }
                                    // Only an Int return is used. Any other return, or one of the
                                    // three reflection exceptions, falls through to the plain
                                    // check.
                                    if (result is Int) {
                                        return result
                                    }
                                    Log.w("BiometricManager", "Invalid return type for canAuthenticate(CryptoObject).")
                                } catch (e: Exception) {
                                    when (e) {
                                        is IllegalAccessException, is IllegalArgumentException, is InvocationTargetException ->
                                            Log.w("BiometricManager", "Failed to invoke canAuthenticate(CryptoObject).", e)
                                        else -> throw e
                                    }
                                }
                            }
                        }
                        val biometricManager = secondary as BiometricManager?
                        if (biometricManager == null) {
                            Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                            code = 1
                        } else {
                            code = r.n_2.a(biometricManager)
                        }
                        val model = Build.MODEL
                        // If this device's model is in the resource string array, the plain result
                        // is returned as is, without the fingerprint steps below.
                        if (Build.VERSION.SDK_INT < 30 && model != null) {
                            val models = context.resources.getStringArray(2130903042)
                            for (entry in models) {
                                if (model == entry) {
                                    return code
                                }
                            }
                        }
                        if (code != 0) {
                            return code
                        }
                        // With a plain result of 0: when q_2.m fails, the fingerprint result is
                        // returned directly; otherwise the result is 0 if fingerprint reports 0,
                        // else -1.
                        if (!q_2.m(injector.a)) {
                            return canAuthenticateWithFingerprint()
                        }
                        if (canAuthenticateWithFingerprint() == 0) {
                            return status
                        }
                        status = -1
                        return status
                    }
                    // Here sdk is below 30 and not 29, so every level except 28 returns the
                    // fingerprint result directly.
                    if (sdk != 28) {
                        return canAuthenticateWithFingerprint()
                    }
                    // On 28 the combined check runs only if r.G_2.a accepts the package manager;
                    // otherwise it falls through to 12.
                    if (sdk >= 23 && context != null && context.packageManager != null && r.G_2.a(context.packageManager)) {
                        if (!q_2.m(injector.a)) {
                            return canAuthenticateWithFingerprint()
                        }
                        if (canAuthenticateWithFingerprint() == 0) {
                            return status
                        }
                        status = -1
                        return status
                    }
                }
            }
            code = 12
        }
        return code
    }

    /**
     * Reads the second n_2 that the injector constructor stores only up to SDK 29. Returns 1 if it
     * is missing, and 12 below SDK 23 or when l1.b_2.e rejects the manager. Returns 0 when
     * l1.b_2.d accepts a freshly fetched manager, else 11.
     */
    fun canAuthenticateWithFingerprint(): Int {
        val fingerprintHelper = tertiary as androidx.emoji2.text.n_2?
        if (fingerprintHelper == null) {
            Log.e("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.")
            return 1
        }
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 23) {
            val context = fingerprintHelper.a
            val manager = l1.b_2.c(context)
            if (manager != null && l1.b_2.e(manager)) {
                if (sdk >= 23) {
                    val enrolledManager = l1.b_2.c(context)
                    if (enrolledManager != null && l1.b_2.d(enrolledManager)) {
                        return 0
                    }
                }
                return 11
            }
        }
        return 12
    }

    /**
     * The root in secondary first builds state from the event, with primary as coordinates; if
     * that returns false nothing is dispatched. Otherwise every root child gets h, then every
     * child gets g, and root.c runs last. Each call comes before the ||, so no child is skipped;
     * the result is true if any call returned true.
     */
    fun dispatchChanges(event: e_2, isInBounds: Boolean): Boolean {
        val root = secondary as t0.g_2
        val coordinates = primary as x0.o_2?
        val built = root.a(event.c as l_2?, coordinates, event, isInBounds)
        if (!built) {
            return false
        }
        val children = root.a
        val count = children.f
        var dispatched = false
        if (count > 0) {
            val content = children.c
            var index = 0
            do {
                dispatched = (content[index] as f_2).h(event, isInBounds) || dispatched
            } while (++index < count)
        }
        // The count is read again, so the second pass covers the list as it stands after the
        // first.
        val finalCount = children.f
        var handled = false
        if (finalCount > 0) {
            val content = children.c
            var index = 0
            do {
                handled = (content[index] as f_2).g(event) || handled
            } while (++index < finalCount)
        }
        root.c(event)
        return handled || dispatched
    }

    /**
     * Forwards to the node that z0.f_2.j returns only when primary is a non-null s0.f_2 with B_3
     * true. Otherwise it wraps 0L.
     */
    suspend fun dispatchPostFling(consumed: Long, available: Long): V0.o_2 {
        val connection = primary as s0.f_2?
        var parent: s0.f_2? = null
        if (connection != null && connection.B_3) {
            parent = z0.f_2.j(connection) as s0.f_2?
        }
        val velocity = if (parent == null) {
            0L
        } else {
            parent.d0(consumed, available).a
        }
        return V0.o_2(velocity)
    }

    /**
     * Uses the same lookup as dispatchPostFling but calls E with only the available value; 0L
     * without a parent.
     */
    suspend fun dispatchPreFling(available: Long): V0.o_2 {
        val connection = primary as s0.f_2?
        var parent: s0.f_2? = null
        if (connection != null && connection.B_3) {
            parent = z0.f_2.j(connection) as s0.f_2?
        }
        val velocity = if (parent == null) {
            0L
        } else {
            parent.E(available).a
        }
        return V0.o_2(velocity)
    }

    /**
     * Stores the values unchecked in this order; the getters later cast primary and tertiary to
     * Uri and secondary to ClipDescription.
     */
    constructor(first: Any?, second: Any?, third: Any?) {
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * kind 4 sets only secondary, to a D_2 that receives this instance before construction
     * finishes; any other value sets only primary.
     */
    constructor(kind: Int) {
        when (kind) {
            4 -> secondary = D_2(this, 5)
            else -> primary = androidx.customview.widget.a_2(23)
        }
    }

    constructor(source: r.s_2) {
        tertiary = source
    }

    /**
     * From SDK 29 secondary gets r.n_2.b(context), and up to 29 tertiary gets a new n_2, so both
     * exist only on 29. Above 29 the fingerprint check returns 1.
     */
    constructor(injector: androidx.emoji2.text.n_2) {
        primary = injector
        val sdk = Build.VERSION.SDK_INT
        val context = injector.a
        secondary = if (sdk >= 29) r.n_2.b(context) else null
        tertiary = if (sdk <= 29) androidx.emoji2.text.n_2(context, 1) else null
    }

    /**
     * Leaves all three fields null, so every casting method yields null or fails on its first
     * member access.
     */
    constructor()
}
