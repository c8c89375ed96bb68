// Stand-in for WheelPicker (com.aigestudio.wheelpicker): a province with its cities (not served by any registry).
package com.aigestudio.wheelpicker.model;

import java.util.List;

public class Province {
    private String name;
    private List<City> city;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<City> getCity() { return city; }
    public void setCity(List<City> city) { this.city = city; }
}
