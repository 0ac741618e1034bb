/*
 * Feeds a two-level list of provinces and their cities, read from SQLite through RegionDao. The
 * constructor loads every province, then the cities for each province id, and keeps them in a map
 * keyed by the Province object. Every later lookup indexes the province list first and then that
 * province's city list. Data is never reloaded after construction. The observer methods are empty,
 * so the list receives no change notifications.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solnero.vehicleviolationinquiry.R;
import cn.solnero.vehicleviolationinquiry.model.City;
import cn.solnero.vehicleviolationinquiry.model.Province;
import cn.solnero.vehicleviolationinquiry.util.RegionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CityExpandableAdapter extends BaseExpandableListAdapter {

	Context context;
	ArrayList provinces;
	LayoutInflater inflater;
	/**
	 * Maps each Province to its ArrayList of City; lookups find entries because they use the same
	 * Province instances held in provinces.
	 */
	HashMap citiesByProvince;
	SQLiteDatabase database;

	public CityExpandableAdapter(Context context,SQLiteDatabase database) {
		this.context = context;
		provinces = RegionDao.queryProvinces(database);
		this.database = database;
		inflater = LayoutInflater.from(context);

		citiesByProvince = new HashMap();
		for (Iterator iterator = provinces.iterator(); iterator
				.hasNext();) {
			Province province = (Province) iterator.next();
			// Runs one city query per province, so construction costs as many queries as there are
			// provinces.
			citiesByProvince.put(province,
					RegionDao.queryCities(database, province.getId()));
		}
	}

	public City getCity(int groupPosition, int childPosition) {
		// Indexes the province list, then that province's city list; a position out of range in
		// either throws IndexOutOfBoundsException.
		return (City) ((ArrayList) citiesByProvince.get(provinces
				.get(groupPosition))).get(childPosition);
	}

	public Province getProvince(int groupPosition) {
		return (Province) provinces.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getCity(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which fits hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CityViewHolder holder ;
		// The row is inflated once and rebound through the holder in its tag; the city layout's
		// name view uses the same id, tv_province, as the group layout.
		if(convertView == null){
			holder = new CityViewHolder(this);
			convertView = inflater.inflate(R.layout.city_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_province);
			convertView.setTag(holder);
		}
		else{
			holder =(CityViewHolder) convertView.getTag();
		}
		holder.nameView.setText(getCity(groupPosition, childPosition).getName());

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((ArrayList) citiesByProvince.get(provinces.get(groupPosition))).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getProvince(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return provinces.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ProvinceViewHolder holder ;
		if(convertView == null){
			holder = new ProvinceViewHolder(this);
			convertView = inflater.inflate(R.layout.province_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_province);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
			convertView.setTag(holder);
		}
		else{
			holder =(ProvinceViewHolder) convertView.getTag();
		}
		// Only the name is bound; the arrow view is cached, but its image is not changed here.
		holder.nameView.setText(getProvince(groupPosition).getName());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {

	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {

	}

}
