/*
 * Fixed address-picker data in parallel arrays: cities[p] belongs to provinces[p] and
 * counties[p][c] to cities[p][c], so all three must change together.
 */
package com.selravel.expressman.selectorprovinces;

/**
 * Provinces for the address picker, their cities (cities[p]) and the districts of each city
 * (counties[p][c]).
 */
public final class ProvinceData {

	public static final String[] provinces = { "北京", "上海", "广东", "浙江", "江苏", "湖北" };

	/**
	 * Provinces 0 and 1 list their own name as their only city, so each has a single district
	 * array.
	 */
	public static final String[][] cities = {
			{ "北京" },
			{ "上海" },
			{ "广州", "深圳", "珠海" },
			{ "杭州", "宁波", "温州" },
			{ "南京", "苏州" },
			{ "武汉", "宜昌" } };

	public static final String[][][] counties = {
			{ { "东城区", "西城区", "朝阳区", "海淀区", "丰台区" } },
			{ { "黄浦区", "徐汇区", "长宁区", "浦东新区", "杨浦区" } },
			{ { "越秀区", "天河区", "海珠区", "番禺区" }, { "福田区", "罗湖区", "南山区", "宝安区" },
					{ "香洲区", "斗门区", "金湾区" } },
			{ { "上城区", "西湖区", "拱墅区", "滨江区" }, { "海曙区", "江北区", "鄞州区" },
					{ "鹿城区", "龙湾区", "瓯海区" } },
			{ { "玄武区", "秦淮区", "鼓楼区", "江宁区" }, { "姑苏区", "吴中区", "相城区", "工业园区" } },
			{ { "江岸区", "武昌区", "洪山区", "汉阳区" }, { "西陵区", "伍家岗区", "夷陵区" } } };

	private ProvinceData() {
	}
}
