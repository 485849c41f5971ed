package common.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * The RecyclerView adapter that the app's list adapters stand on.
 */
abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()
