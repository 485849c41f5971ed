/*
 * Shows one level of areas at a time in a single RecyclerView by swapping in the province, city or
 * district adapter. Each tap handler updates the chosen province, city and district, then either
 * shows the next level or calls finish. updateTabs redraws the tabs from that state after every
 * switch. finish reports the three values to the callback and then dismisses the dialog.
 */
package com.braberen.xls.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseQuickAdapter
import app.address.AreaManager
import app.ui.adapter.ProvinceAdapter
import app.ui.adapter.holder.CityViewHolder
import app.ui.adapter.holder.DistrictHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.City
import com.braberen.xls.model.bean.District
import com.braberen.xls.model.bean.Province
import com.ralvanix.core.view.dialog.BaseDialogFragment

/**
 * Picks a province, then its city, then (for AreaType.District) the city's district from the
 * areas of AreaManager. The tabs above the list go back to a level; the callback gets the choice.
 */
class AreaSelectDialog(
    private val areaHelper: AreaManager,
    private var province: Province?,
    private var city: City?,
    private var district: District? = null,
    private val areaType: AreaType = AreaType.District,
    private val callback: (province: Province?, city: City?, district: District?) -> Unit
) : BaseDialogFragment() {

    /**
     * City stops after a city is chosen; District goes on to the city's districts when it has any.
     */
    enum class AreaType { City, District }

    private lateinit var tvProvince: TextView
    private lateinit var tvCity: TextView
    private lateinit var tvDistrict: TextView
    private lateinit var recyclerView: RecyclerView

    /**
     * All three adapters live as long as the dialog, and each show method puts one of them on the
     * RecyclerView and refills it.
     */
    private val provinceAdapter = ProvinceAdapter { onProvince(it) }
    private val cityAdapter = object : BaseQuickAdapter<City, CityViewHolder>() {
        override fun createBaseViewHolder(view: View, viewType: Int) = CityViewHolder(view) { onCity(it) }
        override fun getItemLayoutType(position: Int) = R.layout.dlg_area_item
    }
    private val districtAdapter = object : BaseQuickAdapter<District, DistrictHolder>() {
        override fun createBaseViewHolder(view: View, viewType: Int) = DistrictHolder(view) { onDistrict(it) }
        override fun getItemLayoutType(position: Int) = R.layout.dlg_area_item
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it sits in onCreate rather
        // than in initViews.
        setStyle(STYLE_NO_TITLE, R.style.define_dialog)
    }

    override fun getDialogLocation(): DialogLocation = DialogLocation.bottom

    override fun getLayoutRes(): Int = R.layout.dlg_area_select

    override fun initViews(view: View) {
        tvProvince = view.findViewById(R.id.tvProvince)
        tvCity = view.findViewById(R.id.tvCity)
        tvDistrict = view.findViewById(R.id.tvDistrict)
        recyclerView = view.findViewById(R.id.recyclerView)
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        tvProvince.setOnClickListener { showProvinces() }
        // The city and district tabs do nothing until a province or a city is set, and updateTabs
        // also hides them until then.
        tvCity.setOnClickListener { province?.let { showCities(it) } }
        tvDistrict.setOnClickListener { city?.let { showDistricts(it) } }
        showProvinces()
    }

    private fun showProvinces() {
        recyclerView.adapter = provinceAdapter
        // The areas are copied into a new ArrayList before they reach the adapter, so the adapter
        // does not hold AreaManager's own list.
        provinceAdapter.setData(ArrayList(areaHelper.provinces))
        updateTabs(tvProvince)
    }

    private fun showCities(province: Province) {
        recyclerView.adapter = cityAdapter
        // A province with no city list shows an empty list here instead of failing.
        cityAdapter.setData(ArrayList(province.jalCities ?: arrayListOf()))
        updateTabs(tvCity)
    }

    private fun showDistricts(city: City) {
        recyclerView.adapter = districtAdapter
        districtAdapter.setData(ArrayList(city.jalDistricts ?: arrayListOf()))
        updateTabs(tvDistrict)
    }

    private fun onProvince(item: Province) {
        // Another province drops the city and district chosen under the old one.
        if (item !== province) {
            province = item
            city = null
            district = null
        }
        // A province without cities ends the choice at once, so the callback gets that province
        // with a null city and district.
        if (item.jalCities.isNullOrEmpty()) finish() else showCities(item)
    }

    private fun onCity(item: City) {
        // The same rule one level down, compared by identity: a different city object clears only
        // the district.
        if (item !== city) {
            city = item
            district = null
        }
        // For AreaType.City, or for a city without districts, the choice ends here and the
        // district is reported as it stands. Tapping the same city again keeps a district that was
        // passed in.
        if (areaType == AreaType.City || item.jalDistricts.isNullOrEmpty()) finish() else showDistricts(item)
    }

    private fun onDistrict(item: District) {
        district = item
        finish()
    }

    /**
     * The callback comes before dismiss. Closing with ivClose dismisses without calling it, so the
     * caller keeps its old choice.
     */
    private fun finish() {
        callback(province, city, district)
        dismiss()
    }

    // Each tab shows its choice; the tab of the shown list is highlighted.
    private fun updateTabs(current: TextView) {
        tvProvince.text = province?.stateProvinceName ?: getString(R.string.please_select)
        tvCity.text = city?.cityName ?: getString(R.string.please_select)
        tvDistrict.text = district?.districtName ?: getString(R.string.please_select)
        // The district tab never shows for AreaType.City; otherwise it appears only once a city is
        // chosen.
        tvCity.visibility = if (province == null) View.GONE else View.VISIBLE
        tvDistrict.visibility = if (areaType == AreaType.City || city == null) View.GONE else View.VISIBLE
        listOf(tvProvince, tvCity, tvDistrict).forEach {
            // Only the tab of the list now shown takes light_color; the other two take text_color.
            it.setTextColor(ContextCompat.getColor(requireContext(), if (it === current) R.color.light_color else R.color.text_color))
        }
    }
}
