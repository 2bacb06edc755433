/*
 * Links three wheels for province, city and district, each drawing from a string list that its
 * adapter reads on every call. setData fills all three levels from the first entry at each level.
 * The selection listeners clear and refill the lower lists when a higher wheel changes, and they
 * record the chosen names in fields that getText returns. setData must run before any wheel is
 * scrolled, because the listeners call equals on those name fields.
 */
package com.td.module_core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.td.module_core.R;
import com.td.module_core.entity.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class PickAreaView extends LinearLayout {

	private WheelView province;
	private WheelAdapter provinceAdapter;
	private WheelView city;
	private WheelAdapter cityAdapter;
	private WheelView county;
	private WheelAdapter countyAdapter;
	/**
	 * Holds the city name reported by getText; setData, a province change or a city selection sets
	 * it.
	 */
	private String dijicityname;


	/**
	 * 当前省的名称
	 */
	protected String mCurrentProviceName;
	/**
	 * 当前市的名称
	 */
	protected String mCurrentCityName;
	/**
	 * 当前区的名称
	 */
	protected String mCurrentDistrictName ;


	/**
	 * 所有的省
	 */
	protected ArrayList<String> mProvinceDatas = new ArrayList<>();

	/**
	 * The adapters read these lists directly, so they are refilled in place rather than replaced;
	 * this lets the wheels see new contents through the same adapters.
	 */
	private ArrayList<String> provinceDatas = new ArrayList<>();
	private ArrayList<String> cityDatas = new ArrayList<>();
	private ArrayList<String> countyDatas = new ArrayList<>();

	List<AddressBean> addressBeanList = new ArrayList<>();

	/**
	 * Holds the cities of the current province; the city and district listeners index into it by
	 * wheel position.
	 */
	List<AddressBean.CityChildsBean> cityChildsBeans = new ArrayList<>();
	List<AddressBean.CityChildsBean.CountyChildsBean> countyChildsBeans = new ArrayList<>();

	public PickAreaView(Context context) {
		super(context);
		init(context);
	}

	public PickAreaView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PickAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Returns the province, city and district names in that order; each is null until setData has
	 * run.
	 */
	public String[] getText(){
		return new String[]{mCurrentProviceName,dijicityname,mCurrentDistrictName};
	}
	private void init(final Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.area_sel_item, this, true);
		province = (WheelView)view.findViewById(R.id.province);
		city = (WheelView)view.findViewById(R.id.city);
		county = (WheelView)view.findViewById(R.id.county);

		province.setCyclic(false);
		city.setCyclic(false);
		county.setCyclic(false);
		// The count and the item come from the backing list at each call, so clearing and
		// refilling the list changes what the wheel shows.
		provinceAdapter = new WheelAdapter() {
			@Override
			public int getItemsCount() {
				return provinceDatas.size();
			}

			@Override
			public Object getItem(int index) {
				return provinceDatas.get(index);
			}

			@Override
			public int indexOf(Object o) {
				return o.toString().length();
			}
		};
		cityAdapter = new WheelAdapter() {
			@Override
			public int getItemsCount() {
				return cityDatas.size();
			}

			@Override
			public Object getItem(int index) {
				return cityDatas.get(index);
			}

			@Override
			public int indexOf(Object o) {
				return o.toString().length();
			}
		};
		countyAdapter = new WheelAdapter() {
			@Override
			public int getItemsCount() {
				return countyDatas.size();
			}

			@Override
			public Object getItem(int index) {
				return countyDatas.get(index);
			}

			@Override
			public int indexOf(Object o) {
				return o.toString().length();
			}
		};
		province.setAdapter(provinceAdapter);
		city.setAdapter(cityAdapter);
		county.setAdapter(countyAdapter);

		//省份选择监听
		province.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				// The position lines up with addressBeanList because setData adds the province
				// names in the same order.
				String provinceName = mProvinceDatas.get(index);
				// Picking the same province again keeps the current city and district selections.
				if(!mCurrentProviceName.equals(provinceName)){
					//重新获取二级城市数据
					mCurrentProviceName = provinceName;
					//取对应一级城市的下级二级城市
					List<String> city_list = new ArrayList<>();

					// For example, selecting index 2 loads the third province's cities, resets the
					// city wheel to 0 and shows the districts of that province's first city.
					cityChildsBeans = addressBeanList.get(index).getChilds();
					for (int i = 0; i<cityChildsBeans.size(); i++){
						city_list.add(cityChildsBeans.get(i).getName());
					}

					cityDatas.clear();
					cityDatas.addAll(city_list);
					city.setCurrentItem(0);
					mCurrentCityName = city_list.get(0);
					dijicityname=mCurrentCityName;
					//再获取第一地区数据
					List<String> area_list = new ArrayList<>();

					countyChildsBeans = cityChildsBeans.get(0).getChilds();
					for (int i = 0; i<countyChildsBeans.size(); i++){
						area_list.add(countyChildsBeans.get(i).getName());
					}

					countyDatas.clear();
					countyDatas.addAll(area_list);
					county.setCurrentItem(0);
					mCurrentDistrictName = area_list.get(0);

				}
			}
		});
		city.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				// The city name is stored before the comparison, so getText reflects the chosen
				// city even when the refill below is skipped.
				dijicityname=cityChildsBeans.get(index).getName();
				if(!mCurrentDistrictName.equals(dijicityname)){
					mCurrentDistrictName = dijicityname;
					//获取所选城市的地区数据
					List<String> district_list = new ArrayList<>();

					// Loads the districts of the chosen city and resets the district wheel to its
					// first entry.
					countyChildsBeans = cityChildsBeans.get(index).getChilds();
					for (int i = 0; i<countyChildsBeans.size(); i++){
						district_list.add(countyChildsBeans.get(i).getName());
					}

					countyDatas.clear();
					countyDatas.addAll(district_list);
					county.setCurrentItem(0);
					mCurrentDistrictName = district_list.get(0);
				}
			}
		});

		county.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				// countyChildsBeans always matches the list that currently fills countyDatas, so
				// the wheel index picks the same district.
				String countyName = countyChildsBeans.get(index).getName();
				if(!mCurrentDistrictName.equals(countyName)){
					mCurrentDistrictName = countyName;
				}
			}
		});
	}

	/**
	 * An empty list, or a first province or first city with no children, makes a get(0) call below
	 * throw IndexOutOfBoundsException.
	 */
	public void setData(List<AddressBean> areaList) {
		addressBeanList = areaList;
		cityChildsBeans.clear();

		//获取所有省
		for (int i = 0; i<addressBeanList.size(); i++){
			mProvinceDatas.add(addressBeanList.get(i).getName());
		}
		//再获取第一省城市数据
		List<String> city_list;
		// provinceDatas feeds the wheel, while the province listener looks names up in
		// mProvinceDatas.
		provinceDatas.addAll(mProvinceDatas);
		province.setCurrentItem(0);
		mCurrentProviceName = mProvinceDatas.get(0);

		//取第一个省的城市数据
		cityChildsBeans.addAll(addressBeanList.get(0).getChilds());

		city_list = new ArrayList<>();
		for (int i = 0; i<cityChildsBeans.size(); i++){
			city_list.add(cityChildsBeans.get(i).getName());
		}
		cityDatas.addAll(city_list);
		city.setCurrentItem(0);
		mCurrentCityName = city_list.get(0);
		dijicityname=mCurrentCityName;
		//再获取第一市地区数据
		countyChildsBeans = cityChildsBeans.get(0).getChilds();
		List<String> area_list = new ArrayList<>();
		for (int i = 0 ; i<countyChildsBeans.size(); i++){
			area_list.add(countyChildsBeans.get(i).getName());
		}
		countyDatas.addAll(area_list);
		county.setCurrentItem(0);
		mCurrentDistrictName = area_list.get(0);
	}

}
