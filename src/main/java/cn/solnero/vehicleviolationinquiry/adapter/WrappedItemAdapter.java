/*
 * Base adapter that wraps each row view from a subclass's getItemView in a FrameLayout with a card
 * background. It copies the given collection into its own list to answer count, item and id,
 * though subclasses may override these. On reuse the frame stays and only its child is rebuilt.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import cn.solnero.vehicleviolationinquiry.R;

import java.util.ArrayList;
import java.util.Collection;

public abstract class WrappedItemAdapter extends BaseAdapter {
	
	private final Context context;
	private ArrayList items;
	
	public WrappedItemAdapter(Context context, Collection items){
		this.context = context;
		// Copies the collection, so later changes to the caller's collection are not seen here.
		this.items = new ArrayList(items);
	}
	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is the item's hashCode, so equal items share an id.
		return getItem(position).hashCode();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FrameLayout frameLayout = (FrameLayout) convertView;
		
		// A fresh frame asks the subclass for a new item view, passing a null convertView and the
		// frame as parent.
		if(frameLayout == null){
			frameLayout = new FrameLayout(context);
			frameLayout.setId(R.id.root);
			frameLayout.setBackgroundResource(R.drawable.card_item_bg);
			
			View itemView = getItemView(position,null,frameLayout);

			frameLayout.addView(itemView);
		}else{
			// Replace the wrapped child with the view built for this position
			View old = frameLayout.getChildAt(0);
			View newView = getItemView(position, old, frameLayout);
			// The subclass may return old itself; removing it before adding keeps exactly one
			// child in the frame either way.
			frameLayout.removeView(old);
			frameLayout.addView(newView);
		}

		return frameLayout;
	}

}
