package com.braberen.xls.view.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.MsgImageHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.MsgImage

/**
 * The images of a message; a tap on one passes its position to callback.
 */
class ImageAdapter(private val callback: (Int) -> Unit) : BaseQuickAdapter<MsgImage, MsgImageHolder>() {
    override fun createBaseViewHolder(view: View, viewType: Int): MsgImageHolder {
        return MsgImageHolder(view, callback)
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.apt_image_default
    }
}
