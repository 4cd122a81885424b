/*
 * Shows the user's chosen services as a grid and appends a synthetic add tile while there is room.
 * The services list is shared: AvailableServicesAdapter appends and removes entries in it directly
 * and subscribes to selectionSubject and changeSubject. updateAddButton keeps the add tile
 * consistent with the list size and editMode, so callers change editMode first and then call it.
 * Binding reads editMode to decide which click listeners and action button each tile gets.
 */
package app.service.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.service.I18Label
import gov.alvavo.card.api.entity.service.TPServiceInfo
import io.reactivex.rxjava3.subjects.PublishSubject
import app.myservice.MyServicePresenter
import app.ui.main.ActionClickListener
import app.event.CommonUtils
import app.listeners.HostView

class MyServicesAdapter(
    hostView: HostView,
    val categoryId: String?,
    val listener: MyServicePresenter?
) : RecyclerView.Adapter<StatusCardViewHolder>() {
    val services: ArrayList<TPServiceInfo> = ArrayList()
    val items get() = services
    val maxServices = 12
    val selectionSubject = PublishSubject.create<TPServiceInfo>()
    val changeSubject: PublishSubject<Any> = PublishSubject.create()
    /**
     * Sentinel tile, recognised elsewhere by its id and ref "addService"; it is always the same
     * instance, so indexOf and remove find it.
     */
    val addServiceInfo = TPServiceInfo(
        id = "addService",
        name = I18Label(zhTw = hostView.getString(R.string.service_add_custom), en = hostView.getString(R.string.service_add_custom)),
        description = I18Label(zhTw = "", en = ""),
        type = "native",
        ref = "addService"
    )

    var editMode: Boolean = false


    /**
     * Returns a new list without the add tile and leaves services untouched.
     */
    fun getServicesWithoutAddButton(): List<TPServiceInfo> = services.filter { it.id != "addService" }

    fun getSelectedItem() = getServicesWithoutAddButton()

    fun updateAddButton() {
        var addBtnPos = services.indexOf(this.addServiceInfo)
        // Example: 12 services plus the tile (13 entries) removes the tile; 11 services without it
        // adds one, giving 12; exactly 12 without the tile stays unchanged.
        if (services.size > maxServices || this.editMode) {
            if (addBtnPos >= 0) {
                services.remove(this.addServiceInfo)
                notifyItemRemoved(addBtnPos)
            }
        } else {
            if (services.size < maxServices && addBtnPos < 0) {
                services.add(this.addServiceInfo)
                notifyItemInserted(services.size - 1)
            }
        }
    }


    override fun getItemCount(): Int = services.size

    override fun onBindViewHolder(viewHolder: StatusCardViewHolder, position: Int) {
        val titleText: String
        val info: TPServiceInfo = services[position]

        val resources = viewHolder.binding.rootView.resources
        val isNative = "native" == info.type

        val imageView: View = viewHolder.binding.contentLayout
        val titleView: ImageView = viewHolder.binding.badgeView

        // The add tile is detected here by type and ref, while the edit branch below checks id.
        if (isNative && info.ref == "addService") {
            imageView.background = null
            titleView.setImageDrawable(CommonUtils.getDrawableCompat(resources, R.drawable.ic_add))
        } else {
            imageView.background = CommonUtils.getDrawableCompat(resources, R.drawable.btn_blue_rounded)
            val url: String? = info.additionalSetting?.serviceImage?.iconStyle1
            Glide.with(titleView).load(url).into(titleView)
        }
        titleText = info.name.getLabel(this.categoryId)
        viewHolder.binding.titleText.text = titleText
        val editMode = this.editMode
        val actionButton = viewHolder.binding.iconView
        val clickListener = ActionClickListener(6)
        // In edit mode, only real services show the action button, wired to ServiceClickListener
        // kind 0, and the tile body gets ActionClickListener(6). Outside edit mode, the body uses
        // kind 1 and the button is hidden.
        if (editMode) {
            if (info.id != "addService") {
                actionButton.visibility = View.VISIBLE
                actionButton.setOnClickListener(ServiceClickListener(this, info, 0))
            } else {
                actionButton.visibility = View.GONE
                actionButton.setOnClickListener(null)
            }
            viewHolder.binding.rootView.setOnClickListener(clickListener)
        } else {
            viewHolder.binding.rootView.setOnClickListener(ServiceClickListener(this, info, 1))
            actionButton.setOnClickListener(clickListener)
            actionButton.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusCardViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.grid_title_button_list_item, parent, false)
        return StatusCardViewHolder(view)
    }



    /**
     * Delegates to editMode; setting it does not move the add tile until onEditModeChanged runs.
     */
    var isEditing by this::editMode
    fun onEditModeChanged() = updateAddButton()
}
