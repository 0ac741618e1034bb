/*
 * Click handler for a card's delete icon. It passes the clicked view, and the row position
 * captured when the card was bound, to the adapter's listener.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.view.View;

class CardDeleteClickListener implements android.view.View.OnClickListener {

    final CardListAdapter adapter;
    final int position;

    CardDeleteClickListener(CardListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        adapter.listener.onCardAction(view, position);
    }
}
