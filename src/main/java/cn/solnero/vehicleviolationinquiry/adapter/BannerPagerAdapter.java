/*
 * Supplies pages to an endless pager, each an inflated layout whose image cycles through three
 * banners by position. The library passes indicators around as Objects; here each indicator is an
 * Integer position. Next and previous are the current value plus or minus one. The string forms
 * convert through Integer.valueOf and String.valueOf, and instantiateItem builds the page for the
 * resulting position.
 */
package cn.solnero.vehicleviolationinquiry.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.solnero.vehicleviolationinquiry.R;

public class BannerPagerAdapter extends com.thehayro.view.InfinitePagerAdapter {
	Context context;
	
	public BannerPagerAdapter(Integer startPosition, Context context) {
		super(startPosition);
		this.context = context;
	}

	public ViewGroup createPage(final Integer position) {
        Log.d("InfiniteViewPager", "instantiating page " + position);
       
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout pageLayout = (LinearLayout) inflater.inflate(R.layout.complex_page_layout, null);

        ImageView image = (ImageView)pageLayout.findViewById(R.id.iv_one);
        // Picks the image by remainder, so position 4 gives 1 and the second banner. For negative
        // positions Java's remainder is zero or negative: -1 and -2 both reach the else branch and
        // show the third banner, while -3 shows the first.
        if(position%3 == 0){
        	image.setImageResource(R.mipmap.banner1);
        }else if(position%3 == 1){
        	image.setImageResource(R.mipmap.banner2);
        }else{
        	image.setImageResource(R.mipmap.banner3);
        }
        pageLayout.setTag(position);
        return pageLayout;
	}

	public Integer parsePosition(String position) {
		return Integer.valueOf(position);
	}

	@Override
	public Object convertToIndicator(String position) {
		return parsePosition(position);
	}

	public String toPositionString(Integer position) {
		return String.valueOf(position);
	}

	@Override
	public String getStringRepresentation(Object position) {
		return toPositionString((Integer) position);
	}

	@Override
	public ViewGroup instantiateItem(Object position) {
		return createPage((Integer) position);
	}

	public Integer getNextPosition() {
		// The value from getCurrentIndicator() must be an Integer, or this cast fails.
		return ((Integer) getCurrentIndicator()).intValue() + 1;
	}

	public Integer getPreviousPosition() {
		return ((Integer) getCurrentIndicator()).intValue() - 1;
	}

	@Override
	public Object getPreviousIndicator() {
		return getPreviousPosition();
	}

	@Override
	public Object getNextIndicator() {
		return getNextPosition();
	}
}
