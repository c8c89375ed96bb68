/*
 * Checks that RegionProvinceMapper turns a region tree into the wheel picker's Province and City
 * models: top-level regions become provinces, their children cities, and the cities' children
 * plain area names. The tree runs four levels deep and includes nodes with null children, to show
 * where levels are dropped and that null children map to empty lists.
 */
package org.cn.csco.module.account.api;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import com.aigestudio.wheelpicker.model.City;
import com.aigestudio.wheelpicker.model.Province;

import java.util.List;

import org.cn.csco.module.user.repository.model.Region;
import org.junit.Test;

public class RegionProvinceMapperTest {

    @Test
    public void mapsRegionTreeToProvincesCitiesAndAreas() throws Exception {
        Region street = new Region(110101001, "东华门街道", null);
        Region dongcheng = new Region(110101, "东城区", singletonList(street));
        Region xicheng = new Region(110102, "西城区", null);
        Region beijing = new Region(1101, "北京市", asList(dongcheng, xicheng));
        Region yanqing = new Region(1102, "延庆县", null);
        // Two provinces, the second with null children, plus a city with null children and a
        // district with a street below it.
        List<Region> tree = asList(new Region(11, "北京", asList(beijing, yanqing)), new Region(71, "台湾", null));

        // The mapper is a shared instance reached through its Kotlin companion; apply takes the
        // whole tree at once.
        List<Province> provinces = RegionProvinceMapper.Companion.getInstance().apply(tree);

        assertEquals(2, provinces.size());
        Province first = provinces.get(0);
        assertEquals("北京", first.getName());
        assertEquals(2, first.getCity().size());
        City city = first.getCity().get(0);
        assertEquals("北京市", city.getName());
        // Areas keep their names only; the street level below them is dropped.
        assertEquals(asList("东城区", "西城区"), city.getArea());
        assertEquals("延庆县", first.getCity().get(1).getName());
        // A city whose children are null gets an empty area list, not null.
        assertEquals(0, first.getCity().get(1).getArea().size());
        assertEquals("台湾", provinces.get(1).getName());
        // A province with null children gets an empty city list as well.
        assertEquals(0, provinces.get(1).getCity().size());
    }
}
