/*
 * Shows a looping strip of vehicle cards inside the frame built by WrappedItemAdapter. getCount
 * reports Integer.MAX_VALUE and getCard folds any position onto the car list, so each row is
 * either a filled card or an empty add slot. A filled card sums violation count, score and money
 * over one ViolationItem per city of the car. Clicks on a card, its delete icon or its add icon
 * all end in the OnCardActionListener, which is the Context passed in.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solnero.vehicleviolationinquiry.R;
import cn.solnero.vehicleviolationinquiry.b.Car;
import cn.solnero.vehicleviolationinquiry.model.ViolationItem;

import java.util.ArrayList;
import java.util.Iterator;

public class CardListAdapter extends WrappedItemAdapter implements View.OnClickListener {

	private ArrayList cards;
	private LayoutInflater inflater;
	/**
	 * Set by getItemView to the position of the row it built most recently; the add icon's onClick
	 * reports this value.
	 */
	int position;
    OnCardActionListener listener;

	public CardListAdapter(Context context,ArrayList cards) {
		super(context, cards);
		inflater = LayoutInflater.from(context);
		this.cards = cards;
        // The Context must implement OnCardActionListener, or constructing the adapter throws
        // ClassCastException.
        this.listener = (OnCardActionListener)context;
	}
	
	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup parent) {
        this.position = position;
		CardViewHolder holder ;
		if(convertView == null){
			holder = new CardViewHolder(this);
			convertView = inflater.inflate(R.layout.card, parent,false);
			holder.cardRoot = (LinearLayout) convertView.findViewById(R.id.card_root);
			holder.addIcon = (ImageView) convertView.findViewById(R.id.iv_add_car);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_delete);
			holder.carTypeIcon = (ImageView) convertView.findViewById(R.id.iv_car_type);
			holder.plateText = (TextView) convertView.findViewById(R.id.tv_car_num);
			holder.violationCountText = (TextView) convertView.findViewById(R.id.tv_vio_up);
			holder.scoreText = (TextView) convertView.findViewById(R.id.tv_score_up);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money_up);
			holder.messageText = (TextView) convertView.findViewById(R.id.tv_msg);
            convertView.setTag(holder);
		}else {
			holder = (CardViewHolder) convertView.getTag();
		}
		
		Car car = getCard(position);
		if(car != null){
            // New listeners are made on each bind so that they carry this row's position, not one
            // from an earlier use of the recycled view.
            holder.cardRoot.setOnClickListener(new CardClickListener(this, parent, position));
			holder.addIcon.setVisibility(View.INVISIBLE);
			holder.messageText.setVisibility(View.INVISIBLE);
			holder.carTypeIcon.setVisibility(View.VISIBLE);

			holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setOnClickListener(new CardDeleteClickListener(this, position));

			ArrayList cities = car.getCities();
			// When the car has no cities this block is skipped, and the plate, totals and type
			// icon keep whatever the view showed before.
			if(cities != null && cities.size()!=0){
                	ArrayList items = new ArrayList();
					Iterator iterator = cities.iterator();
					while (iterator.hasNext()) {
						String city = (String) iterator.next();
						// One item per city, each given the car's whole violation list.
						ViolationItem item  = new ViolationItem(city, car.getViolations());
						items.add(item);
					}
                	int violCount = 0;
                	int score = 0;
                	int money = 0;
                	iterator = items.iterator();
					// The card shows the sums of the per-city values; two cities reporting 1 and 2
					// violations give 3.
					while (iterator.hasNext()) {
						ViolationItem item = (ViolationItem)iterator.next();
                		violCount = violCount + item.getViolationCount();
                		score = score + item.getScore();
                		money = money + item.getMoney();
                	}
					
					String num = car.getCarNum();
					// Puts three spaces after the first character, so a seven-character number
					// shows as its first character, three spaces, then the other six. An empty
					// number throws StringIndexOutOfBoundsException at charAt(0).
					holder.plateText.setText(num.charAt(0) + "   " + num.substring(1, num.length()));
					holder.violationCountText.setText(violCount +"");
					holder.scoreText.setText(score +"");
					holder.moneyText.setText(money +"");
					
					// Type 0 gets the small-car image and every other value gets the big-car
					// image.
					if (car.getCarType() == 0) {
						holder.carTypeIcon.setImageResource(R.mipmap.card_small_car);
					} else {
						holder.carTypeIcon.setImageResource(R.mipmap.card_big_car);
					}
			}
		}else{
			// A recycled row may still show a car: put back the empty slot of the layout
			holder.cardRoot.setOnClickListener(null);
			holder.cardRoot.setClickable(false);
			holder.addIcon.setVisibility(View.VISIBLE);
			holder.messageText.setVisibility(View.VISIBLE);
			holder.carTypeIcon.setVisibility(View.INVISIBLE);
			holder.deleteIcon.setVisibility(View.INVISIBLE);
			holder.plateText.setText("");
			holder.violationCountText.setText("");
			holder.scoreText.setText("");
			holder.moneyText.setText("");
			// The adapter's own onClick reports the position field, which is the one set by the
			// latest getItemView call.
			holder.addIcon.setOnClickListener(this);
		}

		return convertView;
	}
	
	// Cycles through the cards; with three or fewer cards, the free slots of each group of three stay empty
	public Car getCard(int position){
		 // With five cars, position 7 gives car 2. With two cars, positions 0 and 1 give cars 0
		 // and 1, while position 2 and every third position after it give null. With no cars,
		 // every position is null.
		 if(cards.size() > 0){
			 if (cards.size() > 3){
			      return (Car)cards.get(position % cards.size());
			 }else if ((position % 3) < cards.size()){
			      return  (Car)cards.get(position % 3);
			 }
		 }
		 return null;
	}
	// Practically endless, so the cards can be scrolled in a loop
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}
	
	@Override
	public Object getItem(int position) {
		return getCard(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}
	@Override
	public void onClick(View v) {
		listener.onCardAction(v, position);
	}
}
