/*
 * Keeps an order row's views and the order it shows. The concrete binding of the layout passes the
 * views once through the constructor, and that binding's setInfo binds an order to them. getInfo
 * returns the order field as it stands.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braberen.xls.model.bean.OrderInfo;

/**
 * Base of an order row of the list (layout/frg_order_list_item): its number, status, products,
 * amount, the three action buttons, and the order it shows.
 */
public abstract class OrderListItemBaseBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final RecyclerView recyclerView;
    public final TextView orderNoView;
    public final TextView amountView;
    public final TextView statusView;
    public final View view3;
    public final View view6;

    public OrderInfo orderInfo;

    /**
     * The first three arguments go unchanged to ViewDataBinding. Each view is stored in a final
     * field, so the row's views cannot be swapped after construction.
     */
    public OrderListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button firstButton, Button secondButton, Button thirdButton, RecyclerView recyclerView,
            TextView orderNoView, TextView amountView, TextView statusView, View view3, View view6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.recyclerView = recyclerView;
        this.orderNoView = orderNoView;
        this.amountView = amountView;
        this.statusView = statusView;
        this.view3 = view3;
        this.view6 = view6;
    }

    /**
     * This is null until something assigns orderInfo.
     */
    public OrderInfo getInfo() {
        return orderInfo;
    }

    /**
     * The concrete binding decides how the order's number, status, amount and products reach the
     * views.
     */
    public abstract void setInfo(OrderInfo info);
}
