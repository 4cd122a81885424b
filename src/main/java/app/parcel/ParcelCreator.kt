/*
 * Rebuilds objects from a Parcel, with the constructor argument kind choosing one of 28 numbered
 * branches or a fallback branch for any other value. The branches read in two ways. Plain branches
 * read values one after another, so their order must match exactly what the writer wrote.
 * SafeParcelReader branches read a framed object in which every field carries its own id, so
 * fields may arrive in any order and unknown ids are skipped. Nested types are read through their
 * own CREATOR, and the parcel's read position is the only state shared between reads; newArray
 * must map each kind to the same type that createFromParcel builds.
 */
package app.parcel

import android.accounts.Account
import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.allatia.PollutionData
import app.allatia.PollutionItem
import app.allatia.TimePeriodData
import app.allatia.TimePeriodItem
import app.dispatch3.ExtrasData
import app.galnovik.model.CaseSearchData
import app.galnovik.model.CaseSearchResult
import app.galnovik.model.CountyItem
import coupondata.CouponData
import app.galnovik.model.ErrorMessage
import app.model.ImageInfo
import app.galnovik.model.LocalizedText
import app.galnovik.model.RegisterData
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.api.entity.coupon.CouponRecordsItem
import gov.alvavo.card.api.entity.galnovik.MyCaseItem
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.data.RegisterType
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import app.connection.AccountRequest
import app.connection.ConnectionInfo
import app.connection.ItemListResult
import app.connection.ServiceRequest
import app.connection.StatusInfo
import app.job.JobDelay
import app.job.JobRequest
import app.job.JobState
import app.holder.ParcelHolder
import app.state.ParcelableInteger
import app.bundle.BundleData
import java.util.ArrayList
import java.util.LinkedHashMap
import android.view.ViewGroup

// One creator shared by many parcelable types; [kind] selects which type is built.
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any>
{

	/**
	 * Reads exactly one object of the type picked by kind, starting at the parcel's current
	 * position and leaving the position just past that object, so an enclosing reader can go on
	 * reading from there.
	 */
	override fun createFromParcel(parcel: Parcel): Any
	{

		// These local helpers move the read position forward as a side effect, so every call
		// consumes the next value on the wire.
		fun readInt(): Int = parcel.readInt()
		fun readFloat(): Float = parcel.readFloat()
		// The !! means a null string on the wire throws NullPointerException instead of producing
		// null, so every field read this way must be non-null when written.
		fun readString(): String = parcel.readString()!!
		// Any nonzero int counts as true, so 1 and 5 both read as true and only 0 reads as false.
		fun readBoolean(): Boolean = readInt() != 0
		fun readLong(): Long = parcel.readLong()


		return when (kind)
		{
			// Plain sequential layout: the property order inside apply is the wire order, and
			// reordering any line would shift every later value.
			0    ->
			{

				// The 0, 0 size passed to the constructor is only a placeholder, because height
				// and width are overwritten by the last two reads of this block.
				val item = LinearLayoutParams(0, 0).apply{
					order            = readInt()
					flexGrow         = readFloat()
					flexShrink       = readFloat()
					alignSelf        = readInt()
					flexBasisPercent = readFloat()
					minWidth         = readInt()
					minHeight        = readInt()
					maxWidth         = readInt()
					maxHeight        = readInt()
					// This boolean is stored as a single byte rather than an int, and any nonzero
					// byte reads as true.
					wrapBefore       = parcel.readByte() != 0.toByte()
					bottomMargin = readInt()
					leftMargin   = readInt()
					rightMargin  = readInt()
					topMargin    = readInt()
					height= readInt()
					width = readInt()
				}
				item
			}
			1    ->
			{
				// Same layout as kind 0 without the leading order field, so the first value read
				// here is flexGrow; the WRAP_CONTENT sizes are replaced by the height and width
				// read at the end.
				val item = FlexLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply{
					flexGrow         = readFloat()
					flexShrink       = readFloat()
					alignSelf        = readInt()
					flexBasisPercent = readFloat()
					minWidth         = readInt()
					minHeight        = readInt()
					maxWidth         = readInt()
					maxHeight        = readInt()
					wrapBefore       = parcel.readByte() != 0.toByte()
					bottomMargin = readInt()
					leftMargin   = readInt()
					rightMargin  = readInt()
					topMargin    = readInt()
					height= readInt()
					width = readInt()
				}
				item
			}
			2    ->
			{
				// Two ints in the order position, then offset.
				FlexboxSavedState().apply{
					position = readInt()
					offset = readInt()
				}

			}
			3    ->
			{
				// The list is written as a count followed by that many items; a negative count
				// makes the ArrayList constructor throw IllegalArgumentException, and a count of 0
				// yields an empty list.
				val size = parcel.readInt()
				val list = ArrayList<PollutionItem>(size)
				var index = 0
				while (index != size)
				{
					// Each item is read inline through its CREATOR, with no per-item null flag, so
					// the writer must never write a null element.
					list.add(PollutionItem.CREATOR.createFromParcel(parcel))
					index++
				}
				PollutionData(list)
			}
			4    ->
			{
				PollutionItem(
					title = readString(),
					code = readString(),
					checked = readBoolean()
				)

			}
			5    ->
			{
				val size = parcel.readInt()
				val list = ArrayList<TimePeriodItem>(size)
				var index = 0
				while (index != size)
				{
					list.add(TimePeriodItem.CREATOR.createFromParcel(parcel))
					index++
				}
				// Kotlin evaluates arguments left to right, so the two ints that follow the list
				// map to the second and third constructor arguments in that order.
				TimePeriodData(list, readInt(), readInt())

			}
			6    ->
			{
				TimePeriodItem(
					title = readString(),
					code = readString(),
					check = readBoolean()
				)
			}

			7    ->
			{
				// The constructor is handed the parcel and reads whatever it needs first; only
				// after that is value read through readValue, which may give null.
				ParcelableInteger(parcel).apply {
					value = parcel.readValue(ParcelableInteger::class.java.classLoader) as Int?
				}

			}
			8    ->
			{
				var int1 = 0
				var int2 = 0
				var bundle : Bundle? = null
				// validateObjectHeader consumes the object header and returns the position where
				// this object ends, which bounds the field loop that follows.
				val end = SafeParcelReader.validateObjectHeader(parcel)
				while (parcel.dataPosition() < end)
				{
					// The int read here is a field header; in the SafeParcelReader format the
					// field id is in its low 16 bits.
					val field = readInt()
					// toChar keeps only the low 16 bits, which extracts the field id, so the
					// branches below compare against small ids such as 1, 2 and 3.
					when (field.toChar())
					{
						'\u0001' -> int1 = SafeParcelReader.readInt(parcel, field)
						'\u0002' -> int2 = SafeParcelReader.readInt(parcel, field)
						'\u0003' -> bundle = SafeParcelReader.createBundle(parcel, field)
						else     -> SafeParcelReader.skipUnknownField(parcel, field)
					}
				}
				// This throws if the loop did not land exactly on end, which catches a field whose
				// size claims to run past the object.
				SafeParcelReader.ensureAtEnd(parcel, end)

				BundleData(int1, int2, bundle)
			}
			9    ->
			{
				var string: String? = null
				var options: GoogleSignInOptions? = null
				val end = SafeParcelReader.validateObjectHeader(parcel)
				while (parcel.dataPosition() < end)
				{
					val fieldId = readInt()
					when (fieldId.toChar())
					{
						'\u0002' -> string = SafeParcelReader.createString(parcel, fieldId)
						'\u0005' -> options = SafeParcelReader.createParcelable(parcel, fieldId, GoogleSignInOptions.CREATOR)
						else     -> SafeParcelReader.skipUnknownField(parcel, fieldId)
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end)

				// Field 2 feeds the string and field 5 the options; fields 1, 3 and 4 have no
				// branch and are skipped if present.
				SignInConfiguration(string, options)
			}
			10   ->
			{
				var bundle: Bundle? = null
				val end = SafeParcelReader.validateObjectHeader(parcel)
				while (parcel.dataPosition() < end)
				{
					val field = readInt()
					when (field.toChar())
					{
						'\u0002' -> bundle = SafeParcelReader.createBundle(parcel, field)
						else     -> SafeParcelReader.skipUnknownField(parcel, field)
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end)

				ExtrasData(bundle)
			}
			11   ->
			{
				var int1 = 0
				var int2 = 0
				var intent: PendingIntent? = null
				var extra: String? = null
				val end = SafeParcelReader.validateObjectHeader(parcel)
				while (parcel.dataPosition() < end)
				{
					val field = readInt()
					when (field.toChar())
					{
						'\u0001' -> int1 = SafeParcelReader.readInt(parcel, field)
						'\u0002' -> int2 = SafeParcelReader.readInt(parcel, field)
						'\u0003' -> intent = SafeParcelReader.createParcelable(parcel, field, PendingIntent.CREATOR)
						'\u0004' -> extra = SafeParcelReader.createString(parcel, field)
						else     -> SafeParcelReader.skipUnknownField(parcel, field)
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end)

				JobRequest(int1, int2, intent, extra)
			}
			12   ->
			{
				// If field 3 never appears, delay stays -1; likewise int stays 0 and extra stays
				// null when their fields are absent.
				var delay = -1L
				var int = 0
				var extra: String? = null
				val end = SafeParcelReader.validateObjectHeader(parcel)
				while (parcel.dataPosition() < end)
				{
					val field = readInt()
					when (field.toChar())
					{
						'\u0001' -> extra = SafeParcelReader.createString(parcel, field)
						'\u0002' -> int = SafeParcelReader.readInt(parcel, field)
						'\u0003' -> delay = SafeParcelReader.readLong(parcel, field)
						else     -> SafeParcelReader.skipUnknownField(parcel, field)
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end)

				// The constructor takes the int first, then the string, then the long, which is
				// not the order of the field ids.
				JobDelay(int, extra, delay)
			}
			13   ->
			{
				var int1 = 0
				var int2 = 0
				var bool = false
				var string: String? = null
				val end = SafeParcelReader.validateObjectHeader(parcel)
				while (parcel.dataPosition() < end)
				{
					val field = readInt()
					when (field.toChar())
					{
						'\u0001' -> bool = SafeParcelReader.readBoolean(parcel, field)
						'\u0002' -> string = SafeParcelReader.createString(parcel, field)
						'\u0003' -> int2 = SafeParcelReader.readInt(parcel, field)
						'\u0004' -> int1 = SafeParcelReader.readInt(parcel, field)
						else     -> SafeParcelReader.skipUnknownField(parcel, field)
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end)

				JobState(string, int2, int1, bool)
			}
			// ParcelHolder reads its own fields through its parcel constructor; this class
			// consumes nothing for it.
			14   ->  ParcelHolder(parcel)
			15   ->
			{
				// The Uri is read with readParcelable using ImageInfo's class loader and may be
				// null; every other field here is non-null.
				ImageInfo(
					resultCode = readString(),
					resultMsg = readString(),
					photo = parcel.readParcelable<Uri>(ImageInfo::class.java.classLoader),
					imgW300 = readString(),
					imgSource = readString(),
					issueDate = readLong(),
					issueTime = readString(),
					isInactive = readBoolean()
				)
			}
			16   ->
			{
				// A nested CouponInfo and CouponType come first, then an int flag: 0 means no
				// records item, and any other value means a CouponRecordsItem follows.
				CouponData(
					info = CouponInfo.CREATOR.createFromParcel(parcel),
					couponType = CouponType.CREATOR.createFromParcel(parcel),
					item = if (readInt() == 0) null else CouponRecordsItem.CREATOR.createFromParcel(parcel)
				)
			}
			// The enum is stored by name, so an unknown name makes valueOf throw
			// IllegalArgumentException, and a null name throws before that.
			17   ->  CouponType.valueOf(parcel.readString()!!)
			18   ->
			{
				CountyItem(
					name = readString(),
					key = readString(),
					value = readInt(),
					isAllOption = readBoolean(),
					isSelected = readBoolean(),
					code = readInt()
				)
			}
			19   ->
			{
				// friendly uses the same flag scheme: an int of 0 gives null, and any other value
				// is followed by an inline LocalizedText.
				ErrorMessage(
					status = readString(),
					name = readString(),
					reasonPhrase = readString(),
					friendly = if (readInt() == 0) null else LocalizedText.CREATOR.createFromParcel(parcel)
				)
			}
			20   ->
			{
				CaseSearchData(
					startTime = readString(),
					endTime = readString(),
					keyword = readString()
				)
			}
			21   ->
			{
				// The nested CaseSearchData is read first, then a count and that many MyCaseItem
				// entries.
				CaseSearchResult(
					searchData = CaseSearchData.CREATOR.createFromParcel(parcel),
					myCaseItemList = readInt().let { size ->
						ArrayList<MyCaseItem>(size).apply {
							var i = 0
							while (i != size)
							{
								add(MyCaseItem.CREATOR.createFromParcel(parcel))
								i++
							}
						}
					}
				)
			}
			22   ->
			{
				LocalizedText(
					english = readString(),
					traditionalChinese = readString()
				)
			}
			23   ->
			{
				// The type name is read first, then the two strings, then a count of map entries,
				// each stored as a key followed by its value.
				RegisterData(
					type = RegisterType.valueOf(parcel.readString()!!),
					fullName = readString(),
					contractToken = readString(),
					extraData = readInt().let { size ->
						LinkedHashMap<String, String>(size).apply {
							var i = 0
							while (i != size)
							{
								// The key is read before the value because arguments are evaluated
								// left to right; a repeated key replaces the earlier value but
								// keeps its first insertion position.
								put(readString(), readString())
								i++
							}
						}
					}
				)
			}
			24   ->
			{
				var status = 0
				var responseMsg: String? = null
				val end = SafeParcelReader.validateObjectHeader(parcel)
				while (parcel.dataPosition() < end)
				{
					val field = readInt()
					when (field.toChar())
					{
						'\u0001' -> status = SafeParcelReader.readInt(parcel, field)
						'\u0002' -> responseMsg = SafeParcelReader.createString(parcel, field)
						else     -> SafeParcelReader.skipUnknownField(parcel, field)
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end)

				StatusInfo(status, responseMsg)
			}
			25   ->
			{
				var status = 0
				var info: ArrayList<*>? = null
				val end = SafeParcelReader.validateObjectHeader(parcel)
				while (parcel.dataPosition() < end)
				{
					val field = readInt()
					when (field.toChar())
					{
						'\u0001' -> status = SafeParcelReader.readInt(parcel, field)
						'\u0002' -> info = SafeParcelReader.createTypedList(parcel, field, ConnectionInfo.CREATOR)
						else     -> SafeParcelReader.skipUnknownField(parcel, field)
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end)

				ItemListResult(status, info)
			}
			26   ->
			{
				var band = 0
				var frequency = 0
				var serviceID = 0
				var originalNetworkID = 0L
				var transportStreamID = 0L
				var source: String? = null
				var url: String? = null
				var option = 0
				// session defaults to -1 rather than 0, so a missing field 9 can be told apart
				// from a written 0.
				var session = -1

				val end = SafeParcelReader.validateObjectHeader(parcel)
				while (parcel.dataPosition() < end)
				{
					val field = readInt()
					when (field.toChar())
					{
						'\u0001' -> band = SafeParcelReader.readInt(parcel, field)
						'\u0002' -> frequency = SafeParcelReader.readInt(parcel, field)
						'\u0003' -> serviceID = SafeParcelReader.readInt(parcel, field)
						'\u0004' -> originalNetworkID = SafeParcelReader.readLong(parcel, field)
						'\u0005' -> transportStreamID = SafeParcelReader.readLong(parcel, field)
						'\u0006' -> source = SafeParcelReader.createString(parcel, field)
						'\u0007' -> url = SafeParcelReader.createString(parcel, field)
						'\b'     -> option = SafeParcelReader.readInt(parcel, field)
						'\t'     -> session = SafeParcelReader.readInt(parcel, field)
						else     -> SafeParcelReader.skipUnknownField(parcel, field)
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end)

				ConnectionInfo(
					band = band,
					frequency = frequency,
					serviceID = serviceID,
					originalNetworkID = originalNetworkID,
					transportStreamID = transportStreamID,
					source = source,
					url = url,
					option = option,
					session = session
				)
			}
			27   ->
			{
				var int1 = 0
				var int2 = 0
				var account: Account? = null
				var account2: GoogleSignInAccount? = null
				val end = SafeParcelReader.validateObjectHeader(parcel)
				while (parcel.dataPosition() < end)
				{
					val field = readInt()
					when (field.toChar())
					{
						'\u0001' -> int1 = SafeParcelReader.readInt(parcel, field)
						'\u0002' -> account = SafeParcelReader.createParcelable(parcel, field, Account.CREATOR)
						'\u0003' -> int2 = SafeParcelReader.readInt(parcel, field)
						'\u0004' -> account2 = SafeParcelReader.createParcelable(parcel, field, GoogleSignInAccount.CREATOR)
						else     -> SafeParcelReader.skipUnknownField(parcel, field)
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end)
				AccountRequest(int1, account, int2, account2)
			}
			else ->
			{
				// Every kind outside 0 to 27, negatives included, lands here and builds a
				// ServiceRequest.
				var int1 = 0
				var bool1 = false
				var bool2 = false
				var binder: IBinder? = null
				var jobRequest: JobRequest? = null
				val end: Int = SafeParcelReader.validateObjectHeader(parcel)
				while (parcel.dataPosition() < end)
				{
					val num: Int = readInt()
					when (num.toChar())
					{
						'\u0001' -> int1 = SafeParcelReader.readInt(parcel, num)
						'\u0002' -> binder = SafeParcelReader.readIBinder(parcel, num)
						'\u0003' -> jobRequest = SafeParcelReader.createParcelable(parcel, num, JobRequest.CREATOR)
						'\u0004' -> bool1 = SafeParcelReader.readBoolean(parcel, num)
						'\u0005' -> bool2 = SafeParcelReader.readBoolean(parcel, num)
						else     -> SafeParcelReader.skipUnknownField(parcel, num)
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end)

				ServiceRequest(
					configurationVersion = int1,
					serviceBinder = binder,
					job = jobRequest,
					isManagedClient = bool1,
					isExpressClient = bool2
				)
			}
		}
	}


	/**
	 * Each kind must name the same type that createFromParcel builds for it, including the
	 * ServiceRequest fallback, so adding a branch there needs a matching entry here. Example: kind
	 * 17 gives an array of CouponType of the requested size, with every slot null.
	 */
	override fun newArray(size: Int): Array<out Any?> = when (kind)
	{
		0        -> arrayOfNulls<LinearLayoutParams>(size)
		1        -> arrayOfNulls<FlexLayoutParams>(size)
		2        -> arrayOfNulls<FlexboxSavedState>(size)
		3        -> arrayOfNulls<PollutionData>(size)
		4        -> arrayOfNulls<PollutionItem>(size)
		5        -> arrayOfNulls<TimePeriodData>(size)
		6        -> arrayOfNulls<TimePeriodItem>(size)
		7        -> arrayOfNulls<ParcelableInteger>(size)
		8        -> arrayOfNulls<BundleData>(size)
		9        -> arrayOfNulls<SignInConfiguration>(size)
		10       -> arrayOfNulls<ExtrasData>(size)
		11       -> arrayOfNulls<JobRequest>(size)
		12       -> arrayOfNulls<JobDelay>(size)
		13       -> arrayOfNulls<JobState>(size)
		14       -> arrayOfNulls<ParcelHolder>(size)
		15       -> arrayOfNulls<ImageInfo>(size)
		16       -> arrayOfNulls<CouponData>(size)
		17       -> arrayOfNulls<CouponType>(size)
		18       -> arrayOfNulls<CountyItem>(size)
		19       -> arrayOfNulls<ErrorMessage>(size)
		20       -> arrayOfNulls<CaseSearchData>(size)
		21       -> arrayOfNulls<CaseSearchResult>(size)
		22       -> arrayOfNulls<LocalizedText>(size)
		23       -> arrayOfNulls<RegisterData>(size)
		24       -> arrayOfNulls<StatusInfo>(size)
		25       -> arrayOfNulls<ItemListResult>(size)
		26       -> arrayOfNulls<ConnectionInfo>(size)
		27       -> arrayOfNulls<AccountRequest>(size)
		else ->  arrayOfNulls<ServiceRequest>(size)
	}
}
