package cn.solnero.vehicleviolationinquiry;

import static org.junit.Assert.assertEquals;

import cn.solnero.vehicleviolationinquiry.model.ViolationHistory;
import cn.solnero.vehicleviolationinquiry.model.ViolationItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ViolationItemTest {

	@Test
	public void sumsOnlyTheViolationsWhosePlaceNamesTheCity() {
		ArrayList violations = new ArrayList(Arrays.asList(
				new ViolationHistory("t1", "北京市朝阳区", "闯红灯", "200", "6"),
				new ViolationHistory("t2", "天津市和平区", "超速", "150", "3"),
				new ViolationHistory("t3", "北京市海淀区", "违章停车", "100", "0")));
		ViolationItem beijing = new ViolationItem("北京", violations);
		assertEquals(2, beijing.getViolationCount());
		assertEquals(6, beijing.getScore());
		assertEquals(300, beijing.getMoney());
		ViolationItem shanghai = new ViolationItem("上海", violations);
		assertEquals(0, shanghai.getViolationCount() + shanghai.getScore() + shanghai.getMoney());
	}
}
