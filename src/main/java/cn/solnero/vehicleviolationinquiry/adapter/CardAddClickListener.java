package cn.solnero.vehicleviolationinquiry.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Reports a card tap as the parent group plus the position fixed when the row was built.
 */
class  CardAddClickListener implements android.view.View.OnClickListener {

    final CardListAdapter adapter;
    final int position;
    final ViewGroup group;

    CardAddClickListener(CardListAdapter cardlistadapter, ViewGroup viewgroup, int i)
    {
        adapter = cardlistadapter;
        group = viewgroup;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        adapter.listener.onCardAction(group, position);
    }
}
