/*
 * Click listener created for each card row; it forwards a tap to the adapter's listener together
 * with the ViewGroup and position captured in the constructor.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Reports a card tap as the parent group plus the position fixed when the row was built.
 */
class  CardClickListener implements android.view.View.OnClickListener {

    final CardListAdapter adapter;
    final int position;
    final ViewGroup group;

    CardClickListener(CardListAdapter adapter, ViewGroup group, int position)
    {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // adapter.listener is read at click time rather than at construction, so a listener
        // assigned after the row was built still receives the tap.
        adapter.listener.onCardAction(group, position);
    }
}
