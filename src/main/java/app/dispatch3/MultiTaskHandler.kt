/*
 * Holds several unrelated jobs in one class, with the integer kind choosing which constructor
 * filled the four untyped slots and which methods may then be called. With kind 1, a
 * weak-reference resource map is drained by a background task. With kind 2, a node-to-dependencies
 * map is set up for ordering nodes. Kind 6 wires up a script scope and module registry, kind 7
 * builds codepoint lookup data from an emoji metadata table, and kind 9 drives certificate
 * enrollment: key generation, CSR building, and storing the issued card. Every method casts the
 * slots to the types its kind's constructor stored, so calling a method meant for another kind
 * fails with a cast exception.
 */
package app.dispatch3

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import asn1.Encodable
import asn1.OctetValue
import org.spongycastle.asn1.ASN1ObjectIdentifier
import asn1.StringValue
import asn1.ValueSet
import reactive.DeferredTask as Deferred
import app.listeners.BaseActivity
import cache.CachedResource
import cache.QueueTask
import com.bumptech.glide.load.Key
import app.callback.ResourceReference
import cache.TaskThreadFactory
import callbacks.DialogCallback
import cert.CsrResult
import checks.Preconditions
import codec.Base64Codec
import codec.CodecUtil
import androidx.collection.SimpleArrayMap
import com.google.android.gms.internal.measurement.ScriptScopeCheck
import com.google.android.gms.internal.measurement.ScriptRequire
import com.google.android.gms.internal.measurement.ScriptPlatform
import com.google.android.gms.internal.measurement.ScriptNumber
import com.google.android.gms.internal.measurement.ScriptModuleRegistry
import com.google.android.gms.internal.measurement.ScriptReference
import com.google.android.gms.internal.measurement.ScriptValue
import com.google.android.gms.internal.measurement.ScriptCall
import com.google.android.gms.internal.measurement.ScriptEvaluator
import com.google.android.gms.internal.measurement.ScriptRule
import com.google.android.gms.internal.measurement.ScriptRules
import com.melvevel.mpki.CSRGenerator
import com.melvevel.mpki.impl.AndroidKeyGenerateUtil
import core.DateUtil
import core.ServiceApiCalls
import app.cachekey.TaipeiCardServiceApi
import dialog.DialogFactory
import emoji.EmojiMetadata
import emoji.EmojiNode
import app.dialog.handlers.ErrorHandler
import functional.ResultConsumer
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.store.GetStoresResponse
import gov.alvavo.card.api.entity.twid.TWIDData
import gov.alvavo.card.data.RegisterType
import gov.alvavo.card.database.dao.TaipeiCardInfo
import gov.alvavo.card.database.dao.TaipeiCardInfoDao
import gov.alvavo.card.fragment.coupon.CouponsMapFragment
import gov.alvavo.card.service.exception.GenerateKeyException
import callbacks.ResultHandler
import hooks.PresenterHook
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.nio.ByteBuffer
import java.security.KeyPair
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.X509Certificate
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Hashtable
import java.util.Locale
import java.util.Vector
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import logging.LogTree
import metalist.EmojiMetadataList
import livedata.UserLiveData
import androidx.core.util.Pools.SimplePool
import gov.alvavo.card.mvp.presenter.coupon.CouponMapPresenter as CouponsMapPresenter
import coupon.CouponPromotionPresenter as PhoneAuthUpgradePresenter
import app.galnovik.model.RegisterData
import app.api.AuthorizedApiClient as UpgradeRepository
import app.agreement.CallbackAdapter
import script.ScriptScope
import threading.SchedulerUtil
import mainthread.MainSchedulers
import background.IoSchedulers
import x509.AltName
import x509.AltNames
import x509.CsrAttribute
import x509.DistinguishedName
import x509.Extension
import x509.Extensions
import x509.NameTokenizer

/**
 * Shared handler whose behaviour and the meaning of its four slots depend on [kind].
 */
class MultiTaskHandler : ResultConsumer, metalist.MetadataHolder {
    /**
     * Fixed at construction. It selects the branch in the kind-only constructor and in accept, and
     * so fixes what each slot holds.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the executor (1), pool (2), evaluator (6), metadata list (7) or service API (9). For
     * accept it holds the search keyword (5) or the birthday (other kinds).
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the key-to-reference map (1), dependency map (2), child scope (6), codepoint chars (7)
     * or user live data (9). It is also the type filter (5), the TWIDData for upgrade, or the
     * cached WAKE_LOCK result.
     */
    @JvmField
    var second: Any? = null

    /**
     * Holds the reference queue (1), result list (2), root scope (6), EmojiNode (7) or DAO (9). It
     * is also the presenter (5), the phone number for upgrade, or the cached ACCESS_NETWORK_STATE
     * result.
     */
    @JvmField
    var third: Any? = null

    /**
     * Holds the release listener (1), visited set (2), module registry (6), typeface (7) or
     * Context (9). It is also the area filter (5) or the upgrade presenter.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * The flag is ignored and all four slots stay null, so anything that casts a slot to a
     * non-null type fails until the slot is assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Used for accept. With kind 5, the slots are keyword, type filter, presenter and area filter.
     * With any other kind, they are birthday, TWIDData, phone number and presenter.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * The kind 9 layout read by generateCsr and saveCardInfo. The live data and the DAO may be
     * null here, but saveCardInfo casts the DAO to a non-null type.
     */
    constructor(
        taipeiCardServiceApi: TaipeiCardServiceApi,
        userLiveData: UserLiveData?,
        dao: TaipeiCardInfoDao?,
        context: Context,
    ) {
        kind = 9
        first = taipeiCardServiceApi
        second = userLiveData
        third = dao
        fourth = context
    }

    /**
     * Fills second with each entry's codepoint, two chars per entry, and inserts every entry into
     * the EmojiNode held in third.
     */
    constructor(typeface: Typeface, metadataList: EmojiMetadataList) {
        kind = 7
        fourth = typeface
        first = metadataList
        third = EmojiNode(1024)
        // Length of the metadata vector stored in field 6 of the list table
        val listOffset = metadataList.fieldOffset(6)
        val listLength: Int
        // An offset of 0 means the field is absent, which gives a length of 0, an empty char array
        // and no loop passes.
        if (listOffset != 0) {
            val start = listOffset + metadataList.position
            // The stored int is relative to where it sits. For example, with start at 40 holding
            // 12, the vector begins at 52, and the int at 52 is the element count.
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(start) + start
            listLength = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            listLength = 0
        }
        // Two chars per entry leave room for a surrogate pair. For example, 3 entries give 6
        // chars, with entry i written from index 2i. A BMP codepoint fills only the first of its
        // two chars.
        second = CharArray(listLength * 2)
        // Reads the same field 6 again, so count equals listLength.
        val countOffset = metadataList.fieldOffset(6)
        val count: Int
        if (countOffset != 0) {
            val start = countOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(start) + start
            count = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            count = 0
        }
        for (i in 0 until count) {
            val metadata = EmojiMetadata(this, i)
            val item = metadata.item()
            val idOffset = item.fieldOffset(4)
            // If field 4 is missing, the entry's codepoint is 0.
            val codepoint = if (idOffset != 0) (item.buffer as ByteBuffer).getInt(idOffset + item.position) else 0
            Character.toChars(codepoint, second as CharArray, i * 2)
            // Requires at least one codepoint, so last is never -1 when passed to put.
            Preconditions.checkArgument("invalid metadata codepoint length", metadata.codepointsLength() > 0)
            val last = metadata.codepointsLength() - 1
            (third as EmojiNode).put(metadata, 0, last)
        }
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                // Kind 1. The map and the queue are stored before QueueTask is started with this
                // handler, so the task sees them already set.
                val executor: Executor = Executors.newSingleThreadExecutor(TaskThreadFactory(0))
                second = HashMap<Any?, Any?>()
                third = ReferenceQueue<Any?>()
                first = executor
                executor.execute(QueueTask(0, this))
            }
            2 -> {
                // Kind 2. The map in second holds each node's dependency list, and visitDependency
                // reads it.
                first = SimplePool<Any?>(10)
                second = SimpleArrayMap<Any?, Any?>(0)
                third = ArrayList<Any?>()
                fourth = HashSet<Any?>()
            }
            6 -> {
                // Kind 6. The root scope goes in third and a child of it in second. "require" in
                // the root scope resolves through the registry kept in fourth.
                val function = ScriptEvaluator(0)
                first = function
                val scope = ScriptScope(null, function)
                third = scope
                second = scope.createChild()
                val registry = ScriptModuleRegistry(1)
                fourth = registry
                scope.define("require", ScriptRequire(registry))
                val platform = ScriptPlatform.a
                (registry.a as HashMap<Any?, Any?>).put("internal.platform", platform)
                scope.define("runtime.counter", ScriptNumber(0.0))
            }
            else -> {
                this.first = null
                second = null
                third = null
                fourth = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Registers the reference with the queue in third. If the key was already mapped, the old
     * reference has its resource nulled and is cleared. removeCacheEntry then finds no resource on
     * it and skips the release. This method locks on this, as removeCacheEntry does.
     */
    @Synchronized
    fun getCacheEntry(key: Key, resource: CachedResource<*>) {
        val reference = ResourceReference(key, resource, third as ReferenceQueue<Any?>)
        val previous = (second as HashMap<Any?, Any?>).put(key, reference) as ResourceReference?
        if (previous != null) {
            previous.resource = null
            previous.clear()
        }
    }

    /**
     * With kind 5, o is a store page to show, with paging. With any other kind, o is the
     * CommonResponse of a phone-auth check, followed by the member upgrade.
     */
    override fun accept(o: Any?) {
        when (kind) {
            5 -> {
                val response = o as GetStoresResponse
                val page = response.page
                val maxPages = response.maxPages
                val presenter = third as CouponsMapPresenter
                // Request the next page while more pages remain
                if (maxPages > page) {
                    val keyword = first as String?
                    val empty = TextUtils.isEmpty(keyword)
                    val areaFilter = fourth as String?
                    val typeFilter = second as String?
                    if (empty && TextUtils.isEmpty(typeFilter)) {
                        presenter.loadDisposables.add(
                            presenter.subscribeStores(
                                presenter.serviceApi.getStores(page + 1, presenter.pageSize),
                                keyword,
                                typeFilter,
                                areaFilter,
                            )
                        )
                    } else {
                        val disposables = presenter.loadDisposables
                        val area = fourth as String?
                        val pageSize = presenter.pageSize
                        // Single.wrap adapts the searchStores result to an RxJava 3 Single for
                        // subscribeStores.
                        disposables.add(
                            presenter.subscribeStores(
                                io.reactivex.rxjava3.core.Single.wrap(ServiceApiCalls.searchStores(
                                    presenter.serviceApi,
                                    first as String?,
                                    second as String?,
                                    area,
                                    page + 1,
                                    pageSize,
                                ) as io.reactivex.rxjava3.core.SingleSource<Any?>),
                                keyword,
                                typeFilter,
                                areaFilter,
                            )
                        )
                    }
                }
                // showStores gets true only for page 1 and false for every later page.
                if (page == 1) {
                    val view = presenter.mapView
                    val data = response.data
                    (view as CouponsMapFragment).showStores(data, true)
                } else {
                    val view = presenter.mapView
                    val data = response.data
                    (view as CouponsMapFragment).showStores(data, false)
                }
            }
            else -> {
                val response: Response<*, *> = o as CommonResponse
                response.toString()
                val args = arrayOfNulls<Any>(0)
                LogTree.log(args)
                // The map carries birthday, verifyNo and twcaToken into the RegisterData built
                // below.
                val map = HashMap<String, String?>()
                val birthday = first as String?
                map["birthday"] = birthday
                val twidData = second as TWIDData
                map["verifyNo"] = twidData.verifyNo
                map["twcaToken"] = twidData.outputParams.token
                val type = RegisterType.PHONE
                val presenter = fourth as PhoneAuthUpgradePresenter
                val memberId = presenter.memberId
                val phoneNo = third as String?
                val registerData = RegisterData(type, phoneNo.orEmpty(), memberId.orEmpty(), map as HashMap<String, String>)
                Bundle().putParcelable("registerData", registerData)
                val status = response.status
                val activity: BaseActivity = presenter.activity as PhoneAuthUpgradeMemberActivity
                // Status 0 continues to upgradeMember with the same member, birthday, phone,
                // verifyNo and token. Any other status logs the error event, dismisses progress
                // and hands the response to defaultResponseHandler.
                if (status == 0) {
                    val service = (presenter.repository as UpgradeRepository).service
                    val currentMemberId = presenter.memberId
                    val verifyNo: String = twidData.verifyNo
                    val token: String = twidData.outputParams.token
                    val request: Deferred<CommonResponse> =
                        service.upgradeMember(currentMemberId, birthday, third as String?, verifyNo, token)
                    // subscribeOn(IoSchedulers.io) puts the request on the io scheduler, on top of
                    // the main-thread scheduler passed to applySchedulers.
                    val observed = SchedulerUtil.applySchedulers(request, request, MainSchedulers.mainThread())
                        .subscribeOn(IoSchedulers.io)
                    val hook = PresenterHook(10, presenter)
                    val hooked = rxstub.SingleOp(observed, 3, hook)
                    val onSuccess = ResultHandler(7, presenter)
                    val dialog = DialogFactory.loadingDialog(activity)
                    // The subscription goes into presenter.disposables, so it ends with the
                    // presenter's disposables.
                    val observer = hooked.subscribe(onSuccess, ErrorHandler(dialog, 5))
                    presenter.disposables.add(observer)
                } else {
                    activity.analytics().logEvent("upgrade_MIDerror_view", null)
                    activity.dismissProgress()
                    val callback = DialogCallback(10)
                    response.defaultResponseHandler(
                        presenter.activity as PhoneAuthUpgradeMemberActivity,
                        callback = callback,
                    )
                }
            }
        }
    }

    /**
     * Needs the kind 9 layout. run returns the value of the final rxstub.SingleOp(...) expression.
     */
    fun generateCsr(cardName: String) = run {
        val pair: KeyPair
        try {
            // Any failure, including a null pair hitting !!, is inside the try and is rethrown as
            // GenerateKeyException.
            pair = AndroidKeyGenerateUtil.genEcKeyPair(fourth as Context, "taipeiCard", "taipeiCard")!!
        } catch (e: Throwable) {
            throw GenerateKeyException(e)
        }
        val liveData = second as UserLiveData?
        val data: User?
        if (liveData?.d() == null) {
            data = ((first as TaipeiCardServiceApi).getUser().blockingGet() as BasicResponse<*>).data as User?
            if (liveData != null && data != null) {
                liveData.i(data)
            }
        } else {
            data = liveData!!.d() as User
        }
        var email: String?
        if (data != null) {
            email = data.email
        } else {
            email = null
        }
        // A null or empty email is replaced with a fixed placeholder address, so the alternative
        // name below always gets a value.
        if (!TextUtils.isEmpty(email)) {
            String.format(",E=%s", email)
        } else {
            email = "test@test.com"
        }
        // Throws if no user was found. The subject holds only CN set to the account.
        val subjectDn = String.format("CN=%s", data!!.account)
        "subjectDn:" + subjectDn
        LogTree.log(arrayOfNulls<Any>(0))

        // Build the subject name from the comma separated "key=value" parts
        val lookup = DistinguishedName.lookup
        // Entries go into three parallel vectors. Index i of oids, values and joined describes one
        // attribute.
        val style = org.spongycastle.asn1.x509.X509DefaultEntryConverter()
        val name = DistinguishedName()
        name.style = null
        val oids = Vector<Any?>()
        name.oids = oids
        val values = Vector<Any?>()
        name.values = values
        val joined = Vector<Any?>()
        name.joined = joined
        name.style = style
        val tokenizer = NameTokenizer(subjectDn, ',')
        // For example, "CN=abc" gives name CN and value abc, marked SEPARATE.
        while (tokenizer.index != tokenizer.text.length) {
            val token = tokenizer.nextToken()
            var separatorIndex = token.indexOf('=')
            if (separatorIndex == -1) {
                throw IllegalArgumentException("badly formated directory string")
            }
            val attributeName = token.substring(0, separatorIndex)
            separatorIndex++
            val attributeValue = token.substring(separatorIndex)
            val oid = DistinguishedName.decodeOid(attributeName, lookup)
            val plusIndex = attributeValue.indexOf('+')
            val separate = DistinguishedName.SEPARATE
            // A '+' at index 0 does not count. For example, "CN=a+OU=b" adds CN=a as SEPARATE and
            // then OU=b as JOINED.
            if (plusIndex > 0) {
                val partTokenizer = NameTokenizer(attributeValue, '+')
                val firstValue = partTokenizer.nextToken()
                oids.addElement(oid)
                values.addElement(firstValue)
                joined.addElement(separate)
                while (partTokenizer.index != partTokenizer.text.length) {
                    val part = partTokenizer.nextToken()
                    val partSeparator = part.indexOf('=')
                    val partName = part.substring(0, partSeparator)
                    val partValue = part.substring(partSeparator + 1)
                    oids.addElement(DistinguishedName.decodeOid(partName, lookup))
                    values.addElement(partValue)
                    joined.addElement(DistinguishedName.JOINED)
                }
                // Skips the single-value append below, since the multi-valued branch has already
                // added every part.
                continue
            }
            oids.addElement(oid)
            values.addElement(attributeValue)
            joined.addElement(separate)
        }

        // Extension request carrying the e-mail as alternative name
        val altName = AltName()
        altName.value = StringValue(email)
        val altNames: Encodable = AltNames(altName)
        val oidList = Vector<Any?>()
        val extensionList = Vector<Any?>()
        oidList.add(Extensions.ALT_NAME_OID)
        val octets = OctetValue()
        try {
            // The AltNames are DER-encoded into the octet value. An IOException becomes an
            // IllegalArgumentException.
            octets.bytes = altNames.dERObject.getEncoded("DER")
        } catch (e: IOException) {
            val message = "Error processing object : " + e.toString()
            throw IllegalArgumentException(message)
        }
        val extension = Extension()
        extension.value = octets
        extensionList.add(extension)
        val extensions = Extensions()
        val byOid = Hashtable<Any?, Any?>()
        extensions.byOid = byOid
        val order = Vector<Any?>()
        extensions.order = order
        // order copies oidList, and byOid pairs each OID with the extension at the same index, so
        // both lists must keep the same length and order.
        val oidElements = oidList.elements()
        while (oidElements.hasMoreElements()) {
            order.addElement(oidElements.nextElement())
        }
        val orderElements = order.elements()
        var index = 0
        while (orderElements.hasMoreElements()) {
            val extensionOid = orderElements.nextElement() as ASN1ObjectIdentifier
            val orderedExtension = extensionList.elementAt(index) as Extension
            byOid.put(extensionOid, orderedExtension)
            index++
        }
        val requestOid: ASN1ObjectIdentifier = com.melvevel.bouncycastle.asn1.pkcs.PkcsOids.r
        // The extension set becomes the value of a CSR attribute typed with requestOid.
        val extensionSet = ValueSet(extensions)
        val attribute = CsrAttribute()
        attribute.type = requestOid
        attribute.values = extensionSet
        val generator: CSRGenerator
        // The private key's algorithm name picks the signature. "EC" uses SHA256withECDSA, and any
        // other value uses SHA256WithRSA.
        if (pair.private.algorithm == "EC") {
            val key: PublicKey = pair.public
            val attributes = ValueSet(attribute)
            val privateKey: PrivateKey = pair.private
            generator = CSRGenerator("SHA256withECDSA", name, key, attributes, privateKey)
        } else {
            val key: PublicKey = pair.public
            val attributes = ValueSet(attribute)
            val privateKey: PrivateKey = pair.private
            generator = CSRGenerator("SHA256WithRSA", name, key, attributes, privateKey)
        }

        // Chunked Base64 encoding of the request, 76 characters per line
        var encoded: ByteArray? = generator.encoded
        // Null or empty encodings skip chunking and go straight to encodeBase64String.
        if (encoded != null && encoded.size != 0) {
            val separator = Base64Codec.LINE_SEPARATOR
            // The size is computed before any buffer is allocated and checked against
            // Int.MAX_VALUE, so the toInt below cannot overflow.
            val length = Base64Codec.encodedLength(76, encoded, separator)
            if (length > Int.MAX_VALUE) {
                val message = "Input array too big, the output array would be bigger (" + length +
                    ") than the specified maxium size of 2147483647"
                throw IllegalArgumentException(message)
            }
            val codec = Base64Codec(76, separator)
            // Resets the codec's position and line state before encoding.
            codec.buffer = null
            codec.pos = 0
            codec.readPos = 0
            codec.currentLinePos = 0
            codec.modulus = 0
            codec.eof = false
            if (encoded.size != 0) {
                val lineSeparator = codec.lineSeparator
                val outputLength = Base64Codec.encodedLength(codec.lineLength, encoded, lineSeparator).toInt()
                val output = ByteArray(outputLength)
                codec.buffer = output
                codec.pos = 0
                codec.readPos = 0
                // encode is called twice, first with the data length and then with -1, both before
                // any bytes are read from the buffer.
                codec.encode(encoded.size, encoded)
                codec.encode(-1, encoded)
                val buffer = codec.buffer
                // If the codec switched to another buffer, its unread bytes are copied into
                // output, at most outputLength of them. The buffer is dropped once everything has
                // been read.
                if (buffer !== output && buffer != null) {
                    val min = Math.min(codec.pos - codec.readPos, outputLength)
                    val currentBuffer = codec.buffer
                    if (currentBuffer !== output) {
                        System.arraycopy(currentBuffer, codec.readPos, output, 0, min)
                        codec.readPos += min
                        if (codec.readPos >= codec.pos) {
                            codec.buffer = null
                        }
                    } else {
                        codec.buffer = null
                    }
                }
                val standardTable = Base64Codec.STANDARD_TABLE
                // With the standard table, output is trimmed to pos when fewer bytes were written
                // than the estimate. Otherwise the full estimated array is kept.
                if (codec.encodeTable === standardTable) {
                    val pos = codec.pos
                    if (pos < outputLength) {
                        encoded = ByteArray(pos)
                        System.arraycopy(output, 0, encoded, 0, pos)
                    } else {
                        encoded = output
                    }
                } else {
                    encoded = output
                }
            }
        }
        val csrBase64: String = CodecUtil.encodeBase64String(encoded)
        // Pairs the key pair with the Base64 string. The result is later handed to the
        // CallbackAdapter mapper.
        val result = CsrResult(pair, 14, csrBase64)
        val task = app.util2.ObjectConstructors(15, this)
        val source = rxstub.SingleOp(0, task).subscribeOn(IoSchedulers.io)
        val mapper = CallbackAdapter(this, 28, result)
        rxstub.SingleOp(source, mapper, 0)
    }

    /**
     * Removes the key under the lock. It returns without notifying when the reference is not
     * cacheable or its resource was already nulled by getCacheEntry.
     */
    fun removeCacheEntry(reference: ResourceReference) {
        val resource = synchronized(this) {
            (second as HashMap<Any?, Any?>).remove(reference.key)
            if (!reference.cacheable) {
                return
            }
            reference.resource ?: return
        }
        // Built and passed to the listener in fourth outside the lock, so the listener runs
        // without holding this.
        val cached = CachedResource(
            resource,
            true,
            false,
            reference.key,
            fourth as com.bumptech.glide.load.engine.ResourceReleaseListener,
        )
        (fourth as com.bumptech.glide.load.engine.ResourceReleaseListener).e(reference.key, cached)
    }

    /**
     * A depth-first topological sort over the map in second, where a node is appended only after
     * all of its dependencies. For example, A→[B] and B→[C] give [C, B, A]. visiting holds the
     * current path, and meeting a node on that path throws.
     */
    fun visitDependency(
        node: Any?,
        result: ArrayList<Any?>,
        visiting: HashSet<Any?>,
    ) {
        if (result.contains(node)) {
            return
        }
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        val depends = (second as SimpleArrayMap<Any?, Any?>).get(node) as ArrayList<*>?
        if (depends != null) {
            val size = depends.size
            for (i in 0 until size) {
                visitDependency(depends[i], result, visiting)
            }
        }
        // Taken off the path only after its dependencies are done, so a node reached twice through
        // a diamond is not mistaken for a cycle.
        visiting.remove(node)
        result.add(node)
    }

    /**
     * Needs third to be null or a Boolean. The first call stores the permission result, and later
     * calls reuse it even with another Context.
     */
    fun hasNetworkStatePermission(context: Context): Boolean {
        if ((third as Boolean?) == null) {
            third = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") ==
                PackageManager.PERMISSION_GRANTED
        }
        if (!(third as Boolean) && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return third as Boolean
    }

    /**
     * Same caching as the network check, but in second. The debug line is logged only when
     * permission is missing and debug logging is on.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if ((second as Boolean?) == null) {
            second = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") ==
                PackageManager.PERMISSION_GRANTED
        }
        if (!(second as Boolean) && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return second as Boolean
    }

    /**
     * Needs the kind 9 DAO in third. lastUpdate starts at 0.
     */
    fun saveCardInfo(
        cert: X509Certificate,
        certBase64: String?,
        cardName: String,
        certId: String,
    ) {
        val cardInfo = TaipeiCardInfo()
        cardInfo.cardFace = "554a1458-085c-4d85-be82-5e85cde529ed"
        cardInfo.type = "taipeiCard"
        cardInfo.certCard = certId
        cardInfo.name = cardName
        cardInfo.lastUpdate = 0L
        cardInfo.certBase64 = certBase64
        // toByteArray gives the two's-complement bytes of the serial, which can include a leading
        // zero byte.
        cardInfo.serialNo = CodecUtil.encodeSerial(cert.serialNumber.toByteArray())

        // Date.toString writes English day and month names in this pattern, so parsing it recovers
        // the dates. On a parse error, the dates not yet set stay unset, and the record is still
        // inserted.
        val sdf: DateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)
        try {
            cardInfo.notBefore = DateUtil.format(sdf.parse(cert.notBefore.toString()))
            cardInfo.notAfter = DateUtil.format(sdf.parse(cert.notAfter.toString()))
        } catch (e: ParseException) {
            LogTree.logError()
        }

        (third as TaipeiCardInfoDao).insert(cardInfo)
    }

    fun evaluateRules(scope: ScriptScope, vararg rules: ScriptRule): ScriptValue {
        var condition: ScriptValue = ScriptValue.p
        // Every rule is evaluated in turn, but only the last result is returned. With no rules the
        // result is ScriptValue.p.
        for (rule in rules) {
            condition = ScriptRules.d(rule)
            ScriptScopeCheck.n(third as ScriptScope)
            // Only calls and references go through the evaluator in the given scope. Other values
            // are kept as ScriptRules.d returned them.
            if (condition is ScriptCall || condition is ScriptReference) {
                condition = (first as ScriptEvaluator).c(scope, condition)
            }
        }
        return condition
    }

    /**
     * The shared instance is built lazily under the class lock as a kind 0 handler, with only a
     * deque in fourth.
     */
    companion object {
        @JvmField
        var current: MultiTaskHandler? = null

        @JvmStatic
        val instance: MultiTaskHandler
            get() = synchronized(MultiTaskHandler::class.java) {
                if (current == null) {
                    current = MultiTaskHandler(0)
                }
                current!!
            }
    }
    /**
     * Returns the Context for kind 9 or the typeface for kind 7.
     */
    val context: Any? get() = fourth
    /**
     * Valid only for kind 7, where first holds the metadata list.
     */
    override val metadataList get() = first as metalist.EmojiMetadataList
    /**
     * Ignores userData and passes a new TaipeiCardLiveData built from api in its place.
     */
    constructor(api: TaipeiCardServiceApi, userData: gov.alvavo.card.service.livedata.UserDataLiveData?, dao: TaipeiCardInfoDao?, context: Context) : this(api, livedata.TaipeiCardLiveData(api), dao, context)
    /**
     * Runs generateCsr and returns its result.
     */
    fun start(cardName: String) = generateCsr(cardName)
}
