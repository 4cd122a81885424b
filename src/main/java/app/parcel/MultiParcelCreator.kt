/*
 * Rebuilds objects from parcels for twenty-nine numbered record kinds plus a fallback, choosing
 * the kind from the integer given when the creator is built. In createFromParcel, most branches
 * read a SafeParcel object: the header gives the end position, a loop reads tagged fields, keeping
 * known ids and skipping the rest, and a final check confirms that reading stopped exactly at the
 * end. The other branches read fixed positional layouts or hand the parcel to a constructor.
 * newArray switches on the same integer, so array element classes match the objects the same
 * creator builds. That integer is the only state shared between calls.
 */
package app.parcel

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.formdata.AddressData
import app.formdata.BarcodeData
import app.formdata.DataItem as DataItem2
import app.formdata.EncryptedData
import app.formdata.PaymentQueryData
import app.formdata.PromotionData
import app.view.FlagHolder
import app.view.IntRecord
import app.job.JobRequest
import app.connection.ServiceRequest
import app.results.IntentRecord
import app.results.JobRecord
import app.results.StringListRecord
import app.links.ExtrasRecord
import app.links.UriListRecord
import app.links.UriRecord
import app.records.IntPair
import app.records.ParcelRecord
import app.options.DefaultRecord
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import java.util.ArrayList

/**
 * One instance serves one record kind: type picks the branch in both createFromParcel and
 * newArray. The values 0 to 28 each map to a class, and any other value, negative ones included,
 * falls through to DefaultRecord.
 */
class MultiParcelCreator(@JvmField val type: Int) :
    Parcelable.Creator<Any> {

    /**
     * Reads from the parcel's current position and leaves the position after the record, so a
     * caller can read a following value next. In the SafeParcel branches, a missing field keeps
     * its local default (0, 0L, false or null). Fields may arrive in any order because each one is
     * dispatched by its id. A repeated id overwrites the earlier value, because the last
     * assignment wins.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // The branches that use SafeParcelReader follow the same steps: read the header, loop over
        // fields, check the end, then build the result. Branches without a header trust the
        // writer's exact layout.
        when (type) {
            0 -> {
                // validateObjectHeader returns the absolute end position, not a length, so the
                // loop compares it directly with dataPosition. For example, if the header reports
                // 40 bytes of content and reading the header ends at position 108, the loop runs
                // while the position is below 148.
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var deviceInfo: DeviceInfo2? = null
                var name: String? = null
                var label: String? = null
                var extraDevice: DeviceInfo2? = null
                var pendingIntent: PendingIntent? = null
                // Each pass consumes exactly one field, header and body, so the position always
                // moves forward toward the end.
                while (parcel.dataPosition() < size) {
                    // Each field starts with an int header. Its low 16 bits are the field id. Its
                    // high 16 bits hold the body size, or 0xFFFF when the size follows as a
                    // separate int. The SafeParcelReader calls below use this header to read or
                    // skip the body.
                    val header = parcel.readInt()
                    // toChar keeps only the low 16 bits, so header 0x00080001 selects field 1. Ids
                    // are written as char escapes, so '\b' is 8 and '\t' is 9. Unknown ids are
                    // skipped by their declared size, so extra fields from a writer do not disturb
                    // this reader.
                    when (header.toChar()) {
                        '\u0001' -> deviceInfo = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            DeviceInfo2.CREATOR
                        )

                        '\u0002' -> name = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> label = SafeParcelReader.createString(parcel, header)
                        '\u0004' -> extraDevice = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            DeviceInfo2.CREATOR
                        )

                        '\u0005' -> pendingIntent = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            PendingIntent.CREATOR
                        )

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // ensureAtEnd fails with a parse exception when the position is not exactly at the
                // end, so a field that read past or short of its declared size is reported here.
                SafeParcelReader.ensureAtEnd(parcel, size)
                // The record is built only after the whole object has been read and checked, then
                // filled by property assignment. Fields 1 and 4 are both DeviceInfo2 and go to
                // deviceInfo and extraDevice respectively.
                val record = ChannelRecord()
                record.deviceInfo = deviceInfo
                record.name = name
                record.label = label
                record.extraDevice = extraDevice
                record.pendingIntent = pendingIntent
                return record
            }

            1 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var payload: ByteArray? = null
                // If field 2 is absent, timestamp stays 0. If field 1 is absent, payload stays
                // null.
                var timestamp: Long = 0
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> payload = SafeParcelReader.createByteArray(parcel, header)
                        '\u0002' -> timestamp = SafeParcelReader.readLong(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                val event = SessionState()
                event.payload = payload
                event.timestamp = timestamp
                return event
            }

            2 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var signal = 0
                var name: String? = null
                var key = false
                var url: String? = null
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    // Field 1 is an int, field 3 a boolean, and fields 2 and 4 are strings.
                    when (header.toChar()) {
                        '\u0001' -> signal = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> name = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> key = SafeParcelReader.readBoolean(parcel, header)
                        '\u0004' -> url = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                // Field 1 fills size and field 3 fills active, so the local names differ from the
                // properties they feed.
                val signal2 = FlagRecord()
                signal2.size = signal
                signal2.name = name
                signal2.active = key
                signal2.url = url
                return signal2
            }

            3 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var level = 0
                var title: String? = null
                var bytes: Bitmap? = null
                var mac: Bitmap? = null
                var subtitle: String? = null
                var action: String? = null
                var preference: PendingIntent? = null
                var buttonRecord: ImageRecord? = null
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    // Ids run from 1 to 8. Fields 3 and 4 are both Bitmaps, going to icon and
                    // banner respectively, and field 8 nests an ImageRecord read by its own
                    // CREATOR.
                    when (header.toChar()) {
                        '\u0001' -> level = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> title = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> bytes =
                            SafeParcelReader.createParcelable(parcel, header, Bitmap.CREATOR)

                        '\u0004' -> mac =
                            SafeParcelReader.createParcelable(parcel, header, Bitmap.CREATOR)

                        '\u0005' -> subtitle = SafeParcelReader.createString(parcel, header)
                        '\u0006' -> action = SafeParcelReader.createString(parcel, header)
                        '\u0007' -> preference = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            PendingIntent.CREATOR
                        )

                        '\b' -> buttonRecord = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            ImageRecord.CREATOR
                        )

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                val presenter = GraphicUnlockPresenter()
                presenter.level = level
                presenter.title = title
                presenter.icon = bytes
                presenter.banner = mac
                presenter.subtitle = subtitle
                presenter.actionText = action
                presenter.pendingIntent = preference
                presenter.imageRecord = buttonRecord
                return presenter
            }

            4 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var mac: String? = null
                var address: String? = null
                var state: String? = null
                var timestamp: PendingIntent? = null
                var preference: String? = null
                var bytes: PendingIntent? = null
                var bitmap: Bitmap? = null
                var subtitle: Array<Bitmap>? = null
                var flags: FlagRecord? = null
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    // Ids run from 1 to 9. Fields 4 and 6 are both PendingIntents, going to
                    // pendingIntent and secondaryIntent, so if their ids were swapped on either
                    // side the two intents would swap without any error. Field 8 is a Bitmap array
                    // that ends up in bitmaps, and field 9 nests a FlagRecord.
                    when (header.toChar()) {
                        '\u0001' -> mac = SafeParcelReader.createString(parcel, header)
                        '\u0002' -> address = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> state = SafeParcelReader.createString(parcel, header)
                        '\u0004' -> timestamp = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            PendingIntent.CREATOR
                        )

                        '\u0005' -> preference = SafeParcelReader.createString(parcel, header)
                        '\u0006' -> bytes = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            PendingIntent.CREATOR
                        )

                        '\u0007' -> bitmap =
                            SafeParcelReader.createParcelable(parcel, header, Bitmap.CREATOR)

                        '\b' -> subtitle =
                            SafeParcelReader.createTypedArray(parcel, header, Bitmap.CREATOR) as Array<Bitmap>?

                        '\t' -> flags = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            FlagRecord.CREATOR
                        )

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                // Field 1 fills title, 2 subtitle, 3 caption and 5 label. The local names do not
                // match these properties.
                val picture = ImageRecord()
                picture.title = mac
                picture.subtitle = address
                picture.caption = state
                picture.pendingIntent = timestamp
                picture.label = preference
                picture.secondaryIntent = bytes
                picture.bitmap = bitmap
                picture.bitmaps = subtitle
                picture.flags = flags
                return picture
            }

            5 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var channel: String? = null
                var level = 0
                var title: ChannelRecord? = null
                var promotion = false
                var buttonRecord: PromotionInfo? = null
                var url: String? = null
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    // Here the ids do not follow the order of the locals: 1 is level, 2 enabled, 3
                    // name, 4 description, 5 a nested ChannelRecord and 6 a nested PromotionInfo.
                    when (header.toChar()) {
                        '\u0001' -> level = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> promotion = SafeParcelReader.readBoolean(parcel, header)
                        '\u0003' -> channel = SafeParcelReader.createString(parcel, header)
                        '\u0004' -> url = SafeParcelReader.createString(parcel, header)
                        '\u0005' -> title = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            ChannelRecord.CREATOR
                        )

                        '\u0006' -> buttonRecord = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            PromotionInfo.CREATOR
                        )

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                val icon = RecordHolder()
                icon.level = level
                icon.enabled = promotion
                icon.name = channel
                icon.description = url
                icon.channel = title
                icon.promotion = buttonRecord
                return icon
            }

            6 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var version: ScanCardPresenter? = null
                var name: StringList? = null
                var addressRecord: NestedRecord? = null
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    // All three fields are nested parcelables, each read by its own CREATOR. Any
                    // that is absent stays null in the result.
                    when (header.toChar()) {
                        '\u0001' -> version =
                            SafeParcelReader.createParcelable(parcel, header, ScanCardPresenter.CREATOR)

                        '\u0002' -> name = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            StringList.CREATOR
                        )

                        '\u0003' -> addressRecord = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            NestedRecord.CREATOR
                        )

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                val bundle = PresenterBundle()
                bundle.presenter = version
                bundle.stringList = name
                bundle.nested = addressRecord
                return bundle
            }

            7 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var count = 0
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    // Only field 1 is kept. If it is absent, count stays 0.
                    when (header.toChar()) {
                        '\u0001' -> count = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                val event = ScanCardPresenter()
                event.count = count
                return event
            }

            8 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var visibility = 0
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> visibility = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                // Unlike most branches here, this one passes the value to the constructor instead
                // of setting a property.
                return TextViewHolder(visibility)
            }

            9 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var bytes: ByteArray? = null
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> bytes =
                            SafeParcelReader.createByteArray(parcel, header)

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                // If field 1 is absent, the payload is null.
                val data = ByteBlob()
                data.payload = bytes
                return data
            }

            10 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var bitmaps: Array<Bitmap>? = null
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    // Only field id 2 is read. A field with id 1, if present, is skipped like any
                    // unknown id, so bitmaps stays null unless the writer used id 2.
                    when (header.toChar()) {
                        '\u0002' -> bitmaps =
                            SafeParcelReader.createTypedArray(parcel, header, Bitmap.CREATOR) as Array<Bitmap>?

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                val drawable = HostLogger()
                drawable.bitmaps = bitmaps
                return drawable
            }

            11 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var time: Long = 0
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    // If field 1 is absent, time stays 0L.
                    when (header.toChar()) {
                        '\u0001' -> time = SafeParcelReader.readLong(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                val timestamp = TimestampRecord()
                timestamp.time = time
                return timestamp
            }

            12 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var presenters: Array<TypeListPresenter>? = null
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    // The array is built element by element by TypeListPresenter's CREATOR.
                    when (header.toChar()) {
                        '\u0001' -> presenters = SafeParcelReader.createTypedArray(
                            parcel,
                            header,
                            TypeListPresenter.CREATOR
                        ) as Array<TypeListPresenter>?

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                val data = PresenterArray()
                data.presenters = presenters
                return data
            }

            13 -> {
                // Branches 13 to 18 read a positional layout with no SafeParcel header, no field
                // ids and no end check. The reads must match the writer's order exactly, and each
                // readString may return null. Kotlin evaluates constructor arguments left to
                // right, so the parameter order is the read order.
                return with(parcel) {
                    // The sixth value is an int turned into a Boolean, where any nonzero value
                    // means true. A plain int follows it.
                    AddressData(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readInt() != 0,
                        readInt()
                    )
                }
            }
            14 -> {
                return with(parcel) {
                    // Four strings, read in parameter order.
                    BarcodeData(
                        readString(),
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }
            15 -> {
                return with(parcel) {
                    // Two strings, read in parameter order. Branch 16 reads the same layout for
                    // each list item through DataItem2's CREATOR.
                    DataItem2(
                        readString(),
                        readString()
                    )
                }
            }
            16 -> {
                return with(parcel) {
                    // The list comes first: a presence flag, then its size and items
                    val data: ArrayList<DataItem2>?
                    if (readInt() == 0) {
                        data = null
                    } else {
                        // A nonzero flag, even a negative one, means a list follows. A count of 0
                        // gives an empty list, not null.
                        val count = readInt()
                        // A negative count makes the ArrayList constructor throw, because the
                        // capacity comes straight from the parcel.
                        data = ArrayList(count)
                        for (index in 0 until count) {
                            // Each call must consume exactly one item, so the next item, and the
                            // two ints after the list, start at the right place.
                            data.add(DataItem2.CREATOR.createFromParcel(this))
                        }
                    }
                    // The two ints come after the list in the parcel even though they are the
                    // first two arguments. For example, a present list of 2 items is laid out as
                    // flag, 2, item, item, int, int.
                    PaymentQueryData(
                        readInt(),
                        readInt(),
                        data
                    )
                }
            }
            17 -> {
                return with(parcel) {
                    // Eleven values in this order: six strings, two longs, then three strings.
                    // Moving any read shifts every value after it.
                    PromotionData(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readLong(),
                        readLong(),
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }
            18 -> {
                return with(parcel) {
                    // Four strings, read in parameter order with no length or count before them.
                    EncryptedData(
                        readString(),
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }
            19 -> {
                // second is read before first, so the writer must put the value for second first.
                // A parcel holding 5 then 9 yields second 5 and first 9.
                return IntPair().apply {
                    second = parcel.readInt()
                    first = parcel.readInt()
                }
            }
            20 -> {
                // The whole read is left to ParcelRecord's constructor, which receives the parcel
                // at its current position.
                return ParcelRecord(parcel)
            }
            21 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var code = 0
                var flags = 0
                var intent: Intent? = null
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    // Field 1 becomes the code, field 2 the flags and field 3 an Intent. The
                    // result is built by constructor in that same order.
                    when (header.toChar()) {
                        '\u0001' -> code = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> flags = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> intent = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            Intent.CREATOR
                        )

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                return IntentRecord(code, flags, intent)
            }
            22 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var list: ArrayList<String>? = null
                var name: String? = null
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            // readSize gets the body length from the header, either from its high
                            // 16 bits or from the int that follows when those bits are 0xFFFF. It
                            // leaves the position at the start of the body.
                            val length = SafeParcelReader.readSize(parcel, header)
                            // The start of the body is saved here so the read below can be
                            // followed by a jump to exactly its declared end.
                            val prevData = parcel.dataPosition()
                            when {
                                // A zero length means the field carries no list, so list stays
                                // null and there is nothing to skip.
                                length == 0 -> list = null
                                else -> {
                                    list = parcel.createStringArrayList()
                                    // The position is set from the start plus the length, rather
                                    // than left where createStringArrayList stopped, so the next
                                    // header lines up with the declared size. For example, a
                                    // 24-byte body starting at 200 always leaves the position at
                                    // 224.
                                    parcel.setDataPosition(prevData + length)
                                }
                            }
                        }

                        '\u0002' -> name = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                // The constructor takes name before list, the reverse of their field ids.
                return StringListRecord(name, list)
            }
            23 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var code = 0
                var request: JobRequest? = null
                var extra: ServiceRequest? = null
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    // Field 1 is an int code, and fields 2 and 3 are nested parcelables. An absent
                    // nested field becomes null in the JobRecord.
                    when (header.toChar()) {
                        '\u0001' -> code = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> request = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            JobRequest.CREATOR
                        )

                        '\u0003' -> extra = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            ServiceRequest.CREATOR
                        )

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                return JobRecord(code, request, extra)
            }
            24 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var code = 0
                var uri: Uri? = null
                var preference: String? = null
                var subtitle: String? = null
                var time: Long = 0
                var media: Bundle? = null
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    // Strings take the lowest ids here: 1 title, 2 subtitle, 3 code, 4 time, 5 a
                    // Bundle and 6 a Uri. Any field that is absent keeps its default in the
                    // ExtrasRecord.
                    when (header.toChar()) {
                        '\u0001' -> preference = SafeParcelReader.createString(parcel, header)
                        '\u0002' -> subtitle = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> code = SafeParcelReader.readInt(parcel, header)
                        '\u0004' -> time = SafeParcelReader.readLong(parcel, header)
                        '\u0005' -> media = SafeParcelReader.createBundle(parcel, header)
                        '\u0006' -> uri = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            Uri.CREATOR
                        )

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                val extras = ExtrasRecord()
                extras.title = preference
                extras.subtitle = subtitle
                extras.code = code
                extras.time = time
                extras.extras = media
                extras.uri = uri
                return extras
            }
            25 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var uri: Uri? = null
                var uri2: Uri? = null
                var list: ArrayList<UriRecord>? = null
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    // Fields 1 and 2 are both Uris, passed in that order as the first and second
                    // constructor arguments. Field 3 is a typed list of UriRecords.
                    when (header.toChar()) {
                        '\u0001' -> uri = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            Uri.CREATOR
                        )

                        '\u0002' -> uri2 = SafeParcelReader.createParcelable(
                            parcel,
                            header,
                            Uri.CREATOR
                        )

                        '\u0003' -> list = SafeParcelReader.createTypedList(
                            parcel,
                            header,
                            UriRecord.CREATOR
                        )

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                // If field 3 is absent, list stays null rather than becoming an empty list.
                return UriListRecord(uri, uri2, list)
            }
            26 -> {
                val size = SafeParcelReader.validateObjectHeader(parcel)
                var uri: String? = null
                while (parcel.dataPosition() < size) {
                    val header = parcel.readInt()
                    // Only field id 2 is read. A field with id 1 is skipped, so uri stays null
                    // unless the writer used id 2.
                    when (header.toChar()) {
                        '\u0002' -> uri = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                return UriRecord(uri)
            }
            27 -> {
                // Reads one raw int with no header, consuming four bytes.
                return IntRecord().apply {
                    value = parcel.readInt()
                }
            }
            28 -> {
                // The byte is read after FlagHolder's constructor has run with the same parcel, so
                // it comes from wherever that constructor leaves the read position. Any nonzero
                // byte means enabled.
                return FlagHolder(parcel).apply {
                    enabled = parcel.readByte() != 0.toByte()
                }
            }
            else -> {
                // Any type outside 0 to 28 lands here. It reads a raw int, where nonzero means
                // enabled, then a string that may be null.
                return DefaultRecord().apply {
                    enabled = parcel.readInt() != 0
                    label = parcel.readString()
                }
            }
        }
    }

    /**
     * The unchecked cast to Array<Any?> succeeds because JVM arrays are covariant. Storing an
     * object of another class into the returned array throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Each branch makes an array whose runtime element class matches the class
        // createFromParcel builds for the same type. The two when blocks must keep the same
        // numbering. A size of 0 gives an empty array.
        return when (type) {
            0 -> arrayOfNulls<ChannelRecord>(size)
            1 -> arrayOfNulls<SessionState>(size)
            2 -> arrayOfNulls<FlagRecord>(size)
            3 -> arrayOfNulls<GraphicUnlockPresenter>(size)
            4 -> arrayOfNulls<ImageRecord>(size)
            5 -> arrayOfNulls<RecordHolder>(size)
            6 -> arrayOfNulls<PresenterBundle>(size)
            7 -> arrayOfNulls<ScanCardPresenter>(size)
            8 -> arrayOfNulls<TextViewHolder>(size)
            9 -> arrayOfNulls<ByteBlob>(size)
            10 -> arrayOfNulls<HostLogger>(size)
            11 -> arrayOfNulls<TimestampRecord>(size)
            12 -> arrayOfNulls<PresenterArray>(size)
            13 -> arrayOfNulls<AddressData>(size)
            14 -> arrayOfNulls<BarcodeData>(size)
            15 -> arrayOfNulls<DataItem2>(size)
            16 -> arrayOfNulls<PaymentQueryData>(size)
            17 -> arrayOfNulls<PromotionData>(size)
            18 -> arrayOfNulls<EncryptedData>(size)
            19 -> arrayOfNulls<IntPair>(size)
            20 -> arrayOfNulls<ParcelRecord>(size)
            21 -> arrayOfNulls<IntentRecord>(size)
            22 -> arrayOfNulls<StringListRecord>(size)
            23 -> arrayOfNulls<JobRecord>(size)
            24 -> arrayOfNulls<ExtrasRecord>(size)
            25 -> arrayOfNulls<UriListRecord>(size)
            26 -> arrayOfNulls<UriRecord>(size)
            27 -> arrayOfNulls<IntRecord>(size)
            // As in createFromParcel, any type outside 0 to 28 falls through to DefaultRecord.
            28 -> arrayOfNulls<FlagHolder>(size)
            else -> arrayOfNulls<DefaultRecord>(size)
        } as Array<Any?>
    }
}
