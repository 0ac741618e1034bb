/*
 * FrameLayout that stacks SHOWN cards from the adapter, starting at position and adding the front
 * card last so it draws on top. A horizontal drag past the touch slop is intercepted; on release
 * it advances position by one, rebuilds the stack and passes the new front card to the listener.
 * setItemSpace must come before setAdapter, because the stack is built in setAdapter, and a
 * listener must be set before the first swipe.
 */
package cn.solnero.vehicleviolationinquiry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * 卡片堆叠视图：当前位置的卡片在最前，其后的卡片依次错开itemSpace；横向滑动显示下一张
 */
public class CardView extends FrameLayout {
	/**
	 * Number of cards built on each rebuild; the adapter is asked for position through position +
	 * SHOWN - 1.
	 */
	private static final int SHOWN = 3;
	private ListAdapter adapter;
	private OnCardClickListener listener;
	private int itemSpace;
	private int position;
	private float downX;
	private int touchSlop;

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setItemSpace(int itemSpace) {
		this.itemSpace = itemSpace;
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		showCards();
	}

	public void setOnCardClickListener(OnCardClickListener listener) {
		this.listener = listener;
	}

	private void showCards() {
		removeAllViews();
		// 从最后面的卡片开始添加，当前卡片最后添加，位于最前
		for (int i = SHOWN - 1; i >= 0; i--) {
			// A null convertView means every rebuild creates new card views.
			View card = adapter.getView(position + i, null, this);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.topMargin = (SHOWN - 1 - i) * itemSpace;
			params.leftMargin = i * itemSpace;
			params.rightMargin = i * itemSpace;
			addView(card, params);
		}
	}

	/**
	 * 横向移动超过touchSlop时截获事件，点击仍交给卡片自身
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Records the down point that both the interception test and onTouchEvent measure
			// from.
			downX = event.getX();
		}
		// DOWN always returns false here, so taps still reach the card; once a move returns true,
		// the rest of the gesture goes to onTouchEvent.
		return event.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(event.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Direction is ignored, so dragging left or right both advance; a release within the slop
		// does nothing.
		if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > touchSlop) {
			position++;
			showCards();
			// After showCards the front card is the last child added, at index SHOWN - 1.
			listener.onCardSwiped(getChildAt(SHOWN - 1), position);
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
