/*
 * A three-level tree of names: province, city, county. Every property has an empty default, so a
 * node built without arguments has an empty name and no children.
 */
package com.td.module_core.entity

/**
 * 省市区数据（assets/address.json）：省 -> 市 -> 区县
 */
class AddressBean(var name: String = "", var childs: List<CityChildsBean> = listOf()) {

    class CityChildsBean(var name: String = "", var childs: List<CountyChildsBean> = listOf()) {

        class CountyChildsBean(var name: String = "")
    }
}
