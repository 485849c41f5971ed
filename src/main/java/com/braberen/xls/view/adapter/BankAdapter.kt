/*
 * Keeps its own list of bank names, filled by setData, and binds each name to a row that is a
 * single TextView whose click passes that name to callback.
 */
package com.braberen.xls.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberen.xls.R
import common.adapter.BaseRecyclerAdapter

/**
 * The banks to choose from, a name a row; a tap reports the name.
 */
class BankAdapter(private val callback: (String) -> Unit) : BaseRecyclerAdapter<BankAdapter.BankHolder>() {

    private val banks = ArrayList<String>()

    /**
     * The names are copied into the adapter's own list, so later changes to the caller's list show
     * only after setData is called again.
     */
    fun setData(data: ArrayList<String>) {
        banks.clear()
        banks.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = banks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankHolder {
        return BankHolder(LayoutInflater.from(parent.context).inflate(R.layout.dlg_bank_item, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: BankHolder, position: Int) {
        val bank = banks[position]
        holder.textView.text = bank
        // The listener is set again on each bind, so a recycled row reports its current bank.
        holder.textView.setOnClickListener { callback(bank) }
    }

    class BankHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
