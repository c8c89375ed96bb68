/*
 * Turns the region tree from the standard region endpoint into the wheel picker's Province and
 * City models, keeping only names and their order. Each Region becomes a Province, each of its sub
 * entries becomes a City, and each of that city's sub entries becomes an area string. A null sub
 * at either level gives an empty list, not null.
 */
package org.cn.csco.module.account.api

import com.aigestudio.wheelpicker.model.City
import com.aigestudio.wheelpicker.model.Province
import io.reactivex.functions.Function
import org.cn.csco.module.user.repository.model.Region

/**
 * 省市区三级联动 网络数据->实体
 */
internal class RegionProvinceMapper : Function<List<Region>, List<Province>> {

    companion object {
        /**
         * Holds no state, so this one instance is reused as the map step in every loadRegions
         * call.
         */
        val instance = RegionProvinceMapper()
    }

    override fun apply(regionList: List<Region>): List<Province> {
        val provinces = ArrayList<Province>()
        for (region in regionList) {
            val p = Province()
            p.name = region.name
            val cities = ArrayList<City>()
            if (region.sub != null) {
                for (regionCity in region.sub!!) {
                    val c = City()
                    c.name = regionCity.name
                    cities.add(c)
                    val areas = ArrayList<String>()
                    if (regionCity.sub != null) {
                        for (regionArea in regionCity.sub!!) {
                            areas.add(regionArea.name)
                        }
                    }
                    c.area = areas
                }
            }
            p.city = cities
            provinces.add(p)
        }
        return provinces
    }
}
