/*
 * Lists one-character province labels taken from a string resource, one entry per character of
 * that string. Each label is drawn as a white, centered text view on a background image. Instances
 * come only from create, because the constructor is private.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.solnero.vehicleviolationinquiry.R;

import java.util.ArrayList;

public class ProvinceAdapter extends BaseAdapter{
	
	Context context;
	ArrayList provinces;
	
	private ProvinceAdapter(Context context){
		this.context = context;
		String names = context.getString(R.string.provinces);
		provinces = new ArrayList();
		// Splits the string by char: a three-character resource yields three entries, and an empty
		// one yields none.
		for (int i = 0; i < names.length(); i++) {
            provinces.add(names.charAt(i)+"");
        }
	}
	
	public static ProvinceAdapter create(Context context){
		return new ProvinceAdapter(context);
	}
	
	public String getProvince(int position){
		return (String) provinces.get(position);
	}

	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public Object getItem(int position) {
		return getProvince(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProvinceTextHolder holder ;
		// The text view is built in code and is itself the whole row, with its holder kept as its
		// tag for reuse. setPadding takes pixels, and setTextSize(float) takes scaled units.
		if(convertView == null){
			holder = new ProvinceTextHolder(this);
			holder.textView = new TextView(context);
			holder.textView.setTextColor(Color.WHITE);
			holder.textView.setBackgroundResource(R.mipmap.province_bg);
			holder.textView.setPadding(10, 10, 10, 10);
			holder.textView.setTextSize(14);
			
			holder.textView.setGravity(Gravity.CENTER);
			convertView = holder.textView;
			convertView.setTag(holder);
		}else{
			holder = (ProvinceTextHolder)convertView.getTag(); 
		}
		holder.textView.setText((CharSequence) provinces.get(position));
		return convertView;
	}

}
